package v4.main.Mood;

import android.content.DialogInterface;

/**
 * Positive button of the delete dialog: removes the mood locally, then asks the presenter to
 * delete it.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteClickListener;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Removed by object, not index. The notify call still uses the saved position plus 1 for
        // the header.
        deleteClickListener.activity.presenter.moodList.remove(deleteClickListener.object);
        deleteClickListener.activity.recyclerView.getAdapter().notifyItemRemoved(deleteClickListener.position + 1);
        deleteClickListener.activity.presenter.deleteMood(deleteClickListener.object);
        if (deleteClickListener.activity.bottomSheetDialog != null) {
            deleteClickListener.activity.bottomSheetDialog.cancel();
        }
    }
}
