package ishow.room.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds all five cell views. It throws at bind time if any of these ids, including iv_tag and
 * tv_count, is missing from the layout.
 */
public class GiftItemFragment$Holder_ViewBinding implements Unbinder {
  private GiftItemFragment.Holder target;

  public GiftItemFragment$Holder_ViewBinding(GiftItemFragment.Holder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftItemFragment.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.iv_tag = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_count = null;
  }
}
