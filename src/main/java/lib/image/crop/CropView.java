package lib.image.crop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import overlay.CropOverlay;

/**
 * Shows a bitmap behind a square crop overlay and lets the user pan and pinch-zoom it. The image
 * bounds are kept covering cropRect, and total zoom is capped at 3.
 */
public class CropView extends View implements TouchController.TransformListener {

    private float rotation;
    private float scale = 1;
    private float density;
    private float displayRotation;

    private Rect cropRect;
    private BitmapDrawable imageDrawable;
    private BitmapDrawable filterDrawable;

    private CropOverlay overlay;
    private TouchController gestureHandler;
    private boolean gestureEnabled;
    private Canvas cacheCanvas;
    private Bitmap cachedBitmap;
    private Bitmap sourceBitmap;
    private Boolean darkFilterEnabled;
    private Boolean lineVisible;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Counts how many of the four edges of target lie on or inside the matching edge of container,
     * giving 0 to 4. Shared edges count as inside.
     */
    private int countContainedEdges(Rect target, Rect container){
        int fullyContains = 0;
        if(target.left-container.left>=0) fullyContains++;
        if(target.top-container.top>=0) fullyContains++;
        if(target.right-container.right<=0) fullyContains++;
        if(target.bottom-container.bottom<=0) fullyContains++;
        return fullyContains;
    }

    /**
     * Grows or shrinks target about its own centre so that its left or top edge reaches container.
     * The larger of the two ratios wins. For example, with centre x 540, target.left 40 and
     * container.left 32, the ratio is (540-32)/500 = 1.016. The target is changed in place and
     * also returned.
     */
    private Rect scaleInside(Rect target, Rect container) {
        // Divides by the half-width or half-height of target, so a target with zero width or
        // height gives an infinite or NaN scale.
        float scale = Math.max((target.centerX() - container.left * 1.0f) / (target.centerX() - target.left), (target.centerY() - container.top * 1.0f) / (target.centerY() - target.top));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale, target.centerX(), target.centerY());
        RectF targetF = new RectF(target);
        matrix.mapRect(targetF);
        targetF.round(target);
        return target;
    }

    private void initView() {
        density = getResources().getDisplayMetrics().density;
        gestureHandler = new TouchController(getContext(), this);
    }

    private boolean containsHorizontally(Rect target, Rect container) {
        return target.left - container.left >= 0 && target.right - container.right <= 0;
    }

    /**
     * True when a zoom result has at least three edges inside the crop, or spans inside it on one
     * whole axis. zoomAt uses this to refuse further zooming out.
     */
    private boolean isBeyondLimit(Rect target, Rect container) {
        return countContainedEdges(target, container) >= 3 || containsHorizontally(target, container) || containsVertically(target, container);
    }

    private boolean containsVertically(Rect target, Rect container) {
        return target.top - container.top >= 0 && target.bottom - container.bottom <= 0;
    }

    /**
     * Snaps each edge that sits inside the container onto the container edge by moving the whole
     * rect, not resizing it. Left and top are handled before right and bottom, so if the rect is
     * smaller than the container, the right and bottom moves win. The target is changed in place.
     */
    private Rect clampInside(Rect target, Rect container) {
        if (target.left - container.left >= 0) target.offsetTo(container.left, target.top);
        if (target.top - container.top >= 0) target.offsetTo(target.left, container.top);
        if (target.right - container.right <= 0) target.offset(container.right - target.right, 0);
        if (target.bottom - container.bottom <= 0) target.offset(0, container.bottom - target.bottom);
        return target;
    }

    @Override
    public void onScroll2(float dx, float dy) {
        // GestureDetector reports distance as the previous position minus the current one, so it
        // is negated to move the image with the finger.
        panImage((int) -dx, (int) -dy);
    }

    @Override
    public void onScale2(float scaleFactor, float focusCoordinateX, float focusCoordinateY) {
        zoomAt(scaleFactor, focusCoordinateX, focusCoordinateY);
    }

    @Override
    public void onScaleEnd2() {

    }

    /**
     * Scale the crop's back-ground-image,and crop it,get the cropped bitmap.
     * @param size The cropped bitmap must be sized <= {@code size} .
     * @return The rendered bitmap instance{@code Bitmap}.
     * */
    public Bitmap renderScaledCrop(int size) {
        // The output side length is the shorter bitmap side divided by the current zoom. For
        // example, a 4000x3000 bitmap at scale 2 gives 1500, and with size 1080 the result is
        // 1080x1080.
        int xxx = (int) (Math.min(imageDrawable.getBitmap().getWidth(), imageDrawable.getBitmap().getHeight()) / scale);
        // The cache is created at cropRect size only once and then reused. If cropRect changes
        // later, the existing cache keeps its old size.
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            cachedBitmap = Bitmap.createBitmap(cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cachedBitmap);
        }
        // Clears the reused cache so pixels from a previous render cannot show through transparent
        // areas.
        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        cacheCanvas.save();
        // Shifts view coordinates so the crop rect's top-left becomes the bitmap origin, then
        // applies the committed rotation about the view centre.
        cacheCanvas.translate(-cropRect.left, -cropRect.top);
        cacheCanvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        imageDrawable.draw(cacheCanvas);
        cacheCanvas.restore();
        return Bitmap.createScaledBitmap(cachedBitmap, xxx > size ? size : xxx, xxx > size ? size : xxx, false);
    }

    /**
     * Crop the back-ground-image and get the cropped bitmap.
     * @param needScale Whether need scale the cropped Bitmap or not,should got a real size bitmap.
     * @return The rendered bitmap{@code Bitmap}
     */
    public Bitmap renderCrop(boolean needScale) {
        int xxx = (int) (Math.min(imageDrawable.getBitmap().getWidth(), imageDrawable.getBitmap().getHeight()) / scale);
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            cachedBitmap = Bitmap.createBitmap(cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cachedBitmap);
        }
        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        cacheCanvas.save();
        cacheCanvas.translate(-cropRect.left, -cropRect.top);
        cacheCanvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        imageDrawable.draw(cacheCanvas);
        cacheCanvas.restore();
        // When needScale is false the shared cache bitmap itself is returned, so a later render
        // overwrites its contents.
        return needScale ? Bitmap.createScaledBitmap(cachedBitmap, xxx, xxx, false) : cachedBitmap;
    }

    /**
     * Crop teh back-ground-image and get the cropped bitmap.
     * @param needScale Whether need scale the cropped Bitmap or not,should got a real size bitmap.
     * @return The rendered bitmap{@code Bitmap}
     */

    public Bitmap renderCropWithFilter(boolean needScale) {
        int xxx = (int) (Math.min(imageDrawable.getBitmap().getWidth(), imageDrawable.getBitmap().getHeight()) / scale);
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            cachedBitmap = Bitmap.createBitmap(cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cachedBitmap);
        }
        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        cacheCanvas.save();
        cacheCanvas.translate(-cropRect.left, -cropRect.top);
        cacheCanvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        // The filtered drawable takes the current image bounds so it lines up with what the user
        // framed.
        filterDrawable.setBounds(imageDrawable.getBounds());
        filterDrawable.draw(cacheCanvas);
        cacheCanvas.restore();
        return needScale ? Bitmap.createScaledBitmap(cachedBitmap, xxx, xxx, false) : cachedBitmap;
    }

    /**
     * Get the cropped photo's real height.
     * @return The cropped photo's real height.
     */
    public int getCropPhotoRealHeight() {
        // Height and width are both derived from the shorter side, because the crop is square.
        return (int) (Math.min(imageDrawable.getBitmap().getWidth(), imageDrawable.getBitmap().getHeight()) / scale);
    }

    /**
     * Get the cropped photo's real width.
     * @return The cropped photo's real width.
     */
    public int getCropPhotoRealWidth() {
        return (int) (Math.min(imageDrawable.getBitmap().getWidth(), imageDrawable.getBitmap().getHeight()) / scale);
    }

    /* Rebuilds the background drawable from the source bitmap, keeping its bounds.*/
    public void rebuildDrawable() {
        Rect bounds = null;
        // hasBound is true when there is no previous drawable. Bounds are copied only when an
        // earlier drawable exists.
        boolean hasBound = imageDrawable == null;
        if (!hasBound) {
            bounds = imageDrawable.copyBounds();
        }
        imageDrawable = new BitmapDrawable(getResources(), sourceBitmap);
        imageDrawable.setAntiAlias(true);
        if (!hasBound) {
            imageDrawable.setBounds(bounds);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(displayRotation, getWidth() / 2, getHeight() / 2);

        /* draw the backgroud image. */
        if (imageDrawable != null) {
            imageDrawable.draw(canvas);
        }
        canvas.restore();
        // The overlay is drawn after restore, so it stays unrotated while the image turns. overlay
        // only exists after onSizeChanged has run.
        overlay.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 16dp padding. For example, at density 2 in a 1080x1920 view: padding is 32, cropSize is
        // 1016, and cropRect is (32,452,1048,1468). The rect is centred in the view on both
        // axes.
        int padding = (int) (density * 16);
        int cropSize = Math.min(w, h) - padding * 2;
        cropRect = new Rect((w - cropSize) / 2, (h - cropSize) / 2, (w + cropSize) / 2, (h + cropSize) / 2);
        if (imageDrawable != null) {
            // Resets the image to its natural pixel size, centres it in the view, then scales it
            // until it reaches the crop edges.
            imageDrawable.setBounds(0, 0, imageDrawable.getBitmap().getWidth(), imageDrawable.getBitmap().getHeight());
            Rect bounds = imageDrawable.copyBounds();
            bounds.offset(w / 2 - imageDrawable.getBounds().centerX(), h / 2 - imageDrawable.getBounds().centerY());
            scaleInside(bounds, cropRect);
            imageDrawable.setBounds(bounds);
        }
        overlay = new CropOverlay(getContext(), this, w, h, cropRect);
        if (darkFilterEnabled != null) overlay.setDimmed(darkFilterEnabled);
        if (lineVisible != null) overlay.setGridVisible(lineVisible);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When gestures are disabled, every touch is reported as unhandled.
        return gestureEnabled && gestureHandler.onTouchEvent(event);
    }

    /**
     * Zoom at the givin point.
     * @param scaleFactor the Scale factor.
     * @param pivotX the X position of the scalecenter.
     * @param pivotY the Y position of the scalecenter.
     * */

    public void zoomAt(float scaleFactor, float pivotX, float pivotY) {
        float cententedScaleFactor = scaleFactor;
        // Caps the total zoom at 3. For example, scale 2.5 with factor 1.5 becomes a factor of
        // 1.2.
        if (scale * scaleFactor > 3) {
            cententedScaleFactor = 3 / scale;
        }
        RectF bounds = new RectF(imageDrawable.copyBounds());
        Matrix matrix = new Matrix();
        matrix.postScale(cententedScaleFactor, cententedScaleFactor, pivotX, pivotY);
        matrix.mapRect(bounds);
        Rect _r = new Rect();
        bounds.round(_r);
        Rect r = new Rect(_r);
        if (isBeyondLimit(_r, cropRect)) {
            // Zooming out is dropped entirely once the image would stop covering the crop. Zooming
            // in is still allowed.
            if (cententedScaleFactor < 1) return;
        }

        if (!_r.contains(cropRect)) {
            r.set(clampInside(_r, cropRect));
        }
        // If moving the image could not cover the crop, it is scaled up about its centre instead.
        if (!_r.contains(cropRect)) {
            r.set(scaleInside(_r, cropRect));
        }
        imageDrawable.setBounds(r);
        // scale records the requested factor even when the clamps adjusted the bounds.
        scale *= cententedScaleFactor;
        invalidate();
    }

    /**
     * Make the image pan by certain coordinates offset.
     * @param dx the x offset.
     * @param dy the y offset.
     * */
    public void panImage(int dx, int dy) {
        Rect bounds = imageDrawable.copyBounds();
        // Rotates the finger delta by the negative of the displayed angle so the pan follows the
        // rotated image. For example, at 90 degrees, offsetX = dy and offsetY = -dx. The result is
        // truncated to whole pixels.
        double rad = Math.toRadians(-displayRotation);
        int offsetX = (int) (dx * Math.cos(rad) - dy * Math.sin(rad));
        int offsetY = (int) (dx * Math.sin(rad) + dy * Math.cos(rad));
        bounds.offset(offsetX, offsetY);
        if (!bounds.contains(cropRect)) {
            bounds = clampInside(bounds, cropRect);
        }
        imageDrawable.setBounds(bounds);
        invalidate();
    }

    /**
     * Check or hide the dark filter enable.
     * @param enable If enable was ture the dark filter will be enable,and vice versa.
     * */
    public void setDarkFilterEnable(boolean enable) {
        darkFilterEnabled = enable;
        if (overlay != null) overlay.setDimmed(enable);
    }

    /**
     * Change the image's filter by apply a new {@code Bitmap} to it.
     * @param bitmap The new bitmap for the new filter.
     *
     * */

    public void setFilterImageBitmap(Bitmap bitmap) {
        Rect bounds = null;
        // Swaps only the displayed drawable. sourceBitmap and filterDrawable are left unchanged.
        boolean hasBound = imageDrawable == null;
        if (!hasBound) {
            bounds = imageDrawable.copyBounds();
        }
        imageDrawable = new BitmapDrawable(getResources(), bitmap);
        imageDrawable.setAntiAlias(true);
        if (!hasBound) {
            imageDrawable.setBounds(bounds);
        }
        invalidate();
    }

    /**
     * Enable or disable the gesture listener.
     * @param enable If enable was true touch events are passed to {@link #gestureHandler},and vice versa.
     * */
    public void setGestureEnable(boolean enable) {
        this.gestureEnabled = enable;
    }

    /**
     * Change the image used as screen-background.
     * @param bitmap The bitmap that will be used as new screen-background-image.
     * */

    public void setImageBitmap(Bitmap bitmap) {
        Rect bounds = null;
        boolean hasBound = imageDrawable == null;
        if (!hasBound) {
            bounds = imageDrawable.copyBounds();
        }
        sourceBitmap = bitmap;
        filterDrawable = new BitmapDrawable(getResources(), sourceBitmap);
        imageDrawable = new BitmapDrawable(getResources(), bitmap);
        imageDrawable.setAntiAlias(true);
        if (!hasBound) {
            imageDrawable.setBounds(bounds);
        } else if (cropRect != null) {
            imageDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect fitted = imageDrawable.copyBounds();
            fitted.offset(getWidth() / 2 - fitted.centerX(), getHeight() / 2 - fitted.centerY());
            scaleInside(fitted, cropRect);
            imageDrawable.setBounds(fitted);
        }
        invalidate();
    }

    /**
     * Rotate the image to a certain angle.
     * @param rot The rotate angle.
     * */
    public void setImageRotate(float rot) {
        // Animates displayRotation from the previous committed angle. rotation is set to the
        // target at once, so renders use the final angle even mid-animation.
        ValueAnimator anim = ValueAnimator.ofFloat(rotation, rot);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                displayRotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        anim.start();
        rotation = rot;
    }

    /**
     * Set the crop lines visible or not.
     * @param enable If enable is true the crop lines will show,vice versa.
     * */
    public void setLineVisible(boolean enable) {
        lineVisible = enable;
        if (overlay != null) overlay.setGridVisible(enable);
    }

}
