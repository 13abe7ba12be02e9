package ishow.room_v2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.util.ImageLoader;

import com.privofen.android.R;
import com.privofen.android.webservice.task.ishow.entity.DynamicStickerEntity;

import ishow.Listener.IshowRoomManager;
import ishow.room_v2.event.ParamEvent;
import ishow.room_v2.event.StickerEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import v4.android.EventBus;

public class BeautyFilterActivity extends AppCompatActivity implements View.OnClickListener, Switch.OnCheckedChangeListener{
    @BindView(R.id.ll_face)
    View ll_face;
    @BindView(R.id.ll_filter)
    View ll_filter;
    @BindView(R.id.ll_big_eyes)
    View ll_big_eyes;
    @BindView(R.id.ll_fitness_face)
    View ll_fitness_face;
    @BindView(R.id.ll_warm_face)
    View ll_warm_face;
    @BindView(R.id.ll_white_face)
    View ll_white_face;
    @BindView(R.id.ll_soft_face)
    View ll_soft_face;
    @BindView(R.id.ll_saturation)
    View ll_saturation;
    @BindView(R.id.ll_filter_none)
    View ll_filter_none;
    @BindView(R.id.ll_filter_01)
    View ll_filter_01;
    @BindView(R.id.ll_filter_02)
    View ll_filter_02;
    @BindView(R.id.ll_filter_03)
    View ll_filter_03;
    @BindView(R.id.ll_filter_04)
    View ll_filter_04;
    @BindView(R.id.ll_filter_05)
    View ll_filter_05;
    @BindView(R.id.rv_sticky)
    RecyclerView rv_sticky;
    @BindView(R.id.hs_filter)
    View hs_filter;
    @BindView(R.id.ll_sticky)
    View ll_sticky;
    @BindView(R.id.ll_advanced_sw)
    View ll_advanced_sw;
    @BindView(R.id.ll_advanced)
    View ll_advanced;
    @BindView(R.id.sw_advanced)
    Switch sw_advanced;
    @BindView(R.id.ll_face_container)
    View ll_face_container;
    @BindView(R.id.fl_back)
    View fl_back;
    @BindView(R.id.ll_advanced_container)
    View ll_advanced_container;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.ll_comfire_container)
    View ll_comfire_container;
    @BindView(R.id.ibtn_cancel)
    View ibtn_cancel;
    @BindView(R.id.ibtn_comfire)
    View ibtn_comfire;
    @BindView(R.id.tv_choose_beauty)
    TextView tv_choose_beauty;
    @BindView(R.id.iv_choose_beauty)
    ImageView iv_choose_beauty;
    @BindView(R.id.tv_choose_filter)
    TextView tv_choose_filter;
    @BindView(R.id.iv_choose_filter)
    ImageView iv_choose_filter;
    @BindView(R.id.tv_choose_sticky)
    TextView tv_choose_sticky;
    @BindView(R.id.iv_choose_sticky)
    ImageView iv_choose_sticky;
    @BindView(R.id.iv_advanced)
    ImageView iv_advanced;
    @BindView(R.id.tv_nodata_sticky)
    TextView tv_nodata_sticky;
    @BindView(R.id.ll_choose_contaioner)
    View ll_choose_contaioner;
    @BindView(R.id.iv_filter_none)
    ImageView iv_filter_none;
    @BindView(R.id.iv_filter_01)
    ImageView iv_filter_01;
    @BindView(R.id.iv_filter_02)
    ImageView iv_filter_02;
    @BindView(R.id.iv_filter_03)
    ImageView iv_filter_03;
    @BindView(R.id.iv_filter_04)
    ImageView iv_filter_04;
    @BindView(R.id.iv_filter_05)
    ImageView iv_filter_05;
    private boolean beautyFaceOn = false;
    private HashMap<String, Integer> beautyParams = new HashMap<>();
    private SharedPreferences prefs;
    /**
     * Restores the saved switch, slider and filter values, and posts each one so the receiver
     * applies them as soon as the panel opens. Event ids are 1 to 6 for the sliders, 7 for the
     * filter, 8 for the switch and 9 for the sticker clear.
     */
    private void loadSettings(){
        beautyFaceOn = prefs.getBoolean("BOOLEAN_BEAUTY_FACE", false);
        // The switch starts unchecked, so it only needs setting when the saved flag is true. This
        // runs before onCreate registers the checked listener, so restoring it posts no event 8.
        if(beautyFaceOn){
            iv_advanced.setImageResource(R.drawable.liveroom_beauty_face_switch_on);
            sw_advanced.setChecked(true);
        }
        // Defaults here must match saveSettings and the posts below: 0, 50, 50, 37, 50, 0.
        beautyParams.put("INT_BEAUTY_BIG_EYES",prefs.getInt("INT_BEAUTY_BIG_EYES",0));//大眼
        beautyParams.put("INT_BEAUTY_FINTNESS_FACE",prefs.getInt("INT_BEAUTY_FINTNESS_FACE",50));//瘦脸
        beautyParams.put("INT_BEAUTY_WARM_FACE",prefs.getInt("INT_BEAUTY_WARM_FACE",50));//暖脸
        beautyParams.put("INT_BEAUTY_WHITE_FACE",prefs.getInt("INT_BEAUTY_WHITE_FACE",37));//白肤
        beautyParams.put("INT_BEAUTY_SOFT_FACE",prefs.getInt("INT_BEAUTY_SOFT_FACE",50));//润肤
        beautyParams.put("INT_BEAUTY_SATURATION",prefs.getInt("INT_BEAUTY_SATURATION",0));//肤色

        // These read prefs again instead of beautyParams, so a changed default has to be edited in
        // both places.
        EventBus.getInstance().post(new ParamEvent<>(1,prefs.getInt("INT_BEAUTY_BIG_EYES",0)));
        EventBus.getInstance().post(new ParamEvent<>(2,prefs.getInt("INT_BEAUTY_FINTNESS_FACE",50)));
        EventBus.getInstance().post(new ParamEvent<>(3,prefs.getInt("INT_BEAUTY_WARM_FACE",50)));
        EventBus.getInstance().post(new ParamEvent<>(4,prefs.getInt("INT_BEAUTY_WHITE_FACE",37)));
        EventBus.getInstance().post(new ParamEvent<>(5,prefs.getInt("INT_BEAUTY_SOFT_FACE",50)));
        EventBus.getInstance().post(new ParamEvent<>(6,prefs.getInt("INT_BEAUTY_SATURATION",0)));

        beautyParams.put("INT_FITER", prefs.getInt("INT_FITER", 0));//滤镜
        EventBus.getInstance().post(new ParamEvent<>(7,beautyParams.get("INT_FITER")));
        // The default branch covers 0 and any stored value outside 1 to 5, so exactly one filter
        // thumbnail always shows as selected.
        switch (beautyParams.get("INT_FITER")){
            default:
                iv_filter_none.setSelected(true);
                break;
            case 1:
                iv_filter_01.setSelected(true);
                break;
            case 2:
                iv_filter_02.setSelected(true);
                break;
            case 3:
                iv_filter_03.setSelected(true);
                break;
            case 4:
                iv_filter_04.setSelected(true);
                break;
            case 5:
                iv_filter_05.setSelected(true);
                break;
        }

    }
    /**
     * Convenience launcher. It only needs an Activity to start from and passes no extras, because
     * all state is read back from the "PRE_BEAUTY_PARAMS" preferences.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, BeautyFilterActivity.class));
    }
    /**
     * Writes only what beautyParams holds. A slider value that was dragged but not confirmed never
     * reaches the map, so it is not persisted.
     */
    private void saveSettings(){
        prefs.edit()
                .putInt("INT_BEAUTY_BIG_EYES", beautyParams.get("INT_BEAUTY_BIG_EYES").intValue())//大眼
                .putInt("INT_BEAUTY_FINTNESS_FACE", beautyParams.get("INT_BEAUTY_FINTNESS_FACE").intValue())//瘦脸
                .putInt("INT_BEAUTY_WARM_FACE", beautyParams.get("INT_BEAUTY_WARM_FACE").intValue())//暖脸
                .putInt("INT_BEAUTY_WHITE_FACE", beautyParams.get("INT_BEAUTY_WHITE_FACE").intValue())//白肤
                .putInt("INT_BEAUTY_SOFT_FACE", beautyParams.get("INT_BEAUTY_SOFT_FACE").intValue())//润肤
                .putInt("INT_BEAUTY_SATURATION", beautyParams.get("INT_BEAUTY_SATURATION").intValue())//肤色
                .putInt("INT_FITER", beautyParams.get("INT_FITER").intValue())
                .apply();
    }
    /**
     * Shows the activity as a full-width sheet at the bottom, sized to its content.
     */
    private void setupWindow(){
        getWindow().setGravity(Gravity.BOTTOM);//设置对齐方式（底部）
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Advanced panel, for big eyes and face slimming. It hides the slider and confirm row so that
     * only the option list is visible.
     */
    private void showAdvancedPanel(){
        ll_choose_contaioner.setVisibility(View.VISIBLE);
        ll_advanced_container.setVisibility(View.VISIBLE);
        ll_face_container.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        ll_comfire_container.setVisibility(View.GONE);
    }
    /**
     * Basic face panel. Both panel methods also hide the slider, which ends any open edit.
     */
    private void showFacePanel(){
        ll_advanced_container.setVisibility(View.GONE);
        ll_comfire_container.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        ll_face_container.setVisibility(View.VISIBLE);
        ll_choose_contaioner.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the slider for one key. The key must be one of the six beauty keys, because
     * beautyParams.get(key) is unboxed and any other key would fail here. The slider, confirm and
     * cancel listeners are replaced on every call so that they capture this key.
     */
    private void showSeekBarFor(final String key){
        switch (key){
            case "INT_BEAUTY_BIG_EYES":
                tv_text.setText(getString(R.string.ipartapp_string00003785));
                break;
            case "INT_BEAUTY_FINTNESS_FACE":
                tv_text.setText(getString(R.string.ipartapp_string00003786));
                break;
            case "INT_BEAUTY_WARM_FACE":
                tv_text.setText(getString(R.string.ipartapp_string00003779));
                break;
            case "INT_BEAUTY_WHITE_FACE":
                tv_text.setText(getString(R.string.ipartapp_string00003778));
                break;
            case "INT_BEAUTY_SOFT_FACE":
                tv_text.setText(getString(R.string.ipartapp_string00003777));
                break;
            case "INT_BEAUTY_SATURATION":
                tv_text.setText(getString(R.string.ipartapp_string00003787));
                break;
        }
        ll_comfire_container.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        // This runs before the listener is replaced, and programmatic changes come through with
        // fromUser false. That keeps the old listener from posting this value under the previous
        // key.
        seekBar.setProgress(beautyParams.get(key).intValue());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are previewed live. Values set from code are ignored.
                if(fromUser == false){
                    return;
                }
                switch (key){
                    case "INT_BEAUTY_BIG_EYES":
                        EventBus.getInstance().post(new ParamEvent<>(1,progress));//大眼
                        break;
                    case "INT_BEAUTY_FINTNESS_FACE":
                        EventBus.getInstance().post(new ParamEvent<>(2,progress));//瘦脸
                        break;
                    case "INT_BEAUTY_WARM_FACE":
                        EventBus.getInstance().post(new ParamEvent<>(3,progress));//暖脸
                        break;
                    case "INT_BEAUTY_WHITE_FACE":
                        EventBus.getInstance().post(new ParamEvent<>(4,progress));//白肤
                        break;
                    case "INT_BEAUTY_SOFT_FACE":
                        EventBus.getInstance().post(new ParamEvent<>(5,progress));//润肤
                        break;
                    case "INT_BEAUTY_SATURATION":
                        EventBus.getInstance().post(new ParamEvent<>(6,progress));//肤色
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ibtn_comfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm commits the live preview value to the map. It is saved to prefs later,
                // in finish.
                beautyParams.put(key,seekBar.getProgress());

                // Big eyes and face slimming belong to the advanced panel, so confirm returns
                // there. The others return to the face panel.
                switch (key){
                    case "INT_BEAUTY_BIG_EYES":
                    case "INT_BEAUTY_FINTNESS_FACE":
                        //大眼、瘦脸
                        showAdvancedPanel();
                        break;
                    default:
                        showFacePanel();
                }

            }
        });

        ibtn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel re-posts the last committed value, which undoes the live preview, and
                // leaves the map unchanged.
                switch (key){
                    case "INT_BEAUTY_BIG_EYES":
                        EventBus.getInstance().post(new ParamEvent<>(1,beautyParams.get(key)));//大眼
                        showAdvancedPanel();
                        break;
                    case "INT_BEAUTY_FINTNESS_FACE":
                        EventBus.getInstance().post(new ParamEvent<>(2,beautyParams.get(key)));//瘦脸
                        showAdvancedPanel();
                        break;
                    case "INT_BEAUTY_WARM_FACE":
                        EventBus.getInstance().post(new ParamEvent<>(3,beautyParams.get(key)));//暖脸
                        showFacePanel();
                        break;
                    case "INT_BEAUTY_WHITE_FACE":
                        EventBus.getInstance().post(new ParamEvent<>(4,beautyParams.get(key)));//白肤
                        showFacePanel();
                        break;
                    case "INT_BEAUTY_SOFT_FACE":
                        EventBus.getInstance().post(new ParamEvent<>(5,beautyParams.get(key)));//润肤
                        showFacePanel();
                        break;
                    case "INT_BEAUTY_SATURATION":
                        EventBus.getInstance().post(new ParamEvent<>(6,beautyParams.get(key)));//肤色
                        showFacePanel();
                        break;
                }

            }
        });
        // While the slider is open, the option lists are hidden so that only the slider and the
        // confirm row remain.
        ll_face_container.setVisibility(View.GONE);
        ll_choose_contaioner.setVisibility(View.GONE);
        ll_advanced_container.setVisibility(View.GONE);
    }
    /**
     * saveSettings runs on every close, including a tap outside the window. The slide-down
     * transition overrides the default exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        saveSettings();
        overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
    }
    /**
     * The order matters: views must be bound before loadSettings touches them, and prefs must be
     * set before loadSettings reads them.
     */
    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
        setContentView(R.layout.ishow_beauty_filter);
        ButterKnife.bind(this);
        setupWindow();
        setFinishOnTouchOutside(true);
        prefs = getSharedPreferences("PRE_BEAUTY_PARAMS", MODE_PRIVATE);
        loadSettings();

        ll_face.setOnClickListener(this);
        ll_filter.setOnClickListener(this);
        ll_sticky.setOnClickListener(this);

        ll_big_eyes.setOnClickListener(this);
        ll_fitness_face.setOnClickListener(this);
        ll_warm_face.setOnClickListener(this);
        ll_white_face.setOnClickListener(this);
        ll_soft_face.setOnClickListener(this);
        ll_saturation.setOnClickListener(this);

        ll_filter_none.setOnClickListener(this);
        ll_filter_01.setOnClickListener(this);
        ll_filter_02.setOnClickListener(this);
        ll_filter_03.setOnClickListener(this);
        ll_filter_04.setOnClickListener(this);
        ll_filter_05.setOnClickListener(this);

        ll_advanced_sw.setOnClickListener(this);
        ll_advanced.setOnClickListener(this);

        sw_advanced.setOnCheckedChangeListener(this);

        fl_back.setOnClickListener(this);

        // The slider runs from 0 to 100, the same range the stored percentages use, for example
        // the default of 37 for white face.
        seekBar.setMax(100);

        showFacePanel();
        iv_choose_beauty.setSelected(true);
        tv_choose_beauty.setTextColor(Color.parseColor("#24f4c8"));
        iv_choose_filter.setSelected(false);
        tv_choose_filter.setTextColor(Color.parseColor("#d9d9d9"));

        // Stickers load asynchronously. On failure nothing changes, so the sticker tab keeps its
        // no-data label.
        IshowRoomManager.getInstance(this).fetchDynamicStickerList(new IshowRoomManager.ActionCallback() {
            @Override
            public void onSuccess(Object result) {
                ArrayList<DynamicStickerEntity> stickers = (ArrayList<DynamicStickerEntity>) result;
                updateStickers(stickers);
            }

            @Override
            public void onFailure(Object result) {

            }
        });
    }
    /**
     * An empty list changes nothing, so the no-data label stays visible. The layout manager and
     * animator are created only once. Later calls reuse the adapter and swap in the new list.
     */
    public void updateStickers(ArrayList<DynamicStickerEntity> stickers){
        if(stickers.size() > 0){
            tv_nodata_sticky.setVisibility(View.GONE);
            if(rv_sticky.getLayoutManager() == null){
                rv_sticky.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rv_sticky.setItemAnimator(new DefaultItemAnimator());
            }
            if(rv_sticky.getAdapter() == null){
                rv_sticky.setAdapter(new StickerAdapter(stickers));
            }else{
                ((StickerAdapter)rv_sticky.getAdapter()).setStickers(stickers);
            }
        }

    }
    /**
     * The switch is persisted immediately, unlike the sliders, which are saved in finish. Event 8
     * tells the receiver to turn the advanced effects on or off.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        beautyFaceOn = isChecked;
        iv_advanced.setImageResource(isChecked ? R.drawable.liveroom_beauty_face_switch_on : R.drawable.liveroom_beauty_face_switch_off);
        prefs.edit().putBoolean("BOOLEAN_BEAUTY_FACE", beautyFaceOn).apply();
        EventBus.getInstance().post(new ParamEvent<>(8,beautyFaceOn));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back:
                showFacePanel();
                break;
            case R.id.ll_face:
                iv_choose_beauty.setSelected(true);
                tv_choose_beauty.setTextColor(Color.parseColor("#24f4c8"));
                ll_face_container.setVisibility(View.VISIBLE);
                ll_advanced_container.setVisibility(View.GONE);
                iv_choose_filter.setSelected(false);
                tv_choose_filter.setTextColor(Color.parseColor("#d9d9d9"));
                hs_filter.setVisibility(View.GONE);
                iv_choose_sticky.setSelected(false);
                tv_choose_sticky.setTextColor(Color.parseColor("#d9d9d9"));
                // Without an adapter no stickers have arrived, so the no-data label is the view to
                // hide. Otherwise the list is hidden.
                if(rv_sticky.getAdapter() == null){
                    tv_nodata_sticky.setVisibility(View.GONE);
                }else{
                    rv_sticky.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_filter:
                iv_choose_beauty.setSelected(false);
                tv_choose_beauty.setTextColor(Color.parseColor("#d9d9d9"));
                ll_face_container.setVisibility(View.GONE);
                ll_advanced_container.setVisibility(View.GONE);
                iv_choose_filter.setSelected(true);
                tv_choose_filter.setTextColor(Color.parseColor("#24f4c8"));
                hs_filter.setVisibility(View.VISIBLE);
                iv_choose_sticky.setSelected(false);
                tv_choose_sticky.setTextColor(Color.parseColor("#d9d9d9"));
                if(rv_sticky.getAdapter() == null){
                    tv_nodata_sticky.setVisibility(View.GONE);
                }else{
                    rv_sticky.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_sticky:
                iv_choose_beauty.setSelected(false);
                tv_choose_beauty.setTextColor(Color.parseColor("#d9d9d9"));
                ll_face_container.setVisibility(View.GONE);
                ll_advanced_container.setVisibility(View.GONE);
                iv_choose_filter.setSelected(false);
                tv_choose_filter.setTextColor(Color.parseColor("#d9d9d9"));
                hs_filter.setVisibility(View.GONE);
                iv_choose_sticky.setSelected(true);
                tv_choose_sticky.setTextColor(Color.parseColor("#24f4c8"));
                if(rv_sticky.getAdapter() == null){
                    tv_nodata_sticky.setVisibility(View.VISIBLE);
                }else{
                    rv_sticky.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_big_eyes:
                // Big eyes and face slimming can only be edited while the advanced switch is on.
                // Otherwise the tap is ignored.
                if(beautyFaceOn) {
                    showSeekBarFor("INT_BEAUTY_BIG_EYES");
                }
                break;
            case R.id.ll_fitness_face:
                if(beautyFaceOn) {
                    showSeekBarFor("INT_BEAUTY_FINTNESS_FACE");
                }
                break;
            case R.id.ll_warm_face:
                showSeekBarFor("INT_BEAUTY_WARM_FACE");
                break;
            case R.id.ll_white_face:
                showSeekBarFor("INT_BEAUTY_WHITE_FACE");
                break;
            case R.id.ll_soft_face:
                showSeekBarFor("INT_BEAUTY_SOFT_FACE");
                break;
            case R.id.ll_saturation:
                showSeekBarFor("INT_BEAUTY_SATURATION");
                break;
            // Each filter tap keeps exactly one thumbnail selected and posts the filter index, 0
            // to 5, as event 7.
            case R.id.ll_filter_none:
                iv_filter_none.setSelected(true);
                iv_filter_01.setSelected(false);
                iv_filter_02.setSelected(false);
                iv_filter_03.setSelected(false);
                iv_filter_04.setSelected(false);
                iv_filter_05.setSelected(false);
                beautyParams.put("INT_FITER", 0);
                EventBus.getInstance().post(new ParamEvent<>(7,beautyParams.get("INT_FITER")));
                break;
            case R.id.ll_filter_01:
                iv_filter_none.setSelected(false);
                iv_filter_01.setSelected(true);
                iv_filter_02.setSelected(false);
                iv_filter_03.setSelected(false);
                iv_filter_04.setSelected(false);
                iv_filter_05.setSelected(false);
                beautyParams.put("INT_FITER", 1);
                EventBus.getInstance().post(new ParamEvent<>(7,beautyParams.get("INT_FITER")));
                break;
            case R.id.ll_filter_02:
                iv_filter_none.setSelected(false);
                iv_filter_01.setSelected(false);
                iv_filter_02.setSelected(true);
                iv_filter_03.setSelected(false);
                iv_filter_04.setSelected(false);
                iv_filter_05.setSelected(false);
                beautyParams.put("INT_FITER", 2);
                EventBus.getInstance().post(new ParamEvent<>(7,beautyParams.get("INT_FITER")));
                break;
            case R.id.ll_filter_03:
                iv_filter_none.setSelected(false);
                iv_filter_01.setSelected(false);
                iv_filter_02.setSelected(false);
                iv_filter_03.setSelected(true);
                iv_filter_04.setSelected(false);
                iv_filter_05.setSelected(false);
                beautyParams.put("INT_FITER", 3);
                EventBus.getInstance().post(new ParamEvent<>(7,beautyParams.get("INT_FITER")));
                break;
            case R.id.ll_filter_04:
                iv_filter_none.setSelected(false);
                iv_filter_01.setSelected(false);
                iv_filter_02.setSelected(false);
                iv_filter_03.setSelected(false);
                iv_filter_04.setSelected(true);
                iv_filter_05.setSelected(false);
                beautyParams.put("INT_FITER", 4);
                EventBus.getInstance().post(new ParamEvent<>(7,beautyParams.get("INT_FITER")));
                break;
            case R.id.ll_filter_05:
                iv_filter_none.setSelected(false);
                iv_filter_01.setSelected(false);
                iv_filter_02.setSelected(false);
                iv_filter_03.setSelected(false);
                iv_filter_04.setSelected(false);
                iv_filter_05.setSelected(true);
                beautyParams.put("INT_FITER", 5);
                EventBus.getInstance().post(new ParamEvent<>(7,beautyParams.get("INT_FITER")));
                break;
            case R.id.ll_advanced_sw:
                // The whole row toggles the switch. performClick flips it, which runs
                // onCheckedChanged.
                sw_advanced.performClick();
                break;
            case R.id.ll_advanced:
                // The advanced panel opens only after the user accepts the dialog. The dialog
                // cannot be dismissed any other way except with Back.
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.ipartapp_string00003828))
                        .setPositiveButton(getString(R.string.ipartapp_string00000097), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showAdvancedPanel();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Horizontal sticker list. At most one sticker is marked used after any tap.
     */
    private class StickerAdapter extends RecyclerView.Adapter<StickyItemHolder>{
        private ArrayList<DynamicStickerEntity> stickers;
        public StickerAdapter(ArrayList<DynamicStickerEntity> stickers){
            this.stickers = stickers;
        }
        public void setStickers(ArrayList<DynamicStickerEntity> stickers){
            this.stickers = stickers;
            notifyDataSetChanged();
        }
        /**
         * Enforces single selection. The tapped row keeps whatever state it just toggled to, and
         * every other row is cleared.
         */
        public void clearOthersSelection(int currentIndex){
            for(int p = 0 ; p < stickers.size() ; p++){
                if(p != currentIndex){
                    stickers.get(p).setUsed(0);
                }
            }
        }
        @Override
        public StickyItemHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return new StickyItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ishow_beauty_filter_sticky_itemview, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(StickyItemHolder holder, final int position) {
            final DynamicStickerEntity sticker = stickers.get(position);
            ImageLoader.loadUrl(holder.iv.getContext(), sticker.getStickerPic(), holder.iv);
            // Every bind of a used sticker posts it again, so the receiver may get the same
            // StickerEvent several times, for example after each notifyDataSetChanged.
            if(sticker.getUsed() == 1){
                holder.iv_checked.setVisibility(View.VISIBLE);
                EventBus.getInstance().post(new StickerEvent(sticker.getStickerId(), sticker.getStickerPic()));
            }else{
                holder.iv_checked.setVisibility(View.GONE);
            }
            holder.tv_name.setText(sticker.getStickerName());
            // expire_ts is in seconds and Date takes milliseconds, so for example 90 becomes
            // 90000. The "~" prefix marks the value as the expiry time.
            holder.tv_timestamp.setText("~" + new SimpleDateFormat("MM/dd HH:mm").format(new Date(sticker.getExpireTs() * 1000L)));
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Tapping toggles the sticker. Turning it off posts event 9 with an empty path
                    // and tells the server "del". Turning it on tells the server "set", and the
                    // rebind below posts the StickerEvent.
                    sticker.setUsed(sticker.getUsed() == 1 ? 0 : 1);
                    if(sticker.getUsed() == 0){
                        EventBus.getInstance().post(new ParamEvent<>(9, ""));
                        IshowRoomManager.getInstance(getApplicationContext()).setDynamicSticker(sticker.getStickerId(), "del");
                    }else{
                        IshowRoomManager.getInstance(getApplicationContext()).setDynamicSticker(sticker.getStickerId(), "set");
                    }
                    clearOthersSelection(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }
    public class StickyItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_checked)
        ImageView iv_checked;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_timestamp)
        TextView tv_timestamp;
        public StickyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
