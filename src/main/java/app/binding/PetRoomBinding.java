package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.viewpager.CustomViewPager;

/** A view binding for the activity_pet_room layout. */
public final class PetRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final CustomViewPager customViewPager;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView moreImageView;

  private PetRoomBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImageView,
      @NonNull FrameLayout contentView, @NonNull CustomViewPager customViewPager,
      @NonNull FrameLayout rootFrame, @NonNull ImageView moreImageView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.contentView = contentView;
    this.customViewPager = customViewPager;
    this.rootFrame = rootFrame;
    this.moreImageView = moreImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params; attaching is always done by hand
    // below, so the inflater never attaches it.
    View root = inflater.inflate(R.layout.activity_pet_room, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetRoomBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the view that was missing.
    int id;
    // Lookups run in this order and the first missing view stops the rest, so only that one is
    // reported.
    missingId: {
      id = R.id.activityPetRoom_backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.activityPetRoom_contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.activityPetRoom_customViewPager;
      CustomViewPager customViewPager = ViewBindings.findChildViewById(rootView, id);
      if (customViewPager == null) {
        break missingId;
      }

      // The root stands in for rootFrame, so no lookup can fail here and rootFrame is the same
      // object as getRoot().
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.activityPetRoom_moreImageView;
      ImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      return new PetRoomBinding((FrameLayout) rootView, backImageView, contentView,
          customViewPager, rootFrame, moreImageView);
    }
    // Builds the message from the resource name of the failed id, which is clearer than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
