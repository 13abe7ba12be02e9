package ishow.mylive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.config.UserConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.SpannableUtils;
import app.common.util.AppUtils;
import common.util.text.StringFormatter;
import app.theme.LevelTheme;
import ishow.Listener.IshowRoomManager;
import v4.android.BaseActivity;
import v4.android.EventBus;
import v4.android.WebViewActivity;
import v4.android.WebViewWithToolbarActivity;
import v4.main.Account.IpairRegisterActivity;
import v4.main.Helper.DeviceHelper;
import v4.main.Helper.LoadingHelper;
import v4.main.Profile.My.ProfileMyActivity;
import v4.main.System.ChooseActivity;
import v4.main.System.ChooseObject;
import decoration.DensityUtil;
import v4.main.ui.SpaceItemDecoration;

/**
 * Settings screen for a live room. Each privacy switch is unlocked only once the rich level (and
 * for some switches the anchor level) reaches a threshold. Any toggle marks the screen changed so
 * the caller gets RESULT_OK.
 */
public class LiveSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView title;
    @BindView(R.id.sw_hide_in) SwitchCompat sw_hide_in;
    @BindView(R.id.sw_hide_list) SwitchCompat sw_hide_list;
    @BindView(R.id.sw_hide_liver) SwitchCompat sw_hide_liver;
    @BindView(R.id.sw_hide_title) SwitchCompat sw_hide_title;
    @BindView(R.id.sw_hide_send_gift) SwitchCompat sw_hide_send_gift;
    @BindView(R.id.sw_hide_rich_lv) SwitchCompat sw_hide_rich_lv;
    @BindView(R.id.sw_custom_rich_lv) SwitchCompat sw_custom_rich_lv;
    @BindView(R.id.ll_custom_rich_lv_detail) View ll_custom_rich_lv_detail;
    @BindView(R.id.sw_hide_fan_club_lv) SwitchCompat sw_hide_fan_club_lv;
    @BindView(R.id.sw_vibrate) SwitchCompat sw_vibrate;
    @BindView(R.id.sw_custom_fan_lv) SwitchCompat sw_custom_fan_lv;
    @BindView(R.id.ll_custom_fan_lv_detail) View ll_custom_fan_lv_detail;
    @BindView(R.id.ll_vibrate) View ll_vibrate;
    @BindView(R.id.ll_hide_in) View ll_hide_in;
    @BindView(R.id.ll_hide_list) View ll_hide_list;
    @BindView(R.id.ll_hide_liver) View ll_hide_liver;
    @BindView(R.id.ll_hide_title) View ll_hide_title;
    @BindView(R.id.ll_hide_send_gift) View ll_hide_send_gift;
    @BindView(R.id.ll_hide_rich_lv) View ll_hide_rich_lv;
    @BindView(R.id.ll_hide_fan_club_lv) View ll_hide_fan_club_lv;
    @BindView(R.id.ll_custom_rich_lv) View ll_custom_rich_lv;
    @BindView(R.id.ll_custom_fan_lv) View ll_custom_fan_lv;

    @BindView(R.id.fl_ipoint) FrameLayout fl_ipoint;
    @BindView(R.id.tv_ipoint) TextView tv_ipoint;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tv_custom_rich_lv_detail) TextView tv_custom_rich_lv_detail;
    @BindView(R.id.tv_custom_fan_lv_detail) TextView tv_custom_fan_lv_detail;
    @BindView(R.id.tv_info) TextView tv_info;
    @BindView(R.id.tv_level) TextView tv_level;
    @BindView(R.id.ll_custom_gift) LinearLayout ll_custom_gift;
    @BindView(R.id.ll_down_animation) View ll_down_animation;
    @BindView(R.id.ll_change) View ll_change;
    @BindView(R.id.tv_download_time) TextView tv_download_time;
    @BindView(R.id.iv_download) View iv_download;

    LiveSettings settings;

    boolean changed = false;
    ArrayList<ChooseObject> customRichChoices = new ArrayList<>();
    ArrayList<ChooseObject> customFanChoices = new ArrayList<>();


    /**
     * Rebuilds the custom gift rows from a JSON array string and clears the old rows first, so
     * repeated event deliveries never duplicate entries. If the JSON is malformed, parsing stops
     * at that point and only the rows added so far stay.
     */
    private void addCustomGifts(String jsonArray){
        try{
            ll_custom_gift.removeAllViews();
            JSONArray jArray = new JSONArray(jsonArray);
            for(int i = 0; i < jArray.length(); ++i){
                JSONObject jObject = jArray.getJSONObject(i);
                // "dialog" is passed through as a flag, and "outside" equal to 1 opens the url in
                // an external viewer instead of the in-app web view. Both default to false when
                // the key is absent.
                Holder h = new Holder(LiveSettingActivity.this,
                        jObject.optString("title"),
                        jObject.optString("desc"),
                        jObject.optString("url"),
                        jObject.optInt("dialog", 0) == 1,
                        jObject.optInt("outside", 0) == 1);
                ll_custom_gift.addView(h.getView());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * One inflated row for a custom gift link. It is not recycled, so each entry gets its own
     * view.
     */
    public class Holder {
        View itemView;

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_description)
        TextView tv_description;

        public Holder(final Activity activity, final String title, String description, final String url, final boolean dialog, final boolean outside) {
            // Inflated with a null parent, so the layout params in the row layout's root are not
            // applied until the row is added to ll_custom_gift.
            itemView = LayoutInflater.from(activity).inflate(R.layout.ishow_live_setting_custom_gift_itemview, null);
            ButterKnife.bind(this, itemView);

            tv_title.setText(title);
            tv_description.setText(description);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(outside){
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    else {
                        WebViewWithToolbarActivity.start(activity, title, url);
                    }
                }
            });
        }

        View getView(){
            return itemView;
        }
    }

    /**
     * Launches the screen for a result. The int flags arrive as the raw server values; hideInRoom
     * uses 0, 1 or 2, while the others are read as 0/1. The "result" string must be a JSON object,
     * because onCreate and setupRichAvatar both parse it.
     */
    public static void start(Activity activity, int ANCHOR_LV, int RICH_LV, int HIDE_IN_ROOM, int HIDE_ANCHOR_LV, int HIDE_RICH_LV, int HIDE_TITLE, int HIDE_FAN_CLUB_LV, int CUSTOME_RICH, int CUSTOM_RICH_LV, JSONArray customGifts, String result, int requestCode) {
        Intent intent = new Intent(activity, LiveSettingActivity.class);
        intent.putExtra("anchor_LV", ANCHOR_LV);
		intent.putExtra("rich_LV", RICH_LV);
		intent.putExtra("hideInRoom", HIDE_IN_ROOM);
		intent.putExtra("hideAnchorLv", HIDE_ANCHOR_LV);
		intent.putExtra("hideRichLv", HIDE_RICH_LV);
		intent.putExtra("hideTitle", HIDE_TITLE);
        intent.putExtra("hideFanClubLV", HIDE_FAN_CLUB_LV);
        intent.putExtra("customRich", CUSTOME_RICH);
        intent.putExtra("customRichLV", CUSTOM_RICH_LV);
        // The extra is omitted when there are no gifts, and onCreate checks hasExtra before
        // parsing it.
        if(customGifts != null){
            intent.putExtra("custom_gift", customGifts.toString());
        }
        intent.putExtra("result", result);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the date of the last animation download, stored in milliseconds under
     * "downloadAnimation". A value of 0 or less means it never happened, and the label is hidden.
     */
    private void showDownloadTime(){
        SharedPreferences sp_config = getSharedPreferences("ipart", Context.MODE_PRIVATE);
        long download_time = sp_config.getLong("downloadAnimation", 0);
        if(download_time > 0){
            // The format uses the default locale and time zone, so the shown day follows the
            // device's clock setting.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(download_time);
            tv_download_time.setText(StringFormatter.format(getString(R.string.ipartapp_string00003981), dateFormat.format(date)));
            tv_download_time.setVisibility(View.VISIBLE);
        }
        else {
            tv_download_time.setVisibility(View.GONE);
        }
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00003774));
    }

    /**
     * Fills the avatar switcher only when "result" carries a richAvatar object. Otherwise
     * ll_change keeps its layout visibility. A missing "data" array throws inside the try and
     * leaves the list without an adapter.
     */
    public void setupRichAvatar(){
        try{
            JSONObject object = new JSONObject(getIntent().getStringExtra("result"));
            if(object.has("richAvatar")){
                ll_change.setVisibility(View.VISIBLE);
                final JSONObject richAvatar = object.optJSONObject("richAvatar");
                tv_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.open(LiveSettingActivity.this, richAvatar.optString("statement_url"));
                    }
                });
                fl_ipoint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.open(LiveSettingActivity.this, richAvatar.optString("pay_url"));
                    }
                });

                JSONArray avatars = richAvatar.optJSONArray("data");
                // Shows the level and points of the first avatar marked now_used, then stops
                // looking at the rest.
                for(int i=0;i<avatars.length();++i){
                    JSONObject item = avatars.getJSONObject(i);
                    if(item.optInt("now_used", 0) == 1){
                        SpannableStringBuilder rich_lv = new SpannableStringBuilder();
                        // Level 0 is shown as the text "0". Higher levels are shown as an image
                        // span, and nothing is shown when no icon resource exists for that level.
                        if (item.optInt("rich_LV", 0) == 0) {
                            rich_lv.append("0");
                        } else {
                            int res = LevelTheme.getLevelBannerIcon(item.optInt("rich_LV", 0));
                            if (res != 0) {
                                rich_lv.append(SpannableUtils.resourceIcon(getApplicationContext(), res));
                            }
                        }
                        tv_level.setText(rich_lv);
                        tv_ipoint.setText(item.optString("ipart_point", "0"));
                        // only the first avatar in use allows adding another one
                        avatarAddable = i == 0;
                        break;
                    }
                }

                recyclerView.addItemDecoration(new SpaceItemDecoration(14));
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(new ChangeAdapter(richAvatar.optInt("avatar_count", 0), avatars));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // The result is only sent when a switch fired onCheckedChanged. Picking a level in
        // ChooseActivity alone does not set changed.
        if(changed) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    int richLv = 0;
    int anchorLv = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the rich level chooser and request 2 is the fan level chooser, matching the
        // codes passed in onClick. The returned list replaces the local one, so the next chooser
        // opens with the last selection.
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
                customRichChoices = (ArrayList<ChooseObject>) data.getSerializableExtra("data");
                int size = customRichChoices.size();
                for(int i=0;i<size;++i){
                    ChooseObject choose = customRichChoices.get(i);
                    if(choose.isChoosed){
                        settings.customRichLevel = choose.key;
                        tv_custom_rich_lv_detail.setText(choose.txt);
                        settings.applyCustomRich();
                        break;
                    }
                }
            }
        }
        else if(requestCode == 2){
            if(resultCode == RESULT_OK){
                customFanChoices = (ArrayList<ChooseObject>) data.getSerializableExtra("data");
                int size = customFanChoices.size();
                for(int i=0;i<size;++i){
                    ChooseObject choose = customFanChoices.get(i);
                    if(choose.isChoosed){
                        settings.customFanLevel = choose.key;
                        tv_custom_fan_lv_detail.setText(choose.txt);
                        settings.applyCustomFan();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_live_setting);
        ButterKnife.bind(this);

        setupToolbar();

        settings = new LiveSettings(this);
        settings.hideAnchorLv = getIntent().getIntExtra("hideAnchorLv", 0);
        settings.hideInRoom = getIntent().getIntExtra("hideInRoom", 0);
        settings.hideRichLv = getIntent().getIntExtra("hideRichLv", 0);
        settings.hideTitle = getIntent().getIntExtra("hideTitle", 0);
        settings.hideFanClubLv = getIntent().getIntExtra("hideFanClubLV", 0);
        settings.customRich = getIntent().getIntExtra("customRich", 0);
        // When the extra is missing, the custom rich level defaults to 10.
        settings.customRichLevel = getIntent().getIntExtra("customRichLV", 10);

        // hideInRoom is graded. A value of 1 or more turns on "hide entry", and 2 also turns on
        // "hide from list".
        sw_hide_in.setChecked(getIntent().getIntExtra("hideInRoom", 0) > 0);
        sw_hide_list.setChecked(getIntent().getIntExtra("hideInRoom", 0) > 1);
        sw_hide_liver.setChecked(getIntent().getIntExtra("hideAnchorLv", 0) == 1);
        sw_hide_rich_lv.setChecked(getIntent().getIntExtra("hideRichLv", 0) == 1);
        sw_hide_title.setChecked(getIntent().getIntExtra("hideTitle", 0) == 1);
        sw_custom_rich_lv.setChecked(getIntent().getIntExtra("customRich", 0) == 1);
        sw_hide_fan_club_lv.setChecked(getIntent().getIntExtra("hideFanClubLV", 0) == 1);
        // The switch is checked when vibration is off, so its meaning is the inverse of the stored
        // preference, which defaults to true.
        sw_vibrate.setChecked(!getSharedPreferences("SYSTEM_STATIC_DATA", Context.MODE_PRIVATE).getBoolean("live_gift_vibrate", true));
        if(sw_custom_rich_lv.isChecked()){
            ll_custom_rich_lv_detail.setVisibility(View.VISIBLE);
        }

        tv_custom_rich_lv_detail.setText(String.valueOf(getIntent().getIntExtra("customRichLV", 10)));

        this.richLv = getIntent().getIntExtra("rich_LV", 0);
        this.anchorLv = getIntent().getIntExtra("anchor_LV", 0);
        // A switch below its level threshold is made non-clickable and its row gets no click
        // listener. The checked state still reflects the server value. The thresholds are 7, 20,
        // 40 (rich or anchor), 45 (rich or anchor), 50, 55, 60 and 65.
        if(richLv < 7){
            sw_hide_in.setClickable(false);
        }else{
            ll_hide_in.setOnClickListener(this);
            sw_hide_in.setClickable(true);
        }

        if(richLv < 40 && anchorLv < 40){
            sw_hide_list.setClickable(false);
        }else{
            ll_hide_list.setOnClickListener(this);
            sw_hide_list.setClickable(true);
        }

        if(richLv < 20){
            sw_hide_liver.setClickable(false);
        }else{
            ll_hide_liver.setOnClickListener(this);
            sw_hide_liver.setClickable(true);
        }

        if(richLv < 45 && anchorLv < 45){
            sw_hide_title.setClickable(false);
        }else{
            ll_hide_title.setOnClickListener(this);
            sw_hide_title.setClickable(true);
        }

        if(richLv < 50){
            sw_hide_rich_lv.setClickable(false);
        }else{
            ll_hide_rich_lv.setOnClickListener(this);
            sw_hide_rich_lv.setClickable(true);
        }

        if(richLv < 60){
            sw_hide_fan_club_lv.setClickable(false);
        }else{
            ll_hide_fan_club_lv.setOnClickListener(this);
            sw_hide_fan_club_lv.setClickable(true);
        }

        if(richLv < 55){
            sw_custom_rich_lv.setClickable(false);
        }
        else{
            ll_custom_rich_lv.setOnClickListener(this);
            ll_custom_rich_lv_detail.setOnClickListener(this);
            sw_custom_rich_lv.setClickable(true);

            // Choices run from 0 up to the user's own rich level, capped at 99. For example, rich
            // level 70 gives 71 entries. Only the entry equal to the current custom level is
            // marked.
            for(int i=0;i<=Math.min(99, richLv);++i){
                String s = String.valueOf(i);
                ChooseObject co = new ChooseObject();
                co.key = i;
                co.txt = String.valueOf(i);
                co.isChoosed = settings.customRichLevel == i ? true : false;
                customRichChoices.add(co);
            }
        }

        // The fan club and gift options come from the "result" JSON rather than separate extras.
        // If parsing fails, those fields keep their defaults and their switches stay
        // non-clickable.
        try{
            JSONObject jObject = new JSONObject(getIntent().getStringExtra("result"));
            settings.customFanClub = jObject.optInt("customFanClub", 0);
            settings.customFanLevel = jObject.optInt("customFanClubLV", 0);

            sw_custom_fan_lv.setChecked(jObject.optInt("customFanClub", 0) == 1);
            if(sw_custom_fan_lv.isChecked()){
                ll_custom_fan_lv_detail.setVisibility(View.VISIBLE);
            }

            tv_custom_fan_lv_detail.setText(String.valueOf(jObject.optInt("customFanClubLV", 0)));

            if(richLv < 65){
                sw_custom_fan_lv.setClickable(false);
            }
            else{
                ll_custom_fan_lv.setOnClickListener(this);
                ll_custom_fan_lv_detail.setOnClickListener(this);
                sw_custom_fan_lv.setClickable(true);

                // The upper bound comes from maxCustomFanClubLV and includes that value. When the
                // key is missing, the list holds only level 0.
                for(int i=0;i<=jObject.optInt("maxCustomFanClubLV", 0);++i){
                    ChooseObject co = new ChooseObject();
                    co.key = i;
                    co.txt = String.valueOf(i);
                    co.isChoosed = settings.customFanLevel == i ? true : false;
                    customFanChoices.add(co);
                }
            }

            settings.hideGiveGift = jObject.optInt("hideGiveGift", 0);
            sw_hide_send_gift.setChecked(settings.hideGiveGift == 1);
            if(richLv < 40){
                sw_hide_send_gift.setClickable(false);
            }
            else {
                ll_hide_send_gift.setOnClickListener(this);
                sw_hide_send_gift.setClickable(true);
                sw_hide_send_gift.setOnCheckedChangeListener(this);
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }

        setupRichAvatar();
        if(getIntent().hasExtra("custom_gift")){
            addCustomGifts(getIntent().getStringExtra("custom_gift"));
        }

        // Listeners are attached only after the initial setChecked calls. Otherwise restoring the
        // state would trigger applySettings and mark the screen changed.
        sw_hide_in.setOnCheckedChangeListener(this);
        sw_hide_list.setOnCheckedChangeListener(this);
        sw_hide_liver.setOnCheckedChangeListener(this);
        sw_hide_rich_lv.setOnCheckedChangeListener(this);
        sw_hide_title.setOnCheckedChangeListener(this);
        sw_hide_fan_club_lv.setOnCheckedChangeListener(this);
        sw_custom_rich_lv.setOnCheckedChangeListener(this);
        sw_custom_fan_lv.setOnCheckedChangeListener(this);
        ll_down_animation.setOnClickListener(this);
        iv_download.setOnClickListener(this);

        sw_vibrate.setOnCheckedChangeListener(this);
        ll_vibrate.setOnClickListener(this);

        showDownloadTime();

        // A new gift list pushed on the main thread replaces the custom gift rows. This
        // subscription is released in onDestroy.
        EventBus.getInstance().subscribe(this, CustomGiftEvent.class, AndroidSchedulers.mainThread(), new Consumer<CustomGiftEvent>() {
            @Override
            public void accept(CustomGiftEvent giftEvent) throws Exception {
                JSONObject jsonObject = new JSONObject(giftEvent.json);
                if(jsonObject.has("custom_gift_name")){
                    addCustomGifts(jsonObject.optJSONArray("custom_gift_name").toString());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // errors are ignored
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ll_vibrate:
                // Tapping anywhere on a row forwards to its switch. performClick has no effect
                // when the switch was made non-clickable.
                sw_vibrate.performClick();
                break;
            case R.id.iv_download:
            case R.id.ll_down_animation:
                LoadingHelper.show(this, getString(R.string.ipartapp_string00000154));
                // The loading dialog is only dismissed in onSuccess.
                IshowRoomManager.getInstance(this).requestCustomGifts(new IshowRoomManager.GiftCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        showDownloadTime();
                        LoadingHelper.dismiss(LiveSettingActivity.this);
                    }
                });

                break;
            case R.id.ll_custom_fan_lv:
                sw_custom_fan_lv.performClick();
                break;
            case R.id.ll_custom_fan_lv_detail:
                ChooseActivity.startChoose(LiveSettingActivity.this, getString(R.string.ipartapp_string00004181), -2, customFanChoices, 2);
                break;
            case R.id.ll_custom_rich_lv:
                sw_custom_rich_lv.performClick();
                break;
            case R.id.ll_custom_rich_lv_detail:
                ChooseActivity.startChoose(LiveSettingActivity.this, getString(R.string.ipartapp_string00004045), -2, customRichChoices, 1);
                break;
            case R.id.ll_hide_in:
                sw_hide_in.performClick();
                break;
            case R.id.ll_hide_list:
                sw_hide_list.performClick();
                break;
            case R.id.ll_hide_liver:
                sw_hide_liver.performClick();
                break;
            case R.id.ll_hide_title:
                sw_hide_title.performClick();
                break;
            case R.id.ll_hide_send_gift:
                sw_hide_send_gift.performClick();
                break;
            case R.id.ll_hide_rich_lv:
                sw_hide_rich_lv.performClick();
                break;
            case R.id.ll_hide_fan_club_lv:
                sw_hide_fan_club_lv.performClick();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This handler is also reached through programmatic setChecked and performClick calls made
        // from inside it, so one tap can apply several settings.
        changed = true;
        switch(buttonView.getId()){
            case R.id.sw_hide_in:
                // Stays 2 while "hide from list" is on, as that level includes hiding the entry
                settings.hideInRoom = isChecked ? (sw_hide_list.isChecked() ? 2 : 1) : 0;
                settings.applySettings();
                break;
            case R.id.sw_hide_list:
                // 2 also hides from the list, which implies hiding the entry
                settings.hideInRoom = isChecked ? 2 : 0;
                settings.applySettings();
                // Turning list hiding on forces "hide entry" on and locks it. That inner call
                // keeps hideInRoom at 2 and applies it again.
                sw_hide_in.setChecked(isChecked);
                sw_hide_in.setClickable(!isChecked);
                break;
            case R.id.sw_hide_liver:
                settings.hideAnchorLv = isChecked ? 1 : 0;
                settings.applySettings();
                break;
            case R.id.sw_hide_title:
                settings.hideTitle = isChecked ? 1 : 0;
                settings.applySettings();
                break;
            case R.id.sw_hide_send_gift:
                settings.hideGiveGift = isChecked ? 1 : 0;
                settings.applySettings();
                break;
            case R.id.sw_hide_rich_lv:
                settings.hideRichLv = isChecked ? 1 : 0;
                settings.applySettings();
                // Hiding the rich level and using a custom rich level exclude each other, so
                // turning one on switches the other off. The same rule holds between the fan club
                // switches.
                if(isChecked && sw_custom_rich_lv.isChecked()){
                    sw_custom_rich_lv.performClick();
                }
                break;
            case R.id.sw_hide_fan_club_lv:
                settings.hideFanClubLv = isChecked ? 1 : 0;
                settings.applySettings();
                if(isChecked && sw_custom_fan_lv.isChecked()){
                    sw_custom_fan_lv.performClick();
                }
                break;
            case R.id.sw_custom_rich_lv:
                settings.customRich = isChecked ? 1 : 0;
                if(!isChecked){
                    ll_custom_rich_lv_detail.setVisibility(View.GONE);
                }
                else {
                    ll_custom_rich_lv_detail.setVisibility(View.VISIBLE);
                    if(sw_hide_rich_lv.isChecked()){
                        sw_hide_rich_lv.performClick();
                    }
                }
                settings.applyCustomRich();
                break;
            case R.id.sw_custom_fan_lv:
                settings.customFanClub = isChecked ? 1 : 0;
                if(!isChecked){
                    ll_custom_fan_lv_detail.setVisibility(View.GONE);
                }
                else {
                    ll_custom_fan_lv_detail.setVisibility(View.VISIBLE);
                    if(sw_hide_fan_club_lv.isChecked()){
                        sw_hide_fan_club_lv.performClick();
                    }
                }
                settings.applyCustomFan();
                break;
            case R.id.sw_vibrate:
                SharedPreferences sp_config = getSharedPreferences("SYSTEM_STATIC_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp_config.edit();
                // The stored flag is flipped instead of written from isChecked, so it stays in the
                // switch's inverse sense only while the two remain in sync.
                editor.putBoolean("live_gift_vibrate", !sp_config.getBoolean("live_gift_vibrate", true));
                editor.commit();
                break;
        }
    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void onDataFailed() {

    }

    /**
     * Read by ChangeAdapter.getItemCount. setupRichAvatar sets it true only when the avatar in use
     * is at index 0.
     */
    boolean avatarAddable = true;

    /**
     * A tile in the avatar list. The add frame gets a rounded light-grey background once, when the
     * holder is created.
     */
    public class ChangeHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_photo) ImageView iv_photo;
        @BindView(R.id.iv_pen) ImageView iv_pen;
        @BindView(R.id.fl_add) FrameLayout fl_add;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.iv_status) ImageView iv_status;

        public ChangeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(Color.parseColor("#f7f7f7"));
            gradientDrawable.setCornerRadius(DensityUtil.dpToPx(12));
            fl_add.setBackground(gradientDrawable);
        }
    }

    /**
     * Shows the avatars from the richAvatar data. When adding is allowed and avatar_count has not
     * been reached, one extra trailing position is used as the add tile.
     */
    public class ChangeAdapter extends RecyclerView.Adapter<ChangeHolder> {

        public JSONArray avatars;
        public int avatarCount = 0;

        public ChangeAdapter(int avatarCount, JSONArray avatars){
            this.avatarCount = avatarCount;
            this.avatars = avatars;
        }

        @Override
        public ChangeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChangeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_live_setting_change_itemview, parent, false));
        }

        @Override
        public void onBindViewHolder(ChangeHolder holder, final int position) {
            // Index equal to the array length is the add tile. The add action runs only when the
            // first avatar belongs to the current user id.
            if(position == avatars.length()){
                holder.fl_add.setVisibility(View.VISIBLE);
                holder.fl_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            JSONObject defaultPhoto = avatars.getJSONObject(0);
                            if(String.valueOf(UserConfig.userId).equals(defaultPhoto.optString("user_no"))){
                                IpairRegisterActivity.startForNewProfile(LiveSettingActivity.this, 11111);
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
                holder.tv_name.setVisibility(View.INVISIBLE);
                holder.iv_status.setVisibility(View.INVISIBLE);
            }
            else {
                try{
                    final JSONObject item = avatars.getJSONObject(position);
                    ImageLoader.loadImage(holder.iv_photo.getContext(), item.optString("album_path"), holder.iv_photo, 12);
                    holder.tv_name.setText(item.optString("nickname"));
                    if(item.optInt("now_used", 0) == 1){
                        holder.iv_status.setImageResource(R.drawable.check_tick_active);
                        holder.iv_pen.setVisibility(View.VISIBLE);
                        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ProfileMyActivity.start(LiveSettingActivity.this, item.optString("user_no"));
                            }
                        });
                    }
                    else {
                        holder.iv_status.setImageResource(R.drawable.check_tick_inactive);
                        holder.iv_pen.setVisibility(View.GONE);
                        // Tapping the status icon of an unused avatar asks for confirmation before
                        // requesting a switch to it. The list is not refreshed here.
                        holder.iv_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new AlertDialog.Builder(LiveSettingActivity.this)
                                        .setTitle(getString(R.string.ipartapp_string00004165))
                                        .setMessage(item.optString("nickname"))
                                        .setPositiveButton(getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                IshowRoomManager.getInstance(getApplicationContext()).sendRequest(
                                                        AppUtils.getToken(getApplicationContext()),
                                                        DeviceHelper.getDeviceId(getApplicationContext()),
                                                        item.optString("user_no"));
                                            }
                                        })
                                        .setNegativeButton(getString(R.string.ipartapp_string00003130), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        });
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // Holders are recycled, so every branch has to reset visibility. Note that click
                // listeners set in a previous binding are not cleared.
                holder.fl_add.setVisibility(View.GONE);
                holder.tv_name.setVisibility(View.VISIBLE);
                holder.iv_status.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // one extra slot for the add button while more avatars are allowed
            if(avatarAddable){
                // The array length is compared to avatarCount using equality, so if the array
                // already holds more than avatarCount items, the add tile still appears.
                if(avatars.length() == avatarCount){
                    return avatars.length();
                }
                else {
                    return avatars.length() + 1;
                }
            }
            else {
                return avatars.length();
            }
        }
    }
}
