package ishow.room.redenvelopes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the three row views. Each lookup throws if its id is missing from the row layout or has
 * another type, and names the field in the message.
 */
public class ItemDetailActivity$Holder_ViewBinding implements Unbinder {
  private ItemDetailActivity.Holder target;

  @UiThread
  public ItemDetailActivity$Holder_ViewBinding(ItemDetailActivity.Holder target, View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_ipoint = Utils.findRequiredViewAsType(source, R.id.tv_ipoint, "field 'tv_ipoint'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemDetailActivity.Holder target = this.target;
    // A second unbind throws. Clearing target and the fields drops the holder's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_ipoint = null;
    target.tv_name = null;
  }
}
