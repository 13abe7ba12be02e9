package banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.privofen.android.activity.other.entity.WebViewDataEntity;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.purchase.entity.PurchaseBannerItemEntity;

import app.binding.FragmentPurchaseBannerBinding;
import app.navigation.ActivityNavigator;

/**
 * One page of the purchase screens' banner pager: the banner image, its caption, and a tap that
 * opens the banner's destination page.
 */
public class PurchaseBannerFragment extends Fragment {

    /** Argument key: the PurchaseBannerItemEntity as JSON (the VIP page names it ARG_BANNER_ENTITY). */
    public static final String ARG_BANNER_ITEM = "STRING_JSON_PURCHASE_BANNER_ITEM_ENTITY";
    public static final String ARG_BANNER_ENTITY = ARG_BANNER_ITEM;

    private FragmentPurchaseBannerBinding binding;
    private PurchaseBannerItemEntity bannerItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) return;
        String json = arguments.getString(ARG_BANNER_ITEM);
        if (StringUtils.isEmpty(json)) return;
        bannerItem = new Gson().fromJson(json, PurchaseBannerItemEntity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPurchaseBannerBinding.inflate(inflater, container, false);
        if (bannerItem != null) {
            if (bannerItem.getImageHeight() > 0) {
                binding.fragmentPurchaseBannerFrescoImageView.getLayoutParams().height = bannerItem.getImageHeight();
            }
            binding.fragmentPurchaseBannerFrescoImageView.setUriString(bannerItem.getImg());
            binding.fragmentPurchaseBannerDescriptionTextView.setText(bannerItem.getDescription());
            binding.rootLayout.setOnClickListener(v -> openDestination());
        }
        return binding.getRoot();
    }

    private void openDestination() {
        if (getContext() == null || StringUtils.isEmpty(bannerItem.getWebUrl())) return;
        WebViewDataEntity webViewDataEntity = new WebViewDataEntity();
        webViewDataEntity.setTitle(bannerItem.getDescription());
        webViewDataEntity.setWebUrl(bannerItem.getWebUrl());
        ActivityNavigator.openWebView(getContext(), webViewDataEntity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
