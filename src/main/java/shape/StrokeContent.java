package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.h0_2;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.a_2;

import animation.AnimatedValue;
import keyframe.ColorAnimation;
import animation.transform.StaticKeyframeAnimation;
import animation.transform.ValueCallback;

/**
 * Stroke with an animated solid color and an optional color filter supplied through a value
 * callback.
 */
public class StrokeContent extends BaseStrokeContent {
    private final a_2 layer;
    private final String name;
    private final boolean hidden;
    private final ValueCallback colorAnimation;
    private ValueCallback colorFilterAnimation;

    public StrokeContent(
            LottieDrawable drawable,
            a_2 layer,
            ShapeStroke stroke) {
        super(
                drawable,
                layer,
                stroke.b().toPaintCap(),
                stroke.e().toPaintJoin(),
                stroke.g(),
                stroke.i(),
                stroke.j(),
                stroke.f(),
                stroke.d());

        this.layer = layer;
        name = stroke.h();
        hidden = stroke.k();
        colorAnimation = stroke.c().a();
        colorAnimation.addUpdateListener(this);
        layer.i(colorAnimation);
    }

    @Override
    public void addValueCallback(Object property, AnimatedValue callback) {
        super.addValueCallback(property, callback);
        // Properties are matched by identity against the keys in h0_2.
        if (property == h0_2.b) {
            colorAnimation.setValueCallback(callback);
        } else if (property == h0_2.K) {
            // Any previous filter animation is handed to layer.G before it is replaced.
            if (colorFilterAnimation != null) {
                layer.G(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new StaticKeyframeAnimation(callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.i(colorAnimation);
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
        paint.setColor(((ColorAnimation) colorAnimation).getColor());

        // The filter is applied only when a callback has been set.
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter)
                    colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
