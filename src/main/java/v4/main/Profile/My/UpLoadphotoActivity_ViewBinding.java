/*
 * Connects UpLoadphotoActivity's eight view fields to the views in its layout and clears them
 * again. The constructor looks up each required id and assigns it; unbind later sets every field
 * to null and may be called only once.
 */
package v4.main.Profile.My;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class UpLoadphotoActivity_ViewBinding implements Unbinder {
  private UpLoadphotoActivity target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from the layout or
   * has the wrong view type, so the layout must contain all eight ids.
   */
  @UiThread
  public UpLoadphotoActivity_ViewBinding(UpLoadphotoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tv_photoAuditStatement = Utils.findRequiredViewAsType(source, R.id.tv_photoAuditStatement, "field 'tv_photoAuditStatement'", TextView.class);
    target.iv_photo1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'iv_photo1'", ImageView.class);
    target.iv_photo2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'iv_photo2'", ImageView.class);
    target.iv_photo3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'iv_photo3'", ImageView.class);
    target.iv_photo4 = Utils.findRequiredViewAsType(source, R.id.iv_photo4, "field 'iv_photo4'", ImageView.class);
    target.iv_photo5 = Utils.findRequiredViewAsType(source, R.id.iv_photo5, "field 'iv_photo5'", ImageView.class);
  }

  /**
   * Clears the target first, so a second call meets null below.
   */
  @Override
  public void unbind() {
    UpLoadphotoActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tv_photoAuditStatement = null;
    target.iv_photo1 = null;
    target.iv_photo2 = null;
    target.iv_photo3 = null;
    target.iv_photo4 = null;
    target.iv_photo5 = null;
  }
}
