/*
 * Handles a confirm for a pack the member already owns by requesting it again.
 */
package v4.main.Chat.Emoji.Shop;

import android.content.DialogInterface;

/** A pack bought before: confirmed, its stickers are fetched again. */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final EmojiDetailActivity activity;

    ConfirmClickListener(EmojiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // purchase shows the progress, posts the buy request and, on success, downloads the
        // stickers again into the pack's folder.
        activity.presenter.purchase(activity.shopItem.id);
    }
}
