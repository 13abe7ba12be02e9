// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer): not the real library. An ImageView
// that holds the animation's drawable but plays nothing: a finite play ends at once (onFinished),
// an endless one (loops 0) runs until stopAnimation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {

    private int loops;
    private boolean clearsAfterStop = true;
    private double durationScale = 1.0;
    private boolean animating;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public int getLoops() {
        return loops;
    }

    /** Looping means loops 0 (endless); not looping plays once. */
    public void setLooping(boolean looping) {
        this.loops = looping ? 0 : 1;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setDurationScale(double durationScale) {
        this.durationScale = durationScale;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        animating = true;
        if (loops > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (animating) {
                        stopAnimation();
                    }
                }
            });
        }
    }

    public void startFrameLoop(int from, int to) {
        stepToFrame(from, false);
        startAnimation();
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (getDrawable() instanceof SVGADrawable) {
            ((SVGADrawable) getDrawable()).setCurrentFrame(frame);
        }
        if (callback != null) {
            callback.onStep(frame, 0.0);
        }
        if (andPlay) {
            startAnimation();
        }
    }

    /** Stops and drops the drawable, as when the view is recycled. */
    public void clear() {
        stopAnimation(true);
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        boolean wasAnimating = animating;
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
        if (wasAnimating && callback != null) {
            callback.onFinished();
        }
    }
}
