/*
 * Draws a centred "N%" label over a determinate horizontal bar. setProgress invalidates so that
 * each change redraws, and onDraw draws the bar first and the label on top.
 */
package com.privofen.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar that draws its progress as a percentage in its middle (download
 * progress of stickers and files). The callers drive it through setProgress / setMax.
 */
public class TextProcessbar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public TextProcessbar(Context context) {
        this(context, null);
    }

    public TextProcessbar(Context context, AttributeSet attrs) {
        // Defaults to the platform horizontal bar style, so a bar built in code, or from XML
        // without a style, is not a spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProcessbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        textPaint.setColor(Color.WHITE);
        // Uses 12 scaled pixels, so the label follows the user's font size setting.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        invalidate();
    }

    String getProgressText() {
        int max = getMax();
        // Computed in long so that progress times 100 can't overflow; a max of 0 or less shows 0%.
        // For example, 37 of 200 gives 3700 / 200 = 18, drawn as "18%".
        int percent = max <= 0 ? 0 : (int) (getProgress() * 100L / max);
        return percent + "%";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgressText();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float x = (getWidth() - textBounds.width()) / 2f;
        // y is the text baseline: half the view height plus half the text box height places the
        // glyphs about the middle.
        float y = (getHeight() + textBounds.height()) / 2f;
        canvas.drawText(text, x, y, textPaint);
    }
}
