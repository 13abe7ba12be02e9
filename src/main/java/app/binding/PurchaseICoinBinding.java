package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.PageStateProgressView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.ui.viewpager.CustomViewPager;

/**
 * Typed handles to the views of the activity_purchase_i_coin layout. All fields are filled by
 * bind(), which throws instead of leaving any of them null.
 */
public final class PurchaseICoinBinding implements ViewBinding {
    @NonNull
    public final CustomViewPager bannerCustomViewPager;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final CustomRecyclerView customRecyclerView;
    @NonNull
    public final TextView detailTextView;
    @NonNull
    public final CustomViewPager iCoinTypeCustomViewPager;
    /**
     * rootLayout and rootContainer receive the same FrameLayout in bind(). getRoot() returns the
     * private one, while callers may also use rootContainer directly.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final PageStateProgressView pageStateProgressView;

    /**
     * Parameters must be given in bind()'s order. Two CustomViewPager and two LinearLayout
     * parameters are interchangeable to the compiler, so a swap would silently cross-wire fields.
     */
    private PurchaseICoinBinding(@NonNull FrameLayout frameLayout, @NonNull CustomViewPager customViewPager, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull CustomRecyclerView customRecyclerView, @NonNull TextView textView, @NonNull CustomViewPager customViewPager2, @NonNull FrameLayout frameLayout2, @NonNull PageStateProgressView pageStateProgressView) {
        this.rootLayout = frameLayout;
        this.bannerCustomViewPager = customViewPager;
        this.contentContainer = linearLayout;
        this.contentView = linearLayout2;
        this.customRecyclerView = customRecyclerView;
        this.detailTextView = textView;
        this.iCoinTypeCustomViewPager = customViewPager2;
        this.rootContainer = frameLayout2;
        this.pageStateProgressView = pageStateProgressView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static PurchaseICoinBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PurchaseICoinBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_purchase_i_coin, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be a FrameLayout that contains every listed id. The first missing id aborts the
     * chain, and i then names it in the exception.
     */
    @NonNull
    public static PurchaseICoinBinding bind(@NonNull View view) {
        int i = R.id.activityPurchaseICoin_bannerCustomViewPager;
        CustomViewPager customViewPager = (CustomViewPager) ViewBindings.findChildViewById(view, R.id.activityPurchaseICoin_bannerCustomViewPager);
        if (customViewPager != null) {
            i = R.id.activityPurchaseICoin_contentContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.activityPurchaseICoin_contentContainer);
            if (linearLayout != null) {
                i = R.id.activityPurchaseICoin_contentView;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.activityPurchaseICoin_contentView);
                if (linearLayout2 != null) {
                    i = R.id.activityPurchaseICoin_customRecyclerView;
                    CustomRecyclerView customRecyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(view, R.id.activityPurchaseICoin_customRecyclerView);
                    if (customRecyclerView != null) {
                        i = R.id.activityPurchaseICoin_detailTextView;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.activityPurchaseICoin_detailTextView);
                        if (textView != null) {
                            i = R.id.activityPurchaseICoin_iCoinTypeCustomViewPager;
                            CustomViewPager customViewPager2 = (CustomViewPager) ViewBindings.findChildViewById(view, R.id.activityPurchaseICoin_iCoinTypeCustomViewPager);
                            if (customViewPager2 != null) {
                                // The cast of the root happens after the six child lookups and
                                // before the progress-view lookup. A root of another type fails
                                // with a ClassCastException, not the missing-view message.
                                FrameLayout frameLayout = (FrameLayout) view;
                                i = R.id.activityPurchaseICoin_pageStateProgressView;
                                PageStateProgressView pageStateProgressView = (PageStateProgressView) ViewBindings.findChildViewById(view, R.id.activityPurchaseICoin_pageStateProgressView);
                                if (pageStateProgressView != null) {
                                    // frameLayout fills both the rootLayout and rootContainer
                                    // parameters.
                                    return new PurchaseICoinBinding(frameLayout, customViewPager, linearLayout, linearLayout2, customRecyclerView, textView, customViewPager2, frameLayout, pageStateProgressView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id whose lookup returned null. It is turned into a resource name only for
        // the message below.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
