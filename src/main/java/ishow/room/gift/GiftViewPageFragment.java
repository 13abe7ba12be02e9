package ishow.room.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import ishow.Listener.IshowRoomManager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.BaseFragmentAdapter;
import v4.android.EventBus;

/**
 * One gift category; holds an inner pager that shows 8 gifts per page.
 */
public class GiftViewPageFragment extends Fragment {



    @BindView(R.id.viewpager_gift_page_view)
    ViewPager viewPager;

    GiftItemPagerAdapter pagerAdapter;

    String tipMessage = "";

    // 0-3 selects which gift list is loaded; 3 is the bag
    int pageType;

    public static GiftViewPageFragment newInstance(int type) {
        GiftViewPageFragment fragment = new GiftViewPageFragment();

        Bundle args = new Bundle();
        args.putInt("type",type);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only a response with s == 1 replaces the list; otherwise the adapter keeps its gifts and
     * sysDesc is stored for the next bindIndicator call. Parse errors are logged and leave the
     * list unchanged.
     */
    private void parseGiftList(String json, boolean isBag) {
        ArrayList<GiftObject> gifts = new ArrayList<>();
        try {
            JSONObject giftJson = new JSONObject(json);
            if(giftJson.optInt("s",0) == 1) {
                JSONArray giftArray = giftJson.optJSONArray("gift_list");
                for(int i = 0; i < giftArray.length(); i++) {
                    JSONObject object = giftArray.optJSONObject(i);
                    GiftObject gift = new GiftObject();
                    gift.gift_id = object.optString("gift_id");
                    gift.name = object.optString("name");
                    gift.path = object.optString("path","");
                    gift.animationPath = object.optString("apng_path","");
                    gift.money = object.optString("money","");
                    gift.url = object.optString("url","");
                    gift.count = object.optInt("count",-1);
                    gift.isDialog = object.optBoolean("dialog", false);

                    gift.token = object.optString("token","");
                    // Every gift carries the whole response JSON, not only its own entry.
                    gift.extra = giftJson.toString();

                    gift.isBag = isBag;

                    gift.upper_left_icon = object.optString("upper_left_icon","");
                    gift.unlock_count = object.optInt("unlock_count", -1);
                    gift.type = object.optString("type" ,"");
                    gifts.add(gift);
                }
                pagerAdapter.setGifts(gifts);
            } else {

                if(giftJson.has("sysDesc")) {
                    tipMessage = giftJson.optString("sysDesc");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped until onCreateView has set the adapter. A stored tipMessage is toasted on every bind
     * because it is never cleared.
     */
    public synchronized void bindIndicator(CircleIndicator indicator) {

        if(viewPager == null || viewPager.getAdapter() == null) {
            return;
        } else {
            if(!"".equals(tipMessage)) {
                Toast.makeText(getContext(), tipMessage, Toast.LENGTH_LONG).show();
            }
        }

        try {
            // The old observer may not be registered yet; that failure is ignored so registration
            // below still runs.
            viewPager.getAdapter().unregisterDataSetObserver(indicator.getDataSetObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        indicator.setViewPager(viewPager);
        viewPager.getAdapter().registerDataSetObserver(indicator.getDataSetObserver());
    }

    /**
     * Types 1 to 3 fetch JSON and parse it. Any other type, including 0, gets a prebuilt gift list
     * from the callback.
     */
    public void loadGifts(int type) {
        switch (type) {
            case 1:
                IshowRoomManager.getInstance(getContext()).loadExtraGifts( new IshowRoomManager.GiftCallback(){
                    @Override
                    public void onResult(Object object) {
                        parseGiftList((String)object, false);
                    }
                }, getActivity().getIntent().getStringExtra("liverId"));
                break;
            case 2:
                IshowRoomManager.getInstance(getContext()).loadLiverGifts( new IshowRoomManager.GiftCallback(){
                    @Override
                    public void onResult(Object object) {
                        parseGiftList((String)object, false);
                    }
                }, getActivity().getIntent().getStringExtra("liverId"));
                break;
            case 3:
                IshowRoomManager.getInstance(getContext()).loadBagGifts( new IshowRoomManager.GiftCallback(){
                    @Override
                    public void onResult(Object object) {
                        parseGiftList((String)object, true);
                    }
                }, getActivity().getIntent().getStringExtra("liverId"));
                break;
            default:
                IshowRoomManager.getInstance(getContext()).loadDefaultGifts( new IshowRoomManager.GiftCallback(){
                    @Override
                    public void onResult(Object object) {
                        ArrayList<GiftObject> gifts = (ArrayList<GiftObject>)object;

                        pagerAdapter.setGifts(gifts);
                    }
                }, getActivity().getIntent().getStringExtra("liverId"));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Asks the activity to rebind the indicator and restore the saved page now that this page
        // exists.
        EventBus.getInstance().post(new GiftRefreshEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defaults to type 0, the default gift list, when no argument is present.
        pageType = getArguments().getInt("type", 0);

        View view = inflater.inflate(R.layout.ishow_live_gift_page_view,container,false);
        ButterKnife.bind(this,view);

        pagerAdapter = new GiftItemPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        loadGifts(pageType);

        return view;
    }


    public class GiftItemPagerAdapter extends BaseFragmentAdapter {

        private ArrayList<GiftObject> gifts = new ArrayList<>();

        public GiftItemPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Number of pages of 8, rounded up: 17 gifts give 3 pages and 0 gifts give 0.
            return (int) Math.ceil((float)gifts.size() / (float)8);
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<GiftObject> pageGifts = new ArrayList<>();
            int index = position * 8;
            // Takes up to 8 gifts from position*8; for example, page 2 of 17 gifts holds only
            // index 16.
            for(int i = 0; i < 8 && index <= gifts.size() - 1; i++, index++) {
                pageGifts.add(gifts.get(index));
            }
            return GiftItemFragment.newInstance(pageType, pageGifts);
        }

        public void setGifts(ArrayList<GiftObject> gifts) {
            this.gifts = gifts;
            notifyDataSetChanged();
        }

        /**
         * Every item reports as changed so all pages are rebuilt after setGifts.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
