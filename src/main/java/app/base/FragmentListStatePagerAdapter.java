package app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * State pager over a caller-owned Fragment list. Pages that leave the window are destroyed and
 * their state is saved.
 */
public class FragmentListStatePagerAdapter extends FragmentStatePagerAdapter {

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List fragments;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public FragmentListStatePagerAdapter(FragmentManager fm, List fragments) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setFragments(List fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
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
        // Forces every page to be rebuilt on refresh so that a replaced list shows its new
        // fragments.
        return POSITION_NONE;
    }

}
