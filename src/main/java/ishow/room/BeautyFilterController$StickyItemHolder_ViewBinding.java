package ishow.room;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Generated ButterKnife binding that fills the holder's views from the item layout.
 */
public class BeautyFilterController$StickyItemHolder_ViewBinding implements Unbinder {
  private BeautyFilterController.StickyItemHolder target;

  @UiThread
  public BeautyFilterController$StickyItemHolder_ViewBinding(BeautyFilterController.StickyItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv_checked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'iv_checked'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyFilterController.StickyItemHolder target = this.target;
    // A second unbind is rejected, so the holder's fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.iv_checked = null;
    target.tv_name = null;
    target.tv_timestamp = null;
  }
}
