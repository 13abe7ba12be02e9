package v4.main.Setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the about screen's toolbar, title and three term rows; each id must exist in the layout
 * and match the declared type.
 */
public class AboutIpairActivity_ViewBinding implements Unbinder {
  private AboutIpairActivity activity;

  @UiThread
  public AboutIpairActivity_ViewBinding(AboutIpairActivity activity, View source) {
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    activity.user_terms = Utils.findRequiredViewAsType(source, R.id.user_terms, "field 'user_terms'", RelativeLayout.class);
    activity.service_terms = Utils.findRequiredViewAsType(source, R.id.service_terms, "field 'service_terms'", RelativeLayout.class);
    activity.personal_data_terms = Utils.findRequiredViewAsType(source, R.id.personal_data_terms, "field 'personal_data_terms'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AboutIpairActivity activity = this.activity;
    // Unbinding twice throws rather than passing quietly.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
    activity.title = null;
    activity.user_terms = null;
    activity.service_terms = null;
    activity.personal_data_terms = null;
  }
}
