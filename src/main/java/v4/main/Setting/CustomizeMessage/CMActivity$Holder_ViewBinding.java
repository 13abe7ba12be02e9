package v4.main.Setting.CustomizeMessage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the three views of one message row into a Holder.
 */
public class CMActivity$Holder_ViewBinding implements Unbinder {
  private CMActivity.Holder holder;

  @UiThread
  public CMActivity$Holder_ViewBinding(CMActivity.Holder holder, View source) {
    this.holder = holder;

    holder.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    holder.ibtn_delete = Utils.findRequiredViewAsType(source, R.id.ibtn_delete, "field 'ibtn_delete'", ImageButton.class);
    holder.btn_verification = Utils.findRequiredViewAsType(source, R.id.btn_verification, "field 'btn_verification'", TextView.class);
  }

  @Override
  public void unbind() {
    CMActivity.Holder holder = this.holder;
    // A second unbind throws instead of doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tv_text = null;
    holder.ibtn_delete = null;
    holder.btn_verification = null;
  }
}
