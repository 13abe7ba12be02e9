package com.privofen.android.activity.feed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;

import app.base.MessageFragment;
import app.base.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.binding.HomeFeedFragmentBinding;

/**
 * Hosts three child feeds in a ViewPager kept in step with a three-tab TabLayout. Tab index i is
 * pager page i, and the switch cases below use the same numbering.
 */
public class FeedTabFragment extends MessageFragment implements TabLayout.OnTabSelectedListener {

    private HomeFeedFragmentBinding binding;
    private NearbyFeedFragment hotFragment;
    private FeedListFragment feedListFragment;
    private MyFeedFragment nearbyFragment;

    private int selectedTab;

    public FeedTabFragment() {
    }

    private void setupContent() {
        setupTabs();
        setupViewPager();
    }

    private void setupTabs() {
        TabLayout tabLayout = binding.tabLayout;

        // Adding tabs again would duplicate them and register this listener twice.
        if (tabLayout.getTabCount() > 0) {
            return;
        }

        // Tab order must match the fragment order in setupViewPager: 0 hot, 1 feed list, 2 nearby.
        tabLayout.addTab(tabLayout.newTab()
                .setCustomView(View.inflate(getContext(), R.layout.view_home_tab, null))
                .setText(R.string.ipartapp_string00000199));
        tabLayout.addTab(tabLayout.newTab()
                .setCustomView(View.inflate(getContext(), R.layout.view_home_tab, null))
                .setText(R.string.ipartapp_string00003937));
        tabLayout.addTab(tabLayout.newTab()
                .setCustomView(View.inflate(getContext(), R.layout.view_home_tab, null))
                .setText(R.string.ipartapp_string00001286));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.addOnTabSelectedListener(this);
    }

    private void setupViewPager() {
        // Prepare fragments
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(getHotFragment());
        fragments.add(getFeedListFragment());
        fragments.add(getNearbyFragment());

        // Setup view pager
        ViewPager viewPager = binding.pager;
        // With 3 pages the limit is 3 - 1 = 2, so every page stays within range of the current one
        // and no child view is torn down while swiping.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        // Swipes move the tab indicator here. Tab taps reach onTabSelected, which moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));

        // Select the saved tab after a short delay
        TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedTab);

        // The tab is captured now, so a change to selectedTab during the 200 ms wait is not picked
        // up by this call.
        new Handler(Looper.myLooper()).postDelayed(() -> selectTabDelayed(tab), 200);
    }

    /**
     * getTabAt returns null for an index outside the tab count, in which case nothing is selected.
     */
    private void selectTabDelayed(TabLayout.Tab tab) {
        if (tab != null) {
            onTabSelected(tab);
        }
    }

    /**
     * Getters create a child lazily. onAttachFragment overwrites the field with any instance the
     * child FragmentManager attaches, so the getters return that instance instead of making a
     * second one.
     */
    public FeedListFragment getFeedListFragment() {
        if (feedListFragment == null) {
        feedListFragment = new FeedListFragment();
        }
        return feedListFragment;
    }

    public MyFeedFragment getNearbyFragment() {
        if (nearbyFragment == null) {
            nearbyFragment = new MyFeedFragment();
        }
        return nearbyFragment;
    }

    public NearbyFeedFragment getHotFragment() {
        if (hotFragment == null) {
            hotFragment = new NearbyFeedFragment();
        }
        return hotFragment;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        if (childFragment instanceof NearbyFeedFragment) {
            hotFragment = (NearbyFeedFragment) childFragment;
        } else if (childFragment instanceof FeedListFragment) {
            feedListFragment = (FeedListFragment) childFragment;
        } else if (childFragment instanceof MyFeedFragment) {
            nearbyFragment = (MyFeedFragment) childFragment;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getRootView() == null) {
            binding = HomeFeedFragmentBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());

            setupContent();
        }

        return getRootView();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Stored so setUserVisibleHint can re-show the same page later. Positions outside 0 to 2
        // only move the pager.
        selectedTab = tab.getPosition();
        if (binding != null) {
            binding.pager.setCurrentItem(selectedTab);
        }
        switch (selectedTab) {
            case 0:
                getHotFragment().setUserVisibleHint(true);
                break;
            case 1:
                getFeedListFragment().setUserVisibleHint(true);
                break;
            case 2:
                getNearbyFragment().setUserVisibleHint(true);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            switch (selectedTab) {
                case 0:
                    getHotFragment().setUserVisibleHint(true);
                    break;
                case 1:
                    getFeedListFragment().setUserVisibleHint(true);
                    break;
                case 2:
                    getNearbyFragment().setUserVisibleHint(true);
                    break;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
