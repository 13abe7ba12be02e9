package ishow.room.sticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the list and both tab controls. ll_photo and ll_text are plain Views, so any container
 * type works. The other views must match their stated classes, or binding throws.
 */
public class StickerActivity_ViewBinding implements Unbinder {
  private StickerActivity target;

  @UiThread
  public StickerActivity_ViewBinding(StickerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_photo = Utils.findRequiredView(source, R.id.ll_photo, "field 'll_photo'");
    target.iv_choose_photo = Utils.findRequiredViewAsType(source, R.id.iv_choose_photo, "field 'iv_choose_photo'", ImageView.class);
    target.tv_choose_photo = Utils.findRequiredViewAsType(source, R.id.tv_choose_photo, "field 'tv_choose_photo'", TextView.class);
    target.ll_text = Utils.findRequiredView(source, R.id.ll_text, "field 'll_text'");
    target.iv_choose_text = Utils.findRequiredViewAsType(source, R.id.iv_choose_text, "field 'iv_choose_text'", ImageView.class);
    target.tv_choose_text = Utils.findRequiredViewAsType(source, R.id.tv_choose_text, "field 'tv_choose_text'", TextView.class);
  }

  @Override
  public void unbind() {
    StickerActivity target = this.target;
    // Unbinding twice throws. After this the activity's view fields are null, so later tab clicks
    // would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_photo = null;
    target.iv_choose_photo = null;
    target.tv_choose_photo = null;
    target.ll_text = null;
    target.iv_choose_text = null;
    target.tv_choose_text = null;
  }
}
