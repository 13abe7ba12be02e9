package com.privofen.android.activity.live.poke;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.gift.LiveGiftListActivity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.LiveSendGiftTask;
import com.privofen.android.webservice.task.live.entity.LiveSendGiftResponseEntity;
import com.privofen.android.webservice.task.live.entity.PokeDataEntity;

import java.util.List;

import billing.PurchaseBillingHelper;

import app.binding.PokeGiftBinding;

import app.navigation.ActivityNavigator;

/**
 * 戳一戳 礼物列表页
 */
public class PokeGiftActivity extends BaseIPairActivity implements View.OnClickListener,
        BroadcastReceiverHelper.LiveEndListener, LiveSendGiftTask.LiveSendGiftTaskListener {

    /**
     * Set in onCreate before any other step reads it; every view lookup in this screen goes
     * through this binding.
     */
    private PokeGiftBinding binding;

    @Nullable
    private List pokeDataList;

    private String roomId;
    private String liveId;
    private String pokeName;

    /**
     * Time of the last send in epoch milliseconds; zero until the first send, so the first poke is
     * never marked as a repeat.
     */
    private long lastSendTime;

    @Override
    public void finish() {

        super.finish();
        // Runs after super.finish() so the 300 ms fade replaces the default exit animation.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.activityPokeGift_closeImageView:  // 关闭打赏礼物
            // A tap on the background frame closes the page, the same as the close icon.
            case R.id.activityPokeGift_mainFrameLayout: // 关闭打赏礼物
                finish();
                break;
            case R.id.activityPokeGift_sendPoke1LinearLayout: // 第一个戳戳礼物
                // Index 0 maps to the first poke slot; sendPokeAt ignores an index the list does
                // not hold.
                sendPokeAt(0);
                break;
            case R.id.activityPokeGift_sendPoke2LinearLayout: // 第二个戳戳礼物
                sendPokeAt(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Applied right after super.onCreate so the fade-in replaces the default enter animation.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = PokeGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy so a live-end broadcast can close this
        // page while it is open.
        BroadcastReceiverHelper.registerListener(this);
        // Extras must be read before bindContentView, which shows the name and the list they fill.
        readIntentExtras(getIntent());
        bindContentView();
    }

    @Override
    protected void onDestroy() {

        // Released on destroy, since the coin-shortage dialog can lead on to a purchase.
        PurchaseBillingHelper.release();
        BroadcastReceiverHelper.unregisterListener(this);
        super.onDestroy();
    }

    // 打赏失败
    @Override
    public void onLiveSendGiftTaskFailed(int errorCode, String errorMessage) {

        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onLiveSendGiftTaskICoinNotEnough() {

        // Showing a dialog on a finishing activity can fail, so the prompt is skipped once the
        // page is closing.
        if (isFinishing()) return;

        // 金幣不足
        new AlertDialog.Builder(this)
                .setMessage(R.string.ipartapp_string00003357)
                .setPositiveButton(R.string.ipartapp_string00002190, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 到購買介面
                        ActivityNavigator.openPurchaseICoin(PokeGiftActivity.this);
                    }
                })
                .setNegativeButton(R.string.ipartapp_string00000588, null)
                .show();
    }

    // 打赏网络错误
    @Override
    public void onLiveSendGiftTaskNetworkError(ErrorType errorType) {

        showError(errorType, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // A reused instance gets fresh extras here; without rebinding, the old poke list would
        // stay on screen.
        readIntentExtras(intent);
        bindContentView();
    }

    /**
     * Left empty on purpose: a successful send needs no change on this page.
     */
    @Override
    public void onLiveSendGiftTaskSuccess(String siteId,
                                          LiveGiftListActivity.GiftListType giftListType,
                                          LiveGiftListActivity.LiveGiftListType liveGiftListType,
                                          int sendCount,
                                          LiveSendGiftResponseEntity liveSendGiftResponseEntity) {
    }

    // 主播下线, 离开直播间
    @Override
    public void onLiveEnd() {

        finish();
    }

    /* Private Methods */

    private void bindContentView() {

        bindMainFrameListener();
        bindCloseListeners();
        showPokeName();
        showFirstPoke();
        showSecondPoke();
    }

    private void bindCloseListeners() {

        binding.closeImageView.setOnClickListener(this);
    }

    private void bindMainFrameListener() {

        binding.contentFrame.setOnClickListener(this);
    }

    private void showPokeName() {

        // 戳戳名稱
        binding.pokeNameTextView.setText(pokeName);
    }

    private void showFirstPoke() {

        PokeDataEntity pokeDataEntity;

        // Hides the first slot when there is no data, so the layout never shows a blank gift.
        if (pokeDataList == null || pokeDataList.isEmpty()) {

            binding.sendPoke1LinearLayout.setVisibility(View.GONE);
        } else {

            pokeDataEntity = (PokeDataEntity) pokeDataList.get(0);

            binding.sendPoke1LinearLayout.setVisibility(View.VISIBLE);
            binding.sendPoke1LinearLayout.setOnClickListener(this);

            binding.sendPoke1ImageView.setUriString(pokeDataEntity.getGiftUrl()).loadImage();
            binding.sendPokeName1TextView.setText(pokeDataEntity.getGiftName());        // 戳戳禮物名稱
            // The coin amount goes straight to setText, the same as the name.
            binding.sendPokeNameCoin1TextView.setText(pokeDataEntity.getGiftICoin());   // 戳戳禮物幣數
        }
    }

    private void showSecondPoke() {

        PokeDataEntity giftDataEntity;

        // Shown only when at least two entries exist; index 1 would be out of range otherwise.
        if (pokeDataList == null || pokeDataList.isEmpty() || pokeDataList.size() < 2) {

            binding.sendPoke2LinearLayout.setVisibility(View.GONE);
        } else {

            giftDataEntity = (PokeDataEntity) pokeDataList.get(1);

            binding.sendPoke2LinearLayout.setVisibility(View.VISIBLE);
            binding.sendPoke2LinearLayout.setOnClickListener(this);

            binding.sendPoke2ImageView.setUriString(giftDataEntity.getGiftUrl()).loadImage();
            binding.sendPokeName2TextView.setText(giftDataEntity.getGiftName());        // 戳戳禮物名稱
            binding.sendPokeNameCoin2TextView.setText(giftDataEntity.getGiftICoin());   // 戳戳禮物幣數
        }
    }

    private void readIntentExtras(Intent dataIntent) {

        String siteId = dataIntent.getStringExtra("STRING_ROOM_ID");
        this.roomId = siteId;

        String liveId = dataIntent.getStringExtra("STRING_LIVE_ID");
        this.liveId = liveId;

        // 戳戳名稱
        String pokeName = dataIntent.getStringExtra("STRING_POKE_NAME");
        this.pokeName = pokeName;

        // 戳戳列表資料
        String jsonPokeDataList = dataIntent.getStringExtra("STRING_JSON_POKE_DATA_ENTITY_LIST");
        // Gson returns null for a null or empty JSON string, which leaves pokeDataList null and
        // both slots hidden.
        List pokeDataEntityList = new Gson().fromJson(jsonPokeDataList, new TypeToken<List<PokeDataEntity>>() {
        }.getType());
        this.pokeDataList = pokeDataEntityList;
    }

    private void sendPokeAt(int index) {

        PokeDataEntity pokeDataEntity;

        // Guards against taps that come in after the list is replaced by a shorter one in
        // onNewIntent.
        if (pokeDataList == null || pokeDataList.isEmpty() || index >= pokeDataList.size())
            return;

        pokeDataEntity = (PokeDataEntity) this.pokeDataList.get(index);
        sendPokeGift(pokeDataEntity);
    }

    private void sendPokeGift(@NonNull PokeDataEntity pokeDataEntity) {

        boolean isRepeat;

        long requestTime = System.currentTimeMillis();

        // A send within 5000 ms of the previous one is flagged as a repeat. For example, sends at
        // 10000 and 14000 give a repeat; sends at 10000 and 15001 do not.
        isRepeat = requestTime <= lastSendTime + 5000L;
        // Updated on every send, so a steady run of taps keeps being marked as repeats.
        lastSendTime = requestTime;

        startTask(new LiveSendGiftTask(this, roomId, liveId, pokeDataEntity.getGiftId(), isRepeat, LiveGiftListActivity.LiveGiftListType.OTHER_GIFT));
    }
}
