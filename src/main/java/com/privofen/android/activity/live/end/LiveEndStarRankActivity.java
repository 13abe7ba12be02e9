package com.privofen.android.activity.live.end;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import adapter.MultiTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.like.LiveLikeTask;
import com.privofen.android.webservice.task.live.entity.StarRankItemEntity;
import com.privofen.android.webservice.task.message.SendStarRankMessageTask;

import app.binding.ActivityLiveEndStarRankBinding;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;

import java.util.ArrayList;
import java.util.List;

import ui.starrank.StarRankAdapter;

/**
 * Star rank list shown after a live ends: like or message ranked users in "all" or "selected"
 * mode. The list arrives as JSON in the intent.
 */
public class LiveEndStarRankActivity extends BaseIPairActivity implements View.OnClickListener, TextWatcher, StarRankAdapter.OnRankUserActionListener, SendStarRankMessageTask.SendStarRankMessageTaskListener {

    private ActivityLiveEndStarRankBinding binding;

    private MultiTypeAdapter listAdapter;
    private StarRankAdapter rankAdapter;
    private List starRankItems;

    /**
     * isListAll true is "all" mode; chat input can only be open in that mode.
     */
    private boolean isListAll = true;
    private boolean isChatOpen = false;

    private String channelId;

    private void bindContentView() {
        bindToolbar();
        bindBackView();
        updateAllButton();
        updateSelectButton();
        refreshButtons();
        bindInputView();
        initRankList();

        bindTodayPromptView();
    }

    private void refreshButtons() {
        // The send-all bar hides while the chat input replaces it.
        binding.activityLiveEndStarRankSendAllBottomLinearLayout.setVisibility(isListAll && !isChatOpen ? View.VISIBLE : View.GONE);
        binding.activityLiveEndStarRankBottomRelativeLayout.setVisibility(isListAll ? View.VISIBLE : View.GONE);
        binding.activityLiveEndStarRankLikeImageView.setOnClickListener(this);
        binding.activityLiveEndStarRankChatImageView.setOnClickListener(this);

        binding.activityLiveEndStarRankChatLinearLayout.setVisibility(isChatOpen ? View.VISIBLE : View.GONE);
    }

    private void bindInputView() {
        binding.activityLiveEndStarRankChatEditText.addTextChangedListener(this);
        binding.activityLiveEndStarRankSendChatImageView.setOnClickListener(this);
    }

    private void bindBackView() {
        binding.activityLiveEndStarRankCloseImageView.setOnClickListener(this);
    }


    private void initRankList() {
        CustomRecyclerView recyclerView = binding.activityLiveEndStarRankCustomRecyclerView;
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        // Adapter is built once; later calls only refresh data.
        if (listAdapter == null) {
            List adapters = new ArrayList();
            rankAdapter = new StarRankAdapter(this, starRankItems, isListAll);
            adapters.add(rankAdapter);
            listAdapter = new MultiTypeAdapter(this, adapters);
            recyclerView.setAdapter(listAdapter);
        }
        listAdapter.notifyDataSetChanged();
    }

    private void updateAllButton() {
        binding.activityLiveEndStarRankSendAllTextView.setSelected(isListAll);
        binding.activityLiveEndStarRankSendAllTextView.setOnClickListener(this);
    }

    private void updateSelectButton() {
        binding.activityLiveEndStarRankSendSelectTextView.setSelected(!isListAll);
        binding.activityLiveEndStarRankSendSelectTextView.setOnClickListener(this);
    }

    private void bindTodayPromptView() {

        binding.activityLiveEndStarRankTodayNotPromptTextView.setOnClickListener(this);
    }

    private void bindToolbar() {
        // The image is referenced by a raw resource id, so it depends on the current generated R
        // values.
        binding.activityLiveEndStarRankTopBackgroundFrescoImageView.setRoundingRadius(DisplayUtil.dpToPx(this, 12)).setSourceResourceId(2131230925).loadImage();
    }

    private boolean hasSelectedItem() {
        // Assumes starRankItems is non-null; callers check it first, except sendSelectedMessages.
        for (StarRankItemEntity item : (List<StarRankItemEntity>) starRankItems) {
            if (item.isSelect()) {
                return true;
            }
        }
        return false;
    }

    private List collectSelectedIds() {
        List ids = new ArrayList();

        for (StarRankItemEntity item : (List<StarRankItemEntity>) starRankItems) {
            if (item.isSelect()) {
                ids.add(item.getMemberId());
            }
        }
        return ids;
    }

    private void readIntentData() {
        channelId = getIntent().getStringExtra("STRING_CHANNEL_ID");
        String json = getIntent().getStringExtra("STRING_JSON_STAR_RANK_ITEM_ENTITY_LIST");
        // finish() here does not stop onCreate, which still binds views with starRankItems left
        // null.
        if (StringUtils.isEmpty(json)) {
            finish();
            return;
        }
        TypeToken<List<StarRankItemEntity>> typeToken = new TypeToken<List<StarRankItemEntity>>() {
        };
        // Gson yields null for the literal JSON "null", leaving the list null.
        starRankItems = new Gson().fromJson(json, typeToken.getType());
    }

    private void sendLike(String memberId) {
        startTask(new LiveLikeTask(memberId));
    }

    private void sendStarRankMessage(List memberIds, String message) {
        startTask(new SendStarRankMessageTask(this, channelId, memberIds, message));
    }

    private void enterChatMode() {
        if (isChatOpen) {
            return;
        }

        isChatOpen = true;
        refreshButtons();
    }

    private void onLikeAllClicked() {
        if (isRapidClick()) {
            return;
        }
        if (starRankItems == null || starRankItems.isEmpty()) {
            return;
        }

        if (!hasSelectedItem()) {
            Toast.makeText(LiveEndStarRankActivity.this, R.string.ipartapp_string00000455, Toast.LENGTH_SHORT).show();
            return;
        }

        int actionCount = 0;

        // Only selected items not yet liked (likeType 0) get a like; each is marked 1 locally
        // before any server reply, so later taps skip it.
        for (int position = 0; position < starRankItems.size(); position++) {
            StarRankItemEntity item = (StarRankItemEntity) starRankItems.get(position);
            if (item.isSelect() && item.getLikeType() == 0) {
                actionCount++;
                sendLike(item.getMemberId());
                item.setLikeType(1);
                if (null != listAdapter) {
                    listAdapter.notifyItemChanged(position);
                }
            }
        }

        // With zero new likes a different toast tells the user nothing new was sent.
        Toast.makeText(this, actionCount == 0 ? R.string.ipartapp_string00004316 : R.string.ipartapp_string00004315, Toast.LENGTH_SHORT).show();
    }

    private void onNeverPromptToday() {
        LivePreferences.getInstance().setLiveEndStarRankTodayNotShow(true);
        finish();
    }

    private void switchToAllMode() {
        if (isListAll) {
            return;
        }

        isListAll = true;
        updateAllButton();
        updateSelectButton();
        refreshButtons();
        if (listAdapter != null) {
            // rankAdapter is created alongside listAdapter, so checking listAdapter covers both.
            rankAdapter.setSelectMode(isListAll);
            listAdapter.notifyDataSetChanged();
        }
    }

    private void switchToSelectedMode() {
        if (!isListAll) {
            return;
        }
        isListAll = false;
        // Leaving "all" mode also closes the chat input.
        isChatOpen = false;
        updateAllButton();
        updateSelectButton();
        refreshButtons();
        if (listAdapter != null) {
            rankAdapter.setSelectMode(isListAll);
            listAdapter.notifyDataSetChanged();
        }
    }

    private void sendSelectedMessages() {
        if (isRapidClick()) {
            return;
        }

        if (!hasSelectedItem()) {
            Toast.makeText(LiveEndStarRankActivity.this, R.string.ipartapp_string00000455, Toast.LENGTH_SHORT).show();
            return;
        }

        hideKeyboard();


        // Message is sent untrimmed; the send button is enabled only for non-empty text.
        String message = binding.activityLiveEndStarRankChatEditText.getText().toString();
        showProgress("", getString(R.string.ipartapp_string00004060));
        sendStarRankMessage(collectSelectedIds(), message);
    }

    @Override
    public void onLikeClick(int position) {
        if (isRapidClick() || starRankItems == null || starRankItems.isEmpty()) {
            return;
        }

        // Negative positions are not rejected; only the upper bound is checked in these handlers.
        if (position < starRankItems.size()) {
            StarRankItemEntity item = (StarRankItemEntity) starRankItems.get(position);
            sendLike(item.getMemberId());
            item.setLikeType(1);
            if (null != listAdapter) {
                listAdapter.notifyItemChanged(position);
            }
            Toast.makeText(this, R.string.ipartapp_string00001266, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onChatClick(int position) {
        if (isRapidClick() || starRankItems == null || starRankItems.isEmpty()) {
            return;
        }

        if (position < starRankItems.size()) {
            StarRankItemEntity item = (StarRankItemEntity) starRankItems.get(position);
            ActivityNavigator.openChatRoom(this, item.getMemberId());
        }
    }

    @Override
    public void onProfileClick(int position) {
        if (isRapidClick() || starRankItems == null || starRankItems.isEmpty()) {
            return;
        }

        if (position < starRankItems.size()) {
            StarRankItemEntity item = (StarRankItemEntity) starRankItems.get(position);
            LiveSimpleProfileInputDataEntity entity = new LiveSimpleProfileInputDataEntity();
            entity.setMemberId(item.getMemberId());
            // Opens the profile as an audience member with alwaysShow set to 1.
            entity.setAlwaysShow(1);
            entity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
            ActivityNavigator.openLiveSimpleProfile(this, entity);
        }
    }

    @Override
    public void onSelectClick(int position) {
        if (starRankItems == null || starRankItems.isEmpty()) {
            return;
        }

        if (position < starRankItems.size()) {
            StarRankItemEntity item = (StarRankItemEntity) starRankItems.get(position);
            item.setIsSelect(!item.isSelect());
            if (null != listAdapter) {
                listAdapter.notifyItemChanged(position);
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        // Broadcasts the current list, including local like/select changes, on every close; it may
        // be null.
        BroadcastSender.liveEndStarRankUpdate(this, starRankItems);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.activityLiveEndStarRank_closeImageView)
            finish();
        else if (viewId == R.id.activityLiveEndStarRank_likeImageView) {
            onLikeAllClicked();
        } else if (viewId == R.id.activityLiveEndStarRank_chatImageView) {
            enterChatMode();
        } else if (viewId == R.id.activityLiveEndStarRank_sendAllTextView) {
            switchToAllMode();
        } else if (viewId == R.id.activityLiveEndStarRank_sendSelectTextView) {
            switchToSelectedMode();
        } else if (viewId == R.id.activityLiveEndStarRank_sendChatImageView) {
            sendSelectedMessages();
        } else if ((viewId == R.id.activityLiveEndStarRank_todayNotPromptTextView)) {
            onNeverPromptToday();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = ActivityLiveEndStarRankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentData();
        bindContentView();
        // Records when the rank was shown and resets the "not today" flag on each open.
        LivePreferences.getInstance().setLiveEndStarRankTimeStamp(System.currentTimeMillis());
        LivePreferences.getInstance().setLiveEndStarRankTodayNotShow(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        binding.activityLiveEndStarRankSendChatImageView.setEnabled(!StringUtils.isEmpty(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onSendStarRankMessageTaskFailed(int errorCode, String message) {
        dismissProgressDialog();
        showErrorMessage(errorCode, message);
    }

    @Override
    public void onSendStarRankMessageTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onSendStarRankMessageTaskSuccess(String s) {
        dismissProgressDialog();
        binding.activityLiveEndStarRankChatEditText.getText().clear();
        // After a successful send the chat closes and the send-all bar returns.
        isChatOpen = false;
        refreshButtons();

        Toast.makeText(LiveEndStarRankActivity.this, R.string.ipartapp_string00004317, Toast.LENGTH_SHORT).show();
    }
}
