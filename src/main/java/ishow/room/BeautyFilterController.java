package ishow.room;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import com.privofen.android.util.ImageLoader;
import ishow.room.controller.LiveStreamingController;
import ishow.room.sticker.StickerObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import v4.main.Helper.FilterPopup;

/**
 * Controls the beauty, filter and sticker popup for a live room. Every slider and filter change is
 * pushed straight to streamingController.renderer, held in beautyParams, and written to the
 * "PRE_BEAUTY_PARAMS" preferences only when the popup is dismissed.
 */
public class BeautyFilterController implements View.OnClickListener, FilterPopup.OnDismissListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These preference key strings are what is already stored on devices. Renaming one silently
     * resets that setting to its default.
     */
    private static final String SP_BEAUTY = "PRE_BEAUTY_PARAMS";
    private static final String KEY_ADVANCED_BEAUTY = "BOOLEAN_BEAUTY_FACE";
    private static final String KEY_BIG_EYES = "INT_BEAUTY_BIG_EYES";
    private static final String KEY_FITNESS_FACE = "INT_BEAUTY_FINTNESS_FACE";
    private static final String KEY_WARM_FACE = "INT_BEAUTY_WARM_FACE";
    private static final String KEY_WHITE_FACE = "INT_BEAUTY_WHITE_FACE";
    private static final String KEY_SOFT_FACE = "INT_BEAUTY_SOFT_FACE";
    private static final String KEY_SATURATION = "INT_BEAUTY_SATURATION";
    private static final String KEY_FILTER = "INT_FITER";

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

    @BindView(R.id.tv_text)
    TextView tv_text;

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
    @BindView(R.id.iv_advanced)
    ImageView iv_advanced;

    @BindView(R.id.sw_advanced)
    Switch sw_advanced;

    private boolean advancedEnabled = false;

    /**
     * Holds one entry per KEY_* int key once restoreParams has run. saveParams and
     * showBeautySlider unbox these values, so a missing key fails with a NullPointerException.
     */
    HashMap<String, Integer> beautyParams = new HashMap<>();
    @BindView(R.id.ll_advanced)
    View ll_advanced;
    @BindView(R.id.ll_advanced_container)
    View ll_advanced_container;
    @BindView(R.id.ll_advanced_sw)
    View ll_advanced_sw;


    Activity activity;

    LiveStreamingController streamingController;

    @BindView(R.id.rv_sticky)
    RecyclerView rv_sticky;
    @BindView(R.id.tv_nodata_sticky)
    TextView tv_nodata_sticky;
    @BindView(R.id.ll_comfire_container)
    View ll_comfire_container;

    //上半部
    @BindView(R.id.ll_face)
    View ll_face;
    @BindView(R.id.ll_filter)
    View ll_filter;
    @BindView(R.id.ll_sticky)
    View ll_sticky;

    @BindView(R.id.ll_face_container)
    View ll_face_container;
    @BindView(R.id.ll_choose_contaioner)
    View ll_choose_contaioner;

    //filter
    @BindView(R.id.hs_filter)
    View hs_filter;

    @BindView(R.id.seekBar)
    SeekBar seekBar;

    //    背景
    @BindView(R.id.iv_choose_beauty)
    ImageView iv_choose_beauty;
    @BindView(R.id.iv_choose_filter)
    ImageView iv_choose_filter;
    @BindView(R.id.iv_choose_sticky)
    ImageView iv_choose_sticky;
    //  字体
    @BindView(R.id.tv_choose_beauty)
    TextView tv_choose_beauty;
    @BindView(R.id.tv_choose_filter)
    TextView tv_choose_filter;
    @BindView(R.id.tv_choose_sticky)
    TextView tv_choose_sticky;

    //   返回
    @BindView(R.id.fl_back)
    View fl_back;

    @BindView(R.id.ibtn_comfire)
    View ibtn_comfire;
    @BindView(R.id.ibtn_cancel)
    View ibtn_cancel;

    private SharedPreferences prefs;

    private FilterPopup popupWindow;


    public BeautyFilterController(Activity activity, LiveStreamingController streamingController, View anchor) {

        // Views must be bound before restoreParams, because restoring touches iv_advanced,
        // sw_advanced and the filter icons.
        View view = LayoutInflater.from(activity).inflate(R.layout.ishow_beauty_filter, null);

        ButterKnife.bind(this, view);

        this.activity = activity;
        this.streamingController = streamingController;

        // The renderer must already exist here, because restoreParams applies the saved values to
        // it at once.
        prefs = activity.getSharedPreferences(SP_BEAUTY, Context.MODE_PRIVATE);
        restoreParams();

        popupWindow = new FilterPopup(activity, anchor, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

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
        // The switch is set in restoreParams before this listener is attached. Restoring therefore
        // does not trigger onCheckedChanged or a second preference write.
        sw_advanced.setOnCheckedChangeListener(this);

        fl_back.setOnClickListener(this);

        // Slider values and the saved ints share this 0..100 range; 50 is the default for most
        // effects.
        seekBar.setMax(100);

        popupWindow.setOnDismissListener(this);

        // The popup opens on the beauty tab. Only the beauty and filter tab highlights are set
        // here; the sticker tab starts unselected by default.
        showFaceLayout();
        iv_choose_beauty.setSelected(true);
        tv_choose_beauty.setTextColor(Color.parseColor("#24f4c8"));
        iv_choose_filter.setSelected(false);
        tv_choose_filter.setTextColor(Color.parseColor("#d9d9d9"));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        advancedEnabled = isChecked;
        iv_advanced.setImageResource(advancedEnabled ? R.drawable.liveroom_beauty_face_switch_on : R.drawable.liveroom_beauty_face_switch_off);
        // The switch is saved immediately with commit(), unlike the slider values, which wait for
        // dismissal.
        prefs.edit().putBoolean(KEY_ADVANCED_BEAUTY, advancedEnabled).commit();
        streamingController.renderer.setBeautyFaceEnabled(advancedEnabled);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_advanced:
                new AlertDialog.Builder(activity)
                        .setMessage(activity.getString(R.string.ipartapp_string00003828))
                        .setPositiveButton(activity.getString(R.string.ipartapp_string00000097), new AdvancedDialogClickListener(this))
                        .show();
                break;
            case R.id.ll_advanced_sw:
                // Tapping the row forwards to the switch, so onCheckedChanged handles both paths
                // the same way.
                sw_advanced.performClick();
                break;
            case R.id.ll_big_eyes:
                // Big eyes and face slimming only open their sliders while the advanced switch is
                // on. The other effects are always adjustable.
                if (advancedEnabled) {
                    showBeautySlider(KEY_BIG_EYES);
                }
                break;
            case R.id.ll_fitness_face:
                if (advancedEnabled) {
                    showBeautySlider(KEY_FITNESS_FACE);
                }
                break;
            case R.id.ll_warm_face:
                showBeautySlider(KEY_WARM_FACE);
                break;
            case R.id.ll_white_face:
                showBeautySlider(KEY_WHITE_FACE);
                break;
            case R.id.ll_soft_face:
                showBeautySlider(KEY_SOFT_FACE);
                break;
            case R.id.ll_saturation:
                showBeautySlider(KEY_SATURATION);
                break;
            // Each filter case marks only its own icon selected, applies the filter index to the
            // renderer, and records the same index for saving. The index 0..5 must match
            // restoreParams.
            case R.id.ll_filter_none:
                iv_filter_none.setSelected(true);
                iv_filter_01.setSelected(false);
                iv_filter_02.setSelected(false);
                iv_filter_03.setSelected(false);
                iv_filter_04.setSelected(false);
                iv_filter_05.setSelected(false);

                streamingController.renderer.setFilter(0);

                beautyParams.put(KEY_FILTER, 0);
                break;
            case R.id.ll_filter_01:
                iv_filter_none.setSelected(false);
                iv_filter_01.setSelected(true);
                iv_filter_02.setSelected(false);
                iv_filter_03.setSelected(false);
                iv_filter_04.setSelected(false);
                iv_filter_05.setSelected(false);

                streamingController.renderer.setFilter(1);

                beautyParams.put(KEY_FILTER, 1);
                break;
            case R.id.ll_filter_02:
                iv_filter_none.setSelected(false);
                iv_filter_01.setSelected(false);
                iv_filter_02.setSelected(true);
                iv_filter_03.setSelected(false);
                iv_filter_04.setSelected(false);
                iv_filter_05.setSelected(false);

                streamingController.renderer.setFilter(2);

                beautyParams.put(KEY_FILTER, 2);
                break;
            case R.id.ll_filter_03:
                iv_filter_none.setSelected(false);
                iv_filter_01.setSelected(false);
                iv_filter_02.setSelected(false);
                iv_filter_03.setSelected(true);
                iv_filter_04.setSelected(false);
                iv_filter_05.setSelected(false);

                streamingController.renderer.setFilter(3);

                beautyParams.put(KEY_FILTER, 3);
                break;
            case R.id.ll_filter_04:
                iv_filter_none.setSelected(false);
                iv_filter_01.setSelected(false);
                iv_filter_02.setSelected(false);
                iv_filter_03.setSelected(false);
                iv_filter_04.setSelected(true);
                iv_filter_05.setSelected(false);

                streamingController.renderer.setFilter(4);

                beautyParams.put(KEY_FILTER, 4);
                break;
            case R.id.ll_filter_05:
                iv_filter_none.setSelected(false);
                iv_filter_01.setSelected(false);
                iv_filter_02.setSelected(false);
                iv_filter_03.setSelected(false);
                iv_filter_04.setSelected(false);
                iv_filter_05.setSelected(true);

                streamingController.renderer.setFilter(5);

                beautyParams.put(KEY_FILTER, 5);
                break;
            case R.id.ll_face://切换美颜
                //显示美颜选项
                iv_choose_beauty.setSelected(true);
                tv_choose_beauty.setTextColor(Color.parseColor("#24f4c8"));
                ll_face_container.setVisibility(View.VISIBLE);
                ll_advanced_container.setVisibility(View.GONE);
                //隐藏滤镜列表
                iv_choose_filter.setSelected(false);
                tv_choose_filter.setTextColor(Color.parseColor("#d9d9d9"));
                hs_filter.setVisibility(View.GONE);
                //隐藏贴纸
                iv_choose_sticky.setSelected(false);
                tv_choose_sticky.setTextColor(Color.parseColor("#d9d9d9"));
                // Without an adapter, only the "no data" text can be showing, so that is what gets
                // hidden. Otherwise the list is hidden instead.
                if (rv_sticky.getAdapter() == null) {
                    tv_nodata_sticky.setVisibility(View.GONE);
                } else {
                    rv_sticky.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_filter:
                //隐藏美颜选项
                iv_choose_beauty.setSelected(false);
                tv_choose_beauty.setTextColor(Color.parseColor("#d9d9d9"));
                ll_face_container.setVisibility(View.GONE);
                ll_advanced_container.setVisibility(View.GONE);
                //显示滤镜列表
                iv_choose_filter.setSelected(true);
                tv_choose_filter.setTextColor(Color.parseColor("#24f4c8"));
                hs_filter.setVisibility(View.VISIBLE);
                //隐藏贴纸
                iv_choose_sticky.setSelected(false);
                tv_choose_sticky.setTextColor(Color.parseColor("#d9d9d9"));
                if (rv_sticky.getAdapter() == null) {
                    tv_nodata_sticky.setVisibility(View.GONE);
                } else {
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
                // Before any stickers arrive, the tab shows the "no data" text in place of the
                // list.
                if (rv_sticky.getAdapter() == null) {
                    tv_nodata_sticky.setVisibility(View.VISIBLE);
                } else {
                    rv_sticky.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fl_back://返回face_container
                showFaceLayout();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Saving on dismiss means values changed while the popup is open are lost if the process
        // dies before it closes.
        saveParams();
    }

    private void restoreParams() {
        advancedEnabled = prefs.getBoolean(KEY_ADVANCED_BEAUTY, false);
        // Only the on state needs setting, because the switch and icon start in the off state from
        // the layout.
        if (advancedEnabled) {
            iv_advanced.setImageResource(R.drawable.liveroom_beauty_face_switch_on);
            sw_advanced.setChecked(true);
        }
        beautyParams.put(KEY_BIG_EYES, prefs.getInt(KEY_BIG_EYES, 0));
        beautyParams.put(KEY_FITNESS_FACE, prefs.getInt(KEY_FITNESS_FACE, 50));
        beautyParams.put(KEY_WARM_FACE, prefs.getInt(KEY_WARM_FACE, 50));
        beautyParams.put(KEY_WHITE_FACE, prefs.getInt(KEY_WHITE_FACE, 50));
        beautyParams.put(KEY_SOFT_FACE, prefs.getInt(KEY_SOFT_FACE, 50));
        beautyParams.put(KEY_SATURATION, prefs.getInt(KEY_SATURATION, 0));

        // The renderer is fed the saved values, falling back to the same defaults used for
        // beautyParams. With nothing stored, big eyes and saturation are 0 and the rest are 50.
        streamingController.renderer.setBigEyes((float) prefs.getInt(KEY_BIG_EYES, 0));
        streamingController.renderer.setFitnessFace((float) prefs.getInt(KEY_FITNESS_FACE, 50));
        streamingController.renderer.setWarmFace(prefs.getInt(KEY_WARM_FACE, 50));
        streamingController.renderer.setWhiteFace(prefs.getInt(KEY_WHITE_FACE, 50));
        streamingController.renderer.setSoftFace(prefs.getInt(KEY_SOFT_FACE, 50));
        streamingController.renderer.setSaturation(prefs.getInt(KEY_SATURATION, 0));

        beautyParams.put(KEY_FILTER, prefs.getInt(KEY_FILTER, 0));
        // A stored filter index outside 0..5 falls back to no filter. The map keeps that
        // out-of-range value, though, and saves it again later.
        switch (beautyParams.get(KEY_FILTER)) {
            case 0:
                iv_filter_none.setSelected(true);
                streamingController.renderer.setFilter(0);
                break;
            case 1:
                iv_filter_01.setSelected(true);
                streamingController.renderer.setFilter(1);
                break;
            case 2:
                iv_filter_02.setSelected(true);
                streamingController.renderer.setFilter(2);
                break;
            case 3:
                iv_filter_03.setSelected(true);
                streamingController.renderer.setFilter(3);
                break;
            case 4:
                iv_filter_04.setSelected(true);
                streamingController.renderer.setFilter(4);
                break;
            case 5:
                iv_filter_05.setSelected(true);
                streamingController.renderer.setFilter(5);
                break;
            default:
                iv_filter_none.setSelected(true);
                streamingController.renderer.setFilter(0);
                break;
        }
    }

    private void saveParams() {
        // Every key is unboxed here, so this relies on restoreParams having filled the whole map.
        prefs.edit()
                .putInt(KEY_BIG_EYES, beautyParams.get(KEY_BIG_EYES))
                .putInt(KEY_FITNESS_FACE, beautyParams.get(KEY_FITNESS_FACE))
                .putInt(KEY_WARM_FACE, beautyParams.get(KEY_WARM_FACE))
                .putInt(KEY_WHITE_FACE, beautyParams.get(KEY_WHITE_FACE))
                .putInt(KEY_SOFT_FACE, beautyParams.get(KEY_SOFT_FACE))
                .putInt(KEY_SATURATION, beautyParams.get(KEY_SATURATION))
                .putInt(KEY_FILTER, beautyParams.get(KEY_FILTER))
                .commit();
    }


    /**
     * 显示高级美颜布局
     */
    final void showAdvancedLayout() {
        // Shows the advanced container and hides the face grid, the slider and the confirm row.
        // The tab bar stays visible.
        ll_choose_contaioner.setVisibility(View.VISIBLE);
        ll_advanced_container.setVisibility(View.VISIBLE);
        ll_face_container.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        ll_comfire_container.setVisibility(View.GONE);
    }

    /**
     * 显示美颜的布局
     */
    final void showFaceLayout() {
        // This resets the popup to the beauty grid with the tab bar showing. It is used at startup
        // and by the back button.
        ll_advanced_container.setVisibility(View.GONE);
        ll_comfire_container.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
        ll_face_container.setVisibility(View.VISIBLE);
        ll_choose_contaioner.setVisibility(View.VISIBLE);
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }

    public class StickyItemHolder extends RecyclerView.ViewHolder {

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

    /**
     * Horizontal list of stickers. Binding an item marked isUsed also applies that sticker to the
     * renderer.
     */
    class StickerAdapter extends RecyclerView.Adapter<StickyItemHolder> {

        private ArrayList<StickerObject> stickers;

        public StickerAdapter(ArrayList<StickerObject> stickers) {
            this.stickers = stickers;
        }

        public void updateStickers(ArrayList<StickerObject> stickers) {
            this.stickers = stickers;
            notifyDataSetChanged();
        }

        /**
         * Clears isUsed on every item except pos. It does not set pos itself, and it does not
         * refresh the list.
         */
        public void markSingleUsed(int pos) {
            for (int i = 0; i < stickers.size(); i++) {
                if (i != pos)
                    stickers.get(i).isUsed = false;
            }
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }

        @Override
        public StickyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickyItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_beauty_filter_sticky_itemview, parent, false));
        }

        @Override
        public void onBindViewHolder(StickyItemHolder holder, int position) {
            StickerObject sticker = stickers.get(position);
            ImageLoader.loadUrl(holder.iv.getContext(), sticker.getPath(), holder.iv);

            if (sticker.isUsed) {
                holder.iv_checked.setVisibility(View.VISIBLE);
                // The renderer is set during binding, so a rebind of a used item reapplies its
                // sticker.
                streamingController.renderer.setSticker(sticker.getStickerId());
            } else {
                holder.iv_checked.setVisibility(View.GONE);
            }

            holder.tv_name.setText(sticker.getMessage());
            // expire_ts is in seconds. Multiplying by 1000L converts it to milliseconds in long
            // arithmetic, avoiding int overflow; for example, 1500000000 becomes 1500000000000 ms.
            // The expiry is shown in device local time, prefixed with "~".
            holder.tv_timestamp.setText("~" + new SimpleDateFormat("MM/dd HH:mm").format(new Date(sticker.getExpireTs() * 1000L)));

            holder.itemView.setOnClickListener(new StickerItemClickListener(this, sticker, position));
        }
    }

    /**
     * An empty list is ignored, leaving the previous list or the "no data" text as it was. The
     * layout manager and adapter are created once, then reused.
     */
    public void setStickers(ArrayList<StickerObject> stickers) {
        if (stickers.size() > 0) {
            tv_nodata_sticky.setVisibility(View.GONE);
            if (rv_sticky.getLayoutManager() == null) {
                rv_sticky.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                rv_sticky.setItemAnimator(new DefaultItemAnimator());
            }
            if (rv_sticky.getAdapter() == null) {
                rv_sticky.setAdapter(new StickerAdapter(stickers));
            } else {
                ((StickerAdapter) rv_sticky.getAdapter()).updateStickers(stickers);
            }
        }
    }


    /**
     * Opens the slider for one effect. The seek bar starts at the value in beautyParams for key.
     * Listeners are replaced on each call, so confirm, cancel and slider changes always act on the
     * latest key.
     */
    private void showBeautySlider(String key) {
        switch (key) {
            case KEY_WARM_FACE:
                tv_text.setText(activity.getString(R.string.ipartapp_string00003779));
                break;
            case KEY_SOFT_FACE:
                tv_text.setText(activity.getString(R.string.ipartapp_string00003777));
                break;
            case KEY_FITNESS_FACE:
                tv_text.setText(activity.getString(R.string.ipartapp_string00003786));
                break;
            case KEY_WHITE_FACE:
                tv_text.setText(activity.getString(R.string.ipartapp_string00003778));
                break;
            case KEY_BIG_EYES:
                tv_text.setText(activity.getString(R.string.ipartapp_string00003785));
                break;
            case KEY_SATURATION:
                tv_text.setText(activity.getString(R.string.ipartapp_string00003787));
                break;
        }
        ll_comfire_container.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setProgress(beautyParams.get(key));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this, key));
        ibtn_comfire.setOnClickListener(new ConfirmClickListener(this, key));
        ibtn_cancel.setOnClickListener(new CancelClickListener(this, key));
//        隐藏选择面版
        //       隐藏美颜类别

        ll_face_container.setVisibility(View.GONE);
        //隐藏上一导航布局
        ll_choose_contaioner.setVisibility(View.GONE);
//        隐藏高级美颜
        ll_advanced_container.setVisibility(View.GONE);
    }

}
