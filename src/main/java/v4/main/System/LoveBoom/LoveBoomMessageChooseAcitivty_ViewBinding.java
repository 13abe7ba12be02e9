package v4.main.System.LoveBoom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the activity's five views. ButterKnife.bind in onCreate depends on this, so it must run
 * after setContentView.
 */
public class LoveBoomMessageChooseAcitivty_ViewBinding implements Unbinder {
  private LoveBoomMessageChooseAcitivty target;

  @UiThread
  public LoveBoomMessageChooseAcitivty_ViewBinding(LoveBoomMessageChooseAcitivty target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type, naming the field in the message.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_sticky = Utils.findRequiredViewAsType(source, R.id.ll_sticky, "field 'll_sticky'", LinearLayout.class);
    target.tv_sticky_text = Utils.findRequiredViewAsType(source, R.id.tv_sticky_text, "field 'tv_sticky_text'", TextView.class);
    target.rl_add_message = Utils.findRequiredViewAsType(source, R.id.rl_add_message, "field 'rl_add_message'", RelativeLayout.class);
  }

  /**
   * Clears every bound field. After this, the scroll listener and click handlers would see null
   * views.
   */
  @Override
  public void unbind() {
    LoveBoomMessageChooseAcitivty target = this.target;
    // Unbinding twice is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.recyclerView = null;
    target.ll_sticky = null;
    target.tv_sticky_text = null;
    target.rl_add_message = null;
  }
}
