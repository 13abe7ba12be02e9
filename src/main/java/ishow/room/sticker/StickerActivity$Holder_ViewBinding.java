package ishow.room.sticker;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the single image view of a sticker cell. A missing or differently typed R.id.iv throws at
 * bind time.
 */
public class StickerActivity$Holder_ViewBinding implements Unbinder {
  private StickerActivity.Holder target;

  @UiThread
  public StickerActivity$Holder_ViewBinding(StickerActivity.Holder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    StickerActivity.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
