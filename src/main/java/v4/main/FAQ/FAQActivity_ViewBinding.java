package v4.main.FAQ;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Binds the activity's toolbar, title, list and refresh views from the inflated layout.
 */
public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  public FAQActivity_ViewBinding(FAQActivity target, View source) {
    this.target = target;

    // All four ids must exist in the layout set by setContentView, otherwise binding throws with
    // the field name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
  }

  @Override
  public void unbind() {
    FAQActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the views so the activity no longer holds them after unbinding.
    target.toolbar = null;
    target.title = null;
    target.recyclerView = null;
    target.refresh = null;
  }
}
