package ishow.room.close;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.util.ImageLoader;
import common.NumberFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.privofen.android.R;
import com.privofen.config.UserConfig;

import common.util.text.StringFormatter;

import ishow.Listener.IshowRoomManager;
import ishow.room.TopDonateListActivity;
import ishow.room.iShowActivity;
import ishow.room.profile.iShowProfileObject;
import app.live.notify.FollowButtonStyler;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import property.PropertyActivity;

import v4.android.BaseActivity;

/**
 * 直播結束後頁面
 */
public class LiveCloseActivity extends BaseActivity {

    /**
     * Pads a value to two digits, for example 7 gives "07" and 0 gives "00"; values of 100 or more
     * are printed whole.
     */
    private String formatTwoDigits(int time) {

        return time == 0 ? "00" : time / 10 == 0 ? ("0" + time) : String.valueOf(time);
    }

    /**
     * Seconds to "hh : mm : ss"; 3725 gives "01 : 02 : 05". Hours are not wrapped, so 360000 gives
     * "100 : 00 : 00".
     */
    private String formatDuration(int time) {

        return formatTwoDigits(time / 3600) + " : " + formatTwoDigits(time%3600/60)+ " : "+ formatTwoDigits(time % 60);
    }

    /**
     * Opens the end-of-stream summary for the broadcaster. point, following and watchCount are
     * later parsed as integers, so they must hold digits.
     */
    public static void launchForLiver(Activity activity, String count, int stopTime, String point, String following, String watchCount,
            ArrayList<iShowProfileObject> data) {

        Intent intent = new Intent(activity, LiveCloseActivity.class);
        intent.putExtra("isLiver", true);

        intent.putExtra("ishow_count", count);
        intent.putExtra("ishow_seconds", stopTime);
        intent.putExtra("add_point", point);
        intent.putExtra("add_fans", following);
        intent.putExtra("viewer_count", watchCount);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * Opens the summary for a viewer; data fills at most two suggestion slots.
     */
    public static void launchForWatcher(Activity activity, iShowProfileObject object, ArrayList<iShowProfileObject> data) {

        Intent intent = new Intent(activity, LiveCloseActivity.class);
        intent.putExtra("isLiver", false);
        intent.putExtra("object", object);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * Binds and fills the broadcaster summary layout.
     */
    public class liverView {

        @BindView(R.id.iv_background) ImageView iv_background;
        @BindView(R.id.tv_time) TextView tv_time;
        @BindView(R.id.tv_count) TextView tv_count;
        @BindView(R.id.tv_point) TextView tv_point;
        @BindView(R.id.tv_watch_count) TextView tv_watch_count;
        @BindView(R.id.tv_fans) TextView tv_fans;
        @BindView(R.id.tv_property) TextView tv_property;
        @BindView(R.id.tv_back) TextView tv_back;
        @BindView(R.id.tv_top_panel) TextView tv_top_panel;

        public liverView(View view, String count, int stopTime, String point, String following, String watchCount) {

            ButterKnife.bind(this, view);

            // Any failure in this block, such as a non-numeric count string or a missing data
            // extra, is swallowed, leaving the rest of the views unfilled.
            try{
                Glide.with(getApplicationContext())
                        .load(UserConfig.backgroundUrl)
                        .centerCrop()
                        .transform(new ColorFilterTransformation(Color.parseColor("#80000000")))
                        .into(iv_background);

                tv_time.setText(formatDuration(stopTime));
                tv_count.setText(StringFormatter.format(getString(R.string.ipartapp_string00003404), count));
                tv_point.setText(NumberFormatter.format(Integer.parseInt(point)));
                tv_watch_count.setText(NumberFormatter.format(Integer.parseInt(watchCount)));
                tv_fans.setText(NumberFormatter.format(Integer.parseInt(following)));

                tv_property.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {

                        PropertyActivity.launch(LiveCloseActivity.this);
                    }
                });
                tv_back.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {

                        LiveCloseActivity.this.finish();
                    }
                });
                tv_top_panel.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {

                        TopDonateListActivity.start(LiveCloseActivity.this, (ArrayList<iShowProfileObject>)getIntent().getSerializableExtra("data"), 1);
                    }
                });

                // With a non-empty donor list the top-donor screen opens at once with request code
                // 1; an empty list hides the panel instead.
                if(((ArrayList<iShowProfileObject>)getIntent().getSerializableExtra("data")).size()>0) {
                    TopDonateListActivity.start(LiveCloseActivity.this, (ArrayList<iShowProfileObject>)getIntent().getSerializableExtra("data"), 1);
                } else {
                    tv_top_panel.setVisibility(View.GONE);
                }

            }catch (Exception ex) {
            }
        }
    }

    /**
     * Binds and fills the viewer summary layout.
     */
    public class watcherView{


        @BindView(R.id.iv_background) ImageView iv_background;
        @BindView(R.id.iv_photo) ImageView iv_photo;
        @BindView(R.id.tv_name_age) TextView tv_name_age;
        @BindView(R.id.tv_follow) TextView tv_follow;
        @BindView(R.id.tv_back) TextView tv_back;

        @BindView(R.id.rl_1) View rl_1;
        @BindView(R.id.rl_2) View rl_2;

        @BindView(R.id.iv_photo1) ImageView iv_photo1;
        @BindView(R.id.iv_photo2) ImageView iv_photo2;

        public watcherView(View view, iShowProfileObject profileObject, ArrayList<iShowProfileObject> data) {

            ButterKnife.bind(this, view);

            Glide.with(getApplicationContext())
                    .load(profileObject.album_path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new ColorFilterTransformation(Color.parseColor("#80000000")))
                    .into(iv_background);

            ImageLoader.loadUrl(getApplicationContext(), profileObject.album_path, iv_photo);

            tv_name_age.setText(profileObject.nickname + " | " + profileObject.age);

            // The trailing 16 and 8 are passed to FollowViewHelper as they stand.
            FollowButtonStyler.applyFollowStyle(getApplicationContext(), tv_follow, profileObject.is_attention == 1, 16, 8);

            tv_follow.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    IshowRoomManager.get(getApplicationContext()).likeLive(profileObject.user_no);

                    // Flips is_attention between 0 and 1 locally, after the follow request is
                    // sent, so the button redraws without waiting for a reply.
                    profileObject.is_attention = Math.abs(profileObject.is_attention - 1);

                    FollowButtonStyler.applyFollowStyle(getApplicationContext(), tv_follow, profileObject.is_attention == 1, 16, 8);
                }
            });

            tv_back.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    LiveCloseActivity.this.finish();
                }
            });

            // Only two slots exist, so data must hold at most two entries or imageViews[i] goes
            // out of bounds.
            ImageView[] imageViews = {iv_photo1, iv_photo2};
            View[] views = {rl_1, rl_2};

            for(int i = 0;i < data.size(); i++)
            {
                final iShowProfileObject item = data.get(i);

                Glide.with(getApplicationContext())
                        .load(item.album_path)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageViews[i]);

                views[i].setVisibility(View.VISIBLE);

                views[i].setOnClickListener(new View.OnClickListener() {

                    @Override public void onClick(View v) {

                        // The room is opened with the tapped item's nickname, photo and channel_id.
                        iShowActivity.openRoom(LiveCloseActivity.this, item.nickname, item.album_path, item.channel_id, "3", 1);
                        LiveCloseActivity.this.finish();
                    }
                });
            }
        }
    }

    /**
     * isLiver picks between the two layouts; it defaults to false, so an intent without it shows
     * the viewer layout.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent().getBooleanExtra("isLiver", false)) {

            showLiverLayout(getIntent().getStringExtra("ishow_count"),
                    getIntent().getIntExtra("ishow_seconds",0),
                    getIntent().getStringExtra("add_point"),
                    getIntent().getStringExtra("add_fans"),
                    getIntent().getStringExtra("viewer_count"));
        }else {

            showWatcherLayout((iShowProfileObject) getIntent().getSerializableExtra("object"), (ArrayList<iShowProfileObject>) getIntent().getSerializableExtra("data"));
        }

    }

    public void showLiverLayout(String count, int stopTime, String point, String following, String watchCount){

        setContentView(R.layout.ishow_close_liver);

        new liverView(findViewById(R.id.view), count, stopTime, point, following, watchCount);
    }

    public void showWatcherLayout(iShowProfileObject profileObject, ArrayList<iShowProfileObject> data){

        setContentView(R.layout.ishow_close_watcher);

        new watcherView(findViewById(R.id.view), profileObject, data);
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the top-donor screen; its returned list replaces the stored extra
        // so later taps on the panel show the update.
        if(requestCode == 1 && resultCode == RESULT_OK) {

            // 更新 TOP LIST SHOW
            getIntent().putExtra("data", data.getSerializableExtra("data"));
        }

    }

    @Override public void initViews() {}

    @Override public void initData() {}
}
