/*
 * Serves one intro fragment per IntroduceObject from a private list that setItems replaces as a
 * whole.
 */
package v4.main.Bill.BecomeVIP;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.base3.BaseFragmentPagerAdapter;

/**
 * The intro pages of BecomeVIPActivity, one IntroduceFragment per IntroduceObject, in list order.
 */
public class IntroducePagerAdapter extends BaseFragmentPagerAdapter {
    /**
     * A private copy, so later changes to the caller's list do not reach the pager until setItems
     * is called again.
     */
    private final ArrayList<IntroduceObject> items = new ArrayList<>();

    public IntroducePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setItems(ArrayList<IntroduceObject> items) {
        this.items.clear();
        // A null argument just empties the pager.
        if (items != null) {
            this.items.addAll(items);
        }
        // The notify comes after the copy so that the pager reads the new count.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return IntroduceFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
