package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * View binding for the fans card gift layout; every field except the root is a required child and
 * bind() fails fast if any is absent.
 */
public final class LiveGiftBuyFansCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView buyFansCardTextView;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final CustomRecyclerView customRecyclerView;

    @NonNull
    public final TextView fansCountTextView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView nicknameTextView;

    @NonNull
    public final FrescoImageView photoFrescoImageView;

    @NonNull
    public final ImageView promptImageView;

    private LiveGiftBuyFansCardBinding(@NonNull FrameLayout rootView, @NonNull TextView buyFansCardTextView, @NonNull LinearLayout contentView, @NonNull CustomRecyclerView customRecyclerView, @NonNull TextView fansCountTextView, @NonNull FrameLayout container, @NonNull TextView nicknameTextView, @NonNull FrescoImageView photoFrescoImageView, @NonNull ImageView promptImageView) {
        this.rootView = rootView;
        this.buyFansCardTextView = buyFansCardTextView;
        this.contentView = contentView;
        this.customRecyclerView = customRecyclerView;
        this.fansCountTextView = fansCountTextView;
        this.container = container;
        this.nicknameTextView = nicknameTextView;
        this.photoFrescoImageView = photoFrescoImageView;
        this.promptImageView = promptImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveGiftBuyFansCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveGiftBuyFansCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so the binding, not the inflater, decides when
        // to add the view; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_live_gift_buy_fans_card, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveGiftBuyFansCardBinding bind(@NonNull View rootView) {
        // Holds the last looked-up ID so the error after the labelled block can name the view that
        // was missing.
        int id;
        // Each failed lookup breaks out of this block to the shared error path; reaching the
        // return means every required view was found.
        missingId: {
            id = R.id.activityLiveGiftBuyFansCard_buyFansCardTextView;
            TextView buyFansCardTextView = ViewBindings.findChildViewById(rootView, id);
            if (buyFansCardTextView == null) {
                break missingId;
            }

            id = R.id.activityLiveGiftBuyFansCard_contentView;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.activityLiveGiftBuyFansCard_customRecyclerView;
            CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (customRecyclerView == null) {
                break missingId;
            }

            id = R.id.activityLiveGiftBuyFansCard_fansCountTextView;
            TextView fansCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (fansCountTextView == null) {
                break missingId;
            }

            // The container field is the root itself, so the root view must be a FrameLayout or
            // this cast throws ClassCastException.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.activityLiveGiftBuyFansCard_nicknameTextView;
            TextView nicknameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nicknameTextView == null) {
                break missingId;
            }

            id = R.id.activityLiveGiftBuyFansCard_photoFrescoImageView;
            FrescoImageView photoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
            if (photoFrescoImageView == null) {
                break missingId;
            }

            id = R.id.activityLiveGiftBuyFansCard_promptImageView;
            ImageView promptImageView = ViewBindings.findChildViewById(rootView, id);
            if (promptImageView == null) {
                break missingId;
            }

            return new LiveGiftBuyFansCardBinding((FrameLayout) rootView, buyFansCardTextView,
                    contentView, customRecyclerView, fansCountTextView, container, nicknameTextView,
                    photoFrescoImageView, promptImageView);
        }
        // Turns the numeric ID into its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
