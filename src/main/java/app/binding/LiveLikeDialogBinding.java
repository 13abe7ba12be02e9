package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Binds activity_live_like_dialog; the root FrameLayout is also exposed as rootLayout.
 */
public final class LiveLikeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView exitRoomTextView;

  @NonNull
  public final FrameLayout likeFrame;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CustomRecyclerView messageRecyclerView;

  @NonNull
  public final TextView titleTextView;

  private LiveLikeDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView exitRoomTextView,
      @NonNull FrameLayout likeFrame, @NonNull FrameLayout rootLayout,
      @NonNull CustomRecyclerView messageRecyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.exitRoomTextView = exitRoomTextView;
    this.likeFrame = likeFrame;
    this.rootLayout = rootLayout;
    this.messageRecyclerView = messageRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLikeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLikeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_like_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLikeDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.activityLiveLikeDialog_exitRoomTextView;
      TextView exitRoomTextView = ViewBindings.findChildViewById(rootView, id);
      if (exitRoomTextView == null) {
        break missingId;
      }

      // The id says likeTextView but the view is cast to FrameLayout, so the layout must declare a
      // FrameLayout or subclass under this id.
      id = R.id.activityLiveLikeDialog_likeTextView;
      FrameLayout likeFrame = ViewBindings.findChildViewById(rootView, id);
      if (likeFrame == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this view can never be the cause of the
      // missing-view error.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.activityLiveLikeDialog_messageCustomRecyclerView;
      CustomRecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityLiveLikeDialog_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new LiveLikeDialogBinding((FrameLayout) rootView, exitRoomTextView, likeFrame,
          rootLayout, messageRecyclerView, titleTextView);
    }
    // Reports the first lookup that returned null, for example exitRoomTextView before
    // titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
