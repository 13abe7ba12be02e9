package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding for R.layout.fragment_nearby_card with a FrameLayout root holding a ConstraintLayout and
 * a card RecyclerView.
 */
public final class AldeTorBinding2 implements ViewBinding {
  /**
   * The root is a FrameLayout while one required child is a ConstraintLayout; the two are distinct
   * views.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fragmentAldeTorBackImageView;

  @NonNull
  public final ConstraintLayout fragmentAldeTorConstraintLayout;

  @NonNull
  public final ImageView fragmentAldeTorDislikeImageView;

  @NonNull
  public final ImageView fragmentAldeTorLikeImageView;

  @NonNull
  public final ImageView fragmentAldeTorSayHiImageView;

  @NonNull
  public final RecyclerView fragmentAldeTorSwipeCardRecyclerView;

  private AldeTorBinding2(@NonNull FrameLayout rootView,
      @NonNull ImageView fragmentAldeTorBackImageView,
      @NonNull ConstraintLayout fragmentAldeTorConstraintLayout,
      @NonNull ImageView fragmentAldeTorDislikeImageView,
      @NonNull ImageView fragmentAldeTorLikeImageView,
      @NonNull ImageView fragmentAldeTorSayHiImageView,
      @NonNull RecyclerView fragmentAldeTorSwipeCardRecyclerView) {
    this.rootView = rootView;
    this.fragmentAldeTorBackImageView = fragmentAldeTorBackImageView;
    this.fragmentAldeTorConstraintLayout = fragmentAldeTorConstraintLayout;
    this.fragmentAldeTorDislikeImageView = fragmentAldeTorDislikeImageView;
    this.fragmentAldeTorLikeImageView = fragmentAldeTorLikeImageView;
    this.fragmentAldeTorSayHiImageView = fragmentAldeTorSayHiImageView;
    this.fragmentAldeTorSwipeCardRecyclerView = fragmentAldeTorSwipeCardRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument inflate here; a parent (nullable) and the attach flag must be given.
   */
  @NonNull
  public static AldeTorBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the FrameLayout root take layout params from parent without being
    // added by the inflater.
    View root = inflater.inflate(R.layout.fragment_nearby_card, parent, false);
    // When true, the root joins parent right away; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AldeTorBinding2 bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Six views are checked in order; any absent one ends the block with id left naming it.
    missingId: {
      id = R.id.fragmentAldeTor_backImageView;
      ImageView fragmentAldeTorBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAldeTorBackImageView == null) {
        break missingId;
      }

      // The ConstraintLayout is required by id even though the other views may sit inside it;
      // findChildViewById searches the whole subtree.
      id = R.id.fragmentAldeTor_constraintLayout;
      ConstraintLayout fragmentAldeTorConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAldeTorConstraintLayout == null) {
        break missingId;
      }

      id = R.id.fragmentAldeTor_dislikeImageView;
      ImageView fragmentAldeTorDislikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAldeTorDislikeImageView == null) {
        break missingId;
      }

      id = R.id.fragmentAldeTor_likeImageView;
      ImageView fragmentAldeTorLikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAldeTorLikeImageView == null) {
        break missingId;
      }

      id = R.id.fragmentAldeTor_sayHiImageView;
      ImageView fragmentAldeTorSayHiImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAldeTorSayHiImageView == null) {
        break missingId;
      }

      // The card list is a plain androidx RecyclerView, unlike the custom recycler views used by
      // other bindings.
      id = R.id.fragmentAldeTor_swipeCardRecyclerView;
      RecyclerView fragmentAldeTorSwipeCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAldeTorSwipeCardRecyclerView == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new AldeTorBinding2((FrameLayout) rootView, fragmentAldeTorBackImageView,
          fragmentAldeTorConstraintLayout, fragmentAldeTorDislikeImageView,
          fragmentAldeTorLikeImageView, fragmentAldeTorSayHiImageView,
          fragmentAldeTorSwipeCardRecyclerView);
    }
    // The id from the failed lookup gives the message text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
