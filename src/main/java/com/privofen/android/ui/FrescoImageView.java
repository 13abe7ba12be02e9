package com.privofen.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.privofen.android.R;

import java.util.Locale;

import Styleables.FrescoImageViewStyleable;

/**
 * Image view that collects hierarchy and request options through chained setters and applies them
 * only when applyHierarchy or one of the load methods runs, so setters alone change nothing on
 * screen.
 */
public class FrescoImageView extends SimpleDraweeView implements ControllerListener<ImageInfo> {
    private GenericDraweeHierarchyBuilder hierarchyBuilder;
    private final RoundingParams roundingParams = new RoundingParams();
    private Drawable pressedStateOverlay, backgroundImage;
    private Drawable placeholderImage, failureImage, retryImage;
    private float cornersRadius, topRightRadius, topLeftRadius, bottomRightRadius, bottomLeftRadius;
    private boolean roundAsCircle;
    private Object source;
    private ResizeOptions resizeOptions;
    private ScalingUtils.ScaleType actualScaleType;
    private boolean square;
    private int fadeDuration;
    private boolean tapToRetryEnabled;
    /**
     * Shared by every instance and created once from the application context in init, so it does
     * not hold on to an activity; BlurPostprocessor reads it through getRenderScript.
     */
    private static RenderScript renderScript;
    private float blurRadius;

    /**
     * Blurs a copy shrunk by the sampling factor and scales the result back up, which makes the
     * blur cheaper and wider than blurring at full size.
     */
    private static class BlurPostprocessor extends BasePostprocessor {
        private final float radius;
        private final int sampling;

        private BlurPostprocessor(float radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;
        }

        private void blurBitmap(Bitmap bitmap, float radius) {
            // Two allocations alternate as input and output, so each pass blurs the previous
            // result.
            final Allocation allocation = Allocation.createFromBitmap(getRenderScript(), bitmap);
            final Allocation output = Allocation.createTyped(getRenderScript(), allocation.getType());
            final ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(getRenderScript(), allocation.getElement());
            blur.setInput(allocation);
            blur.setRadius(radius);
            Allocation in = allocation;
            Allocation out = output;
            // repeated passes strengthen the blur
            for (int i = 0; i < 10; i++) {
                blur.setInput(in);
                blur.forEach(out);
                final Allocation swap = in;
                in = out;
                out = swap;
            }
            // The blurred pixels exist only in the allocations until this copy; destroying first
            // would lose them.
            in.copyTo(bitmap);

            allocation.destroy();
            output.destroy();
            blur.destroy();
        }

        @Override
        public String getName() {
            return this.getClass().getSimpleName();
        }

        @Override
        public CacheKey getPostprocessorCacheKey() {
            // The cache key holds both radius and sampling, so results with different settings are
            // cached apart. Locale.US keeps the decimal point stable, e.g. "radius=10.000000
            // sampling=2".
            final String key = String.format(Locale.US, "radius=%f sampling=%d", radius, sampling);
            return new SimpleCacheKey(key);
        }

        @Override
        public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
            // blur a downsampled copy, then scale it back up to the destination size
            Bitmap blurSbm = Bitmap.createBitmap(sourceBitmap.getWidth() / sampling, sourceBitmap.getHeight() / sampling,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(blurSbm);
            // Scaling the canvas by 1/sampling draws the whole source into the smaller bitmap.
            canvas.scale(1f / (float) sampling, 1f / (float) sampling);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawBitmap(sourceBitmap, 0, 0, paint);
            blurBitmap(blurSbm, radius);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(blurSbm, destBitmap.getWidth(), destBitmap.getHeight(), true);
            // The small bitmap is recycled once the scaled copy exists; only scaledBitmap is
            // handed on.
            blurSbm.recycle();
            super.process(destBitmap, scaledBitmap);
        }
    }

    public FrescoImageView(Context context) {
        super(context);
        init(context, null);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    static RenderScript getRenderScript() {
        return renderScript;
    }

    /**
     * Reads the square flag from index 0 of the styleable, then sets the default placeholder,
     * failure image and blur radius. The RenderScript null check means only the first view to be
     * built creates it.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray styleParams = context.getTheme().obtainStyledAttributes(attrs, FrescoImageViewStyleable.ATTRS, 0, 0);
            try {
                square = styleParams.getBoolean(0, false);
            } finally {
                styleParams.recycle();
            }
        }
        hierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
        setPlaceholderImage(getResources().getDrawable(R.color.transparent));
        setFailureImage(getResources().getDrawable(R.color.white));
        setBlurRadius(10f);
        if (renderScript == null) {
            renderScript = RenderScript.create(context.getApplicationContext());
        }
    }

    /**
     * Writes into one shared RoundingParams instance, so values set by earlier calls stay in
     * place. Per-corner radii, when any is nonzero, override the uniform radius set before them.
     */
    private RoundingParams getRoundingParams() {
        if (cornersRadius != 0f) {
            roundingParams.setCornersRadius(cornersRadius);
        }
        if (topRightRadius != 0 || topLeftRadius != 0 || bottomRightRadius != 0 || bottomLeftRadius != 0) {
            roundingParams.setCornersRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        }

        if (roundAsCircle) {
            roundingParams.setRoundAsCircle(true);
        }

        return roundingParams;
    }

    /**
     * Fade duration and pressed overlay go on the builder; the other options are set on the built
     * hierarchy. Null or zero options leave the builder defaults as they are.
     */
    private GenericDraweeHierarchy getGenericDraweeHierarchy() {

        hierarchyBuilder.setFadeDuration(fadeDuration);

        if (pressedStateOverlay != null) {
            hierarchyBuilder.setPressedStateOverlay(pressedStateOverlay);
        }

        GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();

        if (placeholderImage != null) {
            hierarchy.setPlaceholderImage(placeholderImage);
        }
        if (failureImage != null) {
            hierarchy.setFailureImage(failureImage);
        }
        if (retryImage != null) {
            hierarchy.setRetryImage(retryImage);
        }
        if (actualScaleType != null) {
            hierarchy.setActualImageScaleType(actualScaleType);
        }

        // Rounding is applied only when some radius is nonzero or circle mode is on; otherwise the
        // hierarchy stays unrounded.
        if (cornersRadius != 0f || topRightRadius != 0f || topLeftRadius != 0f || bottomRightRadius != 0f || bottomLeftRadius != 0f || roundAsCircle) {
            hierarchy.setRoundingParams(getRoundingParams());
        }
        if (backgroundImage != null) {
            hierarchy.setBackgroundImage(backgroundImage);
        }

        return hierarchy;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }

    @Override
    public void onRelease(String id) {
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
    }

    public FrescoImageView setBlurRadius(float radius) {
        blurRadius = radius;
        return this;
    }

    public FrescoImageView setPlaceholderImage(Drawable placeholderImage) {
        this.placeholderImage = placeholderImage;
        return this;
    }

    public FrescoImageView setFailureImage(Drawable failureImage) {
        this.failureImage = failureImage;
        return this;
    }

    public FrescoImageView setActualImageScaleType(ScalingUtils.ScaleType actualScaleType) {
        this.actualScaleType = actualScaleType;
        return this;
    }

    public FrescoImageView setResizeOptions(int width, int height) {
        resizeOptions = new ResizeOptions(width, height);
        return this;
    }

    public FrescoImageView setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }

    public FrescoImageView setRoundingRadius(float radius) {
        cornersRadius = radius;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In square mode the view takes the smaller of the two given sizes, or the nonzero one
        // when the other is 0. When both are 0 it measures normally and then squares to the
        // smaller result.
        if (!square) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int dimensionSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(dimensionSize, dimensionSize);
            return;
        }

        int size;
        if (width == 0 || height == 0) {
            size = Math.max(width, height);
        } else {
            size = Math.min(width, height);
        }
        int dimensionSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(dimensionSpec, dimensionSpec);
    }

    /**
     * The order of the arguments here differs from the order passed to setCornersRadii on
     * RoundingParams; getRoundingParams maps them.
     */
    public FrescoImageView setCornersRadii(float topRightRadius, float topLeftRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.topRightRadius = topRightRadius;
        this.topLeftRadius = topLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        return this;
    }

    public FrescoImageView setPressedStateOverlayResource(int resourceId) {
        pressedStateOverlay = getResources().getDrawable(resourceId);
        return this;
    }

    public FrescoImageView setSourceResourceId(int resourceId) {
        source = resourceId;
        return this;
    }

    public FrescoImageView setUri(Uri uri) {
        source = uri;
        return this;
    }

    public FrescoImageView setUriString(String uri) {
        source = uri;
        return this;
    }

    public void applyHierarchy() {
        setHierarchy(getGenericDraweeHierarchy());
    }

    /**
     * Does nothing without a source. A String source is replaced by its parsed Uri. An Integer
     * resource id source is turned into its resource URI.
     */
    public void loadBlurredImage() {
        if (source == null) return;
        if (source instanceof String) {
            source = Uri.parse((String) source);
        }
        applyHierarchy();
        // Sampling 2 blurs at half width and half height.
        final BasePostprocessor postprocessor = new BlurPostprocessor(blurRadius, 2);
        final ImageRequestBuilder srb = ImageRequestBuilder
                .newBuilderWithSource(source instanceof Integer
                        ? ImageRequestBuilder.newBuilderWithResourceId((Integer) source).build().getSourceUri()
                        : (Uri) source)
                .setPostprocessor(postprocessor);
        if (resizeOptions != null) {
            srb.setResizeOptions(resizeOptions);
        }
        final AbstractDraweeController dc = Fresco.newDraweeControllerBuilder()
                .setControllerListener(this)
                .setTapToRetryEnabled(tapToRetryEnabled)
                .setImageRequest(srb.build())
                .setOldController(getController())
                .build();
        setController(dc);
    }

    /**
     * Does nothing without a source. String and Uri sources build an explicit request only when
     * resize options are set; otherwise the plain URI setter is used. A resource id skips the
     * controller and is set directly.
     */
    public void loadImage() {
        if (source == null) return;
        applyHierarchy();
        PipelineDraweeControllerBuilder builder = Fresco.getDraweeControllerBuilderSupplier().get();
        builder.setControllerListener(this);
        ImageRequestBuilder srb = null;
        if (source instanceof String) {
            if (resizeOptions != null) {
                srb = ImageRequestBuilder.newBuilderWithSource(Uri.parse((String) source));
            } else {
                builder.setUri((String) source);
            }
        } else if (source instanceof Uri) {
            if (resizeOptions != null) {
                srb = ImageRequestBuilder.newBuilderWithSource((Uri) source);
            } else {
                builder.setUri((Uri) source);
            }
        } else if (source instanceof Integer) {
            setActualImageResource((Integer) source);
            return;
        }

        if (srb != null && resizeOptions != null) {
            srb.setResizeOptions(resizeOptions);
            builder.setImageRequest(srb.build());
        }
        builder.setTapToRetryEnabled(tapToRetryEnabled);
        builder.setOldController(getController());
        setController(builder.build());
    }

    /**
     * Unlike the other load methods this does not apply the hierarchy. A resource id is turned
     * into its resource URI so it can autoplay like any other source.
     */
    public void loadAnimatedImage() {
        if (source == null) return;
        PipelineDraweeControllerBuilder builder = Fresco.getDraweeControllerBuilderSupplier().get();
        builder.setControllerListener(this);
        if (source instanceof String) {
            builder.setUri((String) source);
        } else if (source instanceof Uri) {
            builder.setUri((Uri) source);
        } else if (source instanceof Integer) {
            builder.setUri(ImageRequestBuilder.newBuilderWithResourceId((Integer) source).build().getSourceUri());
        }
        builder.setAutoPlayAnimations(true).setTapToRetryEnabled(tapToRetryEnabled).setOldController(getController());
        setController(builder.build());
    }

}
