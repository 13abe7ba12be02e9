package ishow.room.online;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.privofen.android.R;

import v4.android.IpairActivity;
import v4.main.ui.IpairViewPager;

import app.base3.BaseFragmentPagerAdapter;

public class OnlineMainActivity extends IpairActivity
{
    @BindView(R.id.ishowViewpager)
    IpairViewPager viewPager;

    @BindView(R.id.ishowpagertab)
    PagerSlidingTabStrip pagerTab;


    // 傳值
    public static void start(Activity activity, String roomId, boolean isManager, boolean isLiver, int type)
    {
        Intent activityIntent = new Intent(activity, OnlineMainActivity.class);
        activityIntent.putExtra("roomId", roomId);
        activityIntent.putExtra("isManager", isManager);
        activityIntent.putExtra("isLiver", isLiver);
        activityIntent.putExtra("type", type);
        activity.startActivityForResult(activityIntent, type);
    }


    @Override
    public void initViews()
    {

    }


    @Override
    public void initData()
    {

    }


    @Override
    public void finish()
    {
        super.finish();
        // Plays the slide-out animation on close, matching the slide-in in onCreate.
        overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ishow_live_dialog_viewpager);

        // Must follow setContentView so the slide-in applies to this activity's entry.
        overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);

        ButterKnife.bind(OnlineMainActivity.this);//透過注釋，將View 會自動注入進 R.id.的物件
        viewPager.setAdapter(new OnlinePagerAdapter(getSupportFragmentManager()));//設定Adapter
        pagerTab.setShouldExpand(true); //設定true ,表示每個 tab 佔的 weight 都會相同
        pagerTab.setViewPager(viewPager);//填入你 new 出來 pager
        // Reads the "type" extra set by start() to choose the tab shown first; defaults to the
        // first tab.
        viewPager.setCurrentItem(getIntent().getIntExtra("type", 0));
    }// onCreate


    /**
     * Two pages with custom tab views; getPageTitle returns empty because the tab text comes from
     * a().
     */
    public class OnlinePagerAdapter extends BaseFragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider
    {
        public OnlinePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }


        @Override
        public Fragment getItem(int position)
        {
            // Each page gets its index plus the room id and role flags from the launching intent;
            // the flags default to false.
            return OnlineViewFragment.newInstance(position, getIntent().getStringExtra("roomId"), getIntent().getBooleanExtra("isManager", false), getIntent().getBooleanExtra("isLiver", false));

        }


        @Override
        public CharSequence getPageTitle(int position)
        {
            return "";
        }


        @Override
        public int getCount()
        {
            // Must match the cases in a(); a third page would get a tab with no text.
            return 2;
        }


        @Override
        public View getCustomTabView(ViewGroup parent, int position)
        {
            TextView textView = new TextView(parent.getContext());

            switch(position)
            {
                case 0:
                    textView.setText(getString(R.string.ipartapp_string00003376));
                    break;

                case 1:
                    textView.setText(getString(R.string.ipartapp_string00003974));
                    break;
            }

            textView.setTextSize(14);

            textView.setGravity(Gravity.CENTER);

            return textView;
        }


        /**
         * Sets a tab's text to dark grey; c sets the pink. Both cast the view to TextView, which
         * a() always returns.
         */
        @Override
        public void tabUnselected(View view)
        {
            TextView textView = (TextView) view;
            textView.setTextColor(Color.parseColor("#333333"));
        }


        @Override
        public void tabSelected(View view)
        {
            TextView textView = (TextView) view;
            textView.setTextColor(Color.parseColor("#de77a7"));
        }
    }
}
