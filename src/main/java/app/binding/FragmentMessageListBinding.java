package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

import v4.main.ui.IpairRefresh;

/**
 * Binding for the message list fragment. It includes a nested binding for the group list item
 * view.
 */
public final class FragmentMessageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ViewStub reference stays valid only until the stub is inflated, since inflating replaces it
   * in the hierarchy.
   */
  @NonNull
  public final ViewStub emptyView;

  @NonNull
  public final MessageListItemViewBinding groupListItem;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout ishowContainer;

  @NonNull
  public final RecyclerView ishowRecyclerView;

  @NonNull
  public final TextView liveTitleTextView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final IpairRefresh refreshLayout;

  private FragmentMessageListBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub emptyView, @NonNull MessageListItemViewBinding groupListItem,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout ishowContainer,
      @NonNull RecyclerView ishowRecyclerView, @NonNull TextView liveTitleTextView,
      @NonNull RelativeLayout contentLayout, @NonNull CustomRecyclerView recyclerView,
      @NonNull IpairRefresh refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.groupListItem = groupListItem;
    this.headerLayout = headerLayout;
    this.ishowContainer = ishowContainer;
    this.ishowRecyclerView = ishowRecyclerView;
    this.liveTitleTextView = liveTitleTextView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here, so callers must always state the parent and whether
   * to attach.
   */
  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fragmentMessageList_emptyView;
      ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The included view is looked up by its include id and then bound on its own, so its
      // internal ids must also be present.
      id = R.id.fragmentMessageList_groupListItemView;
      View groupListItemView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemView == null) {
        break missingId;
      }
      // If the nested layout lacks a required child, the nested bind throws its own
      // NullPointerException. That exception names the nested id and passes straight out of this
      // method.
      MessageListItemViewBinding groupListItem = MessageListItemViewBinding.bind(groupListItemView);

      id = R.id.fragmentMessageList_headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.fragmentMessageList_ishowContainer;
      LinearLayout ishowContainer = ViewBindings.findChildViewById(rootView, id);
      if (ishowContainer == null) {
        break missingId;
      }

      id = R.id.fragmentMessageList_ishowRecyclerView;
      RecyclerView ishowRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ishowRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentMessageList_liveTitleTextView;
      TextView liveTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveTitleTextView == null) {
        break missingId;
      }

      // Same object as the root. The cast requires the layout root to be a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.fragmentMessageList_recyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The field name differs from the id name. Look up this view by the refresh id when
      // searching the layout.
      id = R.id.fragmentMessageList_refresh;
      IpairRefresh refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentMessageListBinding((RelativeLayout) rootView, emptyView, groupListItem,
          headerLayout, ishowContainer, ishowRecyclerView, liveTitleTextView, contentLayout,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
