package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for R.layout.activity_new_live_room, including a nested CircleProgressViewBinding for
 * the included loading view.
 */
public final class ActivityNewLiveRoomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SVGAImageView activityNewLiveRoomActionSVGAImageView;

    @NonNull
    public final FrameLayout activityNewLiveRoomAlphaPlayerBottomLayout;

    @NonNull
    public final FrameLayout activityNewLiveRoomAlphaPlayerTopLayout;

    @NonNull
    public final TextureView activityNewLiveRoomAnchorTextureView;

    @NonNull
    public final FrameLayout activityNewLiveRoomAudienceVideoViewContainer;

    @NonNull
    public final SVGAImageView activityNewLiveRoomBottomSVGAImageView;

    @NonNull
    public final FrescoImageView activityNewLiveRoomCoverFrescoImageView;

    @NonNull
    public final SVGAImageView activityNewLiveRoomEdgeSVGAImageView;

    @NonNull
    public final FrameLayout activityNewLiveRoomFragmentContainer;

    @NonNull
    public final SVGAImageView activityNewLiveRoomLiveRoomComeInSVGAImageView;

    @NonNull
    public final FrameLayout activityNewLiveRoomLoadingContainer;

    @NonNull
    public final FrescoImageView activityNewLiveRoomLoadingFrescoImageView;

    @NonNull
    public final CircleProgressViewBinding activityNewLiveRoomLoadingInclude;

    @NonNull
    public final SVGAImageView activityNewLiveRoomTopSVGAImageView;

    private ActivityNewLiveRoomBinding(@NonNull FrameLayout rootView, @NonNull SVGAImageView activityNewLiveRoomActionSVGAImageView, @NonNull FrameLayout activityNewLiveRoomAlphaPlayerBottomLayout, @NonNull FrameLayout activityNewLiveRoomAlphaPlayerTopLayout, @NonNull TextureView activityNewLiveRoomAnchorTextureView, @NonNull FrameLayout activityNewLiveRoomAudienceVideoViewContainer, @NonNull SVGAImageView activityNewLiveRoomBottomSVGAImageView, @NonNull FrescoImageView activityNewLiveRoomCoverFrescoImageView, @NonNull SVGAImageView activityNewLiveRoomEdgeSVGAImageView, @NonNull FrameLayout activityNewLiveRoomFragmentContainer, @NonNull SVGAImageView activityNewLiveRoomLiveRoomComeInSVGAImageView, @NonNull FrameLayout activityNewLiveRoomLoadingContainer, @NonNull FrescoImageView activityNewLiveRoomLoadingFrescoImageView, @NonNull CircleProgressViewBinding activityNewLiveRoomLoadingInclude, @NonNull SVGAImageView activityNewLiveRoomTopSVGAImageView) {
        this.rootView = rootView;
        this.activityNewLiveRoomActionSVGAImageView = activityNewLiveRoomActionSVGAImageView;
        this.activityNewLiveRoomAlphaPlayerBottomLayout = activityNewLiveRoomAlphaPlayerBottomLayout;
        this.activityNewLiveRoomAlphaPlayerTopLayout = activityNewLiveRoomAlphaPlayerTopLayout;
        this.activityNewLiveRoomAnchorTextureView = activityNewLiveRoomAnchorTextureView;
        this.activityNewLiveRoomAudienceVideoViewContainer = activityNewLiveRoomAudienceVideoViewContainer;
        this.activityNewLiveRoomBottomSVGAImageView = activityNewLiveRoomBottomSVGAImageView;
        this.activityNewLiveRoomCoverFrescoImageView = activityNewLiveRoomCoverFrescoImageView;
        this.activityNewLiveRoomEdgeSVGAImageView = activityNewLiveRoomEdgeSVGAImageView;
        this.activityNewLiveRoomFragmentContainer = activityNewLiveRoomFragmentContainer;
        this.activityNewLiveRoomLiveRoomComeInSVGAImageView = activityNewLiveRoomLiveRoomComeInSVGAImageView;
        this.activityNewLiveRoomLoadingContainer = activityNewLiveRoomLoadingContainer;
        this.activityNewLiveRoomLoadingFrescoImageView = activityNewLiveRoomLoadingFrescoImageView;
        this.activityNewLiveRoomLoadingInclude = activityNewLiveRoomLoadingInclude;
        this.activityNewLiveRoomTopSVGAImageView = activityNewLiveRoomTopSVGAImageView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityNewLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return ActivityNewLiveRoomBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewLiveRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root itself.
        View root = inflater.inflate(R.layout.activity_new_live_room, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityNewLiveRoomBinding.bind(root);
    }

    @NonNull
    public static ActivityNewLiveRoomBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds the id that was not found.
        int id;
        // A break leaves id set to the first child not found, which the throw below reports.
        missingId: {
            id = R.id.activityNewLiveRoom_actionSVGAImageView;
            SVGAImageView activityNewLiveRoomActionSVGAImageView = (SVGAImageView)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomActionSVGAImageView == null) {
                break missingId;
            }
            id = R.id.activityNewLiveRoom_alphaPlayerBottomLayout;
            FrameLayout activityNewLiveRoomAlphaPlayerBottomLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomAlphaPlayerBottomLayout == null) {
                break missingId;
            }
            id = R.id.activityNewLiveRoom_alphaPlayerTopLayout;
            FrameLayout activityNewLiveRoomAlphaPlayerTopLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomAlphaPlayerTopLayout == null) {
                break missingId;
            }
            id = R.id.activityNewLiveRoom_anchorTextureView;
            TextureView activityNewLiveRoomAnchorTextureView = (TextureView)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomAnchorTextureView == null) {
                break missingId;
            }
            id = R.id.activityNewLiveRoom_audienceVideoViewContainer;
            FrameLayout activityNewLiveRoomAudienceVideoViewContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomAudienceVideoViewContainer == null) {
                break missingId;
            }
            id = R.id.activityNewLiveRoom_bottomSVGAImageView;
            SVGAImageView activityNewLiveRoomBottomSVGAImageView = (SVGAImageView)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomBottomSVGAImageView == null) {
                break missingId;
            }
            id = R.id.activityNewLiveRoom_coverFrescoImageView;
            FrescoImageView activityNewLiveRoomCoverFrescoImageView = (FrescoImageView)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomCoverFrescoImageView == null) {
                break missingId;
            }
            id = R.id.activityNewLiveRoom_edgeSVGAImageView;
            SVGAImageView activityNewLiveRoomEdgeSVGAImageView = (SVGAImageView)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomEdgeSVGAImageView == null) {
                break missingId;
            }
            id = R.id.activityNewLiveRoom_fragmentContainer;
            FrameLayout activityNewLiveRoomFragmentContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomFragmentContainer == null) {
                break missingId;
            }
            id = R.id.activityNewLiveRoom_liveRoomComeInSVGAImageView;
            SVGAImageView activityNewLiveRoomLiveRoomComeInSVGAImageView = (SVGAImageView)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomLiveRoomComeInSVGAImageView == null) {
                break missingId;
            }
            id = R.id.activityNewLiveRoom_loadingContainer;
            FrameLayout activityNewLiveRoomLoadingContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomLoadingContainer == null) {
                break missingId;
            }
            id = R.id.activityNewLiveRoom_loadingFrescoImageView;
            FrescoImageView activityNewLiveRoomLoadingFrescoImageView = (FrescoImageView)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomLoadingFrescoImageView == null) {
                break missingId;
            }
            id = R.id.activityNewLiveRoom_loadingInclude;
            // Found as a plain View, because the included layout is bound as a whole in the next
            // step rather than cast.
            View activityNewLiveRoomLoadingInclude = ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomLoadingInclude == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own children and throws its own
            // exception if one of them is missing, before the remaining lookups here run.
            CircleProgressViewBinding activityNewLiveRoomLoadingInclude_ = CircleProgressViewBinding.bind(activityNewLiveRoomLoadingInclude);
            // This lookup comes after the nested bind, so a fault inside the included layout is
            // reported ahead of a missing top view.
            id = R.id.activityNewLiveRoom_topSVGAImageView;
            SVGAImageView activityNewLiveRoomTopSVGAImageView = (SVGAImageView)ViewBindings.findChildViewById(rootView, id);
            if (activityNewLiveRoomTopSVGAImageView == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ActivityNewLiveRoomBinding((FrameLayout)rootView, activityNewLiveRoomActionSVGAImageView, activityNewLiveRoomAlphaPlayerBottomLayout, activityNewLiveRoomAlphaPlayerTopLayout, activityNewLiveRoomAnchorTextureView, activityNewLiveRoomAudienceVideoViewContainer, activityNewLiveRoomBottomSVGAImageView, activityNewLiveRoomCoverFrescoImageView, activityNewLiveRoomEdgeSVGAImageView, activityNewLiveRoomFragmentContainer, activityNewLiveRoomLiveRoomComeInSVGAImageView, activityNewLiveRoomLoadingContainer, activityNewLiveRoomLoadingFrescoImageView, activityNewLiveRoomLoadingInclude_, activityNewLiveRoomTopSVGAImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
