package billing;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.privofen.android.R;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.purchase.PurchaseGooglePlaySuccessTask;

import app.navigation.BroadcastSender;
import app.navigation.ErrorHandler;

/**
 * Handles the server reply for one purchase; on success or no-op it acknowledges subscriptions or
 * consumes in-app products, and on error it offers a retry.
 */
class PurchaseSuccessHandler implements PurchaseGooglePlaySuccessTask.PurchaseGooglePlaySuccessTaskListener {

    final PurchaseBillingHelper.PurchaseActionListener listener;
    final Context                                      context;
    final Purchase                                     purchase;
    final String                                       productType;

    PurchaseSuccessHandler(Context context, String productType, PurchaseBillingHelper.PurchaseActionListener listener, Purchase purchase) {
        this.context = context;
        this.productType = productType;
        this.listener = listener;
        this.purchase = purchase;
    }

    @Override
    public void onPurchasesGooglePlaySuccessResponseSuccess(Purchase purchase) {
        Toast.makeText(this.context, R.string.ipartapp_string00001937, Toast.LENGTH_LONG).show();

        BroadcastSender.purchaseStatusTaskSuccess(context);

        // Product types other than SUBS and INAPP are neither acknowledged nor consumed.
        switch (productType) {
            case BillingClient.ProductType.SUBS:
                PurchaseBillingHelper.handleSubsPurchase(listener, purchase);
                break;
            case BillingClient.ProductType.INAPP:
                PurchaseBillingHelper.consumeInappPurchase(context, listener, purchase.getPurchaseToken());
                break;
        }
    }

    @Override
    public void onPurchasesGooglePlaySuccessResponseError(int statusCode, @NonNull String message) {
        // With no listener, as for purchases picked up by a query, errors show no dialog and are
        // not passed to the error handler.
        if (listener == null || context == null) {
            return;
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.ipartapp_string00001938);
        // The status code is joined straight onto the message with no separator.
        builder.setMessage(message + statusCode);
        builder.setNegativeButton(R.string.ipartapp_string00004206, new RetryClickListener(this));
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                new Handler(Looper.getMainLooper()).post(listener::onPurchaseFailed);
            }
        });
        builder.show();

        ErrorHandler.handleError(context, statusCode, message);
    }

    @Override
    public void onPurchasesGooglePlaySuccessAndDoNothing(Purchase purchase) {
        switch (productType) {
            case BillingClient.ProductType.SUBS:
                PurchaseBillingHelper.handleSubsPurchase(listener, purchase);
                break;
            case BillingClient.ProductType.INAPP:
                PurchaseBillingHelper.consumeInappPurchase(context, listener, purchase.getPurchaseToken());
                break;
        }
    }

    @Override
    public void onPurchasesGooglePlaySuccessNetworkError(ErrorType errorType) {
        if (listener == null || context == null) {
            return;
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(R.string.ipartapp_string00001938);
        builder.setMessage(R.string.ipartapp_string00004210);
        // The dialog cannot be cancelled, so the cancel listener below never fires and retry is
        // the only way out.
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.ipartapp_string00004206, new NetworkErrorRetryListener(this));
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                new Handler(Looper.getMainLooper()).post(listener::onPurchaseFailed);
            }
        });
        builder.show();
    }
}
