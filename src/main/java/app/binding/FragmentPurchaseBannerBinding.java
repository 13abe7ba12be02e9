package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;

/**
 * Binding for R.layout.fragment_purchase_banner; getRoot and rootLayout both return the same
 * LinearLayout.
 */
public final class FragmentPurchaseBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView fragmentPurchaseBannerDescriptionTextView;

    @NonNull
    public final FrescoImageView fragmentPurchaseBannerFrescoImageView;

    @NonNull
    public final LinearLayout rootLayout;

    private FragmentPurchaseBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView fragmentPurchaseBannerDescriptionTextView, @NonNull FrescoImageView fragmentPurchaseBannerFrescoImageView, @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.fragmentPurchaseBannerDescriptionTextView = fragmentPurchaseBannerDescriptionTextView;
        this.fragmentPurchaseBannerFrescoImageView = fragmentPurchaseBannerFrescoImageView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentPurchaseBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root and not the parent.
        View root = inflater.inflate(R.layout.fragment_purchase_banner, parent, false);
        // A true attachToParent with a null parent throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentPurchaseBannerBinding.bind(root);
    }

    @NonNull
    public static FragmentPurchaseBannerBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds the id that was not found.
        int id;
        // A break out of this block leaves id naming the first missing child for the message
        // below.
        missingId: {
            id = R.id.fragmentPurchaseBanner_descriptionTextView;
            TextView fragmentPurchaseBannerDescriptionTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (fragmentPurchaseBannerDescriptionTextView == null) {
                break missingId;
            }
            id = R.id.fragmentPurchaseBanner_frescoImageView;
            FrescoImageView fragmentPurchaseBannerFrescoImageView = (FrescoImageView)ViewBindings.findChildViewById(rootView, id);
            if (fragmentPurchaseBannerFrescoImageView == null) {
                break missingId;
            }
            // The root is passed twice, once as rootView and once as rootLayout, so a root that is
            // not a LinearLayout fails with ClassCastException.
            LinearLayout linearLayout = (LinearLayout)rootView;
            return new FragmentPurchaseBannerBinding(linearLayout, fragmentPurchaseBannerDescriptionTextView, fragmentPurchaseBannerFrescoImageView, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
