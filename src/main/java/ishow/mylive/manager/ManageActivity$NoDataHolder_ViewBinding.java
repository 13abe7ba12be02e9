package ishow.mylive.manager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the title and message views of the no-data row; both are required.
 */
public class ManageActivity$NoDataHolder_ViewBinding implements Unbinder {
  private ManageActivity.NoDataHolder target;

  @UiThread
  public ManageActivity$NoDataHolder_ViewBinding(ManageActivity.NoDataHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageActivity.NoDataHolder target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_message = null;
  }
}
