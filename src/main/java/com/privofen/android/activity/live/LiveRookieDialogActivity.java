package com.privofen.android.activity.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.gift.LiveGiftListActivity;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.live.LiveSendGiftTask;
import com.privofen.android.webservice.task.live.entity.LiveSendGiftResponseEntity;
import com.privofen.android.webservice.task.purchase.PurchaseTrackEventTask;

import app.binding.LiveRookieDialogBinding;
import app.live.adapter.LikeMessageAdapter;
import app.navigation.ActivityNavigator;
import app.navigation.ErrorHandler;

import ishow.Listener.IshowRoomManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet style dialog shown over a live room: offers a preset gift, quick messages, or coin
 * purchase. Requires non-empty room and member ids in the intent or it closes at once.
 */
public class LiveRookieDialogActivity extends BaseIPairActivity implements View.OnClickListener, LikeMessageAdapter.MessageClickListener, LiveSendGiftTask.LiveSendGiftTaskListener {

    private LiveRookieDialogBinding binding;

    private String roomId;
    private String memberId;
    private boolean isExp;

    private List messages = new ArrayList();

    /**
     * Slides the content vertically over 200 ms. Showing starts it 306 dp below rest (220 + 86)
     * and moves to 0; hiding moves from 0 to the view's measured height plus 86 dp, then finishes
     * the activity.
     */
    private void animateDialog(final boolean show) {
        final View animatedView = binding.contentView;
        float startX = 0, endX = 0;
        float offset = DisplayUtil.dpToPx(this, 220);

        if (show) {
            // Despite the X names these values feed translationY.
            startX = offset + DisplayUtil.dpToPx(this, 86);
        }
        if (!show) {
            // Measured height is only nonzero after layout, which is why showing is posted with a
            // delay in onCreate.
            endX = animatedView.getMeasuredHeight();
            endX += DisplayUtil.dpToPx(this, 86);
        }
        // Set before starting so the view does not flash at its resting position for a frame.
        animatedView.setTranslationY(startX);
        Animator translationAnimator = android.animation.ObjectAnimator.ofFloat(animatedView,
                "translationY", startX, endX);
        translationAnimator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animSet = new AnimatorSet();
        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Every hide path ends here, so finish() runs only after the slide-out completes.
                if (!show) {
                    animatedView.setVisibility(View.GONE);
                    finish();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is raised at animation start so the view appears already offset
                // off-screen.
                if (show) {
                    animatedView.setVisibility(View.VISIBLE);
                }
            }
        };
        animSet.addListener(animatorListenerAdapter);
        long animDuration = 200;
        animSet.setDuration(animDuration);
        animSet.playTogether(translationAnimator);
        animSet.start();

    }

    private void bindContentView() {
        bindMainView();
        bindMessageView();
        bindExpView();
        bindRookieView();
        bindAddRookieView();
    }

    private void bindAddRookieView() {
        // Add-coin and exp/message options are mutually exclusive, chosen by the isExp extra.
        binding.addRookieTextView.setVisibility(isExp ? View.GONE : View.VISIBLE);

        binding.addRookieTextView.setOnClickListener(this);
    }

    private void bindExpView() {
        binding.expTextView.setVisibility(isExp ? View.VISIBLE : View.GONE);

        binding.expTextView.setOnClickListener(this);
    }

    private void bindMainView() {
        binding.rootFrame.setOnClickListener(this);
    }

    private void initMessageList() {
        CustomRecyclerView recyclerView = binding.messageRecyclerView;
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        List adapters = new ArrayList();
        final LikeMessageAdapter adapter = new LikeMessageAdapter(this, messages);
        adapters.add(adapter);
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(this, adapters);
        recyclerView.setAdapter(multiTypeAdapter);
    }

    private void bindMessageView() {
        binding.messageTextView.setVisibility(isExp ? View.VISIBLE : View.GONE);

        binding.messageTextView.setOnClickListener(this);
    }

    private void bindRookieView() {
        binding.rookieTextView.setOnClickListener(this);
    }

    private boolean readIntentExtras() {
        roomId = getIntent().getStringExtra("STRING_ROOM_ID");
        memberId = getIntent().getStringExtra("STRING_MEMBER_ID");
        isExp = getIntent().getBooleanExtra("BOOLEAN_IS_EXP", false);
        // Quick messages come from preferences, not the intent; the list may be null, which
        // onMessageClick guards against.
        messages = LivePreferences.getInstance().getItemList();
        return !StringUtils.isEmpty(roomId) && !StringUtils.isEmpty(memberId);
    }

    private void showDialog() {
        animateDialog(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every finish, including the early one when extras are missing.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onBackPressed() {
        animateDialog(false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activityLiveRookieDialog_mainView:
                animateDialog(false);
                break;
            case R.id.activityLiveRookieDialog_addRookieTextView:
                purchaseRookieCoin();
                break;
            case R.id.activityLiveRookieDialog_expTextView:
                purchaseExpCoin();
                break;
            case R.id.activityLiveRookieDialog_messageTextView:
                onMessageClicked();
                break;
            case R.id.activityLiveRookieDialog_rookieTextView:
                onRookieClicked();
                break;
        }
    }

    private void purchaseRookieCoin() {
        // Both purchase paths use the same source type and differ only in the boolean flag.
        ActivityNavigator.openLivePurchaseCoinDialog(this, PurchaseTrackEventTask.PurchaseCoinFromWhereType.ONE_MIN.getType(), false);
        // The purchase dialog is opened first, then this one slides away and finishes.
        animateDialog(false);
    }

    private void purchaseExpCoin() {
        ActivityNavigator.openLivePurchaseCoinDialog(this, PurchaseTrackEventTask.PurchaseCoinFromWhereType.ONE_MIN.getType(), true);
        animateDialog(false);
    }

    private void onMessageClicked() {
        // Replaces the action buttons with the message list in place; the list is built lazily on
        // first tap.
        binding.actionView.setVisibility(View.GONE);
        initMessageList();
    }

    private void onRookieClicked() {
        sendRookieGift();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = LiveRookieDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!readIntentExtras()) {
            finish();
            return;
        }

        bindContentView();
        Handler handler = new Handler(Looper.myLooper());

        // Delay lets the layout settle before sliding in; this handler is not cancelled if the
        // activity finishes earlier.
        handler.postDelayed(this::showDialog, 250);
    }

    private void sendRookieGift() {
        LiveSendGiftTask task = new LiveSendGiftTask(this, roomId, memberId, "400111", false, LiveGiftListActivity.LiveGiftListType.OTHER_GIFT);
        WebServiceTaskManager.getInstance().startTask(task, "SendGift");
    }

    @Override
    public void onLiveSendGiftTaskFailed(int errorCode, String errorMessage) {
        ErrorHandler.handleError(LiveRookieDialogActivity.this, errorCode, errorMessage);
        // Any server failure on sending the gift falls through to the coin purchase dialog.
        purchaseRookieCoin();
    }

    @Override
    public void onLiveSendGiftTaskICoinNotEnough() {
        // Builds no dialog if the activity is already closing, since showing one then would leak
        // the window.
        if (isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.ipartapp_string00003357)
                .setPositiveButton(R.string.ipartapp_string00002190,  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        purchaseRookieCoin();
                    }
                })
                .setNegativeButton(R.string.ipartapp_string00000588, null).show();
    }

    @Override
    public void onLiveSendGiftTaskNetworkError(ErrorType errorType) {
        String errorMessage = ErrorHandler.getErrorMessage(LiveRookieDialogActivity.this, errorType);

        // Network errors only toast and leave the dialog open so the user can retry.
        if (!StringUtils.isEmpty(errorMessage)) {
            Toast.makeText(LiveRookieDialogActivity.this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLiveSendGiftTaskSuccess(String message, LiveGiftListActivity.GiftListType giftListType, LiveGiftListActivity.LiveGiftListType listGiftType, int day, LiveSendGiftResponseEntity liveSendGiftResponseEntity) {
        animateDialog(false);
    }

    @Override
    public void onMessageClick(int position) {
        // Rejects rapid repeat taps and positions outside the current list.
        if (isRapidClick() || position < 0 || messages == null || position >= messages.size()) {
            return;
        }

        // Casts to String, so each stored preference item must be a String.
        IshowRoomManager.getInstance(this).sendLiveMessage(roomId, (String) messages.get(position), 0);
        animateDialog(false);
    }
}
