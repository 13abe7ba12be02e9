package v4.main.System.LoveBoom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the row holder's three views by id. A missing id in the row layout fails while the row is
 * being created.
 */
public class LoveBoomMessageChooseAcitivty$AdapterHolder_ViewBinding implements Unbinder {
  private LoveBoomMessageChooseAcitivty.AdapterHolder target;

  @UiThread
  public LoveBoomMessageChooseAcitivty$AdapterHolder_ViewBinding(
      LoveBoomMessageChooseAcitivty.AdapterHolder target, View source) {
    this.target = target;

    target.ll_sticky = Utils.findRequiredViewAsType(source, R.id.ll_sticky, "field 'll_sticky'", LinearLayout.class);
    target.tv_sticky_text = Utils.findRequiredViewAsType(source, R.id.tv_sticky_text, "field 'tv_sticky_text'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  /**
   * A second unbind throws instead of passing silently.
   */
  @Override
  public void unbind() {
    LoveBoomMessageChooseAcitivty.AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so that this binding no longer keeps the holder alive.
    this.target = null;

    target.ll_sticky = null;
    target.tv_sticky_text = null;
    target.tv_text = null;
  }
}
