package v4.main.Interest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class InterestCDActivity_ViewBinding implements Unbinder {
  private InterestCDActivity target;

  @UiThread
  public InterestCDActivity_ViewBinding(InterestCDActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or is not the expected type.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", Button.class);
  }

  @Override
  public void unbind() {
    InterestCDActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a later unbind fails fast and the activity is no longer held.
    this.target = null;

    target.rl = null;
    target.tv_time = null;
    target.iv_photo = null;
    target.tv_text = null;
    target.btn = null;
    target.btn_close = null;
  }
}
