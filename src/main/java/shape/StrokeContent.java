package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Stroke with an animated solid color and an optional color filter supplied through a value
 * callback.
 */
public class StrokeContent extends BaseStrokeContent {
    private final BaseLayer layer;
    private final String name;
    private final boolean hidden;
    private final BaseKeyframeAnimation colorAnimation;
    private BaseKeyframeAnimation colorFilterAnimation;

    public StrokeContent(
            LottieDrawable drawable,
            BaseLayer layer,
            ShapeStroke stroke) {
        super(
                drawable,
                layer,
                stroke.getCapType().toPaintCap(),
                stroke.getJoinType().toPaintJoin(),
                stroke.getMiterLimit(),
                stroke.getOpacity(),
                stroke.getWidth(),
                stroke.getLineDashPattern(),
                stroke.getDashOffset());

        this.layer = layer;
        name = stroke.getName();
        hidden = stroke.isHidden();
        colorAnimation = stroke.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public void addValueCallback(Object property, LottieValueCallback callback) {
        super.addValueCallback(property, callback);
        // Properties are matched by identity against the keys in LottieProperty.
        if (property == LottieProperty.STROKE_COLOR) {
            colorAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // Any previous filter animation is handed to layer.removeAnimation before it is replaced.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing, and super.draw is skipped too.
        if (hidden) {
            return;
        }

        // The color is set on every draw so animated changes reach the paint before the base class
        // strokes with it.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());

        // The filter is applied only when a callback has been set.
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter)
                    colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
