package ishow.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills each holder field from the item layout. Every id is required, so a layout missing one or
 * using another view type fails here rather than at first use.
 */
public class RankListFragment$AdapterHolder_ViewBinding implements Unbinder {
  private RankListFragment.AdapterHolder target;

  public RankListFragment$AdapterHolder_ViewBinding(RankListFragment.AdapterHolder target,
      View source) {
    this.target = target;

    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
  }

  @Override
  public void unbind() {
    RankListFragment.AdapterHolder target = this.target;
    // Unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rank = null;
    target.iv_rank = null;
    target.iv_photo = null;
    target.tv_name = null;
    target.tv_point = null;
    target.tv_follow = null;
    target.tv_live = null;
  }
}
