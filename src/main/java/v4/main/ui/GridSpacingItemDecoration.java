/*
 * Works out per-column left and right insets so that every gap, outer and inner, is one spacing
 * wide. The insets reach RecyclerView through getItemOffsets, or hand-built rows through
 * getLayoutParams. The spacing is converted from dp to pixels once, with the system display
 * density.
 */
package v4.main.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing (in dp) around the cells of a grid of spanCount columns, the outer edges included:
 * with two columns and 8dp, the left cell gets 8dp left and 4dp right, the right cell 4dp left and
 * 8dp right. As an ItemDecoration for RecyclerView grids; getLayoutParams gives the same margins
 * to a cell placed by hand in a LinearLayout.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    /** Two columns. */
    public GridSpacingItemDecoration(int spacingDp) {
        this(2, spacingDp);
    }

    public GridSpacingItemDecoration(int spanCount, int spacingDp) {
        this.spanCount = spanCount;
        // Rounded once here; for example, 8dp at density 2.75 gives 22px.
        this.spacing = Math.round(spacingDp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Margins of the cell at position (its column is position % spanCount). */
    public ViewGroup.LayoutParams getLayoutParams(int position) {
        // Only the side margins are set here; vertical spacing is left to the caller.
        int column = position % spanCount;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(left(column), 0, right(column), 0);
        return params;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return;
        int column = position % spanCount;
        // In a staggered grid the column comes from the span index, because position % spanCount
        // no longer matches where a cell lands.
        if (view.getLayoutParams() instanceof androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) {
            androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams lp =
                    (androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // A full-span row (the loading row) sits across all columns.
            if (lp.isFullSpan()) {
                // Side insets stay zero; only the bottom gap is kept.
                outRect.set(0, 0, 0, spacing);
                return;
            }
            if (lp.getSpanIndex() >= 0) column = lp.getSpanIndex();
        }
        outRect.left = left(column);
        outRect.right = right(column);
        // Only positions below spanCount get a top gap, while every cell gets a bottom one, so
        // each vertical gap is one spacing.
        if (position < spanCount) outRect.top = spacing;
        outRect.bottom = spacing;
    }

    private int left(int column) {
        // Column c's left inset plus column c-1's right inset adds up to one spacing. For three
        // columns and 9px, the left insets are 9, 6, 3 and the right insets 3, 6, 9, so each inner
        // gap is 3 + 6 = 9.
        return spacing - column * spacing / spanCount;
    }

    private int right(int column) {
        return (column + 1) * spacing / spanCount;
    }
}
