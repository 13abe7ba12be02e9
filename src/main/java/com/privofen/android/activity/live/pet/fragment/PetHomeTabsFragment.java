package com.privofen.android.activity.live.pet.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.util.DisplayUtil;

import app.base.FragmentListStatePagerAdapter;
import app.base.MessageFragment;
import app.binding.FragmentPetRankBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two tabs, index 0 for the room rank and index 1 for the play rank, whose positions must
 * match the pager page order.
 */
public class PetHomeTabsFragment extends MessageFragment implements TabLayout.OnTabSelectedListener {

    private FragmentPetRankBinding binding;

    private PetRankFragment roomFragment;
    private PetPlayRankFragment rankFragment;

    private void setupViews() {
        setupCoverHeight();
        setupTabs();
        postPagerSetup();
    }

    private void setupCoverHeight() {
        // The cover height is four fifths of the screen width. For example, a 1080 px wide screen
        // gives 864 px, plus the fixed 224 dp for the rest of the layout.
        int height = DisplayUtil.screenWidth(getContext()) / 5 * 4;
        binding.mainView.getLayoutParams().height =
                height + DisplayUtil.dp2px(getContext(), 224);
    }

    private void setupTabs() {
        TabLayout tabLayout = binding.tabLayout;
        // Tabs survive view reuse, so they are added only once to avoid duplicates.
        if (tabLayout.getTabCount() > 0) {
            return;
        }
        tabLayout.addTab(tabLayout.newTab().setText(R.string.ipartapp_string00004548));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.ipartapp_string00004549));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(this);
    }

    private void postPagerSetup() {
        // The pager is set up on a later message-loop pass rather than during onCreateView.
        new Handler().post(this::setupPager);
    }

    private void setupPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(getRoomFragment());
        fragments.add(getRankFragment());
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(new FragmentListStatePagerAdapter(getChildFragmentManager(), fragments));
        // With two pages, a limit of 1 keeps both child fragments alive, so their loaded lists
        // persist when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
    }

    public PetRankFragment getRoomFragment() {
        if (roomFragment == null) {
            roomFragment = new PetRankFragment();
            // Both children receive this fragment's arguments, which is how PetPlayRankFragment
            // gets STRING_PET_ID.
            roomFragment.setArguments(getArguments());
        }
        return roomFragment;
    }

    public PetPlayRankFragment getRankFragment() {
        if (rankFragment == null) {
            rankFragment = new PetPlayRankFragment();
            rankFragment.setArguments(getArguments());
        }
        return rankFragment;
    }

    public void releaseBinding() {
        binding = null;
        setRetainTasksOnDestroy(false);
        if (roomFragment != null) {
            roomFragment.releaseBinding();
            roomFragment = null;
        }
        if (rankFragment != null) {
            rankFragment.releaseBinding();
            rankFragment = null;
        }
    }

    /**
     * Restored child fragments are picked up here, so the getters reuse them instead of creating
     * duplicates.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof PetRankFragment) {
            this.roomFragment = (PetRankFragment) fragment;
        } else if (fragment instanceof PetPlayRankFragment) {
            this.rankFragment = (PetPlayRankFragment) fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getRootView() == null) {
            binding = FragmentPetRankBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setRetainTasksOnDestroy(true);
            setupViews();
        }
        return getRootView();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                getRoomFragment().scrollToTop();
                break;
            case 1:
                getRankFragment().scrollToTop();
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (binding != null) {
            binding.viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Do nothing
    }
}
