package v4.main.Interest;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class InterestFragment_ViewBinding implements Unbinder {
  private InterestFragment target;

  public InterestFragment_ViewBinding(InterestFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or not of the given type, so the layout must
    // provide every id listed here before the fragment can use these fields.
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.ll_controller = Utils.findRequiredViewAsType(source, R.id.ll_controller, "field 'll_controller'", LinearLayout.class);
    target.ibtn_back = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtn_back'", ImageButton.class);
    target.ibtn_no = Utils.findRequiredViewAsType(source, R.id.ibtn_no, "field 'ibtn_no'", ImageButton.class);
    target.ibtn_yes = Utils.findRequiredViewAsType(source, R.id.ibtn_yes, "field 'ibtn_yes'", ImageButton.class);
    target.ibtn_sayhi = Utils.findRequiredViewAsType(source, R.id.ibtn_sayhi, "field 'ibtn_sayhi'", ImageButton.class);
    // The no-data placeholder is held as a ViewStub, so it stays uninflated until something
    // inflates it.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
    target.iv_admob = Utils.findRequiredViewAsType(source, R.id.iv_admob, "field 'iv_admob'", ImageView.class);
  }

  /**
   * Clearing the fields lets the fragment drop its view references once its view is destroyed.
   */
  @Override
  public void unbind() {
    InterestFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_container = null;
    target.iv_loading = null;
    target.ll_controller = null;
    target.ibtn_back = null;
    target.ibtn_no = null;
    target.ibtn_yes = null;
    target.ibtn_sayhi = null;
    target.nodata = null;
    target.iv_admob = null;
  }
}
