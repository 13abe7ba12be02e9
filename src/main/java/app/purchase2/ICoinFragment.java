package app.purchase2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.privofen.android.activity.purchase.icoin.entity.ICoinTypeEntity;
import com.privofen.android.util.StringUtils;

import app.base.MessageFragment;
import app.binding.PurchaseICoinTypeBinding;

public class ICoinFragment extends MessageFragment {
    /**
     * Argument key whose value is the coin type serialized as JSON and read back with Gson.
     */
    public static String ICOIN_TYPE_KEY = "STRING_JSON_PURCHASE_I_COIN_TYPE_ENTITY";

    private PurchaseICoinTypeBinding binding;
    private ICoinTypeEntity coinType;

    private void bindViews() {
        bindIcon();
        bindPrice();
        bindTitle();
    }

    private void bindIcon() {
        binding.fragmentPurchaseICoinTypeIconImageView.setImageResource(coinType.getIconResourcesId());
    }

    private void bindTitle() {
        binding.fragmentPurchaseVipTypeSubtitleTextView.setText(coinType.getSubtitle());
    }

    private void bindPrice() {
        binding.fragmentPurchaseVipTypeTitleTextView.setText(coinType.getTitle());
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        // Missing arguments or an empty JSON string leave coinType null. The bind methods need it
        // set before the view is created.
        if (arguments == null) return;
        String jsonString = arguments.getString(ICOIN_TYPE_KEY);
        if (StringUtils.isEmpty(jsonString)) return;
        coinType = new Gson().fromJson(jsonString, ICoinTypeEntity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and bind only when no root view is held yet. Otherwise the stored root is
        // returned unchanged and nothing is rebound.
        if (getRootView() == null) {
            binding = PurchaseICoinTypeBinding.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            bindViews();
        }
        return getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding reference once the view hierarchy is destroyed.
        binding = null;
    }
}
