package ishow.room.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the two HideUserHolder views by id. Each one is required, so a layout without either id
 * fails at bind time.
 */
public class OnlineViewFragment$HideUserHolder_ViewBinding implements Unbinder {
  private OnlineViewFragment.HideUserHolder target;

  @UiThread
  public OnlineViewFragment$HideUserHolder_ViewBinding(OnlineViewFragment.HideUserHolder target,
      View source) {
    this.target = target;

    target.countTextView = Utils.findRequiredViewAsType(source, R.id.adapterHideUserItem_countTextView, "field 'countTextView'", TextView.class);
    target.promptImageView = Utils.findRequiredViewAsType(source, R.id.adapterHideUserItem_promptImageView, "field 'promptImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnlineViewFragment.HideUserHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTextView = null;
    target.promptImageView = null;
  }
}
