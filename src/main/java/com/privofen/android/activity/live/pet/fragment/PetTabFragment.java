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
import app.binding.FragmentPetCoParentingBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts two tab pages backed by one pager; tab position 0 is the invite list and 1 is the
 * co-parenting list, and every switch below relies on that order.
 */
public class PetTabFragment extends MessageFragment implements TabLayout.OnTabSelectedListener
{
    private FragmentPetCoParentingBinding binding;
    private PetInviteListFragment roomFragment;
    private PetCoParentingFragment coParentFragment;
    
    private int selectedTab;
    
    @Override
    public void onAttachFragment( Fragment fragment )
    {
        // After recreation the manager re-attaches the old child instances; capturing them here
        // keeps the getters below from building duplicates.
        if( fragment instanceof PetInviteListFragment ) {
            roomFragment = (PetInviteListFragment) fragment;
        } else if( fragment instanceof PetCoParentingFragment ) {
            coParentFragment = (PetCoParentingFragment) fragment;
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Re-sends the visible hint on resume so the current tab reloads; any position other than
        // 0 or 1 does nothing.
        switch( selectedTab ) {
            case 0:
                getRoomFragment().setUserVisibleHint(true);
                break;
            case 1:
                getCoParentFragment().setUserVisibleHint(true);
                break;
        }
    }
    
    @Override
    public void onTabReselected( TabLayout.Tab tab )
    {
        switch( tab.getPosition() ) {
            case 0:
                getRoomFragment().scrollToTop();
                break;
            case 1:
                getCoParentFragment().scrollToTop();
                break;
        }
    }
    
    @Override
    public void onTabSelected( TabLayout.Tab tab )
    {
        // Stored so that onResume can re-notify the same page later.
        selectedTab = tab.getPosition();
        // The binding is null after releaseFragments, so only the page hint is sent then.
        if( binding != null ) {
            binding.customViewPager.setCurrentItem(selectedTab);
        }
        switch( selectedTab ) {
            case 0:
                getRoomFragment().setUserVisibleHint(true);
                break;
            case 1:
                getCoParentFragment().setUserVisibleHint(true);
                break;
        }
    }
    
    @Override
    public void onTabUnselected( TabLayout.Tab tab )
    {
    
    }
    
    /**
     * Creates the page on first use; the same instance goes to the pager and to the tab callbacks.
     */
    public PetCoParentingFragment getCoParentFragment()
    {
        if( coParentFragment == null ) {
            coParentFragment = new PetCoParentingFragment();
        }
        return coParentFragment;
    }
    
    public PetInviteListFragment getRoomFragment()
    {
        if( roomFragment == null ) {
            roomFragment = new PetInviteListFragment();
        }
        return roomFragment;
    }
    
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // The root view is kept across view recreation, so inflating and setup run only once per
        // instance.
        if( getRootView() == null ) {
            binding = FragmentPetCoParentingBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setRetainTasksOnDestroy(true);
            setupViews();
        }
        
        return getRootView();
    }
    
    private void setupViews()
    {
        updateContentHeight();
        setupTabs();
        postSetupPager();
    }
    
    private void updateContentHeight()
    {
        // The integer division runs first, so a 1080 px width gives 1080 / 5 * 4 = 864 px, plus
        // 224 dp.
        int height = DisplayUtil.getScreenWidth(getContext()) / 5 * 4;
        binding.mainView.getLayoutParams().height = height + DisplayUtil.dpToPx(getContext(), 224);
    }
    
    private void setupTabs()
    {
        TabLayout tabLayout = this.binding.tabLayout;
        // Guards against adding the two tabs and the listener a second time.
        if( tabLayout.getTabCount() > 0 ) {
            return;
        }
        tabLayout.addTab(tabLayout.newTab().setText(R.string.ipartapp_string00004633));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.ipartapp_string00004604));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(this);
    }
    
    private void postSetupPager()
    {
        // Deferred by one main-thread message, so the adapter is attached after the current view
        // creation returns.
        new Handler().post(this::setupViewPager);
    }
    
    private void setupViewPager()
    {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(getRoomFragment());
        fragmentList.add(getCoParentFragment());
        
        ViewPager viewPager = this.binding.customViewPager;
        FragmentListStatePagerAdapter pagerAdapter = new FragmentListStatePagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // With two pages the limit is 1, so both pages stay alive and keep their state.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        // Keeps the tab indicator in step when the user swipes the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
    }
    
    public void releaseFragments()
    {
        // After this, onTabSelected and the child getters still work, but the views are no longer
        // touched.
        binding = null;
        setRetainTasksOnDestroy(false);
        
        if( roomFragment != null ) {
            roomFragment.releaseBinding();
            roomFragment = null;
        }
        
        if( coParentFragment != null ) {
            coParentFragment.releaseBinding();
            coParentFragment = null;
        }
    }
}
