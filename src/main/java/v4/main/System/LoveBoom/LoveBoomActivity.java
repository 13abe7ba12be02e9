package v4.main.System.LoveBoom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.ImageLoader;

import app.config.ServerUrls;
import app.helper.DateFormats;
import app.navigation.Hud;
import app.thread.HttpRequest;

import ui.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiClient;
import api.ResponseListener;

import v4.android.IpairActivity;
import v4.main.Bill.OpenRelation.OpenCallbackActivity;
import v4.main.System.ChooseActivity;
import v4.main.System.ChooseObject;

/**
 * Bottom-sheet style screen: loads options from ApiClient, lets the user pick a message, count and
 * payment, then posts the send request. The content stays hidden until the first successful load.
 */
public class LoveBoomActivity extends IpairActivity implements View.OnClickListener {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_static)
    ImageView iv_static;
    @BindView(R.id.ibtn_close)
    ImageButton ibtn_close;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.rl_message)
    RelativeLayout rl_message;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.rl_count)
    RelativeLayout rl_count;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.rl_pay)
    RelativeLayout rl_pay;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.tv_other_message)
    TextView tv_other_message;

    /**
     * Filled by parseLoadedData and replaced wholesale by results from the chooser screens;
     * selectCount(0) assumes at least one entry.
     */
    private ArrayList<ChooseObject> countOptions = new ArrayList<>();
    private ArrayList<ChooseObject> payOptions = new ArrayList<>();
    private ArrayList<ChooseObject> statements = new ArrayList<>();
    private ArrayList<ChooseObject> customStatements = new ArrayList<>();

    /**
     * Server-supplied counter; above zero it switches the send to payMode 0 in updateSendButton.
     * -1 means absent.
     */
    private int left = -1;
    private int stmtCustomStatus = -1;
    private int payType = -1;
    /**
     * Only 0, 2 and 3 are acted on; when both options are offered the pay chooser maps list
     * position i to 3 - i, so index 0 gives 3 and index 1 gives 2.
     */
    private int payMode = 3; //0:free 2:crystal 3:iPoint

    /**
     * Decides whether tv_message's tag is sent as "statement" or as "statement_custom".
     */
    private boolean isCustom = false;
    /**
     * Read by the 100 ms delayed check in onCreate so the spinner is never shown once data has
     * arrived.
     */
    private boolean loaded = false;

    ApiClient statementLoader;

    private String slIcon = null;
    private String slTitle = null;
    private String slStatement = null;
    private String slStatement2 = null;

    /**
     * Gatekeeper before sending. Returns false when no message id is in tv_message's tag, and for
     * payMode 2, which the code never approves here. For payMode 3 it opens the top-up screen with
     * request code 65535 when coins fall short.
     */
    private boolean checkBalance() {
        if (tv_message.getTag() == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00004036), Toast.LENGTH_LONG).show();
            return false;
        }

        if (payMode == 0) return true;
        if (payMode == 3) {
            // tv_count's tag must be a numeric string; a non-numeric tag throws
            // NumberFormatException here.
            if (UserSession.getInstance().getCoinCount() >= Integer.parseInt((String) tv_count.getTag()) * 1) {
                return true;
            } else {
                OpenCallbackActivity.openWithCount(this, Integer.parseInt((String) tv_count.getTag()) * 1, 65535);
                return false;
            }
        }
        return false;
    }

    /**
     * Custom statements win over the stock list whenever any exist.
     */
    private void pickMessageSource() {
        if (customStatements.size() == 0) {
            showRandomMessage(false, statements);
        } else {
            showRandomMessage(true, customStatements);
        }
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, LoveBoomActivity.class));
    }

    /**
     * Runs both on first load and after a reload. On a reload, lists must be cleared beforehand,
     * because the parse methods only append.
     */
    private void parseLoadedData(String body) {
        try {
            JSONObject result = new JSONObject(body);
            // Any "s" other than 1, including a missing one, closes the screen after a toast.
            if (result.optInt("s", -1) == 1) {
                parseCountOptions(result.optJSONArray("num"));
                parseStatements(statements, result.optJSONArray("stmt"), "id", "txt");
                parseStatements(customStatements, result.optJSONArray("stmt_custom"), "seq_id", "word");
                left = result.optInt("left", -1);
                stmtCustomStatus = result.optInt("stmt_custom_status", -1);
                payType = result.optInt("pay_type", -1);
                // optString with a null fallback still yields null when the key is absent, so the
                // null checks in initViews skip the override.
                slIcon = result.optString("SL_icon", null);
                slTitle = result.optString("SL_title", null);
                slStatement = result.optString("SL_statement", null);
                slStatement2 = result.optString("SL_statement2", null);
                initViews();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00001810), Toast.LENGTH_LONG).show();
                finish();
            }
        } catch (Exception e) {
            onError(body, e);
        }
    }

    /**
     * A missing "num" array makes list null, so length() throws, the catch runs, and
     * list.toString() then throws a second time outside the try.
     */
    private void parseCountOptions(JSONArray list) {
        try {
            int size = list.length();
            for (int i = 0; i < size; i++) {
                ChooseObject chooseObject = new ChooseObject();
                chooseObject.txt = list.optString(i, "");
                countOptions.add(chooseObject);
            }
        } catch (Exception e) {
            onError(list.toString(), e);
        }
    }

    /**
     * Shared for both statement arrays because they differ only in key names: "id"/"txt" for stock
     * and "seq_id"/"word" for custom.
     */
    private void parseStatements(ArrayList<ChooseObject> target, JSONArray list, String idKey, String txtKey) {
        try {
            int size = list.length();
            for (int i = 0; i < size; i++) {
                JSONObject result = list.optJSONObject(i);
                ChooseObject chooseObject = new ChooseObject();
                chooseObject.id = result.optString(idKey, "");
                chooseObject.txt = result.optString(txtKey, "");
                target.add(chooseObject);
            }
        } catch (Exception e) {
            onError(String.valueOf(list), e);
        }
    }

    /**
     * Results come back to handler with what == 1, or -1/-2 on network errors. The tag values must
     * already be set, since number and statement are read from view tags.
     */
    private void sendLoveRequest() {
        ProgressDialogHelper.showProgressDialog(this, getString(R.string.ipartapp_string00000154));
        HttpRequest request = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/chat/app_send_love_add.php?", handler, 1, -1)
                .addParam("act", "do")
                .addParam("number", (String) tv_count.getTag());
        if (payMode == 3) {
            request.addParam("pay_type", "iPoint");
        } else if (payMode == 2) {
            request.addParam("pay_type", "crystal");
        } else {
            request.addParam("pay_type", "free");
        }
        // For custom text, the stock "statement" field is sent empty and the id goes in
        // statement_custom with the stmt_custom flag set.
        if (isCustom) {
            request.addParam("statement", "");
            request.addIntParam("stmt_custom", 1);
            request.addParam("statement_custom", (String) tv_message.getTag());
        } else {
            request.addParam("statement", (String) tv_message.getTag());
        }
        request.build().execute();
    }

    /**
     * Must run after selectCount, because the else branch parses tv_count's tag. While free sends
     * remain, it forces payMode 0 and hides the detail rows.
     */
    private void updateSendButton() {
        if (left > 0) {
            payMode = 0;
            tv_other_message.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00001806), String.valueOf(left)));
            tv_other_message.setVisibility(View.VISIBLE);
            ll_detail.setVisibility(View.GONE);
            btn_send.setText(getString(R.string.ipartapp_string00003080));
            // In this case the first count option is forced. tv_count's tag changes, but its
            // visible text is left as selectCount set it.
            if (UserSession.getInstance().hasGender() || UserSession.getInstance().hasDiamondVip()) {
                ChooseObject chooseObject = countOptions.get(0);
                tv_description.setText(getString(R.string.ipartapp_string00003226) + "\n" + DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003227), chooseObject.txt));
                tv_count.setTag(chooseObject.txt);
            }
        } else {
            btn_send.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003228), String.valueOf(Integer.parseInt((String) tv_count.getTag()) * 1)));
        }
    }

    /**
     * payType 1 offers only the 437 option and payType 2 only the 436 option; anything else offers
     * both, with the first preselected. That order is what the 3 - i mapping in onActivityResult
     * relies on.
     */
    private void setupPayOptions() {
        payMode = payType == 2 ? 2 : 3;
        if (payType == 1) {
            ChooseObject coinObject = new ChooseObject();
            coinObject.txt = getString(R.string.ipartapp_string00000437);
            coinObject.isChoosed = true;
            payOptions.add(coinObject);
        } else if (payType == 2) {
            ChooseObject coinObject = new ChooseObject();
            coinObject.txt = getString(R.string.ipartapp_string00000436);
            payOptions.add(coinObject);
        } else {
            ChooseObject coinObject = new ChooseObject();
            coinObject.txt = getString(R.string.ipartapp_string00000437);
            coinObject.isChoosed = true;
            payOptions.add(coinObject);

            ChooseObject myPoints = new ChooseObject();
            myPoints.txt = getString(R.string.ipartapp_string00000436);
            payOptions.add(myPoints);
        }

        if (payType != 2) {
            tv_pay.setText(getString(R.string.ipartapp_string00000437));
        } else {
            tv_pay.setText(getString(R.string.ipartapp_string00000436));
        }

        rl_pay.setOnClickListener(this);
    }

    /**
     * Marks the option chosen but does not clear other flags. The listener is reattached on every
     * call, which is harmless.
     */
    private void selectCount(int position) {
        ChooseObject chooseObject = countOptions.get(position);
        chooseObject.isChoosed = true;
        tv_count.setText(chooseObject.txt);
        tv_count.setTag(chooseObject.txt);

        rl_count.setOnClickListener(this);
    }

    /**
     * Throws IllegalArgumentException when source is empty; callers guard with size checks.
     */
    private void showRandomMessage(boolean isCustom, ArrayList<ChooseObject> source) {
        this.isCustom = isCustom;
        int randomIndex = new Random().nextInt(source.size());
        ChooseObject chooseObject = source.get(randomIndex);
        tv_message.setText(chooseObject.txt);
        tv_message.setTag(chooseObject.id);
    }

    @Override
    public void initViews() {
        ll_container.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loaded = true;

        // Messages are only preselected when custom statements are enabled (status 1) and at least
        // one list has entries. Otherwise tv_message keeps a null tag, and checkBalance blocks
        // sending.
        if (stmtCustomStatus == 1 && (statements.size() > 0 || customStatements.size() > 0)) {
            //显示随机的情自话
            pickMessageSource();
        } else {
            tv_message.setText(getString(R.string.ipartapp_string00004035));
        }

        rl_message.setOnClickListener(this);

        //默认选择第一个数量
        selectCount(0);

        //设置点数选择
        setupPayOptions();

        //更新按钮内容
        updateSendButton();

        if (slIcon != null) {
            iv_static.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(this, slIcon, iv_static);
        } else {
            iv.setVisibility(View.VISIBLE);
        }

        if (slTitle != null) {
            tv_title.setText(slTitle);
        }

        if (slStatement != null) {
            tv_description.setText(slStatement);
        }

        if (slStatement2 != null) {
            tv_other_message.setVisibility(View.VISIBLE);
            tv_other_message.setText(slStatement2);
        }

        btn_send.setOnClickListener(this);
        ibtn_close.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Request codes: 1 reload, 2 and 65535 resend after another screen, 3 count chooser, 4 pay
     * chooser, 5 message chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                statementLoader.load(new ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            if (result.optInt("s", -1) == 1) {
                                countOptions.clear();
                                statements.clear();
                                customStatements.clear();
                                payOptions.clear();
                                // parseLoadedData parses the body again and calls initViews again,
                                // which rebuilds payOptions from the cleared list.
                                parseLoadedData(response);
                            }
                        } catch (Exception e) {
                            onError(response, e);
                        }
                    }
                });
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                sendLoveRequest();
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                countOptions = (ArrayList) data.getSerializableExtra("data");
                int count = countOptions.size();
                for (int i = 0; i < count; i++) {
                    if (countOptions.get(i).isChoosed) {
                        selectCount(i);

                        if (payMode == 3) {
                            // Button price uses a multiplier of 1 per unit for payMode 3 and 300
                            // for other modes, e.g. count "5" shows 5 or 1500.
                            btn_send.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003228), String.valueOf(Integer.parseInt((String) tv_count.getTag()) * 1)));
                        } else {
                            btn_send.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003229), String.valueOf(Integer.parseInt((String) tv_count.getTag()) * 300)));
                        }
                    }
                }
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                payOptions = (ArrayList<ChooseObject>) data.getSerializableExtra("data");
                int count = payOptions.size();
                for (int i = 0; i < count; i++) {
                    if (payOptions.get(i).isChoosed) {
                        // Position 0 becomes 3, the point option, and position 1 becomes 2, unless
                        // only the crystal option is offered. This holds only while payOptions
                        // keeps the order from setupPayOptions.
                        payMode = payType == 2 ? 2 : 3 - i;
                        tv_pay.setText(payOptions.get(i).txt);
                        if (payMode == 3) {
                            btn_send.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003228), String.valueOf(Integer.parseInt((String) tv_count.getTag()) * 1)));
                        } else {
                            btn_send.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003229), String.valueOf(Integer.parseInt((String) tv_count.getTag()) * 300)));
                        }
                    }
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                isCustom = data.getBooleanExtra("isCustom", false);
                ChooseObject chooseObject = (ChooseObject) data.getSerializableExtra("data");
                tv_message.setText(chooseObject.txt);
                tv_message.setTag(chooseObject.id);
            }

            // Runs even when the result is not OK, so the chooser's edited lists replace the local
            // ones whenever data is returned.
            if (data != null) {
                this.customStatements = (ArrayList<ChooseObject>) data.getSerializableExtra("customData");
                this.statements = (ArrayList<ChooseObject>) data.getSerializableExtra("stmtData");
            }
        } else if (requestCode == 65535) {
            if (resultCode == Activity.RESULT_OK) {
                sendLoveRequest();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl:
            case R.id.ibtn_close:
                finish();
                break;
            case R.id.rl_message:
                LoveBoomMessageChooseAcitivty.start(this, customStatements, statements, 5);
                break;
            case R.id.rl_count:
                ChooseActivity.startChoose(this, getString(R.string.ipartapp_string00003234), -1, countOptions, 3);
                break;
            case R.id.rl_pay:
                // Passes the current count as a number, so the count tag must be set, which
                // selectCount(0) in initViews guarantees.
                ChooseActivity.startChoose(this, getString(R.string.ipartapp_string00001024), Integer.parseInt((String) tv_count.getTag()), payOptions, 4);
                break;
            case R.id.btn_send:
                if (checkBalance()) {
                    sendLoveRequest();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_system_love_boom);
        ButterKnife.bind(this);

        // When hasGender is true the pay row is hidden and the count row takes the full width with
        // no margins.
        if (UserSession.getInstance().hasGender()) {
            rl_pay.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            rl_count.setLayoutParams(lp);
        }

        ll_container.setVisibility(View.GONE);

        statementLoader = ApiClient.getInstance();
        statementLoader.load(new ResponseListener() {
            @Override
            public void onResponse(String response) {
                parseLoadedData(response);
            }
        });

        // The spinner appears only if loading takes longer than 100 ms, which avoids a flash on
        // fast responses.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }, 100);

        rl.setOnClickListener(this);
    }

    /**
     * Handles HttpRequest callbacks on the main thread; any progress dialog is dismissed before
     * the result is inspected.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            ProgressDialogHelper.dismissProgressDialog(LoveBoomActivity.this);

            switch (message.what) {
                case -2:
                case -1:
                    onNetworkError(message.getData().getInt("http_status"));
                    break;
                case 1:
                    try {
                        JSONObject result = new JSONObject(message.getData().getString("result"));
                        // s == 1 means the send succeeded and the screen closes. s == 11 shows a
                        // fixed toast. Other codes show the server's sysDesc, and a missing
                        // sysDesc goes to onError.
                        switch (result.optInt("s", 0)) {
                            case 1:
                                Hud.dismiss(LoveBoomActivity.this);
                                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00003144), Toast.LENGTH_LONG).show();
                                finish();
                                break;
                            case 11:
                                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00001899), Toast.LENGTH_LONG).show();
                                break;
                            default:
                                Toast.makeText(getApplicationContext(), result.getString("sysDesc"), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        onError(message.getData().getString("result"), e);
                    }
                    break;
                // A newly added custom statement is selected as the message and sent at once if
                // the balance allows.
                case 2:
                    try {
                        JSONObject result = new JSONObject(message.getData().getString("result"));
                        if (result.optInt("s", 0) == 1) {
                            ChooseObject chooseObject = new ChooseObject();
                            chooseObject.id = result.optString("sid");
                            chooseObject.txt = result.optString("word");
                            customStatements.add(chooseObject);

                            showRandomMessage(true, customStatements);

                            if (checkBalance()) {
                                sendLoveRequest();
                            }
                        }
                    } catch (Exception e) {
                        onError(message.getData().getString("result"), e);
                    }
                    break;
            }
        }
    };
}
