package v4.android;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds AppLock's views by id and releases them in unbind.
 */
public class AppLock_ViewBinding implements Unbinder {
  private AppLock target;



  @UiThread
  public AppLock_ViewBinding(AppLock target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks that id or type.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.b1 = Utils.findRequiredView(source, R.id.b1, "field 'b1'");
    target.b2 = Utils.findRequiredView(source, R.id.b2, "field 'b2'");
    target.b3 = Utils.findRequiredView(source, R.id.b3, "field 'b3'");
    target.b4 = Utils.findRequiredView(source, R.id.b4, "field 'b4'");
    target.b5 = Utils.findRequiredView(source, R.id.b5, "field 'b5'");
    target.b6 = Utils.findRequiredView(source, R.id.b6, "field 'b6'");
    target.b7 = Utils.findRequiredView(source, R.id.b7, "field 'b7'");
    target.b8 = Utils.findRequiredView(source, R.id.b8, "field 'b8'");
    target.b9 = Utils.findRequiredView(source, R.id.b9, "field 'b9'");
    target.b0 = Utils.findRequiredView(source, R.id.b0, "field 'b0'");
    target.back = Utils.findRequiredView(source, R.id.b_back, "field 'back'");
    target.reset = Utils.findRequiredView(source, R.id.b_reset, "field 'reset'");
  }

  @Override
  public void unbind() {
    AppLock target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.b1 = null;
    target.b2 = null;
    target.b3 = null;
    target.b4 = null;
    target.b5 = null;
    target.b6 = null;
    target.b7 = null;
    target.b8 = null;
    target.b9 = null;
    target.b0 = null;
    target.back = null;
    target.reset = null;
  }
}
