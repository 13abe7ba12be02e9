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

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;

/** A view binding for the activity_live_gift_book layout. */
public final class LiveBelriTraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final FrameLayout fragmentFrameLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView promptTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleLinearLayout;

  @NonNull
  public final TextView titleTextView;

  private LiveBelriTraBinding(@NonNull FrameLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull FrameLayout fragmentFrameLayout,
      @NonNull View lineView, @NonNull FrameLayout rootFrame, @NonNull TextView promptTextView,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout titleLinearLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.fragmentFrameLayout = fragmentFrameLayout;
    this.lineView = lineView;
    this.rootFrame = rootFrame;
    this.promptTextView = promptTextView;
    this.tabLayout = tabLayout;
    this.titleLinearLayout = titleLinearLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBelriTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBelriTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; attaching happens below, so it is added only
    // once.
    View root = inflater.inflate(R.layout.activity_live_gift_book, parent, false);
    // Passing true with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBelriTraBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the failure message names the view that was missing.
    int id;
    // Lookups run in this order and stop at the first miss; later missing views stay unreported
    // until it is resolved.
    missingId: {
      id = R.id.activityLiveBelriTra_descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTra_fragmentFrameLayout;
      FrameLayout fragmentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrameLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTra_lineView;
      // Typed as a plain View, so any view class with this id satisfies it.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // No lookup here: rootFrame is the root itself, so this step can't break out and equals
      // getRoot().
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.activityLiveBelriTra_promptTextView;
      TextView promptTextView = ViewBindings.findChildViewById(rootView, id);
      if (promptTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTra_tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTra_titleLinearLayout;
      LinearLayout titleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveBelriTra_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A ClassCastException follows if the layout root is not a FrameLayout.
      return new LiveBelriTraBinding((FrameLayout) rootView, descriptionTextView,
          fragmentFrameLayout, lineView, rootFrame, promptTextView, tabLayout, titleLinearLayout,
          titleTextView);
    }
    // Resolves the failed id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
