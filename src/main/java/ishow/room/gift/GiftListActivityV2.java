package ishow.room.gift;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.privofen.android.R;

import constants.ApiConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import property.PropertyActivity;

import v4.android.Analytics;
import v4.android.BaseActivity;
import v4.android.BaseFragmentAdapter;
import v4.android.EventBus;
import v4.android.WebViewActivity;
import v4.main.Bill.BillActivity;
import decoration.DensityUtil;

/**
 * Bottom-anchored gift picker shown as a window-sized sheet; the last selected tab is saved on
 * finish and restored on the next open.
 */
public class GiftListActivityV2 extends BaseActivity {

    GiftPagerAdapter pagerAdapter;
    @BindView(R.id.fl_gift_container)
    FrameLayout fl_gift_container;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    View giftToastView;
    @BindView(R.id.psts_gift)
    PagerSlidingTabStrip psts_gift;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_bill)
    TextView tv_bill;
    @BindView(R.id.tv_property)
    TextView tv_property;

    /**
     * Index of the last selected tab; saved on finish and used by the refresh handler to reselect
     * a tab.
     */
    int currentPage = 0;

    private static String prefsName = "PRE_GIFT_LIST_PAGE";
    private static String pageKey = "INT_GIFT_LIST_PAGE";


    /**
     * Opens the picker for a result; fragments read "liverId" back from this intent when they load
     * gifts.
     */
    public static void start (Activity context, String room_id, String liver_id, int requestCode) {
        Intent intent = new Intent(context, GiftListActivityV2.class);
        intent.putExtra("roomId",room_id);
        intent.putExtra("liverId",liver_id);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Inflates the toast overlay once and only toggles its visibility on later calls, so repeated
     * page selections never add a second copy to the container.
     */
    public void showGiftToast() {
        if(giftToastView == null) {
            giftToastView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.ishow_gift_toast,null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtil.dpToPx(95);
            params.bottomMargin = DensityUtil.dpToPx(4);
            fl_gift_container.addView(giftToastView,params);

            giftToastView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false still lets the click listener run after the long press ends.
                    WebViewActivity.start(GiftListActivityV2.this, ApiConstants.giftToastUrl , true);
                    return false;
                }
            });

            giftToastView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftToastView.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            giftToastView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // commit() writes synchronously so the page index is stored before the activity goes away.
        getSharedPreferences(prefsName,MODE_PRIVATE).edit().putInt(pageKey,currentPage).commit();
        super.finish();
        // Must run after super.finish() for the slide-down exit animation to replace the default
        // one.
        overridePendingTransition(R.anim.slid_down,R.anim.slid_down_out);
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_live_gift_v2);
        ButterKnife.bind(this);

        Analytics.getInstance(getApplicationContext())
                .trackEvent("vzthf9");
        //設置視窗在最下方
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Called right after the window is sized so the sheet slides up on entry.
        overridePendingTransition(R.anim.slid_up,R.anim.slid_up_in);
        //點外面可以關閉
        setFinishOnTouchOutside(true);


        tv_bill.setOnClickListener((v)->{
            BillActivity.startIpointTab(GiftListActivityV2.this);
        });

        tv_property.setOnClickListener((v)->{
            PropertyActivity.start(this);
        });


        pagerAdapter = new GiftPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Selecting a tab rebinds the dot indicator to that tab's inner pager and records the page
        // for saving.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((GiftViewPageFragment)pagerAdapter.getItem(position)).bindIndicator(indicator);

                currentPage = position;
                // Index 2 exists only in liver gift mode; in other modes position 2 is the bag
                // page, so the toast and the reload apply only when the mode is 1.
                if(ApiConstants.liverGiftMode == 1 && position == 2) {
                    showGiftToast();
                    EventBus.getInstance().post(new GiftPageSelectEvent(2));
                } else {
                    if(giftToastView != null)
                        giftToastView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Posted by each page fragment in onAttach, so this runs once per attached page. It
        // restores currentPage, falling back to 0 only when it is greater than the page count.
        EventBus.getInstance().subscribe(this, GiftRefreshEvent.class, AndroidSchedulers.mainThread(), (e)->{
            ((GiftViewPageFragment)pagerAdapter.getItem(viewPager.getCurrentItem())).bindIndicator(indicator);
            // A page equal to the count passes this check; for example, with 3 pages a saved 3 is
            // not reset.
            viewPager.setCurrentItem(currentPage > pagerAdapter.getCount() ? 0 : currentPage , false);
            if(ApiConstants.liverGiftMode == 1 && viewPager.getCurrentItem() == 2) {
                showGiftToast();
            }
        }, (e)->{
        });

        // Reloads the gift list of the given page; index 2 is posted when the liver tab is
        // selected.
        EventBus.getInstance().subscribe(this, GiftPageSelectEvent.class, AndroidSchedulers.mainThread(), (e)->{
            ((GiftViewPageFragment)pagerAdapter.getItem(e.page)).loadGifts(e.page);
        }, (e)->{
        });


        psts_gift.setViewPager(viewPager);

        SharedPreferences sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);


        // Read after the listeners are set up; the value is applied only when a GiftRefreshEvent
        // arrives.
        if(sharedPreferences.contains(pageKey)) {
            currentPage = sharedPreferences.getInt(pageKey,0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops both subscriptions so events posted after destroy do not touch released views.
        EventBus.getInstance().unsubscribe(this);
    }

    /**
     * Pages are fixed at construction: types 0 and 1, type 2 only in liver gift mode, then type 3.
     * Positions therefore shift by one when type 2 is absent.
     */
    public class GiftPagerAdapter extends BaseFragmentAdapter implements PagerSlidingTabStrip.CustomTabProvider {


        ArrayList<GiftViewPageFragment> fragments;

        public GiftPagerAdapter(FragmentManager fm) {
            super(fm);

             fragments = new ArrayList<>();
            fragments.add(GiftViewPageFragment.newInstance(0));
            fragments.add(GiftViewPageFragment.newInstance(1));
            // The mode is read once here; changing it later does not add or remove the page.
            if(ApiConstants.liverGiftMode == 1) {
                fragments.add(GiftViewPageFragment.newInstance(2));
            }
            fragments.add(GiftViewPageFragment.newInstance(3));
        }


        @Override
        public void tabUnselected(View view) {
            ((TextView)view).setTextColor(Color.parseColor("#888888"));
        }

        @Override
        public void tabSelected(View view) {
            ((TextView)view).setTextColor(Color.parseColor("#ffffff"));
        }


        /**
         * Labels follow positions, not types: without liver mode, position 2 holds type 3 and gets
         * the same label as case 3.
         */
        @Override
        public View getCustomTabView(ViewGroup container, int position) {
            TextView textView = new TextView(container.getContext());
            switch (position) {
                case 0:
                    textView.setText(getString(R.string.ipartapp_string00004023));
                    break;
                case 1:
                    textView.setText(getString(R.string.ipartapp_string00004077));
                    break;
                case 2:
                    if(ApiConstants.liverGiftMode == 1) {
                        textView.setText(ApiConstants.liverGiftTitle);
                    } else {
                        textView.setText(getString(R.string.ipartapp_string00004024));
                    }
                    break;
                case 3:
                    textView.setText(getString(R.string.ipartapp_string00004024));
                    break;
                default:
                    textView.setText(getString(R.string.ipartapp_string00004023));
            }
            textView.setTextSize(14f);
            textView.setGravity(Gravity.CENTER);
            return textView;
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
