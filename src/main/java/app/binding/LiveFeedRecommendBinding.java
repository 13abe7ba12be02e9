package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Binding for R.layout.activity_live_feed_recommend: a recycler view, a send TextView and a
 * toolbar under a LinearLayout root.
 */
public final class LiveFeedRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView activityLiveFeedRecommendCustomRecyclerView;

  @NonNull
  public final TextView activityLiveFeedRecommendSendTextView;

  @NonNull
  public final Toolbar activityLiveFeedRecommendToolbar;

  private LiveFeedRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView activityLiveFeedRecommendCustomRecyclerView,
      @NonNull TextView activityLiveFeedRecommendSendTextView,
      @NonNull Toolbar activityLiveFeedRecommendToolbar) {
    this.rootView = rootView;
    this.activityLiveFeedRecommendCustomRecyclerView = activityLiveFeedRecommendCustomRecyclerView;
    this.activityLiveFeedRecommendSendTextView = activityLiveFeedRecommendSendTextView;
    this.activityLiveFeedRecommendToolbar = activityLiveFeedRecommendToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFeedRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the layout root then has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFeedRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the flag below alone decides whether the root joins parent.
    View root = inflater.inflate(R.layout.activity_live_feed_recommend, parent, false);
    // A true flag with a null parent throws in addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFeedRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Lookups stop at the first absent view; id then names it for the message.
    missingId: {
      // The recycler view must be the CustomRecyclerView class or a subclass in the layout, not a
      // plain RecyclerView.
      id = R.id.activityLiveFeedRecommend_customRecyclerView;
      CustomRecyclerView activityLiveFeedRecommendCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveFeedRecommendCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityLiveFeedRecommend_sendTextView;
      TextView activityLiveFeedRecommendSendTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveFeedRecommendSendTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveFeedRecommend_toolbar;
      Toolbar activityLiveFeedRecommendToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveFeedRecommendToolbar == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout for this cast to succeed.
      return new LiveFeedRecommendBinding((LinearLayout) rootView,
          activityLiveFeedRecommendCustomRecyclerView, activityLiveFeedRecommendSendTextView,
          activityLiveFeedRecommendToolbar);
    }
    // Turns the last assigned id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
