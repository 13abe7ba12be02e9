package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the views of the activity_feed_good_list layout: a list and a toolbar, both required.
 */
public final class FeedGoodListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FeedGoodListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedGoodListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedGoodListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added only on request. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_feed_good_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedGoodListActivityBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is checked before the toolbar. The first view missing is the one whose ID
    // is reported.
    missingId: {
      id = R.id.activityFeedGoodList_customRecyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.activityFeedGoodList_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast to succeed.
      return new FeedGoodListActivityBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
