package ishow.mylive.alliance.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Wires the item holder's fields to the seven required views in the item layout.
 */
public class AuditApplyFragment$RecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
  private AuditApplyFragment.RecyclerViewAdapter.Holder target;

  @UiThread
  public AuditApplyFragment$RecyclerViewAdapter$Holder_ViewBinding(
      AuditApplyFragment.RecyclerViewAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.user_no = Utils.findRequiredViewAsType(source, R.id.user_no, "field 'user_no'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.iv_yes = Utils.findRequiredViewAsType(source, R.id.iv_yes, "field 'iv_yes'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuditApplyFragment.RecyclerViewAdapter.Holder target = this.target;
    // A second unbind is rejected, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes later unbind calls fail at the check above.
    this.target = null;

    target.iv_pic = null;
    target.user_no = null;
    target.nickname = null;
    target.tv_fans = null;
    target.tv_reason = null;
    target.iv_no = null;
    target.iv_yes = null;
  }
}
