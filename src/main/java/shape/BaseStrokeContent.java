/*
 * Builds a stroke paint plus keyframe animations for opacity, width and dash lengths, registers
 * them with the layer and listens to them, so any value change invalidates the drawable.
 * setContents must run before draw, because it sorts the path contents into groups, each tied to
 * the trim that cuts it. draw takes the current animation values scaled by the parent matrix to
 * set alpha, width and dash. It then combines each group's paths, trims them and strokes the
 * result.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Strokes the paths laid out before it in its group with an animated width, opacity and dash
 * pattern. A trim laid out before the stroke (INDIVIDUALLY) cuts each of the paths after it.
 */
public abstract class BaseStrokeContent implements Content, BaseKeyframeAnimation.AnimationListener {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final LottieDrawable drawable;
    private final BaseLayer layer;
    private final BaseKeyframeAnimation widthAnimation;
    private final BaseKeyframeAnimation opacityAnimation;
    private final List<BaseKeyframeAnimation> dashAnimations = new ArrayList<>();
    private final BaseKeyframeAnimation dashOffsetAnimation;
    /**
     * Reused buffer for the scaled dash lengths, one slot per dash animation, refilled on every
     * draw.
     */
    private final float[] dashValues;

    /** Each group: the paths that follow one trim (or none). */
    private final List<PathGroup> pathGroups = new ArrayList<>();
    /**
     * Scratch path rebuilt for each group on every draw, so drawing allocates no path here.
     */
    private final Path path = new Path();

    private static final class PathGroup {
        final TrimPathModifier trim;
        final List<PathContent> paths = new ArrayList<>();

        PathGroup(TrimPathModifier trim) {
            this.trim = trim;
        }
    }

    BaseStrokeContent(LottieDrawable drawable, BaseLayer layer, Paint.Cap cap, Paint.Join join, float miterLimit,
            AnimatableIntegerValue opacity, AnimatableFloatValue width, List<AnimatableFloatValue> dashPattern,
            AnimatableFloatValue dashOffset) {
        this.drawable = drawable;
        this.layer = layer;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);

        opacityAnimation = opacity.createAnimation();
        widthAnimation = width.createAnimation();
        dashOffsetAnimation = dashOffset == null ? null : dashOffset.createAnimation();
        for (AnimatableFloatValue v : dashPattern) {
            dashAnimations.add(v.createAnimation());
        }
        dashValues = new float[dashPattern.size()];

        // Registering each animation with the layer and listening to it makes every value change
        // call onValueChanged, which redraws.
        layer.addAnimation(opacityAnimation);
        layer.addAnimation(widthAnimation);
        opacityAnimation.addUpdateListener(this);
        widthAnimation.addUpdateListener(this);
        for (BaseKeyframeAnimation a : dashAnimations) {
            layer.addAnimation(a);
            a.addUpdateListener(this);
        }
        if (dashOffsetAnimation != null) {
            layer.addAnimation(dashOffsetAnimation);
            dashOffsetAnimation.addUpdateListener(this);
        }
    }

    public abstract String getName();

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        TrimPathModifier trimBefore = null;
        // Among the INDIVIDUALLY trims before the stroke, the loop keeps overwriting, so the one
        // at the lowest index is kept. The stroke listens to it so that trim changes redraw.
        for (int i = contentsBefore.size() - 1; i >= 0; i--) {
            Object c = contentsBefore.get(i);
            if (c instanceof TrimPathModifier && ((TrimPathModifier) c).getType() == ShapeTrimPath.Type.INDIVIDUALLY) {
                trimBefore = (TrimPathModifier) c;
            }
        }
        if (trimBefore != null) {
            trimBefore.addListener(this);
        }
        PathGroup current = null;
        // The loop walks contentsAfter from the end. A trim closes the current group and opens its
        // own; a path joins the current group, opening one with trimBefore if none is open. For
        // example, [P1, T, P2] gives a group of P2 cut by trimBefore, then a group of P1 cut by T.
        for (int i = contentsAfter.size() - 1; i >= 0; i--) {
            Object c = contentsAfter.get(i);
            if (c instanceof TrimPathModifier && ((TrimPathModifier) c).getType() == ShapeTrimPath.Type.INDIVIDUALLY) {
                if (current != null) {
                    pathGroups.add(current);
                }
                current = new PathGroup((TrimPathModifier) c);
                ((TrimPathModifier) c).addListener(this);
            } else if (c instanceof PathContent) {
                if (current == null) {
                    current = new PathGroup(trimBefore);
                }
                current.paths.add((PathContent) c);
            }
        }
        // The last open group is added only here, after the loop.
        if (current != null) {
            pathGroups.add(current);
        }
    }

    /** Handles the stroke's own properties: width, opacity; others are the subclass's. */
    public void addValueCallback(Object property, LottieValueCallback callback) {
        if (property == LottieProperty.STROKE_WIDTH) {
            widthAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback(callback);
        }
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A matrix that flattens an axis leaves nothing visible, so nothing is drawn.
        if (Utils.hasZeroScaleAxis(parentMatrix)) {
            return;
        }
        int opacity = (Integer) opacityAnimation.getValue();
        // Combines both alphas. parentAlpha 255 and opacity 50 give 0.5 × 255 = 127.5, which
        // truncates to 127. The clamp keeps an out-of-range opacity within 0..255.
        int alpha = (int) ((parentAlpha / 255f * opacity / 100f) * 255);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        float scale = Utils.getScale(parentMatrix);
        paint.setStrokeWidth(((Float) widthAnimation.getValue()) * scale);
        // A zero or negative width after scaling skips the draw, though the alpha set above stays
        // on the paint.
        if (paint.getStrokeWidth() <= 0) {
            return;
        }
        applyDashPattern(scale);

        for (PathGroup group : pathGroups) {
            path.reset();
            // Paths were collected from the end of contentsAfter, so reading each group backwards
            // adds them in their laid-out order, each transformed by parentMatrix.
            for (int j = group.paths.size() - 1; j >= 0; j--) {
                path.addPath(group.paths.get(j).getPath(), parentMatrix);
            }
            if (group.trim != null) {
                PathMerger.applyTrim(path, group.trim);
            }
            canvas.drawPath(path, paint);
        }
    }

    private void applyDashPattern(float scale) {
        if (dashAnimations.isEmpty()) {
            paint.setPathEffect(null);
            return;
        }
        for (int i = 0; i < dashAnimations.size(); i++) {
            float v = ((Float) dashAnimations.get(i).getValue()) * scale;
            // a zero length would draw nothing / divide the pattern badly
            dashValues[i] = Math.max(v, i % 2 == 0 ? 1f : 0.01f);
        }
        float offset = dashOffsetAnimation == null ? 0f : ((Float) dashOffsetAnimation.getValue()) * scale;
        // DashPathEffect needs an even count of lengths, so an odd pattern is repeated once: [4,
        // 2, 1] becomes [4, 2, 1, 4, 2, 1].
        float[] pattern = dashValues.length % 2 == 0 ? dashValues : concat(dashValues);
        paint.setPathEffect(new DashPathEffect(pattern, offset));
    }

    private static float[] concat(float[] values) {
        float[] out = new float[values.length * 2];
        System.arraycopy(values, 0, out, 0, values.length);
        System.arraycopy(values, 0, out, values.length, values.length);
        return out;
    }
}
