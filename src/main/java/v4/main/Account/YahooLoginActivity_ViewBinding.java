/*
 * Fills YahooLoginActivity's toolbar and webview fields from the layout and clears them on unbind,
 * under ButterKnife's Unbinder contract. Both views are required and checked against their
 * declared types.
 */
package v4.main.Account;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class YahooLoginActivity_ViewBinding implements Unbinder {
  private YahooLoginActivity target;

  public YahooLoginActivity_ViewBinding(YahooLoginActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    YahooLoginActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webview = null;
  }
}
