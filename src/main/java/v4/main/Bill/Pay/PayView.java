/*
 * Lists what a payment screen offers for the server flow: starting a Play purchase, opening a web
 * payment, handling a verify answer and hiding its progress.
 */
package v4.main.Bill.Pay;

/**
 * What PayPresenter asks of the payment screen.
 */
public interface PayView {
    /** Starts the Play purchase flow with the pay id the server gave for it. */
    void requestPurchase(String productId);

    /** Opens the web confirm page of a payment type other than Google Play. */
    void openConfirmPage(int ptype_id, String CID, String SID, String REF);

    /** The server has answered a verify request. */
    void onDataRefreshed();

    /**
     * Hides the progress shown while a request is pending.
     */
    void hideLoading();
}
