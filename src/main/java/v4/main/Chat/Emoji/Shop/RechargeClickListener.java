/*
 * Handles the too-few-crystals dialog by opening the top-up screen.
 */
package v4.main.Chat.Emoji.Shop;

import android.content.DialogInterface;

import app.navigation.ActivityNavigator;

/** Too few crystals for a pack: opens the top-up screen. */
class RechargeClickListener implements DialogInterface.OnClickListener {
    private final EmojiDetailActivity activity;

    RechargeClickListener(EmojiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only navigates; nothing here reloads the balance when the user comes back.
        ActivityNavigator.openPurchaseICoin(activity);
    }
}
