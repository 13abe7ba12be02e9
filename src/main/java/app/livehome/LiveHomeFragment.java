package app.livehome;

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
import app.binding.HomeLiveFragmentBinding;

/**
 * Home tab 1 in live mode: the live lobby. Its pager holds the lobby lists in tab order; the
 * recommended list (LiveRecommendFragment, /lobby/index.php type=recommend) is the first page.
 * The rank strip stays hidden until it has pages of its own.
 */
public class LiveHomeFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    private HomeLiveFragmentBinding binding;
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeLiveFragmentBinding.inflate(inflater, container, false);
        binding.rankCustomViewPager.setVisibility(View.GONE);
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
        pager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        pager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (binding != null) {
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
