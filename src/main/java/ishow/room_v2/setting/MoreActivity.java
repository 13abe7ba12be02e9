package ishow.room_v2.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.privofen.android.R;
import com.privofen.android.activity.live.garden.entity.GardenInputDataEntity;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.webservice.ResponseEntity;
import com.privofen.android.webservice.WebServiceHostCenter;

import app.helper.DateFormats;

import app.thread.HttpRequest;

import app.config.ServerUrls;

import app.live.ServerPaths;

import app.scheduling.IoSchedulers;

import app.mainthread.EventSubscriptionScope;

import decoration.ScreenUtils;

import io.reactivex.BackpressureStrategy;

import ishow.Listener.IshowRoomManager;
import ishow.mylive.donate.DonateListDialogActivity;
import ishow.mylive.manager.ManagerListDialogActivity;
import ishow.mylive.room.RoomManageActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rtc.LiveEffectController;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import v4.android.IpairActivity;
import v4.android.WebViewActivity;

import app.navigation.BroadcastSender;
import app.navigation.ActivityNavigator;

/**
 * Bottom-anchored menu grid that is started for a result. The result code is the action of the
 * tapped item.
 */
public class MoreActivity extends IpairActivity {
    /**
     * Holds MenuItem2 entries. Local items are added in onCreate, and server items are appended
     * later off the main thread. The adapter shares this same list instance.
     */
    private List menuItems = new ArrayList();
    private boolean isLiver;
    /**
     * The only entry put here is the login token.
     */
    private final HashMap params = new HashMap();
    private Gson gson = new Gson();
    private RecyclerView recyclerView;

    /**
     * One grid cell. It is either a local icon and text resource pair or a server entity. The
     * action decides what a tap does, and every server entry uses 999.
     */
    private static class MenuItem2 {
        private int iconRes;
        private int textRes;
        private int action;
        private LiveMenuItemEntity entity;

        static int getIconRes(MenuItem2 menuItem2) {
            return menuItem2.iconRes;
        }

        static void setIconRes(MenuItem2 menuItem2, int iconRes) {
            menuItem2.iconRes = iconRes;
        }

        static int getTextRes(MenuItem2 menuItem2) {
            return menuItem2.textRes;
        }

        static void setTextRes(MenuItem2 menuItem2, int textRes) {
            menuItem2.textRes = textRes;
        }

        public LiveMenuItemEntity getEntity() {
            return this.entity;
        }

        static int getAction(MenuItem2 menuItem2) {
            return menuItem2.action;
        }

        public MenuItem2(LiveMenuItemEntity entity, int action) {
            this.entity = entity;
            this.action = action;
        }

        public MenuItem2(int iconRes, int textRes, int action) {
            this.iconRes = iconRes;
            this.textRes = textRes;
            this.action = action;
        }
    }

    public class MoreAdapter extends RecyclerView.Adapter<MoreActivity.MoreAdapter.MoreHolder> {
        private List items;

        public class MoreHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv)
            ImageView iv;
            @BindView(R.id.tv_text)
            TextView tv_text;

            public MoreHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        public MoreAdapter(List list) {
            this.items = list;
        }

        public MoreActivity.MoreAdapter.MoreHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ishow_live_more_menu_itemview, viewGroup, false);
            // Each cell is a quarter of the display width, matching the 4-column grid.
            inflate.getLayoutParams().width = ScreenUtils.getDisplayWidth() / 4;
            return new MoreActivity.MoreAdapter.MoreHolder(inflate);
        }

        public void onBindViewHolder(MoreActivity.MoreAdapter.MoreHolder moreHolder, int position) {
            bindMenuItem(moreHolder, position);
        }

        public int getItemCount() {
            return this.items.size();
        }

        public void bindMenuItem(MoreActivity.MoreAdapter.MoreHolder moreHolder, int position) {
            MoreActivity.MenuItem2 menuItem2 = (MoreActivity.MenuItem2) this.items.get(position);
            // Server entries load their icon from a URL, scaled into a 26 dp square. Local entries
            // use resource ids.
            if (menuItem2.getEntity() != null) {
                LiveMenuItemEntity entity = menuItem2.getEntity();
                int dpToPx = DisplayUtil.dpToPx(moreHolder.itemView.getContext(), 26);
                Glide.with(moreHolder.itemView.getContext()).load(entity.getIcon()).fitCenter().override(dpToPx, dpToPx).into(moreHolder.iv);
                moreHolder.tv_text.setText(entity.getText());
            } else {
                moreHolder.iv.setImageResource(MoreActivity.MenuItem2.getIconRes(menuItem2));
                moreHolder.tv_text.setText(MoreActivity.MenuItem2.getTextRes(menuItem2));
            }
            // The listener captures the MenuItem2 itself, so case 12 can change its icon and text
            // in place.
            moreHolder.itemView.setOnClickListener(view -> onMenuItemClick(menuItem2, view));
        }

        private void onMenuItemClick(MoreActivity.MenuItem2 item, View view) {
            // Despite its name, this holds the item's action code.
            final int icon = MenuItem2.getAction(item);

            // Codes with no case here, such as 2, 10 and 14, only set the result and finish below,
            // leaving the caller to act on the code.
            switch (icon) {
                case 3: {
                    ActivityNavigator.openLiveAnnounceEdit(MoreActivity.this, getIntent().getStringExtra("roomId"));
                    break;
                }
                case 4: {
                    ManagerListDialogActivity.start(MoreActivity.this, true, getIntent().getStringExtra("liverId"));
                    break;
                }
                case 5: {
                    ActivityNavigator.openLiveVideoAudioSetting(MoreActivity.this);
                    break;
                }
                case 6: {
                    ShareActivity.startShare(MoreActivity.this, getIntent().getStringExtra("shareName"), getIntent().getStringExtra("shareId"), getIntent().getStringExtra("shareUrl"));
                    break;
                }
                case 7:{
                    DonateListDialogActivity.start(MoreActivity.this);
                    break;
                }
                case 8:{
                    ManagerListDialogActivity.startBlockMode(MoreActivity.this);
                    break;
                }
                case 11: {
                    WebViewActivity.startPage(MoreActivity.this, ServerPaths.baseHost + ServerPaths.ishowHost + ServerPaths.gashaponPath + "?anchor_no=" + getIntent().getStringExtra("liverId") + "&channel_id=" + getIntent().getStringExtra("roomId"));
                    break;
                }
                // Flips the stored flag. The label and icon set here are the pair buildMenuItems
                // would pick for the new flag value, so the cell matches what the next opening
                // builds.
                case 12: {
                    SharedPreferences spf = getSharedPreferences("ipart", MODE_PRIVATE);
                    boolean isScaleText = spf.getBoolean("isScaleText", false);

                    if(isScaleText){
                        MenuItem2.setTextRes(item, R.string.ipartapp_string00004140);
                        MenuItem2.setIconRes(item, 2131232527);
                    }else{
                        MenuItem2.setTextRes(item, R.string.ipartapp_string00004143);
                        MenuItem2.setIconRes(item, 2131232526);
                    }

                    spf.edit().putBoolean("isScaleText", !isScaleText).apply();

                    notifyDataSetChanged();
                    break;
                }
                // Opens only for a rich level of 60 or more. Otherwise a toast shows the message
                // with 60 filled in.
                case 13: {
                    int iRichLevel = LivePreferences.getInstance().getLiveInfo().getRichLV();

                    if(iRichLevel >= 60) {
                        ActivityNavigator.openLiveBarrageEdit(MoreActivity.this, getIntent().getStringExtra("roomId"), getIntent().getStringExtra("liverId"));
                    }else{
                        Toast.makeText(getApplicationContext(), DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00004141), "60"), Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case 15: {
                    RoomManageActivity.start(MoreActivity.this, getIntent().getStringExtra("roomId"));
                    break;
                }
                case 16: {
                    GardenInputDataEntity gardenInputDataEntity = new GardenInputDataEntity();
                    gardenInputDataEntity.setInLiveRoom(true);
                    gardenInputDataEntity.setLiveGarden(true);
                    gardenInputDataEntity.setMemberId(getIntent().getStringExtra("liverId"));
                    gardenInputDataEntity.setPhotoUrl(getIntent().getStringExtra("liverPhotoUrl"));
                    gardenInputDataEntity.setNickname(getIntent().getStringExtra("liverNickname"));

                    ActivityNavigator.openGarden(MoreActivity.this, gardenInputDataEntity, false);
                    break;
                }
                case 17: {
                    IshowRoomManager.getInstance(getApplicationContext()).confirmSignOk(getApplicationContext());
                    break;
                }
                // Same gate with a threshold of 50. Here the "##" placeholder is replaced
                // directly.
                case 18:
                    int iRichLevel = LivePreferences.getInstance().getLiveInfo().getRichLV();

                    if(iRichLevel >= 50) {
                        ActivityNavigator.openLiveWhisperEdit(MoreActivity.this, getIntent().getStringExtra("roomId"));
                    }else{
                        Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00004141).replace("##", "50"), Toast.LENGTH_LONG).show();
                    }
                    break;
                case 19:
                    // The version, vn and client parameters are fixed in the URL, not read from
                    // the build.
                    WebViewActivity.startBottomSheet(MoreActivity.this, WebServiceHostCenter.getIShowIPairHost(  "/PetRoom/gashapon/index.php" ) +  "?anchor_uno=" + getIntent().getStringExtra("liverId") + "&channel_id=" + getIntent().getStringExtra("roomId")  + "&version=7.5.9&vn=1359&client=Android");
                    break;
                case 0:
                    LiveEffectController.init(getString(R.string.tt_rtc_app_id), UserSession.getInstance().getMemberId()).start();
                    break;
                case 1:
                    BroadcastSender.openLiveEffectContainer(MoreActivity.this);
                    MoreActivity.this.finish();
                    break;
                // entries loaded from the server open their url
                case 999:
                    // With no entity or an empty URL nothing opens, but the menu still closes
                    // below.
                    if (item.getEntity() != null && !TextUtils.isEmpty(item.getEntity().urlOf(item.getEntity())))
                        WebViewActivity.startPage(MoreActivity.this, item.getEntity().urlOf(item.getEntity()));
                    break;
            }

            // Every tap, with or without a case above, returns the action code as the result and
            // closes the menu.
            MoreActivity.this.setResult(MoreActivity.MenuItem2.getAction(item));
            MoreActivity.this.finish();
        }
    }

    /**
     * Gson fills these fields from the JSON keys "icon", "txt" and "url".
     */
    static class LiveMenuItemEntity implements Serializable {
        @SerializedName("icon")
        private String icon;
        @SerializedName("txt")
        private String txt;
        @SerializedName("url")
        private String url;

        public String getIcon() {
            return this.icon;
        }

        public String getText() {
            return this.txt;
        }

        static String urlOf(LiveMenuItemEntity liveMenuItemEntity) {
            return liveMenuItemEntity.url;
        }
    }

    /**
     * Every extra set here is read back through getIntent() when a menu item is tapped. isLiver
     * picks which list buildMenuItems builds.
     */
    public static void launch(Activity activity, String roomId, String liverId, String liverPhotoUrl, String liverNickname, boolean isLiver, String shareName, String shareId, String shareUrl, int requestCode) {
        Intent intent = new Intent(activity, MoreActivity.class);

        intent.putExtra("roomId", roomId);
        intent.putExtra("liverId", liverId);

        intent.putExtra("liverPhotoUrl", liverPhotoUrl);
        intent.putExtra("liverNickname", liverNickname);

        intent.putExtra("isLiver", isLiver);

        intent.putExtra("shareName", shareName);
        intent.putExtra("shareId", shareId);
        intent.putExtra("shareUrl", shareUrl);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The fetch runs on the computation scheduler and the refresh on the main thread. The emitted
     * value is only a signal.
     */
    private void requestMenu() {
        this.params.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        Flowable.create(e -> {
            loadMenuFromServer(e);
        }, BackpressureStrategy.DROP).subscribeOn(IoSchedulers.computation()).observeOn(EventSubscriptionScope.mainThread()).subscribe(inputData -> onMenuLoaded(inputData), throwable -> { });
    }

    /**
     * Blocking HTTP call, made off the main thread. Entries are appended only when the return code
     * is 1 and the data list is non-null. In every other case an empty signal is still emitted. A
     * parsing failure is passed to onError instead.
     */
    private void loadMenuFromServer(FlowableEmitter flowableEmitter) {
        BaseBundle bundle = new HttpRequest(ServerUrls.urlScheme + ServerPaths.ipairHost + "/live/menu_init.php", null, 1, -1)
                .setParams(this.params)
                .execute();
        try {
            // The token carries the full generic type, so Gson builds LiveMenuItemEntity objects
            // for the list.
            ResponseEntity responseEntity = (ResponseEntity) this.gson.fromJson(bundle.getString("result"), new MenuItemListToken(this).getType());

            if (responseEntity != null) {
                if (responseEntity.getReturnCode() == 1) {
                    List<LiveMenuItemEntity> list = (List) responseEntity.getData();

                    if (list != null) {
                        for (LiveMenuItemEntity menuItem2 : list) {
                            this.menuItems.add(new MenuItem2(menuItem2, 999));
                        }
                    }
                }
            }

            flowableEmitter.onNext("");
        } catch (Exception e) {
            flowableEmitter.onError(e);
        }
    }

    /**
     * Skips the refresh once the activity is finishing or destroyed.
     */
    private void onMenuLoaded(Object obj) {
        if (!isDestroyed() && !isFinishing() && this.recyclerView != null) {
            MoreAdapter moreAdapter = (MoreActivity.MoreAdapter) this.recyclerView.getAdapter();

            if (moreAdapter != null)
                moreAdapter.notifyDataSetChanged();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);

        recyclerView = new RecyclerView(this);

        recyclerView.setPadding(0, DisplayUtil.dpToPx(this, 16), 0, DisplayUtil.dpToPx(this, 16));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        setContentView(recyclerView);
        setupWindow();

        setFinishOnTouchOutside(true);

        buildMenuItems();
        recyclerView.setAdapter(new MoreAdapter(this.menuItems));
        // The server request starts 200 ms after creation, posted to the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(() -> requestMenu(), 200);
    }

    private void setupWindow() {
        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(getColor(R.color.transparent_black_e6));
        getWindow().setBackgroundDrawable(gradientDrawable);

        getWindow().setGravity(Gravity.BOTTOM);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, giving a full-width sheet
        // sized to its grid.
        getWindow().setLayout(-1, -2);
    }

    /**
     * Grid order is add order. The isLiver list returns early. Optional items depend on API level
     * 26 and on init flags: 1 enables an item, except for whisper, which is shown when its type is
     * 0.
     */
    private void buildMenuItems() {
        this.isLiver = getIntent().getBooleanExtra("isLiver", false);
        this.menuItems.clear();

        if (this.isLiver) {
            this.menuItems.add(new MenuItem2(2131232558, R.string.ipartapp_string00003400, 0));
            this.menuItems.add(new MenuItem2(2131232524, R.string.ipartapp_string00003398, 1));
            this.menuItems.add(new MenuItem2(2131232507, R.string.ipartapp_string00003399, 3));
            this.menuItems.add(new MenuItem2(2131232543, R.string.ipartapp_string00003780, 2));
            this.menuItems.add(new MenuItem2(2131232530, R.string.ipartapp_string00003568, 7));
            this.menuItems.add(new MenuItem2(2131232552, R.string.ipartapp_string00001595, 6));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                this.menuItems.add(new MenuItem2(2131232549, R.string.ipartapp_string00003911, 10));
            this.menuItems.add(new MenuItem2(2131232540, R.string.ipartapp_string00003897, 5));
            this.menuItems.add(new MenuItem2(2131232550, R.string.ipartapp_string00003553, 4));
            this.menuItems.add(new MenuItem2(2131232551, R.string.ipartapp_string00003996, 8));

            if(UserSession.getInstance().getInitEntity().getGashapon() == 1)
                this.menuItems.add(new MenuItem2(2131232560, R.string.ipartapp_string00004090, 11));
            if(UserSession.getInstance().getInitEntity().getPetType() == 1)
                this.menuItems.add(new MenuItem2(2131232545, R.string.ipartapp_string00004610, 19));

            this.menuItems.add(new MenuItem2(2131232542, R.string.ipartapp_string00004201, 14));
            this.menuItems.add(new MenuItem2(R.drawable.icon_liveroom_garden, R.string.ipartapp_string00004295, 16));
            if(UserSession.getInstance().getInitEntity().getWhisperType() == 0)
                this.menuItems.add(new MenuItem2(2131232562, R.string.ipartapp_string00004537, 18));
            this.menuItems.add(new MenuItem2(2131231517, R.string.ipartapp_string00004139, 13));
            this.menuItems.add(new MenuItem2(R.drawable.liveroom_room_manage, R.string.ipartapp_string00004219, 15));
            if(UserSession.getInstance().getInitEntity().getSignInTask() == 1)
                this.menuItems.add(new MenuItem2(2131232528, R.string.ipartapp_string00002048, 17));
            return;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            this.menuItems.add(new MenuItem2(2131232549, R.string.ipartapp_string00003911, 10));
        this.menuItems.add(new MenuItem2(2131232552, R.string.ipartapp_string00001595, 6));
        if(UserSession.getInstance().getInitEntity().getGashapon() == 1)
            this.menuItems.add(new MenuItem2(2131232560, R.string.ipartapp_string00004090, 11));
        if(UserSession.getInstance().getInitEntity().getPetType() == 1)
            this.menuItems.add(new MenuItem2(2131232545, R.string.ipartapp_string00004610, 19));
        this.menuItems.add(new MenuItem2(2131232542, R.string.ipartapp_string00004201, 14));
        this.menuItems.add(new MenuItem2(R.drawable.icon_liveroom_garden, R.string.ipartapp_string00004295, 16));

        //SPF
        SharedPreferences spf = this.getSharedPreferences("ipart", MODE_PRIVATE);
        boolean isScaleText = spf.getBoolean("isScaleText", false);

        // The text-scale toggle appears only in the list built when isLiver is false.
        if(isScaleText){
            this.menuItems.add(new MenuItem2(2131232526, R.string.ipartapp_string00004143, 12));
        }else{
            this.menuItems.add(new MenuItem2(2131232527, R.string.ipartapp_string00004140, 12));
        }

        if(UserSession.getInstance().getInitEntity().getWhisperType() == 0)
            this.menuItems.add(new MenuItem2(2131232562, R.string.ipartapp_string00004537, 18));
        this.menuItems.add(new MenuItem2(2131231517, R.string.ipartapp_string00004139, 13));
        if(UserSession.getInstance().getInitEntity().getSignInTask() == 1)
            this.menuItems.add(new MenuItem2(2131232528, R.string.ipartapp_string00002048, 17));

    }

    /**
     * The exit animation is set after super.finish() so it applies to this close.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
    }
}
