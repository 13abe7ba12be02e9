package v4.main.Chat.Emoji.Shop;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;
import com.privofen.ui.TextProcessbar;

/**
 * Binds the detail screen's views by id; every id is required, so a layout missing one fails at
 * bind time.
 */
public class EmojiDetailActivity_ViewBinding implements Unbinder {
  private EmojiDetailActivity target;

  @UiThread
  public EmojiDetailActivity_ViewBinding(EmojiDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.icon_photo = Utils.findRequiredViewAsType(source, R.id.icon_photo, "field 'icon_photo'", ImageView.class);
    target.newmark = Utils.findRequiredViewAsType(source, R.id.newmark, "field 'newmark'", ImageView.class);
    target.icon_name = Utils.findRequiredViewAsType(source, R.id.icon_name, "field 'icon_name'", TextView.class);
    target.tv_date_limit = Utils.findRequiredViewAsType(source, R.id.tv_date_limit, "field 'tv_date_limit'", TextView.class);
    target.i_bit_val = Utils.findRequiredViewAsType(source, R.id.i_bit_val, "field 'i_bit_val'", TextView.class);
    target.i_cry_val = Utils.findRequiredViewAsType(source, R.id.i_cry_val, "field 'i_cry_val'", TextView.class);
    target.btn_shop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btn_shop'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", TextProcessbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  /**
   * Unbinding twice throws, so the owner must call unbind at most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    EmojiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second call hits the state check above.
    this.target = null;

    // Nulling the fields lets the views be collected after unbinding.
    target.toolbar = null;
    target.title = null;
    target.icon_photo = null;
    target.newmark = null;
    target.icon_name = null;
    target.tv_date_limit = null;
    target.i_bit_val = null;
    target.i_cry_val = null;
    target.btn_shop = null;
    target.progressBar = null;
    target.webview = null;
  }
}
