package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding for one R.layout.adapter_fan_club_item row with a ConstraintLayout root.
 */
public final class FanClubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adapterFanClubItemFanExpTextView;

  @NonNull
  public final TextView adapterFanClubItemFanExpireTimeTextView;

  @NonNull
  public final ImageView adapterFanClubItemFanLevelImageView;

  @NonNull
  public final TextView adapterFanClubItemNicknameTextView;

  @NonNull
  public final ImageView adapterFanClubItemPhotoImageView;

  private FanClubItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adapterFanClubItemFanExpTextView,
      @NonNull TextView adapterFanClubItemFanExpireTimeTextView,
      @NonNull ImageView adapterFanClubItemFanLevelImageView,
      @NonNull TextView adapterFanClubItemNicknameTextView,
      @NonNull ImageView adapterFanClubItemPhotoImageView) {
    this.rootView = rootView;
    this.adapterFanClubItemFanExpTextView = adapterFanClubItemFanExpTextView;
    this.adapterFanClubItemFanExpireTimeTextView = adapterFanClubItemFanExpireTimeTextView;
    this.adapterFanClubItemFanLevelImageView = adapterFanClubItemFanLevelImageView;
    this.adapterFanClubItemNicknameTextView = adapterFanClubItemNicknameTextView;
    this.adapterFanClubItemPhotoImageView = adapterFanClubItemPhotoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists, so callers always supply the parent, usually the list
   * that holds the row.
   */
  @NonNull
  public static FanClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params for a row that the
    // list attaches itself.
    View root = inflater.inflate(R.layout.adapter_fan_club_item, parent, false);
    // Rows are normally inflated with attachToParent false; true attaches at once and needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanClubItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // A missing view jumps out of this block with id naming it, skipping the remaining lookups.
    missingId: {
      // The exp and expire-time views are distinct TextViews with ids that share a prefix; each
      // needs its own id in the layout.
      id = R.id.adapterFanClubItem_fanExpTextView;
      TextView adapterFanClubItemFanExpTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterFanClubItemFanExpTextView == null) {
        break missingId;
      }

      id = R.id.adapterFanClubItem_fanExpireTimeTextView;
      TextView adapterFanClubItemFanExpireTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterFanClubItemFanExpireTimeTextView == null) {
        break missingId;
      }

      id = R.id.adapterFanClubItem_fanLevelImageView;
      ImageView adapterFanClubItemFanLevelImageView = ViewBindings.findChildViewById(rootView, id);
      if (adapterFanClubItemFanLevelImageView == null) {
        break missingId;
      }

      id = R.id.adapterFanClubItem_nicknameTextView;
      TextView adapterFanClubItemNicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterFanClubItemNicknameTextView == null) {
        break missingId;
      }

      id = R.id.adapterFanClubItem_photoImageView;
      ImageView adapterFanClubItemPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (adapterFanClubItemPhotoImageView == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout.
      return new FanClubItemBinding((ConstraintLayout) rootView, adapterFanClubItemFanExpTextView,
          adapterFanClubItemFanExpireTimeTextView, adapterFanClubItemFanLevelImageView,
          adapterFanClubItemNicknameTextView, adapterFanClubItemPhotoImageView);
    }
    // The message names the first absent view, such as the name behind
    // adapterFanClubItem_photoImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
