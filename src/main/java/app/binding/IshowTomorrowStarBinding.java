package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of ishow_tomorrow_star under a LinearLayout root; the ids use the rv_/tv_ form,
 * not the layout-prefixed form.
 */
public final class IshowTomorrowStarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView newRecyclerView;

  @NonNull
  public final RecyclerView starRecyclerView;

  @NonNull
  public final TextView title1TextView;

  @NonNull
  public final TextView title2TextView;

  private IshowTomorrowStarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView newRecyclerView, @NonNull RecyclerView starRecyclerView,
      @NonNull TextView title1TextView, @NonNull TextView title2TextView) {
    this.rootView = rootView;
    this.newRecyclerView = newRecyclerView;
    this.starRecyclerView = starRecyclerView;
    this.title1TextView = title1TextView;
    this.title2TextView = title2TextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IshowTomorrowStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IshowTomorrowStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ishow_tomorrow_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IshowTomorrowStarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // These short ids may be shared across layouts, but the lookup only searches under rootView,
      // so a view with the same id elsewhere never matches.
      id = R.id.rv_new;
      RecyclerView newRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_star;
      RecyclerView starRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (starRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView title1TextView = ViewBindings.findChildViewById(rootView, id);
      if (title1TextView == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView title2TextView = ViewBindings.findChildViewById(rootView, id);
      if (title2TextView == null) {
        break missingId;
      }

      // Both RecyclerViews share a type, so swapping newRecyclerView and starRecyclerView here
      // would compile and bind the wrong lists.
      return new IshowTomorrowStarBinding((LinearLayout) rootView, newRecyclerView,
          starRecyclerView, title1TextView, title2TextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
