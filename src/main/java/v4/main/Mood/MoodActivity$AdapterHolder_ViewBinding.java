package v4.main.Mood;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds each AdapterHolder field to its view. findRequired* throws when an id is missing or the
 * view has the wrong type.
 */
public class MoodActivity$AdapterHolder_ViewBinding implements Unbinder {
  private MoodActivity.AdapterHolder target;

  /**
   * Every field is required, so the item layout must contain all these ids.
   */
  public MoodActivity$AdapterHolder_ViewBinding(MoodActivity.AdapterHolder target, View source) {
    this.target = target;

    // Kept as a plain View because the field's type is View.
    target.rl_info = Utils.findRequiredView(source, R.id.rl_info, "field 'rl_info'");
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'photo'", CircleImageView.class);
    target.nameAge = Utils.findRequiredViewAsType(source, R.id.tv_name_age, "field 'nameAge'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
    target.ibtn = Utils.findRequiredViewAsType(source, R.id.ibtn, "field 'ibtn'", ImageButton.class);
    target.containPhoto = Utils.findRequiredViewAsType(source, R.id.iv_contain, "field 'containPhoto'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.rl_morephoto = Utils.findRequiredViewAsType(source, R.id.rl_morephoto, "field 'rl_morephoto'", RelativeLayout.class);
    target.tv_morephoto = Utils.findRequiredViewAsType(source, R.id.tv_morephoto, "field 'tv_morephoto'", TextView.class);
    target.iv_morephoto = Utils.findRequiredViewAsType(source, R.id.iv_morephoto, "field 'iv_morephoto'", ImageView.class);
    target.containMsg = Utils.findRequiredViewAsType(source, R.id.tv_contain, "field 'containMsg'", TextView.class);
    target.rl_ibtn = Utils.findRequiredViewAsType(source, R.id.rl_ibtn, "field 'rl_ibtn'", RelativeLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'count'", TextView.class);
    target.ibtn_like = Utils.findRequiredViewAsType(source, R.id.ibtn_like, "field 'ibtn_like'", ImageButton.class);
    target.ibtn_msg = Utils.findRequiredViewAsType(source, R.id.ibtn_msg, "field 'ibtn_msg'", ImageButton.class);
    target.btn_install = Utils.findRequiredViewAsType(source, R.id.btn_install, "field 'btn_install'", Button.class);
  }

  @Override
  public void unbind() {
    MoodActivity.AdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_info = null;
    target.photo = null;
    target.nameAge = null;
    target.info = null;
    target.ibtn = null;
    target.containPhoto = null;
    target.frameLayout = null;
    target.rl_morephoto = null;
    target.tv_morephoto = null;
    target.iv_morephoto = null;
    target.containMsg = null;
    target.rl_ibtn = null;
    target.count = null;
    target.ibtn_like = null;
    target.ibtn_msg = null;
    target.btn_install = null;
  }
}
