package ishow.room.gift;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.config.UserConfig;

import common.ConstantsHolder;

import ishow.Listener.IshowRoomManager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import v4.android.Analytics;
import v4.android.BaseActivity;
import app.base3.BaseFragmentPagerAdapter;

/**
 * Bottom sheet with three gift tabs: gifts, fans gifts and bag. Each tab shows its list in pages
 * of 8 items.
 */
public class GiftListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.tv_property)
    TextView tv_property;

    @BindView(R.id.tv_bill)
    TextView tv_bill;

    @BindView(R.id.fl_gift)
    View fl_gift;
    @BindView(R.id.tv_gift)
    TextView tv_gift;
    @BindView(R.id.view_gift_line)
    View view_gift_line;

    @BindView(R.id.tv_fans_gift)
    TextView tv_fans_gift;
    @BindView(R.id.fl_fans_gift)
    View fl_fans_gift;
    @BindView(R.id.view_fans_gift_line)
    View view_fans_gift_line;

    @BindView(R.id.tv_bag)
    TextView tv_bag;
    @BindView(R.id.fl_bag)
    View fl_bag;
    @BindView(R.id.view_bag)
    View view_bag;

    ArrayList<GiftObject> giftList = new ArrayList<>();
    ArrayList<GiftObject> fansGiftList = new ArrayList<>();
    ArrayList<GiftObject> bagGiftList = new ArrayList<>();
    String fansMessage = "";
    String bagMessage = "";
    /**
     * Only 2, 4 or 8 change anything in showTab. Any other value leaves the view as it is.
     */
    byte selectedTab = 0;// 2: gift, 4: fans gift, 8: bag gift

    final void showTab(){
        switch (selectedTab){
            case 2:
                pagerAdapter.setGifts(giftList);
                tv_gift.setTextColor(Color.parseColor("#ffffff"));
                tv_fans_gift.setTextColor(Color.parseColor("#888888"));
                tv_bag.setTextColor(Color.parseColor("#888888"));

                view_gift_line.setVisibility(View.VISIBLE);
                view_fans_gift_line.setVisibility(View.GONE);
                view_bag.setVisibility(View.GONE);
                break;
            case 4:

                // The message is shown each time the tab is opened. An empty string means there is
                // nothing to show.
                if(!"".equals(fansMessage)){
                    Toast.makeText(getApplicationContext(), fansMessage, Toast.LENGTH_LONG).show();
                }
                pagerAdapter.setGifts(fansGiftList);
                tv_gift.setTextColor(Color.parseColor("#888888"));
                tv_fans_gift.setTextColor(Color.parseColor("#ffffff"));
                tv_bag.setTextColor(Color.parseColor("#888888"));

                view_gift_line.setVisibility(View.GONE);
                view_fans_gift_line.setVisibility(View.VISIBLE);
                view_bag.setVisibility(View.GONE);
                break;
            case 8:
                if(!"".equals(bagMessage)){
                    Toast.makeText(getApplicationContext(), bagMessage, Toast.LENGTH_LONG).show();
                }
                pagerAdapter.setGifts(bagGiftList);
                tv_gift.setTextColor(Color.parseColor("#888888"));
                tv_fans_gift.setTextColor(Color.parseColor("#888888"));
                tv_bag.setTextColor(Color.parseColor("#ffffff"));

                view_gift_line.setVisibility(View.GONE);
                view_fans_gift_line.setVisibility(View.GONE);
                view_bag.setVisibility(View.VISIBLE);
                break;
        }
    }

    GiftPagerAdapter pagerAdapter;
    static private String prefFile = "PRE_GIFT_LIST_PAGE";
    static private String prefKey = "INT_GIFT_LIST_PAGE";

    @Override
    public void finish() {
        // Stores the last tab, and onCreate restores it next time. A tab restored this way is not
        // checked against the tabs hidden below, so a hidden tab can still come back selected.
        getSharedPreferences(prefFile, Activity.MODE_PRIVATE).edit().putInt(prefKey, selectedTab).commit();
        super.finish();
        overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.fl_gift:
                selectedTab = 2;
                break;
            case R.id.fl_fans_gift:
                selectedTab = 4;
                break;
            case R.id.fl_bag:
                selectedTab = 8;
                break;
        }
        showTab();
    }
    @Override
    public void initData(){

    }
    @Override
    public void initViews(){

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ishow_live_gift);

        ButterKnife.bind(this);

        /*show it at the bottom*/
        getWindow().setGravity(android.view.Gravity.BOTTOM);
        /*set it to be full width*/
        getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);

        this.overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
        setFinishOnTouchOutside(true);



        pagerAdapter = new GiftPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        // Keeps the dot count in step when setGifts changes the number of pages.
        viewPager.getAdapter().registerDataSetObserver(indicator.getDataSetObserver());



        IshowRoomManager.getInstance(getApplicationContext()).loadGifts(new GiftListCallback(this),getIntent().getStringExtra("liverId"));

        tv_bill.setOnClickListener(new BillClickListener(this));
        tv_property.setOnClickListener(new PropertyClickListener(this));

        Analytics.getInstance(getApplicationContext()).trackEvent("vzthf9");


        // Shows the gifts tab before loading the saved choice, so a value that is missing or
        // unknown still leaves a valid tab on screen.
        selectedTab = 2;
        showTab();



        fl_gift.setOnClickListener(this);

        fl_fans_gift.setOnClickListener(this);

        fl_bag.setOnClickListener(this);

        if(ConstantsHolder.fansGiftSwitch==0){
            fl_fans_gift.setVisibility(View.GONE);
        }else {
            // Throws if the intent has no liverId. Fans gifts are hidden when the viewer is the
            // streamer.
            if(getIntent().getStringExtra("liverId").equals(UserConfig.userId)){
                fl_fans_gift.setVisibility(View.GONE);
            }else{
                IshowRoomManager.getInstance(getApplicationContext()).loadFansGifts(new FansGiftCallback(this),getIntent().getStringExtra("liverId"));
            }
        }

        if(ConstantsHolder.bagSwitch==0){
            fl_bag.setVisibility(View.GONE);
        }else {
            IshowRoomManager.getInstance(getApplicationContext()).loadBagGifts(new BagGiftCallback(this), getIntent().getStringExtra("liverId"));
        }
        SharedPreferences pref = getSharedPreferences(prefFile, Activity.MODE_PRIVATE);
        if(pref.contains(prefKey)){
            int tab = pref.getInt(prefKey,2);
            switch(tab){
                case 2:
                    selectedTab = 2;
                    break;
                case 4:
                    selectedTab = 4;
                    break;
                case 8:
                    selectedTab = 8;
                    break;
            }
            showTab();
        }
    }


    public class GiftPagerAdapter extends BaseFragmentPagerAdapter {

        private ArrayList<GiftObject> gifts = new ArrayList<>();

        public GiftPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setGifts(ArrayList<GiftObject> gifts){

            this.gifts = gifts;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Number of pages is the item count divided by 8, rounded up. 17 gifts give 3 pages,
            // and an empty list gives 0.
            return (int)Math.ceil(gifts.size()/8f);
        }

        @Override
        public Fragment getItem(int position) {

            ArrayList<GiftObject>items= new ArrayList<GiftObject>();
            // Page p covers items p*8 up to p*8+7. The last page may hold fewer.
            int i=position*8;int j=0;
            while(j<8&&i<=gifts.size()-1){
                items.add(gifts.get(i));
                i++;
                j++;
            }

            return GiftItemFragment.newInstance(selectedTab == 8 ? 3 : 0, items);
        }
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager rebuild every page after setGifts. Without
            // it, fragments from the previous tab would stay on screen.
            return POSITION_NONE;
        }
    }


    public static void start(Activity src,String roomId,String liverId,int requestCode){
        Intent it = new Intent(src,GiftListActivity.class);
        it.putExtra("roomId",roomId);
        it.putExtra("liverId",liverId);
        src.startActivityForResult(it,requestCode);
    }
}
