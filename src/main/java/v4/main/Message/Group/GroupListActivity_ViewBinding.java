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
 * Binds the list, toolbar and title views to a GroupListActivity, and clears them on unbind.
 */
public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  @UiThread
  public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
    this.target = target;

    // Each view is required; a missing id or the wrong view class throws during ButterKnife.bind
    // in onCreate.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupListActivity target = this.target;
    // A second unbind is rejected because the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released after unbind.
    target.recyclerView = null;
    target.toolbar = null;
    target.title = null;
  }
}
