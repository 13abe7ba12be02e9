package ishow.mylive.manager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the fragment header's count and info text views.
 */
public class ManagerListFragment$HeaderHolder_ViewBinding implements Unbinder {
  private ManagerListFragment.HeaderHolder target;

  @UiThread
  public ManagerListFragment$HeaderHolder_ViewBinding(ManagerListFragment.HeaderHolder target,
      View source) {
    this.target = target;

    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    ManagerListFragment.HeaderHolder target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
    target.tv_info = null;
  }
}
