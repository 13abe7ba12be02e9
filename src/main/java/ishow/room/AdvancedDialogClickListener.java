/*
 * Dismisses the notice first and then asks the BeautyFilterController to show the advanced layout.
 * It keeps a reference to that controller for as long as the dialog listener lives.
 */
package ishow.room;

import android.content.DialogInterface;

/**
 * The yes button of the advanced-beauty notice: the advanced panel (big eyes, face slimming)
 * opens only after the user accepts it.
 */
class AdvancedDialogClickListener implements DialogInterface.OnClickListener {
    private final BeautyFilterController controller;

    AdvancedDialogClickListener(BeautyFilterController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        controller.showAdvancedLayout();
    }
}
