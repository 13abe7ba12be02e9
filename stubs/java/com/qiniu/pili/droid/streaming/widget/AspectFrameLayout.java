/* Stand-in for Qiniu's push SDK (PLDroidMediaStreaming, com.qiniu.pili.droid.streaming): not the real SDK; only the members the app's code uses. */
package com.qiniu.pili.droid.streaming.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame that holds the camera preview; it keeps how the preview should fill it. */
public class AspectFrameLayout extends FrameLayout {
    public enum SHOW_MODE {
        FULL,
        REAL
    }

    private SHOW_MODE showMode = SHOW_MODE.FULL;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored; the SDK's frame re-measures to the preview per mode.
     */
    public void setShowMode(SHOW_MODE mode) {
        showMode = mode;
    }
}
