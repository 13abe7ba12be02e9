package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;

/**
 * Binds R.layout.fragment_live_effect with a FrameLayout root; all five children are required.
 */
public final class LiveEffectFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView effectRecyclerView;

  @NonNull
  public final SeekBar effectSeekBar;

  @NonNull
  public final FrameLayout effectSeekBarLayout;

  /**
   * This field is required even when the list has items, so the empty-state view must stay in the
   * layout and be toggled, not removed.
   */
  @NonNull
  public final TextView effectStickerEmptyTextView;

  @NonNull
  public final TabLayout effectTabLayout;

  private LiveEffectFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView effectRecyclerView, @NonNull SeekBar effectSeekBar,
      @NonNull FrameLayout effectSeekBarLayout, @NonNull TextView effectStickerEmptyTextView,
      @NonNull TabLayout effectTabLayout) {
    this.rootView = rootView;
    this.effectRecyclerView = effectRecyclerView;
    this.effectSeekBar = effectSeekBar;
    this.effectSeekBarLayout = effectSeekBarLayout;
    this.effectStickerEmptyTextView = effectStickerEmptyTextView;
    this.effectTabLayout = effectTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveEffectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveEffectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view is added at most once, in the
    // branch below.
    View root = inflater.inflate(R.layout.fragment_live_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEffectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break skips to the throw with id set to the failed lookup; reaching the return means every
    // view was found.
    missingId: {
      id = R.id.fragmentLiveEffect_effectRecyclerView;
      RecyclerView effectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (effectRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentLiveEffect_effectSeekBar;
      SeekBar effectSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (effectSeekBar == null) {
        break missingId;
      }

      id = R.id.fragmentLiveEffect_effectSeekBarLayout;
      FrameLayout effectSeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectSeekBarLayout == null) {
        break missingId;
      }

      id = R.id.fragmentLiveEffect_effectStickerEmptyTextView;
      TextView effectStickerEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (effectStickerEmptyTextView == null) {
        break missingId;
      }

      id = R.id.fragmentLiveEffect_effectTabLayout;
      TabLayout effectTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (effectTabLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view type changes in the layout.
      return new LiveEffectFragmentBinding((FrameLayout) rootView, effectRecyclerView, effectSeekBar,
          effectSeekBarLayout, effectStickerEmptyTextView, effectTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
