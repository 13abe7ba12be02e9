package ishow.mylive;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Every assignment in the constructor must have a matching null assignment in unbind.
 */
public class MyPermissionActivity_ViewBinding implements Unbinder {
  private MyPermissionActivity target;

  @UiThread
  public MyPermissionActivity_ViewBinding(MyPermissionActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view with this id throws here, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPermissionActivity target = this.target;
    // Unbinding twice is an error, since the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
  }
}
