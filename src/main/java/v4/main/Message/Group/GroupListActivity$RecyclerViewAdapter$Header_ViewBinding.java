package v4.main.Message.Group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the three header views of the group list to a Header holder, and clears them on unbind.
 */
public class GroupListActivity$RecyclerViewAdapter$Header_ViewBinding implements Unbinder {
  private GroupListActivity.RecyclerViewAdapter.Header target;

  @UiThread
  public GroupListActivity$RecyclerViewAdapter$Header_ViewBinding(
      GroupListActivity.RecyclerViewAdapter.Header target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here, when the header is created.
    target.iv_header_photo = Utils.findRequiredViewAsType(source, R.id.iv_header_photo, "field 'iv_header_photo'", ImageView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
    target.tv_header_count = Utils.findRequiredViewAsType(source, R.id.tv_header_count, "field 'tv_header_count'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupListActivity.RecyclerViewAdapter.Header target = this.target;
    // A second unbind is rejected because the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the header's views from the holder.
    target.iv_header_photo = null;
    target.tv_header_name = null;
    target.tv_header_count = null;
  }
}
