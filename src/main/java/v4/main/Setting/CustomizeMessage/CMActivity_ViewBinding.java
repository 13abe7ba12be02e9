/*
 * Looks up the greeting screen's views in the inflated layout, stores them in the activity's
 * fields, and clears them again in unbind. The constructor must run after the layout is set,
 * because each findRequired call throws for a missing or wrongly typed view and names the field in
 * its message. unbind may run only once per binding; a second call throws IllegalStateException.
 */
package v4.main.Setting.CustomizeMessage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Binds the greeting screen's toolbar, title, refresh, list, notice row, empty-state box, input
 * and send button from the inflated layout.
 */
public class CMActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so it also records whether the binding is still
   * live.
   */
  private CMActivity target;

  public CMActivity_ViewBinding(CMActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // include_notice is kept as a plain View, so no type check applies to it.
    target.include_notice = Utils.findRequiredView(source, R.id.include_notice, "field 'include_notice'");
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.edt_msg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edt_msg'", EditText.class);
    target.ibtn_send = Utils.findRequiredViewAsType(source, R.id.ibtn_send, "field 'ibtn_send'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind call stops at the check above instead of
    // touching the activity again.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.refresh = null;
    target.recyclerView = null;
    target.include_notice = null;
    target.ll = null;
    target.edt_msg = null;
    target.ibtn_send = null;
  }
}
