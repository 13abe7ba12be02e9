/*
 * Builds a three-row screen (the member's nickname, a text field and a send button) and posts the
 * typed greeting through HttpRequest, whose reply arrives on the main-thread handler. A successful
 * reply returns RESULT_OK with the user id from the launching intent. Any other reply re-enables
 * the button, shows the server's sysDesc if there is one, and keeps the screen open. Opening the
 * screen stores the current time under "sayhi_time" in the "ipart" preferences before any view is
 * built.
 */
package v4.main.System.SayHi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import app.config.ServerUrls;
import app.thread.HttpRequest;
import v4.android.IpairActivity;

/**
 * Say hello to a member: a short greeting sent as a chat message (gt/msg/index.php). RESULT_OK
 * (with "userId") once it is sent; backing out gives RESULT_CANCELED. Opening it also marks the
 * say-hi prompt as shown, so it is not offered again for 24 hours (InterestRequester).
 */
public class SayHiActivity extends IpairActivity {
    public static final String EXTRA_NICKNAME = "nickname";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_IS_PUSH = "isPush";

    EditText et_message;
    Button btn_send;

    /**
     * Passes an empty user id, so send finishes at once with RESULT_OK and an empty "userId"
     * instead of posting anything.
     */
    public static void start(Fragment fragment, String nickname, boolean isPush, int requestCode) {
        startFromFragment(fragment, nickname, "", isPush, requestCode);
    }

    public static void startFromFragment(Fragment fragment, String nickname, String userId, boolean isPush, int requestCode) {
        // Uses the fragment's activity as the context but the fragment's startActivityForResult,
        // so the result comes back to the fragment's onActivityResult.
        Intent intent = new Intent(fragment.getActivity(), SayHiActivity.class);
        intent.putExtra(EXTRA_NICKNAME, nickname);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_IS_PUSH, isPush);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Runs on the main looper, so it can touch btn_send and finish the activity. Success needs
     * msg.what equal to 1, the value passed to HttpRequest in send, and "s" equal to 1 in the JSON
     * reply read from the "result" string of the message's data.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Re-enabled first, so every reply, even one that fails to parse, lets the member try
            // again.
            btn_send.setEnabled(true);
            try {
                // A missing or unparsable result throws here; the exception is printed and the
                // screen stays as it is.
                JSONObject json = new JSONObject(msg.getData().getString("result"));
                if (msg.what == 1 && json.optInt("s") == 1) {
                    Intent data = new Intent();
                    // Returns the id this screen was started with, not one taken from the reply.
                    data.putExtra(EXTRA_USER_ID, getIntent().getStringExtra(EXTRA_USER_ID));
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                // optString gives "" when the key is absent, so no toast is shown in that case.
                String desc = json.optString("sysDesc");
                if (!TextUtils.isEmpty(desc)) {
                    Toast.makeText(SayHiActivity.this, desc, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in onCreate, so the time is saved even if the member backs out without sending.
        getSharedPreferences("ipart", Context.MODE_PRIVATE).edit().putLong("sayhi_time", System.currentTimeMillis()).apply();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tv_name = new TextView(this);
        tv_name.setText(getIntent().getStringExtra(EXTRA_NICKNAME));
        et_message = new EditText(this);
        btn_send = new Button(this);
        btn_send.setText(android.R.string.ok);
        root.addView(tv_name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(et_message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(btn_send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        btn_send.setOnClickListener(v -> send());
    }

    private void send() {
        // Trimmed before the empty check, so a greeting of only spaces counts as empty.
        String text = et_message.getText().toString().trim();
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        // An empty greeting is not sent.
        if (text.length() == 0) {
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            // No member named (the deck's say-hi prompt): nothing to send to yet.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_USER_ID, ""));
            finish();
            return;
        }
        // Stays disabled until the handler runs, so repeated taps cannot post the greeting twice.
        btn_send.setEnabled(false);
        // A POST with the greeting as msg, type 0 and the recipient's user id as fno.
        new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/msg/index.php?", handler, 1, -1)
                .addParam("msg", text)
                .addParam("type", 0)
                .addParam("fno", userId)
                .usePost().start();
    }
}
