/*
 * Asks for confirmation before cancelling the member's date; on confirm it disables the clicked
 * view and calls the fragment presenter's delete().
 */
package v4.main.Notice.Date;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.privofen.android.R;

/** Cancels the member's open date after a confirmation. */
class DeleteDateClickListener implements View.OnClickListener {
    private final MyDateFragment fragment;

    DeleteDateClickListener(MyDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // The dialog needs the activity as its context, so a click while the fragment is detached
        // does nothing.
        if (fragment.getActivity() == null) return;
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.ipartapp_string00001693)
                .setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No second cancel while this one is on its way.
                        v.setClickable(false);
                        fragment.presenter.delete();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.ipartapp_string00000223, null)
                .show();
    }
}
