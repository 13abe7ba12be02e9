package v4.main.Mood;

import android.app.AlertDialog;
import android.view.View;

import com.privofen.android.R;

/**
 * Opens a confirmation dialog before a delete. The position is captured when the sheet is built.
 */
class DeleteClickListener implements View.OnClickListener {
    final MoodActivity activity;
    final int position;
    final MoodObject object;

    DeleteClickListener(MoodActivity moodActivity,MoodObject moodObject,int itemPosition) {
        activity=moodActivity;
        object=moodObject;
        position=itemPosition;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.IpairDialogStyle);
        alertDialog.setMessage(activity.getString(R.string.ipartapp_string00000007));
        // A null listener makes the negative button only close the dialog.
        alertDialog.setNegativeButton(activity.getString(R.string.ipartapp_string00000544), null);
        alertDialog.setPositiveButton(activity.getString(R.string.ipartapp_string00000537), new DeleteConfirmListener(this));
        alertDialog.show();
    }
}
