package ishow.mylive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * ButterKnife binding for a custom gift row. Both text views must exist in the inflated layout.
 */
public class LiveSettingActivity$Holder_ViewBinding implements Unbinder {
  private LiveSettingActivity.Holder target;

  public LiveSettingActivity$Holder_ViewBinding(LiveSettingActivity.Holder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveSettingActivity.Holder target = this.target;
    // Unbinding is allowed once. A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_description = null;
  }
}
