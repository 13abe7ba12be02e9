package ishow.room.fans;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the sheet's views and wires iv_back to back(). Every id is required, so a layout missing
 * any of them fails at bind time.
 */
public class FansBuyInformationActivity_ViewBinding implements Unbinder {
  private FansBuyInformationActivity target;

  private View backView;

  public FansBuyInformationActivity_ViewBinding(final FansBuyInformationActivity target,
      View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", Button.class);
    target.iv_question = Utils.findRequiredView(source, R.id.iv_question, "field 'iv_question'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so back()
    // cannot be fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    FansBuyInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_name = null;
    target.tv_count = null;
    target.recyclerView = null;
    target.btn_buy = null;
    target.iv_question = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
