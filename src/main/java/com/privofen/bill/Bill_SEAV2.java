package com.privofen.bill;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.privofen.action.TrueLove100_rules;
import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import v4.main.GetFree.GetFreeActivity;
import com.privofen.moudle.HttpLoader;
import app.text.NoUnderlineSpan;
import com.privofen.record.Error_log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Bill_SEAV2 extends IpartActivity implements ServiceConnection {
    Activity m_activity;
    IInAppBillingService mService = null;

    private ProgressDialog m_progress = null;
    Bundle querySkus;
    HashMap<String, GooglePlayItem> owned_list = new HashMap<String, GooglePlayItem>();
    Product[] productArr; //所有上架商品

    boolean isGoogleConnectOpen = false;
    public String IAP = "";
    JSONObject ActionProfuct = null;

    String nonPMsg = "";

    //初始化，基礎ActivityControl
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.valueadd_sea_v2);
        m_activity = this;

        Error_log.SaveTrack("金流海外");
        Analytics_Sender
                .getInstance(self)
                .sendEvent("點擊事件", "金流",
                        "金流海外", 0);


        if ("".equals(IAP)) {
            m_progress = new ProgressDialog(m_activity); // show progress msg
            m_progress.setMessage(getResources().getString(
                    R.string.ipartapp_string00000154));
            m_progress.show(); // end

            new HttpLoader(AppConfig.HttpProtocol
                    + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google.iap.php?",
                    handler, 643, -643)
                    .set_appendData("retry", 0)
                    .setGet()
                    .start();
        }

        if (!UserConfig.isFemale()) {
            isGoogleConnectOpen = true;
            bindService(RareFunction.getExplicitIapIntent(self), this, Context.BIND_AUTO_CREATE); //連接GooglePlay
        }

        // btn_home.jpg  點下後回上頁
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
            }

        });

        // btn_invite.jpg  點下後進入免費賺取優惠券畫面
        findViewById(R.id.btn_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Error_log.SaveTrack("金流Check框-去賺取免費獎勵");
                Analytics_Sender
                        .getInstance(self)
                        .sendEvent("點擊事件", "金流",
                                "金流Check框-去賺取免費獎勵", 0);
                startActivity(new Intent(self, GetFreeActivity.class));
                finish();
            }
        });
    }


    // 當Google 連接成功後觸動
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder arrives on the main thread, but the work below polls and makes blocking
        // billing calls, so it runs in an AsyncTask instead.
        mService = IInAppBillingService.Stub.asInterface(service);

        // 等IAP成功後觸發
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... params) {
                try {
                    while ("".equals(IAP)) Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                RareFunction.debug("IAP:" + IAP, 2);

                //取得訂單清單
                new Get_ShopList().start();

                //UI動作取的所有商品清單
                load_List();
                return null;
            }
        }.execute();
    }


    /**
     * Fetches SKU details for querySkus, first as one-time products ("inapp") and then as
     * subscriptions ("subs"), and merges both lists into one. It must run off the main thread
     * because getSkuDetails is a blocking remote call.
     */
    class Get_ItemLoader extends Thread {
        public void run() {
            try {
                Bundle skuDetails = mService.getSkuDetails(3, getPackageName(),
                        "inapp", querySkus);
                int response = skuDetails.getInt("RESPONSE_CODE");
                Message msg;
                // The progress dialog is closed as soon as the first answer returns, whatever the
                // outcome.
                close_progress();

                ArrayList<String> responseList = null;

                if (response == 0) {
                    responseList = skuDetails
                            .getStringArrayList("DETAILS_LIST");
                } else { //如果錯誤則為
                    // A failed "inapp" query still leaves an empty list, so subscription results
                    // can be appended and the size check below needs no null test.
                    responseList = new ArrayList<String>();
                    msg = new Message();
                    // Billing response codes are passed on as msg.what. The handler turns codes 3
                    // to 7 into toasts; any other code only dismisses the progress dialog.
                    msg.what = response;
                    handler.sendMessage(msg);
                }


                //再去抓訂閱商品
                skuDetails = mService.getSkuDetails(3, getPackageName(),
                        "subs", querySkus);
                response = skuDetails.getInt("RESPONSE_CODE");
                if (response == 0) {
                    ArrayList<String> responseList2 = skuDetails
                            .getStringArrayList("DETAILS_LIST");
                    //塞進去  responseList
                    for (int i = 0; i < responseList2.size(); i++) {
                        responseList.add(responseList2.get(i));
                    }
                } else { //如果錯誤則為
                    msg = new Message();
                    msg.what = response;
                    handler.sendMessage(msg);
                }

                // The product list is only posted when at least one SKU came back. If neither
                // query returns a SKU, nothing is drawn.
                if (responseList.size() > 0) {
                    msg = new Message();
                    msg.what = 999788;
                    msg.obj = responseList;
                    handler.sendMessage(msg);
                }
            } catch (RemoteException e) {
                Error_log.ipart_ErrProcess(e);
            }
        }
    }

    /**
     * Reads the account's unconsumed one-time purchases and sends each one to the backend for
     * checking. Every owned SKU is remembered in owned_list, which buy_item uses to consume a
     * repeat purchase.
     */
    class Get_ShopList extends Thread {
        public void run() {
            try {
                Bundle ownedItems = mService.getPurchases(3,
                        getPackageName(), "inapp", null);

                int response = ownedItems.getInt("RESPONSE_CODE");
                if (response == 0) {
                    ArrayList<String> ownedSkus = ownedItems
                            .getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> purchaseDataList = ownedItems
                            .getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatureList = ownedItems
                            .getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    String continuationTokens = ownedItems
                            .getString("INAPP_CONTINUATION_TOKEN");
                    RareFunction.debug("AiOut", "continuationTokens:["
                            + continuationTokens + "]", 1);

                    // The purchase list, the SKU list and the signature list are parallel: index i
                    // in each refers to the same purchase.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        // If the bundle has no signature list, the literal text "null" is sent as
                        // the signature.
                        String signature = "null";
                        if (signatureList != null)
                            signature = signatureList.get(i);
                        String sku = ownedSkus.get(i);
                        GoogleBill.items.put(sku, purchaseData);
                        owned_list.put(sku, new GooglePlayItem(sku, new JSONObject(purchaseData), signature));


                        // isShow is false here, so a purchase recovered in the background does not
                        // open the success screen.
                        checkGooglePay(owned_list.get(sku).purchaseData.getString("purchaseToken"), purchaseData, signature, false);
                        RareFunction.debug("AiOut", sku + ":[" + purchaseData
                                + "](signature:" + signature + ")", 2);

                    }

                }

            } catch (RemoteException e) {
                Error_log.ipart_ErrProcess(e);
            } catch (JSONException e) {
                Error_log.ipart_ErrProcess(e);
            }
        }
    }

    /**
     * Consumes a purchase token so the same one-time SKU can be bought again. The two-argument
     * form sets autoBuy, but on success it currently does the same as the one-argument form.
     */
    class ConsumingPurchase extends Thread {
        String token = null;
        String item_id = null;
        boolean autoBuy = false;

        public ConsumingPurchase(String _token) {
            token = _token;
        }

        public ConsumingPurchase(String _token, String item_id) { //移除東西，自動購物使用
            token = _token;
            this.item_id = item_id;
            autoBuy = true;
        }

        public void run() {
            try {
                Message msg;
                RareFunction.debug("Token:" + token);
                int response = mService.consumePurchase(3, getPackageName(), token);
                // The progress dialog is closed before the result is checked, so it also closes
                // when consumption fails.
                close_progress();

                RareFunction.debug("AiOut", "DEL response:" + response);
                if (response == 0) {
                    if (autoBuy) {
                    }
                } else { //如果錯誤則為
                    msg = new Message();
                    msg.what = response;
                    handler.sendMessage(msg);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        // The flag is cleared here so that onDestroy does not unbind a second time after the
        // connection has dropped.
        if (isGoogleConnectOpen) {
            isGoogleConnectOpen = false;
            unbindService(this);
        }
        mService = null;
    }

    protected void onDestroy() {
        if (isGoogleConnectOpen) {
            unbindService(this);
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Worker threads and HttpLoader reach the UI only through messages to
     * this handler. msg.what is either a request id (643, 7111, 8111, 999788), a billing response
     * code (3 to 7), or a progress-dialog command (-9991 or -9992).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, including the one that opens the dialog, first dismisses any dialog
            // already showing. Case -9991 then creates a new one.
            if (m_progress != null) {
                m_progress.dismiss();
                m_progress = null;
            }
            int retry;
            switch (msg.what) {
                case 643: // 取得ＩＡＰ狀況
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString(
                                "result"));

                        // A reply with s other than 1 counts as "no IAP yet" and leads to a retry
                        // that carries the Google account name as developerPayload.
                        if (json.getInt("s") == 1) {
                            IAP = json.getString("iap");
                            nonPMsg = json.getString("nonPMsg");

                            RareFunction.debug("IAP:" + IAP, 2);
                        } else {//如果沒有，重試取得
                            retry = msg.getData().getInt("retry", 0);
                            // retry starts at 0 and each new request sends retry+1. This gives at
                            // most three more requests after the first, with retry values 1, 2 and
                            // 3.
                            if (retry < 3) {
                                String uid = "";
                                try {
                                    // If the device has no Google account, indexing [0] throws,
                                    // the empty catch swallows it, and uid stays "". In that case
                                    // no retry is sent.
                                    uid = AccountManager.get(m_activity).getAccountsByType(
                                            "com.google")[0].name;

                                    if ("".equals(uid) || uid == null) {
                                        Intent it = new Intent(self, getGoogleAccount.class);
                                        startActivityForResult(it, 888);
                                    }
                                } catch (Exception e) {
                                }

                                // A retry is only sent when an account name was actually read.
                                if (!"".equals(uid)) { //有抓到帳號再重試
                                    new HttpLoader(AppConfig.HttpProtocol
                                            + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google.iap.php?",
                                            handler, 643, -643)
                                            .set_paraData("developerPayload", uid)
                                            .set_appendData("retry", msg.getData().getInt("retry", 0) + 1)
                                            .setGet()
                                            .start();
                                }
                            }
                        }
                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e, msg);

                    }
                    break;
                case 3:
                    RareFunction.ToastMsg(m_activity,
                            self.getString(R.string.ipartapp_string00001329));
                    break;
                case 4:
                    RareFunction.ToastMsg(m_activity,
                            self.getString(R.string.ipartapp_string00001325));
                    break;
                case 5:
                    RareFunction.ToastMsg(m_activity,
                            self.getString(R.string.ipartapp_string00001328));
                    break;
                case 6:
                    RareFunction.ToastMsg(m_activity,
                            self.getString(R.string.ipartapp_string00001327));
                    break;
                case 7:
                    RareFunction.ToastMsg(m_activity,
                            self.getString(R.string.ipartapp_string00001326));
                    break;
                case -9991:
                    if (!self.isFinishing()) {
                        m_progress = new ProgressDialog(m_activity); // show
                        // progress
                        // msg
                        m_progress.setMessage(getResources().getString(
                                R.string.ipartapp_string00000154));
                        m_progress.show(); // end
                    }
                    break;
                case -9992:
                    if (!self.isFinishing()) {
                        if (m_progress != null) {
                            m_progress.dismiss();
                            m_progress = null;
                        }
                    }
                    break;
                case 7111: //產了訂單號
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString(
                                "result"));

                        if (json.getInt("s") == 1) {

                            Account[] accounts = AccountManager.get(m_activity).getAccountsByType("com.google");
                            // The order id from the backend and the account name are joined with
                            // ";". The result is passed to getBuyIntent in buy_item as the
                            // developer payload, despite the field's name.
                            base64EncodedPublicKey = json.getString("pay_id") + ";" + accounts[0].name;

                            String ITEM_ID = msg.getData().getString("ITEM_ID");
                            // An ITEM_ID containing "auto" (in any letter case) is treated as a
                            // subscription. It is then launched with request code 1002 instead of
                            // 1001.
                            buy_item(ITEM_ID, ITEM_ID.toLowerCase().indexOf("auto") > -1 ? true : false); //是否為自動更新
                        } else {
                            RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));
                        }
                    } catch (JSONException je) {
                        Error_log.ipart_ErrProcess(je, msg);
                        Error_log.send_WebViewreport(995,
                                "[SOS ValueAdd Can`t parse JSON]", msg.getData().getString("result"));
                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
                    }
                    break;
                case 8111: //查google 是否真正購買成功
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString(
                                "result"));
                        Class newActivity;
                        // s == 1 means the backend accepted the purchase. The session is
                        // refreshed, the token is consumed if the request asked for it, and the
                        // success screen opens only if "show" was set.
                        if (json.getInt("s") == 1) {
                            CommonFunction.relogin(m_activity);

                            // isDel is true only for requests made by checkGooglePay.
                            // Subscriptions checked through checkAutoGooglePay are never consumed
                            // here.
                            if (msg.getData().getBoolean("isDel")) new ConsumingPurchase(
                                    msg.getData().getString("purchaseToken"))
                                    .start();

                            if (msg.getData().getBoolean("show")) {
                                newActivity = Google_Over.class;
                                m_activity.startActivityForResult(new Intent(m_activity, newActivity), 14433);

                            }
                        } else if (json.getInt("s") == -4) {// 僅移除商品(此為消耗)
                            if (msg.getData().getBoolean("isDel")) new ConsumingPurchase(
                                    msg.getData().getString("purchaseToken"))
                                    .start();
                        } else if (!json.isNull("sysDesc")) {
                            RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));
                        } else {
                            //自訂醒目提示
                            RareFunction.showMessageDialog(m_activity, self.getString(R.string.ipartapp_string00000195),
                                    self.getString(R.string.ipartapp_string00001181));
                        }
                    } catch (JSONException je) {
                        Error_log.ipart_ErrProcess(je, msg);
                        Error_log.send_WebViewreport(995,
                                "[SOS ValueAdd Can`t parse JSON]", msg.getData().getString("result"));
                    } catch (Exception e) {

                        Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
                    }

                    break;

                case 999788: //列出商品
                    // This is the merged "inapp" and "subs" detail list posted by Get_ItemLoader.
                    ArrayList<String> responseList = (ArrayList<String>) msg.obj;

                    StringBuffer id_temp = new StringBuffer();
                    // productArr is sized to the response count but only filled up to save_count.
                    // Entries past that, including those taken by special SKUs, stay null.
                    productArr = new Product[responseList.size()];


                    String[] items = new String[responseList.size()];
                    ArrayList<String> skuList = querySkus
                            .getStringArrayList("ITEM_ID_LIST");

                    int save_count = 0;
                    // The outer loop walks the requested ITEM_ID_LIST, so products are stored in
                    // the order the backend listed them, not the order Play returned them.
                    for (byte b = 0; b < skuList.size(); ++b) {
                        for (short i = 0; i < responseList.size(); ++i) {
                            try {

                                JSONObject object = new JSONObject(responseList.get(i));

                                String sku = object.getString("productId");
                                RareFunction.debug(sku + "=" + skuList.get(b), 1);
                                // These three SKUs are never added to productArr. Whichever one is
                                // matched last becomes ActionProfuct, which drives the separate
                                // six-month block.
                                if ("advancedvip_6_guarantee".equals(sku) || "advancedvip_6_sa_guarantee".equals(sku) || "diamond_6_guarantee".equals(sku)) {
                                    ActionProfuct = object;
                                    continue;
                                }
                                if (sku.equals(skuList.get(b))) {
                                    String title = object.getString("title");
                                    String price = object.getString("price");
                                    id_temp.append(sku).append(",");
                                    items[save_count] = title;

                                    productArr[save_count] = new Product(sku, "US", title, price, object
                                            .getString("description"), true);
                                    ++save_count;
                                    // Stops at the first detail entry that matches, so a duplicate
                                    // SKU in the response is stored only once.
                                    break;
                                }
                            } catch (JSONException e) {
                                Error_log.ipart_ErrProcess(e, msg);
                            }
                        }
                    }
                    if (ActionProfuct!=null){
                        findViewById(R.id.div_six_month).setVisibility(View.VISIBLE);
                        // If the title or price is missing, the price text is cleared. Only the
                        // block's click handler is still set.
                        try {
                            ((TextView) findViewById(R.id.textView7)).setText(ActionProfuct.getString("title"));
                            ((TextView) findViewById(R.id.textView8)).setText(ActionProfuct.getString("price"));
                        }catch(JSONException e){
                            ((TextView) findViewById(R.id.textView8)).setText("");
                        }
                        findViewById(R.id.div_six_month).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActionProductClick();
                            }
                        });
                    }else{
                        findViewById(R.id.div_six_month).setVisibility(View.GONE);
                    }

                    findViewById(R.id.pgc2).setVisibility(View.VISIBLE);


                    //取出該位使用者可用項目
                    ArrayList<String> arr = GoogleBill.getItemsId(IAP,
                            "advancedvip");

                    // Item views are added in the order of the user's allowed IDs from
                    // GoogleBill.getItemsId, and each ID gets at most one view.
                    for (short i = 0; i < arr.size(); ++i) {
                        for (short k = 0; k < productArr.length; ++k) {
                            try {
                                if (arr.get(i).equals(productArr[k].cid)) {
                                    makeItemView((LinearLayout) findViewById(R.id.pgc2),
                                            productArr[k]);
                                    break;
                                }
                            } catch (Exception e) {
                                // A null slot in productArr throws here, and the catch ends the
                                // scan for this ID.
                                break;
                            }

                        }
                    }
                    break;
                case -643://可能會有抓帳號失敗

                    // An HttpLoader failure on the IAP request gets the same account-gated retry
                    // as a non-1 reply. It is skipped once IAP is already set.
                    if ("".equals(IAP)) {

                        retry = msg.getData().getInt("retry", 0);
                        if (retry < 3) {

                            String uid = "";
                            try {
                                uid = AccountManager.get(m_activity).getAccountsByType(
                                        "com.google")[0].name;


                                if ("".equals(uid) || uid == null) {
                                    Intent it = new Intent(self, getGoogleAccount.class);
                                    startActivityForResult(it, 888);
                                }
                            } catch (Exception e) {
                            }


                            if (!"".equals(uid)) { //有抓到帳號再重試
                                new HttpLoader(AppConfig.HttpProtocol
                                        + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google.iap.php?",
                                        handler, 643, -643)
                                        .set_paraData("developerPayload", uid)
                                        .set_appendData("retry", msg.getData().getInt("retry", 0) + 1)
                                        .setGet()
                                        .start();
                            }
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Shows a two-choice dialog for the six-month product. Item 0 opens the rules screen; item 1
     * starts a backend order for that product's SKU.
     */
    void ActionProductClick() {
        final CharSequence[] items = {getResources().getString(R.string.ipartapp_string00001865), self.getString(R.string.ipartapp_string00000519)};
        AlertDialog.Builder builder = new AlertDialog.Builder(self);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                switch (item) {
                    case 0:
                        dialog.dismiss();
                        self.startActivityForResult(new Intent(self, TrueLove100_rules.class), 117);
                        break;
                    case 1:
                        try {
                            dialog.dismiss();
                            GetGoogleOrderNumber(ActionProfuct.getString("productId"));
                        } catch (JSONException e) {

                        }
                        break;
                }
            }
        });
        builder.show();
    }


    /**
     * Called from the background task once IAP is set. It requests SKU details only when the
     * backend lists at least one "advancedvip" item for this user. Otherwise, or when billing is
     * not bound (female users never bind), it shows nonPMsg as a link to the app's Play Store
     * page.
     */
    public void load_List() {
        if (mService != null) {
            callProcessBox();
            querySkus = new Bundle();

            boolean isIDATA_OK = true;
            try {

                if (GoogleBill.getItemsId(IAP, "advancedvip").size() > 0)
                    querySkus.putStringArrayList("ITEM_ID_LIST",
                            GoogleBill.getItemsId(IAP, "advancedvip"));
                else isIDATA_OK = false;

                if (!isIDATA_OK) {//沒有可用商品
                    close_progress();
                    // This method runs on the AsyncTask thread, so the views are changed through
                    // runOnUiThread.
                    m_activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {


                            TextView txttxt = (TextView) findViewById(R.id.txttxt);
                            txttxt.setVisibility(View.VISIBLE);

                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            sb.append(nonPMsg);


                            // The click span, the colour span and the no-underline span all cover
                            // the whole message. An empty nonPMsg gives a span over 0 to 0, so
                            // nothing is clickable.
                            sb.setSpan(new ClickableSpan() { //允許改底線與顯示顏色
                                @Override
                                public void onClick(View widget) { //點下去的動作設定
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.privofen.android");
                                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                    self.startActivityForResult(it, 117);
                                }
                            }, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sb.setSpan(new ForegroundColorSpan(self.getResources().getColor(R.color.font_666)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            //取消底線
                            sb.setSpan(new NoUnderlineSpan(), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //設定連結用
                            txttxt.setMovementMethod(LinkMovementMethod.getInstance());


                            txttxt.setText(sb);


                        }
                    });
                    return;
                }


                // Only "inapp" support is checked. Subscriptions are then queried anyway inside
                // Get_ItemLoader.
                if (mService.isBillingSupported(3, getPackageName(), "inapp") == 0) {
                    new Get_ItemLoader().start();
                } else {
                    //不支援商品購買
                    RareFunction.ToastMsg(m_activity,
                            self.getString(R.string.ipartapp_string00001329));
                }
            } catch (RemoteException e) {
                Error_log.ipart_ErrProcess(e, "BillActivityError");
            }
        } else {
            close_progress();

            m_activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {


                    TextView txttxt = (TextView) findViewById(R.id.txttxt);
                    txttxt.setVisibility(View.VISIBLE);

                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    sb.append(nonPMsg);


                    sb.setSpan(new ClickableSpan() { //允許改底線與顯示顏色
                        @Override
                        public void onClick(View widget) { //點下去的動作設定
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.privofen.android");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            self.startActivityForResult(it, 117);
                        }
                    }, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.setSpan(new ForegroundColorSpan(self.getResources().getColor(R.color.font_666)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //取消底線
                    sb.setSpan(new NoUnderlineSpan(), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //設定連結用
                    txttxt.setMovementMethod(LinkMovementMethod.getInstance());


                    txttxt.setText(sb);


                }
            });
        }

    }

    // 關閉等待點
    void close_progress() {
        Message msg = new Message();
        msg.what = -9992; // 關閉等待點
        handler.sendMessage(msg);
    }

    String base64EncodedPublicKey = "";

    // 建立Google訂單
    public void GetGoogleOrderNumber(String item_id) {
        // Asks the backend to create an order for item_id. The reply arrives as case 7111, which
        // calls buy_item.
        callProcessBox(); // 呼叫等待點
        HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google.pay_deal.php?",
                handler, 7111);
        http.set_paraData("NO", String.valueOf(UserConfig.UNO));
        http.set_appendData("ITEM_ID", item_id);
        http.set_paraData("ticket_type", 2);
        Account[] accounts = AccountManager.get(m_activity).getAccountsByType("com.google");
        // Reads the first Google account with [0], so a device with no Google account throws here.
        http.set_appendData("email", accounts[0].name);


        http.setPost();
        http.start();
    }

    /**
     * isSubs only picks the request code (1002 or 1001). The buy intent is always requested as
     * type "inapp".
     */
    public void buy_item(String item_id, boolean isSubs) {
        try {
            callProcessBox(); // 呼叫等待點

            RareFunction.debug("AiOut", "item_id:" + item_id, 2);

            // base64EncodedPublicKey must already hold "pay_id;account" from case 7111; here it is
            // used as the developer payload.
            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                    item_id, "inapp",
                    base64EncodedPublicKey);

            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            RareFunction.debug("AiOut", "response2:" + response, 2);

            if (response == 0) {

                close_progress();
                PendingIntent pendingIntent = buyIntentBundle
                        .getParcelable("BUY_INTENT");
                // The request code sends the result either to the one-time branch (1001) or the
                // subscription branch (1002) of onActivityResult.
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        (isSubs ? 1002 : 1001), new Intent(), Integer.parseInt("0"),
                        Integer.parseInt("0"), Integer.parseInt("0"));
            } else if (response == 7) { //表示物品已被購買過，先消耗

                if (owned_list.containsKey(item_id) && item_id.indexOf("auto") == -1) {
                    new ConsumingPurchase(owned_list.get(item_id).purchaseData.getString("purchaseToken"), item_id).start();
                }

                close_progress();
            } else {
                Message msg = new Message();
                msg.what = response;
                handler.sendMessage(msg);
            }
        } catch (RemoteException e) {
            Error_log.ipart_ErrProcess(e);
        } catch (IntentSender.SendIntentException e) {
            Error_log.ipart_ErrProcess(e);
        } catch (JSONException e) {
            Error_log.ipart_ErrProcess(e);
        }

    }


    //======================================================
    // 當從回來的時候觸發
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 888 is the account picker started when no Google account name could be read. A result of
        // 200 carries the chosen account in "acc" and restarts the IAP request from retry 0.
        if (requestCode == 888) {
            if (resultCode == 200) {

                new HttpLoader(AppConfig.HttpProtocol
                        + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google.iap.php?",
                        handler, 643, -643)
                        .set_paraData("developerPayload", data.getStringExtra("acc"))
                        .set_appendData("retry", 0)
                        .setGet()
                        .start();
            } else if (resultCode == 404) {
                RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002083));
            }
        }
        // 14433 is the success screen; closing it also closes this screen.
        if (requestCode == 14433) {
            finish();
            overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
        }
        // Any child that returns result 117 passes it on and closes this screen as well.
        if (resultCode == 117) {
            this.setResult(117);
            finish();
        }
        if (requestCode == 1001 && data != null) {
            RareFunction.debug("AiOut", "RESPONSE_CODE: "
                    + data.getIntExtra("RESPONSE_CODE", 0), 2);
            RareFunction.debug("AiOut", "resultCode: " + resultCode, 2);

            // A completed one-time purchase is checked with the backend with show set, so the
            // success screen follows if s == 1.
            if (resultCode == Activity.RESULT_OK) {
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                RareFunction.debug("AiOut", "INAPP_PURCHASE_DATA: "
                        + purchaseData, 2);
                RareFunction.debug("AiOut", "dataSignature:" + dataSignature, 2);
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    RareFunction.debug("AiOut", "productId: "
                            + jo.getString("productId"), 2);


                    checkGooglePay(jo.getString("purchaseToken"), purchaseData, dataSignature, true);
                } catch (JSONException e) {
                    Error_log.ipart_ErrProcess(e);
                }

            } else {
                // On a cancel or failure, the billing RESPONSE_CODE from the intent (default 0)
                // goes to the handler. A 0 only dismisses the dialog.
                Message msg = new Message();
                msg.what = data.getIntExtra("RESPONSE_CODE", 0);
                handler.sendMessage(msg);
            }

        } else if (requestCode == 1002 && data != null) {
            RareFunction.debug("AiOut", "RESPONSE_CODE2: "
                    + data.getIntExtra("RESPONSE_CODE", 0), 2);
            RareFunction.debug("AiOut", "resultCode2: " + resultCode, 2);

            if (resultCode == Activity.RESULT_OK) {
                try {


                    // After a subscription purchase, every owned subscription is re-read and sent
                    // for checking, not just the one just bought.
                    try {
                        Bundle ownedItems = mService.getPurchases(3,
                                m_activity.getPackageName(), "subs", null);

                        int response = ownedItems.getInt("RESPONSE_CODE");

                        AccountManager m_am = AccountManager.get(m_activity);
                        m_am.getAccountsByType("com.google");

                        if (response == 0) {
                            ArrayList<String> ownedSkus = ownedItems
                                    .getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                            ArrayList<String> purchaseDataList = ownedItems
                                    .getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                            ArrayList<String> signatureList = ownedItems
                                    .getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                            for (int i = 0; i < ownedSkus.size(); ++i) {
                                try {
                                    RareFunction.debug("ownedSkus:["
                                            + ownedSkus.get(i) + "]", 2);
                                    RareFunction.debug("purchaseDataList:["
                                            + purchaseDataList.get(i) + "]", 2);
                                    RareFunction.debug("signatureList:["
                                            + signatureList.get(i) + "]", 2);

                                    GoogleBill.items.put(ownedSkus.get(i), purchaseDataList.get(i));

                                    JSONObject jo = new JSONObject(purchaseDataList.get(i));

                                    checkAutoGooglePay(jo.getString("purchaseToken"), purchaseDataList.get(i), signatureList.get(i), true);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (RemoteException e) {
                        Error_log.ipart_ErrProcess(e);
                    }


                } catch (Exception e) {
                    Error_log.ipart_ErrProcess(e);
                }
            } else {
                Message msg = new Message();
                msg.what = data.getIntExtra("RESPONSE_CODE", 0);
                handler.sendMessage(msg);
            }
        } else {
            RareFunction.debug("AiOut", "Intent data NULL ", 4);
        }
    }

    //向後端確認購買
    void checkGooglePay(String purchaseToken, String d, String s, boolean isShow) {
        callProcessBox(); // 呼叫等待點
        Account[] accounts = AccountManager.get(m_activity).getAccountsByType("com.google");
        HttpLoader http = new HttpLoader(AppConfig.HttpProtocol
                + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google.checkout.php?",
                handler, 8111);
        http.set_paraData("gD", d);
        http.set_paraData("gS", s);

        http.set_appendData("purchaseToken", purchaseToken);
        http.set_appendData("show", isShow);
        http.set_appendData("email", accounts[0].name);
        http.set_appendData("isDel", true);
        http.setPost().start();
    }

    //向後端確認訂閱購買
    void checkAutoGooglePay(String purchaseToken, String d, String s, boolean isShow) {
        callProcessBox(); // 呼叫等待點
        HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google_serial.checkout.php?",
                handler, 8111);
        http.set_paraData("gD", d);
        http.set_paraData("gS", s);

        http.set_appendData("purchaseToken", purchaseToken);
        http.set_appendData("show", isShow);
        http.set_appendData("isDel", false);
        http.setPost().start();
    }

    // 呼叫等待點
    public void callProcessBox() {
        Message msg = new Message();
        msg.what = -9991; // 開啟等待點
        handler.sendMessage(msg);

    }

    //制造資料區
    void makeItemView(LinearLayout body, Product p) {
        View v = getLayoutInflater().inflate(R.layout.valueadd_sholist_item,
                null);
        ((TextView) v.findViewById(ipart.ad.R.id.title)).setText(p.cid_name);
        ((TextView) v.findViewById(R.id.body)).setText(p.cid_amount);


        v.setTag(p);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Product p = (Product) v.getTag();
                GetGoogleOrderNumber(p.cid);
            }
        });

        body.addView(v);
    }


    /**
     * 產品物件
     */
    class Product {
        String cid;
        String currency;
        String cid_name;
        String cid_amount;
        String remark;
        boolean isGoogle = false;

        public Product(String cid, String currency, String cid_name, String cid_amount, String remark) {
            this.cid = cid;
            this.currency = currency;
            this.cid_name = cid_name;
            this.cid_amount = cid_amount;
            this.remark = remark;
        }

        public Product(String cid, String currency, String cid_name, String cid_amount, String remark, boolean isGoogle) {
            this.cid = cid;
            this.currency = currency;
            this.cid_name = cid_name;
            this.cid_amount = cid_amount;
            this.remark = remark;
            this.isGoogle = isGoogle;
        }

    }

    /**
     * Holds one owned purchase as read by Get_ShopList, with its purchase JSON already parsed for
     * purchaseToken.
     */
    class GooglePlayItem {
        String sku;
        JSONObject purchaseData;
        String signature;

        public GooglePlayItem(String sku, JSONObject purchaseData,
                              String signature) {
            this.sku = sku;
            this.purchaseData = purchaseData;
            this.signature = signature;
        }
    }
}
