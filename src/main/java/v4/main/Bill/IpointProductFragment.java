package v4.main.Bill;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import ishow.lobby.iShowBannerItemHolder;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.Analytics;
import v4.android.BaseFragment;
import v4.main.Bill.BecomeVIP.ShowPagerAdapter;
import decoration.DensityUtil;

/**
 * Shows the point (icoin) product list built from the JSON passed in through newInstance; rows are
 * added to ll_product in the order banners, other pay, Google Pay.
 */
public class IpointProductFragment extends BaseFragment {
    @BindView(R.id.ipoint_info_viewpager)
    ViewPager ipoint_info_viewpager;
    @BindView(R.id.indicator_default)
    CircleIndicator circleIndicator;
    @BindView(R.id.tv_currency)
    TextView tv_currency;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    String mode = "";
    boolean hasOtherPay = false;

    /**
     * Static, so it is shared by every instance and holds the last visibility hint any of them
     * received.
     */
    public static boolean visible;

    /**
     * The JSON text is stored under "result" and only parsed when the view is created.
     */
    public static IpointProductFragment newInstance(String text) {
        IpointProductFragment iPointFragment = new IpointProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("result", text);
        iPointFragment.setArguments(bundle);
        return iPointFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v4_bill_ipoint, container, false);

        ButterKnife.bind(this, view);

        // With no arguments or no "result", only the empty inflated layout is returned.
        String json_text = null;
        if (getArguments() != null)
            json_text = getArguments().getString("result");

        if (json_text != null) {
            try {
                JSONObject result = new JSONObject(json_text);
                // Currency is read from the top-level object, while every product field comes from
                // the nested "icoin" object; a missing "icoin" throws and skips the rest of the
                // list.
                tv_currency.setText(getString(R.string.ipartapp_string00003871) + result.optString("currency", ""));
                JSONObject jObj = result.getJSONObject("icoin");
                if (jObj.has("banners")) {
                    iShowBannerItemHolder holder = new iShowBannerItemHolder(this, LayoutInflater.from(getContext()).inflate(R.layout.ishow_banner_itemview, null));
                    ArrayList<String> listData = new ArrayList<>();
                    JSONArray banners = jObj.getJSONArray("banners");
                    for (int b = 0; b < banners.length(); b++) {
                        JSONObject banner = banners.optJSONObject(b);
                        // optJSONObject returns null for an element that is not an object, so
                        // toString throws here and the whole try block is abandoned, including the
                        // pay groups and pager.
                        listData.add(banner.toString());
                    }
                    holder.setBanners(listData);
                    ll_product.addView(holder.itemView);
                }


                // Must be set before addPayGroup, because each ProductView copies mode when it is
                // constructed.
                mode = jObj.optString("mode", "");

                if (jObj.has("otherPay")) {
                    addPayGroup(
                            true,
                            false,
                            getString(R.string.ipartapp_string00003875),
                            R.drawable.ic_vip_pay_other,
                            jObj.getJSONArray("otherPay"),
                            result.optString("currency", "")
                    );
                    addDivider();
                    // Set after the other-pay group so the Google Pay group only gets its own
                    // header when a group already sits above it.
                    hasOtherPay = true;
                }

                if (jObj.has("googlePay")) {
                    addPayGroup(
                            hasOtherPay,
                            true,
                            getString(R.string.ipartapp_string00003876),
                            R.drawable.ic_vip_pay_google,
                            jObj.getJSONArray("googlePay"),
                            result.optString("currency", "")
                    );
                    addDivider();
                }

                // The "show" array is required; if it is missing, the exception is logged after
                // the product rows have already been added, leaving the pager empty.
                ShowPagerAdapter adapter = new ShowPagerAdapter(getChildFragmentManager(), jObj.getJSONArray("show"));
                ipoint_info_viewpager.setAdapter(adapter);
                circleIndicator.setViewPager(ipoint_info_viewpager);

            } catch (Exception e) {
                // Any parse failure is logged together with the raw JSON, and the partly filled
                // view is still returned.
                logError(json_text, e);
            }
        }

        return view;
    }

    /**
     * With addTagView false, the group shows no title row; ProductView falls back to Google Pay
     * only when isGooglePay is true.
     */
    private void addPayGroup(boolean addTagView, boolean isGooglePay, String title, int drawableId, JSONArray data, String currency) {
        if (addTagView) {
            View tagView = LayoutInflater.from(getContext()).inflate(R.layout.v4_bill_product_pay_type, null);
            ((TextView) tagView.findViewById(R.id.tv_title)).setText(title);
            ((ImageView) tagView.findViewById(R.id.iv_icon)).setImageResource(drawableId);
            ll_product.addView(tagView);
        }
        try {
            for (int i = 0; i < data.length(); i++) {
                // A failure on one entry stops the loop, so the entries after it are never shown
                // while the earlier ones stay.
                ProductView itemView = new ProductView(getActivity(), mode, isGooglePay, data.getJSONObject(i), currency);
                // Only this fragment adds the point icon to the title; the VIP list leaves it off.
                itemView.addTitleIcon();

                ll_product.addView(itemView.getItemView());
            }
        } catch (Exception e) {
            logError(data.toString(), e);
        }
    }

    private void addDivider() {
        View divider = new View(getActivity());

        divider.setBackgroundColor(Color.parseColor("#f7f7f7"));
        // A full-width gap 16 dp high, converted to pixels so it matches across screen densities.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(16));
        divider.setLayoutParams(params);

        ll_product.addView(divider);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void release() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // 只有在這個分頁呈現在使用者眼前，要記錄event
            Analytics.getInstance(getContext()).logEvent("Browse Point Purchase Item");
            visible = true;
        } else {
            visible = false;
        }
    }
}
