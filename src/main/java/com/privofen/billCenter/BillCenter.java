package com.privofen.billCenter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.privofen.android.R;
import com.privofen.android.Analytics_Sender;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;

import java.util.ArrayList;

public class BillCenter extends AppCompatActivity implements BillListener {
    String TAG = "無任何操作";
    BillController controller;
    ViewPager viewPager;
    PagerSlidingTabStrip pagerTab;
    BillCenter self;
    PopupWindow popupWindow;
    boolean isSendUserTiming = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // self is still null here because it is assigned two lines below, so the analytics call
        // receives a null context.
        Analytics_Sender.getInstance(self).LogEventTime("金流頁");
        overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);
        self = this;
        setContentView(R.layout.bill_center);
        // Start time and page name are static, so opening another bill page resets them for every
        // reader of BillTAG.
        BillTAG.startTime = System.currentTimeMillis();
        BillTAG.PageName = "(新)金流頁";
        Analytics_Sender.getInstance(self).setNowScreenName(BillTAG.PageName);
        // The controller treats this activity as its listener, so finishLoading and noNetWork
        // arrive here.
        controller = new BillController(self, UserConfig.isSea());
        // Creates the shared pay dialog early so onActivityResult and onDestroy find the same
        // instance.
        BillPayDialog.getInstance(self, UserConfig.isSea());
        init();

    }
    private void init(){
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(getString(R.string.ipartapp_string00000198));
        findViewById(R.id.btn_home).setOnClickListener(onClickListener);
        findViewById(R.id.right).setOnClickListener(onClickListener);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerTab = (PagerSlidingTabStrip) findViewById(R.id.pagertab);
        controller.load();

    }
    @Override
    public void finishLoading(ArrayList data) {
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), data));
        pagerTab.setShouldExpand(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab gets a fifth of the screen width as side padding, e.g. 1080 px wide gives 216
        // px.
        pagerTab.setTabPaddingLeftRight(dm.widthPixels / 5);
        pagerTab.setViewPager(viewPager);
    }

    @Override
    public void cancelPay() {
        RareFunction.debug("BillCenter", "付款取消");
        TAG = "付款取消";
    }

    @Override
    public void otherPay(String payWay, String Id){
        RareFunction.debug("BillCenter","付款其他" + payWay + Id);

        Analytics_Sender.getInstance(self).sendEvent(BillTAG.PageName, "付款其他:" + payWay, Id, 1);
    }

    @Override
    public void completePay(String payWay, String Id) {
        RareFunction.debug("BillCenter", "付款成功, payWay:" + payWay + ", Id:" + Id);
        TAG = "付款成功";
        Analytics_Sender.getInstance(self).sendEvent(BillTAG.PageName, "付款成功:" + payWay, Id, 1);
        // Timing is sent here and flagged so finish() does not send it a second time.
        Analytics_Sender.getInstance(self).sendUserTiming("金流", System.currentTimeMillis() - BillTAG.startTime, BillTAG.PageName, TAG);
        isSendUserTiming = true;
    }

    @Override
    public void failurePay(String payWay, String Id, int s, String sys) {
        RareFunction.debug("BillCenter", "付款失敗, payWay:" + payWay + ", Id:" + Id + ", s:" + s + ", sys:" + sys);
        TAG = "付款失敗";

        // -3 shows nothing, -2 shows a fixed dialog with the code, any other code shows sys as a
        // toast or a generic dialog when sys is empty.
        switch(s){
            case -3:
                break;
            case -2:
                RareFunction.showMessageDialog(self, self.getString(R.string.ipartapp_string00001181),
                        StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00001178), String.valueOf(-2)));
                break;
            default:
                // Written as "".equals so a null sys goes to the toast branch instead of throwing
                // here.
                if("".equals(sys)){
                    RareFunction.showMessageDialog(self, self.getString(R.string.ipartapp_string00000195),
                            self.getString(R.string.ipartapp_string00001181));
                }else {
                    RareFunction.ToastMsg(self, sys);
                }

                break;
        }

        Analytics_Sender.getInstance(self).sendEvent(BillTAG.PageName, "付款失敗:" + payWay, Id + ", s:" + s + ", " + sys, -1);
    }

    @Override
    public void noNetWork() {
        // Skips the toast when the activity is already closing, since the load can finish after
        // the user has left.
        if(!isFinishing())RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001434));
    }
    /**
     * Tab order follows the list from the controller, where the default mode is placed first.
     */
    public class Adapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        ArrayList<apiObj> data = new ArrayList<apiObj>();
        public Adapter(FragmentManager fm, ArrayList data) {
            super(fm);
            this.data = data;
        }
        @Override
        public Fragment getItem(int position) {
            return BillFragment.newInstance(data.get(position));
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            TextView tv = new TextView(self);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tv.setText(data.get(position).title);
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

        @Override
        public void tabSelected(View tab) {
        }

        @Override
        public void tabUnselected(View tab) {
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the shared pay dialog's service so it does not outlive this activity.
        BillPayDialog.getInstance(self, UserConfig.isSea()).unbindService();
    }
    @Override
    public void onBackPressed(){
        finish();
    }
    /**
     * Every exit path comes through here, so the login refresh and the analytics close-out run
     * once per visit.
     */
    @Override
    public void finish(){
        super.finish();
        checkLoginTime();
        overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
        RareFunction.debug("BillCenter", "金流, " + (System.currentTimeMillis() - BillTAG.startTime) + ", " + BillTAG.PageName + ", " + TAG);
        // Only sends timing when no payment succeeded; TAG then holds the last outcome, or the
        // initial value if nothing happened.
        if(!isSendUserTiming){
            Analytics_Sender.getInstance(self).sendUserTiming("金流", System.currentTimeMillis() - BillTAG.startTime, BillTAG.PageName, TAG);
        }
        Analytics_Sender.getInstance(self).LogEvent(TAG);
        Analytics_Sender.getInstance(self).endLogEvent("金流頁");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        RareFunction.debug("Bill", "requestCode:" + requestCode + ", resultCode:" + resultCode);
        switch (requestCode) {
            // 1000 returns from a subscription purchase and 1001 from an in-app item; a cancel on
            // either is reported as cancelPay.
            case 1000:
                if (resultCode == Activity.RESULT_OK)
                    BillPayDialog.getInstance(self, UserConfig.isSea()).purchaseSUBSItem(data);
                else if (resultCode == Activity.RESULT_CANCELED)
                    cancelPay();

                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK)
                    BillPayDialog.getInstance(self, UserConfig.isSea()).purchaseINAPPItem(data);
                else if (resultCode == Activity.RESULT_CANCELED)
                    cancelPay();
                break;
            default:
                break;
        }	// end of switch
    }	//end of onActivityResult
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_home:
                    self.finish();
                    break;
                // Builds a new popup on each tap; the empty bitmap background is what lets outside
                // touches dismiss it.
                case R.id.right:
                    View view = getLayoutInflater().inflate(R.layout.bill_menu, null);
                    view.findViewById(R.id.tv_refund).setOnClickListener(onClickListener);
                    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    popupWindow.getContentView().setFocusableInTouchMode(true);
                    popupWindow.getContentView().setFocusable(true);
                    popupWindow.showAsDropDown(v);
                    break;
                case R.id.tv_refund:
                    RareFunction.debug("bill", "refund");
                    // Refund starts only while the menu is open, so a stale click after dismissal
                    // does nothing.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        BillPayDialog.getInstance(self, UserConfig.isSea()).refundAuto();
                    }
                    break;
            }
        }
    };
    /**
     * Re-logs in with whichever stored credentials exist, Facebook first, then Yahoo, then account
     * and password; replies go to the controller handler as 200 or -200.
     */
    private void checkLoginTime(){
        try{
            SharedPreferences settings = self.getSharedPreferences("ipart", MODE_PRIVATE);
            String fid = settings.getString("fb_user_id", "");
            String bid = settings.getString("fb_group_id", "");
            String y_nonce = settings.getString("y_nonce", "");
            String y_uId = settings.getString("y_uId", "");
            if(!"".equals(fid) && !"".equals(bid)){
                //Facebook
                UserConfig.CallFBLoginV2(self, controller.handler, fid ,bid, 200, -200 ,false);
            }
            else if(!"".equals(y_nonce) && !"".equals(y_uId)){
                //Yahoo
                UserConfig.CallYahooLogin(self, controller.handler, y_nonce, y_uId, 200, -200 ,false);
            }
            else if(!"".equals(settings.getString("password", ""))){
                //一般會員
                UserConfig.CallLogin(self, controller.handler, settings.getString("user", ""),settings.getString("password", ""), 200, -200 ,false);
            }
        }catch(Exception ex){ex.printStackTrace();}
    }
}
