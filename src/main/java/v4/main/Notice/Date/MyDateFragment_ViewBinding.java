package v4.main.Notice.Date;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class MyDateFragment_ViewBinding implements Unbinder {
  private MyDateFragment target;

  @UiThread
  public MyDateFragment_ViewBinding(MyDateFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or wrong view type throws, so the layout must hold
    // all eight views.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    target.tv_member = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tv_member'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    // nodata is bound as the ViewStub itself, not the view it inflates.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind throws; nulling the fields drops
    // references to the views.
    this.target = null;

    target.ll = null;
    target.ll_tag = null;
    target.tv_member = null;
    target.tv_msg = null;
    target.tv_timestamp = null;
    target.recyclerView = null;
    target.btn = null;
    target.nodata = null;
  }
}
