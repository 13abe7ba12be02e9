package ishow.mylive.donate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * Binds the row views; iv_follow and iv_msg are bound as plain View because only their visibility
 * and clicks are used.
 */
public class DonateListItemHolder_ViewBinding implements Unbinder {
  private DonateListItemHolder target;

  @UiThread
  public DonateListItemHolder_ViewBinding(DonateListItemHolder target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", FrescoImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.iv_follow = Utils.findRequiredView(source, R.id.iv_follow, "field 'iv_follow'");
    target.iv_msg = Utils.findRequiredView(source, R.id.iv_msg, "field 'iv_msg'");
  }

  @Override
  public void unbind() {
    DonateListItemHolder target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.tv_rank = null;
    target.iv_rank = null;
    target.iv_photo = null;
    target.tv_name = null;
    target.tv_point = null;
    target.iv_follow = null;
    target.iv_msg = null;
  }
}
