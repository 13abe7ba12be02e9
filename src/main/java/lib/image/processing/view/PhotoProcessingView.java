/*
 * Committed pictures live in history with historyIndex marking the one shown. An open mode works
 * on editing, a private mutable copy, so strokes and filters never touch a committed step until
 * applyEditing adds the copy. onDraw draws whichever picture is active and refreshes the two
 * matrices on every frame. onTouchEvent and setupBrush then reuse those matrices, so touches are
 * mapped with the geometry of the last drawn frame. The BLUR source is cached in blurred and
 * rebuilt whenever a mode opens.
 */
package lib.image.processing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lib.image.processing.filter.FilterManager;
import lib.image.processing.paint.PaintManager;
import lib.image.processing.sticker.StickerListener;

import photo.util.BitmapUtils;

/**
 * The photo editor's picture (PhotoProcessingActivity). It shows the committed picture, or while a
 * mode is open (FILTER, PAINT, STICKER) the picture being edited; applyEditing() commits that edit
 * as a new step of the history, cancelEditing() drops it. showPrevious()/showNext() step back and
 * forward through the history and tell the screen (a StickerListener.Listener) which way is still
 * possible. getResultBitmap() gives the committed picture for saving.
 */
public class PhotoProcessingView extends View {

    public enum EditorType { NONE, FILTER, STICKER, PAINT }

    /** The longest side a picture is decoded at. */
    private static final int MAX_SIDE = 1440;

    /**
     * NONE means no mode is open. Both applyEditing and cancelEditing return to it.
     */
    private EditorType editorType = EditorType.NONE;
    /**
     * Committed pictures, oldest first. historyIndex is -1 only while the list is empty.
     */
    private final List<Bitmap> history = new ArrayList<>();
    private int historyIndex = -1;
    /** The picture while a mode is open; null when nothing is being edited. */
    private Bitmap editing;
    /**
     * Draws into editing. It is recreated each time a mode or filter produces a fresh copy.
     */
    private Canvas editingCanvas;

    private PaintManager.PaintStyle paintStyle = PaintManager.PaintStyle.BLUR;
    private PaintManager.PaintSize paintSize = PaintManager.PaintSize.MEDIUM;
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The stroke being drawn, from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. It is null
     * between strokes.
     */
    private Path stroke;
    /**
     * Full-size blurred version of the committed picture, used as the BLUR source. It is built
     * lazily in setupBrush.
     */
    private Bitmap blurred;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * toView maps bitmap pixels to view pixels, and toBitmap is its inverse. Both are set in
     * updateMatrices.
     */
    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();

    public PhotoProcessingView(Context context) {
        super(context);
    }

    public PhotoProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUri(Uri uri) {
        Bitmap bitmap = BitmapUtils.decodeBitmap(getContext(), uri, MAX_SIDE, MAX_SIDE);
        // A new picture starts a fresh history. If decoding fails, the history stays empty and
        // both buttons are disabled.
        history.clear();
        historyIndex = -1;
        editing = null;
        if (bitmap != null) {
            // Each step is kept as a mutable bitmap, so an immutable decode result is copied
            // first.
            history.add(bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true));
            historyIndex = 0;
        }
        notifyHistory();
        invalidate();
    }

    private Bitmap current() {
        // Returns null while history is empty.
        return historyIndex < 0 ? null : history.get(historyIndex);
    }

    public EditorType getEditorType() {
        return editorType;
    }

    /** Opens a mode on a copy of the committed picture. */
    public void setEditorType(EditorType type) {
        editorType = type;
        Bitmap base = current();
        // NONE, or having no picture yet, closes any open edit without committing it.
        if (type == EditorType.NONE || base == null) {
            editing = null;
            editingCanvas = null;
        } else {
            editing = base.copy(Bitmap.Config.ARGB_8888, true);
            editingCanvas = new Canvas(editing);
            // The blurred source is dropped because the committed picture may have changed since
            // it was made.
            blurred = null;
        }
        invalidate();
    }

    /** FILTER mode: the filter at index (FilterManager's list) applied to the committed picture. */
    public void setImageFilterTypeIndex(int index) {
        Bitmap base = current();
        if (base == null) {
            return;
        }
        FilterManager.FilterType type = FilterManager.getInstance().getFilterType(getContext(), index);
        // NONE uses the committed picture unchanged. Either way editing gets a fresh copy, so each
        // filter choice starts from the committed picture rather than stacking on the last one.
        Bitmap filtered = type == FilterManager.FilterType.NONE ? base
                : FilterManager.getInstance().getFilteredBitmap(getContext(), base, type);
        // A null filter result leaves the previous editing picture in place.
        if (filtered != null) {
            editing = filtered.copy(Bitmap.Config.ARGB_8888, true);
            editingCanvas = new Canvas(editing);
        }
        invalidate();
    }

    public void setPaintStyle(PaintManager.PaintStyle style) {
        paintStyle = style;
    }

    public void setPaintSize(PaintManager.PaintSize size) {
        paintSize = size;
    }

    /** Commits the open mode's picture as a new history step (dropping any steps after the current). */
    public void applyEditing() {
        if (editing != null) {
            // Example: history [A, B, C] at index 0 becomes [A, D] at index 1. B and C can no
            // longer be reached with showNext.
            while (history.size() > historyIndex + 1) {
                history.remove(history.size() - 1);
            }
            history.add(editing);
            historyIndex = history.size() - 1;
        }
        // These steps run even when no mode was open, so such a call only refreshes the buttons
        // and the view.
        editing = null;
        editingCanvas = null;
        editorType = EditorType.NONE;
        notifyHistory();
        invalidate();
    }

    public void cancelEditing() {
        // The uncommitted picture is dropped. History and the button states stay as they were.
        editing = null;
        editingCanvas = null;
        editorType = EditorType.NONE;
        invalidate();
    }

    public void showPrevious() {
        // At the first step nothing happens and the listener is not called.
        if (historyIndex > 0) {
            historyIndex--;
            notifyHistory();
            invalidate();
        }
    }

    public void showNext() {
        if (historyIndex < history.size() - 1) {
            historyIndex++;
            notifyHistory();
            invalidate();
        }
    }

    private void notifyHistory() {
        if (getContext() instanceof StickerListener.Listener) {
            StickerListener.Listener listener = (StickerListener.Listener) getContext();
            listener.setPreviousButtonEnabled(historyIndex > 0);
            // With an empty history (index -1), both buttons end up disabled.
            listener.setNextButtonEnabled(historyIndex >= 0 && historyIndex < history.size() - 1);
        }
    }

    /** The committed picture, scaled to fit reqWidth x reqHeight when both are above 0. */
    public Bitmap getResultBitmap(int reqWidth, int reqHeight) {
        Bitmap result = current();
        if (result == null || reqWidth <= 0 || reqHeight <= 0) {
            return result;
        }
        // Example: a 1440x1080 picture for 720x720 gives min(0.5, 0.667) = 0.5 and a 720x540
        // result. A scale of 1 or more returns the picture itself, so it is never enlarged.
        float scale = Math.min((float) reqWidth / result.getWidth(), (float) reqHeight / result.getHeight());
        if (scale >= 1f) {
            return result;
        }
        return Bitmap.createScaledBitmap(result, Math.round(result.getWidth() * scale), Math.round(result.getHeight() * scale), true);
    }

    public void release() {
        // A bitmap earlier returned unscaled by getResultBitmap is this same object, so it is
        // recycled here too.
        for (Bitmap b : history) {
            if (!b.isRecycled()) {
                b.recycle();
            }
        }
        history.clear();
        historyIndex = -1;
        editing = null;
        editingCanvas = null;
        blurred = null;
    }

    // -- drawing ----------------------------------------------------------------------------------

    private void updateMatrices(Bitmap shown) {
        RectF src = new RectF(0, 0, shown.getWidth(), shown.getHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // CENTER keeps the aspect ratio and centres the picture. For example, a 1440x1080 picture
        // in a 720x720 view is scaled by 0.5 to 720x540 and shifted down 90 pixels.
        toView.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        // The inverse turns touch points into bitmap pixels and gives setupBrush its
        // view-to-bitmap scale.
        toView.invert(toBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While a mode is open, its uncommitted picture is shown instead of the committed one.
        Bitmap shown = editing != null ? editing : current();
        if (shown == null) {
            return;
        }
        updateMatrices(shown);
        canvas.drawBitmap(shown, toView, bitmapPaint);
    }

    /** PAINT mode: a stroke blurs the picture under it (BLUR) or brings back the committed picture (ERASER). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are drawn only in PAINT mode with a loaded picture. Otherwise the default View
        // handling gets them.
        if (editorType != EditorType.PAINT || editingCanvas == null || current() == null) {
            return super.onTouchEvent(event);
        }
        float[] p = {event.getX(), event.getY()};
        // Converts the touch to bitmap coordinates so the stroke lands on the right pixels at any
        // display scale.
        toBitmap.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setupBrush();
                stroke = new Path();
                stroke.moveTo(p[0], p[1]);
                // The tiny second point gives a bare tap a visible round dot.
                stroke.lineTo(p[0] + 0.1f, p[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    stroke.lineTo(p[0], p[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
            // Other actions, such as extra pointers, are consumed without drawing.
            default:
                return true;
        }
        if (stroke != null) {
            // The whole path so far is drawn again on each event, with the brush fixed at
            // ACTION_DOWN.
            editingCanvas.drawPath(stroke, brush);
            invalidate();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            stroke = null;
        }
        return true;
    }

    private void setupBrush() {
        Bitmap base = current();
        Bitmap source;
        // ERASER paints with the committed picture itself, so a stroke restores what the mode
        // started from.
        if (paintStyle == PaintManager.PaintStyle.ERASER) {
            source = base;
        } else {
            // The blur is built once per mode and reused for every BLUR stroke. For example,
            // 1440x1080 shrinks to 180x135 and is stretched back; Math.max keeps any side under 8
            // pixels at 1.
            if (blurred == null) {
                // A cheap blur: shrink to an eighth and stretch back
                Bitmap small = Bitmap.createScaledBitmap(base, Math.max(1, base.getWidth() / 8), Math.max(1, base.getHeight() / 8), true);
                blurred = Bitmap.createScaledBitmap(small, base.getWidth(), base.getHeight(), true);
            }
            source = blurred;
        }
        // The source has the same size as editing, so with CLAMP each stroke pixel takes the
        // source pixel at the same position.
        brush.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
        float[] scale = new float[9];
        toBitmap.getValues(scale);
        // dp times density gives view pixels, and the view-to-bitmap scale turns them into bitmap
        // pixels. Example: MEDIUM 20 dp at density 2 is 40 view pixels; with a 1440-wide picture
        // shown 720 wide (scale 2), that is 80 bitmap pixels.
        brush.setStrokeWidth(paintSize.getWidthDp() * getResources().getDisplayMetrics().density * scale[Matrix.MSCALE_X]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A redraw is enough here, since onDraw recomputes the matrices for the new size.
        invalidate();
    }

}
