/*
 * Closes the chat delete screen when its cancel button is tapped.
 */
package v4.main.Chat.Delete;

import android.view.View;

/** The cancel button of ChatDeleteActivity: leaves delete mode. */
class CancelClickListener implements View.OnClickListener {
    private final ChatDeleteActivity activity;

    CancelClickListener(ChatDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing the activity is the whole action, so no chat is deleted here.
        activity.finish();
    }
}
