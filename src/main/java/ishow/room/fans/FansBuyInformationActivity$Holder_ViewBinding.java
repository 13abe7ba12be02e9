package ishow.room.fans;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the two item views by id. It throws if the item layout lacks iv or tv_name.
 */
public class FansBuyInformationActivity$Holder_ViewBinding implements Unbinder {
  private FansBuyInformationActivity.Holder target;

  public FansBuyInformationActivity$Holder_ViewBinding(FansBuyInformationActivity.Holder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    FansBuyInformationActivity.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_name = null;
  }
}
