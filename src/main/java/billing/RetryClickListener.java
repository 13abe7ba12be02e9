package billing;

import android.content.DialogInterface;

/**
 * Retry button for the server error dialog; sends the same purchase to the server again with the
 * handler's context, type and listener.
 */
class RetryClickListener implements DialogInterface.OnClickListener {

    final PurchaseSuccessHandler handler;

    RetryClickListener(PurchaseSuccessHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PurchaseBillingHelper.processPurchase(handler.context, handler.productType, handler.listener, handler.purchase);
    }
}
