package v4.main.Message.Group;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the activity's views after setContentView. findRequiredView throws if an id is missing
 * from the layout, so a wrong layout fails right at bind time.
 */
public class GroupMemberCheckActivity_ViewBinding implements Unbinder {
  private GroupMemberCheckActivity target;

  @UiThread
  public GroupMemberCheckActivity_ViewBinding(GroupMemberCheckActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
    // div_nodata and div_bottom are used only for visibility changes, so they are bound as plain
    // Views with no cast.
    target.div_nodata = Utils.findRequiredView(source, R.id.div_nodata, "field 'div_nodata'");
    target.div_bottom = Utils.findRequiredView(source, R.id.div_bottom, "field 'div_bottom'");
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
  }

  /**
   * Clears the view fields so the activity no longer holds its views. A second call throws,
   * because target is already null.
   */
  @Override
  public void unbind() {
    GroupMemberCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.title = null;
    target.nodata = null;
    target.div_nodata = null;
    target.div_bottom = null;
    target.tv_done = null;
  }
}
