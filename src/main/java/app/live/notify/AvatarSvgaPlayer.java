package app.live.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.http.HttpResponseCache;
import android.text.TextPaint;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privofen.android.activity.live.room.helper.entity.ActivityAnimationDataEntity;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.navigation.GiftDownloadHelper;

/**
 * Plays one SVGA animation into a given view, with up to two text layers ("username_text",
 * "username_text2") and two circular photos ("userphoto_circle", "userphoto_circle2"). It can also
 * hop between frame segments queued through addFrameEntity.
 */
public class AvatarSvgaPlayer {

    public interface OnFinishListener {
        void onFinished();
    }

    private String avatarUrl;
    private String photoUrl;
    private String textLine1;
    private String textLine2;
    private String textColor1;
    private String textColor2;

    private boolean firstPhotoReady;
    private boolean secondPhotoReady;
    private boolean dualPhoto;
    private String cacheKey = "";
    private boolean animating = false;
    private boolean running = false;
    private final List frameEntities = new ArrayList();
    private final SVGAImageView svgaView;
    private final SVGAParser parser;
    private final Context context;
    private String assetName;
    private OnFinishListener finishListener;
    private int lastFrame;
    private boolean loopForever;
    private int retryCount = 0;

    /**
     * Shared parse callback for every source. Without any photo URL or text the plain video is
     * shown right away; otherwise bindDynamicContent fills the layers and shows it, after the photo
     * loads when a photo URL is set.
     */
    private final SVGAParser.ParseCompletion parseCallback = new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
            if (StringUtils.isEmpty(getAvatarUrl()) && StringUtils.isEmpty(getPhotoUrl())
                    && StringUtils.isEmpty(getTextLine1()) && StringUtils.isEmpty(getTextLine2())) {
                showDrawable(new SVGADrawable(svgaVideoEntity));
            } else {
                bindDynamicContent(svgaVideoEntity);
            }
        }

        @Override
        public void onError() {
            running = false;
            // Post-increment, so the check sees 0, 1, 2 and 3 before it is exceeded. That gives up
            // to four retries through play() before onLoadError, and the counter is never reset. A
            // retry always runs with clearWhenStop true.
            if (retryCount++ > 2) {
                onLoadError();
            } else {
                play(loopForever);
            }
        }
    };

    public AvatarSvgaPlayer(Context context, SVGAImageView targetView) {
        this.context = context;
        this.svgaView = targetView;
        try {
            // Caches HTTP responses for decodeFromURL under files/http, capped at 128 MiB
            // (134,217,728 bytes). Install failures are only logged, so playback still works
            // without the cache.
            HttpResponseCache.install(new File(context.getFilesDir(), "http"), 128L * 1024L * 1024L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.parser = new SVGAParser(context);
    }

    /**
     * Fills text and photo layers, then shows the drawable once the photos it waits for have
     * arrived. With no text set, an empty layer key is simply not replaced. With neither URL set,
     * the text layers are shown at once.
     */
    private void bindDynamicContent(SVGAVideoEntity video) {
        if (context == null) {
            return;
        }

        final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        // Both photos are decoded at 68 dp square. On a density of 3 this is 204x204 px.
        int size = DisplayUtil.dpToPx(context, 68);

        if (!StringUtils.isEmpty(getTextLine1())) {
            TextPaint paint = new TextPaint();
            if (!StringUtils.isEmpty(getTextColor1())) {
                // Color.parseColor throws IllegalArgumentException on a malformed string such as
                // "red1". That would escape the parse callback.
                paint.setColor(Color.parseColor(getTextColor1()));
            }
            // Raw pixel size, not scaled by density.
            paint.setTextSize(16.0f);
            paint.setTextAlign(Paint.Align.CENTER);
            dynamicEntity.setDynamicText(getTextLine1(), paint, "username_text");
        }

        if (!StringUtils.isEmpty(getTextLine2())) {
            TextPaint paint = new TextPaint();
            if (!StringUtils.isEmpty(getTextColor2())) {
                paint.setColor(Color.parseColor(getTextColor2()));
            }
            paint.setTextSize(16.0f);
            paint.setTextAlign(Paint.Align.CENTER);
            dynamicEntity.setDynamicText(getTextLine2(), paint, "username_text2");
        }

        if (StringUtils.isEmpty(getAvatarUrl()) && StringUtils.isEmpty(getPhotoUrl())) {
            showDrawable(new SVGADrawable(video, dynamicEntity));
        }

        if (!StringUtils.isEmpty(getAvatarUrl())) {
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(getAvatarUrl())
                    .circleCrop()
                    .dontAnimate()
                    .override(size, size)
                    .into(new CustomTarget() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            onResourceReady((Bitmap) resource, transition);
                        }

                        // The photoReady flags are instance fields and are never reset. A later
                        // play() with both URLs may therefore show after only one photo arrives.
                        public void onResourceReady(Bitmap bitmap, Transition transition) {
                            dynamicEntity.setDynamicImage(bitmap, "userphoto_circle");
                            // Show only once both photos are in, when a second one is expected
                            if (StringUtils.isEmpty(getPhotoUrl()) || secondPhotoReady) {
                                showDrawable(new SVGADrawable(video, dynamicEntity));
                            } else {
                                firstPhotoReady = true;
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            showDrawable(new SVGADrawable(video, dynamicEntity));
                        }
                    });
        }

        if (!StringUtils.isEmpty(getPhotoUrl())) {
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(getPhotoUrl())
                    .circleCrop()
                    .dontAnimate()
                    .override(size, size)
                    .into(new CustomTarget() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            onResourceReady((Bitmap) resource, transition);
                        }

                        public void onResourceReady(Bitmap bitmap, Transition transition) {
                            dynamicEntity.setDynamicImage(bitmap, "userphoto_circle2");
                            // Mirrors the first photo's rule: this photo shows immediately unless
                            // the avatar is expected and has not arrived yet.
                            if (StringUtils.isEmpty(getAvatarUrl()) || firstPhotoReady) {
                                showDrawable(new SVGADrawable(video, dynamicEntity));
                            } else {
                                secondPhotoReady = true;
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            showDrawable(new SVGADrawable(video, dynamicEntity));
                        }
                    });
        }
    }

    /**
     * In segment mode, a freshly loaded drawable jumps to the head segment's start frame and plays
     * from there. Otherwise the animation starts from the beginning.
     */
    private void showDrawable(SVGADrawable drawable) {
        if (svgaView == null) {
            return;
        }
        svgaView.setImageDrawable(drawable);
        if (animating) {
            // Requires at least one queued segment. animating is only true after addFrameEntity,
            // and stop() clears the list and turns animating off. Calling this with an
            // empty list would throw IndexOutOfBoundsException.
            ActivityAnimationDataEntity data = (ActivityAnimationDataEntity) frameEntities.get(0);
            if (data != null) {
                svgaView.stepToFrame(data.getCurrentFrom(), true);
            }
        } else {
            svgaView.startAnimation();
        }
    }

    private File cachedFile() {
        if (context == null) {
            return null;
        }
        // The file name is the decimal String.hashCode of the URL, so two URLs with equal hashes
        // share one file. The same name is used as the parser's cache key at
        // decodeFromInputStream.
        File f = new File(context.getFilesDir(), String.valueOf(cacheKey.hashCode()));
        return f.exists() ? f : null;
    }

    public AvatarSvgaPlayer setCacheKey(String key) {
        this.cacheKey = key;
        return this;
    }

    public void setSpeed(float scale) {
        svgaView.setDurationScale(scale);
    }

    public void setDualPhoto(boolean dual) {
        this.dualPhoto = dual;
    }

    public void addFrameEntity(int currentFrom, int currentTo, int nextFrom, int nextTo, int totalFrames) {
        ActivityAnimationDataEntity entity = new ActivityAnimationDataEntity(currentFrom, currentTo, nextFrom, nextTo, totalFrames);
        // Once two or more segments are queued, a segment ending past the previous end drops the
        // whole queue. Example: queue ends at 40, new segment ends at 80, so the queue restarts
        // with only the new one. With zero or one entry, segments always append.
        if (frameEntities.size() > 1 && currentTo > lastFrame) {
            frameEntities.clear();
        }
        frameEntities.add(entity);
        animating = true;
        lastFrame = currentTo;
    }

    public void setFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    public void setAvatarUrl(String url) {
        this.avatarUrl = url;
    }

    public void setPhotoUrl(String url) {
        this.photoUrl = url;
    }

    public void setTextLine1(String text) {
        this.textLine1 = text;
    }

    public void setTextLine2(String text) {
        this.textLine2 = text;
    }

    public void setTextColor1(String color) {
        this.textColor1 = color;
    }

    public void setTextColor2(String color) {
        this.textColor2 = color;
    }

    /**
     * Loops forever when loop is true and plays once otherwise. The view is cleared after stop.
     */
    public void play(boolean loop) {
        playAnimation(loop, true);
    }

    public void playAnimation(boolean loop, boolean clearWhenStop) {
        if (context == null) {
            return;
        }

        loopForever = loop;
        running = true;

        // Sources are tried in order: a bundled asset, then the downloaded file, then the URL
        // itself. The URL path also starts a background download, so the next play finds the file.
        if (!StringUtils.isEmpty(assetName)) {
            parser.decodeFromAssets(assetName, parseCallback);
        } else {
            File cached = cachedFile();
            if (cached == null) {
                try {
                    // A malformed URL only logs the error, and parseCallback is not called. No
                    // retry happens on this path.
                    parser.decodeFromURL(new URL(cacheKey), parseCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GiftDownloadHelper.getInstance().downloadFileWithCallback(AppPreferences.getInstance().getContext(), null, cacheKey);
            } else {
                try {
                    parser.decodeFromInputStream(new FileInputStream(cached), String.valueOf(cacheKey.hashCode()), parseCallback, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        svgaView.setVisibility(View.VISIBLE);
        // In SVGA, 0 loops means endless.
        svgaView.setLoops(loop ? 0 : 1);
        svgaView.setClearsAfterStop(clearWhenStop);
        // A new callback replaces any earlier one on every play, including retries.
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // In segment mode, the finish of a pass is ignored. The end of segment mode is
                // signalled from onStep through stop().
                if (!animating) {
                    running = false;
                    notifyFinished();
                }
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
                // Frame 0 is skipped so the stepToFrame jumps below cannot act on the reset frame
                // at the start of a loop.
                if (!animating || frame <= 0) {
                    return;
                }
                // With dual photos in segment mode, the view is hidden for every step after frame
                // 0. Segment handling does not run.
                if (dualPhoto) {
                    svgaView.setVisibility(View.INVISIBLE);
                    return;
                }
                svgaView.setVisibility(View.VISIBLE);
                ActivityAnimationDataEntity entity = (ActivityAnimationDataEntity) frameEntities.get(0);
                if (entity == null) {
                    return;
                }
                // A total of -1 means no frame limit; percentage 1.0 still ends the run. stop()
                // both notifies the listener and clears the queue.
                if ((entity.getTotalFrames() != -1 && frame >= entity.getTotalFrames()) || percentage == 1.0) {
                    lastFrame = 0;
                    animating = false;
                    stop();
                    return;
                }

                // Loop within the current segment, or jump to the next queued one when its end is reached
                boolean hasNext = entity.getNextFrom() != -1;
                if (hasNext && frame >= entity.getNextTo()) {
                    // With more segments queued, the head is dropped and play moves to the next
                    // segment's start. Otherwise the current entity loops over its next range.
                    if (frameEntities.size() > 1) {
                        frameEntities.remove(entity);
                        ActivityAnimationDataEntity nextEntity = (ActivityAnimationDataEntity) frameEntities.get(0);
                        svgaView.stepToFrame(nextEntity.getCurrentFrom(), true);
                    } else {
                        svgaView.stepToFrame(entity.getNextFrom(), true);
                    }
                    return;
                }

                // With no next range, the current range loops. Example: from 10 to 30, frame 30
                // steps back to 10, unless a later segment is queued.
                if (!hasNext && frame >= entity.getCurrentTo()) {
                    if (frameEntities.size() > 1) {
                        frameEntities.remove(entity);
                        entity = (ActivityAnimationDataEntity) frameEntities.get(0);
                    }
                    svgaView.stepToFrame(entity.getCurrentFrom(), true);
                }
            }
        });
    }

    /**
     * Always notifies the listener, even when nothing is playing. The queue is emptied here, and
     * animating is turned off.
     */
    public void stop() {
        running = false;
        animating = false;
        svgaView.stopAnimation();
        notifyFinished();
        if (!frameEntities.isEmpty()) {
            frameEntities.clear();
        }
    }

    /**
     * Called after the retries in parseCallback run out. It does nothing here, so the view just
     * stays as it was.
     */
    public void onLoadError() {
    }

    public void notifyFinished() {
        if (finishListener != null) {
            finishListener.onFinished();
        }
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTextLine1() {
        return textLine1;
    }

    public String getTextLine2() {
        return textLine2;
    }

    public String getTextColor1() {
        return textColor1;
    }

    public String getTextColor2() {
        return textColor2;
    }

    public boolean isRunning() {
        return running;
    }
}
