/*
 * Handles a tap on a row of the pack list by opening that pack's detail screen.
 */
package v4.main.Chat.Emoji.Shop;

import android.view.View;

/** A row of EmojiListActivity: opens that pack's detail (request code 1, RESULT_OK after a purchase). */
class ItemClickListener implements View.OnClickListener {
    private final EmojiListActivity.Holder holder;
    private final EmojiListActivity activity;

    ItemClickListener(EmojiListActivity.Holder holder, EmojiListActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is NO_POSITION (-1) while the holder is unbound or its row is being
        // removed.
        int position = holder.getAdapterPosition();
        // Also guards against a refresh that shrank items between bind and tap.
        if (position < 0 || position >= activity.presenter.items.size()) return;
        EmojiDetailActivity.start(activity, activity.presenter.items.get(position), 1);
    }
}
