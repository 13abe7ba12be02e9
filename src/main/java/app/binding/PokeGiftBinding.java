package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/** A view binding for the activity_poke_gift layout. */
public final class PokeGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout pokeNameLinearLayout;

  @NonNull
  public final TextView pokeNameTextView;

  @NonNull
  public final FrescoImageView sendPoke1ImageView;

  @NonNull
  public final LinearLayout sendPoke1LinearLayout;

  @NonNull
  public final FrescoImageView sendPoke2ImageView;

  @NonNull
  public final LinearLayout sendPoke2LinearLayout;

  @NonNull
  public final TextView sendPokeName1TextView;

  @NonNull
  public final TextView sendPokeName2TextView;

  @NonNull
  public final TextView sendPokeNameCoin1TextView;

  @NonNull
  public final TextView sendPokeNameCoin2TextView;

  @NonNull
  public final TextView subTitleTextView;

  private PokeGiftBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImageView,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout pokeNameLinearLayout,
      @NonNull TextView pokeNameTextView, @NonNull FrescoImageView sendPoke1ImageView,
      @NonNull LinearLayout sendPoke1LinearLayout, @NonNull FrescoImageView sendPoke2ImageView,
      @NonNull LinearLayout sendPoke2LinearLayout, @NonNull TextView sendPokeName1TextView,
      @NonNull TextView sendPokeName2TextView, @NonNull TextView sendPokeNameCoin1TextView,
      @NonNull TextView sendPokeNameCoin2TextView, @NonNull TextView subTitleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.contentFrame = contentFrame;
    this.pokeNameLinearLayout = pokeNameLinearLayout;
    this.pokeNameTextView = pokeNameTextView;
    this.sendPoke1ImageView = sendPoke1ImageView;
    this.sendPoke1LinearLayout = sendPoke1LinearLayout;
    this.sendPoke2ImageView = sendPoke2ImageView;
    this.sendPoke2LinearLayout = sendPoke2LinearLayout;
    this.sendPokeName1TextView = sendPokeName1TextView;
    this.sendPokeName2TextView = sendPokeName2TextView;
    this.sendPokeNameCoin1TextView = sendPokeNameCoin1TextView;
    this.sendPokeNameCoin2TextView = sendPokeNameCoin2TextView;
    this.subTitleTextView = subTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PokeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PokeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the only attach is the explicit addView below and the
    // root is added once.
    View root = inflater.inflate(R.layout.activity_poke_gift, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PokeGiftBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the exception names exactly the
    // view not found.
    int id;
    // Twelve children are checked in a fixed order and the first miss ends the search. Only one
    // missing id shows per failure, even if several are absent.
    missingId: {
      id = R.id.activityPokeGift_closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // contentFrame is the root itself, not a child lookup, so it can't fail. A
      // ClassCastException is thrown here if the root is not a FrameLayout.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.activityPokeGift_pokeNameLinearLayout;
      LinearLayout pokeNameLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (pokeNameLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityPokeGift_pokeNameTextView;
      TextView pokeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (pokeNameTextView == null) {
        break missingId;
      }

      // The id name says FrescoImageView while the field drops that word. Rename the layout id and
      // this reference together.
      id = R.id.activityPokeGift_sendPoke1FrescoImageView;
      FrescoImageView sendPoke1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendPoke1ImageView == null) {
        break missingId;
      }

      id = R.id.activityPokeGift_sendPoke1LinearLayout;
      LinearLayout sendPoke1LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendPoke1LinearLayout == null) {
        break missingId;
      }

      id = R.id.activityPokeGift_sendPoke2FrescoImageView;
      FrescoImageView sendPoke2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendPoke2ImageView == null) {
        break missingId;
      }

      id = R.id.activityPokeGift_sendPoke2LinearLayout;
      LinearLayout sendPoke2LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendPoke2LinearLayout == null) {
        break missingId;
      }

      id = R.id.activityPokeGift_sendPokeName1TextView;
      TextView sendPokeName1TextView = ViewBindings.findChildViewById(rootView, id);
      if (sendPokeName1TextView == null) {
        break missingId;
      }

      id = R.id.activityPokeGift_sendPokeName2TextView;
      TextView sendPokeName2TextView = ViewBindings.findChildViewById(rootView, id);
      if (sendPokeName2TextView == null) {
        break missingId;
      }

      // The id spells ICoin while the field says Coin; both must match the resource names as they
      // stand.
      id = R.id.activityPokeGift_sendPokeNameICoin1TextView;
      TextView sendPokeNameCoin1TextView = ViewBindings.findChildViewById(rootView, id);
      if (sendPokeNameCoin1TextView == null) {
        break missingId;
      }

      id = R.id.activityPokeGift_sendPokeNameICoin2TextView;
      TextView sendPokeNameCoin2TextView = ViewBindings.findChildViewById(rootView, id);
      if (sendPokeNameCoin2TextView == null) {
        break missingId;
      }

      id = R.id.activityPokeGift_subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      // contentFrame and the root passed first are the same object, so both fields point at one
      // view.
      return new PokeGiftBinding((FrameLayout) rootView, closeImageView, contentFrame,
          pokeNameLinearLayout, pokeNameTextView, sendPoke1ImageView, sendPoke1LinearLayout,
          sendPoke2ImageView, sendPoke2LinearLayout, sendPokeName1TextView, sendPokeName2TextView,
          sendPokeNameCoin1TextView, sendPokeNameCoin2TextView, subTitleTextView);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
