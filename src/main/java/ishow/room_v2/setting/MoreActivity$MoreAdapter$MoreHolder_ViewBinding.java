package ishow.room_v2.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills the holder's iv and tv_text from the item view by id, and throws if either is absent or
 * has another type.
 */
public class MoreActivity$MoreAdapter$MoreHolder_ViewBinding implements Unbinder {
  private MoreActivity.MoreAdapter.MoreHolder target;

  @UiThread
  public MoreActivity$MoreAdapter$MoreHolder_ViewBinding(MoreActivity.MoreAdapter.MoreHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreActivity.MoreAdapter.MoreHolder target = this.target;
    // Unbinding is allowed once only, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_text = null;
  }
}
