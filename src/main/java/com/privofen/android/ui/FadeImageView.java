package com.privofen.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * View that draws a bitmap in grayscale and shows a colored version of it
 * inside a radial area around the center. The size of the colored area follows
 * the percentage: 0 or less shows only grayscale, 1 or more shows only color.
 */
public class FadeImageView extends View {

    /**
     * Mask colors of the radial gradient: opaque in the center,
     * fading to fully transparent at the edge.
     */
    private final int[] gradientColors = new int[]{
        0xFF000000,
        0xFF000000,
        0x00000000,
    };

    /**
     * Stop positions of the radial gradient colors.
     */
    private final float[] gradientPositions = new float[]{
        0F,
        0.66F,
        1F,
    };

    /**
     * Paint for drawing layers onto canvas.
     */
    private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paint with a zero-saturation filter to draw the bitmap in grayscale.
     */
    private final Paint grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paint to set mask based on RadialGradient.
     */
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radial gradient coefficient.
     */
    private float percentage = 0F;

    private Bitmap bitmap;

    public FadeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        grayPaint.setColorFilter(colorFilter);
        // DST_IN keeps the layer under the mask only where the mask paint is opaque, which cuts
        // the colored bitmap to the gradient.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setImage(Bitmap bitmap, float percentage) {
        // Bitmap and percentage are stored even before layout, so onMeasure can scale the bitmap
        // once the size is known.
        this.bitmap = bitmap;
        this.percentage = percentage;
        if (bitmap == null) {
            return;
        }
        // A scaled copy cannot be made at zero size, so scaling waits for onMeasure.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The bitmap is scaled to the view size, so drawing at 0,0 fills the view without a
        // matrix.
        this.bitmap = Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        if (percentage <= 0F) {
            canvas.drawBitmap(bitmap, 0F, 0F, grayPaint);
            return;
        }
        if (percentage >= 1F) {
            canvas.drawBitmap(bitmap, 0F, 0F, layerPaint);
            return;
        }
        // draw grayscale bitmap onto canvas (this is a bottom layer)
        canvas.drawBitmap(bitmap, 0F, 0F, grayPaint);
        int width = getWidth();
        int height = getHeight();
        // Radius grows with the longer side: 0.5 on a 400 x 300 view gives 200 px, of which the
        // opaque core reaches 0.66 of the gradient radius.
        float radius = percentage * Math.max(width, height);

        if (radius <= 0F) {
            return;
        }

        // create a new layer for the colored bitmap to be masked
        canvas.saveLayer(0F, 0F, width, height, layerPaint);
        // draw colored bitmap for this layer (this is a top layer)
        canvas.drawBitmap(bitmap, 0F, 0F, layerPaint);
        // create a radial gradient
        Shader radialGradient = new RadialGradient(
            width / 2F,
            height / 2F,
            radius * 0.66F,
            gradientColors,
            gradientPositions,
            Shader.TileMode.CLAMP
        );
        // set radial gradient as a mask to just created layer
        maskPaint.setShader(radialGradient);
        // Drawing the mask after the colored bitmap matters: DST_IN keeps only what is already in
        // the layer.
        canvas.drawPaint(maskPaint);
        // merge the masked layer back onto the canvas
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (bitmap != null && width > 0 && height > 0) {
            // Each remeasure rescales the current bitmap, which is a copy already scaled before,
            // not the one first passed in.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            invalidate();
        }
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }
}
