package ishow.room.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * Binds every UserHolder field by id. ll and treeRelativeLayout are found as plain View, and the
 * rest are cast to their field types. Any missing id fails at bind time.
 */
public class OnlineViewFragment$UserHolder_ViewBinding implements Unbinder {
  private OnlineViewFragment.UserHolder target;

  @UiThread
  public OnlineViewFragment$UserHolder_ViewBinding(OnlineViewFragment.UserHolder target,
      View source) {
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", FrescoImageView.class);
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.treeRelativeLayout = Utils.findRequiredView(source, R.id.adapterOnlineView_treeRelativeLayout, "field 'treeRelativeLayout'");
    target.treeCountTextView = Utils.findRequiredViewAsType(source, R.id.adapterOnlineView_treeCountTextView, "field 'treeCountTextView'", TextView.class);
    target.treeIconFrescoImageView = Utils.findRequiredViewAsType(source, R.id.adapterOnlineView_treeIconFrescoImageView, "field 'treeIconFrescoImageView'", FrescoImageView.class);
    target.otherTextView = Utils.findRequiredViewAsType(source, R.id.adapterOnlineView_otherTextView, "field 'otherTextView'", TextView.class);
    target.managerBirthdayTextView = Utils.findRequiredViewAsType(source, R.id.adapterOnlineView_managerBirthdayTextView, "field 'managerBirthdayTextView'", TextView.class);
    target.trophyIconFrescoImageView = Utils.findRequiredViewAsType(source, R.id.adapterOnlineView_trophyIconFrescoImageView, "field 'trophyIconFrescoImageView'", FrescoImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.pokeTextView = Utils.findRequiredViewAsType(source, R.id.adapterOnlineView_pokeTextView, "field 'pokeTextView'", TextView.class);
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
  }

  @Override
  public void unbind() {
    OnlineViewFragment.UserHolder target = this.target;
    // Calling unbind a second time throws. Clearing target first means a later call also throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the holder no longer refers to the item views.
    target.iv_photo = null;
    target.iv_tag = null;
    target.tv_level = null;
    target.treeRelativeLayout = null;
    target.treeCountTextView = null;
    target.treeIconFrescoImageView = null;
    target.otherTextView = null;
    target.managerBirthdayTextView = null;
    target.trophyIconFrescoImageView = null;
    target.tv_name = null;
    target.pokeTextView = null;
    target.ll = null;
  }
}
