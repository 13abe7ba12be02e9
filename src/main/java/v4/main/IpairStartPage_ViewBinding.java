/*
 * Binds IpairStartPage's progress bar and logo to views found by id in a source view. unbind
 * releases them.
 */
package v4.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class IpairStartPage_ViewBinding implements Unbinder {
  private IpairStartPage target;

  public IpairStartPage_ViewBinding(IpairStartPage target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    IpairStartPage target = this.target;
    // A second unbind call throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.iv_logo = null;
  }
}
