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
import com.privofen.android.ui.PageIndicatorView;
import com.privofen.android.ui.viewpager.CustomViewPager;

/**
 * Typed handles to the views of the adapter_nearby_card layout. Unlike the other bindings, this
 * one has no single-argument inflate, so a parent group and an attach flag must always be
 * supplied.
 */
public final class AldeTorBinding implements ViewBinding {
    @NonNull
    public final TextView ageTextView;
    @NonNull
    public final ImageView dislikeImageView;
    @NonNull
    public final LinearLayout leftAndRightClickLinearLayout;
    /**
     * Declared as a plain View because bind() does not cast it. Any widget class with this id is
     * accepted, and the same holds for rightClickView.
     */
    @NonNull
    public final View leftClickView;
    @NonNull
    public final ImageView likeImageView;
    @NonNull
    public final TextView nicknameTextView;
    @NonNull
    public final FrescoImageView photoFrescoImageView;
    @NonNull
    public final PageIndicatorView photoPageIndicatorView;
    @NonNull
    public final CustomViewPager photoViewPager;
    @NonNull
    public final LinearLayout promptLinearLayout;
    @NonNull
    public final View rightClickView;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView tagTextView;
    @NonNull
    public final CustomViewPager userInfoCustomViewPager;

    /**
     * The two plain View parameters, the two ImageView parameters and the two CustomViewPager
     * parameters can each be swapped without a compile error. Keep the order identical to the call
     * in bind().
     */
    private AldeTorBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull View view, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull FrescoImageView frescoImageView, @NonNull PageIndicatorView pageIndicatorView, @NonNull CustomViewPager customViewPager, @NonNull LinearLayout linearLayout2, @NonNull View view2, @NonNull TextView textView3, @NonNull CustomViewPager customViewPager2) {
        this.rootLayout = frameLayout;
        this.ageTextView = textView;
        this.dislikeImageView = imageView;
        this.leftAndRightClickLinearLayout = linearLayout;
        this.leftClickView = view;
        this.likeImageView = imageView2;
        this.nicknameTextView = textView2;
        this.photoFrescoImageView = frescoImageView;
        this.photoPageIndicatorView = pageIndicatorView;
        this.photoViewPager = customViewPager;
        this.promptLinearLayout = linearLayout2;
        this.rightClickView = view2;
        this.tagTextView = textView3;
        this.userInfoCustomViewPager = customViewPager2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static AldeTorBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.adapter_nearby_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each required child is looked up in a fixed order, and the chain stops at the first null.
     * The root view is cast to FrameLayout only inside the final constructor call, after all
     * lookups have succeeded.
     */
    @NonNull
    public static AldeTorBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so that, on failure, it names the view that could not
        // be found. A lookup added without updating i would report the previous id.
        int i = R.id.adapterAldeTor_ageTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.adapterAldeTor_ageTextView);
        if (textView != null) {
            i = R.id.adapterAldeTor_dislikeImageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.adapterAldeTor_dislikeImageView);
            if (imageView != null) {
                i = R.id.adapterAldeTor_leftAndRightClickLinearLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.adapterAldeTor_leftAndRightClickLinearLayout);
                if (linearLayout != null) {
                    i = R.id.adapterAldeTor_leftClickView;
                    // Kept as an uncast View, so only absence fails here, never a type mismatch.
                    View findChildViewById = ViewBindings.findChildViewById(view, R.id.adapterAldeTor_leftClickView);
                    if (findChildViewById != null) {
                        i = R.id.adapterAldeTor_likeImageView;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.adapterAldeTor_likeImageView);
                        if (imageView2 != null) {
                            i = R.id.adapterAldeTor_nicknameTextView;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.adapterAldeTor_nicknameTextView);
                            if (textView2 != null) {
                                i = R.id.adapterAldeTor_photoFrescoImageView;
                                FrescoImageView frescoImageView = (FrescoImageView) ViewBindings.findChildViewById(view, R.id.adapterAldeTor_photoFrescoImageView);
                                if (frescoImageView != null) {
                                    i = R.id.adapterAldeTor_photoPageIndicatorView;
                                    PageIndicatorView pageIndicatorView = (PageIndicatorView) ViewBindings.findChildViewById(view, R.id.adapterAldeTor_photoPageIndicatorView);
                                    if (pageIndicatorView != null) {
                                        i = R.id.adapterAldeTor_photoViewPager;
                                        CustomViewPager customViewPager = (CustomViewPager) ViewBindings.findChildViewById(view, R.id.adapterAldeTor_photoViewPager);
                                        if (customViewPager != null) {
                                            i = R.id.adapterAldeTor_promptLinearLayout;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.adapterAldeTor_promptLinearLayout);
                                            if (linearLayout2 != null) {
                                                i = R.id.adapterAldeTor_rightClickView;
                                                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.adapterAldeTor_rightClickView);
                                                if (findChildViewById2 != null) {
                                                    i = R.id.adapterAldeTor_tagTextView;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.adapterAldeTor_tagTextView);
                                                    if (textView3 != null) {
                                                        i = R.id.adapterAldeTor_userInfoCustomViewPager;
                                                        CustomViewPager customViewPager2 = (CustomViewPager) ViewBindings.findChildViewById(view, R.id.adapterAldeTor_userInfoCustomViewPager);
                                                        if (customViewPager2 != null) {
                                                            // The cast of view to FrameLayout is the last check.
                                                            // A root of any other type throws a
                                                            // ClassCastException even though every child was
                                                            // found.
                                                            return new AldeTorBinding((FrameLayout) view, textView, imageView, linearLayout, findChildViewById, imageView2, textView2, frescoImageView, pageIndicatorView, customViewPager, linearLayout2, findChildViewById2, textView3, customViewPager2);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. getResourceName resolves the last id stored in
        // i for a readable message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
