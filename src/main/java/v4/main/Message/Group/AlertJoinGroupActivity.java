/*
 * Shows an edit field and a done button; done returns the typed text as the result and finishes.
 * The caller tells it apart by request code 20100 and result code RESULT_JOIN.
 */
package v4.main.Message.Group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privofen.android.R;

import v4.android.IpairActivity;

/**
 * Asks for the reason of a request to join a group. Confirming hands the text back to
 * GroupInfoActivity with result code 20101 and the extra "message"; empty text is not sent.
 */
public class AlertJoinGroupActivity extends IpairActivity {

    public static final int RESULT_JOIN = 20101;

    private EditText edt_reason;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AlertJoinGroupActivity.class), 20100);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_live_alliance_editview_activity);
        edt_reason = findViewById(R.id.edt_reason);
        TextView tv_done = findViewById(R.id.tv_done);
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the screen open; text of only spaces still counts and is
                // sent.
                if (edt_reason.getText().length() > 0) {
                    Intent result = new Intent();
                    result.putExtra("message", edt_reason.getText().toString());
                    // A custom result code rather than RESULT_OK; leaving with back gives the
                    // default canceled result and no message.
                    setResult(RESULT_JOIN, result);
                    finish();
                }
            }
        });
    }
}
