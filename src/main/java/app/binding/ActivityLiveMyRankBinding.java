package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.ui.viewpager.CustomViewPager;

/**
 * Binding class for activity_live_my_rank.xml.
 */
public final class ActivityLiveMyRankBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout because bind casts rootView to it.
     */
    private final LinearLayout root;
    public final CustomViewPager customViewPager;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    private ActivityLiveMyRankBinding(LinearLayout root,
            CustomViewPager customViewPager,
            TabLayout tabLayout,
            Toolbar toolbar) {
        this.root = root;
        this.customViewPager = customViewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public static ActivityLiveMyRankBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is updated before each search so the code after the block can report exactly which
        // child was missing.
        missingId: {
            id = R.id.activityLiveMyRank_customViewPager;
            CustomViewPager customViewPager = ViewBindings.findChildViewById(rootView, id);
            if (customViewPager == null) {
                break missingId;
            }

            id = R.id.activityLiveMyRank_tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.activityLiveMyRank_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when the pager, tabs and toolbar were all found.
            return new ActivityLiveMyRankBinding((LinearLayout) rootView, customViewPager, tabLayout, toolbar);
        }
        // id holds the ID of the first failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityLiveMyRankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLiveMyRankBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as this layout's root, so bind works
        // on the right tree.
        View root = inflater.inflate(R.layout.activity_live_my_rank, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
