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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.webservice.task.live.entity.LiveRankTopEntity;

import app.base.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.binding.LiveRankBinding;

/**
 * Tabs and pages come from a JSON list in the intent; the entry marked as selected opens first.
 */
public class LiveRankActivity extends BaseIPairActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Null when the extra is missing or empty; setupTabs and setupViewPager then throw on
     * iteration.
     */
    private List rankTopList;
    private LiveRankBinding binding;

    @Override
    public void finish() {

        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = LiveRankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setDataView(R.id.activityBelraRenDialog_customRecyclerView);
        readRankTopList();
        bindContentView();
    }

    // TabLayout Listener
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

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
        // Skips adding tabs again if this setup runs a second time, which would duplicate them.
        if (tabLayout.getTabCount() > 0)
            return;

        // Tab i and page i both come from list entry i, so their orders always match.
        for (LiveRankTopEntity rankTopEntity : (List<LiveRankTopEntity>) rankTopList) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(View.inflate(this, R.layout.view_live_rank_tab, null)).setText(rankTopEntity.getTag()));
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_START);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.title_background));
        tabLayout.addOnTabSelectedListener(this);
    }

    private void setupViewPager() {

        ArrayList rankFragmentList = new ArrayList<>();
        LiveRankTopEntity liveRankTopEntity;
        FragmentListPagerAdapter fragmentListPagerAdapter;
        TabLayout.Tab selectTab;
        int currentItem = 0;

        for (int index = 0; index < rankTopList.size(); ++index) {

            liveRankTopEntity = (LiveRankTopEntity) rankTopList.get(index);
            rankFragmentList.add(createRankFragment(liveRankTopEntity));

            // If several entries are marked, the last one wins; if none is, the first tab opens.
            if (liveRankTopEntity.isSelect()) currentItem = index;
        }

        ViewPager viewPager = binding.customViewPager;
        // Keeps every page alive. An empty list gives -1, which ViewPager raises to its default
        // limit of 1.
        viewPager.setOffscreenPageLimit(rankFragmentList.size() - 1);
        fragmentListPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), rankFragmentList);

        viewPager.setAdapter(fragmentListPagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));

        selectTab = binding.tabLayout.getTabAt(currentItem);

        // Posted 200 ms later so the pager and tabs are laid out before the selection moves.
        new Handler(Looper.myLooper()).postDelayed(() -> selectTab(selectTab), 200);
    }

    private Fragment createRankFragment(LiveRankTopEntity liveRankTopEntity) {

        LiveRankFragment fragment = new LiveRankFragment();
        Bundle argument = new Bundle();

        // The whole entity goes to the page as JSON, so the page does not have to look it up
        // again.
        argument.putString("STRING_JSON_LIVE_RANK_TOP_ENTITY", new Gson().toJson(liveRankTopEntity));
        fragment.setArguments(argument);
        return fragment;
    }

    private void readRankTopList() {

        String jsonRankTopList = getIntent().getStringExtra("STRING_JSON_LIVE_RANK_TOP_ENTITY_LIST");
        rankTopList = (List) new Gson().fromJson(jsonRankTopList, new TypeToken<List<LiveRankTopEntity>>() {
        }.getType());
    }

    private void selectTab(@Nullable TabLayout.Tab tab) {

        if (tab != null) onTabSelected(tab);
    }
}
