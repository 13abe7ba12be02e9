/*
 * Copies the controller's shared seekBar progress into beautyParams under this key, and that is
 * the value CancelClickListener restores later. No renderer call is made here.
 */
package ishow.room;

import android.view.View;

/**
 * Keeps the slider's value for its effect (saved with the others when the popup closes) and goes
 * back to that effect's panel.
 */
class ConfirmClickListener implements View.OnClickListener {
    private final BeautyFilterController controller;
    private final String key;

    ConfirmClickListener(BeautyFilterController controller, String key) {
        this.controller = controller;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        controller.beautyParams.put(key, controller.seekBar.getProgress());
        SeekBarChangeListener.showPanelOf(controller, key);
    }
}
