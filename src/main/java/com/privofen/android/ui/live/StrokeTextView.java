/*
 * Draws outlined text by painting the laid-out text twice in each frame. onDraw first strokes the
 * text in strokeColor using the view's own paint, then sets the paint back to fill and lets
 * AppCompatTextView draw the normal letters on top.
 */
package com.privofen.android.ui.live;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose letters have an outline: the text is drawn once as a stroke in the outline
 * colour, then filled in its own colour on top.
 */
public class StrokeTextView extends AppCompatTextView {

    private int strokeColor = Color.WHITE;
    private float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default outline is 3 dp converted to pixels; for example, at density 3.0 it is 9 px.
        strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    /**
     * The width is in pixels, not dp; a value of 0 or less turns the outline off, because onDraw
     * then skips the stroke pass.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // getLayout is null before the first layout pass, so nothing is outlined until the text
        // has been laid out.
        if (layout != null && strokeWidth > 0) {
            // The outline is drawn straight from the text layout with the view's own paint, so
            // no text colour change (and no new layout pass) is needed.
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // Moves the canvas to where the text view places its text (past the left compound
            // padding and the top padding), so the outline lines up with the fill.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // The paint is the one the normal draw uses, so it is set back to FILL with width 0
            // before super.onDraw fills the letters.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
        }
        // Runs after the stroke, so the fill covers the inner half of the stroke and only the
        // outer half, about strokeWidth / 2, shows around the letters.
        super.onDraw(canvas);
    }
}
