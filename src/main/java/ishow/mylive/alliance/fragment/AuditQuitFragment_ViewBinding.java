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
 * Binds AuditQuitFragment's list, done button and empty-view stub. Each field must exist in the
 * layout with the expected type.
 */
public class AuditQuitFragment_ViewBinding implements Unbinder {
  private AuditQuitFragment target;

  @UiThread
  public AuditQuitFragment_ViewBinding(AuditQuitFragment target, View source) {
    this.target = target;

    target.recyler = Utils.findRequiredViewAsType(source, R.id.recyler, "field 'recyler'", RecyclerView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
  }

  @Override
  public void unbind() {
    AuditQuitFragment target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the destroyed view be collected while the fragment lives on.
    target.recyler = null;
    target.tv_done = null;
    target.nodata = null;
  }
}
