package ishow.room.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class FloatItemHolder_ViewBinding implements Unbinder {
  private FloatItemHolder target;

  /**
   * ll_float_view is looked up as a plain View, so any view type under that id satisfies it; the
   * other three must match their declared classes.
   */
  public FloatItemHolder_ViewBinding(FloatItemHolder target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.ll_float_view = Utils.findRequiredView(source, R.id.ll_float_view, "field 'll_float_view'");
  }

  @Override
  public void unbind() {
    FloatItemHolder target = this.target;
    // Clearing target first makes any repeat unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_text = null;
    target.iv_arrow = null;
    target.ll_float_view = null;
  }
}
