/*
 * Converts the dp gap to pixels once through DensityUtil. getItemOffsets then puts the gap on the
 * right for horizontally scrolling lists and at the bottom otherwise.
 */
package v4.main.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import decoration.DensityUtil;

/**
 * Leaves a gap of the given dp after every item except the last, along the list's direction.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacePx;

    public SpaceItemDecoration(int spaceDp) {
        this.spacePx = DensityUtil.dpToPx(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // No gap for a view with no adapter position, when no adapter is set, or for the last
        // item; with five items, positions 0 to 3 get a gap and position 4 does not.
        if (position == RecyclerView.NO_POSITION || adapter == null || position == adapter.getItemCount() - 1) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // A null layout manager falls back to the bottom gap.
        if (layoutManager != null && layoutManager.canScrollHorizontally()) {
            outRect.right = spacePx;
        } else {
            outRect.bottom = spacePx;
        }
    }
}
