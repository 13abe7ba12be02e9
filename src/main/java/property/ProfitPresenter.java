package property;

import android.os.Handler;
import android.os.Message;

import com.privofen.android.manager.UserSession;

import app.helper.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.IpairActivity;
import v4.main.System.ChooseObject;

import app.navigation.Hud;
import app.live.ServerPaths;
import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * Fetches wallet data for an IpairActivity and keeps the parsed values in package fields that the
 * activity reads in initViews.
 */
public class ProfitPresenter {
    private IpairActivity activity;

    int myPoint = 0;
    String myIncome = "";
    String myIncome2IPoint = "";
    String myIncomeCurrency = "";                      // 收益幣別
    String myBsTax = "";
    String myPiTax = "";
    String myHealthTax = "";
    String myRealIncome = "";
    String seaMyBsTax = "";
    String seaMyPiTax = "";
    String seaMyRealIncome = "";
    int firstApplyCash = 0;
    String secondApplyCashType = "";
    int applyCash = 0;
    ArrayList payWayOptions = new ArrayList();                // 申請提現付款方式
    public ArrayList bankCodes = new ArrayList();             // 申請提現銀行
    public String applyCashStatementUrl = "";                 // 申請提現條款網址

    String myServiceFeeText;
    String seaServiceFeeText;
    String myServiceFee;
    String seaServiceFee;

    String piTaxText;                                 // 個人所得稅 Label
    String healthTaxText;                             // 健保補充保費 Label
    String seaPiTaxText;                              // 個人所得稅 Label

    String checkoutCategory;
    String fastApplyCashText;                         // 申請提領 文字內容
    String monthApplyCashText;                        // 月薪制 申請提領 文字內容
    String fastApplyConfirmText;                      // 快速提領 說明書

    String monthBsTax;                                // 月薪制 讓與所得稅
    String monthPiTax;                                // 月薪制 個人所得稅
    String monthHealthTax;                            // 月薪制 健保補充保費
    String monthRealIncome;                           // 月薪制 實領金額
    String monthSeaBsTax;
    String monthSeaPiTax;
    String monthSeaRealIncome;

    JSONArray eventSpace;
    JSONArray profitEventSpace;                       // 收益活動版
    JSONObject profitPercent;                         // 收益百分比
    JSONObject profitMission;                         // 任務
    private HashMap requestParams = new HashMap();
    int showGuildIncome = 0;

    public ProfitPresenter(IpairActivity activity) {
        this.activity = activity;
        // The login token is read once, so a session that changes later keeps using the token
        // captured at construction.
        requestParams.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
    }

    public void loadProperty() {
        // An empty category marks the default wallet request, as opposed to one from
        // loadByCategory.
        checkoutCategory = "";
        // The what code 1 sends the reply to the wallet branch of responseHandler.
        new HttpRequest(ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.myWalletPath, responseHandler, 1, -1).setParams(requestParams).get().start();
    }

    public void loadByCategory(String category) {
        checkoutCategory = category;
        // The category is appended to the URL without encoding, so it must already be safe for a
        // query string.
        new HttpRequest(ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.myWalletPath + "?&checkout_category=" + category, responseHandler, 1, -1).setParams(requestParams).get().start();
    }

    public void applyToIPoint() {
        // The token is the MD5 of the login token followed by "2IPoint", and the request type uses
        // the same literal; both must change together. The what code 2 sends the reply to the
        // apply branch.
        new HttpRequest(ServerUrls.httpScheme + ServerPaths.ipairHost + "/user/applyCash2IPoint.php", responseHandler, 2, -2).setParams(requestParams).addParam("type", "2IPoint").addParam("token", CommonUtils.md5((String)requestParams.get("ISHOWLOGINTOKEN") + "2IPoint")).post().start();
    }

    public void openSupport() {
        Hud.show(activity);
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the presenter,
     * which must be one that has a Looper.
     */
    private Handler responseHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        // Fields are updated only when s is 1; otherwise the previous values stay
                        // and initViews still runs.
                        if(json.optInt("s", 0) == 1){
                            myIncome2IPoint = json.optString("myIncome2IPoint", "0");
                            myPoint = json.optInt("myPoint", 0);
                            myIncome = json.optString("myIncome", "");
                            myIncomeCurrency = json.optString("myIncomeCurrency", "");  // 收益幣別
                            firstApplyCash = json.optInt("firstApplyCash", 0);
                            secondApplyCashType = json.optString("secondApplyCashType", "");
                            applyCash = json.optInt("applyCash", 0);
                            myBsTax = json.optString("myBSTax", "");
                            myPiTax = json.optString("myPITax", "");
                            myHealthTax = json.optString("myHealthTax", "");
                            myRealIncome = json.optString("myRealIncome", "");
                            seaMyBsTax = json.optString("SEA_myBSTax", "");
                            seaMyPiTax = json.optString("SEA_myPITax", "");
                            seaMyRealIncome = json.optString("SEA_myRealIncome", "");

                            // optJSONArray returns null when the key is absent, and the length
                            // call then throws into the catch below, skipping initViews.
                            JSONArray array = json.optJSONArray("payWay");
                            payWayOptions.clear();
                            for(int i=0; i<array.length(); i++) {
                                ChooseObject co = new ChooseObject();
                                co.id = String.valueOf(i);
                                co.txt = array.optString(i);
                                // The list is cleared before each successful load, so it holds
                                // one set of pay ways with ids starting at "0".
                                payWayOptions.add(co);
                            }
                            array = json.optJSONArray("bankCode");
                            bankCodes.clear();
                            for(int i=0; i<array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                // getString throws when a bank entry has no name, which abandons
                                // the rest of the parse.
                                ChooseObject co = new ChooseObject(object.optString("code"), object.getString("name"), false) ;
                                bankCodes.add(co);
                            }
                            applyCashStatementUrl = json.optString("applyCash_statement_url", "");
                            showGuildIncome = json.optInt("showGuildIncome", 0);
                            eventSpace = json.optJSONArray("eventSpace");
                            profitEventSpace = json.optJSONArray("profitEventSpace");

                            profitPercent = json.optJSONObject("profitPercent");
                            profitMission = json.optJSONObject("profitMission");

                            // Unlike the fields above, these have no default, so an absent key
                            // becomes the empty string.
                            fastApplyCashText = json.optString("fastApplyCash_txt");
                            monthApplyCashText = json.optString("monthApplyCash_txt");
                            fastApplyConfirmText = json.optString("fastApplyConfirm_txt");

                            myServiceFeeText = json.optString("myServiceFee_txt");
                            seaServiceFeeText = json.optString("SEA_myServiceFee_txt");
                            myServiceFee = json.optString("myServiceFee");
                            seaServiceFee = json.optString("SEA_myServiceFee");

                            monthBsTax = json.optString("Month_myBSTax");
                            monthPiTax = json.optString("Month_myPITax");
                            monthHealthTax = json.optString("Month_myHealthTax");
                            monthRealIncome = json.optString("Month_myRealIncome");

                            monthSeaBsTax = json.optString("Month_SEA_myBSTax");
                            monthSeaPiTax = json.optString("Month_SEA_myPITax");
                            monthSeaRealIncome = json.optString("Month_SEA_myRealIncome");

                            piTaxText = json.optString("myPITax_txt");
                            healthTaxText = json.optString("myHealthTax_txt");

                            seaPiTaxText = json.optString("SEA_myPITax_txt");
                        }
                        // Runs on both success and a non-1 status, so the views always refresh
                        // from whatever values are current.
                        activity.initViews();
                    } catch(Exception e) {
                        activity.onError("", e);
                    }
                }
                break;

                case 2: {
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        if(json.optInt("s", 0) == 1){
                            // On a successful conversion the wallet is reloaded through a new
                            // request, which later calls initViews a second time.
                            loadProperty();
                            openSupport();
                        }
                        activity.initViews();
                    } catch (Exception e) {
                        activity.onError("", e);
                    }
                }
                break;
            }
        }
    };

}
