package com.ss.avframework.live;

import java.util.HashMap;
import java.util.Map;

// Camera control
public interface VeLiveCameraDevice {
    /**
     * Holds camera settings by string key. Only the integer values are stored.
     */
    class Parameter {
        public static class Range<T> {
            public T min;
            public T max;
            public Range(T min, T max) {
                this.min = min;
                this.max = max;
            }
        };
        private Map<String, Integer> mIntegerMap = new HashMap<>();

        // params
        public static String ZOOM = "zoom";
        public static String WIDTH = "width";
        public static String HEIGHT = "height";
        public static String FPS = "fps";
        public static String CURRENT_ISO = "current_iso";
        public static String FOCUS_MODE = "focus_mode";

        // focus mode
        public static String FOCUS_MODE_AUTO = "auto";

        public Parameter() {
        }

        public int setInt(String key, int value) {
            mIntegerMap.put(key, value);
            return 0;
        }
        public int getInt(String key) {
            // Unboxing a missing key throws NullPointerException. Only keys set through setInt can
            // be read safely.
            return mIntegerMap.get(key);
        }
        /**
         * The value is not stored and 0 is always returned. The same holds for setRange, getFloat
         * and getRange.
         */
        public int setFloat(String key, float value) {
            return 0;
        }
        public float getFloat(String key) {
            return 0.0f;
        }

        public <T> int setRange(String key, Range<T> value) {
            return 0;
        }
        public <T> Range<T> getRange(String key) {
            return null;
        }
    }


    /**
     * Result codes: 0 means success and negative values mean failure.
     */
    int CAMERA_DEVICE_CODE_ERROR_BASE = -1000;
    int CAMERA_DEVICE_CODE_OK = 0;
    int CAMERA_DEVICE_CODE_NOT_LIVE = -1;
    int CAMERA_DEVICE_CODE_NOT_SUPPORT = -2;
    int CAMERA_DEVICE_CODE_PARAM_ILLEGAL = -3;

    int enableAutoFocus(boolean enabled);

    boolean isAutoFocusEnabled();

    int setFocusPosition(int x, int y, int eventX, int eventY);

    Parameter getParameter();
    int setParameter(Parameter p);

    int enableTorch(boolean enabled);

    float getMaxZoomRatio();
    float getMinZoomRatio();
    int setZoomRatio(float ratio);
    float getCurrentZoomRatio();

    int[] getRealFpsRange();
}
