package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Binding for the online view fragment layout; each field is non-null since bind() throws on any
 * missing view.
 */
public final class OnlineViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView pokeIconCustomRecyclerView;

  @NonNull
  public final LinearLayout pokeIconLinearLayout;

  @NonNull
  public final TextView pokeIconTextView;

  @NonNull
  public final FrameLayout sendPokeAllFrameLayout;

  @NonNull
  public final TextView sendPokeAllTextView;

  @NonNull
  public final CustomRecyclerView userCustomRecyclerView;

  private OnlineViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView pokeIconCustomRecyclerView,
      @NonNull LinearLayout pokeIconLinearLayout, @NonNull TextView pokeIconTextView,
      @NonNull FrameLayout sendPokeAllFrameLayout, @NonNull TextView sendPokeAllTextView,
      @NonNull CustomRecyclerView userCustomRecyclerView) {
    this.rootView = rootView;
    this.pokeIconCustomRecyclerView = pokeIconCustomRecyclerView;
    this.pokeIconLinearLayout = pokeIconLinearLayout;
    this.pokeIconTextView = pokeIconTextView;
    this.sendPokeAllFrameLayout = sendPokeAllFrameLayout;
    this.sendPokeAllTextView = sendPokeAllTextView;
    this.userCustomRecyclerView = userCustomRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attachment, if asked for, happens
    // just below.
    View root = inflater.inflate(R.layout.fragment_online_view, parent, false);
    // addView throws if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast is applied only after all six lookups succeed.
   */
  @NonNull
  public static OnlineViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup ends the block with id naming that view; views after it are not
    // looked up.
    missingId: {
      id = R.id.fragmentOnlineView_pokeIconCustomRecyclerView;
      CustomRecyclerView pokeIconCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pokeIconCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentOnlineView_pokeIconLinearLayout;
      LinearLayout pokeIconLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (pokeIconLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentOnlineView_pokeIconTextView;
      TextView pokeIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (pokeIconTextView == null) {
        break missingId;
      }

      id = R.id.fragmentOnlineView_sendPokeAllFrameLayout;
      FrameLayout sendPokeAllFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendPokeAllFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragmentOnlineView_sendPokeAllTextView;
      TextView sendPokeAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendPokeAllTextView == null) {
        break missingId;
      }

      id = R.id.fragmentOnlineView_userCustomRecyclerView;
      CustomRecyclerView userCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userCustomRecyclerView == null) {
        break missingId;
      }

      // Arguments follow constructor order; the two CustomRecyclerViews and two TextViews share
      // types, so swapping them would still compile.
      return new OnlineViewBinding((LinearLayout) rootView, pokeIconCustomRecyclerView,
          pokeIconLinearLayout, pokeIconTextView, sendPokeAllFrameLayout, sendPokeAllTextView,
          userCustomRecyclerView);
    }
    // Resolves the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
