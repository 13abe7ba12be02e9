package app.aldetor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;
import com.privofen.android.activity.card.adapter.AldeTorAdapter;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.CardPromptPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.swipecard.SwipeCardItemTouchHelper;
import com.privofen.android.ui.swipecard.SwipeCardLayoutManager;
import com.privofen.android.ui.viewpager.CustomViewPager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.card.LikeDislikeTask;
import com.privofen.android.webservice.task.card.AldeTorListTask;
import com.privofen.android.webservice.task.card.OpenProfileTask;
import com.privofen.android.webservice.task.card.entity.LikeDislikeResponseEntity;
import com.privofen.android.webservice.task.card.entity.AldeTorDataEntity;

import app.base.MessageFragment;
import app.binding.AldeTorBinding2;
import app.navigation.ActivityNavigator;
import app.transform.ReverseInterpolator;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import v4.main.Profile.Other.ProfileOtherActivity;
import v4.main.Search.SearchActivity;
import v4.main.System.SayHi.SayHiActivity;

/**
 * Card-swipe screen. Holds the loaded cards, tracks the paging keyword and reacts to swipes, taps,
 * like results and network or search-data broadcasts.
 */
public class AldeTorFragment extends MessageFragment implements View.OnClickListener, View.OnTouchListener, SwipeCardLayoutManager.CardStackListener, AldeTorListTask.AldeTorListTaskListener, AldeTorAdapter.OnCardClickListener,
        LikeDislikeTask.LikeTaskListener, BroadcastReceiverHelper.NetworkChangeListener, BroadcastReceiverHelper.CardSearchDataChangeListener, BroadcastReceiverHelper.LikeSuccessListener {

    private AldeTorAdapter adapter;

    private AldeTorBinding2 binding;

    private SwipeCardLayoutManager layoutManager;
    private boolean hasKeyword;
    private boolean animating;
    private AlertDialog dialog;
    private boolean wasEmpty;
    private boolean isVip;
    private String keyword;
    private int restrictionType;
    /**
     * Cards whose like/dislike request failed with a network error; resent in onNetworkChanged
     * once a connection is back.
     */
    private final List<AldeTorDataEntity> pendingLikes = new ArrayList<>();
    /**
     * Backs the adapter directly. onCardIndexAdvanced removes index 0 as each card leaves, so the
     * list always starts at the current stack head.
     */
    private final List<AldeTorDataEntity> cards = new ArrayList<>();
    /**
     * Cards already judged since the last load into an empty list; used to drop repeats from later
     * pages.
     */
    private final List<AldeTorDataEntity> likedCards = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so inflating, registering and the first
        // load happen only once per root.
        if (getRootView() == null) {
            binding = AldeTorBinding2.inflate(inflater, container, false);
            setRootView(binding.getRoot());
            setContainerId(R.id.fragmentAldeTor_constraintLayout);
            BroadcastReceiverHelper.registerListener(this);
            setupButtons();
            showLoading();
            loadCards();
        }
        return getRootView();
    }

    @Override
    public void onDestroyView() {
        // The root view and its binding are kept across view recreation, so the binding is cleared
        // and the listener unregistered only in onDestroy.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Swipe may have been switched off in onSwiping when restricted; every resume turns swipe,
        // drag and touch back on.
        requireLayoutManager().setSwipeEnabled(true);
        requireLayoutManager().setLeftSwipeEnabled(true);
        requireLayoutManager().setRightSwipeEnabled(true);
    }

    @Override
    public void onItemClick(int positon) {
        if (isRapidAction() || isInvalidPosition(positon)) {
            return;
        }
        AldeTorDataEntity cardEntity = cards.get(positon);
        ProfileOtherActivity.startFromFragment(this, cardEntity.getMemberId(), 1);
    }

    @Override
    public void onRightClick(View view, CustomViewPager infoPager) {
        if (infoPager == null || infoPager.getVisibility() == View.GONE || infoPager.getAdapter() == null) {
            return;
        }

        int current = infoPager.getCurrentItem();
        // Holds on the last page. Example: 3 pages at index 2 stay at 2 and play the edge wobble
        // instead of wrapping.
        int newItem = (current == infoPager.getAdapter().getCount() - 1) ? current : current + 1;

        if (newItem == current) {
            animateRotation(view, false);
        } else {
            infoPager.setCurrentItem(newItem, false);
        }

        int topCardIndex = requireLayoutManager().getTopCardIndex();
        if (!isInvalidPosition(topCardIndex)) {
            // The chosen page is stored on the top card entity so it is kept with that card's
            // data.
            cards.get(topCardIndex).setPhotoIndex(newItem);
        }

        CustomViewPager userInfoPager = view.findViewById(R.id.adapterAldeTor_userInfoCustomViewPager);
        // The info pager may have fewer pages than the photo pager; it is only moved when the
        // index exists there.
        if (userInfoPager != null && userInfoPager.getAdapter() != null && newItem < userInfoPager.getAdapter().getCount()) {
            userInfoPager.setCurrentItem(newItem, true);
        }
    }

    @Override
    public void onLeftClick(View view, CustomViewPager infoPager) {
        if (infoPager == null || infoPager.getVisibility() == View.GONE) {
            return;
        }

        int current = infoPager.getCurrentItem();
        // Holds on the first page; index 0 plays the edge wobble instead of moving.
        int newItem = (current > 0) ? current - 1 : current;

        if (newItem == current) {
            animateRotation(view, true);
        } else {
            infoPager.setCurrentItem(newItem, false);
        }

        int topCardIndex = requireLayoutManager().getTopCardIndex();
        if (!isInvalidPosition(topCardIndex)) {
            cards.get(topCardIndex).setPhotoIndex(newItem);
        }

        CustomViewPager userInfoPager = view.findViewById(R.id.adapterAldeTor_userInfoCustomViewPager);
        if (userInfoPager != null && userInfoPager.getAdapter() != null && newItem < userInfoPager.getAdapter().getCount()) {
            userInfoPager.setCurrentItem(newItem, true);
        }
    }

    /**
     * Common path for swipes, button swipes and confirmed dialogs. Resets both big button scales
     * before checking whether a first-time prompt must be shown instead.
     */
    public void onCardLiked(AldeTorDataEntity cardEntity) {
        animateLikeDislikeScale(true, 0.0f);
        animateLikeDislikeScale(false, 0.0f);

        // When a confirmation dialog is shown, the like is not recorded or sent yet;
        // onLikeConfirmed calls back here after the preference is set, and handleTouchExit then
        // returns false.
        if (handleTouchExit(cardEntity)) {
            return;
        }

        // Marks the back button selected so onBackPressed allows a rewind of this card.
        binding.fragmentAldeTorBackImageView.setSelected(true);
        likedCards.add(cardEntity);
        // Likes coming from a profile screen are already sent there, so no second request is made.
        if (!cardEntity.isNotRequestAPI()) {
            sendLikeDislike(cardEntity);
        }
    }

    @Override
    public void onAldeTorListTaskEmpty(String keyword) {
        this.keyword = keyword;
        // Any non-empty keyword means more pages exist, so an empty page just fetches the next
        // one. Without a keyword the empty dialog appears only when no cards are left in the
        // stack.
        hasKeyword = !StringUtils.isEmpty(keyword) && !keyword.equals("");
        // Cleared after every result so onPrefetchNeeded callers can trigger another fetch.
        requireLayoutManager().setPrefetchTriggered(false);
        if (hasKeyword) {
            loadCards();
        } else if (requireLayoutManager().getRemainingCount() <= 0) {
            showEmptyDialog();
        }
    }

    @Override
    public void onAldeTorListTaskFailed(int statusCode, String message, boolean hasHeyID) {
        showToast(statusCode, message);
        if (requireLayoutManager().getRemainingCount() <= 0) {
            showMessage(message);
        }
        requireLayoutManager().setPrefetchTriggered(false);
    }

    @Override
    public void onAldeTorListTaskNetworkError(ErrorType errorType, boolean show) {
        if (requireLayoutManager().getRemainingCount() <= 0) {
            showNetworkError(errorType, true);
        }
        requireLayoutManager().setPrefetchTriggered(false);
    }

    @Override
    public void onAldeTorListTaskSuccess(List<AldeTorDataEntity> list, String nextKeyword, int restrictionType) {
        // An empty list means a fresh start: the liked history is dropped and the stack is reset
        // after adding.
        boolean isEmptyList = cards.isEmpty();
        this.wasEmpty = isEmptyList;
        if (isEmptyList) {
            likedCards.clear();
        } else {
            // Drop entries whose member already appears in the list or among the liked cards
            CollectionsKt.removeAll(list, (entity) -> Boolean.valueOf(isLikedOrMatched(cards, entity)));
        }

        this.keyword = nextKeyword;
        this.hasKeyword = !StringUtils.isEmpty(nextKeyword) && !nextKeyword.equals("");
        int insertStart = cards.size();
        cards.addAll(list);
        if (adapter != null && !isEmptyList) {
            adapter.notifyItemRangeInserted(insertStart, list.size());
        }
        this.restrictionType = restrictionType;
        // This flag makes checkRestrictions show its blocking dialog and keeps swipe disabled past
        // half distance.
        this.isVip = UserSession.getInstance().isOfficialBlock();
        showContainer();
        // Only creates the adapter the first time; later pages reach it through the shared cards
        // list.
        setupRecyclerView();
        requireLayoutManager().setPrefetchTriggered(false);

        if (isEmptyList) {
            refreshCards();
        }
    }

    @Override
    public void onLikeTaskSuccess(AldeTorDataEntity cardEntity, LikeDislikeResponseEntity response) {
        // Match type 1 means the server reported a mutual match; the back button is deselected so
        // that card cannot be rewound.
        if (cardEntity.isLike() && response.getMatchType() == 1) {
            binding.fragmentAldeTorBackImageView.setSelected(false);
            cardEntity.setMatchMessageStringList(response.getMatchMessageStringList());
            ActivityNavigator.openNearbyMatchAnimation(getContext(), cardEntity);
        }
    }

    @Override
    public void onLikeTaskFailed(int statusCode, String message) {
        showToast(statusCode, message);
        // Status -2 undoes the swipe by rewinding the card without the back-button path.
        if (statusCode == -2) {
            requireLayoutManager().rewind(false);
        }
    }

    @Override
    public void onLikeTaskNetworkError(ErrorType errorType, AldeTorDataEntity cardEntity) {
        showNetworkError(errorType, true);
        // Queued for resend; the card has already left the stack.
        pendingLikes.add(cardEntity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragmentAldeTor_backImageView:
                onBackPressed();
                break;

            case R.id.fragmentAldeTor_dislikeImageView:
                swipeCard(false, false);
                break;

            case R.id.fragmentAldeTor_likeImageView:
                swipeCard(true, false);
                break;

            case R.id.fragmentAldeTor_sayHiImageView:
                sayHi();
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false lets the click listener still receive the tap after the press animation.
        animateTouch(view, event, 0.8f);
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home_crad, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuHomeCrad_settingItem) {
            SearchActivity.startDateSearchFromFragment(this, 2);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSwipedLeft(int position) {
        // Swipe callbacks may report positions beyond the list after it was cleared; those are
        // ignored.
        if (position >= cards.size()) {
            return;
        }
        AldeTorDataEntity entity = cards.get(position);
        entity.setLike(false);
        onCardLiked(entity);
    }

    @Override
    public void onSwipedRight(int position) {
        if (position >= cards.size()) {
            return;
        }
        AldeTorDataEntity entity = cards.get(position);
        entity.setLike(true);
        onCardLiked(entity);
    }

    @Override
    public void onSwipedTop(int position) {
    }

    @Override
    public void onCardIndexAdvanced(int position) {
        if (cards.isEmpty()) {
            return;
        }
        // The stack head is always index 0 in cards, so the advanced card is dropped from the
        // front regardless of the reported index.
        cards.remove(0);
        if (adapter != null) {
            adapter.notifyItemRemoved(0);
        }
    }

    @Override
    public void onSwiping(int position, View view, float ratio, float direction) {
        // A ratio of 0 means the drag returned to rest. Past half way, swipe is disabled for VIPs
        // and for any non-zero restriction, so the card springs back.
        if (ratio == 0.0f) {
            checkRestrictions();
        } else if (ratio >= 0.5f) {
            boolean enabled = false;
            if (!isVip) {
                enabled = (restrictionType == 0);
            }
            requireLayoutManager().setSwipeEnabled(enabled);
        }

        // Negative ratio grows the dislike button, positive the like button. Example: ratio -0.5
        // gives dislike scale 1.1 and like scale 1.0.
        animateLikeDislikeScale(false, (ratio < 0.0f ? -ratio : 0.0f));
        animateLikeDislikeScale(true, (ratio > 0.0f ? ratio : 0.0f));
    }

    @Override
    public void onCardRewind(int position, boolean animated) {
        if (position >= cards.size()) {
            return;
        }
        showContainer();
        binding.fragmentAldeTorBackImageView.setSelected(false);
    }

    @Override
    public void onAllCardsSwiped() {
        // A confirmation dialog still open means the last card is pending; clearing now would lose
        // it.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        cards.clear();
        if (!StringUtils.isEmpty(keyword)) {
            showLoading();
            // Waits one second before loading unless a prefetch is already in flight, to avoid a
            // duplicate request.
            if (!requireLayoutManager().isPrefetchTriggered()) {
                new Handler(Looper.myLooper()).postDelayed(() -> loadCards(), 1000);
            }
        } else {
            showEmptyDialog();
        }
        refreshCards();
    }

    @Override
    public void onCardSearchDataChange() {
        cards.clear();
        // Empty keyword restarts paging from the first page with the new search settings.
        this.keyword = "";
        refreshCards();
        showLoading();
        loadCards();
    }

    @Override
    public void onPrefetchNeeded() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!StringUtils.isEmpty(this.keyword)) {
                loadCards();
            }
        }
    }

    @Override
    public void onLikeSuccess(Intent data) {
        if (data != null && !cards.isEmpty()) {
            String memberId = data.getStringExtra("STRING_MEMBER_ID");
            for (AldeTorDataEntity entity : cards) {
                if (StringUtils.equalsIgnoreCaseSafe(memberId, entity.getMemberId()) && entity == getCurrentCard()) {
                    entity.setProfileLike(true);
                    // Sends a right swipe with no request, since the profile screen already liked
                    // this member. swipeCard acts on the top card, so only a match on top is
                    // swiped; a card lower in the deck is left to the user.
                    swipeCard(true, true);
                    break;
                }
            }
        }
    }

    @Override
    protected void onRetry() {
        cards.clear();
        // Null keyword here, unlike the empty string in onCardSearchDataChange; both are treated
        // as empty by loadCards callers that test StringUtils.isEmpty.
        this.keyword = null;
        this.hasKeyword = false;
        requireLayoutManager().reset();
        showLoading();
        loadCards();
    }

    @Override
    public void onNetworkChanged() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return;
            }
            NetworkInfo ni = cm.getActiveNetworkInfo();
            boolean isConnected = false;
            // Counts as connected if the network is available even when not yet connected.
            if (ni != null && (ni.isAvailable() || ni.isConnectedOrConnecting())) {
                isConnected = true;
            }
            if (isConnected) {
                if (!pendingLikes.isEmpty()) {
                    List sentList = new ArrayList<>();
                    for (Object obj : pendingLikes) {
                        AldeTorDataEntity entity = (AldeTorDataEntity) obj;
                        sendLikeDislike(entity);
                        sentList.add(entity);
                    }
                    // Removed after the loop to avoid modifying the list while iterating it.
                    pendingLikes.removeAll(sentList);
                } else if (wasEmpty || (cards.size() == 1 && requireLayoutManager().getTopCardIndex() != 0)) {
                    cards.clear();
                    refreshCards();
                    showLoading();
                    loadCards();
                }
            }
        }
    }

    private void setDislikeAlpha(float alpha) {
        View topView = requireLayoutManager().getTopCardView();
        if (topView == null) {
            return;
        }
        ImageView iv = topView.findViewById(R.id.adapterAldeTor_dislikeImageView);
        if (iv != null) {
            iv.setAlpha(alpha);
        }
    }

    private void animateLikeDislikeScale(boolean isLike, float scale) {
        View topView = requireLayoutManager().getTopCardView();
        if (topView == null) {
            return;
        }
        // Maps ratio 0..1 to button scale 1.0..1.2, e.g. 0.25 gives 1.05.
        float targetScale = scale * 0.2f + 1.0f;
        if (isLike) {
            // Returning to 0 bounces back with an overshoot, but only if the button is not already
            // at rest, to avoid restarting the animation each frame.
            if (scale == 0.0f && binding.fragmentAldeTorLikeImageView.getScaleX() != 1.0f) {
                binding.fragmentAldeTorLikeImageView.animate().scaleX(1.0f).setDuration(400).setInterpolator(new OvershootInterpolator(10.0f)).start();
                binding.fragmentAldeTorLikeImageView.animate().scaleY(1.0f).setDuration(400).setInterpolator(new OvershootInterpolator(10.0f)).start();
            } else {
                binding.fragmentAldeTorLikeImageView.setScaleX(targetScale);
                binding.fragmentAldeTorLikeImageView.setScaleY(targetScale);
            }
        } else {
            if (scale == 0.0f && binding.fragmentAldeTorDislikeImageView.getScaleX() != 1.0f) {
                binding.fragmentAldeTorDislikeImageView.animate().scaleX(1.0f).setDuration(400).setInterpolator(new OvershootInterpolator(10.0f)).start();
                binding.fragmentAldeTorDislikeImageView.animate().scaleY(1.0f).setDuration(400).setInterpolator(new OvershootInterpolator(10.0f)).start();
            } else {
                binding.fragmentAldeTorDislikeImageView.setScaleX(targetScale);
                binding.fragmentAldeTorDislikeImageView.setScaleY(targetScale);
            }
        }
        View targetIv = topView.findViewById(isLike ? R.id.adapterAldeTor_likeImageView : R.id.adapterAldeTor_dislikeImageView);
        if (targetIv != null) {
            // The stamp on the card fades in with the swipe ratio; a negative value is never
            // passed because callers clamp it.
            targetIv.setAlpha(scale);
        }
    }

    private void setLikeAlpha(float alpha) {
        View topView = requireLayoutManager().getTopCardView();
        if (topView == null) {
            return;
        }
        ImageView iv = topView.findViewById(R.id.adapterAldeTor_likeImageView);
        if (iv != null) {
            iv.setAlpha(alpha);
        }
    }

    private void showEmptyDialog() {
        AldeTorFragment fragment = this;
        showCustomMessageWithoutDrawable(null, 2131232841, R.string.ipartapp_string00003081, R.string.ipartapp_string00003082, R.string.ipartapp_string00000094, (v) -> fragment.openSearch(v));
    }

    private static Boolean isSameMember(AldeTorDataEntity a, AldeTorDataEntity b) {
        return StringUtils.equalsIgnoreCaseSafe(a.getMemberId(), b.getMemberId());
    }

    private static Boolean isSameMemberEntity(AldeTorDataEntity a, AldeTorDataEntity b) {
        return StringUtils.equalsIgnoreCaseSafe(a.getMemberId(), b.getMemberId());
    }

    private void animateRotation(View view, boolean atFirstPage) {
        // Small Y rotation played forward then reversed by the interpolator, giving a quick wobble
        // at the first or last photo.
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotationY", new float[]{0.0f, atFirstPage ? -2.0f : 2.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(150);
        animatorSet.playTogether(new Animator[]{rotateAnimator});
        animatorSet.setInterpolator(new ReverseInterpolator());
        animatorSet.start();
    }

    private void showLikeDialog(AldeTorDataEntity entity) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        String message;

        if (entity.isLike()) {
            int strRes = entity.isTouchExitCard() ? R.string.ipartapp_string00003078 : R.string.ipartapp_string00003079;
            // "##" in the message is replaced literally by the nickname.
            message = getString(strRes).replace("##", entity.getNickname());
        } else {
            int strRes = entity.isTouchExitCard() ? R.string.ipartapp_string00003074 : R.string.ipartapp_string00003075;
            message = getString(strRes).replace("##", entity.getNickname());
        }

        // Kept in a field so swipeCard and onAllCardsSwiped can see that a confirmation is still
        // open.
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setMessage(message);

        AldeTorFragment fragment = this;
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ipartapp_string00000222), (dialogInterface, i) -> fragment.onLikeConfirmed(entity, dialogInterface, i));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.ipartapp_string00003130), (dialogInterface, i) -> fragment.onLikeCancelled(dialogInterface, i));

        dialog.show();
    }

    private boolean isLikedOrMatched(List cardsList, AldeTorDataEntity entity) {
        return CollectionsKt.any(cardsList, (card) -> Boolean.valueOf(isSameMember(entity, (AldeTorDataEntity) card))) || CollectionsKt.any(likedCards, (liked) -> Boolean.valueOf(isSameMemberEntity(entity, liked)));
    }

    private void openSearch(View view) {
        SearchActivity.startDateSearchFromFragment(this, 2);
    }

    /**
     * Marks the matching prompt kind as seen so it never shows again, then finishes the like that
     * was held back.
     */
    private void onLikeConfirmed(AldeTorDataEntity entity, DialogInterface dialog, int which) {
        if (entity.isLike()) {
            if (entity.isTouchExitCard()) {
                CardPromptPreferences.getInstance().setTouchLikePrompt(true);
            } else {
                CardPromptPreferences.getInstance().setScrollLikePrompt(true);
            }
        } else if (entity.isTouchExitCard()) {
            CardPromptPreferences.getInstance().setTouchDislikePrompt(true);
        } else {
            CardPromptPreferences.getInstance().setScrollDislikePrompt(true);
        }
        onCardLiked(entity);
        // The held-back card may have been the last one, and onAllCardsSwiped skipped its work
        // while the dialog was open.
        if (requireLayoutManager().getRemainingCount() <= 0) {
            showEmptyDialog();
        }
    }

    private void onLikeCancelled(DialogInterface dialog, int which) {
        // Cancelling puts the swiped card back without recording a like.
        requireLayoutManager().rewind(false);
    }

    private void onBackPressed() {
        if (!binding.fragmentAldeTorBackImageView.isSelected()) {
            return;
        }
        requireLayoutManager().rewind(true);
    }

    private void animateTouch(View view, MotionEvent event, float scale) {
        if (animating) {
            return;
        }
        // A press shrinks the button, a release bounces it back.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.animate().cancel();
            view.animate().scaleX(scale).setDuration(100).start();
            view.animate().scaleY(scale).setDuration(100).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            animateCardBounce(view, true, scale, 10.0f);
        }
    }

    private void setupBottomButton() {
        binding.fragmentAldeTorBackImageView.setSelected(false);
        binding.fragmentAldeTorBackImageView.setOnTouchListener(this);
        binding.fragmentAldeTorBackImageView.setOnClickListener(this);
    }

    private void setupButtons() {
        ensureLayoutManager();
        setupBottomButton();
        setupDislikeButton();
        setupLikeButton();
        setupSayHiButton();
    }

    private void loadCards() {
        startTask(new AldeTorListTask(this, keyword));
    }

    private void setupDislikeButton() {
        binding.fragmentAldeTorDislikeImageView.setOnTouchListener(this);
        binding.fragmentAldeTorDislikeImageView.setOnClickListener(this);
    }

    private void setupLikeButton() {
        binding.fragmentAldeTorLikeImageView.setOnTouchListener(this);
        binding.fragmentAldeTorLikeImageView.setOnClickListener(this);
    }

    private void setupSayHiButton() {
        binding.fragmentAldeTorSayHiImageView.setOnTouchListener(this);
        binding.fragmentAldeTorSayHiImageView.setOnClickListener(this);
    }

    private void ensureLayoutManager() {
        if (layoutManager != null) {
            return;
        }
        layoutManager = new SwipeCardLayoutManager(getActivity(), this);
    }

    private void setupRecyclerView() {
        // Needs an attached activity, and creates the adapter only once.
        if (getActivity() == null || adapter != null) {
            return;
        }
        RecyclerView recyclerView = binding.fragmentAldeTorSwipeCardRecyclerView;
        recyclerView.setLayoutManager(requireLayoutManager());
        adapter = new AldeTorAdapter(getContext(), this, requireLayoutManager().getTouchListener(), cards);
        recyclerView.setAdapter(adapter);
    }

    private boolean checkRestrictions() {
        if (isVip) {
            // This flag always blocks; the dialog only informs.
            new AlertDialog.Builder(getContext()).setMessage(R.string.ipartapp_string00001281).setPositiveButton(R.string.ipartapp_string00000222, null).show();
            return false;
        }
        if (restrictionType != 0) {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AldeTorFragment.this.startTask(new OpenProfileTask());
                    // Accepting starts the profile request and lifts the restriction locally at
                    // once, without waiting for the result.
                    AldeTorFragment.this.restrictionType = 0;
                    AldeTorFragment.this.requireLayoutManager().setSwipeEnabled(true);
                }
            }).setNegativeButton(R.string.ipartapp_string00003130, null).create();
            switch (restrictionType) {
                case 1:
                    alertDialog.setMessage(getString(R.string.ipartapp_string00001908));
                    break;
                case 2:
                    alertDialog.setMessage(getString(R.string.ipartapp_string00001909));
                    break;
                case 3:
                    alertDialog.setMessage(getString(R.string.ipartapp_string00001907));
                    break;
            }
            alertDialog.show();
            return false;
        }
        return true;
    }

    // Shows a confirmation the first time each kind of like/dislike happens; true if it was shown.
    private boolean handleTouchExit(AldeTorDataEntity entity) {
        // Likes from a profile screen never prompt.
        if (entity.isProfileLike()) {
            return false;
        }
        if (entity.isLike()) {
            if (entity.isTouchExitCard()) {
                if (!CardPromptPreferences.getInstance().isTouchLikePrompt()) {
                    showLikeDialog(entity);
                    return true;
                }
            } else if (!CardPromptPreferences.getInstance().isScrollLikePrompt()) {
                showLikeDialog(entity);
                return true;
            }
        } else if (entity.isTouchExitCard()) {
            if (!CardPromptPreferences.getInstance().isTouchDislikePrompt()) {
                showLikeDialog(entity);
                return true;
            }
        } else if (!CardPromptPreferences.getInstance().isScrollDislikePrompt()) {
            showLikeDialog(entity);
            return true;
        }
        return false;
    }

    private SwipeCardLayoutManager requireLayoutManager() {
        if (layoutManager == null) {
            ensureLayoutManager();
        }
        return layoutManager;
    }

    private void animateCardBounce(View view, boolean fromScale, float startScale, float tension) {
        if (getActivity() == null || animating || view == null) {
            return;
        }
        // Guards against overlapping bounces; cleared only when the scaleY animation ends, which
        // also clears the shared listener and interpolator.
        animating = true;
        view.animate().cancel();
        if (fromScale) {
            view.setScaleX(startScale);
            view.setScaleY(startScale);
        }
        view.animate().scaleX(1.0f).setDuration(400).setInterpolator(new OvershootInterpolator(tension)).start();
        view.animate().scaleY(1.0f).setDuration(400).setInterpolator(new OvershootInterpolator(tension)).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.animate().setInterpolator(null);
                view.animate().setListener(null);
                AldeTorFragment.this.animating = false;
            }
        }).start();
    }

    private void refreshCards() {
        if (adapter == null) {
            return;
        }
        // Resets the stack position along with the data, since cards may have been cleared or
        // refilled from the start.
        requireLayoutManager().reset();
        adapter.notifyDataSetChanged();
    }

    private boolean isInvalidPosition(int index) {
        return cards.isEmpty() || index < 0 || index >= cards.size();
    }

    private AldeTorDataEntity getCurrentCard() {
        int index = requireLayoutManager().getTopCardIndex();
        if (isInvalidPosition(index)) {
            return null;
        }
        return cards.get(index);
    }

    private void sayHi() {
        AldeTorDataEntity entity = getCurrentCard();
        if (entity == null) {
            return;
        }
        // Request code 65531 identifies this launch to the result handler.
        SayHiActivity.startFromFragment(this, entity.getNickname(), entity.getMemberId(), false, 65531);
    }

    private void swipeCard(boolean isLike, boolean notRequestAPI) {
        int index = requireLayoutManager().getTopCardIndex();
        // isRapidAction debounces repeated taps; an open confirmation dialog also blocks new
        // swipes.
        if (isRapidAction() || index < 0 || index >= cards.size()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        if (!checkRestrictions()) {
            return;
        }

        AldeTorDataEntity entity = cards.get(index);
        // Marks the card as a button swipe so the touch-exit prompt and messages are used.
        entity.setIsTouchExitCard(true);
        entity.setLike(isLike);
        entity.setNotRequestAPI(notRequestAPI);

        if (isLike) {
            // Stamp alpha is set only if the layout manager accepted the programmatic swipe.
            if (requireLayoutManager().swipeProgrammatically(SwipeCardItemTouchHelper.SwipeType.SELECT_RIGHT)) {
                setLikeAlpha(1.0f);
            }
        } else if (requireLayoutManager().swipeProgrammatically(SwipeCardItemTouchHelper.SwipeType.SELECT_LEFT)) {
            setDislikeAlpha(1.0f);
        }
    }

    private void sendLikeDislike(AldeTorDataEntity entity) {
        startTask(new LikeDislikeTask(this, entity));
    }
}
