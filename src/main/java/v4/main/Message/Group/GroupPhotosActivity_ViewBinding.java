package v4.main.Message.Group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the grid screen's four views. Each one is required, so a layout without one of these ids
 * fails at bind time.
 */
public class GroupPhotosActivity_ViewBinding implements Unbinder {
  private GroupPhotosActivity target;

  @UiThread
  public GroupPhotosActivity_ViewBinding(GroupPhotosActivity target, View source) {
    this.target = target;

    target.recyler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyler'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tv_photo_count = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tv_photo_count'", TextView.class);
  }

  /**
   * Clears every bound view. A second call throws because the target is already null.
   */
  @Override
  public void unbind() {
    GroupPhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyler = null;
    target.toolbar = null;
    target.title = null;
    target.tv_photo_count = null;
  }
}
