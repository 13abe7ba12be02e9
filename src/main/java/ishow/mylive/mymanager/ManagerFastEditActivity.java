/*
 * startEdit() puts the mode, position, userNo and ManagerFastObject into the Intent. onCreate()
 * binds the views with ButterKnife, fills the editor with the current message and waits for done.
 * Done hands the change to IshowRoomManager without waiting for an answer. It then returns at once
 * with the updated object, so the caller's row changes before the server confirms anything.
 */
package ishow.mylive.mymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import ishow.Listener.IshowRoomManager;
import ishow.room.managerfast.ManagerFastObject;

import v4.android.IpairActivity;

/**
 * Edits one of a room manager's quick messages (ManagerFastAdapter opens it on a long press).
 * Done with text stores it on the server (mode 2 edits the message by its id, another mode adds
 * it as a new one) and returns the message with its position under "item" and "position".
 */
public class ManagerFastEditActivity extends IpairActivity {

    @BindView(R.id.tv_done)
    TextView tv_done;
    @BindView(R.id.edt_reason)
    EditText edt_reason;

    /**
     * The item must be non-null, because onCreate reads item.msg at once.
     */
    public static void startEdit(Activity activity, int mode, int position, String userNo, ManagerFastObject item, int requestCode) {
        Intent intent = new Intent(activity, ManagerFastEditActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("position", position);
        intent.putExtra("userNo", userNo);
        intent.putExtra("item", item);
        activity.startActivityForResult(intent, requestCode);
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
        // Must follow setContentView, otherwise the @BindView fields have no views to bind.
        ButterKnife.bind(this);
        // A missing mode defaults to 2, which means edit, and a missing position to -1.
        final int mode = getIntent().getIntExtra("mode", 2);
        final int position = getIntent().getIntExtra("position", -1);
        final String userNo = getIntent().getStringExtra("userNo");
        final ManagerFastObject item = (ManagerFastObject) getIntent().getSerializableExtra("item");
        edt_reason.setText(item.msg);
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = edt_reason.getText().toString();
                // Empty text does nothing: there is no server call and the page stays open. Text
                // made only of spaces still counts.
                if (text.length() == 0) {
                    return;
                }
                // msg is set before the server call, so the returned item already carries the new
                // text.
                item.msg = text;
                if (mode == 2) {
                    IshowRoomManager.getInstance(getApplicationContext()).editManagerMsg(userNo, item.id, text);
                } else {
                    // Add mode leaves item.id untouched, so the returned item keeps the id it came
                    // with.
                    IshowRoomManager.getInstance(getApplicationContext()).addManagerMsg(userNo, text);
                }
                Intent result = new Intent();
                result.putExtra("item", item);
                result.putExtra("position", position);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
