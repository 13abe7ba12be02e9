/*
 * Builds the date form in code inside a ScrollView, with spinners filled from ConfigHolder. The
 * send button runs checkData and then createDate. createDate locks the button, shows a progress
 * dialog and posts the form with the token. The handler always removes the progress and unlocks
 * the button, then shows the network error, the server's sysDesc, or broadcasts and finishes. For
 * female members the currency and budget fields are hidden and a budget of 0 is sent.
 */
package v4.main.Dating.Add;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.privofen.android.R;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;

import org.json.JSONObject;

import app.config.ServerUrls;
import app.dating.ConfigHolder;
import app.thread.HttpRequest;
import v4.android.IpairActivity;

/**
 * Posts a date (want_to_date/add_date.php): category, time and payment from the lists of
 * ConfigHolder, a budget with its currency, whether members who like the poster are told, and the
 * message. An empty message or a budget outside 0..9999999 is refused before sending; a refusal
 * from the server shows its sysDesc and keeps the form. A posted date closes the form with
 * RESULT_OK and broadcasts "DATE_DATA_CHANGE" so the date lists load again.
 */
public class DateAddActivity extends IpairActivity {
    /**
     * The success and failure codes given to HttpRequest; the handler tests only for WHAT_ERROR,
     * and everything else is parsed as an answer.
     */
    static final int WHAT_ADD = 1;
    static final int WHAT_ERROR = -1;

    Spinner sp_type;
    Spinner sp_time;
    Spinner sp_pay;
    Spinner sp_currency;
    EditText ed_cost;
    EditText ed_description;
    CheckBox cb_notice;
    Button btn_send;
    /**
     * Non-null only while a request is in flight; the handler dismisses and clears it.
     */
    ProgressDialog progress;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DateAddActivity.class));
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every outcome, so the dialog never outlives the request.
            if (progress != null) {
                progress.dismiss();
                progress = null;
            }
            // Unlocked before the result is examined, so a refusal or error lets the user correct
            // the form and send again.
            btn_send.setEnabled(true);
            if (msg.what == WHAT_ERROR) {
                // The HTTP status from the failed request goes to the base activity's network
                // error handling.
                onNetworkError(msg.getData().getInt("http_status"));
                return;
            }
            try {
                JSONObject json = new JSONObject(msg.getData().getString("result"));
                if (json.optInt("s") != 1) {
                    RareFunction.ToastMsg(DateAddActivity.this, json.optString("sysDesc"));
                    return;
                }
                sendBroadcast(new Intent("DATE_DATA_CHANGE"));
                setResult(RESULT_OK);
                finish();
            } catch (Exception e) {
                onError(msg.getData().getString("result"), e);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds ConfigHolder on first use, because the spinners below need its label arrays.
        if (ConfigHolder.getInstance() == null) ConfigHolder.initialize(this);
        ConfigHolder config = ConfigHolder.getInstance();

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; on a density-2 screen the padding is 32 px.
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad, pad, pad);

        // Fixed ids let Android save and restore the spinner selections across recreation.
        sp_type = spinner(form, R.id.sp_type, config.categoryLabels);
        sp_time = spinner(form, R.id.sp_time, config.timeLabels);
        sp_pay = spinner(form, R.id.sp_pay, config.payLabels);
        sp_currency = spinner(form, R.id.sp_currency, config.currencyCodes);

        ed_cost = new EditText(this);
        ed_cost.setId(R.id.edt_datecost_num);
        // A plain number keyboard accepts no sign or decimal point, though the text is still
        // checked in checkData.
        ed_cost.setInputType(InputType.TYPE_CLASS_NUMBER);
        form.addView(ed_cost);

        ed_description = new EditText(this);
        ed_description.setId(R.id.ed_description);
        ed_description.setMinLines(3);
        form.addView(ed_description);

        cb_notice = new CheckBox(this);
        cb_notice.setId(R.id.checkBox2);
        form.addView(cb_notice);

        btn_send = new Button(this);
        btn_send.setId(R.id.btn_send);
        btn_send.setText(R.string.ipartapp_string00004151);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createDate runs only after checkData passes, so no request is sent for an
                // invalid form.
                if (checkData()) createDate();
            }
        });
        form.addView(btn_send);

        // Women post without a budget.
        if (UserConfig.isFemale()) {
            sp_currency.setVisibility(View.GONE);
            ed_cost.setVisibility(View.GONE);
        }

        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    /**
     * Adds a spinner with the given id and label list to the form, using the standard spinner item
     * layouts.
     */
    private Spinner spinner(LinearLayout form, int id, CharSequence[] items) {
        Spinner spinner = new Spinner(this);
        spinner.setId(id);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        form.addView(spinner);
        return spinner;
    }

    /** The budget is a whole number 0..9999999 (0 for women); the message must not be empty. */
    boolean checkData() {
        // Starts at -1 so an empty or unparsable budget fails the range check. For example, "" and
        // "99999999999" (too big for int) both throw and stay -1, while "12345678" parses but
        // exceeds 9999999.
        int money = -1;
        try {
            money = Integer.parseInt(ed_cost.getText().toString().trim());
        } catch (NumberFormatException ignored) {
        }
        // Overrides whatever was parsed, so the hidden budget field never blocks a female member.
        if (UserConfig.isFemale()) money = 0;
        if (money < 0 || money > 9999999) {
            RareFunction.ToastMsg(this, getString(R.string.ipartapp_string00001985));
            return false;
        }
        // Whitespace-only text counts as empty after trim.
        if ("".equals(ed_description.getText().toString().trim())) {
            RareFunction.ToastMsg(this, getString(R.string.ipartapp_string00001704));
            return false;
        }
        return true;
    }

    /** The lists are 0-based on screen and 1-based on the server. */
    void createDate() {
        // Locked until the handler runs, so a second tap cannot post the same date twice.
        btn_send.setEnabled(false);
        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.ipartapp_string00000154));
        progress.show();
        ConfigHolder config = ConfigHolder.getInstance();
        // The budget is sent as the trimmed text checkData accepted, not re-parsed, and is "0" for
        // female members.
        String budget = UserConfig.isFemale() ? "0" : ed_cost.getText().toString().trim();
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/want_to_date/add_date.php?", handler, WHAT_ADD, WHAT_ERROR)
                .addParam("type", sp_type.getSelectedItemPosition() + 1)
                .addParam("time", sp_time.getSelectedItemPosition() + 1)
                .addParam("pay", sp_pay.getSelectedItemPosition() + 1)
                .addParam("budget_type", config.currencyCodes[UserConfig.isFemale() ? 0 : sp_currency.getSelectedItemPosition()].toString())
                .addParam("budget", budget)
                .addParam("notice_interest", cb_notice.isChecked() ? 1 : 0)
                .addParam("content", ed_description.getText().toString().trim())
                .usePost()
                .prepareWithToken()
                .send();
    }

    /**
     * Left empty because the whole form is built in onCreate.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }
}
