package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Binding for R.layout.activity_live_end_star_rank with fifteen required child views; bind returns
 * either all of them or none.
 */
public final class ActivityLiveEndStarRankBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout activityLiveEndStarRankBottomRelativeLayout;

    @NonNull
    public final EditText activityLiveEndStarRankChatEditText;

    @NonNull
    public final ImageView activityLiveEndStarRankChatImageView;

    @NonNull
    public final LinearLayout activityLiveEndStarRankChatLinearLayout;

    @NonNull
    public final ImageView activityLiveEndStarRankCloseImageView;

    @NonNull
    public final LinearLayout activityLiveEndStarRankContentView;

    @NonNull
    public final CustomRecyclerView activityLiveEndStarRankCustomRecyclerView;

    @NonNull
    public final ImageView activityLiveEndStarRankLikeImageView;

    @NonNull
    public final LinearLayout activityLiveEndStarRankSendAllBottomLinearLayout;

    @NonNull
    public final TextView activityLiveEndStarRankSendAllTextView;

    @NonNull
    public final ImageView activityLiveEndStarRankSendChatImageView;

    @NonNull
    public final TextView activityLiveEndStarRankSendSelectTextView;

    @NonNull
    public final TextView activityLiveEndStarRankTitleTextView;

    @NonNull
    public final TextView activityLiveEndStarRankTodayNotPromptTextView;

    @NonNull
    public final FrescoImageView activityLiveEndStarRankTopBackgroundFrescoImageView;

    private ActivityLiveEndStarRankBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout activityLiveEndStarRankBottomRelativeLayout, @NonNull EditText activityLiveEndStarRankChatEditText, @NonNull ImageView activityLiveEndStarRankChatImageView, @NonNull LinearLayout activityLiveEndStarRankChatLinearLayout, @NonNull ImageView activityLiveEndStarRankCloseImageView, @NonNull LinearLayout activityLiveEndStarRankContentView, @NonNull CustomRecyclerView activityLiveEndStarRankCustomRecyclerView, @NonNull ImageView activityLiveEndStarRankLikeImageView, @NonNull LinearLayout activityLiveEndStarRankSendAllBottomLinearLayout, @NonNull TextView activityLiveEndStarRankSendAllTextView, @NonNull ImageView activityLiveEndStarRankSendChatImageView, @NonNull TextView activityLiveEndStarRankSendSelectTextView, @NonNull TextView activityLiveEndStarRankTitleTextView, @NonNull TextView activityLiveEndStarRankTodayNotPromptTextView, @NonNull FrescoImageView activityLiveEndStarRankTopBackgroundFrescoImageView) {
        this.rootView = rootView;
        this.activityLiveEndStarRankBottomRelativeLayout = activityLiveEndStarRankBottomRelativeLayout;
        this.activityLiveEndStarRankChatEditText = activityLiveEndStarRankChatEditText;
        this.activityLiveEndStarRankChatImageView = activityLiveEndStarRankChatImageView;
        this.activityLiveEndStarRankChatLinearLayout = activityLiveEndStarRankChatLinearLayout;
        this.activityLiveEndStarRankCloseImageView = activityLiveEndStarRankCloseImageView;
        this.activityLiveEndStarRankContentView = activityLiveEndStarRankContentView;
        this.activityLiveEndStarRankCustomRecyclerView = activityLiveEndStarRankCustomRecyclerView;
        this.activityLiveEndStarRankLikeImageView = activityLiveEndStarRankLikeImageView;
        this.activityLiveEndStarRankSendAllBottomLinearLayout = activityLiveEndStarRankSendAllBottomLinearLayout;
        this.activityLiveEndStarRankSendAllTextView = activityLiveEndStarRankSendAllTextView;
        this.activityLiveEndStarRankSendChatImageView = activityLiveEndStarRankSendChatImageView;
        this.activityLiveEndStarRankSendSelectTextView = activityLiveEndStarRankSendSelectTextView;
        this.activityLiveEndStarRankTitleTextView = activityLiveEndStarRankTitleTextView;
        this.activityLiveEndStarRankTodayNotPromptTextView = activityLiveEndStarRankTodayNotPromptTextView;
        this.activityLiveEndStarRankTopBackgroundFrescoImageView = activityLiveEndStarRankTopBackgroundFrescoImageView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLiveEndStarRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params from the XML are not applied
        // against any container.
        return ActivityLiveEndStarRankBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveEndStarRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false; attaching, if asked for, happens on the next
        // lines so the returned view is the layout root.
        View root = inflater.inflate(R.layout.activity_live_end_star_rank, parent, false);
        // Requires a non-null parent when attachToParent is true, despite the Nullable annotation,
        // since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityLiveEndStarRankBinding.bind(root);
    }

    @NonNull
    public static ActivityLiveEndStarRankBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds the id that was not found.
        int id;
        // Each lookup sets id before searching, so on a break id names exactly the child that was
        // missing, not a later one.
        missingId: {
            // Lookup order matches the field order; if several children are missing, only the
            // first in this order is reported.
            id = R.id.activityLiveEndStarRank_bottomRelativeLayout;
            RelativeLayout activityLiveEndStarRankBottomRelativeLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankBottomRelativeLayout == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_chatEditText;
            EditText activityLiveEndStarRankChatEditText = (EditText)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankChatEditText == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_chatImageView;
            ImageView activityLiveEndStarRankChatImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankChatImageView == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_chatLinearLayout;
            LinearLayout activityLiveEndStarRankChatLinearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankChatLinearLayout == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_closeImageView;
            ImageView activityLiveEndStarRankCloseImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankCloseImageView == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_contentView;
            LinearLayout activityLiveEndStarRankContentView = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankContentView == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_customRecyclerView;
            CustomRecyclerView activityLiveEndStarRankCustomRecyclerView = (CustomRecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankCustomRecyclerView == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_likeImageView;
            ImageView activityLiveEndStarRankLikeImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankLikeImageView == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_sendAllBottomLinearLayout;
            LinearLayout activityLiveEndStarRankSendAllBottomLinearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankSendAllBottomLinearLayout == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_sendAllTextView;
            TextView activityLiveEndStarRankSendAllTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankSendAllTextView == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_sendChatImageView;
            ImageView activityLiveEndStarRankSendChatImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankSendChatImageView == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_sendSelectTextView;
            TextView activityLiveEndStarRankSendSelectTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankSendSelectTextView == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_titleTextView;
            TextView activityLiveEndStarRankTitleTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankTitleTextView == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_todayNotPromptTextView;
            TextView activityLiveEndStarRankTodayNotPromptTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankTodayNotPromptTextView == null) {
                break missingId;
            }
            id = R.id.activityLiveEndStarRank_topBackgroundFrescoImageView;
            FrescoImageView activityLiveEndStarRankTopBackgroundFrescoImageView = (FrescoImageView)ViewBindings.findChildViewById(rootView, id);
            if (activityLiveEndStarRankTopBackgroundFrescoImageView == null) {
                break missingId;
            }
            // Casts the root to FrameLayout; a layout whose root changes type fails here with
            // ClassCastException, not the missing-view exception.
            return new ActivityLiveEndStarRankBinding((FrameLayout)rootView, activityLiveEndStarRankBottomRelativeLayout, activityLiveEndStarRankChatEditText, activityLiveEndStarRankChatImageView, activityLiveEndStarRankChatLinearLayout, activityLiveEndStarRankCloseImageView, activityLiveEndStarRankContentView, activityLiveEndStarRankCustomRecyclerView, activityLiveEndStarRankLikeImageView, activityLiveEndStarRankSendAllBottomLinearLayout, activityLiveEndStarRankSendAllTextView, activityLiveEndStarRankSendChatImageView, activityLiveEndStarRankSendSelectTextView, activityLiveEndStarRankTitleTextView, activityLiveEndStarRankTodayNotPromptTextView, activityLiveEndStarRankTopBackgroundFrescoImageView);
        }
        // Every missing required child ends here as a NullPointerException naming its resource,
        // for example a layout without the close image reports that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
