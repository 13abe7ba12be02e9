package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.live.ComboView;
import com.privofen.android.ui.live.LockScrollView;
import com.privofen.android.ui.live.ProgressButton;

/**
 * Holds a typed reference to every view of the fragment_live layout that this screen uses. An
 * instance comes only from bind, and bind returns one only after every lookup has succeeded, so no
 * field is ever null on an existing instance. All fields are final, so a binding never points at a
 * different view after construction.
 */
public final class LiveFragmentBinding implements ViewBinding {
    /**
     * This is the layout's top-level view. bind casts it to CoordinatorLayout, so the layout root
     * must stay that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ComboView comboView1;

    @NonNull
    public final WebView webView1;

    @NonNull
    public final ComboView comboView2;

    @NonNull
    public final WebView webView2;

    @NonNull
    public final WebView webView3;

    @NonNull
    public final WebView webView4;

    @NonNull
    public final WebView webView6;

    @NonNull
    public final WebView webView7;

    @NonNull
    public final WebView webView8;

    @NonNull
    public final WebView webView9;

    @NonNull
    public final ImageView action1ImageView;

    @NonNull
    public final ImageView action2ImageView;

    @NonNull
    public final ImageView action3ImageView;

    @NonNull
    public final ImageView action4ImageView;

    @NonNull
    public final ImageView action6ImageView;

    @NonNull
    public final ImageView action7ImageView;

    @NonNull
    public final ImageView action8ImageView;

    @NonNull
    public final ImageView action9ImageView;

    @NonNull
    public final RelativeLayout activityStickerLayout;

    @NonNull
    public final LinearLayout addFastReplyLayout;

    @NonNull
    public final LinearLayout announceLayout;

    @NonNull
    public final TextView backRoomTextView;

    @NonNull
    public final LinearLayout barrageLayout;

    @NonNull
    public final LinearLayout bottomActionLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView chatCountTextView;

    @NonNull
    public final EditText chatEditText;

    /**
     * Include fields hold the include's own binding, not a View. Its views are reached through
     * that binding.
     */
    @NonNull
    public final FloatViewBinding chatFloatInclude;

    @NonNull
    public final FrameLayout chatFrameLayout;

    @NonNull
    public final LockScrollView chatLockScrollView;

    @NonNull
    public final RecyclerView chatRecyclerView;

    @NonNull
    public final ImageButton chatTypeImageButton;

    @NonNull
    public final ProgressButton clapProgressButton;

    @NonNull
    public final ViewLiveRoomComeInNotifyBinding comeInNotifyInclude;

    @NonNull
    public final ImageButton customImageButton;

    @NonNull
    public final ImageButton exitLiveRoomImageButton;

    @NonNull
    public final FrameLayout fastReplyFrameLayout;

    @NonNull
    public final ImageButton fastReplyImageButton;

    @NonNull
    public final RecyclerView fastReplyRecyclerView;

    @NonNull
    public final TextView followTextView;

    @NonNull
    public final ImageButton giftImageButton;

    @NonNull
    public final TextView hostNicknameTextView;

    @NonNull
    public final FrescoImageView hostPhotoFrescoImageView;

    @NonNull
    public final ViewLiveRoomLevelUpBinding levelUpInclude;

    @NonNull
    public final TextView memberIdTextView;

    @NonNull
    public final TextView messageNotifyTextView;

    @NonNull
    public final ImageButton moreImageButton;

    @NonNull
    public final ImageView moreUnreadImageView;

    @NonNull
    public final TextView onlineCountTextView;

    @NonNull
    public final RecyclerView onlineListRecyclerView;

    @NonNull
    public final LinearLayout otherButtonLayout;

    @NonNull
    public final LivePkIncludeBinding pkInclude;

    @NonNull
    public final TextView rankTextView;

    @NonNull
    public final ImageView redBagImageView;

    @NonNull
    public final RelativeLayout redBagLayout;

    @NonNull
    public final TextView redBagUnreadTextView;

    @NonNull
    public final TextView runRankTextView;

    @NonNull
    public final ImageButton screenShotImageButton;

    @NonNull
    public final TextView starPointTextView;

    @NonNull
    public final RelativeLayout stickerButtonLayout;

    @NonNull
    public final ImageView stickerDeleteImageView;

    @NonNull
    public final ImageButton stickerImageButton;

    @NonNull
    public final RelativeLayout stickerLayout;

    @NonNull
    public final ImageView stickerUnreadImageView;

    @NonNull
    public final SuperGiftBinding superGiftInclude;

    @NonNull
    public final ImageButton textScaleImageButton;

    @NonNull
    public final FrameLayout webViewFrameLayout;

    /**
     * Parameters are positional and many share a type: eight WebViews and eight action ImageViews.
     * The argument order in bind must match this list exactly. Swapping two arguments of the same
     * type still compiles and silently cross-wires the fields.
     */
    private LiveFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull ComboView comboView1,
                               @NonNull WebView webView1, @NonNull ComboView comboView2,
                               @NonNull WebView webView2, @NonNull WebView webView3,
                               @NonNull WebView webView4, @NonNull WebView webView6,
                               @NonNull WebView webView7, @NonNull WebView webView8,
                               @NonNull WebView webView9, @NonNull ImageView action1ImageView,
                               @NonNull ImageView action2ImageView, @NonNull ImageView action3ImageView,
                               @NonNull ImageView action4ImageView, @NonNull ImageView action6ImageView,
                               @NonNull ImageView action7ImageView, @NonNull ImageView action8ImageView,
                               @NonNull ImageView action9ImageView, @NonNull RelativeLayout activityStickerLayout,
                               @NonNull LinearLayout addFastReplyLayout, @NonNull LinearLayout announceLayout,
                               @NonNull TextView backRoomTextView, @NonNull LinearLayout barrageLayout,
                               @NonNull LinearLayout bottomActionLayout, @NonNull LinearLayout bottomLayout,
                               @NonNull TextView chatCountTextView, @NonNull EditText chatEditText,
                               @NonNull FloatViewBinding chatFloatInclude,
                               @NonNull FrameLayout chatFrameLayout, @NonNull LockScrollView chatLockScrollView,
                               @NonNull RecyclerView chatRecyclerView, @NonNull ImageButton chatTypeImageButton,
                               @NonNull ProgressButton clapProgressButton,
                               @NonNull ViewLiveRoomComeInNotifyBinding comeInNotifyInclude,
                               @NonNull ImageButton customImageButton, @NonNull ImageButton exitLiveRoomImageButton,
                               @NonNull FrameLayout fastReplyFrameLayout, @NonNull ImageButton fastReplyImageButton,
                               @NonNull RecyclerView fastReplyRecyclerView, @NonNull TextView followTextView,
                               @NonNull ImageButton giftImageButton, @NonNull TextView hostNicknameTextView,
                               @NonNull FrescoImageView hostPhotoFrescoImageView,
                               @NonNull ViewLiveRoomLevelUpBinding levelUpInclude, @NonNull TextView memberIdTextView,
                               @NonNull TextView messageNotifyTextView, @NonNull ImageButton moreImageButton,
                               @NonNull ImageView moreUnreadImageView, @NonNull TextView onlineCountTextView,
                               @NonNull RecyclerView onlineListRecyclerView,
                               @NonNull LinearLayout otherButtonLayout, @NonNull LivePkIncludeBinding pkInclude,
                               @NonNull TextView rankTextView, @NonNull ImageView redBagImageView,
                               @NonNull RelativeLayout redBagLayout, @NonNull TextView redBagUnreadTextView,
                               @NonNull TextView runRankTextView, @NonNull ImageButton screenShotImageButton,
                               @NonNull TextView starPointTextView, @NonNull RelativeLayout stickerButtonLayout,
                               @NonNull ImageView stickerDeleteImageView, @NonNull ImageButton stickerImageButton,
                               @NonNull RelativeLayout stickerLayout, @NonNull ImageView stickerUnreadImageView,
                               @NonNull SuperGiftBinding superGiftInclude,
                               @NonNull ImageButton textScaleImageButton, @NonNull FrameLayout webViewFrameLayout) {
        // This constructor only stores references and does no lookup or check. bind is the only
        // caller, and it vouches that none of these is null.
        this.rootView = rootView;
        this.comboView1 = comboView1;
        this.webView1 = webView1;
        this.comboView2 = comboView2;
        this.webView2 = webView2;
        this.webView3 = webView3;
        this.webView4 = webView4;
        this.webView6 = webView6;
        this.webView7 = webView7;
        this.webView8 = webView8;
        this.webView9 = webView9;
        this.action1ImageView = action1ImageView;
        this.action2ImageView = action2ImageView;
        this.action3ImageView = action3ImageView;
        this.action4ImageView = action4ImageView;
        this.action6ImageView = action6ImageView;
        this.action7ImageView = action7ImageView;
        this.action8ImageView = action8ImageView;
        this.action9ImageView = action9ImageView;
        this.activityStickerLayout = activityStickerLayout;
        this.addFastReplyLayout = addFastReplyLayout;
        this.announceLayout = announceLayout;
        this.backRoomTextView = backRoomTextView;
        this.barrageLayout = barrageLayout;
        this.bottomActionLayout = bottomActionLayout;
        this.bottomLayout = bottomLayout;
        this.chatCountTextView = chatCountTextView;
        this.chatEditText = chatEditText;
        this.chatFloatInclude = chatFloatInclude;
        this.chatFrameLayout = chatFrameLayout;
        this.chatLockScrollView = chatLockScrollView;
        this.chatRecyclerView = chatRecyclerView;
        this.chatTypeImageButton = chatTypeImageButton;
        this.clapProgressButton = clapProgressButton;
        this.comeInNotifyInclude = comeInNotifyInclude;
        this.customImageButton = customImageButton;
        this.exitLiveRoomImageButton = exitLiveRoomImageButton;
        this.fastReplyFrameLayout = fastReplyFrameLayout;
        this.fastReplyImageButton = fastReplyImageButton;
        this.fastReplyRecyclerView = fastReplyRecyclerView;
        this.followTextView = followTextView;
        this.giftImageButton = giftImageButton;
        this.hostNicknameTextView = hostNicknameTextView;
        this.hostPhotoFrescoImageView = hostPhotoFrescoImageView;
        this.levelUpInclude = levelUpInclude;
        this.memberIdTextView = memberIdTextView;
        this.messageNotifyTextView = messageNotifyTextView;
        this.moreImageButton = moreImageButton;
        this.moreUnreadImageView = moreUnreadImageView;
        this.onlineCountTextView = onlineCountTextView;
        this.onlineListRecyclerView = onlineListRecyclerView;
        this.otherButtonLayout = otherButtonLayout;
        this.pkInclude = pkInclude;
        this.rankTextView = rankTextView;
        this.redBagImageView = redBagImageView;
        this.redBagLayout = redBagLayout;
        this.redBagUnreadTextView = redBagUnreadTextView;
        this.runRankTextView = runRankTextView;
        this.screenShotImageButton = screenShotImageButton;
        this.starPointTextView = starPointTextView;
        this.stickerButtonLayout = stickerButtonLayout;
        this.stickerDeleteImageView = stickerDeleteImageView;
        this.stickerImageButton = stickerImageButton;
        this.stickerLayout = stickerLayout;
        this.stickerUnreadImageView = stickerUnreadImageView;
        this.superGiftInclude = superGiftInclude;
        this.textScaleImageButton = textScaleImageButton;
        this.webViewFrameLayout = webViewFrameLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // This is the same view that was passed to bind, not a copy or a wrapper.
        return rootView;
    }

    @NonNull
    public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // layout root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToParent false still lets the inflater build layout params
        // for the parent's type. It also returns the inflated root rather than the parent.
        // Inflating with true would return the parent, and bind would then search and cast the
        // wrong view.
        View root = inflater.inflate(R.layout.fragment_live, parent, false);
        // If attachToParent is true, parent must be non-null, because the next line dereferences
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a view is missing, the exception is thrown with the root
        // already added to the parent.
        return bind(root);
    }

    /**
     * Looks up every required child of rootView by id and throws NullPointerException naming the
     * first one that is absent. rootView must be the root of fragment_live. A root of any other
     * type fails the final cast with ClassCastException, even when every child is found.
     */
    @SuppressWarnings("NullableProblems")
    @NonNull
    public static LiveFragmentBinding bind(@NonNull View rootView) {

        // id always holds the view being looked up, so a missing one can be reported by name
        int id;
        // This is a labeled block. Each failed lookup breaks out of it and falls through to the
        // throw below. The return inside the block is the only normal exit, so the code after it
        // runs only when a view is missing.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so the error names that
            // view even if later ones are missing too. findChildViewById searches the views below
            // rootView, not rootView itself, and returns null when nothing matches. Its result
            // type is inferred from the variable, so a view of the wrong class with this id throws
            // ClassCastException here instead of being reported as missing.
            id = R.id.fragmentLive_1ComboView;
            ComboView comboView1 = ViewBindings.findChildViewById(rootView, id);
            if(comboView1 == null) {break missingId;}

            id = R.id.fragmentLive_1WebView;
            WebView webView1 = ViewBindings.findChildViewById(rootView, id);
            if(webView1 == null) {break missingId;}

            id = R.id.fragmentLive_2ComboView;
            ComboView comboView2 = ViewBindings.findChildViewById(rootView, id);
            if(comboView2 == null) {break missingId;}

            id = R.id.fragmentLive_2WebView;
            WebView webView2 = ViewBindings.findChildViewById(rootView, id);
            if(webView2 == null) {break missingId;}

            id = R.id.fragmentLive_3WebView;
            WebView webView3 = ViewBindings.findChildViewById(rootView, id);
            if(webView3 == null) {break missingId;}

            id = R.id.fragmentLive_4WebView;
            WebView webView4 = ViewBindings.findChildViewById(rootView, id);
            if(webView4 == null) {break missingId;}

            id = R.id.fragmentLive_6WebView;
            WebView webView6 = ViewBindings.findChildViewById(rootView, id);
            if(webView6 == null) {break missingId;}

            id = R.id.fragmentLive_7WebView;
            WebView webView7 = ViewBindings.findChildViewById(rootView, id);
            if(webView7 == null) {break missingId;}

            id = R.id.fragmentLive_8WebView;
            WebView webView8 = ViewBindings.findChildViewById(rootView, id);
            if(webView8 == null) {break missingId;}

            id = R.id.fragmentLive_9WebView;
            WebView webView9 = ViewBindings.findChildViewById(rootView, id);
            if(webView9 == null) {break missingId;}

            id = R.id.fragmentLive_action1ImageView;
            ImageView action1ImageView = ViewBindings.findChildViewById(rootView, id);
            if(action1ImageView == null) {break missingId;}

            id = R.id.fragmentLive_action2ImageView;
            ImageView action2ImageView = ViewBindings.findChildViewById(rootView, id);
            if(action2ImageView == null) {break missingId;}

            id = R.id.fragmentLive_action3ImageView;
            ImageView action3ImageView = ViewBindings.findChildViewById(rootView, id);
            if(action3ImageView == null) {break missingId;}

            id = R.id.fragmentLive_action4ImageView;
            ImageView action4ImageView = ViewBindings.findChildViewById(rootView, id);
            if(action4ImageView == null) {break missingId;}

            id = R.id.fragmentLive_action6ImageView;
            ImageView action6ImageView = ViewBindings.findChildViewById(rootView, id);
            if(action6ImageView == null) {break missingId;}

            id = R.id.fragmentLive_action7ImageView;
            ImageView action7ImageView = ViewBindings.findChildViewById(rootView, id);
            if(action7ImageView == null) {break missingId;}

            id = R.id.fragmentLive_action8ImageView;
            ImageView action8ImageView = ViewBindings.findChildViewById(rootView, id);
            if(action8ImageView == null) {break missingId;}

            id = R.id.fragmentLive_action9ImageView;
            ImageView action9ImageView = ViewBindings.findChildViewById(rootView, id);
            if(action9ImageView == null) {break missingId;}

            id = R.id.fragmentLive_activityStickerRelativeLayout;
            RelativeLayout activityStickerLayout = ViewBindings.findChildViewById(rootView, id);
            if(activityStickerLayout == null) {break missingId;}

            id = R.id.fragmentLive_addFastReplyLinearLayout;
            LinearLayout addFastReplyLayout = ViewBindings.findChildViewById(rootView, id);
            if(addFastReplyLayout == null) {break missingId;}

            id = R.id.fragmentLive_announceLinearLayout;
            LinearLayout announceLayout = ViewBindings.findChildViewById(rootView, id);
            if(announceLayout == null) {break missingId;}

            id = R.id.fragmentLive_backRoomTextView;
            TextView backRoomTextView = ViewBindings.findChildViewById(rootView, id);
            if(backRoomTextView == null) {break missingId;}

            id = R.id.fragmentLive_barrageLinearLayout;
            LinearLayout barrageLayout = ViewBindings.findChildViewById(rootView, id);
            if(barrageLayout == null) {break missingId;}

            id = R.id.fragmentLive_bottomActionLinearLayout;
            LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
            if(bottomActionLayout == null) {break missingId;}

            id = R.id.fragmentLive_bottomLinearLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if(bottomLayout == null) {break missingId;}

            id = R.id.fragmentLive_chatCountTextView;
            TextView chatCountTextView = ViewBindings.findChildViewById(rootView, id);
            if(chatCountTextView == null) {break missingId;}

            id = R.id.fragmentLive_chatEditText;
            EditText chatEditText = ViewBindings.findChildViewById(rootView, id);
            if(chatEditText == null) {break missingId;}

            id = R.id.fragmentLive_chatFloatInclude;
            // An include is found by the id on its include tag, which replaces the id of the
            // included layout's root. The view found is then handed to the include's own binding
            // class.
            View chatFloatView = ViewBindings.findChildViewById(rootView, id);
            if (chatFloatView == null) { break missingId; }
            // This line is reached only when the include root exists. An exception thrown inside
            // this nested bind is not handled by the missingId block; it propagates straight out
            // of this method.
            FloatViewBinding chatFloatInclude = FloatViewBinding.bind(chatFloatView);

            id = R.id.fragmentLive_chatFrameLayout;
            FrameLayout chatFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if(chatFrameLayout == null) {break missingId;}

            id = R.id.fragmentLive_chatLockScrollView;
            LockScrollView chatLockScrollView = ViewBindings.findChildViewById(rootView, id);
            if(chatLockScrollView == null) {break missingId;}

            id = R.id.fragmentLive_chatRecyclerView;
            RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if(chatRecyclerView == null) {break missingId;}

            id = R.id.fragmentLive_chatTypeImageButton;
            ImageButton chatTypeImageButton = ViewBindings.findChildViewById(rootView, id);
            if(chatTypeImageButton == null) {break missingId;}

            id = R.id.fragmentLive_clapProgressButton;
            ProgressButton clapProgressButton = ViewBindings.findChildViewById(rootView, id);
            if(clapProgressButton == null) {break missingId;}

            id = R.id.fragmentLive_comeInNotifyInclude;
            View comeInNotifyView = ViewBindings.findChildViewById(rootView, id);
            if(comeInNotifyView == null) { break missingId; }
            // This nested bind is also outside the missing-view reporting. A failure in it
            // surfaces from this call with that binding's own message.
            ViewLiveRoomComeInNotifyBinding comeInNotifyInclude = ViewLiveRoomComeInNotifyBinding.bind(comeInNotifyView);

            id = R.id.fragmentLive_customImageButton;
            ImageButton customImageButton = ViewBindings.findChildViewById(rootView, id);
            if(customImageButton == null) {break missingId;}

            id = R.id.fragmentLive_exitLiveRoomImageButton;
            ImageButton exitLiveRoomImageButton = ViewBindings.findChildViewById(rootView, id);
            if(exitLiveRoomImageButton == null) {break missingId;}

            id = R.id.fragmentLive_fastReplyFrameLayout;
            FrameLayout fastReplyFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if(fastReplyFrameLayout == null) {break missingId;}

            id = R.id.fragmentLive_fastReplyImageButton;
            ImageButton fastReplyImageButton = ViewBindings.findChildViewById(rootView, id);
            if(fastReplyImageButton == null) {break missingId;}

            id = R.id.fragmentLive_fastReplyRecyclerView;
            RecyclerView fastReplyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if(fastReplyRecyclerView == null) {break missingId;}

            id = R.id.fragmentLive_followTextView;
            TextView followTextView = ViewBindings.findChildViewById(rootView, id);
            if(followTextView == null) {break missingId;}

            id = R.id.fragmentLive_giftImageButton;
            ImageButton giftImageButton = ViewBindings.findChildViewById(rootView, id);
            if(giftImageButton == null) {break missingId;}

            id = R.id.fragmentLive_hostNicknameTextView;
            TextView hostNicknameTextView = ViewBindings.findChildViewById(rootView, id);
            if(hostNicknameTextView == null) {break missingId;}

            id = R.id.fragmentLive_hostPhotoFrescoImageView;
            FrescoImageView hostPhotoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
            if(hostPhotoFrescoImageView == null) {break missingId;}

            id = R.id.fragmentLive_levelUpInclude;
            View levelUpView = ViewBindings.findChildViewById(rootView, id);
            if(levelUpView == null) {break missingId;}
            // This nested bind works like the other includes: its result is stored as a binding,
            // and its failures propagate unchanged.
            ViewLiveRoomLevelUpBinding levelUpInclude = ViewLiveRoomLevelUpBinding.bind(levelUpView);

            id = R.id.fragmentLive_memberIdTextView;
            TextView memberIdTextView = ViewBindings.findChildViewById(rootView, id);
            if(memberIdTextView == null) {break missingId;}

            id = R.id.fragmentLive_messageNotifyTextView;
            TextView messageNotifyTextView = ViewBindings.findChildViewById(rootView, id);
            if(messageNotifyTextView == null) {break missingId;}

            id = R.id.fragmentLive_moreImageButton;
            ImageButton moreImageButton = ViewBindings.findChildViewById(rootView, id);
            if(moreImageButton == null) {break missingId;}

            id = R.id.fragmentLive_moreUnreadImageView;
            ImageView moreUnreadImageView = ViewBindings.findChildViewById(rootView, id);
            if(moreUnreadImageView == null) {break missingId;}

            id = R.id.fragmentLive_onlineCountTextView;
            TextView onlineCountTextView = ViewBindings.findChildViewById(rootView, id);
            if(onlineCountTextView == null) {break missingId;}

            id = R.id.fragmentLive_onlineListRecyclerView;
            RecyclerView onlineListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if(onlineListRecyclerView == null) {break missingId;}

            id = R.id.fragmentLive_otherButtonLinearLayout;
            LinearLayout otherButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if(otherButtonLayout == null) {break missingId;}

            id = R.id.fragmentLive_pkInclude;
            View pkView = ViewBindings.findChildViewById(rootView, id);
            if (pkView == null) { break missingId;}
            // The same include rule applies here: it is found by the include tag's id, then bound
            // by its own class.
            LivePkIncludeBinding pkInclude = LivePkIncludeBinding.bind(pkView);

            id = R.id.fragmentLive_rankTextView;
            TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
            if(rankTextView == null) {break missingId;}

            id = R.id.fragmentLive_redBagImageView;
            ImageView redBagImageView = ViewBindings.findChildViewById(rootView, id);
            if(redBagImageView == null) {break missingId;}

            id = R.id.fragmentLive_redBagRelativeLayout;
            RelativeLayout redBagLayout = ViewBindings.findChildViewById(rootView, id);
            if(redBagLayout == null) {break missingId;}

            id = R.id.fragmentLive_redBagUnreadTextView;
            TextView redBagUnreadTextView = ViewBindings.findChildViewById(rootView, id);
            if(redBagUnreadTextView == null) {break missingId;}

            id = R.id.fragmentLive_runRankTextView;
            TextView runRankTextView = ViewBindings.findChildViewById(rootView, id);
            if(runRankTextView == null) {break missingId;}

            id = R.id.fragmentLive_screenShotImageButton;
            ImageButton screenShotImageButton = ViewBindings.findChildViewById(rootView, id);
            if(screenShotImageButton == null) {break missingId;}

            id = R.id.fragmentLive_starPointTextView;
            TextView starPointTextView = ViewBindings.findChildViewById(rootView, id);
            if(starPointTextView == null) {break missingId;}

            id = R.id.fragmentLive_stickerButtonRelativeLayout;
            RelativeLayout stickerButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if(stickerButtonLayout == null) {break missingId;}

            id = R.id.fragmentLive_stickerDeleteImageView;
            ImageView stickerDeleteImageView = ViewBindings.findChildViewById(rootView, id);
            if(stickerDeleteImageView == null) {break missingId;}

            id = R.id.fragmentLive_stickerImageButton;
            ImageButton stickerImageButton = ViewBindings.findChildViewById(rootView, id);
            if(stickerImageButton == null) {break missingId;}

            id = R.id.fragmentLive_stickerRelativeLayout;
            RelativeLayout stickerLayout = ViewBindings.findChildViewById(rootView, id);
            if(stickerLayout == null) {break missingId;}

            id = R.id.fragmentLive_stickerUnreadImageView;
            ImageView stickerUnreadImageView = ViewBindings.findChildViewById(rootView, id);
            if(stickerUnreadImageView == null) {break missingId;}

            id = R.id.fragmentLive_superGiftInclude;
            View superGiftView = ViewBindings.findChildViewById(rootView, id);
            if(superGiftView == null) {break missingId;}
            // This is the last include. Any exception from its bind leaves this method before the
            // remaining lookups run.
            SuperGiftBinding superGiftInclude = SuperGiftBinding.bind(superGiftView);

            id = R.id.fragmentLive_textScaleImageButton;
            ImageButton textScaleImageButton = ViewBindings.findChildViewById(rootView, id);
            if(textScaleImageButton == null) {break missingId;}

            id = R.id.fragmentLive_webViewFrameLayout;
            FrameLayout webViewFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if(webViewFrameLayout == null) {break missingId;}

            // The cast succeeds only if the layout root is a CoordinatorLayout. The argument order
            // mirrors the constructor parameter by parameter, so adding a view means adding it at
            // the same position in both places and adding a field.
            return new LiveFragmentBinding((CoordinatorLayout) rootView, comboView1, webView1, comboView2,
                    webView2, webView3, webView4, webView6, webView7, webView8, webView9, action1ImageView,
                    action2ImageView, action3ImageView, action4ImageView, action6ImageView, action7ImageView,
                    action8ImageView, action9ImageView, activityStickerLayout, addFastReplyLayout,
                    announceLayout, backRoomTextView, barrageLayout, bottomActionLayout, bottomLayout,
                    chatCountTextView, chatEditText, chatFloatInclude,
                    chatFrameLayout, chatLockScrollView, chatRecyclerView, chatTypeImageButton,
                    clapProgressButton, comeInNotifyInclude, customImageButton,
                    exitLiveRoomImageButton, fastReplyFrameLayout, fastReplyImageButton, fastReplyRecyclerView,
                    followTextView, giftImageButton, hostNicknameTextView, hostPhotoFrescoImageView,
                    levelUpInclude, memberIdTextView, messageNotifyTextView, moreImageButton,
                    moreUnreadImageView, onlineCountTextView, onlineListRecyclerView, otherButtonLayout,
                    pkInclude, rankTextView, redBagImageView, redBagLayout, redBagUnreadTextView,
                    runRankTextView, screenShotImageButton, starPointTextView, stickerButtonLayout,
                    stickerDeleteImageView, stickerImageButton, stickerLayout, stickerUnreadImageView,
                    superGiftInclude, textScaleImageButton, webViewFrameLayout);
        }
        // id still holds the lookup that failed, because every break comes right after its own
        // assignment. getResourceName returns the package:type/entry form. A missing chat edit
        // text, for example, gives a name ending in ":id/fragmentLive_chatEditText".
        String resourceName=rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so callers never receive a partially filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
