package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.activity.chat.msg.CustomArrowDialogView;
import com.privofen.android.ui.PageStateProgressView;

/**
 * Typed handles to the views of the activity_live_gift_list layout. Every field is set once by
 * bind(), which either finds all of them or throws, so no field is ever null.
 */
public final class LiveGiftListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout bottomInfoLayout;
    @NonNull
    public final ImageView closeGetTipImageView;
    @NonNull
    public final ConstraintLayout contentView;
    @NonNull
    public final TextView debugInfoTextView;
    @NonNull
    public final ConstraintLayout getTipLayout;
    @NonNull
    public final TextView getTipTextView;
    @NonNull
    public final CustomArrowDialogView giftTip2DialogArrowView;
    @NonNull
    public final ConstraintLayout giftTip2DialogLayout;
    @NonNull
    public final ConstraintLayout giftTip2DialogMainView;
    @NonNull
    public final TextView giftTip2DialogOkTextView;
    @NonNull
    public final TextView giftTip2DialogTextView;
    @NonNull
    public final CustomArrowDialogView giftTip3DialogArrowView;
    @NonNull
    public final ConstraintLayout giftTip3DialogLayout;
    @NonNull
    public final ConstraintLayout giftTip3DialogMainView;
    @NonNull
    public final TextView giftTip3DialogOkTextView;
    @NonNull
    public final TextView giftTip3DialogTextView;
    @NonNull
    public final ViewPager2 giftViewPager2;
    @NonNull
    public final TextView myWalletTextView;
    @NonNull
    public final PageStateProgressView pageStateProgressView;
    @NonNull
    public final TextView purchaseTextView;
    @NonNull
    public final TextView sendFiftyGiftsTextView;
    @NonNull
    public final TextView sendHundredGiftsTextView;
    @NonNull
    public final ConstraintLayout sendMultipleGiftsLayout;
    @NonNull
    public final TextView sendTenGiftsTextView;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Returned by getRoot(). bind() passes the same view object here and to rootContainer, so both
     * fields always refer to the one root ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * This is the root view itself, not a child looked up by id. Changing its layout parameters
     * changes the whole layout.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    /**
     * The arguments follow the order bind() passes them, not the order the fields are declared.
     * rootLayout comes first and rootContainer is the nineteenth argument. Several arguments share
     * a type, so swapping two ConstraintLayout or TextView arguments still compiles but wires the
     * wrong view to a field.
     */
    private LiveGiftListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout4, @NonNull TextView textView2, @NonNull CustomArrowDialogView customArrowDialogView, @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull CustomArrowDialogView customArrowDialogView2, @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintLayout8, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull ViewPager2 viewPager2, @NonNull ConstraintLayout constraintLayout9, @NonNull TextView textView7, @NonNull PageStateProgressView pageStateProgressView, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull ConstraintLayout constraintLayout10, @NonNull TextView textView11, @NonNull TabLayout tabLayout) {
        this.rootLayout = constraintLayout;
        this.bottomInfoLayout = constraintLayout2;
        this.closeGetTipImageView = imageView;
        this.contentView = constraintLayout3;
        this.debugInfoTextView = textView;
        this.getTipLayout = constraintLayout4;
        this.getTipTextView = textView2;
        this.giftTip2DialogArrowView = customArrowDialogView;
        this.giftTip2DialogLayout = constraintLayout5;
        this.giftTip2DialogMainView = constraintLayout6;
        this.giftTip2DialogOkTextView = textView3;
        this.giftTip2DialogTextView = textView4;
        this.giftTip3DialogArrowView = customArrowDialogView2;
        this.giftTip3DialogLayout = constraintLayout7;
        this.giftTip3DialogMainView = constraintLayout8;
        this.giftTip3DialogOkTextView = textView5;
        this.giftTip3DialogTextView = textView6;
        this.giftViewPager2 = viewPager2;
        this.rootContainer = constraintLayout9;
        this.myWalletTextView = textView7;
        this.pageStateProgressView = pageStateProgressView;
        this.purchaseTextView = textView8;
        this.sendFiftyGiftsTextView = textView9;
        this.sendHundredGiftsTextView = textView10;
        this.sendMultipleGiftsLayout = constraintLayout10;
        this.sendTenGiftsTextView = textView11;
        this.tabLayout = tabLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Always the view that was passed to bind(), cast to ConstraintLayout.
        return this.rootLayout;
    }

    /**
     * Inflates without a parent. The root's layout parameters from the XML are not resolved
     * against any container.
     */
    @NonNull
    public static LiveGiftListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LiveGiftListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_live_gift_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind() runs after any attach, so a layout missing a required view can still leave the
        // inflated view added to viewGroup before the exception is thrown.
        return bind(inflate);
    }

    /**
     * Looks up every required child of view by id and builds the binding. The lookups form one
     * nested chain that stops at the first id not found. The root is cast rather than looked up,
     * so view must be a ConstraintLayout, or a ClassCastException is thrown instead of the
     * missing-view exception.
     */
    @NonNull
    public static LiveGiftListBinding bind(@NonNull View view) {
        // i always holds the id of the lookup currently being tried. When a lookup returns null,
        // control falls through to the throw with i naming that view. Every new lookup must set i
        // before calling findChildViewById, or the error will report the wrong id.
        int i = R.id.activityLiveGiftList_bottomInfoLayout;
        // findChildViewById searches only below view. Each result is cast to the expected type, so
        // an id that exists in the XML but on a different widget class fails here with a
        // ClassCastException, not a null.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_bottomInfoLayout);
        if (constraintLayout != null) {
            i = R.id.activityLiveGiftList_closeGetTipImageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_closeGetTipImageView);
            if (imageView != null) {
                i = R.id.activityLiveGiftList_contentView;
                ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_contentView);
                if (constraintLayout9 != null) {
                    i = R.id.activityLiveGiftList_debugInfoTextView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_debugInfoTextView);
                    if (textView != null) {
                        i = R.id.activityLiveGiftList_getTipLayout;
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_getTipLayout);
                        if (constraintLayout3 != null) {
                            i = R.id.activityLiveGiftList_getTipTextView;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_getTipTextView);
                            if (textView2 != null) {
                                i = R.id.activityLiveGiftList_giftTip2DialogArrowView;
                                CustomArrowDialogView customArrowDialogView = (CustomArrowDialogView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_giftTip2DialogArrowView);
                                if (customArrowDialogView != null) {
                                    i = R.id.activityLiveGiftList_giftTip2DialogLayout;
                                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_giftTip2DialogLayout);
                                    if (constraintLayout4 != null) {
                                        i = R.id.activityLiveGiftList_giftTip2DialogMainView;
                                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_giftTip2DialogMainView);
                                        if (constraintLayout5 != null) {
                                            i = R.id.activityLiveGiftList_giftTip2DialogOkTextView;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_giftTip2DialogOkTextView);
                                            if (textView3 != null) {
                                                i = R.id.activityLiveGiftList_giftTip2DialogTextView;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_giftTip2DialogTextView);
                                                if (textView4 != null) {
                                                    i = R.id.activityLiveGiftList_giftTip3DialogArrowView;
                                                    CustomArrowDialogView customArrowDialogView2 = (CustomArrowDialogView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_giftTip3DialogArrowView);
                                                    if (customArrowDialogView2 != null) {
                                                        i = R.id.activityLiveGiftList_giftTip3DialogLayout;
                                                        ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_giftTip3DialogLayout);
                                                        if (constraintLayout6 != null) {
                                                            i = R.id.activityLiveGiftList_giftTip3DialogMainView;
                                                            ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_giftTip3DialogMainView);
                                                            if (constraintLayout7 != null) {
                                                                i = R.id.activityLiveGiftList_giftTip3DialogOkTextView;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_giftTip3DialogOkTextView);
                                                                if (textView5 != null) {
                                                                    i = R.id.activityLiveGiftList_giftTip3DialogTextView;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_giftTip3DialogTextView);
                                                                    if (textView6 != null) {
                                                                        i = R.id.activityLiveGiftList_giftViewPager2;
                                                                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_giftViewPager2);
                                                                        if (viewPager2 != null) {
                                                                            // The root cast sits in the middle of the chain. It
                                                                            // runs only after the ViewPager2 lookup succeeds,
                                                                            // and it does not change i, so a failed cast is
                                                                            // never reported through the missing-view message.
                                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                                                                            i = R.id.activityLiveGiftList_myWalletTextView;
                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_myWalletTextView);
                                                                            if (textView7 != null) {
                                                                                i = R.id.activityLiveGiftList_pageStateProgressView;
                                                                                PageStateProgressView pageStateProgressView = (PageStateProgressView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_pageStateProgressView);
                                                                                if (pageStateProgressView != null) {
                                                                                    i = R.id.activityLiveGiftList_purchaseTextView;
                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_purchaseTextView);
                                                                                    if (textView8 != null) {
                                                                                        i = R.id.activityLiveGiftList_sendFiftyGiftsTextView;
                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_sendFiftyGiftsTextView);
                                                                                        if (textView9 != null) {
                                                                                            i = R.id.activityLiveGiftList_sendHundredGiftsTextView;
                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_sendHundredGiftsTextView);
                                                                                            if (textView10 != null) {
                                                                                                i = R.id.activityLiveGiftList_sendMultipleGiftsLayout;
                                                                                                ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_sendMultipleGiftsLayout);
                                                                                                if (constraintLayout8 != null) {
                                                                                                    i = R.id.activityLiveGiftList_sendTenGiftsTextView;
                                                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_sendTenGiftsTextView);
                                                                                                    if (textView11 != null) {
                                                                                                        i = R.id.activityLiveGiftList_tabLayout;
                                                                                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.activityLiveGiftList_tabLayout);
                                                                                                        if (tabLayout != null) {
                                                                                                            // constraintLayout2, the root, is passed twice: as
                                                                                                            // rootLayout and again as rootContainer. Argument
                                                                                                            // positions must match the constructor's parameter
                                                                                                            // order exactly.
                                                                                                            return new LiveGiftListBinding(constraintLayout2, constraintLayout, imageView, constraintLayout9, textView, constraintLayout3, textView2, customArrowDialogView, constraintLayout4, constraintLayout5, textView3, textView4, customArrowDialogView2, constraintLayout6, constraintLayout7, textView5, textView6, viewPager2, constraintLayout2, textView7, pageStateProgressView, textView8, textView9, textView10, constraintLayout8, textView11, tabLayout);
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
        // Reached only when some lookup returned null. getResourceName turns the stored id into
        // its full resource name for the message, for example a name ending in
        // activityLiveGiftList_tabLayout. It throws if the id is unknown to view's resources.
        String resourceName = view.getResources().getResourceName(i);
        // A NullPointerException is thrown rather than returning null, so callers of bind() and
        // inflate() always receive a fully populated binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
