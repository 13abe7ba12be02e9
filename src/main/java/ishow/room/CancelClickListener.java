/*
 * Reads the kept value from controller.beautyParams and passes it through
 * SeekBarChangeListener.apply, so the renderer drops whatever the slider previewed. beautyParams
 * itself is not changed here.
 */
package ishow.room;

import android.view.View;

/**
 * Undoes the slider's preview: the stream gets the effect's kept value back, and the panel of that
 * effect shows again.
 */
class CancelClickListener implements View.OnClickListener {
    private final BeautyFilterController controller;
    private final String key;

    CancelClickListener(BeautyFilterController controller, String key) {
        this.controller = controller;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        SeekBarChangeListener.apply(controller, key, controller.beautyParams.get(key));
        SeekBarChangeListener.showPanelOf(controller, key);
    }
}
