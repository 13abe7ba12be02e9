package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Binds R.layout.activity_feed_single with a FrameLayout root. All twelve children are required,
 * including six emoji text views bound one by one.
 */
public final class FeedSingleActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomRecyclerView customRecyclerView;

  /**
   * The six emoji fields are separate views, so adding or removing one means changing the fields,
   * the constructor and bind together.
   */
  @NonNull
  public final TextView emoji1TextView;

  @NonNull
  public final TextView emoji2TextView;

  @NonNull
  public final TextView emoji3TextView;

  @NonNull
  public final TextView emoji4TextView;

  @NonNull
  public final TextView emoji5TextView;

  @NonNull
  public final TextView emoji6TextView;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final LinearLayout messageLinearLayout;

  @NonNull
  public final FrescoImageView photoFrescoImageView;

  @NonNull
  public final TextView sendTextView;

  /**
   * This is the androidx Toolbar; changing the layout to another Toolbar class would make bind's
   * result mismatch this field type.
   */
  @NonNull
  public final Toolbar toolbar;

  private FeedSingleActivityBinding(@NonNull FrameLayout rootView,
      @NonNull CustomRecyclerView customRecyclerView, @NonNull TextView emoji1TextView,
      @NonNull TextView emoji2TextView, @NonNull TextView emoji3TextView,
      @NonNull TextView emoji4TextView, @NonNull TextView emoji5TextView,
      @NonNull TextView emoji6TextView, @NonNull EditText messageEditText,
      @NonNull LinearLayout messageLinearLayout, @NonNull FrescoImageView photoFrescoImageView,
      @NonNull TextView sendTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
    this.emoji1TextView = emoji1TextView;
    this.emoji2TextView = emoji2TextView;
    this.emoji3TextView = emoji3TextView;
    this.emoji4TextView = emoji4TextView;
    this.emoji5TextView = emoji5TextView;
    this.emoji6TextView = emoji6TextView;
    this.messageEditText = messageEditText;
    this.messageLinearLayout = messageLinearLayout;
    this.photoFrescoImageView = photoFrescoImageView;
    this.sendTextView = sendTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedSingleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params, which suits an activity's
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedSingleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when asked, so bind sees the
    // layout root itself.
    View root = inflater.inflate(R.layout.activity_feed_single, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedSingleActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the error names exactly the first missing view in
    // this order.
    missingId: {
      id = R.id.activityFeedSingle_customRecyclerView;
      CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityFeedSingle_emoji1TextView;
      TextView emoji1TextView = ViewBindings.findChildViewById(rootView, id);
      if (emoji1TextView == null) {
        break missingId;
      }

      id = R.id.activityFeedSingle_emoji2TextView;
      TextView emoji2TextView = ViewBindings.findChildViewById(rootView, id);
      if (emoji2TextView == null) {
        break missingId;
      }

      id = R.id.activityFeedSingle_emoji3TextView;
      TextView emoji3TextView = ViewBindings.findChildViewById(rootView, id);
      if (emoji3TextView == null) {
        break missingId;
      }

      id = R.id.activityFeedSingle_emoji4TextView;
      TextView emoji4TextView = ViewBindings.findChildViewById(rootView, id);
      if (emoji4TextView == null) {
        break missingId;
      }

      id = R.id.activityFeedSingle_emoji5TextView;
      TextView emoji5TextView = ViewBindings.findChildViewById(rootView, id);
      if (emoji5TextView == null) {
        break missingId;
      }

      id = R.id.activityFeedSingle_emoji6TextView;
      TextView emoji6TextView = ViewBindings.findChildViewById(rootView, id);
      if (emoji6TextView == null) {
        break missingId;
      }

      id = R.id.activityFeedSingle_messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.activityFeedSingle_messageLinearLayout;
      LinearLayout messageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityFeedSingle_photoFrescoImageView;
      FrescoImageView photoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoFrescoImageView == null) {
        break missingId;
      }

      id = R.id.activityFeedSingle_sendTextView;
      TextView sendTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendTextView == null) {
        break missingId;
      }

      id = R.id.activityFeedSingle_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching here means every lookup succeeded; the cast still throws ClassCastException if
      // the root is not a FrameLayout.
      return new FeedSingleActivityBinding((FrameLayout) rootView, customRecyclerView,
          emoji1TextView, emoji2TextView, emoji3TextView, emoji4TextView, emoji5TextView,
          emoji6TextView, messageEditText, messageLinearLayout, photoFrescoImageView, sendTextView,
          toolbar);
    }
    // The message gives the resource name, such as package:id/name, of the first required view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
