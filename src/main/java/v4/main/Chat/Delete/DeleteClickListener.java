/*
 * Asks for confirmation when the delete button is tapped, then removes every ticked chat from the
 * list manager's rows. It refreshes the delete button and marks the activity result as RESULT_OK.
 * Cancelling the dialog changes nothing.
 */
package v4.main.Chat.Delete;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.privofen.android.R;
import com.privofen.im.imObj_list;

import java.util.ArrayList;

/**
 * The delete button of ChatDeleteActivity: after a confirmation the ticked chats leave the list and
 * are deleted on the server; RESULT_OK tells the caller the list changed.
 */
class DeleteClickListener implements View.OnClickListener {
    /**
     * The screen whose chatListManager holds the rows; its isDelete flags are set by the row
     * checkboxes.
     */
    private final ChatDeleteActivity activity;

    DeleteClickListener(ChatDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is removed until the positive button is pressed; the negative button has a null
        // listener, so it only closes the dialog.
        new AlertDialog.Builder(activity, R.style.IpairDialogStyle)
                .setMessage(activity.getString(R.string.ipartapp_string00000177))
                .setPositiveButton(activity.getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<imObj_list> list = activity.chatListManager.getListData();
                        // Walks from the last index down so that removing row i cannot shift the
                        // rows still to be visited; with rows 1 and 3 ticked, 3 goes first and row
                        // 1 keeps its index.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).isDelete) {
                                activity.chatListManager.delete(i);
                                // deleteServer is called once per ticked row, right after that
                                // row's delete(i).
                                activity.chatListManager.deleteServer();
                            }
                        }
                        // Runs after the loop, so the button reflects the list with the ticked
                        // rows gone.
                        CheckClickListener.updateDeleteButton(activity);
                        activity.setResult(Activity.RESULT_OK);
                    }
                })
                .setNegativeButton(activity.getString(R.string.ipartapp_string00003130), null)
                .show();
    }
}
