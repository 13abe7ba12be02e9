package ishow.room_v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the four views of a sticker row. Each view is required, so a missing id fails when the row
 * is created.
 */
public class BeautyFilterActivity$StickyItemHolder_ViewBinding implements Unbinder {
  private BeautyFilterActivity.StickyItemHolder target;

  public BeautyFilterActivity$StickyItemHolder_ViewBinding(BeautyFilterActivity.StickyItemHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv_checked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'iv_checked'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tv_timestamp'", TextView.class);
  }

  @Override
  public void unbind() {
    BeautyFilterActivity.StickyItemHolder target = this.target;
    // Unbinding is one-shot: a second call throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.iv_checked = null;
    target.tv_name = null;
    target.tv_timestamp = null;
  }
}
