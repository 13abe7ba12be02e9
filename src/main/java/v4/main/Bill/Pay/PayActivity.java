package v4.main.Bill.Pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.privofen.android.R;
import com.privofen.config.AppConfig;

import app.common.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.Analytics;
import v4.android.BaseActivity;
import v4.main.Bill.PayType;

/**
 * Lets the user pick a payment type, or buys straight through Google Play, and returns to the
 * caller through startActivityForResult.
 */
public class PayActivity extends BaseActivity implements ServiceConnection,PayView {

    // request codes of the Google Play purchase flows
    private static final int REQUEST_CODE_SUBSCRIBE = 1000;
    private static final int REQUEST_CODE_BUY = 1001;

    private String purchaseType;
    private String purchaseTitle;
    private String purchaseId;
    private String purchaseMode;
    PayPresenter presenter;
    private IInAppBillingService billingService = null;
    private boolean pendingPurchase = false;
    private boolean itemSelected = false;

    ArrayList<PayType> payTypes = new ArrayList<>();

    /**
     * Synchronized and flag-first because it can run before the billing service binds.
     * onServiceConnected calls it again once pendingPurchase is set, so the product id is only
     * loaded with a live service.
     */
    private synchronized void startPurchase() {
        pendingPurchase = true;
        if (billingService == null) {
            return;
        }
        this.presenter.loadProductId();
    }

    /**
     * Labels for the chooser dialog, in the same order as payTypes, so a dialog index maps
     * straight back to its PayType.
     */
    private CharSequence[] getItemNames( ArrayList<PayType> payTypes){
        CharSequence[] items = new CharSequence[payTypes.size()];
        for (int i = 0; i < payTypes.size(); i++) {
            PayType payType=payTypes.get(i);
            items[i]=payType.name;
        }

        return items;
    }


    /**
     * Opens the payment-type chooser. ptypes must be a JSON array of objects with ptype_id and
     * ptype_name keys. Note: onCreate reads the key ptype_nm. The extra names here must match what
     * onCreate reads.
     */
    public static void startForSelection(Activity activity,String purchaseType,String purchaseId,String purchaseMode,String purchaseTitle,boolean isSEA,String ptypes,int requestCode){
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("purchaseType",purchaseType);
        intent.putExtra("purchaseId",purchaseId);
        intent.putExtra("purchaseMode",purchaseMode);
        intent.putExtra("purchaseTitle",purchaseTitle);
        intent.putExtra("isSea",isSEA);
        intent.putExtra("ptype",ptypes);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Skips the chooser and goes straight to Google Play. price and cur are read back in
     * onActivityResult to verify the purchase, so both must be set.
     */
    public static void startGooglePay(Activity activity,String purchaseType,String price,String currency,int requestCode){
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("purchaseType",purchaseType);
        intent.putExtra("isGooglePay",true);
        intent.putExtra("price",price);
        intent.putExtra("cur",currency);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Same as startForSelection without purchaseType or isSea. purchaseType stays null, so this
     * path must not reach requestPurchase.
     */
    public static void startPaymentById(Activity activity,String purchaseId,String purchaseMode,String purchaseTitle,String ptypes,int requestCode){
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("purchaseId",purchaseId);
        intent.putExtra("purchaseMode",purchaseMode);
        intent.putExtra("purchaseTitle",purchaseTitle);
        intent.putExtra("ptype",ptypes);
        activity.startActivityForResult(intent,requestCode);
    }


    /**
     * Binding is asynchronous; billingService stays null until onServiceConnected runs.
     */
    private void bindBillingService() {
        final Intent serviceIntent = AppUtils.getBillingServiceIntent(this);
        this.bindService(serviceIntent, this, BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Resumes a purchase that was requested before the service was bound.
        this.billingService = IInAppBillingService.Stub.asInterface(service);
        if (this.pendingPurchase) {
            this.startPurchase();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * Only unbinds when bound, because unbindService on an unbound connection throws. The field is
     * cleared either way.
     */
    public void unbindBillingService() {
        if (this.billingService != null) {
            this.unbindService(this);
        }
        this.billingService = null;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDataRefreshed() {

    }

    @Override
    public void requestPurchase(String productId){
        try {
            // Billing API version 3. A purchaseType containing "auto" is treated as a subscription
            // ("subs"), anything else as a one-off "inapp" item. The request code below uses the
            // same test, so onActivityResult takes the matching branch.
            Bundle buyIntentBundle = this.billingService.getBuyIntent(3, this.getPackageName(), this.purchaseType, this.purchaseType.toLowerCase().contains("auto") ? "subs" : "inapp", productId);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            AppUtils.log("bill","paserProductId response:"+response);
            // 0: the buy intent is ready
            if (response == 0) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                this.startIntentSenderForResult(pendingIntent.getIntentSender(),this.purchaseType.toLowerCase().contains("auto") ? REQUEST_CODE_SUBSCRIBE : REQUEST_CODE_BUY, new Intent(), 0, 0, 0);
                return;
            }

            switch (response) {
                // Response 7 (item already owned) is deliberately ignored, and the activity stays
                // open.
                case 7:
                    break;
                // Response 3 means billing is unavailable on the device; the user is told with an
                // alert.
                case 3:
                    AppUtils.showAlert(this,getString(R.string.ipartapp_string00001960),getString(R.string.ipartapp_string00002083));
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtils.log("Bill","requestCode:"+requestCode+", resultCode:"+resultCode);
        switch (requestCode){
            case REQUEST_CODE_BUY:
                if(resultCode==Activity.RESULT_OK){
                    try{
                        // The price extra may carry a "$" sign, stripped before parsing. For
                        // example "$ 4.99" becomes 4.99. A missing or unparseable price lands in
                        // the catch block.
                        presenter.verifyPurchase(data,Double.parseDouble(getIntent().getStringExtra("price").replaceAll("\\$", "").trim()),getIntent().getStringExtra("cur"));
                    }
                    catch (Exception e){
                        reportError("",e);
                    }

                }
                else{
                    // A cancelled or failed purchase closes the screen, so the caller gets its
                    // result.
                    finish();
                }

                break;
            case REQUEST_CODE_SUBSCRIBE:
                if(resultCode==Activity.RESULT_OK){
                    try{
                        // The subscription is verified against the owned "subs" list queried right
                        // after the purchase returns.
                        Bundle ownedItems = billingService.getPurchases(3, PayActivity.this.getPackageName(), "subs", null);
                        presenter.verifySubscription(ownedItems,data,Double.parseDouble(getIntent().getStringExtra("price").replaceAll("\\$", "").trim()),getIntent().getStringExtra("cur"));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else{
                    finish();
                }


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.purchaseType = getIntent().getStringExtra("purchaseType");
        this.purchaseTitle = getIntent().getStringExtra("purchaseTitle");
        this.purchaseMode = getIntent().getStringExtra("purchaseMode");
        this.purchaseId = getIntent().getStringExtra("purchaseId");
        this.presenter=new PayPresenter(this);
        // Binding starts before either branch, so startPurchase can record a pending request if
        // the service is not connected yet.
        this.bindBillingService();
        if(getIntent().getBooleanExtra("isGooglePay",false)){
            startPurchase();
        }
        else{
            try{
                JSONArray purchaseTypes=new JSONArray(getIntent().getStringExtra("ptype"));
                int len=purchaseTypes.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj=purchaseTypes.getJSONObject(i);
                    PayType payType=new PayType();
                    payType.id=obj.getInt("ptype_id");
                    payType.name=obj.getString("ptype_nm");
                    payTypes.add(payType);
                }

                AlertDialog dialog = new AlertDialog.Builder(this).setItems(getItemNames(payTypes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before any action, so the dismiss listener, which also fires after a
                        // choice, does not finish the activity.
                        itemSelected = true;
                        PayType payType=payTypes.get(which);
                        // 112 is paid through Google Play
                        if(payType.id!=112){
                            presenter.createOrder(purchaseMode,payType.id,purchaseId);
                        }
                        else{
                            startPurchase();
                        }
                    }
                }).setTitle(getString(R.string.ipartapp_string00001024)+" ("+purchaseTitle+")").create();
                // Closing the dialog without choosing an item ends the activity.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(!itemSelected){
                            finish();
                        }
                    }
                });
                dialog.show();
            }catch (Exception e){
                // A malformed or missing ptype JSON is reported together with the raw string, and
                // no dialog is shown.
                reportError(getIntent().getStringExtra("ptype"),e);
            }

        }

    }

    @Override
    public void openConfirmPage(int ptype_id,String CID,String SID,String REF){
        // Builds the query string for the web confirm page. Each value is appended as is, without
        // URL encoding, and the string ends with a trailing "&".
        StringBuffer message = new StringBuffer(255)
                .append("CID=" + CID + "&")
                .append("SID=" + SID + "&")
                .append("REF=" + REF + "&")
                .append("mode=" + purchaseMode + "&")
                .append("ptype_id=" + ptype_id + "&")
                .append("cid=" + purchaseId + "&")
                .append("ticket_type=" + "null" + "&")
                .append("version=" + AppConfig.version + "&")
                .append("vn=" + AppConfig.versionName + "&");
        Uri uri = Uri.parse(AppConfig.apiScheme + AppConfig.apiHost + "/api/apps/pay/android/apps_confirm.api.php?" + message.toString());

        Intent t = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(t);
        Analytics.getInstance(getApplicationContext()).trackEvent("n51p7z");
        // The purchase continues in the browser, so this screen closes right after launching it.
        finish();
    }

    @Override
    public void finish() {
        // Every exit goes through here, so the billing service is always unbound before the
        // activity ends.
        unbindBillingService();
        super.finish();
    }
}
