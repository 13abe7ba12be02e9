package ishow.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.live.CircleProgress;

/**
 * Binds the loading overlay views. All are required, so a missing id throws during construction.
 */
public class iShowLoading_ViewBinding implements Unbinder {
  private iShowLoading target;

  @UiThread
  public iShowLoading_ViewBinding(iShowLoading target, View source) {
    this.target = target;

    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", FrescoImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", FrescoImageView.class);
    target.c1 = Utils.findRequiredViewAsType(source, R.id.c1, "field 'c1'", CircleProgress.class);
    target.c2 = Utils.findRequiredViewAsType(source, R.id.c2, "field 'c2'", CircleProgress.class);
    target.c3 = Utils.findRequiredViewAsType(source, R.id.c3, "field 'c3'", CircleProgress.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    iShowLoading target = this.target;
    // Unbinding twice throws IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_background = null;
    target.iv_photo = null;
    target.c1 = null;
    target.c2 = null;
    target.c3 = null;
    target.tv_text = null;
  }
}
