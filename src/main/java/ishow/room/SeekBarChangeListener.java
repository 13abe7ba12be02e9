/*
 * Ties one slider to one effect key. onProgressChanged forwards user drags to apply(). The static
 * helpers apply() and showPanelOf() are also used by the confirm and cancel buttons, so all three
 * map keys the same way. Keys are compared literally as the preference key strings and must match
 * exactly.
 */
package ishow.room;

import android.widget.SeekBar;

/**
 * The beauty slider of one effect (key): each drag by the user shows its value on the stream at
 * once; values set from code are not applied. The value is kept only by the confirm button.
 */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final BeautyFilterController controller;
    private final String key;

    SeekBarChangeListener(BeautyFilterController controller, String key) {
        this.controller = controller;
        this.key = key;
    }

    /** Gives the renderer the value of one effect, by its preference key. */
    static void apply(BeautyFilterController controller, String key, int value) {
        // An unknown key matches no case and changes nothing. Big eyes and face slimming receive
        // the value as a float, and the other effects as an int.
        switch (key) {
            case "INT_BEAUTY_BIG_EYES":
                controller.streamingController.renderer.setBigEyes((float) value);
                break;
            case "INT_BEAUTY_FINTNESS_FACE":
                controller.streamingController.renderer.setFitnessFace((float) value);
                break;
            case "INT_BEAUTY_WARM_FACE":
                controller.streamingController.renderer.setWarmFace(value);
                break;
            case "INT_BEAUTY_WHITE_FACE":
                controller.streamingController.renderer.setWhiteFace(value);
                break;
            case "INT_BEAUTY_SOFT_FACE":
                controller.streamingController.renderer.setSoftFace(value);
                break;
            case "INT_BEAUTY_SATURATION":
                controller.streamingController.renderer.setSaturation(value);
                break;
        }
    }

    /** Big eyes and face slimming belong to the advanced panel, the others to the face panel. */
    static void showPanelOf(BeautyFilterController controller, String key) {
        // Any other key, including an unknown one, goes to the face panel.
        if ("INT_BEAUTY_BIG_EYES".equals(key) || "INT_BEAUTY_FINTNESS_FACE".equals(key)) {
            controller.showAdvancedLayout();
        } else {
            controller.showFaceLayout();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            apply(controller, key, progress);
        }
    }

    /**
     * Touch start and stop need no action, since the preview follows each progress change.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
