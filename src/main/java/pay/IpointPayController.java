package pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.IpairActivity;

import app.navigation.Hud;
import app.config.ServerUrls;
import app.thread.HttpRequest;

public class IpointPayController {
    public static IpointItem latestItem;
    public String title = "";
    public ArrayList<IpointItem> items = new ArrayList<>();
    private IpairActivity activity;
    private String sessionId = "";
    /**
     * Message codes match the what values passed to each HttpRequest: 1 for check replies, 2 for
     * submit, 5 for the V2 check, and -1 for network failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    try {
                        JSONObject jSONObject = new JSONObject(message.getData().getString("result"));
                        // A reply with no "s" field counts as 0 and finishes the activity with
                        // RESULT_OK.
                        switch (jSONObject.optInt("s", 0)) {
                            case -1:
                                // Status -1 shows the server's sysDesc text, then closes with
                                // RESULT_CANCELED.
                                Toast.makeText(IpointPayController.this.activity, jSONObject.optString("sysDesc"), 1).show();
                                IpointPayController.this.activity.setResult(0);
                                IpointPayController.this.activity.finish();
                                return;
                            case 0:
                                IpointPayController.this.activity.setResult(-1);
                                IpointPayController.this.activity.finish();
                                return;
                            case 1:
                                // Status 1 fills title and items before initViews runs, so the
                                // views are built from the parsed list.
                                IpointPayController.this.title = jSONObject.optString("title", "");
                                JSONArray optJSONArray = jSONObject.optJSONArray("d");
                                // A reply with status 1 but no "d" array gives null here; the
                                // NullPointerException is caught below and goes to onError.
                                int length = optJSONArray.length();
                                for (int i = 0; i < length; i++) {
                                    IpointPayController.this.parseItem(optJSONArray.optJSONObject(i));
                                }
                                IpointPayController.this.activity.initViews();
                                return;
                            default:
                                return;
                        }
                    } catch (Exception e) {
                        IpointPayController.this.activity.onError(message.getData().getString("result"), e);
                        // After a parse failure initData runs again, so the screen can start
                        // another check.
                        IpointPayController.this.activity.initData();
                        return;
                    }
                // The raw submit reply is handed back to the caller together with the list
                // position it was opened for, or -1 if none was given.
                case 2:
                    Hud.dismiss(IpointPayController.this.activity);
                    Intent intent = new Intent();
                    intent.putExtra("RESULT", message.getData().getString("result"));
                    intent.putExtra("OPEN_DATA_POSITION", IpointPayController.this.activity.getIntent().getIntExtra("OPEN_DATA_POSITION", -1));
                    IpointPayController.this.activity.setResult(-1, intent);
                    IpointPayController.this.activity.finish();
                    return;
                // The V2 check finishes with RESULT_OK without reading the reply.
                case 5:
                    IpointPayController.this.activity.setResult(-1);
                    IpointPayController.this.activity.finish();
                    return;
                case -1:
                    IpointPayController.this.activity.onNetworkError(message.getData().getInt("http_status"));
                    return;
                default:
                    return;
            }
        }
    };

    public IpointPayController(IpairActivity ipointPayActivity, String str) {
        this.activity = ipointPayActivity;
        this.sessionId = str;
    }

    /**
     * Builds one item with "" for any missing text field; a failure is reported and the item is
     * left out of the list.
     */
    private void parseItem(JSONObject jSONObject) {
        try {
            IpointItem ipointItem = new IpointItem();
            ipointItem.type = jSONObject.optString("type", "");
            ipointItem.balance = jSONObject.optString("balance", "");
            ipointItem.text = jSONObject.optString("txt", "");
            ipointItem.action = jSONObject.optString("nxtUri", "");
            ipointItem.name = jSONObject.optString("name", "");
            // Only items that carry a product array replace the static latestItem, so the last
            // such item in a reply is the one kept.
            if (!jSONObject.isNull("product")) {
                ipointItem.product = jSONObject.getJSONArray("product").toString();
                latestItem = ipointItem;
            }
            this.items.add(ipointItem);
        } catch (Exception e) {
            this.activity.onError(jSONObject.toString(), e);
        }
    }

    /**
     * Crystal and ipoint checks send a numeric sid, while the visitor, vip, interest and chat
     * checks send the session id string.
     */
    public void checkCrystal(int i) {
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_pay_ipoint_checkV4.php?", this.handler, 1, -1).putInt("sid", i).putString("t", "crystal").disableCache().execute();
    }

    public void checkCrystalV2(int i) {
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_pay_ipoint_checkV2.php?", this.handler, 5, -1).putInt("sid", i).putString("t", "crystal").disableCache().execute();
    }

    public void checkIpoint(int i) {
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_pay_ipoint_checkV4.php?", this.handler, 1, -1).putInt("sid", i).putString("t", "ipoint").disableCache().execute();
    }

    public void checkVisitor() {
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_pay_ipoint_checkV4.php?", this.handler, 1, -1).putString("sid", this.sessionId).putString("t", "visitor").disableCache().execute();
    }

    public void checkVip() {
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_pay_ipoint_checkV4.php?", this.handler, 1, -1).putString("sid", this.sessionId).putString("t", "vip").disableCache().execute();
    }

    public void checkInterest() {
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_pay_ipoint_checkV4.php?", this.handler, 1, -1).putString("sid", this.sessionId).putString("t", "interest").disableCache().execute();
    }

    public void checkChat() {
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_pay_ipoint_checkV4.php?", this.handler, 1, -1).putString("sid", this.sessionId).putString("t", "chat").disableCache().execute();
    }

    /**
     * The path in str is joined straight to the API host, so it has to start with "/" and carry
     * any query itself.
     */
    public void submitRequest(String str) {
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + str, this.handler, 2, -1).post().execute();
    }
}
