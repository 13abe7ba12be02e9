package overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Draws a dark overlay outside the crop window and a grid inside.
 */
public class CropOverlay {
    // Semi-transparent black used to dim the area outside the crop window.
    private static final int OVERLAY_COLOR = 0x77000000;

    /**
     * bitmap holds the dim layer with the crop window cut out; canvas draws into it.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint paint;

    /**
     * CLEAR mode makes every pixel it draws fully transparent, which punches the window through
     * the dim layer.
     */
    private Paint clearPaint;
    private Context context;
    private View view;
    private GridLine[] lines;
    private int viewWidth;
    private int viewHeight;
    private int radius;
    private Rect cropRect;
    /**
     * Starts true, so buildBitmap, run from the constructor, always fills lines.
     */
    private boolean gridVisible = true;
    private boolean dimmed = true;
    private boolean circular = false;

    public CropOverlay(Context context, View view, int width, int height, Rect rect) {
        this.context = context;
        this.view = view;
        this.viewWidth = width;
        this.viewHeight = height;
        this.cropRect = rect;
        init();
    }

    private void init() {
        this.bitmap = null;
        initPaint();
        initSize();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * With no view the overlay covers the whole display; otherwise it uses the given size.
     */
    private void initSize() {
        if (view == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            buildBitmap(dm.widthPixels, dm.heightPixels);
        } else {
            buildBitmap(viewWidth, viewHeight);
        }
    }

    private void buildBitmap(int w, int h) {
        // 8dp in pixels, e.g. density 2.0 gives 16. It insets the circular window from the bitmap
        // edge.
        radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        canvas.drawColor(OVERLAY_COLOR);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (circular) {
            // Integer division centres the circle; a 1080x1920 bitmap at density 2.0 gives radius
            // 540 - 16 = 524.
            canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2 - radius, clearPaint);
        } else {
            canvas.drawRect(cropRect, clearPaint);
        }

        if (gridVisible) {
            // Two vertical and two horizontal lines at thirds; a window with left 100 and width
            // 300 gets lines at x = 200 and x = 300.
            int width = cropRect.width();
            int height = cropRect.height();
            lines = new GridLine[4];
            lines[0] = new GridLine(cropRect.left + width * (1.0f) / 3f, cropRect.top, cropRect.left + width * (1.0f) / 3f, cropRect.bottom);
            lines[1] = new GridLine(cropRect.left + width * (2.0f) / 3f, cropRect.top, cropRect.left + width * (2.0f) / 3f, cropRect.bottom);
            lines[2] = new GridLine(cropRect.left, cropRect.top + height * (1.0f) / 3f, cropRect.right, cropRect.top + height * (1.0f) / 3f);
            lines[3] = new GridLine(cropRect.left, cropRect.top + height * (2.0f) / 3f, cropRect.right, cropRect.top + height * (2.0f) / 3f);
        }
    }

    public void draw(Canvas canvas) {
        // The bitmap goes first so the frame and grid are drawn above the dim layer.
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Hiding the grid also hides the crop frame.
        if (gridVisible) {
            canvas.drawRect(cropRect, paint);
            for (GridLine line : lines) {
                line.draw(canvas, paint);
            }
        }
    }

    /**
     * Affects only draw; the bitmap stays as it is, and lines keep the positions set at
     * construction.
     */
    public void setGridVisible(boolean gridVisible) {
        if (this.gridVisible == gridVisible) {
            return;
        }
        this.gridVisible = gridVisible;
        if (view != null) {
            view.invalidate();
        }
    }

    public void setDimmed(boolean dimmed) {
        if (this.dimmed == dimmed) {
            return;
        }
        this.dimmed = dimmed;
        if (dimmed) {
            // Clearing first matters because OVERLAY_COLOR is translucent; drawing it over the old
            // layer would stack and darken it.
            canvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawColor(OVERLAY_COLOR);
        } else {
            // When not dimmed, the area around the window is opaque black.
            canvas.drawColor(android.graphics.Color.BLACK);
        }
        // The fill above covered the window, so it has to be cut out again.
        if (circular) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int w = dm.widthPixels;
            int h = dm.heightPixels;
            radius = (int) (8 * dm.density);
            canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2 - radius, clearPaint);
        } else {
            canvas.drawRect(cropRect, clearPaint);
        }

        if (view != null) {
            view.invalidate();
        }
    }

    class GridLine {
        float left, top, right, bottom;

        public GridLine(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public void draw(Canvas canvas, Paint paint) {
            canvas.drawLine(left, top, right, bottom, paint);
        }
    }
}
