package ishow.mylive.alliance.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal row of equal-width segments, with the first `progress` of them highlighted.
 */
public class StepBar extends LinearLayout {

    private Context context;

    public StepBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Uses the system display density rather than the context's, so a per-context density override
     * does not apply.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Rebuilds every segment on each call; progress above total fills every segment, and total 0
     * leaves the bar empty.
     */
    public void setProgress(int progress, int total) {
        removeAllViews();

        for (int i = 1; i <= total; i++) {
            View progressBar = new View(context);

            if (i <= progress)
                progressBar.setBackgroundColor(Color.parseColor("#009de6"));
            else
                progressBar.setBackgroundColor(Color.parseColor("#d9d9d9"));

            // Zero width with weight 1 splits the space evenly between segments.
            MarginLayoutParams layoutParams = new LayoutParams(0, dpToPx(8), 1);

            // Only inner gaps get a margin, so the last segment sits flush with the edge.
            if (i < total)
                layoutParams.setMargins(0, 0, dpToPx(1), 0);

            progressBar.setLayoutParams(layoutParams);

            addView(progressBar);
        }
    }
}
