package v4.main.Notice.Mood;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the four row views by id. findRequiredViewAsType throws if a view is missing or has
 * another type.
 */
public class MoodNoticeFragment$AdapterHolder_ViewBinding implements Unbinder {
  private MoodNoticeFragment.AdapterHolder target;

  @UiThread
  public MoodNoticeFragment$AdapterHolder_ViewBinding(MoodNoticeFragment.AdapterHolder target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", CircleImageView.class);
    target.nameAge = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'nameAge'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'message'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'timestamp'", TextView.class);
  }

  @Override
  public void unbind() {
    MoodNoticeFragment.AdapterHolder target = this.target;
    // unbind may run once. target is cleared first, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.nameAge = null;
    target.message = null;
    target.timestamp = null;
  }
}
