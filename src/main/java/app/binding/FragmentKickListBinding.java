package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of the fragment_kick_list layout, whose root is a FrameLayout.
 */
public final class FragmentKickListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * noDataView is a ViewStub; once inflated it is replaced in the hierarchy, so this reference
   * then no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub noDataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout removeAllLayout;

  @NonNull
  public final TextView removeAllTextView;

  private FragmentKickListBinding(@NonNull FrameLayout rootView, @NonNull ViewStub noDataView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout removeAllLayout,
      @NonNull TextView removeAllTextView) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.recyclerView = recyclerView;
    this.removeAllLayout = removeAllLayout;
    this.removeAllTextView = removeAllTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kick_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKickListBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.fragmentKickList_noDataView;
      ViewStub noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.fragmentKickList_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentKickList_removeAllLayout;
      FrameLayout removeAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeAllLayout == null) {
        break missingId;
      }

      id = R.id.fragmentKickList_removeAllTextView;
      TextView removeAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (removeAllTextView == null) {
        break missingId;
      }

      return new FragmentKickListBinding((FrameLayout) rootView, noDataView, recyclerView,
          removeAllLayout, removeAllTextView);
    }
    // Names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
