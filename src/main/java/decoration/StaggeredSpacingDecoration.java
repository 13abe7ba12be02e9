package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;
    private int offset = 0;

    /**
     * Two-column layout with no extra inner offset; spacing is in dp and converted to pixels here.
     */
    public StaggeredSpacingDecoration(int spacing) {
        this.spacing = DensityUtil.dpToPx(spacing);
        this.spanCount = 2;
    }

    public StaggeredSpacingDecoration(int spanCount, int spacing, int offset) {
        this.spacing = DensityUtil.dpToPx(spacing);
        this.spanCount = spanCount;
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Column index is spanIndex modulo spanCount, so the first column gets full outer spacing
        // on the left and half plus offset toward its neighbour; e.g. spacing 16px, offset 0 gives
        // left 16, right 8.
        if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() % spanCount == 0) {
            outRect.left = spacing;
            outRect.right = spacing / 2 + offset;
        } else if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() % spanCount == (spanCount - 1)) {
            outRect.left = spacing / 2 + offset;
            outRect.right = spacing;
        } else {
            outRect.left = spacing / 2 + offset;
            outRect.right = spacing / 2 + offset;
        }

        int pos = parent.getChildAdapterPosition(view);
        // Only the first spanCount adapter positions get a top margin, so the first row is inset
        // once and later rows rely on the bottom spacing above them.
        if (pos < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
