package v4.main.Dating.One;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills DateOneItemFragment's view fields from its layout and nulls them on unbind.
 */
public class DateOneItemFragment_ViewBinding implements Unbinder {
  private DateOneItemFragment target;

  @UiThread
  public DateOneItemFragment_ViewBinding(DateOneItemFragment target, View source) {
    // Kept so unbind clears the same fields; null marks the bindings as already cleared.
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not the given type, so the layout
    // must hold all nine views.
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", ImageView.class);
    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_name_age = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'tv_name_age'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_member = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tv_member'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateOneItemFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.ll_tag = null;
    target.ll_info = null;
    target.tv_name_age = null;
    target.tv_info = null;
    target.tv_member = null;
    target.tv_msg = null;
    target.tv_timestamp = null;
    target.btn = null;
  }
}
