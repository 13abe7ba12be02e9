package v4.main.Bill;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import ishow.lobby.iShowBannerItemHolder;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.main.Bill.BecomeVIP.ShowPagerAdapter;
import decoration.DensityUtil;

/**
 * VIP version of the product list: unlike the point list it reads everything from the top-level
 * JSON, takes currency from its own argument and adds no title icon.
 */
public class VipProductFragment extends Fragment {
    @BindView(R.id.vip_info_viewpager)
    ViewPager vip_info_viewpager;
    @BindView(R.id.vip_indicator_default)
    CircleIndicator vip_indicator_default;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.tv_currency)
    TextView tv_currency;
    String mode = "";
    boolean hasOtherPay = false;

    /**
     * Currency is passed separately because this JSON has no currency field.
     */
    public static VipProductFragment newInstance(String currency, String text) {
        VipProductFragment vipFragment = new VipProductFragment();
        Bundle bundle = new Bundle();

        bundle.putString("currency", currency);
        bundle.putString("result", text);
        vipFragment.setArguments(bundle);

        return vipFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v4_bill_vip_itemview, container, false);
        ButterKnife.bind(this, view);

        String json_text = null;
        if (getArguments() != null)
            json_text = getArguments().getString("result");

        // Unlike the null check above, this line throws if there are no arguments, and prints
        // "null" when currency is absent.
        tv_currency.setText(getString(R.string.ipartapp_string00003871) + getArguments().getString("currency"));

        if (json_text != null) {
            try {
                JSONObject result = new JSONObject(json_text);

                if (result.has("banners")) {
                    iShowBannerItemHolder holder = new iShowBannerItemHolder(this, LayoutInflater.from(getContext()).inflate(R.layout.ishow_banner_itemview, null));

                    ArrayList<String> listData = new ArrayList<>();
                    JSONArray banners = result.getJSONArray("banners");
                    for (int b = 0; b < banners.length(); b++) {
                        JSONObject banner = banners.optJSONObject(b);
                        listData.add(banner.toString());
                    }
                    holder.setBanners(listData);

                    ll_product.addView(holder.itemView);
                }

                // Must run before the pay groups, since each ProductView copies mode when it is
                // built.
                mode = result.optString("mode", "");

                if (result.has("otherPay")) {
                    addPayGroup(true,
                            false,
                            getString(R.string.ipartapp_string00003875),
                            R.drawable.ic_vip_pay_other,
                            result.getJSONArray("otherPay"));
                    addDivider();
                    // Lets the Google Pay group show its header only when another group sits above
                    // it.
                    hasOtherPay = true;
                }

                if (result.has("googlePay")) {
                    addPayGroup(hasOtherPay,
                            true,
                            getString(R.string.ipartapp_string00003876),
                            R.drawable.ic_vip_pay_google,
                            result.getJSONArray("googlePay"));
                    addDivider();
                }

                // The "show" array is required; if it is missing, the rows are already added and
                // the error is only printed.
                ShowPagerAdapter adapter = new ShowPagerAdapter(getChildFragmentManager(), result.getJSONArray("show"));
                vip_info_viewpager.setAdapter(adapter);
                vip_indicator_default.setViewPager(vip_info_viewpager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return view;
    }

    private void addPayGroup(boolean addTagView, boolean isGooglePay, String title, int drawableId, JSONArray data) {
        if (addTagView) {
            View tagView = LayoutInflater.from(getContext()).inflate(R.layout.v4_bill_product_pay_type, null);
            ((TextView) tagView.findViewById(R.id.tv_title)).setText(title);
            ((ImageView) tagView.findViewById(R.id.iv_icon)).setImageResource(drawableId);
            ll_product.addView(tagView);
        }
        try {
            for (int i = 0; i < data.length(); i++) {
                // Currency is read from the arguments again for every product row.
                ProductView itemView = new ProductView(getActivity(), mode, isGooglePay, data.getJSONObject(i), getArguments().getString("currency"));
                ll_product.addView(itemView.getItemView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addDivider() {
        View divider = new View(getActivity());

        divider.setBackgroundColor(Color.parseColor("#f7f7f7"));
        // A full-width gap 16 dp high, converted to pixels for the current density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(16));
        divider.setLayoutParams(params);

        ll_product.addView(divider);
    }
}
