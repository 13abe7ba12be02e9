package v4.main.Bill.Charges;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;

import java.util.ArrayList;

import v4.android.BaseActivity;
import v4.android.BaseFragmentAdapter;
import v4.android.UrlFragment;
import v4.main.ui.IpairViewPager;

/**
 * Pages follow pageTypes, not fixed positions; the charges page exists only when charges are not
 * hidden.
 */
public class ChargesActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.viewpager)
    IpairViewPager viewPager;
    @BindView(R.id.pagertab)
    PagerSlidingTabStrip pagerTab;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    ArrayList<Integer> pageTypes = new ArrayList<>();


    /**
     * jsonInfo is only read by the charges page; opening without a position starts on the first
     * page.
     */
    public static void start(Activity context,String jsonInfo,int requestCode) {
        Intent taskIntent = new Intent(context, ChargesActivity.class);
        taskIntent.putExtra("JSON_INFORMATION", jsonInfo);
        context.startActivityForResult(taskIntent,requestCode);
    }

    /**
     * position counts the full three-page layout, charges page included; onCreate shifts it when
     * that page is hidden.
     */
    public static void startWithPosition(Activity context,String jsonInfo,int position,int requestCode) {
        Intent taskIntent = new Intent(context, ChargesActivity.class);
        taskIntent.putExtra("JSON_INFORMATION", jsonInfo);
        taskIntent.putExtra("position", position);
        context.startActivityForResult(taskIntent,requestCode);
    }

    private void initToolbar() {
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // A fresh behaviour replaces whatever the layout declared, so the app bar cannot be
        // dragged by the user.
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback(){
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });
        layoutParams.setBehavior(behavior);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Title follows the same flag that decides whether the charges page is built.
        if(UserConfig.isChargesHidden()){
            title.setText(getString(R.string.ipartapp_string00003119));
        }else {
            title.setText(getString(R.string.ipartapp_string00003129));
        }

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_bill_chargers);
        ButterKnife.bind(this);
        initToolbar();
        // 0: charges, 1: ipoint log, 2: crystal log
        if(!UserConfig.isChargesHidden()) {
            pageTypes.add(0);
        }
        pageTypes.add(1);
        pageTypes.add(2);
        // Keeps every page alive, so each web page loads once and keeps its state when switching
        // tabs.
        viewPager.setOffscreenPageLimit(pageTypes.size());
        viewPager.setAdapter(new ChargesPagerAdapter(getSupportFragmentManager()));
        pagerTab.setViewPager(viewPager);
        if(UserConfig.isChargesHidden()) {
            // Without the charges page every position shifts down by one.
            viewPager.setCurrentItem(getIntent().getIntExtra("position", 0)-1);
        }else {
            viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        }
    }

    /**
     * Both the tab views and the fragments look up pageTypes by position, so they always agree on
     * order.
     */
    private class ChargesPagerAdapter extends BaseFragmentAdapter implements PagerSlidingTabStrip.CustomTabProvider {

        public ChargesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Tab colour for the unselected state, dimmer than the selected colour below.
         */
        @Override
        public void tabUnselected(View tabView) {
            TextView tv = (TextView)tabView;
            tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white_70));
        }

        @Override
        public void tabSelected(View tabView) {
            TextView tv = (TextView)tabView;
            tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white));
        }

        @Override
        public View getCustomTabView(ViewGroup container, int position) {
            TextView tv = new TextView(container.getContext());
            int itemType = pageTypes.get(position);

            // An unknown type leaves the tab without text.
            switch (itemType){
                case 0:
                    tv.setText(getString(R.string.ipartapp_string00003129));
                    break;
                case 1:
                    tv.setText(getString(R.string.ipartapp_string00000437));
                    break;
                case 2:
                    tv.setText(getString(R.string.ipartapp_string00000436));
                    break;
            }
            tv.setGravity(Gravity.CENTER);

            return tv;
        }

        @Override
        public int getCount() {
            return pageTypes.size();
        }

        @Override
        public Fragment getItem(int position) {

            int itemType = pageTypes.get(position);

            switch (itemType){
                case 0:
                    return ChargesFragment.newInstance(getIntent().getStringExtra("JSON_INFORMATION"));
                case 1:
                    return UrlFragment.newInstance(AppConfig.protocol+AppConfig.host+"/api/apps/user/app_ipoint_acc.new.php?");
                case 2:
                    return UrlFragment.newInstance(AppConfig.protocol+AppConfig.host+"/api/apps/user/app_crystal_acc.new.php?&vn=430&client=Android");
            }

            // Any type outside 0 to 2 falls back to the ipoint log page.
            return UrlFragment.newInstance(AppConfig.protocol+AppConfig.host+"/api/apps/user/app_ipoint_acc.new.php?");

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from getCustomTabView, so the plain title stays empty.
            return "";
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
