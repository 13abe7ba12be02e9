package ishow.room.viewControl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills the six SuperGiftController fields from the source view by id. Each lookup throws if the
 * id is absent or the view has another type, and the message names the field.
 */
public class SuperGiftController_ViewBinding implements Unbinder {
  private SuperGiftController target;

  @UiThread
  public SuperGiftController_ViewBinding(SuperGiftController target, View source) {
    this.target = target;

    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.iv_photo_sender = Utils.findRequiredViewAsType(source, R.id.iv_photo_sender, "field 'iv_photo_sender'", ImageView.class);
    target.iv_photo_liver = Utils.findRequiredViewAsType(source, R.id.iv_photo_liver, "field 'iv_photo_liver'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.ll_item_background = Utils.findRequiredViewAsType(source, R.id.ll_item_background, "field 'll_item_background'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SuperGiftController target = this.target;
    // Unbinding is allowed once only. A second call throws. Nulling the fields drops the
    // controller's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title = null;
    target.iv_photo_sender = null;
    target.iv_photo_liver = null;
    target.tv_text = null;
    target.iv_background = null;
    target.ll_item_background = null;
  }
}
