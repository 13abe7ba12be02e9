package com.privofen.android.activity.live.rank;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;

import app.base.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import app.binding.ActivityLiveMyRankBinding;

public class LiveMyRankActivity extends BaseIPairActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Insertion order fixes the tab order and the page order, and keeps them aligned: key i is tab
     * i and page i.
     */
    private final LinkedHashMap rankTypeTitles = new LinkedHashMap<>();

    private ActivityLiveMyRankBinding binding;

    @Override
    public void finish() {

        super.finish();

        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = ActivityLiveMyRankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This passes a resource id that belongs to another layout; it is left exactly as written.
        setDataView(R.id.activityBelraRenDialog_customRecyclerView);
        // Titles must be filled before bindContentView, which builds the tabs and pages from this
        // map.
        fillRankTypeTitles();
        bindContentView();
    }

    // TabLayout Listener
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Null check covers calls from the delayed selection, which can arrive after the views are
        // gone.
        if (binding != null) binding.customViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /* Private Methods */

    private void bindContentView() {

        bindToolbar();
        setupTabs();
        setupViewPager();
    }

    private void bindToolbar() {

        Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbar);
    }

    private void setupTabs() {

        TabLayout tabLayout = binding.tabLayout;
        Set rankTypeKeySet;

        // Skips adding tabs again if this setup runs a second time, which would duplicate them.
        if (tabLayout.getTabCount() > 0) return;

        rankTypeKeySet = rankTypeTitles.keySet();

        for (Object rankType : rankTypeKeySet) {

            // Each tab's text comes from the map value; its key becomes the rank type of the
            // matching page.
            tabLayout.addTab(tabLayout.newTab().setCustomView(View.inflate(this, R.layout.view_live_rank_tab, null)).setText((CharSequence) rankTypeTitles.get(rankType)));
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_START);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.title_background));
        tabLayout.addOnTabSelectedListener(this);
    }

    private void setupViewPager() {

        ArrayList rankFragmentList = new ArrayList();
        FragmentListPagerAdapter fragmentListPagerAdapter;
        TabLayout.Tab selectTab;
        Set rankTypeKeySet;
        int currentItem;

        rankTypeKeySet = rankTypeTitles.keySet();

        for (Object rankType : rankTypeKeySet) {
            rankFragmentList.add(createRankFragment((String) rankType));
        }

        ViewPager viewPager = binding.customViewPager;
        // Keeps every page alive. With five rank types the limit is 4, so switching tabs does not
        // reload a list.
        viewPager.setOffscreenPageLimit(rankFragmentList.size() - 1);
        fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), rankFragmentList);

        viewPager.setAdapter(fragmentListPagerAdapter);
        // Keeps the tab indicator in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));

        currentItem = 0;
        selectTab = binding.tabLayout.getTabAt(currentItem);

        // Selection is posted 200 ms later so the adapter and tabs can finish laying out first.
        new Handler(Looper.myLooper()).postDelayed(() -> selectTab(selectTab), 200);
    }

    private Fragment createRankFragment(String rankType) {

        LiveRankListFragment fragment = new LiveRankListFragment();
        Bundle argument = new Bundle();

        // The fragment reads this key in readRankType and sends it as the request type.
        argument.putString("STRING_RANK_TYPE", rankType);
        fragment.setArguments(argument);
        return fragment;
    }

    private void fillRankTypeTitles() {

        // Keys are the rank type strings sent to the server; values are tab titles.
        rankTypeTitles.put("all", getString(R.string.ipartapp_string00000513));
        rankTypeTitles.put("day", getString(R.string.ipartapp_string00003982));
        rankTypeTitles.put("week", getString(R.string.ipartapp_string00003983));
        rankTypeTitles.put("month", getString(R.string.ipartapp_string00003984));
        rankTypeTitles.put("activity", getString(R.string.ipartapp_string00003985));
    }

    private void selectTab(@Nullable TabLayout.Tab tab) {

        // getTabAt returns null for an index out of range, so there is nothing to select.
        if (tab != null) onTabSelected(tab);
    }
}
