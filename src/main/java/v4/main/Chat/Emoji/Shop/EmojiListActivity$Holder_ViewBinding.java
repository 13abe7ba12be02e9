package v4.main.Chat.Emoji.Shop;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds a list row's views by required id; a missing or mistyped view throws when the row is
 * created.
 */
public class EmojiListActivity$Holder_ViewBinding implements Unbinder {
  private EmojiListActivity.Holder target;

  @UiThread
  public EmojiListActivity$Holder_ViewBinding(EmojiListActivity.Holder target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_mark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.i_bit_val = Utils.findRequiredViewAsType(source, R.id.i_bit_val, "field 'i_bit_val'", TextView.class);
    target.i_cry_val = Utils.findRequiredViewAsType(source, R.id.i_cry_val, "field 'i_cry_val'", TextView.class);
  }

  /**
   * Throws on a second call; the state is cleared before the row fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    EmojiListActivity.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.iv_mark = null;
    target.tv_name = null;
    target.i_bit_val = null;
    target.i_cry_val = null;
  }
}
