/*
 * Hosts the four notice pages in a pager under a toolbar and a fixed tab row. The layout is built
 * in code; the tabs use custom views from an adapter that sets their titles and unread badges.
 * Pager swipes move the tabs, and tab selection moves the pager and recolours the tab titles.
 * showPage() picks the start page from the intent both on create and when a new intent arrives.
 */
package v4.main.Notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;

import app.base3.BaseFragmentPagerAdapter;
import app.unread.BadgeManager;
import v4.android.IpairActivity;
import v4.main.Notice.Date.MyDateFragment;
import v4.main.Notice.Match.MatchFragment;
import v4.main.Notice.Mood.MoodNoticeFragment;
import v4.main.Notice.SeeMe.SeeMeFragment;

/**
 * Notice centre opened from the home toolbar and from pushes: 0 date notices ("MEET"), 1 feed
 * notices ("MOOD"), 2 matches, 3 visitors. The page comes from the "INT_PAGE_INDEX" extra. A
 * toolbar (with the toolbar_title view that the pages look up), a tab row (tab views from
 * v4_notice_main_pager_itemview, as in DateActivity) and a pager.
 */
public class NoticeActivity extends IpairActivity {

    public static final int PAGE_DATE = 0;
    public static final int PAGE_MOOD = 1;
    public static final int PAGE_MATCH = 2;
    public static final int PAGE_VISITOR = 3;

    /**
     * Read by showPage(); both start() and createIntent() put it on the intent.
     */
    private static final String EXTRA_PAGE = "INT_PAGE_INDEX";

    private ViewPager viewPager;
    private TabLayout tabLayout;

    public static Intent createIntent(Context context, int page) {
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        return intent;
    }

    public static void start(Context context, int page) {
        Intent intent = createIntent(context, page);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only for those callers.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.pig_pink));
        // The pages' title: MatchFragment opens its filter from it and names the filter in it.
        TextView title = new TextView(this);
        title.setId(R.id.toolbar_title);
        toolbar.addView(title);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tabLayout = new TabLayout(this);
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.pig_pink));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(this);
        // A ViewPager needs an id so its fragments can be attached to it; generateViewId supplies
        // one for this view built in code.
        viewPager.setId(View.generateViewId());
        // Height 0 with weight 1 makes the pager fill whatever height the toolbar and tabs leave.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // With a limit of 3, all four pages stay created while the others are shown, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Tabs are added unselected, so the select() in showPage is what first fires
            // onTabSelected and colours a title.
            tabLayout.addTab(tabLayout.newTab().setCustomView(adapter.getCustomTabView(tabLayout, i)), false);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Keeps the tab indicator in step when the user swipes the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                adapter.tabSelected(tab.getCustomView());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                adapter.tabUnselected(tab.getCustomView());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Runs after the tabs exist, because showPage looks the tab up by index.
        showPage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so later getIntent() calls see the page that was asked for
        // last.
        setIntent(intent);
        showPage(intent);
    }

    private void showPage(Intent intent) {
        // For example, an extra of 2 opens the match page, while a missing extra or an
        // out-of-range value such as 7 falls back to 0.
        int page = intent == null ? PAGE_DATE : intent.getIntExtra(EXTRA_PAGE, PAGE_DATE);
        if (page < 0 || page >= 4) {
            page = PAGE_DATE;
        }
        viewPager.setCurrentItem(page);
        TabLayout.Tab tab = tabLayout.getTabAt(page);
        if (tab != null) {
            // If that tab is already selected, select() only reaches onTabReselected, which does
            // nothing; the pager has already been moved above.
            tab.select();
        }
    }

    /** The like-list menu: MatchFragment shows its delete item when it lists the matches. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.like, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private class TabPagerAdapter extends BaseFragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The page order must match the PAGE_ constants and the tab order made in
         * getCustomTabView; any unknown position gets the date page.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case PAGE_MOOD:
                    return MoodNoticeFragment.newInstance();
                case PAGE_MATCH:
                    return new MatchFragment();
                case PAGE_VISITOR:
                    return SeeMeFragment.newInstance();
                default:
                    return MyDateFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            // Kept equal to the PAGE_ constants and to the upper bound checked in showPage.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the custom tab views, so the pager title is left empty.
            return "";
        }

        View getCustomTabView(ViewGroup parent, int position) {
            // Inflated without a parent because TabLayout attaches the view itself when the tab is
            // added.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_notice_main_pager_itemview, null, false);
            TextView text = itemView.findViewById(R.id.tv_text);
            TextView unread = itemView.findViewById(R.id.tv_unread);
            // The badge counts are read once, when the tab is built; only the match and visitor
            // tabs have one.
            BadgeManager badges = BadgeManager.getInstance(getApplicationContext());
            int count = 0;
            switch (position) {
                case PAGE_DATE:
                    text.setText(getString(R.string.ipartapp_string00000448));
                    break;
                case PAGE_MOOD:
                    text.setText(getString(R.string.ipartapp_string00001039));
                    break;
                case PAGE_MATCH:
                    text.setText(getString(R.string.ipartapp_string00003943));
                    count = badges.getInterestTotal();
                    break;
                case PAGE_VISITOR:
                    text.setText(getString(R.string.ipartapp_string00003942));
                    count = badges.getUserVisitCount();
                    break;
            }
            unread.setText(String.valueOf(count));
            // A count of 0 hides the badge, so the date and feed tabs never show one.
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            return itemView;
        }

        void tabUnselected(View itemView) {
            // Unselected titles use the 70% white colour, and the selected title uses full white.
            TextView text = itemView.findViewById(R.id.tv_text);
            text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white_70));
        }

        void tabSelected(View itemView) {
            TextView text = itemView.findViewById(R.id.tv_text);
            text.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white));
        }
    }
}
