package v4.main.Dating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;
import com.privofen.android.R;

import v4.android.IpairActivity;
import v4.main.Notice.Date.MyDateFragment;
import v4.main.Search.SearchActivity;
import v4.main.ui.IpairViewPager;

import app.base3.BaseFragmentPagerAdapter;

/**
 * Two-tab date screen: the first tab is the date list and the second is the user's own dates.
 */
public class DateActivity extends IpairActivity {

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

    /**
     * Tracks the selected tab so the options menu can show the settings item on the first tab
     * only.
     */
    int currentPage =0;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DateActivity.class));
    }

    @Override
    public void initViews() {

    }

    /**
     * Turns off dragging of the app bar so it moves only with scrolling content.
     */
    private void setupToolbar() {
       CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                //禁止拖動
                return false;
            }
        });

        layoutParams.setBehavior(behavior);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00000447));
    }

    /**
     * Also gives PagerSlidingTabStrip a custom tab view plus two styling callbacks for each tab.
     */
    private class TabPagerAdapter extends BaseFragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Only positions 0 and 1 are asked for, matching getCount of 2; any position other
            // than 0 gives MyDateFragment.
            return position == 0 ? DateListV5Fragment.newInstance() : MyDateFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty titles, because the tab labels come from the custom views built in a.
            return "";
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            // Inflated without a parent; the tab strip adds the view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_notice_main_pager_itemview, null, false);
            TextView text = itemView.findViewById(R.id.tv_text);
            TextView unread = itemView.findViewById(R.id.tv_unread);
            switch (position) {
                case 0:
                    text.setText(getString(R.string.ipartapp_string00004156));
                    unread.setVisibility(View.GONE);
                    break;
                case 1:
                    text.setText(getString(R.string.ipartapp_string00000448));
                    unread.setVisibility(View.GONE);
                    break;
            }

            return itemView;
        }

        /**
         * Sets tab text to 70% white; c below sets it to full white.
         */
        @Override
        public void tabUnselected(View itemView) {
            TextView text = itemView.findViewById(R.id.tv_text);
            text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white_70));
        }

        @Override
        public void tabSelected(View itemView) {
            TextView text = itemView.findViewById(R.id.tv_text);
            text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v5_date_activity);
        ButterKnife.bind(this);
        setupToolbar();
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        pagerTab.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Rebuilds the menu so menu_setting visibility follows currentPage.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
               
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.date, menu);
        menu.findItem(R.id.menu_setting).setVisible(currentPage==0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.menu_setting)
        {
            // 65535 is passed to SearchActivity.startSearch as given.
            SearchActivity.startSearch(DateActivity.this,65535);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen saved its filters: the date list searches again with them.
        if (requestCode == 65535 && resultCode == RESULT_OK) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof DateListV5Fragment) ((DateListV5Fragment) f).search();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void initData() {

    }
}
