package v4.main.Notice.SeeMe;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the header title view; a missing tv_title throws during binding.
 */
public class SeeMeFragment$Header_ViewBinding implements Unbinder {
  private SeeMeFragment.Header target;

  @UiThread
  public SeeMeFragment$Header_ViewBinding(SeeMeFragment.Header target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  /**
   * May run only once; later calls throw.
   */
  @Override
  public void unbind() {
    SeeMeFragment.Header target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
