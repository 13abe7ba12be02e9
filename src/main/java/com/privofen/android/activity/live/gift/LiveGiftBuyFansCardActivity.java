package com.privofen.android.activity.live.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveSendGiftTask;
import com.privofen.android.webservice.task.live.entity.LiveGiftAnchorEntity;
import com.privofen.android.webservice.task.live.entity.LiveGiftItemEntity;
import com.privofen.android.webservice.task.live.entity.LiveGiftListResponseEntity;
import com.privofen.android.webservice.task.live.entity.LiveGiftMeEntity;
import com.privofen.android.webservice.task.live.entity.LiveSendGiftResponseEntity;

import app.binding.LiveGiftBuyFansCardBinding;
import app.live.gift.FansGiftDelegate;
import app.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import v4.android.WebViewActivity;

/**
 * Bottom-sheet screen for buying a fans card: content slides in after creation, and every exit
 * path slides it out first, then finishes.
 */
public class LiveGiftBuyFansCardActivity extends BaseIPairActivity implements View.OnClickListener, LiveSendGiftTask.LiveSendGiftTaskListener {

    private LiveGiftBuyFansCardBinding binding;

    private String roomId;
    private String liveId;
    private LiveGiftAnchorEntity anchorEntity;
    private LiveGiftMeEntity meEntity;
    private String webViewUrl;

    private String buyFansCardDesc;
    private List giftList;

    private long lastSendTime = 0;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityLiveGiftBuyFansCard_mainView:
                animateContent(false);
                break;
            case R.id.activityLiveGiftBuyFansCard_promptImageView:
                openWebViewPrompt();
                break;
            case R.id.activityLiveGiftBuyFansCard_buyFansCardTextView:
                onBuyClicked();
                break;
        }

    }

    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        roomId = getIntent().getStringExtra("STRING_ROOM_ID");
        liveId = getIntent().getStringExtra("STRING_LIVE_ID");
        String liveGiftListResponseEntityJson = getIntent().getStringExtra("STRING_JSON_LIVE_GIFT_LIST_RESPONSE_ENTITY");
        // Gson returns null for a null extra, so a missing JSON extra makes the next line throw
        // rather than leave the fields empty.
        LiveGiftListResponseEntity giftListResponseEntity = new Gson().fromJson(liveGiftListResponseEntityJson, LiveGiftListResponseEntity.class);
        anchorEntity = giftListResponseEntity.getLiveGiftAnchorEntity();
        meEntity = giftListResponseEntity.getLiveGiftMeEntity();
        webViewUrl = giftListResponseEntity.getWebViewUrl();

        giftList = giftListResponseEntity.getLiveGiftItemEntityList();
        // Removing and then breaking at once avoids a ConcurrentModificationException; continuing
        // the loop after remove would throw on the next step. A null list from the parsed JSON
        // would throw here.
        for (LiveGiftItemEntity liveGiftItemEntity : (List<LiveGiftItemEntity>) giftList) {
            // The fans-card entry is taken out of the list so only the other gifts reach the
            // recycler, and its description becomes the buy button text. If no entry matches, the
            // button text stays null.
            if (StringUtils.equalsIgnoreCaseSafe(liveGiftItemEntity.getGiftId(), "700001")) {
                buyFansCardDesc = liveGiftItemEntity.getDesc();
                giftList.remove(liveGiftItemEntity);
                break;
            }
        }

    }

    private void bindMainViewListener() {
        binding.container.setOnClickListener(this);
    }

    private void bindPromptImageListener() {
        binding.promptImageView.setOnClickListener(this);
    }

    private void bindAnchorAvatar() {
        if (anchorEntity == null) {
            return;
        }
        binding.photoFrescoImageView.setResizeOptions(240, 240)
                .setRoundAsCircle(true)
                .setUriString(anchorEntity.getPhotoUrl()).loadImage();
    }

    private void bindAnchorNickname() {
        if (anchorEntity == null) {
            return;
        }
        binding.nicknameTextView.setText(anchorEntity.getNickname());
    }

    private void bindFansCountText() {
        if (anchorEntity == null) {
            return;
        }
        binding.fansCountTextView.setText(anchorEntity.getFansCount() + getString(R.string.ipartapp_string00004070));
    }
    
    private void bindFansRecycler() {

        RecyclerView recyclerView = binding.customRecyclerView;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        List items = new ArrayList<>();
        items.add(new FansGiftDelegate(giftList));

        MultiTypeAdapter adapter = new MultiTypeAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    private void bindBuyButton() {
        binding.buyFansCardTextView.setOnClickListener(this);
        binding.buyFansCardTextView.setText(buyFansCardDesc);
    }

    private void bindContentView() {
        bindMainViewListener();
        bindPromptImageListener();
        bindAnchorAvatar();
        bindAnchorNickname();
        bindFansCountText();
        bindFansRecycler();
        bindBuyButton();
    }

    private void onBuyClicked() {
        if (meEntity == null) {
            return;
        }
        // An expire timestamp of zero is read as not owning a card yet, so a confirmation dialog
        // comes first; any other value sends straight away.
        if (meEntity.getExpireTs() == 0 ) {
            showNotOwnedDialog();
        } else {
            sendGift();
        }
    }

    private void showNotOwnedDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.ipartapp_string00004078)
                .setPositiveButton(R.string.ipartapp_string00001051, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sendGift();
                    }
                }).setNegativeButton(R.string.ipartapp_string00003130, null)
                .show();
    }

    private void openWebViewPrompt() {
        WebViewActivity.startBottomSheet(this, webViewUrl);
        // Starting the sheet also closes this screen through the slide-out.
        animateContent(false);
    }

    private void sendGift() {
        long nowTime = System.currentTimeMillis();
        // Taps within 5000 ms of the previous send are flagged as a repeat for the task.
        // lastSendTime starts at 0, so the first send is never a repeat.
        boolean repeatSend = nowTime - lastSendTime < 5000;
        lastSendTime = nowTime;
        startTask(new LiveSendGiftTask(this, roomId, liveId, "700001", repeatSend, LiveGiftListActivity.LiveGiftListType.OTHER_GIFT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = LiveGiftBuyFansCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        readIntentExtras();
        bindContentView();

        // The 200 ms delay lets the layout pass run first, so the content is laid out before it
        // slides in.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                animateContent(true);
            }
        }, 200);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onBackPressed() {
        animateContent(false);
    }

    protected void animateContent(final boolean animateIn) {
        final View contentView = binding.contentView;

        // Sliding in starts 520 dp below the resting place. Sliding out ends at the view's
        // measured height, which only pushes it off screen once it has been measured.
        float from = (animateIn) ? DisplayUtil.convertDpToPixel(this, 520) : 0;
        float to = (animateIn) ? 0 : contentView.getMeasuredHeight();

        // Setting the start offset right away stops the content from drawing at its resting place
        // for a frame before the animator begins.
        contentView.setTranslationY(from);
        ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, from, to);
        backgroundAnimator.setInterpolator(new DecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (animateIn) {
                    contentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only the outgoing animation finishes the activity, after hiding the content.
                if (animateIn == false) {
                    contentView.setVisibility(View.GONE);
                    finish();
                }
            }
        });
        animatorSet.setDuration(200);
        animatorSet.playTogether(backgroundAnimator);
        animatorSet.start();
    }

    @Override
    public void onLiveSendGiftTaskSuccess(String giftId, LiveGiftListActivity.GiftListType giftListType, LiveGiftListActivity.LiveGiftListType liveGiftListType, int count, LiveSendGiftResponseEntity liveSendGiftResponseEntity) {
        Toast.makeText(this, R.string.ipartapp_string00001937, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLiveSendGiftTaskICoinNotEnough() {
        // No dialog once finishing, since a dialog on a finishing activity can fail to attach its
        // window.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(R.string.ipartapp_string00003357)
                .setPositiveButton(R.string.ipartapp_string00002190, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityNavigator.openPurchaseICoin(LiveGiftBuyFansCardActivity.this);
                        finish();
                    }
                }).setNegativeButton(R.string.ipartapp_string00000588, null)
                .show();
    }

    @Override
    public void onLiveSendGiftTaskNetworkError(ErrorType errorType) {
        showError(errorType, true);
    }

    @Override
    public void onLiveSendGiftTaskFailed(int errorCode, String errorDescription) {
        showErrorMessage(errorCode, errorDescription);
    }
}
