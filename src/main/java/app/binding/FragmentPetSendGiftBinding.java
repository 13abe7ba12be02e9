package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Binds the pet send gift fragment layout, including two custom recycler views and two Fresco
 * image views. All fourteen views are required. Two of the fields share the CustomRecyclerView
 * type and two share FrescoImageView, so only their ids tell them apart.
 */
public final class FragmentPetSendGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayTitleTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView giftCountTextView;

  @NonNull
  public final CustomRecyclerView giftDayCustomRecyclerView;

  @NonNull
  public final FrescoImageView giftIconFrescoImageView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView nicknameTextView;

  @NonNull
  public final CustomRecyclerView petRoomCustomRecyclerView;

  @NonNull
  public final TextView sendTextView;

  @NonNull
  public final LinearLayout sendUserLinearLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout userLinearLayout;

  @NonNull
  public final FrescoImageView userPhotoFrescoImageView;

  private FragmentPetSendGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayTitleTextView, @NonNull TextView descriptionTextView,
      @NonNull TextView giftCountTextView, @NonNull CustomRecyclerView giftDayCustomRecyclerView,
      @NonNull FrescoImageView giftIconFrescoImageView, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView nicknameTextView, @NonNull CustomRecyclerView petRoomCustomRecyclerView,
      @NonNull TextView sendTextView, @NonNull LinearLayout sendUserLinearLayout,
      @NonNull TextView titleTextView, @NonNull LinearLayout userLinearLayout,
      @NonNull FrescoImageView userPhotoFrescoImageView) {
    this.rootView = rootView;
    this.dayTitleTextView = dayTitleTextView;
    this.descriptionTextView = descriptionTextView;
    this.giftCountTextView = giftCountTextView;
    this.giftDayCustomRecyclerView = giftDayCustomRecyclerView;
    this.giftIconFrescoImageView = giftIconFrescoImageView;
    this.nestedScrollView = nestedScrollView;
    this.nicknameTextView = nicknameTextView;
    this.petRoomCustomRecyclerView = petRoomCustomRecyclerView;
    this.sendTextView = sendTextView;
    this.sendUserLinearLayout = sendUserLinearLayout;
    this.titleTextView = titleTextView;
    this.userLinearLayout = userLinearLayout;
    this.userPhotoFrescoImageView = userPhotoFrescoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from the parent, so the parent's layout params apply while attaching is
    // left to the flag below.
    View root = inflater.inflate(R.layout.fragment_pet_send_gift, parent, false);
    if (attachToParent) {
      // With attachToParent set, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetSendGiftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id in place for the
    // message after the block.
    missingId: {
      id = R.id.fragmentPetSendGift_dayTitleTextView;
      TextView dayTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTitleTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetSendGift_descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetSendGift_giftCountTextView;
      TextView giftCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftCountTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetSendGift_giftDayCustomRecyclerView;
      // This view and petRoomCustomRecyclerView share a type. Only the id decides which recycler
      // lands in which field, so swapping the ids would compile and still bind the wrong lists.
      CustomRecyclerView giftDayCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftDayCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentPetSendGift_giftIconFrescoImageView;
      FrescoImageView giftIconFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftIconFrescoImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetSendGift_nestedScrollView;
      // Found by id anywhere under the root, so views nested inside the scroll view are still
      // found by their own lookups.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentPetSendGift_nicknameTextView;
      TextView nicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetSendGift_petRoomCustomRecyclerView;
      CustomRecyclerView petRoomCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (petRoomCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentPetSendGift_sendTextView;
      TextView sendTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetSendGift_sendUserLinearLayout;
      LinearLayout sendUserLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendUserLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetSendGift_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetSendGift_userLinearLayout;
      LinearLayout userLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentPetSendGift_userPhotoFrescoImageView;
      FrescoImageView userPhotoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoFrescoImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws. The argument order must follow the
      // constructor, because several arguments share a type and a swap would still compile.
      return new FragmentPetSendGiftBinding((LinearLayout) rootView, dayTitleTextView,
          descriptionTextView, giftCountTextView, giftDayCustomRecyclerView, giftIconFrescoImageView,
          nestedScrollView, nicknameTextView, petRoomCustomRecyclerView, sendTextView,
          sendUserLinearLayout, titleTextView, userLinearLayout, userPhotoFrescoImageView);
    }
    // Only reached after a break, naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
