/*
 * Builds the live lobby's tab bar and pager from a page list that outlives the view, then asks
 * LiveRankTop3Task for ranks and fills the hidden rank strip when they arrive. The fragment is
 * itself the listener for tab clicks, the rank task and rank taps. A tab's position maps straight
 * to a pager page index, and the page-change listener moves the selected tab to match the page.
 * The rank list is shared: the strip adapter reads it, and a rank tap serializes it for the ranks
 * screen.
 */
package app.livehome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.rank.LiveRankActivity;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.live.LiveRankTop3Task;
import com.privofen.android.webservice.task.live.entity.LiveRankTopEntity;

import java.util.ArrayList;
import java.util.List;

import app.base.FragmentListPagerAdapter;
import app.binding.HomeLiveFragmentBinding;
import app.live.adapter.RankPagerAdapter;

/**
 * Home tab 1 in live mode: the live lobby. Its pager holds the lobby lists in tab order; the
 * recommended list (LiveRecommendFragment, /lobby/index.php type=recommend) is the first page.
 * The rank strip (/lobby/billboardTop3V2.php, the top three of each rank) shows once it has ranks;
 * tapping a rank opens the ranks screen on that rank.
 */
public class LiveHomeFragment extends Fragment implements TabLayout.OnTabSelectedListener,
        RankPagerAdapter.RankListener, LiveRankTop3Task.LiveRankTop3TaskListener {

    /**
     * Set in onCreateView and nulled in onDestroyView; async callbacks check it so they do nothing
     * once the view is gone.
     */
    private HomeLiveFragmentBinding binding;
    /**
     * Belongs to the fragment instance, not the view, so pages survive a view rebuild; the tab at
     * position i selects the page at index i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * The strip adapter is given this same list object, so replacing its contents changes what the
     * adapter reads.
     */
    private final List<LiveRankTopEntity> ranks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeLiveFragmentBinding.inflate(inflater, container, false);
        // Stays hidden until a successful task returns at least one rank; the failure callbacks
        // leave it hidden.
        binding.rankCustomViewPager.setVisibility(View.GONE);
        // Keeps a recreated view from adding a second recommend page while the fragment instance
        // and its list are kept.
        if (fragments.isEmpty()) {
            fragments.add(new LiveRecommendFragment());
        }

        TabLayout tabLayout = binding.tabLayout;
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(R.string.ipartapp_string00003318));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(this);

        ViewPager pager = binding.pager;
        // Keeps every page loaded: with three pages the limit is 2, so both other pages stay alive
        // from any page; with one page, size minus 1 is 0 and max raises it to 1.
        pager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        pager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Runs on every view creation, so each rebuild fetches the ranks again.
        WebServiceTaskManager.getInstance().startTask(new LiveRankTop3Task(this), "LiveRankTop3Task");
        return binding.getRoot();
    }

    @Override
    public void onLiveRankTop3TaskSuccess(List<LiveRankTopEntity> data) {
        // Null data counts as an empty list, which leaves the strip hidden.
        ranks.clear();
        if (data != null) {
            ranks.addAll(data);
        }
        // binding is null when the result arrives after onDestroyView.
        if (binding != null && !ranks.isEmpty()) {
            binding.rankCustomViewPager.setAdapter(new RankPagerAdapter(getContext(), this, ranks));
            binding.rankCustomViewPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLiveRankTop3TaskFailed(int code, String reason) {
    }

    @Override
    public void onLiveRankTop3TaskNetworkError(ErrorType errorType) {
    }

    @Override
    public void onRankClick(LiveRankTopEntity rank) {
        // This is an identity comparison: only the tapped instance is marked and every other entry
        // is cleared. It works because the adapter was handed this same list.
        for (LiveRankTopEntity each : ranks) {
            each.setSelect(each == rank);
        }
        Intent intent = new Intent(getContext(), LiveRankActivity.class);
        // The whole list is sent as JSON with the select flags set, so the ranks screen can see
        // which rank was tapped.
        intent.putExtra("STRING_JSON_LIVE_RANK_TOP_ENTITY_LIST", new Gson().toJson(ranks));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Nulled before super so the binding is not held past the view.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (binding != null) {
            // The tab position equals the page index because tabs are added in the same order as
            // fragments.
            binding.pager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
