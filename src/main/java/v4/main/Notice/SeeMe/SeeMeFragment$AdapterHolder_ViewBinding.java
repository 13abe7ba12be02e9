package v4.main.Notice.SeeMe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * Fills the row holder's fields from the inflated row view; a missing id or wrong view type throws
 * during binding.
 */
public class SeeMeFragment$AdapterHolder_ViewBinding implements Unbinder {
  private SeeMeFragment.AdapterHolder target;

  @UiThread
  public SeeMeFragment$AdapterHolder_ViewBinding(SeeMeFragment.AdapterHolder target, View source) {
    this.target = target;

    target.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", LinearLayout.class);
    target.photoFrescoImageView = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photoFrescoImageView'", FrescoImageView.class);
    target.tv_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_name_age = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'tv_name_age'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_live = Utils.findRequiredView(source, R.id.tv_live, "field 'tv_live'");
  }

  /**
   * Nulls the holder's fields; a second call throws, because target is already cleared.
   */
  @Override
  public void unbind() {
    SeeMeFragment.AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_photo = null;
    target.photoFrescoImageView = null;
    target.tv_timestamp = null;
    target.tv_count = null;
    target.tv_name_age = null;
    target.tv_info = null;
    target.tv_live = null;
  }
}
