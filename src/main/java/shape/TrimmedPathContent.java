package shape;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.animation.content.ShapeModifierContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a shape path with SIMULTANEOUSLY trims from other contents applied, and caches the
 * result until an animated value changes.
 */
public class TrimmedPathContent
        implements PathContent, BaseKeyframeAnimation.AnimationListener {
    private final Path path;
    private final PathMerger pathMerger;
    private final String name;
    private final boolean hidden;
    /**
     * True while path holds a current result; getPath rebuilds the path whenever this is false.
     */
    private boolean dirty;
    private final LottieDrawable drawable;
    private final ShapeKeyframeAnimation pathProvider;

    public TrimmedPathContent(
            LottieDrawable drawable,
            BaseLayer layer,
            ShapePath trimPath) {
        path = new Path();
        pathMerger = new PathMerger();
        name = trimPath.getName();
        hidden = trimPath.isHidden();
        this.drawable = drawable;
        pathProvider = trimPath.getShapePath().createAnimation();
        layer.addAnimation(pathProvider);
        pathProvider.addUpdateListener(this);
    }

    /**
     * Clearing the flag makes the next getPath rebuild, and the drawable is asked to redraw.
     */
    private void invalidateCache() {
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        invalidateCache();
    }

    @Override
    public void setContents(List inputContents, List i) {
        List<ShapeModifierContent> pathContents = null;
        for (int j = 0; j < inputContents.size(); j++) {
            Object content = inputContents.get(j);
            if (content instanceof TrimPathModifier) {
                TrimPathModifier trimPath = (TrimPathModifier) content;
                // Only SIMULTANEOUSLY trims are merged and listened to here; other trim types are
                // ignored by this content.
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    pathMerger.addTrimPath(trimPath);
                    trimPath.addListener(this);
                }
            } else if (content instanceof ShapeModifierContent) {
                if (pathContents == null) {
                    pathContents = new ArrayList<>();
                }
                pathContents.add((ShapeModifierContent) content);
            }
        }

        // pathContents stays null when inputContents holds no ShapeContent.
        pathProvider.setShapeModifiers(pathContents);
    }

    @Override
    public Path getPath() {
        if (dirty) {
            return path;
        }

        path.reset();

        // A hidden shape caches an empty path.
        if (hidden) {
            dirty = true;
            return path;
        }

        Path value = pathProvider.getValue();
        // A null value leaves dirty false, so the next call tries again instead of caching an
        // empty path.
        if (value == null) {
            return path;
        }

        path.set(value);
        // Set after path.set, which copies the source's fill type along with its contour.
        path.setFillType(Path.FillType.EVEN_ODD);
        pathMerger.applyTo(path);

        dirty = true;
        return path;
    }
}
