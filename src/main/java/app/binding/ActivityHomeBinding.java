package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.viewpager.CustomViewPager;

/**
 * Holds the views of the activity_home layout, looked up once in bind so callers reach them as
 * fields. The root is a DrawerLayout, and drawerLayout refers to that same root object.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final FrescoImageView activityFrescoImageView;

    @NonNull
    public final LinearLayout activityLinearLayout;

    @NonNull
    public final WebView activityWebView;

    @NonNull
    public final ImageView closeActivityImageView;

    @NonNull
    public final RelativeLayout contentContainer;

    @NonNull
    public final CustomViewPager activityCustomViewPager;

    @NonNull
    public final ImageButton drawerImageButton;

    /**
     * This is a nested binding for the included drawer layout, not a plain view. Its own views are
     * reached through this object.
     */
    @NonNull
    public final ViewHomeDrawerBinding drawerInclude;

    /**
     * This is the root itself, not a child found by id, so it is always the same object that
     * getRoot returns.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ImageView drawerUnreadImageView;

    @NonNull
    public final ImageView floatingImageView;

    @NonNull
    public final FrameLayout liveFeedFrameLayout;

    @NonNull
    public final LinearLayout liveFeedLinearLayout;

    @NonNull
    public final TextView liveFeedTitleTextView;

    @NonNull
    public final TextView liveFeedUnreadTextView;

    @NonNull
    public final CustomViewPager liveFeedUserCustomViewPager;

    @NonNull
    public final FrameLayout noticeFrameLayout;

    @NonNull
    public final ImageButton noticeImageButton;

    @NonNull
    public final ImageView noticeUnreadImageView;

    @NonNull
    public final FrameLayout tabFrameLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout toolbarRelativeLayout;

    private ActivityHomeBinding(@NonNull DrawerLayout rootView,
            @NonNull FrescoImageView activityFrescoImageView,
            @NonNull LinearLayout activityLinearLayout, @NonNull WebView activityWebView,
            @NonNull ImageView closeActivityImageView, @NonNull RelativeLayout contentContainer,
            @NonNull CustomViewPager activityCustomViewPager,
            @NonNull ImageButton drawerImageButton,
            @NonNull ViewHomeDrawerBinding drawerInclude,
            @NonNull DrawerLayout drawerLayout,
            @NonNull ImageView drawerUnreadImageView,
            @NonNull ImageView floatingImageView,
            @NonNull FrameLayout liveFeedFrameLayout,
            @NonNull LinearLayout liveFeedLinearLayout,
            @NonNull TextView liveFeedTitleTextView,
            @NonNull TextView liveFeedUnreadTextView,
            @NonNull CustomViewPager liveFeedUserCustomViewPager,
            @NonNull FrameLayout noticeFrameLayout,
            @NonNull ImageButton noticeImageButton,
            @NonNull ImageView noticeUnreadImageView,
            @NonNull FrameLayout tabFrameLayout,
            @NonNull TabLayout tabLayout,
            @NonNull TextView titleTextView,
            @NonNull Toolbar toolbar,
            @NonNull RelativeLayout toolbarRelativeLayout) {
        this.rootView = rootView;
        this.activityFrescoImageView = activityFrescoImageView;
        this.activityLinearLayout = activityLinearLayout;
        this.activityWebView = activityWebView;
        this.closeActivityImageView = closeActivityImageView;
        this.contentContainer = contentContainer;
        this.activityCustomViewPager = activityCustomViewPager;
        this.drawerImageButton = drawerImageButton;
        this.drawerInclude = drawerInclude;
        this.drawerLayout = drawerLayout;
        this.drawerUnreadImageView = drawerUnreadImageView;
        this.floatingImageView = floatingImageView;
        this.liveFeedFrameLayout = liveFeedFrameLayout;
        this.liveFeedLinearLayout = liveFeedLinearLayout;
        this.liveFeedTitleTextView = liveFeedTitleTextView;
        this.liveFeedUnreadTextView = liveFeedUnreadTextView;
        this.liveFeedUserCustomViewPager = liveFeedUserCustomViewPager;
        this.noticeFrameLayout = noticeFrameLayout;
        this.noticeImageButton = noticeImageButton;
        this.noticeUnreadImageView = noticeUnreadImageView;
        this.tabFrameLayout = tabFrameLayout;
        this.tabLayout = tabLayout;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.toolbarRelativeLayout = toolbarRelativeLayout;
    }

    /**
     * Returns the inflated or bound root. Its type is DrawerLayout because bind casts the root to
     * that type.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false, so a ViewGroup root is returned and can be cast
     * in bind. It then adds the view by hand when asked. Passing true with a null parent throws a
     * NullPointerException at addView.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a view that already holds this layout. Every listed id must be found under rootView,
     * or the method throws; there is no partial binding. rootView must also be a DrawerLayout, or
     * the cast throws ClassCastException.
     */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Any failed lookup breaks out of this block with id still set to that view's id. Control
        // reaches the throw below only through such a break. Lookups run in field order, so when
        // several views are missing, only the first one is reported.
        missingId: {
            id = R.id.activityHome_activityFrescoImageView;
            FrescoImageView activityFrescoImageView = ViewBindings.findChildViewById(rootView, id);
            if (activityFrescoImageView == null) {
                break missingId;
            }

            id = R.id.activityHome_activityLinearLayout;
            LinearLayout activityLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityLinearLayout == null) {
                break missingId;
            }

            id = R.id.activityHome_activityWebView;
            WebView activityWebView = ViewBindings.findChildViewById(rootView, id);
            if (activityWebView == null) {
                break missingId;
            }

            id = R.id.activityHome_closeActivityImageView;
            ImageView closeActivityImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeActivityImageView == null) {
                break missingId;
            }

            id = R.id.activityHome_contentContainer;
            RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.activityHome_customViewPager;
            CustomViewPager activityCustomViewPager = ViewBindings.findChildViewById(rootView, id);
            if (activityCustomViewPager == null) {
                break missingId;
            }

            id = R.id.activityHome_drawerImageButton;
            ImageButton drawerImageButton = ViewBindings.findChildViewById(rootView, id);
            if (drawerImageButton == null) {
                break missingId;
            }

            // The include's root is found by the include's id. It is then bound on its own, and
            // that inner bind can throw for views missing inside the included layout.
            id = R.id.activityHome_drawerInclude;
            View drawerInclude = ViewBindings.findChildViewById(rootView, id);
            if (drawerInclude == null) {
                break missingId;
            }
            ViewHomeDrawerBinding binddrawerInclude = ViewHomeDrawerBinding.bind(drawerInclude);

            // The root serves as the drawer, so it is cast rather than looked up. This happens
            // before the checks that follow, so a root of the wrong type fails with
            // ClassCastException even if a later view would also be missing.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.activityHome_drawerUnreadImageView;
            ImageView drawerUnreadImageView = ViewBindings.findChildViewById(rootView, id);
            if (drawerUnreadImageView == null) {
                break missingId;
            }

            id = R.id.activityHome_floatingImageView;
            ImageView floatingImageView = ViewBindings.findChildViewById(rootView, id);
            if (floatingImageView == null) {
                break missingId;
            }

            id = R.id.activityHome_liveFeedFrameLayout;
            FrameLayout liveFeedFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveFeedFrameLayout == null) {
                break missingId;
            }

            id = R.id.activityHome_liveFeedLinearLayout;
            LinearLayout liveFeedLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveFeedLinearLayout == null) {
                break missingId;
            }

            id = R.id.activityHome_liveFeedTitleTextView;
            TextView liveFeedTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (liveFeedTitleTextView == null) {
                break missingId;
            }

            id = R.id.activityHome_liveFeedUnreadTextView;
            TextView liveFeedUnreadTextView = ViewBindings.findChildViewById(rootView, id);
            if (liveFeedUnreadTextView == null) {
                break missingId;
            }

            id = R.id.activityHome_liveFeedUserCustomViewPager;
            CustomViewPager liveFeedUserCustomViewPager = ViewBindings.findChildViewById(rootView, id);
            if (liveFeedUserCustomViewPager == null) {
                break missingId;
            }

            id = R.id.activityHome_noticeFrameLayout;
            FrameLayout noticeFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeFrameLayout == null) {
                break missingId;
            }

            id = R.id.activityHome_noticeImageButton;
            ImageButton noticeImageButton = ViewBindings.findChildViewById(rootView, id);
            if (noticeImageButton == null) {
                break missingId;
            }

            id = R.id.activityHome_noticeUnreadImageView;
            ImageView noticeUnreadImageView = ViewBindings.findChildViewById(rootView, id);
            if (noticeUnreadImageView == null) {
                break missingId;
            }

            id = R.id.activityHome_tabFrameLayout;
            FrameLayout tabFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabFrameLayout == null) {
                break missingId;
            }

            id = R.id.activityHome_tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.activityHome_titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.activityHome_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.activityHome_toolbarRelativeLayout;
            RelativeLayout toolbarRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRelativeLayout == null) {
                break missingId;
            }

            return new ActivityHomeBinding((DrawerLayout) rootView, activityFrescoImageView,
                    activityLinearLayout, activityWebView, closeActivityImageView, contentContainer,
                    activityCustomViewPager, drawerImageButton, binddrawerInclude, drawerLayout,
                    drawerUnreadImageView, floatingImageView, liveFeedFrameLayout,
                    liveFeedLinearLayout, liveFeedTitleTextView, liveFeedUnreadTextView,
                    liveFeedUserCustomViewPager, noticeFrameLayout, noticeImageButton,
                    noticeUnreadImageView, tabFrameLayout, tabLayout, titleTextView, toolbar,
                    toolbarRelativeLayout);
        }
        // getResourceName turns the numeric id into its readable resource name for the message. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
