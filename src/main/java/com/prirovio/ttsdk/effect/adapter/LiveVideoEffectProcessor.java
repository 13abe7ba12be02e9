package com.prirovio.ttsdk.effect.adapter;

import android.content.Context;

import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;
import com.prirovio.common.env.Env;
import com.prirovio.ttsdk.IVideoProcesser;
import com.prirovio.ttsdk.MonitorLog;
import com.prirovio.ttsdk.effect.core.effect.EffectManager;
import com.prirovio.ttsdk.effect.core.effect.EffectResourceHelper;
import com.prirovio.ttsdk.effect.core.license.EffectLicenseHelper;
import com.ss.avframework.opengl.GLThread;
import com.ss.avframework.utils.ThreadUtils;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Process-wide singleton that runs effect work on its own GL thread and applies queued beauty,
 * filter and sticker changes per frame.
 */
public class LiveVideoEffectProcessor implements VideoEffectHandler, IVideoProcesser.Processer {
    private static LiveVideoEffectProcessor sVideoEffectProcessor = null;

    private EffectLicenseHelper mLicenseHelper = null;

    /**
     * A second create returns the existing instance and ignores the new provider until destroy()
     * has run.
     */
    public static synchronized LiveVideoEffectProcessor create(LiveEffectResourceProvider resourceProvider) {
        if (sVideoEffectProcessor == null) {
            sVideoEffectProcessor = new LiveVideoEffectProcessor(resourceProvider);
        }
        return sVideoEffectProcessor;
    }

    public static synchronized void destroy() {
        if (sVideoEffectProcessor != null) {
            sVideoEffectProcessor.release();
            sVideoEffectProcessor = null;
        }
    }

    /**
     * Not synchronized; returns null before create() and after destroy().
     */
    public static LiveVideoEffectProcessor getInstance() {
        return sVideoEffectProcessor;
    }

    private LiveVideoEffectProcessor(LiveEffectResourceProvider resourceProvider) {
        mEffectResourceProvider = resourceProvider;

        mGLThread = new GLThread("VideoEffectMgrThread");
        mGLThread.start();
        // 效果模块数据处理初始化
        ThreadUtils.invokeAtFrontUninterruptibly(mGLThread.getHandler(), new Runnable() {
            @Override
            public void run() {
                createEffectProcesserOnGlThread();
            }
        });
    }

    private void createEffectProcesserOnGlThread() {
        Context context = Env.getApplicationContext();
        mLicenseHelper = new EffectLicenseHelper(context, mEffectResourceProvider);
        mEffectManager = new EffectManager(context, new EffectResourceHelper(mEffectResourceProvider), mLicenseHelper);
        int ret = mEffectManager.init();
        // Both helpers are cleared on failure, so valid() stays false and every process() returns
        // false while the GL thread keeps running.
        if (ret != 0) {
            MonitorLog.e("init failed.");
            mEffectManager = null;
            mLicenseHelper = null;
            return;
        }
    }

    private boolean mNeedClearBeauty = false;

    private String mFilterPath = null;
    private float mFilterIntensity = 0.0f;
    private boolean mNeedUpdateBeauty;

    private String mBeautyPath = null;
    private String mBeautyKey = null;
    private float mBeautyIntensity = 0.0f;

    private EffectManager mEffectManager = null;
    private String mStickerPath = null;
    private boolean mNeedUpdateSticker;

    /**
     * Only used to log size changes; processing itself uses the sizes passed per frame.
     */
    private int mWidth = 720;
    private int mHeight = 1280;

    /**
     * Pending beauty updates, guarded by this. Items are equal by node and key only.
     */
    private Set<SavedComposerItem> mSavedComposerNodes = new HashSet<>();
    private LiveEffectResourceProvider mEffectResourceProvider;

    private boolean mNeedUpdateFilter = false;
    private GLThread mGLThread;

    @Override
    public void setBeauty(String path, String key, float intensity) {
        // Ignored only when both are null; one null field is still queued.
        if (path == null && key == null) {
            return;
        }

        synchronized (this) {
            SavedComposerItem item = new SavedComposerItem(path, key, intensity);
            // Remove before add: equals ignores intensity, so add alone would keep the old entry.
            // Setting node A/key k to 0.3 then 0.7 leaves only 0.7 queued.
            if (mSavedComposerNodes.contains(item))
                mSavedComposerNodes.remove(item);
            mSavedComposerNodes.add(item);
        }
    }

    @Override
    public void clearBeauty() {
        // Flags only record the request; process() applies it on the next frame.
        synchronized (this) {
            mSavedComposerNodes.clear();
            mNeedClearBeauty = true;
        }
    }

    @Override
    public void setFilter(String path, float intensity) {
        mFilterPath = path;
        mFilterIntensity = intensity;
        mNeedUpdateFilter = true;
    }

    @Override
    public void setSticker(String path) {
        mNeedUpdateSticker = true;
        mStickerPath = path;
    }

    private synchronized void updateFilter(String path, float intensity) {
        // Cleared first, so a setFilter arriving after this point is applied on the next frame.
        mNeedUpdateFilter = false;
        if (!valid()) {
            return;
        }
        mEffectManager.setFilter(path);
        mEffectManager.updateFilterIntensity(intensity);
    }

    /**
     * Caller holds the lock. Clearing afterwards means each queued item is applied once.
     */
    private void updateBeautyLocked(Set<SavedComposerItem> beautyNodes) {
        for (SavedComposerItem item : beautyNodes) {
            mEffectManager.appendComposeNodes(new String[]{item.node});
            mEffectManager.updateComposerNodeIntensity(item.node, item.key, item.intensity);
        }

        beautyNodes.clear();
    }

    private synchronized void clearAllBeauty() {
        mNeedClearBeauty = false;
        if (!valid()) {
            return;
        }
        mEffectManager.setComposeNodes(new String[]{});
    }

    private synchronized void updateSticker(String path) {
        mNeedUpdateSticker = false;
        if (!valid()) {
            return;
        }
        mEffectManager.setSticker(path);
    }

    public boolean valid() {
        return mEffectManager != null;
    }

    @Override
    public boolean process(int inputTexture, float[] inputMatrix, int inOutWidth, int inOutHeight, int outputTexture, float[] outputMatrix, long timeStamp) {
        // Size is tracked even when the manager is invalid.
        if (mWidth != inOutWidth || mHeight != inOutHeight) {
            MonitorLog.i("Effect input size change " + mWidth + "x" + mHeight + " -> " + inOutWidth + "x" + inOutHeight);
            mWidth = inOutWidth;
            mHeight = inOutHeight;
        }
        if (!valid()) {
            return false;
        }

        if (mNeedUpdateFilter) {
            updateFilter(mFilterPath, mFilterIntensity);
        }

        synchronized (this) {
            // Runs before beauty nodes are appended, so nodes set after a clearBeauty survive it.
            if (mNeedClearBeauty) {
                clearAllBeauty();
            }
            if (!mSavedComposerNodes.isEmpty() && valid()) {
                updateBeautyLocked(mSavedComposerNodes);
            }
        }

        if (mNeedUpdateSticker) {
            updateSticker(mStickerPath);
        }

        synchronized (this) {
            EffectManager effectManager = mEffectManager;
            // Rotation is fixed at 0, and input and output share one width and height.
            return null != effectManager && effectManager.process(inputTexture, outputTexture, inOutWidth, inOutHeight, EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0, timeStamp);
        }
    }

    /**
     * Destroys the effect manager on its own GL thread before that thread quits.
     */
    private synchronized void release() {
        if (mGLThread != null) {
            ThreadUtils.invokeAtFrontUninterruptibly(mGLThread.getHandler(), new Runnable() {
                @Override
                public void run() {
                    if (mEffectManager != null) {
                        mEffectManager.destroy();
                        mEffectManager = null;
                    }
                }
            });

            mGLThread.quit();
            mGLThread = null;
        }
    }

    private static class SavedComposerItem {
        /**
         * intensity is deliberately left out of equals and hashCode.
         */
        SavedComposerItem(String n, String k, float i) {
            node = n;
            key = k;
            intensity = i;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            SavedComposerItem that = (SavedComposerItem) o;
            return Objects.equals(node, that.node) &&
                    Objects.equals(key, that.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(node, key);
        }

        String node;
        String key;
        float intensity;
    }

    /**
     * Does nothing if initialization failed or has not yet run.
     */
    public void updateLicensePath() {
        EffectLicenseHelper licenseHelper = mLicenseHelper;
        if (licenseHelper != null) {
            licenseHelper.updateLicensePath();
        }
    }
}
