/*
 * Redraws the list on ChatDeleteActivity from the chat data it already holds.
 */
package v4.main.Chat.Delete;

/** Redraws the list of ChatDeleteActivity (posted to the UI thread when the chat list changed). */
class RefreshRunnable implements Runnable {
    private final ChatDeleteActivity activity;

    RefreshRunnable(ChatDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both checks matter: the runnable may run before the adapter is set or after the view is
        // gone, and then it does nothing.
        if (activity.recyclerView != null && activity.recyclerView.getAdapter() != null) {
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
