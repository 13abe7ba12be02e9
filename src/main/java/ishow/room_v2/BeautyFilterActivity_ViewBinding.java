/*
 * Looks up every view of the beauty panel in source by id, stores each in the matching field of a
 * BeautyFilterActivity, and clears those fields again on unbind. The constructor is the only place
 * the fields are set, so the activity can use them only between this binding's creation and
 * unbind. Unbind may run once; a second call throws.
 */
package ishow.room_v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the beauty panel's tabs, option rows, filter thumbnails, slider and sticker list. The rows are plain
 * Views; the others must match their stated classes, or binding throws.
 */
public class BeautyFilterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Once it is null the binding counts as cleared, and the
   * second-unbind check tests exactly that.
   */
  private BeautyFilterActivity target;

  /**
   * Must run on the main thread because it reads the view tree. Any id missing from source makes
   * the lookup throw at once, with the field named in the message, so the layout and this list
   * must change together.
   */
  @UiThread
  public BeautyFilterActivity_ViewBinding(BeautyFilterActivity target, View source) {
    this.target = target;

    // Plain View lookups do no cast, so any view type in the layout is accepted for these ids.
    target.ll_face = Utils.findRequiredView(source, R.id.ll_face, "field 'll_face'");
    target.ll_filter = Utils.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.ll_big_eyes = Utils.findRequiredView(source, R.id.ll_big_eyes, "field 'll_big_eyes'");
    target.ll_fitness_face = Utils.findRequiredView(source, R.id.ll_fitness_face, "field 'll_fitness_face'");
    target.ll_warm_face = Utils.findRequiredView(source, R.id.ll_warm_face, "field 'll_warm_face'");
    target.ll_white_face = Utils.findRequiredView(source, R.id.ll_white_face, "field 'll_white_face'");
    target.ll_soft_face = Utils.findRequiredView(source, R.id.ll_soft_face, "field 'll_soft_face'");
    target.ll_saturation = Utils.findRequiredView(source, R.id.ll_saturation, "field 'll_saturation'");
    target.ll_filter_none = Utils.findRequiredView(source, R.id.ll_filter_none, "field 'll_filter_none'");
    target.ll_filter_01 = Utils.findRequiredView(source, R.id.ll_filter_01, "field 'll_filter_01'");
    target.ll_filter_02 = Utils.findRequiredView(source, R.id.ll_filter_02, "field 'll_filter_02'");
    target.ll_filter_03 = Utils.findRequiredView(source, R.id.ll_filter_03, "field 'll_filter_03'");
    target.ll_filter_04 = Utils.findRequiredView(source, R.id.ll_filter_04, "field 'll_filter_04'");
    target.ll_filter_05 = Utils.findRequiredView(source, R.id.ll_filter_05, "field 'll_filter_05'");
    // The typed lookup hands the activity a view already cast to RecyclerView, so the activity can
    // set an adapter without a cast of its own.
    target.rv_sticky = Utils.findRequiredViewAsType(source, R.id.rv_sticky, "field 'rv_sticky'", RecyclerView.class);
    target.hs_filter = Utils.findRequiredView(source, R.id.hs_filter, "field 'hs_filter'");
    target.ll_sticky = Utils.findRequiredView(source, R.id.ll_sticky, "field 'll_sticky'");
    target.ll_advanced_sw = Utils.findRequiredView(source, R.id.ll_advanced_sw, "field 'll_advanced_sw'");
    target.ll_advanced = Utils.findRequiredView(source, R.id.ll_advanced, "field 'll_advanced'");
    target.sw_advanced = Utils.findRequiredViewAsType(source, R.id.sw_advanced, "field 'sw_advanced'", Switch.class);
    target.ll_face_container = Utils.findRequiredView(source, R.id.ll_face_container, "field 'll_face_container'");
    target.fl_back = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back'");
    target.ll_advanced_container = Utils.findRequiredView(source, R.id.ll_advanced_container, "field 'll_advanced_container'");
    // No listeners are attached anywhere in this binding; every click, switch and seek handler is
    // set up by the activity after binding.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.ll_comfire_container = Utils.findRequiredView(source, R.id.ll_comfire_container, "field 'll_comfire_container'");
    target.ibtn_cancel = Utils.findRequiredView(source, R.id.ibtn_cancel, "field 'ibtn_cancel'");
    target.ibtn_comfire = Utils.findRequiredView(source, R.id.ibtn_comfire, "field 'ibtn_comfire'");
    target.tv_choose_beauty = Utils.findRequiredViewAsType(source, R.id.tv_choose_beauty, "field 'tv_choose_beauty'", TextView.class);
    target.iv_choose_beauty = Utils.findRequiredViewAsType(source, R.id.iv_choose_beauty, "field 'iv_choose_beauty'", ImageView.class);
    target.tv_choose_filter = Utils.findRequiredViewAsType(source, R.id.tv_choose_filter, "field 'tv_choose_filter'", TextView.class);
    target.iv_choose_filter = Utils.findRequiredViewAsType(source, R.id.iv_choose_filter, "field 'iv_choose_filter'", ImageView.class);
    target.tv_choose_sticky = Utils.findRequiredViewAsType(source, R.id.tv_choose_sticky, "field 'tv_choose_sticky'", TextView.class);
    target.iv_choose_sticky = Utils.findRequiredViewAsType(source, R.id.iv_choose_sticky, "field 'iv_choose_sticky'", ImageView.class);
    target.iv_advanced = Utils.findRequiredViewAsType(source, R.id.iv_advanced, "field 'iv_advanced'", ImageView.class);
    target.tv_nodata_sticky = Utils.findRequiredViewAsType(source, R.id.tv_nodata_sticky, "field 'tv_nodata_sticky'", TextView.class);
    target.ll_choose_contaioner = Utils.findRequiredView(source, R.id.ll_choose_contaioner, "field 'll_choose_contaioner'");
    // These thumbnails pair by suffix with the ll_filter rows above: none and 01 to 05, six in
    // all.
    target.iv_filter_none = Utils.findRequiredViewAsType(source, R.id.iv_filter_none, "field 'iv_filter_none'", ImageView.class);
    target.iv_filter_01 = Utils.findRequiredViewAsType(source, R.id.iv_filter_01, "field 'iv_filter_01'", ImageView.class);
    target.iv_filter_02 = Utils.findRequiredViewAsType(source, R.id.iv_filter_02, "field 'iv_filter_02'", ImageView.class);
    target.iv_filter_03 = Utils.findRequiredViewAsType(source, R.id.iv_filter_03, "field 'iv_filter_03'", ImageView.class);
    target.iv_filter_04 = Utils.findRequiredViewAsType(source, R.id.iv_filter_04, "field 'iv_filter_04'", ImageView.class);
    target.iv_filter_05 = Utils.findRequiredViewAsType(source, R.id.iv_filter_05, "field 'iv_filter_05'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared before the views are released, so any later
    // call sees null and throws instead of clearing twice.
    BeautyFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above fails on every later call even if a step below throws.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the activity holds
    // no views after unbind. A field added to the constructor needs a matching line here.
    target.ll_face = null;
    target.ll_filter = null;
    target.ll_big_eyes = null;
    target.ll_fitness_face = null;
    target.ll_warm_face = null;
    target.ll_white_face = null;
    target.ll_soft_face = null;
    target.ll_saturation = null;
    target.ll_filter_none = null;
    target.ll_filter_01 = null;
    target.ll_filter_02 = null;
    target.ll_filter_03 = null;
    target.ll_filter_04 = null;
    target.ll_filter_05 = null;
    target.rv_sticky = null;
    target.hs_filter = null;
    target.ll_sticky = null;
    target.ll_advanced_sw = null;
    target.ll_advanced = null;
    target.sw_advanced = null;
    target.ll_face_container = null;
    target.fl_back = null;
    target.ll_advanced_container = null;
    target.seekBar = null;
    target.tv_text = null;
    target.ll_comfire_container = null;
    target.ibtn_cancel = null;
    target.ibtn_comfire = null;
    target.tv_choose_beauty = null;
    target.iv_choose_beauty = null;
    target.tv_choose_filter = null;
    target.iv_choose_filter = null;
    target.tv_choose_sticky = null;
    target.iv_choose_sticky = null;
    target.iv_advanced = null;
    target.tv_nodata_sticky = null;
    target.ll_choose_contaioner = null;
    target.iv_filter_none = null;
    target.iv_filter_01 = null;
    target.iv_filter_02 = null;
    target.iv_filter_03 = null;
    target.iv_filter_04 = null;
    target.iv_filter_05 = null;
  }
}
