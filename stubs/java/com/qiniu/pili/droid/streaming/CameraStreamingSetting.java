/* Stand-in for Qiniu's push SDK (PLDroidMediaStreaming, com.qiniu.pili.droid.streaming): not the real SDK; only the members the app's code uses. */
package com.qiniu.pili.droid.streaming;

/**
 * The camera choices of a push. There is no camera here: it keeps what it is told, and the
 * preview size (picked from the camera's sizes by the real SDK) stays 0 by 0.
 */
public class CameraStreamingSetting {
    /** In the order of android.hardware.Camera's facing numbers: back 0, front 1. */
    public enum CAMERA_FACING_ID {
        CAMERA_FACING_BACK,
        CAMERA_FACING_FRONT
    }

    public enum VIDEO_FILTER_TYPE {
        VIDEO_FILTER_NONE,
        VIDEO_FILTER_BEAUTY
    }

    public enum PREVIEW_SIZE_LEVEL {
        SMALL,
        MEDIUM,
        LARGE
    }

    public enum PREVIEW_SIZE_RATIO {
        RATIO_4_3,
        RATIO_16_9
    }

    /** The SDK's own beauty levels, each 0..1. */
    public static class FaceBeautySetting {
        public float beautyLevel;
        public float whiten;
        public float redden;

        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
            this.beautyLevel = beautyLevel;
            this.whiten = whiten;
            this.redden = redden;
        }
    }

    private int cameraId = 0;
    private boolean continuousFocus;
    private boolean builtInFaceBeauty;
    private FaceBeautySetting faceBeautySetting;
    private VIDEO_FILTER_TYPE videoFilter = VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE;
    private PREVIEW_SIZE_LEVEL sizeLevel = PREVIEW_SIZE_LEVEL.MEDIUM;
    private PREVIEW_SIZE_RATIO sizeRatio = PREVIEW_SIZE_RATIO.RATIO_16_9;

    public CameraStreamingSetting setCameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public CAMERA_FACING_ID getCameraFacingId() {
        return cameraId == 1 ? CAMERA_FACING_ID.CAMERA_FACING_FRONT : CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        continuousFocus = enabled;
        return this;
    }

    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean enabled) {
        builtInFaceBeauty = enabled;
        return this;
    }

    public CameraStreamingSetting setFaceBeautySetting(FaceBeautySetting setting) {
        faceBeautySetting = setting;
        return this;
    }

    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE type) {
        videoFilter = type;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        sizeLevel = level;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        sizeRatio = ratio;
        return this;
    }

    public int getCameraPreviewWidth() {
        return 0;
    }

    public int getCameraPreviewHeight() {
        return 0;
    }
}
