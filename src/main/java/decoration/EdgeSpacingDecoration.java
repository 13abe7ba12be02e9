package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public EdgeSpacingDecoration(int spacing) {
        this.spacing = DensityUtil.dpToPx(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add half, so the gap between two items equals the full spacing.
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing;
        }
        // Requires an attached adapter; the last item gets full spacing on the right, matching the
        // first item's left edge.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = spacing;
        }
    }
}
