package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.privofen.android.R;

/**
 * The layout has no child views with IDs, so the binding holds only the root.
 */
public final class AdapterChatRoomItemNoneBinding implements ViewBinding {
  private final LinearLayout rootView;

  private AdapterChatRoomItemNoneBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AdapterChatRoomItemNoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_chat_room_item_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, the only check is that rootView is non-null. The cast still
   * requires the root to be a LinearLayout.
   */
  public static AdapterChatRoomItemNoneBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterChatRoomItemNoneBinding((LinearLayout) rootView);
  }
}
