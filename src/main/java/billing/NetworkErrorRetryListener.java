package billing;

import android.content.DialogInterface;

/**
 * Retry button for the network error dialog; sends the same purchase to the server again with the
 * handler's context, type and listener.
 */
class NetworkErrorRetryListener implements DialogInterface.OnClickListener {

    final PurchaseSuccessHandler handler;

    NetworkErrorRetryListener(PurchaseSuccessHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PurchaseBillingHelper.processPurchase(handler.context, handler.productType, handler.listener, handler.purchase);
    }
}
