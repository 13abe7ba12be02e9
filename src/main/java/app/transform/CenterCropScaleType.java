package app.transform;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * 保持原有的宽高比，允许超出容器，水平居中，底部对齐
 */
public class CenterCropScaleType implements ScalingUtils.ScaleType {

    @Override
    public Matrix getTransform(Matrix outTransform, Rect parentRect,
                               int childWidth, int childHeight,
                               float focusX, float focusY) {
        float scale;
        float dx = 0;
        float dy;
        // Cross-multiplied aspect test: a child relatively wider than the parent scales to the
        // parent height and centres horizontally.
        if (parentRect.height() * childWidth > parentRect.width() * childHeight) {
            scale = (float) parentRect.height() / (float) childHeight;
            dx = (parentRect.width() - childWidth * scale) * 0.5f;
        } else {
            // Otherwise the width fills and the excess height is cut from the top.
            scale = (float) parentRect.width() / (float) childWidth;
        }
        // Bottom alignment: e.g. parent 100 tall, scaled child 150 gives dy -50.
        dy = parentRect.height() - childHeight * scale;
        outTransform.setScale(scale, scale);
        // Offsets are rounded to whole pixels.
        outTransform.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        return outTransform;
    }

}
