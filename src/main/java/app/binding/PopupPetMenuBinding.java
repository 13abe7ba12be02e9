package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of the popup_pet_menu layout with a LinearLayout root; all fields are non-null
 * once bind succeeds.
 */
public final class PopupPetMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailLinearLayout;

  @NonNull
  public final LinearLayout inviteLinearLayout;

  @NonNull
  public final TextView inviteUnreadTextView;

  @NonNull
  public final LinearLayout promptLinearLayout;

  @NonNull
  public final LinearLayout roomListLinearLayout;

  private PopupPetMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailLinearLayout, @NonNull LinearLayout inviteLinearLayout,
      @NonNull TextView inviteUnreadTextView, @NonNull LinearLayout promptLinearLayout,
      @NonNull LinearLayout roomListLinearLayout) {
    this.rootView = rootView;
    this.detailLinearLayout = detailLinearLayout;
    this.inviteLinearLayout = inviteLinearLayout;
    this.inviteUnreadTextView = inviteUnreadTextView;
    this.promptLinearLayout = promptLinearLayout;
    this.roomListLinearLayout = roomListLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_pet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPetMenuBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.popupPetMenu_detailLinearLayout;
      LinearLayout detailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLinearLayout == null) {
        break missingId;
      }

      id = R.id.popupPetMenu_inviteLinearLayout;
      LinearLayout inviteLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLinearLayout == null) {
        break missingId;
      }

      id = R.id.popupPetMenu_inviteUnreadTextView;
      TextView inviteUnreadTextView = ViewBindings.findChildViewById(rootView, id);
      if (inviteUnreadTextView == null) {
        break missingId;
      }

      id = R.id.popupPetMenu_promptLinearLayout;
      LinearLayout promptLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptLinearLayout == null) {
        break missingId;
      }

      id = R.id.popupPetMenu_roomListLinearLayout;
      LinearLayout roomListLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomListLinearLayout == null) {
        break missingId;
      }

      return new PopupPetMenuBinding((LinearLayout) rootView, detailLinearLayout,
          inviteLinearLayout, inviteUnreadTextView, promptLinearLayout, roomListLinearLayout);
    }
    // Reports the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
