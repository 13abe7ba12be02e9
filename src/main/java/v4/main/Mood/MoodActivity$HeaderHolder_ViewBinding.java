package v4.main.Mood;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds HeaderHolder fields to the header layout views; every one is required.
 */
public class MoodActivity$HeaderHolder_ViewBinding implements Unbinder {
  private MoodActivity.HeaderHolder target;

  public MoodActivity$HeaderHolder_ViewBinding(MoodActivity.HeaderHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", CircleImageView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'background'", ImageView.class);
    // Looked up as a ViewStub, so this must run before the stub is inflated, because inflating
    // replaces it.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MoodActivity.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.background = null;
    target.nodata = null;
    target.tv = null;
  }
}
