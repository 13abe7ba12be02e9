package v4.main.Interest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.activity.purchase.entity.PurchaseInputDataEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.webservice.task.init.entity.LikeQuotaEntity;

import app.helper.DateFormats;
import app.navigation.ActivityNavigator;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import v4.android.IpairActivity;

public class InterestCDActivity extends IpairActivity implements View.OnClickListener {
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.btn_close)
    Button btn_close;
    InterestObj interestObj;
    CountDownTimer countDownTimer;
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

    public static void launch(Activity activity,InterestObj interestObj,int REQUEST_CODE) {
        Intent intent = new Intent(activity,InterestCDActivity.class);
        intent.putExtra("object",interestObj);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    public static void launchFromFragment(Fragment fragment,InterestObj interestObj,int position,int REQUEST_CODE){
        Intent intent = new Intent(fragment.getActivity(),InterestCDActivity.class);
        intent.putExtra("object",interestObj);
        intent.putExtra("position",position);
        fragment.startActivityForResult(intent,REQUEST_CODE);
    }

    //设置倒计时
    private void startCountDown(){
        LikeQuotaEntity likeQuotaEntity = UserSession.getInstance().getInitEntity().getLikeQuotaEntity();
        if (likeQuotaEntity == null){
            return;
        }

        // getLikeWaitTimeStamp() is in seconds; for example 1700000100 seconds becomes
        // 1700000100000 ms, and subtracting a current time of 1700000000000 leaves 100000 ms on
        // the timer.
        long time = likeQuotaEntity.getLikeWaitTimeStamp()*1000L - System.currentTimeMillis();

        // Ticks every 500 ms, so the display refreshes twice a second and cannot skip a whole
        // second.
        countDownTimer = new CountDownTimer(time, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are formatted as a clock time in UTC; 100000 ms shows
                // as "00:01:40". A wait of 24 hours or more wraps around, because HH only runs
                // from 00 to 23.
                tv_time.setText(dateFormat.format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tv_time.setText("00:00:00");
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl:
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_interest_cd);
        ButterKnife.bind(this);

        // Assumes the "object" extra is always present; both launch methods put it in.
        interestObj = (InterestObj)getIntent().getSerializableExtra("object");
        // Must be UTC so the remaining duration is not shifted by the device's time zone offset.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Glide.with(iv_photo.getContext()).load(interestObj.img).into(iv_photo);
        tv_text.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003216),interestObj.nickname));
        startCountDown();
        rl.setOnClickListener(this);
        btn_close.setOnClickListener(this);

        // The VIP offer is shown only when quota data exists and the user lacks diamond VIP.
        LikeQuotaEntity likeQuotaEntity = UserSession.getInstance().getInitEntity().getLikeQuotaEntity();
        if (likeQuotaEntity != null && !UserSession.getInstance().hasDiamondVip()) {
            btn.setText(getString(R.string.ipartapp_string00003217));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openPurchaseVip(InterestCDActivity.this, new PurchaseInputDataEntity());
                    finish();
                }
            });
        } else if (likeQuotaEntity != null && UserSession.getInstance().getCoinCount() > 0) {
            // likeQuotaEntity is non-null here, so getPayICoin() can be read.
            btn.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003220), String.valueOf(likeQuotaEntity.getPayICoin())));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Returns the list position the caller passed in, or -1 when it came through
                    // launch(), so the caller knows which item to pay for.
                    intent.putExtra("position",getIntent().getIntExtra("position",-1));
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        } else {
            btn.setText(getString(R.string.ipartapp_string00003219));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openPurchaseICoin(InterestCDActivity.this);
                    finish();
                }
            });
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so a late tick or onFinish cannot reach a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
