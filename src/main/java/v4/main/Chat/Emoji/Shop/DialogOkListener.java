/*
 * Handles the OK of the failed-purchase dialog by restoring the buy button.
 */
package v4.main.Chat.Emoji.Shop;

import android.content.DialogInterface;
import android.view.View;

/** The OK of the failed-purchase dialog: the buy button comes back so the user can try again. */
class DialogOkListener implements DialogInterface.OnClickListener {
    private final EmojiDetailActivity activity;

    DialogOkListener(EmojiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Hides the download progress that purchase showed and brings the buy button back, so
        // another attempt can start from the dialog.
        activity.progressBar.setVisibility(View.GONE);
        activity.btn_shop.setVisibility(View.VISIBLE);
    }
}
