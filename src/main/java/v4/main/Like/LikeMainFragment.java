/*
 * The three LikeFragment pages are built once and kept in a field, so a new view after
 * onDestroyView gets the same fragments, and selectedTab is selected again. Tabs and pager follow
 * each other: a swipe selects its tab through the page-change listener, and a selected tab moves
 * the pager. Either way, the page then on screen is told it is visible.
 */
package v4.main.Like;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;

import java.util.ArrayList;
import java.util.List;

import app.base.FragmentListPagerAdapter;
import app.binding.HomeFeedFragmentBinding;

/**
 * Home tab 3: the like lists in a pager with tabs, one LikeFragment per list type (0 who likes me,
 * 1 mutual likes, 2 my likes). The pager-and-tabs layout is the one the feed tab uses.
 */
public class LikeMainFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    private HomeFeedFragmentBinding binding;
    /**
     * Outlives the view; filled only on the first setupViewPager.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the shown tab and page; starts at 0 and is kept across view recreation.
     */
    private int selectedTab;

    public static LikeMainFragment newInstance() {
        return new LikeMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeFeedFragmentBinding.inflate(inflater, container, false);
        setupTabs();
        setupViewPager();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropped so the destroyed views are not held; onTabSelected checks for null.
        binding = null;
        super.onDestroyView();
    }

    private void setupTabs() {
        TabLayout tabLayout = binding.tabLayout;
        // Each tab carries the wording its list type's header uses (LikeFragment.Header).
        tabLayout.addTab(tabLayout.newTab().setText(R.string.ipartapp_string00003948));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.ipartapp_string00000515));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.ipartapp_string00003945));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Added after the three tabs, so the automatic selection of the first tab does not reach
        // onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
    }

    private void setupViewPager() {
        if (fragments.isEmpty()) {
            for (int type = 0; type < 3; type++) {
                fragments.add(LikeFragment.newInstance(type));
            }
        }
        ViewPager viewPager = binding.pager;
        // Size minus one, here 2, keeps all three pages alive off screen, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        // After view recreation this returns to the saved tab: selecting tab 2 runs onTabSelected,
        // which moves the pager, while tab 0 is already selected and only reaches onTabReselected.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedTab);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The home screen calls this when tab 3 shows: the list on screen loads and clears its
        // unread badge.
        if (isVisibleToUser && selectedTab < fragments.size() && fragments.get(selectedTab).isAdded()) {
            fragments.get(selectedTab).setUserVisibleHint(true);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectedTab = tab.getPosition();
        if (binding != null) {
            binding.pager.setCurrentItem(selectedTab);
        }
        // isAdded guards the call before the pager has attached the page.
        if (selectedTab < fragments.size() && fragments.get(selectedTab).isAdded()) {
            fragments.get(selectedTab).setUserVisibleHint(true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
