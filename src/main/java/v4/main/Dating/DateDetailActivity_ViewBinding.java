package v4.main.Dating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.privofen.android.R;

/**
 * Looks up the four required views of DateDetailActivity; a missing or wrongly typed view fails
 * when the activity binds.
 */
public class DateDetailActivity_ViewBinding implements Unbinder {
  private DateDetailActivity target;

  @UiThread
  public DateDetailActivity_ViewBinding(DateDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
  }

  /**
   * Clears target first, so calling unbind twice throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    DateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.iv_photo = null;
    target.ctl = null;
  }
}
