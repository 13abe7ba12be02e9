package ishow.room_v2.feature;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privofen.android.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Assigns every annotated view field of PKModeController from the given root view. It keeps the
 * target so unbind can clear the same fields later.
 */
public class PKModeController_ViewBinding implements Unbinder {
  private PKModeController target;

  public PKModeController_ViewBinding(PKModeController target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the source hierarchy. The layout must
    // therefore contain every one of these views, even those used only in one mode.
    target.include_pk = Utils.findRequiredView(source, R.id.include_pk, "field 'include_pk'");
    target.ll_top_container_line_1 = Utils.findRequiredView(source, R.id.ll_top_container_line_1, "field 'll_top_container_line_1'");
    target.fl_top_container_line_2 = Utils.findRequiredView(source, R.id.fl_top_container_line_2, "field 'fl_top_container_line_2'");
    // The AsType variants also check the view's class, so a layout element of a different type
    // fails here instead of at first use.
    target.pre_view = Utils.findRequiredViewAsType(source, R.id.pre_view, "field 'pre_view'", GLSurfaceView.class);
    target.plvideoView = Utils.findRequiredViewAsType(source, R.id.plvideoView, "field 'plvideoView'", PLVideoTextureView.class);
    target.plvideoView2 = Utils.findRequiredViewAsType(source, R.id.plvideoView2, "field 'plvideoView2'", PLVideoTextureView.class);
    target.iv_pk_cover = Utils.findRequiredViewAsType(source, R.id.iv_pk_cover, "field 'iv_pk_cover'", ImageView.class);
    target.ibtn_pk_controller = Utils.findRequiredViewAsType(source, R.id.ibtn_pk_controller, "field 'ibtn_pk_controller'", ImageButton.class);
    target.tv_pk_description = Utils.findRequiredView(source, R.id.tv_pk_description, "field 'tv_pk_description'");
    target.bufferView_pk = Utils.findRequiredViewAsType(source, R.id.bufferView_pk, "field 'bufferView_pk'", SimpleDraweeView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_left_title = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tv_left_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.tv_left_description = Utils.findRequiredViewAsType(source, R.id.tv_left_description, "field 'tv_left_description'", TextView.class);
    target.tv_right_description = Utils.findRequiredViewAsType(source, R.id.tv_right_description, "field 'tv_right_description'", TextView.class);
    target.pb_left = Utils.findRequiredViewAsType(source, R.id.pb_left, "field 'pb_left'", ProgressBar.class);
    target.pb_right = Utils.findRequiredViewAsType(source, R.id.pb_right, "field 'pb_right'", ProgressBar.class);
    target.fl_plvideoView2_container = Utils.findRequiredViewAsType(source, R.id.fl_plvideoView2_container, "field 'fl_plvideoView2_container'", FrameLayout.class);
    target.fl_plvideoView_container = Utils.findRequiredViewAsType(source, R.id.fl_plvideoView_container, "field 'fl_plvideoView_container'", FrameLayout.class);
    target.tv_water2 = Utils.findRequiredViewAsType(source, R.id.tv_water2, "field 'tv_water2'", TextView.class);
    target.tv_time_count = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tv_time_count'", TextView.class);
    target.rl_sticker_container = Utils.findRequiredView(source, R.id.rl_sticker_container, "field 'rl_sticker_container'");
    target.iv_pk_mode_desc = Utils.findRequiredView(source, R.id.iv_pk_mode_desc, "field 'iv_pk_mode_desc'");
  }

  @Override
  public void unbind() {
    PKModeController target = this.target;
    // A second unbind is an error rather than a no-op, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the controller stops referencing the view hierarchy. Calling
    // controller methods that touch views after this will fail.
    target.include_pk = null;
    target.ll_top_container_line_1 = null;
    target.fl_top_container_line_2 = null;
    target.pre_view = null;
    target.plvideoView = null;
    target.plvideoView2 = null;
    target.iv_pk_cover = null;
    target.ibtn_pk_controller = null;
    target.tv_pk_description = null;
    target.bufferView_pk = null;
    target.iv_left = null;
    target.iv_right = null;
    target.tv_left_title = null;
    target.tv_right_title = null;
    target.tv_left_description = null;
    target.tv_right_description = null;
    target.pb_left = null;
    target.pb_right = null;
    target.fl_plvideoView2_container = null;
    target.fl_plvideoView_container = null;
    target.tv_water2 = null;
    target.tv_time_count = null;
    target.rl_sticker_container = null;
    target.iv_pk_mode_desc = null;
  }
}
