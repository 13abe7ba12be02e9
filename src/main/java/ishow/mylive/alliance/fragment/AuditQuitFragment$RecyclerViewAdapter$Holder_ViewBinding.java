package ishow.mylive.alliance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the seven row views of one audit-quit item. A missing id fails when the holder is created.
 */
public class AuditQuitFragment$RecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
  private AuditQuitFragment.RecyclerViewAdapter.Holder target;

  @UiThread
  public AuditQuitFragment$RecyclerViewAdapter$Holder_ViewBinding(
      AuditQuitFragment.RecyclerViewAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that it has the expected widget class. A
    // layout change that swaps a widget type fails here instead of with a later
    // ClassCastException.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.user_no = Utils.findRequiredViewAsType(source, R.id.user_no, "field 'user_no'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_quit_info = Utils.findRequiredViewAsType(source, R.id.tv_quit_info, "field 'tv_quit_info'", TextView.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.iv_yes = Utils.findRequiredViewAsType(source, R.id.iv_yes, "field 'iv_yes'", ImageView.class);
    target.tv_reason_other = Utils.findRequiredViewAsType(source, R.id.tv_reason_other, "field 'tv_reason_other'", TextView.class);
  }

  @Override
  public void unbind() {
    AuditQuitFragment.RecyclerViewAdapter.Holder target = this.target;
    // Unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the references so a recycled holder no longer points at its views.
    target.iv_pic = null;
    target.user_no = null;
    target.nickname = null;
    target.tv_quit_info = null;
    target.iv_no = null;
    target.iv_yes = null;
    target.tv_reason_other = null;
  }
}
