package com.privofen.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privofen.billCenter.BillCenter;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.IpartImageCenterV2;

/**
 * Singleton that drives the navigation drawer: it shows the menu rows for a guest or a member,
 * routes row clicks to MainActivity and sets the badges. It holds the first MainActivity passed
 * in.
 */
public class LeftMenu {
    //use singleton pattern
    public static LeftMenu instance = null;
    public static LeftMenu getInstance(MainActivity activity)
    {
        // Not synchronized, so it relies on being called on the UI thread. Later calls ignore
        // their argument and return the menu bound to the first activity.
        if(instance == null)instance = new LeftMenu(activity);
        return instance;
    }
    //end singleton pattern
    //除錯專用
    private LinearLayout debug_container;
    private MainActivity self = null;
    private View LeftMenuView = null;
    private View include = null;
    private DrawerLayout mDrawerLayout = null;
    private LeftMenu(MainActivity activity)
    {
        this.self = activity;
        mDrawerLayout = (DrawerLayout) self.findViewById(R.id.drawer_layout);
        LeftMenuView = self.findViewById(R.id.left_scrollview);
        include = self.findViewById(R.id.include);
        // Needs the drawer layout and the include view to be set first, because initLeftMenu looks
        // up every row through include.
        initLeftMenu(UserConfig.isGuest());
    }
    /**
     * Rebuilds which rows show for the current login state. It can be called again after login or
     * logout, because it hides every row before showing any.
     */
    public void initLeftMenu(boolean isGuest){
        RareFunction.debug("LeftMenu","initLeftMenu:"+isGuest);
        // Must run first. Otherwise rows shown for the earlier state (for example member-only rows
        // after a logout) would stay visible.
        goneALL();
        if(isGuest){
            // A guest gets no profile, free, action, area, game, SR or service rows. The billing
            // row shows whatever the gender.
            if(!self.isHideForum)include.findViewById(R.id.rl_discuss).setVisibility(View.VISIBLE);
            include.findViewById(R.id.rl_im).setVisibility(View.VISIBLE);
            include.findViewById(R.id.rl_seeme).setVisibility(View.VISIBLE);
            include.findViewById(R.id.rl_friend).setVisibility(View.VISIBLE);
            include.findViewById(R.id.rl_billcenter).setVisibility(View.VISIBLE);
            include.findViewById(R.id.rl_setting).setVisibility(View.VISIBLE);
            include.findViewById(R.id.rl_login_out).setVisibility(View.VISIBLE);
            ((TextView)include.findViewById(R.id.tv_loginout_text)).setText(self.getString(R.string.ipartapp_string00000220));

        }else{
            include.findViewById(R.id.rl_myprofile).setVisibility(View.VISIBLE);
            setMyProfilePhoto(UserConfig.img);
            include.findViewById(R.id.rl_getfree).setVisibility(View.VISIBLE);
            include.findViewById(R.id.rl_action).setVisibility(View.VISIBLE);
            // The area row shows only for pay zones 1 and 4.
            if(UserConfig.PayCountryZone == 1 || UserConfig.PayCountryZone == 4)include.findViewById(R.id.rl_areaby).setVisibility(View.VISIBLE);
            if(!self.isHideForum)include.findViewById(R.id.rl_discuss).setVisibility(View.VISIBLE);
            include.findViewById(R.id.rl_im).setVisibility(View.VISIBLE);
            include.findViewById(R.id.rl_seeme).setVisibility(View.VISIBLE);
            include.findViewById(R.id.rl_friend).setVisibility(View.VISIBLE);
            //男性會員才有儲值按鈕
            if(!UserConfig.isFemale()){
                include.findViewById(R.id.rl_billcenter).setVisibility(View.VISIBLE);
            }
            if(AppConfig.Game == 1)include.findViewById(R.id.rl_game).setVisibility(View.VISIBLE);
            // An empty SR URL hides the row, so the rl_sr click never parses an empty URI.
            if(!AppConfig.SRUrl.equals(""))include.findViewById(R.id.rl_sr).setVisibility(View.VISIBLE);

            include.findViewById(R.id.rl_setting).setVisibility(View.VISIBLE);
            include.findViewById(R.id.rl_login_out).setVisibility(View.VISIBLE);
            include.findViewById(R.id.rl_service).setVisibility(View.VISIBLE);

            ((TextView)include.findViewById(R.id.tv_loginout_text)).setText(self.getString(R.string.ipartapp_string00000221));
        }
        // Listeners go on every row, including hidden ones. A GONE row gets no taps, so this is
        // harmless.
        setClick();
        // Runs on each rebuild. It clears the debug container before adding to it, so the debug
        // controls do not pile up.
        makeDebugView();
    }
    /**
     * Every row id here must also appear in setClick and in the click switch, or a new row would
     * stay visible or ignore taps.
     */
    private void goneALL(){
        include.findViewById(R.id.rl_myprofile).setVisibility(View.GONE);
        include.findViewById(R.id.rl_getfree).setVisibility(View.GONE);
        include.findViewById(R.id.rl_action).setVisibility(View.GONE);
        include.findViewById(R.id.rl_areaby).setVisibility(View.GONE);
        include.findViewById(R.id.rl_discuss).setVisibility(View.GONE);
        include.findViewById(R.id.rl_im).setVisibility(View.GONE);
        include.findViewById(R.id.rl_seeme).setVisibility(View.GONE);
        include.findViewById(R.id.rl_friend).setVisibility(View.GONE);
        include.findViewById(R.id.rl_billcenter).setVisibility(View.GONE);
        include.findViewById(R.id.rl_game).setVisibility(View.GONE);
        include.findViewById(R.id.rl_sr).setVisibility(View.GONE);
        include.findViewById(R.id.rl_setting).setVisibility(View.GONE);
        include.findViewById(R.id.rl_login_out).setVisibility(View.GONE);
        include.findViewById(R.id.rl_service).setVisibility(View.GONE);
    }
    private void setClick(){
        include.findViewById(R.id.rl_myprofile).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_getfree).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_action).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_areaby).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_discuss).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_im).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_seeme).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_friend).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_billcenter).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_game).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_sr).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_setting).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_login_out).setOnClickListener(onClickListener);
        include.findViewById(R.id.rl_service).setOnClickListener(onClickListener);
    }

    /**
     * One listener serves all rows and dispatches on view id. After any row is handled the drawer
     * closes, including when the browser launch fails.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.rl_myprofile: self.MyProfileClick(); break;
                case R.id.rl_getfree: self.getFreeClick(); break;
                case R.id.rl_action: self.ActionListClick(); break;
                case R.id.rl_areaby: self.AreaClick(); break;
                case R.id.rl_discuss: self.Discussion(); break;
                case R.id.rl_im: self.IMListClick(); break;
                case R.id.rl_seeme: self.SeemeListClick(); break;
                case R.id.rl_friend: self.FriendListClick(); break;
                case R.id.rl_billcenter:
                    self.BillCenterClick();
                    break;
                case R.id.rl_game: self.GameListClick(); break;
                case R.id.rl_sr:
                    //外部網頁
                    try {
                        // Starting the activity throws ActivityNotFoundException when no app
                        // handles ACTION_VIEW. Catching it shows a toast instead of crashing.
                        self.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.SRUrl)), 117);
                    } catch (ActivityNotFoundException e) {
                        RareFunction.ToastMsg(self,"No Browser found!");
                    }
                    break;
                case R.id.rl_setting: self.SettingClick(); break;
                case R.id.rl_login_out:
                    //登入
                    if(UserConfig.isGuest()) {
                        self.callLogin();
                    }else{//登出
                        self.LogoutClick();
                    }
                    break;
                case R.id.rl_service: self.ServiceCenterClick(); break;
            }
            closeLeftMenu();
        }
    };
    public void openLeftMen(){
        this.mDrawerLayout.openDrawer(LeftMenuView);
    }
    public void closeLeftMenu(){this.mDrawerLayout.closeDrawer(LeftMenuView);}
    public void setMyProfilePhoto(String url) {
        IpartImageCenterV2.LoaderByCache_Rect(url, (ImageView)include.findViewById(R.id.iv_photo));
    }
    /**
     * The game, action, see-me and discuss badges only show "N" for any count above zero. Zero or
     * a negative count hides the badge.
     */
    public void setGameCnt(int cnt){
        RareFunction.debug("LeftMenu","setGameCnt:"+cnt);
        TextView tv_str = (TextView) include.findViewById(R.id.tv_game);
        if (cnt > 0) {
            tv_str.setText("N");
            tv_str.setVisibility(View.VISIBLE);
        } else {
            tv_str.setVisibility(View.GONE);
        }
    }
    public void setActionCnt(int cnt){
        RareFunction.debug("LeftMenu","setActionCnt:"+cnt);
        TextView tv_str = (TextView) include.findViewById(R.id.tv_action);
        if (cnt > 0) {
            tv_str.setText("N");
            tv_str.setVisibility(View.VISIBLE);
        } else {
            tv_str.setVisibility(View.GONE);
        }
    }
    public void setSeeMeCnt(int cnt){
        RareFunction.debug("LeftMenu","setSeeMeCnt:"+cnt);
        TextView tv_str = (TextView) include.findViewById(R.id.tv_seeme);
        if (cnt > 0) {
            tv_str.setText("N");
            tv_str.setVisibility(View.VISIBLE);
        } else {
            tv_str.setVisibility(View.GONE);
        }
    }
    /**
     * The IM badge view is looked up once and cached. It is the only badge that shows the real
     * number, for example 12 shows as "12".
     */
    TextView tv_imCnt = null;
    public void setIMCnt(int cnt){
        RareFunction.debug("LeftMenu","setIMCnt:"+cnt);
        if(tv_imCnt == null){tv_imCnt = (TextView) include.findViewById(R.id.tv_im);}

        if (cnt > 0) {
            tv_imCnt.setText(String.valueOf(cnt));
            tv_imCnt.setVisibility(View.VISIBLE);
        } else {
            tv_imCnt.setVisibility(View.GONE);
        }
    }
    public void setDiscussCnt(int cnt){
        RareFunction.debug("LeftMenu","setDiscussCnt:"+cnt);
        TextView tv_str = (TextView) include.findViewById(R.id.tv_discuss);
        if (cnt > 0) {
            tv_str.setText("N");
            tv_str.setVisibility(View.VISIBLE);
        } else {
            tv_str.setVisibility(View.GONE);
        }
    }
    /**
     * Hides every badge. tv_myprofile appears twice, and there is no tv_rl_service or tv_setting
     * entry.
     */
    public void goneAllCnt(){
        include.findViewById(R.id.tv_myprofile).setVisibility(View.GONE);
        include.findViewById(R.id.tv_getfree).setVisibility(View.GONE);
        include.findViewById(R.id.tv_action).setVisibility(View.GONE);
        include.findViewById(R.id.tv_areaby).setVisibility(View.GONE);
        include.findViewById(R.id.tv_discuss).setVisibility(View.GONE);
        include.findViewById(R.id.tv_im).setVisibility(View.GONE);
        include.findViewById(R.id.tv_seeme).setVisibility(View.GONE);
        include.findViewById(R.id.tv_friend).setVisibility(View.GONE);
        include.findViewById(R.id.tv_billcenter).setVisibility(View.GONE);
        include.findViewById(R.id.tv_game).setVisibility(View.GONE);
        include.findViewById(R.id.tv_sr).setVisibility(View.GONE);
        include.findViewById(R.id.tv_myprofile).setVisibility(View.GONE);
    }

    /**
     * Runs only when AppConfig.DEBUG_MODE is true. StartApp forces that flag to false on each
     * launch that gets past the emulator check.
     */
    private void makeDebugView(){
        if(AppConfig.DEBUG_MODE) {
            debug_container = (LinearLayout) include.findViewById(R.id.ll_debug);
            // Clears the old controls, because initLeftMenu can run more than once.
            debug_container.removeAllViews();
            View view = LayoutInflater.from(self).inflate(R.layout.viewstub_filter_im, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.filter_all);
            ImageView imageView2 = (ImageView) view.findViewById(R.id.filter_open);
            IpartImageCenterV2.LoaderByCache_Rect("http://png-1.findicons.com/files/icons/820/simply_google/128/google_android.png",imageView);
            IpartImageCenterV2.LoaderByCache_Rect("http://png-1.findicons.com/files/icons/820/simply_google/128/google_android.png",imageView2);
            TextView tv_pop_all = (TextView) view.findViewById(R.id.tv_filter_all);
            TextView tv_pop_open = (TextView) view.findViewById(R.id.tv_filter_open);

            tv_pop_all.setText("DEBUG MODE 1");
            tv_pop_all.setTextSize(20);
            tv_pop_open.setText("DEBUG MODE 2");
            tv_pop_open.setTextSize(20);
            view.findViewById(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    self.startActivity(new Intent(self,BillCenter.class));
                    closeLeftMenu();
                }
            });
            view.findViewById(R.id.rl_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    self.toggleDebugRow();
                    closeLeftMenu();
                }
            });
            debug_container.addView(view);

            TextView tv = new TextView(self);
            tv.setText("VERSION_CODE:670\nVERSION_NAME:3.7.8");
            tv.setTextSize(20);
            tv.setGravity(Gravity.CENTER);
            debug_container.addView(tv);
            CheckBox debug = new CheckBox(self);
            debug.setText("Debug mode w0 or www");
            debug.setTextSize(20);
            debug.setGravity(Gravity.CENTER);
            debug.setChecked(AppConfig.DEBUG_MODE);
            // Switches the shared host fields at runtime. Only requests built after the switch use
            // the new host.
            debug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        AppConfig.HOST_DOMAIN = "w0.service-host.example";
                        AppConfig.HOST_DOMAIN_MOBILEAPI = "w0.service-host.example";
                    }else {
                        AppConfig.HOST_DOMAIN = "api.service-host.example";
                        AppConfig.HOST_DOMAIN_MOBILEAPI = "api.service-host.example";
                    }
                }
            });
            debug_container.addView(debug);

            CheckBox https = new CheckBox(self);
            https.setText("http mode http or https");
            https.setTextSize(20);
            https.setGravity(Gravity.CENTER);
            https.setChecked(!"http://".equals(AppConfig.HttpProtocol));
            https.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        AppConfig.HttpProtocol = "https://";
                    }else {
                        AppConfig.HttpProtocol = "http://";
                    }
                }
            });
            debug_container.addView(https);
        }
    }
}
