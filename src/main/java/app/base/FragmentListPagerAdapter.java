package app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a caller-owned list of Fragment objects. The list is read live, so it must not change
 * without notifying the adapter.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List fragments;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public FragmentListPagerAdapter(FragmentManager fm, List fragments) {
        // Only the visible page is resumed; pages on either side stop at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so notifyDataSetChanged rebuilds all pages instead of
        // keeping them by position.
        return POSITION_NONE;
    }

}
