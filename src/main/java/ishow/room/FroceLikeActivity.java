package ishow.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.manager.LivePreferences;

import ishow.Listener.IshowRoomManager;

import v4.android.BaseActivity;
import decoration.DensityUtil;

/**
 * Dialog-like screen that asks the viewer to like the host, or, in rookie mode, to say hi. It
 * returns RESULT_OK when closed by exit or by a quick message, and -222 when closed by the love
 * option.
 */
public class FroceLikeActivity extends BaseActivity {


    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    @BindView(R.id.ll_button)
    View ll_button;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.ll_rookie)
    View ll_rookie;
    @BindView(R.id.ll_say_hi)
    View ll_say_hi;
    @BindView(R.id.ll_love)
    View ll_love;


    public static void start(Activity activity, String roomid,String userid, int requestCode) {
        Intent intent = new Intent(activity, FroceLikeActivity.class);
        intent.putExtra("roomId", roomid);
        intent.putExtra("userId", userid);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Rookie mode starts with the rookie panel instead of the like/exit buttons.
     */
    public static void startRookie(Activity activity, String roomid,String userid, int requestCode) {
        Intent intent = new Intent(activity, FroceLikeActivity.class);
        intent.putExtra("isRookie",true);
        intent.putExtra("roomId", roomid);
        intent.putExtra("userId", userid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window gravity and offset are set before setContentView; in rookie mode the window sits
        // 24dp above the bottom.
        if (getIntent().getBooleanExtra("isRookie",false)){
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.y = DensityUtil.dpToPx(24);
            getWindow().setAttributes(params);
        }
        setContentView(R.layout.ishow_live_froce_like);
        ButterKnife.bind(this);

        if (getIntent().getBooleanExtra("isRookie", false)){
            ll_button.setVisibility(View.GONE);
            ll_rookie.setVisibility(View.VISIBLE);
        }

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        // Liking does not close the screen; it swaps the buttons for the quick-message list.
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IshowRoomManager.getInstance(getApplicationContext()).likeLive(getIntent().getStringExtra("userId"));
                ll_message.setVisibility(View.VISIBLE);
                ll_button.setVisibility(View.GONE);
            }
        });
        // One row per quick message from IshowRoomManager; tapping a row sends its text to the room with
        // last argument 0 and closes the screen.
        for (int i = 0;i<LivePreferences.getInstance().getItemList().size();i++){
            View view = LayoutInflater.from(this).inflate(R.layout.ishow_live_froce_like_itemview,null);
            final TextView text = view.findViewById(R.id.tv_text);
            text.setText((String) LivePreferences.getInstance().getItemList().get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(Activity.RESULT_OK);
                    IshowRoomManager.getInstance(getApplicationContext()).sendLiveMessage(getIntent().getStringExtra("roomId"),text.getText().toString(),0);
                    finish();
                }
            });
            ll_message.addView(view);
        }

        ll_say_hi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_rookie.setVisibility(View.GONE);
                ll_message.setVisibility(View.VISIBLE);
            }
        });

        ll_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(-222);
                finish();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
