/*
 * Makes a tap anywhere on a row act as a tap on that row's checkbox.
 */
package v4.main.Chat.Delete;

import android.view.View;

/** A tap anywhere on a row of ChatDeleteActivity counts as a tap on its checkbox. */
class ItemClickListener implements View.OnClickListener {
    private final ChatDeleteActivity.AdapterHolder holder;
    private final ChatDeleteActivity activity;

    ItemClickListener(ChatDeleteActivity.AdapterHolder holder, ChatDeleteActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // performClick toggles the CheckBox and runs its own click listener, so a row tap and a
        // box tap go through the same handling.
        holder.check_del.performClick();
    }
}
