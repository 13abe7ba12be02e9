package ishow.rank;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.privofen.android.R;

import java.util.ArrayList;

import v4.android.BaseActivity;
import v4.android.BaseFragmentAdapter;
import decoration.DensityUtil;
import v4.main.ui.IpairViewPager;

/**
 * Leaderboard screen with one tab per BillboardData, either the fixed donation boards or boards
 * passed in by the caller.
 */
public class RankActivity extends BaseActivity implements View.OnClickListener
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.ishowpagertab)
    PagerSlidingTabStrip pagerTab;
    @BindView(R.id.ishowViewpager)
    IpairViewPager viewPager;

    ArrayList<BillboardData> billboards = new ArrayList<>();

    /**
     * Data must be serializable into the intent; type is the tab index to open first.
     */
    public static void launch(Activity activity, int type, ArrayList<BillboardData> data)
    {
        Intent starter = new Intent(activity, RankActivity.class);
        starter.putExtra("isdonate", false);
        starter.putExtra("type", type);
        starter.putExtra("data", data);
        activity.startActivity(starter);
    }

    /**
     * No data extra is sent; onCreate builds the five donation boards itself.
     */
    public static void launchDonate(Activity activity)
    {
        Intent starter = new Intent(activity, RankActivity.class);
        starter.putExtra("isdonate", true);
        starter.putExtra("type", 0);
        activity.startActivity(starter);

    }


    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_rank);
        ButterKnife.bind(this);

        initToolbar();

        // The isdonate flag decides both where the tab list comes from and which list fragment
        // each tab shows.
        if(getIntent().getBooleanExtra("isdonate", false))
        {
            title.setText(getString(R.string.ipartapp_string00003373));
            this.billboards.add(new BillboardData("all", getString(R.string.ipartapp_string00000513)));
            this.billboards.add(new BillboardData("day", getString(R.string.ipartapp_string00003982)));
            this.billboards.add(new BillboardData("week", getString(R.string.ipartapp_string00003983)));
            this.billboards.add(new BillboardData("month", getString(R.string.ipartapp_string00003984)));
            // Tab order is fixed: all, day, week, month, activity, giving indexes 0 to 4.
            this.billboards.add(new BillboardData("activity", getString(R.string.ipartapp_string00003985)));

            viewPager.setAdapter(new RankTabAdapter(getSupportFragmentManager()));
            pagerTab.setViewPager(viewPager);
        }
        else
        {
            title.setText(getString(R.string.ipartapp_string00003585));
            // A launch without a data extra leaves billboards null, and getCount then throws.
            this.billboards = (ArrayList<BillboardData>) getIntent().getSerializableExtra("data");

            viewPager.setAdapter(new RankTabAdapter(getSupportFragmentManager()));
            pagerTab.setShouldExpand(true);
            pagerTab.setTabPaddingLeftRight(DensityUtil.dpToPx(24));
            pagerTab.setViewPager(viewPager);
            // Runs after the tab strip is linked so the strip marks the start tab; an index out of
            // range is left to the pager.
            viewPager.setCurrentItem(getIntent().getIntExtra("type", 0));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onLoadFinished()
    {

    }

    @Override
    public void onDataChanged()
    {

    }

    @Override
    public void onClick(View v)
    {

    }

    /**
     * Builds one RankListFragment per board and draws each tab as a plain text label.
     */
    public class RankTabAdapter extends BaseFragmentAdapter implements PagerSlidingTabStrip.CustomTabProvider
    {
        public RankTabAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        @Override
        public int getCount()
        {
            // Reads the activity's list live, so it must not change after the adapter is set.
            return billboards.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return RankListFragment.newInstance(getIntent().getBooleanExtra("isdonate", false), billboards.get(position).type, billboards.get(position).title);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Empty because the tab strip draws its own views from c, not from page titles.
            return "";
        }


        /**
         * Resets a tab label to dark grey.
         */
        @Override
        public void tabUnselected(View view)
        {
            TextView tv = (TextView) view;
            tv.setTextColor(Color.parseColor("#333333"));
        }

        /**
         * Marks a tab label in pink.
         */
        @Override
        public void tabSelected(View view)
        {
            TextView tv = (TextView) view;
            tv.setTextColor(Color.parseColor("#de77a7"));
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position)
        {
            // The label is the board's tag, not its title.
            TextView tv = new TextView(parent.getContext());
            tv.setText(billboards.get(position).tag);
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }

    }
}
