package v4.main.Notice.Date;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the photo and text views of one people grid cell.
 */
public class MyDateFragment$PeopleItemHolder_ViewBinding implements Unbinder {
  private MyDateFragment.PeopleItemHolder target;

  @UiThread
  public MyDateFragment$PeopleItemHolder_ViewBinding(MyDateFragment.PeopleItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", CircleImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDateFragment.PeopleItemHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.tv = null;
  }
}
