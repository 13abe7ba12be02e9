package v4.main.Message.Group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the photo, name, info and member count views of one chat row to a Holder, and clears them
 * on unbind.
 */
public class GroupListActivity$RecyclerViewAdapter$Holder_ViewBinding implements Unbinder {
  private GroupListActivity.RecyclerViewAdapter.Holder target;

  @UiThread
  public GroupListActivity$RecyclerViewAdapter$Holder_ViewBinding(
      GroupListActivity.RecyclerViewAdapter.Holder target, View source) {
    this.target = target;

    // Each view is required and type-checked, so a row layout without one of these ids fails when
    // the holder is created.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_name_age = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'tv_name_age'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_memCNTS = Utils.findRequiredViewAsType(source, R.id.tv_memCNTS, "field 'tv_memCNTS'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupListActivity.RecyclerViewAdapter.Holder target = this.target;
    // A second unbind is rejected because the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.iv_photo = null;
    target.tv_name_age = null;
    target.tv_info = null;
    target.tv_memCNTS = null;
  }
}
