package v4.android;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds IpairLoadingHodler's progress bar and releases it in unbind.
 */
public class IpairLoadingHodler_ViewBinding implements Unbinder {
  private IpairLoadingHodler target;



  @UiThread
  public IpairLoadingHodler_ViewBinding(IpairLoadingHodler target, View source) {
    this.target = target;

    // Fails naming progressBar if the footer layout lacks it.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    IpairLoadingHodler target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
