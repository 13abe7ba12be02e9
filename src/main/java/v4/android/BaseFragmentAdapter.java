/*
 * Passes the fragment manager straight to FragmentPagerAdapter, so subclasses only have to supply
 * their pages through getItem and getCount.
 */
package v4.android;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Page adapter of the v4 tab screens: every page fragment stays in memory once created.
 */
public abstract class BaseFragmentAdapter extends FragmentPagerAdapter {
    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
