/*
 * Sends one customer-service question. onCreate wires the toolbar and the send button. send wraps
 * the trimmed text in a ChatRoomItemEntity marked as the user's own message in SENDING state, then
 * starts GuestSendChatMsgTask with the device id. One of the three listener callbacks then ends
 * the exchange: the two failures re-enable the button and report the error, while success records
 * that a question was asked and replaces this screen with the conversation. The button stays
 * disabled for the whole request.
 */
package v4.main.FAQ.Add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.privofen.android.R;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.chat.GuestSendChatMsgTask;
import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;
import com.privofen.config.UserConfig;

import app.navigation.ErrorHandler;
import v4.android.BaseActivity;
import v4.main.FAQ.My.MyFAQActivity;

/**
 * Asks customer service a new question: the text goes to the customer-service chat (the same
 * conversation MyFAQActivity shows), and on success the user is taken to that conversation.
 */
public class AddFAQActivity extends BaseActivity implements GuestSendChatMsgTask.SendChatMsgTaskListener {

    private EditText et_question;
    private Button btn_send;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddFAQActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Another name for start, with the same request code behaviour.
     */
    public static void launch(Activity activity, int requestCode) {
        start(activity, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_faq_add);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.ipartapp_string00002239));
        et_question = findViewById(R.id.et_question);
        btn_send = findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
    }

    private void send() {
        String question = et_question.getText().toString().trim();
        // Empty or whitespace-only text sends nothing, and the button stays enabled.
        if (question.isEmpty()) {
            return;
        }
        // Disabled so a second tap cannot send the question twice while the request runs. Both
        // failure callbacks turn it back on.
        btn_send.setEnabled(false);
        ChatRoomItemEntity item = new ChatRoomItemEntity();
        item.setSelf(1);
        // Timestamp in milliseconds, taken when the message is built rather than when the server
        // receives it.
        item.setTs(System.currentTimeMillis());
        item.setOtherUId("1");
        item.setMsg(question);
        item.setType("1");
        item.setStatus(ChatRoomItemEntity.SendStatus.SENDING);
        WebServiceTaskManager.getInstance().startTask(
                GuestSendChatMsgTask.sendTextMsg(DeviceInfo2.getDeviceId(), question, item, this), this);
    }

    @Override
    public void onSendChatMsgTaskNetworkError(ErrorType errorType, ChatRoomItemEntity item) {
        btn_send.setEnabled(true);
        Toast.makeText(this, ErrorHandler.getErrorMessage(this, errorType), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSendChatMsgTaskSuccess(ChatRoomItemEntity item) {
        // The flag is stored before leaving, so later screens can tell that the user has asked a
        // question.
        UserConfig.setFaqAsked(true);
        startActivity(MyFAQActivity.createIntent(this));
        // finish removes the form from the back stack, so Back from the conversation does not
        // return to a question already sent.
        finish();
    }

    @Override
    public void onSendChatMsgTaskFailed(int code, ChatRoomItemEntity item) {
        btn_send.setEnabled(true);
        // The server's code is passed with no description, so ErrorHandler works from the code
        // alone.
        ErrorHandler.handleError(this, code, null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
