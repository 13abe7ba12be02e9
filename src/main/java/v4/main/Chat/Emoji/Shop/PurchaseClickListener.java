/*
 * Handles the buy confirmation by starting the pay check for the pack's crystal price.
 */
package v4.main.Chat.Emoji.Shop;

import android.content.DialogInterface;
import android.content.Intent;

import v4.main.Bill.OpenRelation.OpenCallbackActivity;

/**
 * Buying a pack: the pay check for its crystal price (OpenCallbackActivity, OPEN_TYPE 4 with the
 * count); its RESULT_OK under request code 65535 makes EmojiDetailActivity get the pack.
 */
class PurchaseClickListener implements DialogInterface.OnClickListener {
    private final EmojiDetailActivity activity;

    PurchaseClickListener(EmojiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, OpenCallbackActivity.class);
        // OPEN_TYPE 4 with COUNT set to the pack's crystalCost is what OpenCallbackActivity
        // receives.
        intent.putExtra("OPEN_TYPE", 4);
        intent.putExtra("COUNT", activity.crystalCost);
        // Request code 65535 is the one EmojiDetailActivity watches; only a RESULT_OK under it
        // leads to getting the pack.
        activity.startActivityForResult(intent, 65535);
    }
}
