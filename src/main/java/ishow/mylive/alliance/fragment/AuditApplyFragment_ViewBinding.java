package ishow.mylive.alliance.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds AuditApplyFragment's view fields from the inflated layout. Any missing id or wrong view
 * type fails here at bind time, not later at first use.
 */
public class AuditApplyFragment_ViewBinding implements Unbinder {
  private AuditApplyFragment target;

  @UiThread
  public AuditApplyFragment_ViewBinding(AuditApplyFragment target, View source) {
    this.target = target;

    target.recyler = Utils.findRequiredViewAsType(source, R.id.recyler, "field 'recyler'", RecyclerView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
  }

  @Override
  public void unbind() {
    AuditApplyFragment target = this.target;
    // A second unbind is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to it.
    target.recyler = null;
    target.tv_done = null;
    target.nodata = null;
  }
}
