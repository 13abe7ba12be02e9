package ishow.mylive.donate;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binding for the dialog activity; nodata must be a ViewStub in the layout.
 */
public class DonateListDialogActivity_ViewBinding implements Unbinder {
  private DonateListDialogActivity target;

  @UiThread
  public DonateListDialogActivity_ViewBinding(DonateListDialogActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
  }

  @Override
  public void unbind() {
    DonateListDialogActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;
    target.nodata = null;
  }
}
