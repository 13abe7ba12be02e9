package v4.main.System;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the row's check-mark image and text views; each lookup throws if the id is missing or has
 * the wrong type.
 */
public class ChooseActivity$AdapterHolder_ViewBinding implements Unbinder {
  private ChooseActivity.AdapterHolder target;

  @UiThread
  public ChooseActivity$AdapterHolder_ViewBinding(ChooseActivity.AdapterHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseActivity.AdapterHolder target = this.target;
    // A second unbind throws instead of doing nothing, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_text = null;
  }
}
