package com.privofen.android.activity.chat.msg;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.facebook.drawee.drawable.ScalingUtils;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.live.gift.LiveGiftListActivity;
import com.privofen.android.activity.live.gift.LiveGiftPlayAnimationController;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.SpannableUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.chat.message.ChatDeleteMsgTask;
import com.privofen.android.webservice.task.chat.message.ChatMsgStickerListTask;
import com.privofen.android.webservice.task.chat.message.ChatRecycleMsgTask;
import com.privofen.android.webservice.task.chat.message.ChatRoomMsgListTask;
import com.privofen.android.webservice.task.chat.message.SendMsgTask;
import com.privofen.android.webservice.task.chat.message.UploadChatAudioTask;
import com.privofen.android.webservice.task.chat.message.UploadChatPhotoTask;
import com.privofen.android.webservice.task.chat.message.entity.ChatEventEntity;
import com.privofen.android.webservice.task.chat.message.entity.ChatGiftEntity;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomLiveEntity;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomMsgResponseEntity;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomUserEntity;
import com.privofen.android.webservice.task.chat.message.entity.ChatStickerGroupEntity;
import com.privofen.android.webservice.task.chat.message.entity.ChatStickerItemEntity;
import com.privofen.android.webservice.task.live.entity.LiveSendGiftResponseEntity;
import com.privofen.android.webservice.task.photo.entity.PhotoResponseEntity;
import com.privofen.android.webservice.task.tenor.TenorFeaturedTask;
import com.privofen.android.webservice.task.tenor.TenorSearchTask;
import com.privofen.android.webservice.task.tenor.entity.ResultsItem;

import app.unread.BadgeCounter;
import app.unread.BadgeManager;

import callback.ActionListener;

import chat.room.adapter.ChatRoomAdapter;
import chatroom.StickerGroupBinder;
import chatroom.StickerItemBinder;

import app.binding.MessageRoomBinding;

import app.helper.CommonUtils;
import app.helper.DateFormats;
import app.helper.SocialActions;

import ishow.Listener.IshowRoomManager;
import ishow.Listener.iShowChatObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import kotlin.Unit;

import adapter.MultiTypeAdapter;

import app.navigation.ActivityNavigator;

import org.json.JSONException;
import org.json.JSONObject;

import tenor.TenorGifAdapter;

import v4.main.Bill.OpenRelation.OpenCallbackActivity;
import v4.main.Message.Group.GroupPhotosShowActivity;
import v4.main.Message.Group.model.GroupMessage;
import v4.main.Photo.PickPhotoGalleryActivity;
import v4.main.Profile.Other.ProfileOtherActivity;
import v4.main.Setting.Keep.AddKeepActivity;
import v4.main.Setting.Keep.KeepActivity;

/**
 * Screen for a one-to-one chat with the user in targetId. The newest message is kept at index 0 of
 * messages and the list is laid out reversed, so index 0 sits at the bottom of the screen. The
 * activity also observes badge counts and chat events, receives gift broadcasts, and runs the
 * sticker and GIF pickers.
 */
public class ChatRoomActivity extends BaseIPairActivity implements Observer, ChatRoomMsgListTask.ChatRoomMsgListTaskListener, ChatRoomAdapter.MessageActionListener, SendMsgTask.SendMsgTaskListener, VoiceMessageController.VoiceCallback, BroadcastReceiverHelper.SendGiftListener, BroadcastReceiverHelper.LiveGiftListActivityFinishListener, ChatRecycleMsgTask.ChatRecycleMsgTaskListener, ChatDeleteMsgTask.ChatDeleteMsgTaskListener, TenorFeaturedTask.TenorFeaturedTaskListener, TenorSearchTask.TenorSearchTaskListener, ChatMsgStickerListTask.ChatMsgStickerListTaskListener {
    private MessageRoomBinding binding; private String targetId = "";
    private boolean hasNewMessage = false; private View noDataView;
    private String nickname; private String photoUrl; private long timestamp; private int closeByUser; private String nextPageToken;
    private ChatRoomUserEntity friendData; private ChatRoomUserEntity mineData; private ChatRoomLiveEntity liveEntity; private MessageHandler handler; private boolean bannerShown = true;
    private TenorGifAdapter gifAdapter; private List messages = new ArrayList<>(); private ChatRoomAdapter messageAdapter; private VoiceMessageController inputController;
    private ChatRoomItemEntity replyMsgItem; private LiveGiftPlayAnimationController giftAnimator; private LinkedList pendingGiftMsgNos = new LinkedList<>();
    private final List stickerItems = new ArrayList<>(); private final List stickerGroups = new ArrayList(); private StickerItemBinder stickerItemAdapter;
    private final ActionListener stickerGroupListener = (action, group) -> {
        return onStickerGroupAction((String) action, (ChatStickerGroupEntity) group);
    }; private final ActionListener stickerItemListener = (action, item) -> {
        return onStickerItemAction((String) action, (ChatStickerItemEntity) item);
    }; private final List tenorResults = new ArrayList<>(); private String tenorNext = null; private String tenorKeyword = "";
    private int panelMode = PANEL_EMOJI; private static final int PANEL_EMOJI = 0; private static final int PANEL_KEYBOARD = 1;
    private static final int REQUEST_RECORD_AUDIO = 65534;
    private static final int REQUEST_LIVE_ROOM = 65535; private static final int REQUEST_STICKER = 1; private static final int REQUEST_PHOTO = 2;


    /**
     * Intent for opening a chat from a notification. timestamp 0 hides the time row in the empty
     * header.
     */
    public static Intent createIntent(final Context context, final String targetId, final String nickname, final String photoUrl) {
        final Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("targetId", targetId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("photoUrl", photoUrl);
        intent.putExtra("timestamp", 0);
        intent.putExtra("fromNotification", true);
        return intent;
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MessageRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentExtras();
        // Without a target there is nothing to load, so the screen closes before any listener or
        // task is set up.
        if (StringUtils.isEmpty(targetId)) { finish(); return; }
        handler = new MessageHandler(getMainLooper());
        BroadcastReceiverHelper.registerListener(this);
        inputController = new VoiceMessageController(this, this, binding.bottomRecordingTimerTextView);
        loadMessages();
        loadStickers();
        loadTrending();
        BadgeManager.getInstance(getApplicationContext()).addObserver(this);
        IshowRoomManager.getInstance(AppPreferences.getInstance().getContext()).addObserver(this);
        giftAnimator = new LiveGiftPlayAnimationController(this, binding.svgaTopImageView, binding.svgaBottomImageView, binding.svgaEdgeImageView, binding.alphaPlayerTopLayout, binding.alphaPlayerBottomLayout);
        bindContentView();

    }
    /**
     * Views are rebound from the current fields; intent extras are only read in onCreate.
     */
    @Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); setIntent(intent); refreshChatView(false); }
    /**
     * The pending value holds the chat now in front while resumed. It is cleared in onPause and
     * finish.
     */
    @Override protected void onResume() { super.onResume(); AppPreferences.getInstance().setPendingValue(targetId); }
    @Override protected void onPause() { super.onPause(); inputController.stopAll(); AppPreferences.getInstance().setPendingValue(""); hideKeyboard(); }
    @Override public void finish() {
        // Hands the newest message back to the caller with result code 1, but only when something
        // changed during this visit.
        if (hasNewMessage && !messages.isEmpty()) {
            Intent intent = getIntent();
            intent.putExtra("messageone", (ChatRoomItemEntity) messages.get(0));
            setResult(1, intent);
        }
        BadgeManager.getInstance(getApplicationContext()).deleteObserver(this);
        // The badge manager is released only when this is the last activity in the task.
        if (isTaskRoot()) BadgeManager.getInstance(getApplicationContext()).release();
        AppPreferences.getInstance().setPendingValue("");
        IshowRoomManager.getInstance(AppPreferences.getInstance().getContext()).deleteObserver(this);
        super.finish();
    }
    @Override protected void onDestroy() { BroadcastReceiverHelper.unregisterListener(this); super.onDestroy(); }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Result from the open-user flow started by checkUserVisible. Status 1 marks the friend
        // visible and reloads from the first page.
        if (requestCode == REQUEST_LIVE_ROOM && resultCode == RESULT_OK) {
            String result = data.getStringExtra("RESULT");
            try { JSONObject json = new JSONObject(result); int status = json.getInt("s"); if (status == 1) { if (friendData != null) friendData.setVisible(1); nextPageToken = null; loadMessages(); } } catch (JSONException e) { e.printStackTrace(); }
        } else if (requestCode == REQUEST_STICKER && resultCode == REQUEST_STICKER) { binding.bottomEditText.setText(data.getStringExtra("text")); EditText eText = binding.bottomEditText; eText.setSelection(eText.getText().length()); hideExtraPanel(); }
        else if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) { if (data.getExtras() != null) { sendPhotoMsg(data.getExtras().getString("path")); binding.bottomMoreLayout.setVisibility(View.GONE); } }
    }
    private void openNotificationSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }
    @Override protected void onStop() { super.onStop(); inputController.release(); }
    @Override public boolean onSupportNavigateUp() { finish(); return true; }
    @Override public void update(Observable observable, Object arg) {
        if (arg != null) {
            if (arg instanceof BadgeCounter) {
                BadgeCounter counter = (BadgeCounter) arg;
                // A new-message badge reloads from the first page and marks the screen so finish()
                // returns the newest message.
                if ("MSG_NEW".equals(counter.getKey()) && counter.getCount() > 0) { hasNewMessage = true; nextPageToken = null; loadMessages(); }
            } else if (arg instanceof ChatEventEntity) {
                ChatEventEntity event = (ChatEventEntity) arg;
                // Chat events for other conversations are ignored. An "UnsendMsg" event reuses the
                // local recall path for the matching msgNo.
                if (!targetId.equals(event.getOtherUID())) return;
                switch (event.getEventType()) { case "UnsendMsg": String msgID = event.getMsgID(); ChatRoomItemEntity msgItem = (ChatRoomItemEntity) kotlin.collections.CollectionsKt.firstOrNull(messages, msg -> { return msgNoEquals(msgID, (ChatRoomItemEntity) msg); }); if (msgItem != null) this.onChatRecycleMsgTaskSucceed(msgItem); break; }
            }
        }
    }
    @Override public void onBackPressed() {
        if (binding.giftTipDialogLayout.getVisibility() == View.VISIBLE) { hideTipBar(); }
        else if (binding.bottomRecordLayout.getVisibility() == View.VISIBLE) { inputController.stopRecording(); hideStickerPanel(); }
        else if (binding.bottomMoreLayout.getVisibility() == View.VISIBLE) hideExtraPanel();
        else if (binding.stickerLayout.getVisibility() == View.VISIBLE) hideGifPanel();
        else if (binding.bottomReplyLayout.getVisibility() == View.VISIBLE) clearReplyInput();
        else super.onBackPressed();
    }
    /**
     * Posted so the layout returns only after the gift list has finished.
     */
    @Override public void onLiveGiftListActivityFinish(Intent data) { new Handler().post(this::restoreBarPosition); }
    /**
     * The msgNo of a gift just sent is queued, and the first page is reloaded, so its animation
     * can play once the server copy arrives.
     */
    @Override public void onSendGift(Intent data) { LiveSendGiftResponseEntity sendGiftResponse = (LiveSendGiftResponseEntity) data.getSerializableExtra("LIVE_SEND_GIFT_RESPONSE_ENTITY"); pendingGiftMsgNos.add(sendGiftResponse.getMsgNo()); nextPageToken = null; loadMessages(); }

    @Override public void onAvatarClick(ChatRoomItemEntity message) { ProfileOtherActivity.start(this, targetId); }
    @Override public void onImageClick(ChatRoomItemEntity message) {
        ArrayList urls = new ArrayList<>(); urls.add(message.getTypePath());
        ArrayList groupMessages = new ArrayList<>();
        GroupMessage groupMessage = new GroupMessage();
        if (message.getPosterNo().equals(UserSession.getInstance().getMemberId())) { groupMessage.album_path = UserSession.getInstance().getPhotoUrl(); groupMessage.nickname = UserSession.getInstance().getNickname(); }
        else { groupMessage.album_path = photoUrl; groupMessage.nickname = nickname; }
        // msgPostTime is in seconds; the viewer takes milliseconds.
        groupMessage.msg_ts = message.getMsgPostTime() * 1000;
        groupMessages.add(groupMessage);
        GroupPhotosShowActivity.start(this, urls, groupMessages, 0);
    }
    @Override public void onEntityChanged(ChatRoomItemEntity message) { messageAdapter.notifyItemChanged(messages.indexOf(message)); }
    @Override public void onAudioClick(ChatRoomItemEntity message) { inputController.togglePlayback(message); }
    @Override public void onGiftClick(ChatRoomItemEntity message) {
        if (giftAnimator != null) {
            ChatGiftEntity giftEntity = message.getChatGiftEntity();
            if (giftEntity == null) return;
            iShowChatObject chatObject = new iShowChatObject();
            chatObject.animationPath_1 = giftEntity.getSvgaPath();
            chatObject.video = giftEntity.getVideoPath();
            chatObject.GiftID = giftEntity.getGiftId();
            chatObject.audioPath = giftEntity.getAudioPath();
            chatObject.svga_img = giftEntity.getSvgaImage();
            chatObject.svga_text = giftEntity.getSvgaText();
            chatObject.svga_textColor = giftEntity.getSvgaTextColor();
            chatObject.svga_img2 = giftEntity.getSvgaImage2();
            chatObject.svga_text2 = giftEntity.getSvgaText2();
            chatObject.svga_textColor2 = giftEntity.getSvgaTextColor2();
            chatObject.VibrateCnt = giftEntity.getVibrateCnt();
            chatObject.VibrateDelay = giftEntity.getVibrateDelay();
            giftAnimator.enqueueGift(chatObject);
        }
    }
    /**
     * On retry, a photo or voice message whose upload never produced a server path is uploaded
     * again. Otherwise the stored server path is sent directly.
     */
    @Override public void onRetryClick(ChatRoomItemEntity message) { message.setSendStatus(ChatRoomItemEntity.SendStatus.SENDING); onEntityChanged(message); switch (message.getMsgType()) { case 1: startTask(SendMsgTask.newTextMsgTask(this, targetId, message.getText(), message, null)); break; case 2: if (StringUtils.isEmpty(message.getSendPhotoPath())) { uploadPhoto(message.getTypePath(), message); } else { startTask(SendMsgTask.newPhotoMsgTask(this, targetId, message.getSendPhotoPath(), message, null)); } break; case 3: if (StringUtils.isEmpty(message.getSendAudioPath())) { uploadAudio(message.getVoice(), message); } else { startTask(SendMsgTask.newAudioMsgTask(this, targetId, message.getSendAudioPath(), message, null)); } break; case 6: startTask(SendMsgTask.newStickerPngMsgTask(this, targetId, message.getTypePath(), message, null)); break; case 7: startTask(SendMsgTask.newStickerSvgaMsgTask(this, targetId, message.getTypePath(), message, null)); break; case 8: startTask(SendMsgTask.newGifMsgTask(this, targetId, message.getTypePath(), message, null)); break; } }
    /**
     * Type 9 is a recalled message and has no menu. Only types 1, 2, 3, 6, 7 and 8 get one.
     */
    @Override public void onItemLongClick(View v, ChatRoomItemEntity message) { boolean isMine = UserSession.getInstance().getMemberId().equals(message.getPosterNo()); if (message.getMsgType() == 9) return; int[] types = new int[]{1, 2, 3, 6, 7, 8}; if (kotlin.collections.ArraysKt.contains(types, message.getMsgType())) {
        Pair copyItem = Pair.create(ChatMsgMenuItemType.MENU_COPY_MSG, this.getString(R.string.ipartapp_string00002155));
        Pair unsendItem = Pair.create(ChatMsgMenuItemType.MENU_UNSEND_MSG, this.getString(R.string.ipartapp_string00004441));
        Pair replyItem = Pair.create(ChatMsgMenuItemType.MENU_REPLY_MSG, this.getString(R.string.ipartapp_string00001788));
        Pair deleteItem = Pair.create(ChatMsgMenuItemType.MENU_DELETE_MSG, this.getString(R.string.ipartapp_string00003143));
        Pair keepItem = Pair.create(ChatMsgMenuItemType.MENU_KEEP_MSG, this.getString(R.string.ipartapp_string00002232));
        // Unsend is offered only on the user's own messages that the server marks recyclable.
        boolean canUnsend = isMine && message.getCanRecycle() == 1; List menuItems = new ArrayList();
        // Only text (1) gets Copy and Keep.
        switch (message.getMsgType()) { case 1: menuItems.add(deleteItem); if (canUnsend) menuItems.add(unsendItem); menuItems.add(replyItem); menuItems.add(copyItem); menuItems.add(keepItem); break; case 2: case 3: case 6: case 7: case 8: menuItems.add(deleteItem); if (canUnsend) menuItems.add(unsendItem); menuItems.add(replyItem); break; }
        List<CharSequence> labels = kotlin.collections.CollectionsKt.map(menuItems, (menuItem) -> { return pairSecond((Pair<ChatMsgMenuItemType, CharSequence>) menuItem); });
        if (labels.isEmpty()) return;
        CharSequence [] items = new CharSequence[labels.size()]; labels.toArray(items); showMessageMenu(message, (ArrayList) menuItems, items);
    }
    }
    @Override public void onMessageClick() { hideKeyboard(); }
    /**
     * A first page replaces the whole list. When there is a next-page token, a one-shot scroll
     * listener is installed: it removes itself before loading, so one scroll triggers one page
     * request. After the refresh, gift messages queued by onSendGift are looked up by msgNo and
     * their animation is played. msgNos not found are dropped from the queue.
     */
    @Override public void onChatRoomMsgListTaskFirstPageSucceed(List messages, ChatRoomMsgResponseEntity responseEntity, String nextPageToken) { boolean hasMore = StringUtils.isNotEmpty(nextPageToken); this.messages.clear(); applyMsgResponse(messages, responseEntity, nextPageToken); if (hasMore) { binding.chatRecyclerView.setCustomRecyclerViewScrollListener((recyclerView, direction) -> { if (direction) { recyclerView.setCustomRecyclerViewScrollListener(null); loadMessages(); } }); } refreshChatView(true);
        while (!pendingGiftMsgNos.isEmpty()) { String msgNo = (String) pendingGiftMsgNos.remove(); ChatRoomItemEntity msg = (ChatRoomItemEntity) kotlin.collections.CollectionsKt.firstOrNull(messages, candidate -> { return msgNoMatches(msgNo, (ChatRoomItemEntity) candidate); }); if (msg != null) onGiftClick(msg); } }
    @Override public void onChatRoomMsgListTaskNextPageSucceed(List messages, ChatRoomMsgResponseEntity responseEntity, String nextPageToken) { boolean hasMore = StringUtils.isNotEmpty(nextPageToken); applyMsgResponse(messages, responseEntity, nextPageToken); if (hasMore) { binding.chatRecyclerView.setCustomRecyclerViewScrollListener((recyclerView, direction) -> { if (direction) { recyclerView.setCustomRecyclerViewScrollListener(null); loadMessages(); } }); } refreshChatView(false); }
    /**
     * An empty first page clears the list and shows the empty header. An empty later page only
     * updates user data and the token.
     */
    @Override public void onChatRoomMsgListTaskEmpty(ChatRoomMsgResponseEntity responseEntity, String nextPageToken, boolean isFirstPage) { if (isFirstPage) { messages.clear(); applyMsgResponse(messages, responseEntity, nextPageToken); showHeaderView(); } else { applyMsgResponse(new ArrayList(), responseEntity, nextPageToken); refreshChatView(false); } }
    /**
     * Any server-side failure loading messages closes the screen, whichever page was asked for.
     */
    @Override public void onChatRoomMsgListTaskFailed(int errorCode, String message, boolean isFirstPage) { showErrorMessage(errorCode, message); finish(); }
    @Override public void onChatRoomMsgListTaskNetworkError(ErrorType errorType, boolean isFirstPage) { showError(errorType, true); }
    @Override public void onSendMsgTaskSucceed(ChatRoomItemEntity messageToSend) {
        if (!AppPreferences.getInstance().hasFirstSendChatMessage()) {
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN"));
            AppPreferences.getInstance().setHasFirstSendChatMessage(true);
        }
        // A message that was just sent is marked recyclable so Unsend shows on it without a
        // reload.
        clearReplyInput(); messageToSend.setCanRecycle(1); messageToSend.setSendStatus(ChatRoomItemEntity.SendStatus.SUCCESS); onEntityChanged(messageToSend);
    }
    @Override public void onSendMsgTaskFailed(int errorCode, String message, ChatRoomItemEntity messageToSend) {
        showErrorMessage(errorCode, message); messageToSend.setSendStatus(ChatRoomItemEntity.SendStatus.FAILED); onEntityChanged(messageToSend);
    }
    @Override public void onSendMsgTaskNetworkError(ErrorType errorType, ChatRoomItemEntity messageToSend) {
        showError(errorType, true); messageToSend.setSendStatus(ChatRoomItemEntity.SendStatus.FAILED); onEntityChanged(messageToSend);
    }

    @Override public void onChatRecycleMsgTaskSucceed(ChatRoomItemEntity message) {
        // A recalled message is the same object with new types, so the diff would not rebind it.
        // It is taken out with one submitList and put back at its old position in the callback,
        // which forces a fresh row. If it was at index 0, the list scrolls back to the newest
        // message once it is reinserted. A message no longer in the list is left alone.
        dismissProgressDialog(); message.setMsgType(9); message.setType(9); int position = messages.indexOf(message); if (position == -1) return; boolean updatingTop = position == 0; messages.remove(message); messageAdapter.submitList(new ArrayList(messages), () -> {
            messages.add(position, message); messageAdapter.submitList(new ArrayList(messages), () -> { if (updatingTop) binding.chatRecyclerView.scrollToPosition(0); });
        });
    }
    @Override public void onChatRecycleMsgTaskFailed(int errorCode, String message) { dismissProgressDialog(); showErrorMessage(errorCode, message); }
    @Override public void onChatRecycleMsgTaskNetworkError(ErrorType errorType) { dismissProgressDialog(); showError(errorType, true); }
    @Override public void onChatDeleteMsgTaskSucceed(ChatRoomItemEntity message) { hasNewMessage = true; dismissProgressDialog(); messages.remove(message); refreshMessageList(); messageAdapter.submitList(new ArrayList(messages)); }
    @Override public void onChatDeleteMsgTaskFailed(int errorCode, String message) { dismissProgressDialog(); showErrorMessage(errorCode, message); }
    @Override public void onChatDeleteMsgTaskNetworkError(ErrorType errorType) { dismissProgressDialog(); showError(errorType, true); }
    /**
     * A null tenorNext means a new query, so old results are dropped. Results are then deduped by
     * id and the grid returns to the top 266 ms after the list is applied.
     */
    @Override public void onTenorFeaturedTaskSucceed(List list, String next) { binding.gifLoadingProgressBar.setVisibility(View.GONE); if (tenorNext == null) tenorResults.clear(); tenorResults.addAll(list); List dedup = kotlin.collections.CollectionsKt.distinctBy(new ArrayList(tenorResults), (result) -> { return ((ResultsItem) result).getId(); }); tenorResults.clear(); tenorResults.addAll(dedup); tenorNext = next; tenorKeyword = ""; gifAdapter.submitList(new ArrayList(tenorResults), () -> { scheduleScrollAfterGif(); }); }
    @Override public void onTenorFeaturedTaskFailed(ErrorType errorType) { showError(errorType, true); }
    @Override public void onTenorSearchTaskSucceed(List list, String next, String query) { binding.gifLoadingProgressBar.setVisibility(View.GONE); if (tenorNext == null) tenorResults.clear(); tenorResults.addAll(list); List dedup = kotlin.collections.CollectionsKt.distinctBy(new ArrayList(tenorResults), (result) -> { return ((ResultsItem) result).getId(); }); tenorResults.clear(); tenorResults.addAll(dedup); tenorNext = next; tenorKeyword = query; gifAdapter.submitList(new ArrayList(tenorResults), () -> { scheduleTenorScroll(); }); }
    @Override public void onTenorSearchTaskFailed(ErrorType errorType) { showError(errorType, true); }
    @Override public void onChatMsgStickerListTaskSuccess(List groups) {
        dismissProgressDialog(); stickerGroups.clear();
        stickerGroups.addAll(groups);
        // The first visible group is shown; when none is visible, the first group is shown anyway.
        if (!stickerGroups.isEmpty()) { ChatStickerGroupEntity group = (ChatStickerGroupEntity) kotlin.collections.CollectionsKt.firstOrNull(stickerGroups, candidate -> isGroupVisible((ChatStickerGroupEntity) candidate));
            if (group != null) { showStickerGroup(group); } else { showStickerGroup((ChatStickerGroupEntity) stickerGroups.get(0)); }
        }
    }
    @Override public void onChatMsgStickerListTaskFailed(int errorCode, String message) { dismissProgressDialog(); showErrorMessage(errorCode, message); }
    @Override public void onChatMsgStickerListTaskNetworkError(ErrorType errorType) { dismissProgressDialog(); showError(errorType, true); }
    /**
     * Empty text returns to trending; any other text searches.
     */
    public void onSearchInput(String kw) {
        tenorNext = null;
        if (StringUtils.isEmpty(kw)) { loadTrending(); }
        else { searchTenor(kw); }
    } @Override public void onRecordFinished(File file) { binding.getRoot().postDelayed(() -> { handleRecordedFile(file); }, 300); binding.bottomRecordingImageView.setImageResource(2131232827); binding.bottomRecordingTimerTextView.setText("0:00"); } @Override public void onRecordDiscarded(boolean isTooShort) {
        if (isTooShort) CommonUtils.showToast(this.getApplicationContext(), this.getString(R.string.ipartapp_string00001176));
        binding.bottomRecordingImageView.setImageResource(2131232827);
        binding.bottomRecordingTimerTextView.setText("0:00");
    }
    /**
     * Any non-zero relation status shows its toast and hides the input bar; 0 leaves the bar as it
     * is.
     */
    public void showRelationStatus(int status) { switch (status) { case 0: return; case 1: CommonUtils.showToast(this, getString(R.string.ipartapp_string00000178)); break; case 2: CommonUtils.showToast(this, getString(R.string.ipartapp_string00000091)); break; case 3: CommonUtils.showToast(this, getString(R.string.ipartapp_string00001589)); break; case 4: CommonUtils.showToast(this, this.getString(R.string.ipartapp_string00001591)); break; case 5: CommonUtils.showToast(this, this.getString(R.string.ipartapp_string00001992)); break; case 6: CommonUtils.showToast(this, this.getString(R.string.ipartapp_string00002095)); break; } binding.bottomLayout.setVisibility(View.GONE); }
    private static Boolean isGroupVisible(ChatStickerGroupEntity group) { return group.getVisible() == 1; }
    private static Boolean stickerGroupContains(ChatStickerItemEntity item, ChatStickerGroupEntity group) { List items = group.getStickerList(); return items != null && items.contains(item); }
    private static Unit selectStickerGroup(ChatStickerGroupEntity selected, Integer index, ChatStickerGroupEntity group) { group.setSelected(group == selected); return null; }
    private static Boolean msgNoEquals(String noValue, ChatRoomItemEntity message) { return message.getMsgNo().equals(noValue); }
    private static String mergeDedupKey(ChatRoomItemEntity message) { return message.getMsgNo() + "-" + message.getPosterNo(); }
    private static String mergeDayKey(ChatRoomItemEntity message) { return new SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).format(new Date(message.getMsgPostTime() * 1000)); }
    private static Boolean msgNoMatches(String msgNo, ChatRoomItemEntity message) { return message.getMsgNo().equals(msgNo); }
    private static String dedupKey(ChatRoomItemEntity message) { return message.getMsgNo() + "-" + message.getPosterNo(); }
    private static String dayKey(ChatRoomItemEntity message) { return new SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).format(new Date(message.getMsgPostTime() * 1000)); }

    private void onKeepClick(View v) { KeepActivity.start(this, REQUEST_STICKER); }
    private void onPlusClick(View v) { hideKeyboard(); binding.bottomEditText.clearFocus(); if (binding.bottomMoreLayout.getVisibility() == View.GONE) { showPlusPanel(); } else { hideExtraPanel(); } }
    private void onGiftButtonClick(View v) { hideGifPanel(); hideExtraPanel(); hideStickerPanel(); ActivityNavigator.openLiveGiftList(this, null, null, targetId, LiveGiftListActivity.GiftListType.MSG); new Handler().postDelayed(this::shiftLayoutUp, 200); }
    private void onEmojiClick(View v) { hideKeyboard(); binding.bottomEditText.clearFocus(); if (binding.bottomRecordLayout.getVisibility() == View.GONE) showEmojiPanel(); else hideStickerPanel(); }
    private void onPhotoClick(View v) { PickPhotoGalleryActivity.start(this, 2); }
    private void onEditClick(View v) { hideGifPanel(); hideExtraPanel(); hideStickerPanel(); }
    private void onStickerToggle(View v) { showStickerTab(); }
    private void onKeyboardToggle(View v) { showKeyboardPanel(); }
    private void onGifToggle(View v) {
        if (binding.stickerLayout.getVisibility() == View.VISIBLE) { hideGifPanel(); }
        else { hideKeyboard(); binding.bottomEditText.clearFocus(); showExtraPanel(); }
    }
    private void onInputFocusChanged(View v, boolean hasFocus) { hideGifPanel(); hideExtraPanel(); hideStickerPanel(); }
    private boolean onVoiceTouch(View v, MotionEvent event) {
        if (!checkUserVisible()) return false;
        if (!checkRecordPermission()) return false;
        // ACTION_DOWN starts recording and ACTION_UP stops it. Other actions, such as cancel, do
        // nothing here.
        switch (event.getAction()) { case 0: hasNewMessage = true; binding.bottomRecordingImageView.setImageResource(2131232828); inputController.startRecording(); break; case 1: inputController.finishRecording(); break; }
        return true;
    }
    private boolean checkRecordPermission() {
        // When permission is missing it is requested and this touch is refused; recording needs a
        // new press once it is granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, REQUEST_RECORD_AUDIO);
            return false;
        }
        return true;
    }
    private void handleRecordedFile(File file) { sendVoiceRecord(file); }
    private void sendVoiceRecord(File file) {
        String durationStr = "";
        try { MediaMetadataRetriever retriever = new MediaMetadataRetriever(); retriever.setDataSource(file.getPath()); durationStr = retriever.extractMetadata(9); retriever.release(); } catch (Exception ignored) {}
        int durationMs = 0;
        if (durationStr != null) { try { durationMs = Integer.parseInt(durationStr); } catch (Exception ignored) { durationMs = 0; } }
        // A file whose duration cannot be read, or reads as 0, is not sent, and nothing is shown.
        if (durationMs == 0) return;
        ChatRoomItemEntity msg = new ChatRoomItemEntity(); msg.setPosterNo(UserSession.getInstance().getMemberId()); msg.setText(getString(R.string.ipartapp_string00000100)); msg.setMsgPostTime(System.currentTimeMillis() / 1000); msg.setType(0); msg.setMsgType(3); msg.setMsgNo(String.valueOf(System.currentTimeMillis() * 1000)); msg.setSendStatus(ChatRoomItemEntity.SendStatus.SENDING); msg.setVoice(file.getPath());
        // Only seconds are formatted, so 65000 ms gives "0:65".
        msg.setVoiceSec(String.format(Locale.US, "0:%02d", durationMs / 1000)); msg.setAudioDurationMs(durationMs);
        msg.setReplyMsgItem(replyMsgItem);
        messages.add(0, msg); refreshChatView(true); binding.chatRecyclerView.postDelayed(() -> scrollToLatestAfterRecord(), 250); uploadAudio(file.getPath(), msg);
    }
    private void readIntentExtras() { Intent intent = getIntent(); if (intent != null) { targetId = intent.getStringExtra("targetId"); nickname = intent.getStringExtra("nickname"); photoUrl = intent.getStringExtra("photoUrl"); timestamp = intent.getLongExtra("timestamp", 0); } nickname = nickname != null ? nickname : ""; photoUrl = photoUrl != null ? photoUrl : ""; }
    private void bindContentView() { bindToolbar(); setupRecycler(); setupListeners(); setupExtraButton(); setupPanelButtons(); setupStickerPanel(); setupGifPanel(); setupInputListeners(); setupGifGrid(); updateVoiceHint(); }
    private void bindToolbar() { binding.toolbar.setNavigationOnClickListener(v -> { onBackClick(v); }); binding.toolbar.getMenu().clear(); binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClick); binding.titleTextView.setText(nickname); }
    private void hideBanner(View v) { binding.notificationTipLayout.setVisibility(View.GONE); }
    private void onBackClick(View v) { finish(); }
    private void onLiveClick(View v) { LiveRoomInputDataEntity input = new LiveRoomInputDataEntity(); input.setRoomId(liveEntity.getChannelId()); input.setNickname(nickname); input.setPhotoUrl(photoUrl); ActivityNavigator.openLiveRoom(this, input); }
    private void onNotificationClick(View v) { openNotificationSettings(); }
    private void setupRecycler() {
        boolean reverse = true;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, reverse);
        binding.chatRecyclerView.setLayoutManager(layoutManager);
         binding.chatRecyclerView.setItemAnimator(null);
         messageAdapter = new ChatRoomAdapter(this);
        binding.chatRecyclerView.setAdapter(messageAdapter);
    }
    private void setupListeners() {
        binding.bottomLayout.setVisibility(isSystemChat() ? View.GONE : View.VISIBLE); binding.bottomMoreImageView.setOnClickListener(v -> { onPlusClick(v); }); binding.bottomGiftImageView.setOnClickListener(v -> { onGiftButtonClick(v); }); binding.bottomRecordIconImageView.setOnClickListener(v -> { onEmojiClick(v); }); binding.bottomSendTextView.setOnClickListener(v -> { onSendClick(v); }); binding.bottomKeepLayout.setOnClickListener(v -> { onKeepClick(v); }); binding.bottomPhotoLayout.setOnClickListener(v -> { onPhotoClick(v); }); binding.bottomEditText.setOnClickListener(v -> { onEditClick(v); }); binding.bottomEditText.setOnFocusChangeListener((v, hasFocus) -> { onInputFocusChanged(v, hasFocus); }); binding.bottomEditText.addTextChangedListener(new TextWatcher() { public void beforeTextChanged(CharSequence s, int start, int count, int after) { } public void onTextChanged(CharSequence s, int start, int before, int count) { } public void afterTextChanged(Editable s) { if (s.length() > 0) { binding.bottomSendTextView.setVisibility(View.VISIBLE); binding.bottomRecordIconImageView.setVisibility(View.GONE); } else { binding.bottomSendTextView.setVisibility(View.GONE); binding.bottomRecordIconImageView.setVisibility(View.VISIBLE); } } });
         // Message length limit is 3000 characters for diamond VIP or hasGender users, and 300 for
         // everyone else.
         int maxLength = (UserSession.getInstance().hasDiamondVip() || UserSession.getInstance().hasGender()) ? 3000 : 300;
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        binding.bottomEditText.setFilters(filters); binding.bottomRecordingTimerTextView.setText("0:00"); binding.bottomRecordingImageView.setOnTouchListener((v, event) -> { return onVoiceTouch(v, event); });
    }
    private void setupExtraButton() { binding.bottomStickerImageView.setOnClickListener(v -> { onGifToggle(v); }); }
    private void setupPanelButtons() {
        binding.stickerTabImageView.setOnClickListener(v -> { onStickerToggle(v); }); binding.gifTabImageView.setOnClickListener(v -> { onKeyboardToggle(v); });
        // Reapplies the last tab choice each time views are bound.
        switch (panelMode) { case PANEL_KEYBOARD: showKeyboardPanel(); break; case PANEL_EMOJI: showStickerTab(); break; }
    }
    private void setupStickerPanel() {
        binding.stickerGroupRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)); binding.stickerGroupRecyclerView.setHasFixedSize(true);
        ArrayList adapters = new ArrayList();
        adapters.add(new StickerGroupBinder(stickerGroups, stickerGroupListener));
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(this, adapters); binding.stickerGroupRecyclerView.setAdapter(multiTypeAdapter);
    }
    private void setupGifPanel() {
        binding.stickerRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ArrayList adapters = new ArrayList();
        stickerItemAdapter = new StickerItemBinder(stickerItems, stickerItemListener); adapters.add(stickerItemAdapter);
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(this, adapters); binding.stickerRecyclerView.setAdapter(multiTypeAdapter);
    }
    private void setupInputListeners() {
        // Every edit posts what=1 with a 2000 ms delay in arg1. Only the last edit inside that
        // window leads to a search.
        binding.gifSearchEditText.addTextChangedListener(new TextWatcher() { public void beforeTextChanged(CharSequence text, int start, int count, int after) { } public void onTextChanged(CharSequence text, int start, int before, int count) { } public void afterTextChanged(Editable editable) { if (editable != null) { handler.sendMessage(Message.obtain(handler, 1, 2000, 0, editable.toString())); } } });
        binding.gifSearchEditText.setOnEditorActionListener((v, actionId, event) -> { return onEditorAction(v, actionId, event); });
    }
    private void setupGifGrid() { GridLayoutManager layoutManager = new GridLayoutManager(this, 3); binding.gifSearchRecyclerView.setLayoutManager(layoutManager); gifAdapter = new TenorGifAdapter((gif) -> { return onGifSelected((ResultsItem) gif); }); binding.gifSearchRecyclerView.setAdapter(gifAdapter); gifAdapter.submitList(tenorResults); }
    private void updateVoiceHint() {
        if (isSystemChat()) { binding.officialInfoLayout.setVisibility(View.VISIBLE); SpannableStringBuilder builder = new SpannableStringBuilder(); builder.append(SpannableUtils.coloredText(Color.parseColor("#ffffff"), 13, this.getString(R.string.ipartapp_string00004167))); builder.append(SpannableUtils.coloredText(Color.parseColor("#24f4c9"), 13, this.getString(R.string.ipartapp_string00002239))); binding.officialInfoTextView.setText(builder); binding.officialInfoTextView.setOnClickListener(v -> { onInfoClick(v); }); }
        else { binding.officialInfoLayout.setVisibility(View.GONE); }
    }
    private void onInfoClick(View v) { ActivityNavigator.openHelpPage(this); }
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // closeByUser 5 means the peer is blocked by this user, so the dialog offers unblock
        // instead of block.
        if (itemId == R.id.menu_block) { int messageRes; DialogInterface.OnClickListener listener; if (closeByUser == 5) { listener = (dialog, which) -> { unblockUser(dialog, which); }; messageRes = R.string.ipartapp_string00002212; } else { listener = (dialog, which) -> { blockUser(dialog, which); }; messageRes = R.string.ipartapp_string00001827; }
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.IpairDialogStyle).setMessage(messageRes).setNegativeButton(getString(R.string.ipartapp_string00003130), (DialogInterface.OnClickListener) null).setPositiveButton(getString(R.string.ipartapp_string00000222), listener).show(); TextView message = (TextView) dialog.findViewById(android.R.id.message); message.setGravity(Gravity.CENTER); return true; }
        if (itemId == R.id.menu_report) { SocialActions.showReportDialog(this, targetId, "msg", null, null); return true; }
        return false;
    }
    private void blockUser(DialogInterface dialog, int which) { dialog.dismiss(); SocialActions.addToBlacklist(targetId); CommonUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001588)); finish(); }
    /**
     * Unblocking resets closeByUser locally and shows the input bar again without reloading.
     */
    private void unblockUser(DialogInterface dialog, int which) { dialog.dismiss(); SocialActions.removeFromBlacklist(targetId); CommonUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00002212)); closeByUser = 0; binding.bottomLayout.setVisibility(View.VISIBLE); }
    private void onSendClick(View v) { if (canSendMessage()) { sendTextMessage(binding.bottomEditText.getText().toString()); binding.bottomEditText.setText(""); binding.bottomEditText.clearFocus(); hasNewMessage = true; } }
    private boolean canSendMessage() { if (UserSession.getInstance().isOfficialBlock()) { Toast.makeText(this, R.string.ipartapp_string00001281, Toast.LENGTH_SHORT).show(); return false; } if (binding.bottomEditText.getText().toString().trim().isEmpty()) { Toast.makeText(this, R.string.ipartapp_string00001962, Toast.LENGTH_SHORT).show(); return false; } return checkUserVisible(); }
    private void sendTextMessage(String text) {
        ChatRoomItemEntity msg = new ChatRoomItemEntity(); msg.setPosterNo(UserSession.getInstance().getMemberId());
        msg.setText(text); msg.setMsgPostTime(System.currentTimeMillis() / 1000); msg.setType(0); msg.setMsgType(1);
        msg.setMsgNo(String.valueOf(System.currentTimeMillis() * 1000)); msg.setSendStatus(ChatRoomItemEntity.SendStatus.SENDING); msg.setReplyMsgItem(replyMsgItem);
        messages.add(0, msg); refreshChatView(true); binding.chatRecyclerView.postDelayed(() -> scrollToLatestAfterText(), 250); sendTextTask(text, msg);
    }
    private void sendTextTask(String text, ChatRoomItemEntity msg) { startTask(SendMsgTask.newTextMsgTask(this, targetId, text, msg, replyMsgItem)); }
    private void scrollToTop() { binding.gifSearchRecyclerView.scrollToPosition(0); }
    private void scheduleScrollAfterGif() { handler.postDelayed(this::scrollToTop, 266); }
    private void scrollToTopAfterSearch() { binding.gifSearchRecyclerView.scrollToPosition(0); }
    private void scheduleTenorScroll() { handler.postDelayed(this::scrollToTopAfterSearch, 266); }
    private void sendStickerMsg(int msgType, String path, ChatRoomItemEntity msg) {
        switch (msgType) { case 6: startTask(SendMsgTask.newStickerPngMsgTask(this, targetId, path, msg, replyMsgItem)); break; case 7: startTask(SendMsgTask.newStickerSvgaMsgTask(this, targetId, path, msg, replyMsgItem)); break; }
    }
    /**
     * Target ids "1" and "11" are system chats: no input bar, a help hint instead, and no gift
     * intro or notification banner.
     */
    private boolean isSystemChat() { return "1".equals(targetId) || "11".equals(targetId); }
    /**
     * Sending and recording need the other user to be visible (1). Otherwise the open-user flow is
     * started and the action is refused; its result is handled in onActivityResult.
     */
    private boolean checkUserVisible() { if (friendData != null && friendData.getVisible() == 1) return true; OpenCallbackActivity.openUserFromActivity(this, targetId, -1, REQUEST_LIVE_ROOM); return false; }
    private void showHeaderView() {
        if (isFinishing()) return;
        binding.titleTextView.setText(nickname);
        if (noDataView == null) { binding.emptyView.setLayoutResource(R.layout.v4_nodata_message_one); noDataView = binding.emptyView.inflate(); }
        FrescoImageView iv_photo = (FrescoImageView) noDataView.findViewById(R.id.iv_photo); iv_photo.setResizeOptions(360, 360).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).setRoundAsCircle(true).setUriString(photoUrl).loadImage();
        TextView tv_timestamp = (TextView) noDataView.findViewById(R.id.tv_timestamp); TextView tv_distance = (TextView) noDataView.findViewById(R.id.tv_distance); TextView tv_description = (TextView) noDataView.findViewById(R.id.tv_description);
        // Online users get an extra drawable on the timestamp row.
        if (friendData != null && friendData.getIsOnline() != 0) { tv_timestamp.setCompoundDrawablesWithIntrinsicBounds(2131232845, 0, 0, 0); }
        if (timestamp == 0) {
            tv_timestamp.setVisibility(View.GONE);
 } else { tv_timestamp.setText(DateFormats.formatShortDateTime(getApplicationContext(), timestamp)); }
        // Distance is read as the number before the first "k", for example "12.5km" gives 12.5.
        // Empty text, values over 100, or text without "k" hide the row.
        String distance = friendData != null ? friendData.getDistance() : ""; try { if ("".equals(distance) || (Double.parseDouble(distance.substring(0, distance.indexOf("k"))) > 100.0d)) { tv_distance.setVisibility(View.GONE); } else { tv_distance.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003027), distance)); } } catch (Exception e) { e.printStackTrace(); tv_distance.setVisibility(View.GONE); }
        // One of six descriptions is picked at random on every call.
        tv_description.setText(new String[]{getString(R.string.ipartapp_string00002247), getString(R.string.ipartapp_string00002248), getString(R.string.ipartapp_string00002249), getString(R.string.ipartapp_string00002250), getString(R.string.ipartapp_string00002251), getString(R.string.ipartapp_string00002252)}[new Random().nextInt(6)]);
    }
    private void applyMsgResponse(List newMessages, ChatRoomMsgResponseEntity entity, String token) {
        friendData = entity.getFriendData(); mineData = entity.getMineData(); nextPageToken = token; closeByUser = entity.getCloseByUser(); liveEntity = entity.getLiveEntity();
        if (friendData != null) { nickname = friendData.getUserNickname(); photoUrl = friendData.getUserPic(); }
        List merged = new ArrayList(messages); merged.addAll(newMessages);
        // Local and server copies are merged here. The distinct key is msgNo + "-" + posterNo, so
        // the same number from two senders is kept twice. The result is then ordered by msgNo.
        // Locally created messages use currentTimeMillis * 1000 as msgNo, for example
        // 1700000000123 becomes "1700000000123000".
        List<ChatRoomItemEntity> deduped = kotlin.collections.CollectionsKt.sortedByDescending(kotlin.collections.CollectionsKt.distinctBy(merged, (msg) -> { return mergeDedupKey((ChatRoomItemEntity) msg); }), (msg) -> { return ((ChatRoomItemEntity) msg).getMsgNo(); });
        // Messages are grouped by calendar day. msgPostTime is in seconds and is multiplied by
        // 1000 for Date, formatted as yyyyMMdd with the TAIWAN locale.
        Map grouped = kotlin.collections.CollectionsKt.groupBy(deduped, (msg) -> { return mergeDayKey(msg); });
        // Only the last message of each day shows the date header
        for (List dayGroup : (Collection<List>) grouped.values()) { if (!dayGroup.isEmpty()) { ChatRoomItemEntity marked = (ChatRoomItemEntity) kotlin.collections.CollectionsKt.firstOrNull(dayGroup, (msg) -> { return ((ChatRoomItemEntity) msg).isShowDate(); }); if (marked != null) marked.setShowDate(false); ChatRoomItemEntity last = (ChatRoomItemEntity) kotlin.collections.CollectionsKt.lastOrNull(dayGroup); if (last != null) last.setShowDate(true); } }
        for (ChatRoomItemEntity item : deduped) { setMsgTypeFromType(item); ChatRoomItemEntity reply = item.getReplyMsgItem(); if (reply != null) setMsgTypeFromType(reply); }
        messages.clear(); messages.addAll(deduped);
    }

    private void refreshMessageList() {
        // Same dedup, day grouping and type mapping as applyMsgResponse, but only over the
        // messages already held. Used after a delete so date headers move to the new last item of
        // a day.
        List<ChatRoomItemEntity> deduped = kotlin.collections.CollectionsKt.sortedByDescending(kotlin.collections.CollectionsKt.distinctBy(new ArrayList(messages), (msg) -> { return dedupKey((ChatRoomItemEntity) msg); }), (msg) -> { return ((ChatRoomItemEntity) msg).getMsgNo(); });
        Map grouped = kotlin.collections.CollectionsKt.groupBy(deduped, (msg) -> { return dayKey(msg); });
        for (List dayGroup : (Collection<List>) grouped.values()) { if (!dayGroup.isEmpty()) { ChatRoomItemEntity marked = (ChatRoomItemEntity) kotlin.collections.CollectionsKt.firstOrNull(dayGroup, (msg) -> { return ((ChatRoomItemEntity) msg).isShowDate(); }); if (marked != null) marked.setShowDate(false); ChatRoomItemEntity last = (ChatRoomItemEntity) kotlin.collections.CollectionsKt.lastOrNull(dayGroup); if (last != null) last.setShowDate(true); } }
        for (ChatRoomItemEntity item : deduped) { setMsgTypeFromType(item); ChatRoomItemEntity reply = item.getReplyMsgItem(); if (reply != null) setMsgTypeFromType(reply); }
        messages.clear(); messages.addAll(deduped);
    }
    private void refreshChatView(boolean isFirstPage) {
        if (noDataView != null && !messages.isEmpty()) { noDataView.setVisibility(View.GONE); }
        binding.titleTextView.setText(nickname);
        // The block/report menu exists only for friends. closeByUser 5 relabels block as unblock.
        if (friendData != null && friendData.getIsFriend() == 1) { binding.toolbar.getMenu().clear(); binding.toolbar.inflateMenu(R.menu.message_one); if (closeByUser == 5) { MenuItem blockItem = binding.toolbar.getMenu().findItem(R.id.menu_block); if (blockItem != null) blockItem.setTitle(getString(R.string.ipartapp_string00002212)); } }
        showRelationStatus(closeByUser); maybeShowNotificationBanner(); updateLiveBanner(); messageAdapter.setSelfUser(mineData); messageAdapter.setPeerUser(friendData); messageAdapter.submitList(new ArrayList(messages), () -> { scrollIfNeeded(isFirstPage); });
        // The gift intro is shown once; the preference is cleared before showing it.
        if (AppPreferences.getInstance().isFirstShowGiftFeatureIntro(1) && !isSystemChat()) { AppPreferences.getInstance().setFirstShowGiftFeatureIntro(1, false); setupPopupMenu(); }
    }
    private void scrollIfNeeded(boolean isFirstPage) { if (isFirstPage) { binding.chatRecyclerView.scrollToPosition(0); } }
    private void scrollToBottom() { binding.chatRecyclerView.getLayoutManager().scrollToPosition(0); }
    private void scrollToLatest() { binding.chatRecyclerView.getLayoutManager().scrollToPosition(0); }
    private void scrollToLatestAfterStickerGif() { binding.chatRecyclerView.getLayoutManager().scrollToPosition(0); }
    private void scrollToLatestAfterRecord() { binding.chatRecyclerView.getLayoutManager().scrollToPosition(0); }
    private void scrollToLatestAfterText() { binding.chatRecyclerView.getLayoutManager().scrollToPosition(0); }
    private void shiftLayoutUp() {
        // Moves content and input bar up by 248 dp while the gift list is open. Posted 200 ms
        // after opening it.
        float shift = DisplayUtil.dpToPx(this, 248); binding.chatContainer.animate().translationY(-shift).setDuration(150);
         binding.bottomLayout.animate().translationY(-shift).setDuration(150);
    }
    private void restoreBarPosition() { binding.chatContainer.animate().translationY(0).setDuration(150).start(); binding.bottomLayout.animate().translationY(0).setDuration(150).start(); }
    private void hideExtraPanel() { binding.bottomMoreImageView.animate().rotation(0).setDuration(100).start(); binding.bottomMoreLayout.setVisibility(View.GONE); }
    private void showPlusPanel() { hideStickerPanel(); hideGifPanel(); binding.bottomMoreImageView.animate().rotation(45).setDuration(100).start(); binding.bottomMoreLayout.setVisibility(View.VISIBLE); }
    private void showExtraPanel() { hideExtraPanel(); hideStickerPanel(); binding.stickerLayout.setVisibility(View.VISIBLE); }
    private void hideGifPanel() { binding.stickerLayout.setVisibility(View.GONE); }
    private void showEmojiPanel() { hideExtraPanel(); hideGifPanel(); binding.bottomRecordLayout.setVisibility(View.VISIBLE); }
    private void hideStickerPanel() { binding.bottomRecordLayout.setVisibility(View.GONE); }

    /**
     * The tip arrow is placed at 80% of the shorter screen side, for example 1080 px wide gives
     * 864.
     */
    private void setupPopupMenu() { binding.giftTipDialogOkTextView.setOnClickListener(v -> { onTipClose(v); }); this.binding.giftTipDialogLayout.setVisibility(View.VISIBLE); binding.giftTipDialogLayout.setOnClickListener(null); this.binding.giftTipDialogArrowView.setDialogView(this.binding.giftTipDialogMainView); int min = Math.min(this.getWindowManager().getDefaultDisplay().getWidth(), this.getWindowManager().getDefaultDisplay().getHeight()); binding.giftTipDialogArrowView.setArrowX((int) (min * 0.8f)); }

    private void recycleMessage(ChatRoomItemEntity message) { startTask(new ChatRecycleMsgTask(this, targetId, message.getMsgNo(), message)); }
    private void copyToClipboard(String text) { ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text)); CommonUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001857)); }

    private static CharSequence pairSecond(Pair pair) { return (CharSequence) pair.second; }
    private void deleteMessageDelayed(ChatRoomItemEntity msg) { deleteMessage(msg); }
    private void recycleMessageDelayed(ChatRoomItemEntity msg) { recycleMessage(msg); }
    private void recycleMessageAfterDialog(ChatRoomItemEntity msg) { recycleMessage(msg); }

    enum ChatMsgMenuItemType { MENU_COPY_MSG, MENU_UNSEND_MSG, MENU_REPLY_MSG, MENU_KEEP_MSG, MENU_DELETE_MSG }
    private void showStickerGroup(final ChatStickerGroupEntity selected) {
        kotlin.collections.CollectionsKt.forEachIndexed(stickerGroups, (index, group) -> selectStickerGroup(selected, index, (ChatStickerGroupEntity)group));
        if (binding.stickerGroupRecyclerView.getAdapter() != null) { binding.stickerGroupRecyclerView.getAdapter().notifyDataSetChanged(); }
        stickerItems.clear();
        if (selected.getStickerList() != null) stickerItems.addAll(selected.getStickerList());
        if (binding.stickerRecyclerView.getAdapter() != null) { binding.stickerRecyclerView.getAdapter().notifyDataSetChanged(); }
    }
    private void hideTipBar() { binding.giftTipDialogLayout.setVisibility(View.GONE); }
    private void showKeyboardPanel() { binding.stickerTabImageView.setImageResource(2131231480); binding.stickerTabImageView.setBackgroundResource(R.drawable.button_white_transparent_black_round24); binding.gifTabImageView.setImageResource(2131231476); binding.gifTabImageView.setBackgroundResource(R.drawable.button_pearl_white_transparent_black_round24); binding.stickerGroupRecyclerView.setVisibility(View.GONE); binding.stickerRecyclerView.setVisibility(View.GONE); binding.gifLayout.setVisibility(View.VISIBLE); }

    private Void onStickerGroupAction(String action, final ChatStickerGroupEntity group) {
        if (action == null) return null;
        // Tapping a hidden group (visible 0) only shows its message, when it has one.
        switch (action) { case "ACTION_CLICK_STICKER_GROUP_ITEM": if (group.getVisible() == 0) { if (!StringUtils.isEmpty(group.getMsg())) Toast.makeText(this, group.getMsg(), Toast.LENGTH_SHORT).show(); } else { showStickerGroup(group); } break; }
        return null;
    }
    private void onTipClose(View view) {
        hideTipBar();
    }


    private void showReplyPreview(ChatRoomItemEntity message) {
        String senderName = message.getPosterNo().equals(targetId) ? nickname : UserSession.getInstance().getNickname(); String content = ""; String path = "";
        // SVGA stickers preview from the .png file at the same path.
        try { switch (message.getMsgType()) { case 1: content = message.getText(); break; case 2: content = getString(R.string.ipartapp_string00000209); path = message.getTypePath(); break; case 3: content = getString(R.string.ipartapp_string00004447); break; case 6: case 7: case 8: content = getString(R.string.ipartapp_string00004446); path = message.getTypePath(); if (message.getMsgType() == 7) path = path.replace(".svga", ".png"); break; } } catch (Exception e) { e.printStackTrace(); }
        binding.bottomReplyLayout.setVisibility(View.VISIBLE); binding.bottomReplyTitleTextView.setText(senderName); binding.bottomReplyContentTextView.setText(content);
        // Paths starting with "http" load as URLs; anything else is treated as a local file.
        if (StringUtils.isNotEmpty(path)) { if (path.startsWith("http")) { Glide.with(this).load(path).centerCrop().into(binding.bottomReplyContentImageView); } else { Glide.with(this).load(new File(path)).centerCrop().into(binding.bottomReplyContentImageView); } }
        else { binding.bottomReplyContentImageView.setImageBitmap(null); }
        // While replying the gift button is hidden; clearReplyInput brings it back and restores
        // the send or voice button from the input length.
        binding.bottomReplyCloseImageView.setOnClickListener(v -> { onReplyCloseClick(v); }); binding.bottomGiftImageView.setVisibility(View.GONE);
        replyMsgItem = message;
    }
    private void onReplyCloseClick(View v) { clearReplyInput(); }
    private void clearReplyInput() {
        replyMsgItem = null; binding.bottomReplyLayout.setVisibility(View.GONE); binding.bottomReplyTitleTextView.setText(""); binding.bottomReplyContentTextView.setText(""); if (binding.bottomEditText.length() > 0) { binding.bottomSendTextView.setVisibility(View.VISIBLE); binding.bottomRecordIconImageView.setVisibility(View.GONE); } else { binding.bottomSendTextView.setVisibility(View.GONE); binding.bottomRecordIconImageView.setVisibility(View.VISIBLE); } binding.bottomGiftImageView.setVisibility(View.VISIBLE);
    }
    private Void onStickerItemAction(String action, ChatStickerItemEntity item) {
        if (action == null) return null;
        switch (action) { case "ACTION_CLICK_STICKER_ITEM": onStickerItemClicked(item); break; }
        return null;
    }
    private void onStickerItemClicked(ChatStickerItemEntity item) {
        // A sticker is sent only when its group is found and visible.
        ChatStickerGroupEntity group = (ChatStickerGroupEntity) kotlin.collections.CollectionsKt.firstOrNull(stickerGroups, (candidate) -> { return stickerGroupContains(item, (ChatStickerGroupEntity) candidate); });
        if (group != null) { if (group.getVisible() == 0) { if (!StringUtils.isEmpty(group.getMsg())) Toast.makeText(this, group.getMsg(), Toast.LENGTH_SHORT).show(); } else { sendStickerItem(item); } }
    }
    private void sendStickerItem(ChatStickerItemEntity item) {
        // An SVGA sticker (type 7) is used when present; otherwise the static image (type 6). No
        // message is made when both are empty.
        int type = 7; String path = item.getSvga();
        if (path == null) { path = item.getImg(); type = 6; }
        if (!StringUtils.isEmpty(path)) {
            ChatRoomItemEntity msg = new ChatRoomItemEntity(); msg.setPosterNo(UserSession.getInstance().getMemberId()); msg.setTypePath(path); msg.setMsgPostTime(System.currentTimeMillis() / 1000); msg.setType(type); msg.setMsgType(type); msg.setSendStatus(ChatRoomItemEntity.SendStatus.SENDING); msg.setMsgNo(String.valueOf(System.currentTimeMillis() * 1000)); msg.setReplyMsgItem(replyMsgItem);
            messages.add(0, msg); refreshChatView(true); binding.chatRecyclerView.postDelayed(() -> scrollToLatestAfterStickerGif(), 250); sendStickerMsg(type, path, msg);
        }
    }

    private void onMessageMenuSelected(ArrayList items, ChatRoomItemEntity message, DialogInterface dialog, int which) {
        ChatMsgMenuItemType type = (ChatMsgMenuItemType) ((Pair) items.get(which)).first;
        switch (type) {
            case MENU_COPY_MSG: String text = message.getCopyText(); try { copyToClipboard(text); } catch (Exception e) { e.printStackTrace(); } break;
            // The confirmation dialog is shown only while the first-recall preference is set;
            // confirming clears it. Recall and delete both wait 500 ms behind a progress dialog
            // before starting.
            case MENU_UNSEND_MSG: if (AppPreferences.getInstance().hasFirstRecycleChatMessage()) { androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this); builder.setMessage(R.string.ipartapp_string00004442).setPositiveButton(R.string.ipartapp_string00004441, (d, w) -> { unsendMessage(message, d, w); }).setNegativeButton(R.string.ipartapp_string00003130, (DialogInterface.OnClickListener) null); builder.show(); }
            else { showProgressWithCancel(null, null, false); new Handler().postDelayed(() -> { recycleMessageDelayed(message); }, 500); } break;
            case MENU_DELETE_MSG: { androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this); builder.setTitle(R.string.ipartapp_string00004443).setMessage(R.string.ipartapp_string00004444).setPositiveButton(R.string.ipartapp_string00000432, (d, w) -> { deleteMessageConfirmed(message, d, w); }).setNegativeButton(R.string.ipartapp_string00003130, (DialogInterface.OnClickListener) null); builder.show(); break; }
            case MENU_REPLY_MSG: showReplyPreview(message);
                // On this one device model the input is focused by hand after a reply is chosen.
                if ("oppo".equalsIgnoreCase(Build.MANUFACTURER) && "CPH1879".equalsIgnoreCase(Build.MODEL)) { binding.bottomEditText.requestFocus(); } break;
                   case MENU_KEEP_MSG: String copyText = message.getCopyText(); AddKeepActivity.appendEntry(getApplicationContext(), copyText); CommonUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00002234)); break;
        }
    }

    private void unsendMessage(ChatRoomItemEntity message, DialogInterface dialog, int which) { AppPreferences.getInstance().setHasFirstRecycleChatMessage(false); showProgressWithCancel(null, null, false); new Handler().postDelayed(() -> { recycleMessageAfterDialog(message); }, 500); }
    private void deleteMessageConfirmed(ChatRoomItemEntity message, DialogInterface dialog, int which) { showProgressWithCancel(null, null, false); new Handler().postDelayed(() -> { deleteMessageDelayed(message); }, 500); }
    private void deleteMessage(ChatRoomItemEntity message) { startTask(new ChatDeleteMsgTask(this, targetId, message.getMsgNo(), message)); }
    private void showMessageMenu(ChatRoomItemEntity message, ArrayList items, CharSequence[] itemArray) { AlertDialog.Builder builder = new AlertDialog.Builder(this); builder.setItems(itemArray, (d, w) -> { onMessageMenuSelected(items, message, d, w); }).show(); }
    private void loadMessages() { startTask(new ChatRoomMsgListTask(this, targetId, nextPageToken)); }
    private void loadStickers() { startTask(new ChatMsgStickerListTask(this)); }

    private void loadTrending() { tenorNext = null; startTask(new TenorFeaturedTask(this, this, null)); }
    private void searchTenor(String kw) { tenorNext = null; startTask(new TenorSearchTask(this, this, kw, null)); }
    private Unit onGifSelected(ResultsItem gif) { hideKeyboard(); sendGifMsg(gif); return Unit.INSTANCE; }

    private void sendGifMsg(final ResultsItem gif) {
        // The "tinygif" format URL is what gets sent and shown.
        if (gif != null) { ChatRoomItemEntity msg = new ChatRoomItemEntity(); msg.setPosterNo(UserSession.getInstance().getMemberId()); String gifUrl = gif.getMediaFormats().get("tinygif").getUrl(); msg.setTypePath(gifUrl); msg.setMsgPostTime(System.currentTimeMillis() / 1000); msg.setType(8); msg.setMsgType(8); msg.setSendStatus(ChatRoomItemEntity.SendStatus.SENDING); msg.setMsgNo(String.valueOf(System.currentTimeMillis() * 1000)); msg.setReplyMsgItem(replyMsgItem);
            messages.add(0, msg); refreshChatView(true); binding.chatRecyclerView.postDelayed(() -> scrollToBottom(), 250); sendGifMsgTask(gifUrl, msg); }
    }
    private void uploadAudio(String voicePath, ChatRoomItemEntity message) {
        startTask(new UploadChatAudioTask(new UploadChatAudioTask.UploadChatAudioTaskListener() {
            @Override public void onUploadChatAudioTaskSucceed(String audioPath) { message.setSendAudioPath(audioPath); sendAudioMsg(audioPath, message); }
            @Override public void onUploadChatAudioTaskFailed(int errorCode, String msg) { showErrorMessage(errorCode, msg); message.setSendStatus(ChatRoomItemEntity.SendStatus.FAILED); onEntityChanged(message); }
            @Override public void onUploadChatAudioTaskNetworkError(ErrorType errorType) { showError(errorType, true); message.setSendStatus(ChatRoomItemEntity.SendStatus.FAILED); onEntityChanged(message); }
        }, voicePath, message.getAudioDurationMs()));
    }
    private void sendGifMsgTask(String gifUrl, ChatRoomItemEntity msg) { startTask(SendMsgTask.newGifMsgTask(this, targetId, gifUrl, msg, replyMsgItem)); }
    private void sendAudioMsg(String audioPath, ChatRoomItemEntity message) { startTask(SendMsgTask.newAudioMsgTask(this, targetId, audioPath, message, replyMsgItem)); }

    private void uploadPhoto(String path, ChatRoomItemEntity message) {
        startTask(new UploadChatPhotoTask(new UploadChatPhotoTask.UploadChatPhotoTaskListener() {
            @Override public void onUploadChatPhotoTaskSucceed(PhotoResponseEntity response) { String photoPath = response.getImagePath(); message.setSendPhotoPath(photoPath); sendPhotoTask(photoPath, message); }
            @Override public void onUploadChatPhotoTaskFailed(int errorCode, String msg) { showErrorMessage(errorCode, msg); message.setSendStatus(ChatRoomItemEntity.SendStatus.FAILED); onEntityChanged(message); }
            @Override public void onUploadChatPhotoTaskNetworkError(ErrorType errorType) { showError(errorType, true); message.setSendStatus(ChatRoomItemEntity.SendStatus.FAILED); onEntityChanged(message); }
        }, path));
    }
    private void sendPhotoMsg(final String path) {
        ChatRoomItemEntity msg = new ChatRoomItemEntity(); msg.setPosterNo(UserSession.getInstance().getMemberId()); msg.setTypePath(path); msg.setMsgPostTime(System.currentTimeMillis() / 1000); msg.setType(2); msg.setMsgType(2); msg.setSendStatus(ChatRoomItemEntity.SendStatus.SENDING); msg.setMsgNo(String.valueOf(System.currentTimeMillis() * 1000)); msg.setReplyMsgItem(replyMsgItem);
        messages.add(0, msg); refreshChatView(true); hideExtraPanel(); binding.chatRecyclerView.postDelayed(() -> scrollToLatest(), 250); uploadPhoto(path, msg);
    }
    private void sendPhotoTask(String path, ChatRoomItemEntity msg) { startTask(SendMsgTask.newPhotoMsgTask(this, targetId, path, msg, replyMsgItem)); }
    private void showStickerTab() { binding.stickerTabImageView.setImageResource(2131231481); binding.stickerTabImageView.setBackgroundResource(R.drawable.button_pearl_white_transparent_black_round24); binding.gifTabImageView.setImageResource(2131231475); binding.gifTabImageView.setBackgroundResource(R.drawable.button_white_transparent_black_round24); binding.stickerGroupRecyclerView.setVisibility(View.VISIBLE); binding.stickerRecyclerView.setVisibility(View.VISIBLE); binding.gifLayout.setVisibility(View.GONE); }
    private void updateLiveBanner() {
        if (liveEntity == null) { binding.liveLinearLayout.setVisibility(View.GONE); return; }
        binding.liveLinearLayout.setVisibility(View.VISIBLE); binding.liveLinearLayout.setOnClickListener(v -> { onLiveClick(v); }); binding.liveRoomNameTextView.setText(getString(R.string.ipartapp_string00004305).replace("##", liveEntity.getShowTheme()));
    }
    /**
     * actionId 3 posts the shorter 500 ms delay, but only when the text differs from the keyword
     * of the results now shown. Returning true consumes the action either way.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) { if (actionId == EditorInfo.IME_ACTION_SEARCH && !tenorKeyword.equals(textView.getText().toString())) { handler.sendMessage(Message.obtain(handler, 1, 500, 0, textView.getText().toString())); } return true; }

    /**
     * A non-empty voice path always wins as type 3. Server type 5 maps to 4. Types 2 and 6–9 keep
     * their value, and everything else becomes text (1).
     */
    private void setMsgTypeFromType(ChatRoomItemEntity message) { if (StringUtils.isNotEmpty(message.getVoice())) { message.setMsgType(3); } else if (message.getType() == 2) { message.setMsgType(2); } else if (message.getType() == 5) { message.setMsgType(4); } else if (message.getType() == 6) { message.setMsgType(6); } else if (message.getType() == 7) { message.setMsgType(7); } else if (message.getType() == 8) { message.setMsgType(8); } else if (message.getType() == 9) { message.setMsgType(9); } else { message.setMsgType(1); } }
    private void maybeShowNotificationBanner() {
        // The banner logic runs at most once per activity and only when a nickname is known.
        if (isSystemChat() || !StringUtils.isNotEmpty(nickname) || !bannerShown) return;
        bannerShown = false;
         if (isNotificationEnabled()) { binding.notificationTipLayout.setVisibility(View.GONE); }
        else { binding.notificationTipLayout.setVisibility(View.VISIBLE); binding.notificationCloseImageView.setOnClickListener(v -> { hideBanner(v); }); String text = getString(R.string.ipartapp_string00004366).replace("##", nickname); binding.notificationTitleTextView.setText(text); binding.notificationOpenTextView.setOnClickListener(v -> { onNotificationClick(v); }); }
    }
    public boolean isNotificationEnabled() {
        // On API 26 and up, one channel set to IMPORTANCE_NONE counts as notifications being off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); if (!manager.areNotificationsEnabled()) { return false; } List<NotificationChannel> channels = manager.getNotificationChannels();
            for (NotificationChannel channel : channels) { if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) { return false; } }
            return true; }
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    // Debounces GIF search input: 1 = text changed, 2 = show loading, 3 = run the search
    public class MessageHandler extends Handler {
        private String lastQuery = "";
        public MessageHandler(Looper looper) { super(looper); }
        @Override public void handleMessage(Message msg) {
            // Debounce for the GIF search box. Each "1" cancels any pending "2" and "3" and waits
            // arg1 ms before showing the spinner. "2" then waits another 1000 ms before "3" runs
            // the query. Typing gives 2000 + 1000 = 3000 ms after the last keystroke; the search
            // key gives 500 + 1000 = 1500 ms. "3" skips a query equal to the last one it ran, and
            // it also skips when a newer "1" is queued, so only the final text is searched.
            switch (msg.what) { case 1: binding.gifLoadingProgressBar.setVisibility(View.GONE); removeMessages(2); removeMessages(3); sendMessageDelayed(Message.obtain(this, 2, msg.arg1, msg.arg2, msg.obj), msg.arg1); break; case 2: binding.gifLoadingProgressBar.setVisibility(View.VISIBLE); sendMessageDelayed(Message.obtain(this, 3, msg.obj), 1000); break; case 3: String kw = (String) msg.obj; if (!lastQuery.equals(kw)) { lastQuery = kw; if (!hasMessages(1)) { ChatRoomActivity.this.onSearchInput(kw); } } else { binding.gifLoadingProgressBar.setVisibility(View.GONE); } break; }
        }
    }
}
