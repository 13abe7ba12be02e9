package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Binds the pet room list layout. All five children are required, and mainView is a LinearLayout
 * nested inside the FrameLayout root.
 */
public final class FragmentPetRoomListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CustomRecyclerView customRecyclerView;

  public final LinearLayout mainView;

  public final TextView saveTextView;

  public final TextView sortTextView;

  public final TextView titleTextView;

  private FragmentPetRoomListBinding(FrameLayout rootView,
      CustomRecyclerView customRecyclerView, LinearLayout mainView,
      TextView saveTextView, TextView sortTextView,
      TextView titleTextView) {
    this.rootView = rootView;
    this.customRecyclerView = customRecyclerView;
    this.mainView = mainView;
    this.saveTextView = saveTextView;
    this.sortTextView = sortTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPetRoomListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach stays false during inflation so that bind gets the layout root. Manual adding then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pet_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing child. Its ID is the one reported in
   * the exception.
   */
  public static FragmentPetRoomListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentPetRoomList_customRecyclerView;
      CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoomList_mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoomList_saveTextView;
      TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoomList_sortTextView;
      TextView sortTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetRoomList_titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a FrameLayout.
      return new FragmentPetRoomListBinding((FrameLayout) rootView, customRecyclerView, mainView,
          saveTextView, sortTextView, titleTextView);
    }
    // Reports the resource name, not the raw integer, of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
