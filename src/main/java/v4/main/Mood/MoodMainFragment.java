package v4.main.Mood;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.privofen.android.R;

import v4.android.BaseFragmentAdapter;
import v4.main.Mood.Add.MoodAddActivity;
import v4.main.ui.IpairViewPager;

/**
 * Hosts two mood pages in a tabbed pager and drives the activity's floating add button.
 */
public class MoodMainFragment extends Fragment {
    @BindView(R.id.moodpagertab)
    PagerSlidingTabStrip pagerTab;
    @BindView(R.id.moodViewpager)
    IpairViewPager viewPager;
    FloatingActionButton fab;

    /**
     * Switches page on an "ACTION_CHANGE_POSITION" broadcast; a missing "index" extra selects page
     * 0.
     */
    private BroadcastReceiver pageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewPager.setCurrentItem(intent.getIntExtra("index", 0));
        }
    };

    public static MoodMainFragment newInstance() {
        return new MoodMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v4_mood_main, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        // The button lives in the host activity's layout, not this fragment's, so it is looked up
        // there.
        fab = (FloatingActionButton) getActivity().findViewById(R.id.fab);

        // Limit 2 keeps both pages alive, as the adapter returns only 2.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MoodPagerAdapter(getChildFragmentManager()));
        pagerTab.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Registered on the activity, so it must be unregistered on the same activity in
        // onDestroy.
        if (getActivity() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_CHANGE_POSITION");
            getActivity().registerReceiver(pageChangeReceiver, filter);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // If the fragment is detached here, the receiver stays registered.
        if (getActivity() != null) {
            getActivity().unregisterReceiver(pageChangeReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Any exception while wiring the button is swallowed, so a missing button leaves it
        // unwired.
        try {
            if (getActivity() == null) {
                return;
            }

            fab.show();
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 101 comes back to this fragment's onActivityResult.
                    MoodAddActivity.startFromFragment(MoodMainFragment.this, 8, true, 101);
                }
            });


        } catch (Exception e) {
        }
    }

    /**
     * Supplies two pages and builds text tabs whose colour marks the selected one.
     */
    public class MoodPagerAdapter extends BaseFragmentAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        public MoodPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty title; tab labels come from the custom views built below.
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return MoodFragment.newInstance(position);
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            TextView v;
            v = new TextView(parent.getContext());
            // Page 0 gets one label and every other position the second.
            if (position != 0) {
                v.setText(getString(R.string.ipartapp_string00003937));
            } else {
                v.setText(getString(R.string.ipartapp_string00001288));
            }
            v.setTextSize(14);
            v.setGravity(Gravity.CENTER);
            return v;
        }

        @Override
        public void tabUnselected(View v) {
            TextView textView = (TextView) v;
            // Translucent white, alpha 0x59 of 0xff, roughly 35% opacity.
            textView.setTextColor(Color.parseColor("#59ffffff"));
        }

        @Override
        public void tabSelected(View v) {
            TextView textView = (TextView) v;
            // Opaque white.
            textView.setTextColor(Color.parseColor("#ffffff"));
        }
    }

}
