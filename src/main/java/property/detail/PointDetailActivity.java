package property.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.privofen.android.R;
import com.privofen.android.util.PriceUtils;

import v4.android.IpairActivity;

import app.base3.BaseFragmentPagerAdapter;

public class PointDetailActivity extends IpairActivity {

    @BindView(R.id.tv_point)
    TextView tv_point;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.pagertab)
    PagerSlidingTabStrip pagerTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Point is only shown in the header; showGuildIncome decides the page count and the meaning of
     * page 2.
     */
    public static void startDetail(Activity activity, int point, boolean showGuildIncome) {
        Intent intent = new Intent(activity, PointDetailActivity.class);
        intent.putExtra("point", point);
        intent.putExtra("showGuildIncome", showGuildIncome);
        activity.startActivity(intent);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00003476));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_property_point_details);
        ButterKnife.bind(this);
        initToolbar();
        // A limit of 3 keeps up to four pages alive, so all pages stay loaded without being
        // recreated.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new PointDetailPagerAdapter(getSupportFragmentManager()));
        pagerTab.setViewPager(viewPager);
        // A missing point extra shows as 0.
        tv_point.setText(PriceUtils.formatCompactCount(getIntent().getIntExtra("point", 0)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private class PointDetailPagerAdapter extends BaseFragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        public PointDetailPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Guild income adds a fourth page; page titles in getCustomTabView() and loaders in DetailFragment
            // assume this count.
            return getIntent().getBooleanExtra("showGuildIncome", false) ? 4 : 3;
        }

        @Override
        public Fragment getItem(int position) {
            // The page position becomes the fragment type.
            return DetailFragment.newInstance(position, getIntent().getBooleanExtra("showGuildIncome", false));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the tab strip uses the views from getCustomTabView() instead.
            return "";
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextSize(14.0f);
            // Positions 2 and 3 both use the cash title when they show cash.
            switch (position) {
                case 0:
                    textView.setText(getString(R.string.ipartapp_string00003319));
                    break;
                case 1:
                    textView.setText(getString(R.string.ipartapp_string00003927));
                    break;
                case 2:
                    if(getIntent().getBooleanExtra("showGuildIncome", false)) {
                        textView.setText(getString(R.string.ipartapp_string00004081));
                    } else {
                        textView.setText(getString(R.string.ipartapp_string00002010));
                    }
                    break;
                case 3:
                    textView.setText(getString(R.string.ipartapp_string00002010));
                    break;
            }
            textView.setGravity(Gravity.CENTER);
            return textView;
        }

        /**
         * Colour for a tab that is not selected.
         */
        @Override
        public void tabUnselected(View tabView) {
            ((TextView) tabView).setTextColor(Color.parseColor("#bcbcbc"));
        }

        /**
         * Colour for the selected tab.
         */
        @Override
        public void tabSelected(View tabView) {
            ((TextView) tabView).setTextColor(Color.parseColor("#333333"));
        }
    }
}
