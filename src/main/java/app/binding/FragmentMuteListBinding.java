package app.binding;

import com.privofen.android.R;

/**
 * Holds the views of R.layout.fragment_mute_list; every field is non-null once bind returns,
 * because bind throws instead of building a partial binding.
 */
public final class FragmentMuteListBinding implements androidx.viewbinding.ViewBinding {

  private final android.widget.FrameLayout rootView;

  public final android.view.ViewStub fragmentMuteListNoDataView;

  public final androidx.recyclerview.widget.RecyclerView fragmentMuteListRecyclerView;

  public final android.widget.FrameLayout fragmentMuteListRemoveAllLayout;

  public final android.widget.TextView fragmentMuteListRemoveAllTextView;

  private FragmentMuteListBinding(
    android.widget.FrameLayout rootView,
    android.view.ViewStub fragmentMuteListNoDataView,
    androidx.recyclerview.widget.RecyclerView fragmentMuteListRecyclerView,
    android.widget.FrameLayout fragmentMuteListRemoveAllLayout,
    android.widget.TextView fragmentMuteListRemoveAllTextView
  ) {
    this.rootView = rootView;
    this.fragmentMuteListNoDataView = fragmentMuteListNoDataView;
    this.fragmentMuteListRecyclerView = fragmentMuteListRecyclerView;
    this.fragmentMuteListRemoveAllLayout = fragmentMuteListRemoveAllLayout;
    this.fragmentMuteListRemoveAllTextView = fragmentMuteListRemoveAllTextView;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMuteListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root comes back itself rather than the parent;
    // attaching is done by hand below.
    android.view.View root = inflater.inflate(R.layout.fragment_mute_list, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMuteListBinding bind(android.view.View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    // Leaving this block early jumps to the throw below, so the exception always names the first
    // id that was not found.
    missingId: {
      id = R.id.fragmentMuteList_noDataView;
      android.view.ViewStub fragmentMuteListNoDataView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentMuteListNoDataView == null) {
        break missingId;
      }

      id = R.id.fragmentMuteList_recyclerView;
      androidx.recyclerview.widget.RecyclerView fragmentMuteListRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentMuteListRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentMuteList_removeAllLayout;
      android.widget.FrameLayout fragmentMuteListRemoveAllLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentMuteListRemoveAllLayout == null) {
        break missingId;
      }

      id = R.id.fragmentMuteList_removeAllTextView;
      android.widget.TextView fragmentMuteListRemoveAllTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentMuteListRemoveAllTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentMuteListBinding((android.widget.FrameLayout) rootView, fragmentMuteListNoDataView,
          fragmentMuteListRecyclerView, fragmentMuteListRemoveAllLayout,
          fragmentMuteListRemoveAllTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
