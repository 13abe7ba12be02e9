package ishow.room;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Copies the three views from the source view into StickerController fields; a missing id throws
 * during binding.
 */
public class StickerController_ViewBinding implements Unbinder {
  private StickerController target;

  public StickerController_ViewBinding(StickerController target, View source) {
    this.target = target;

    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_sticker_container, "field 'rl_container'", RelativeLayout.class);
    target.view_delete = Utils.findRequiredView(source, R.id.iv_delete, "field 'view_delete'");
    target.ll_chat_controller = Utils.findRequiredView(source, R.id.ll_chat_controller, "field 'll_chat_controller'");
  }

  @Override
  public void unbind() {
    StickerController target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields makes any later StickerController call that uses these views fail with a
    // null pointer.
    target.rl_container = null;
    target.view_delete = null;
    target.ll_chat_controller = null;
  }
}
