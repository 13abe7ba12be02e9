package com.privofen.android.activity.chat.room;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.chat.room.adapter.ChatRoomAdapter;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.StringUtils;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.chat.GuestChatDetailListTask;
import com.privofen.android.webservice.task.chat.GuestSendChatMsgTask;
import com.privofen.android.webservice.task.chat.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.chat.entity.ChatRoomResponseEntity;
import com.privofen.android.webservice.task.photo.UploadPhotoTask;
import com.privofen.android.webservice.task.photo.entity.PhotoResponseEntity;

import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import app.binding.CustomerChatRoomBinding;

public class CustomerChatRoomActivity extends BaseIPairActivity implements GuestChatDetailListTask.GuestChatDetailListTaskListener, GuestSendChatMsgTask.SendChatMsgTaskListener {

    private CustomerChatRoomBinding binding;
    private String guestId;
    private String nextPageToken;
    private LinearLayoutManager layoutManager;
    private ChatRoomAdapter adapter;
    private final String chatType = "1";
    private List<ChatRoomItemEntity> messages;
    private Map userInfoMap;
    private final CustomerChatRoomActivity.ChatHandler handler;
    private final LoadingItem loadingState = new LoadingItem();
    private final RetryItem retryHelper = new RetryItem(this::onRefreshRequested);
    private boolean firstLoad = true;
    private List<ChatRoomItemEntity> pendingMessages;
    // A poll's newest page is merged in; the paging key and the scroll listener stay with the paging requests.
    private final GuestChatDetailListTask.GuestChatDetailListTaskListener newestPageListener = new GuestChatDetailListTask.GuestChatDetailListTaskListener() {
        @Override
        public void onGuestChatDetailListTaskNetworkError(ErrorType errorType) {
            CustomerChatRoomActivity.this.onGuestChatDetailListTaskNetworkError(errorType);
        }

        @Override
        public void onGuestChatDetailListTaskLastPage(List items, HashMap userInfoHashMap, ChatRoomResponseEntity response) {
            onGuestChatDetailListTaskSuccess(items, null, userInfoHashMap, response);
        }

        @Override
        public void onGuestChatDetailListTaskSuccess(List items, String nextPageToken, HashMap userInfoHashMap, ChatRoomResponseEntity response) {
            messages.addAll(items);
            userInfoMap.putAll(userInfoHashMap);
            refreshMessageList();
            notifyAdapter();
        }

        @Override
        public void onGuestChatDetailListTaskNoData(HashMap userInfoHashMap, ChatRoomResponseEntity response) {
        }

        @Override
        public void onGuestChatDetailListTaskFailed(int errorCode, String errorMessage) {
            CustomerChatRoomActivity.this.onGuestChatDetailListTaskFailed(errorCode, errorMessage);
        }
    };

    public CustomerChatRoomActivity() {
        // Synchronized wrappers make single calls atomic. Iterating over them still needs the
        // list's own lock.
        messages = Collections.synchronizedList(new ArrayList<>());
        userInfoMap = Collections.synchronizedMap(new HashMap<>());
        // Bound to the main looper so handleMessage, and the loads it starts, run on the UI
        // thread.
        handler = new CustomerChatRoomActivity.ChatHandler(Looper.getMainLooper());
        pendingMessages = Collections.synchronizedList(new ArrayList<>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CustomerChatRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        guestId = DeviceInfo2.getDeviceId();

        // 讓歡迎訊息在第一則
        messages.clear();
        // Created before the adapter exists, so the adapter starts with this single item.
        messages.add(createWelcomeMessage());

        bindContentView();
    }

    @Override
    public void onGuestChatDetailListTaskFailed(int errorCode, String errorMessage) {
        hideLoadingView();
        showErrorMessage(errorCode, errorMessage);
    }

    @Override
    public void onGuestChatDetailListTaskLastPage(List items, HashMap userInfoHashMap, ChatRoomResponseEntity response) {
        // The last page clears the token and stops the loading footer, and the scroll listener is
        // not attached again.
        messages.addAll(items);
        nextPageToken = null;
        userInfoMap.putAll(userInfoHashMap);
        hideLoadingView();
        loadingState.setLoading(false);
        refreshMessageList();
        notifyAdapter();

        if (firstLoad) {
            firstLoad = false;
            binding.recyclerView.scrollToPosition(0);
        }

        showDataView();
    }

    @Override
    public void onGuestChatDetailListTaskNetworkError(ErrorType errorType) {
        hideLoadingView();
        // The flag tells whether any messages are already held.
        showError(errorType, !messages.isEmpty());
    }

    @Override
    public void onGuestChatDetailListTaskNoData(HashMap userInfoHashMap, ChatRoomResponseEntity response) {
        userInfoMap.putAll(userInfoHashMap);
        hideLoadingView();
        loadingState.setLoading(false);
        notifyAdapter();
    }

    @Override
    public void onGuestChatDetailListTaskSuccess(List items, String nextPageToken, HashMap userInfoHashMap, ChatRoomResponseEntity response) {
        messages.addAll(items);
        this.nextPageToken = nextPageToken;
        userInfoMap.putAll(userInfoHashMap);

        // While fewer than 10 messages are held and another page exists, the next page is fetched
        // at once without rendering. For example, the welcome message plus 4 items gives 5, so
        // another page is fetched. The return keeps the scroll listener detached until rendering
        // happens.
        if (messages.size() < 10 && StringUtils.isNotEmpty(nextPageToken)) {
            loadChatDetail(); // 自動跳往下一頁
            return;
        }

        loadingState.setLoading(true);
        refreshMessageList();
        notifyAdapter();
        showDataView();

        if (firstLoad) {
            firstLoad = false;
            binding.recyclerView.scrollToPosition(0);
        }

        binding.recyclerView.setCustomRecyclerViewScrollListener(this::onScrollEnd);
    }

    @Override
    public void onSendChatMsgTaskFailed(int errorCode, ChatRoomItemEntity item) {
        notifyAdapter();
        showErrorMessage(errorCode, "");
    }

    @Override
    public void onSendChatMsgTaskNetworkError(ErrorType errorType, ChatRoomItemEntity item) {
        notifyAdapter();
        showError(errorType, true);
    }

    @Override
    public void onSendChatMsgTaskSuccess(ChatRoomItemEntity item) {
        notifyAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    private void bindContentView() {
        bindToolbar();
        initRecyclerView();
        initAttachListener();
        initTextWatcher();
        initSendListener();
    }

    private void bindToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        // With reverse layout, adapter position 0 sits at the bottom, so new items are inserted at
        // index 0 and scrollToPosition(0) shows them.
        layoutManager.setReverseLayout(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        // With no animator, the full-list notifyDataSetChanged refreshes run without item
        // animations.
        binding.recyclerView.setItemAnimator(null);

        adapter = new ChatRoomAdapter(
                chatType,
                messages,
                userInfoMap,
                this::onAdapterItemClick
        );
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.scrollToPosition(0);
    }

    private void initAttachListener() {
        binding.albumImageView.setOnClickListener(this::onAttachClick);
    }

    private void initSendListener() {
        binding.sendTextView.setOnClickListener(this::onSendClick);
    }

    private void initTextWatcher() {
        binding.msgEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The color follows the untrimmed length, while onSendClick trims before sending.
                if (s.length() > 0) {
                    binding.sendTextView.setTextColor(getColor(R.color.pig_pink));
                } else {
                    binding.sendTextView.setTextColor(getColor(R.color.smoke_gray));
                }
            }
        });
    }

    private void onAttachClick(View view) {
        hideKeyboard();
        checkPermissionAndPickImage();
    }

    private void onSendClick(View view) {
        // The field is cleared only when a message is actually sent.
        String msg = binding.msgEditText.getText().toString().trim();
        if (!StringsKt.isBlank(msg)) {
            sendText(msg);
            binding.msgEditText.setText("");
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private Void onAdapterItemClick(String type, ChatRoomItemEntity msg, View v) {
        return null;
    }

    private void onScrollEnd(CustomRecyclerView recyclerView, boolean isEnd) {
        if (isEnd) {
            // The listener is removed before loading so that one end-of-list event requests only
            // one page. The success callback attaches it again, and the last-page callback does
            // not, so paging stops there.
            recyclerView.setCustomRecyclerViewScrollListener(null);
            loadChatDetail();
        }
    }

    private void onRefreshRequested() {
        // Swaps the retry footer for the loading footer before requesting again.
        loadingState.setLoading(true);
        retryHelper.setRetryVisible(false);
        loadChatDetail();
    }

    private void loadChatDetail() {
        startTask(new GuestChatDetailListTask(this, guestId, nextPageToken));
    }

    private void sendPhotoMessage(String photoUrl, ChatRoomItemEntity item) {
        startTask(GuestSendChatMsgTask.sendPhoto(guestId, photoUrl, item, this));
    }

    private void sendTextMessage(String msg, ChatRoomItemEntity item) {
        startTask(GuestSendChatMsgTask.sendTextMsg(guestId, msg, item, this));
    }

    private void uploadPhoto(String filePath) {
        JSONObject msg = new JSONObject();
        // Shown at once with the local file path and SENDING status. The same item is passed on to
        // the send call once the upload returns a remote URL. Type "2" marks a photo item, while
        // sendText uses "1" for text.
        ChatRoomItemEntity item = new ChatRoomItemEntity();
        item.setSelf(1);
        item.setTs(System.currentTimeMillis());
        item.setPhotoUrl(filePath);
        item.setOtherUId("1");
        item.setStatus(ChatRoomItemEntity.SendStatus.SENDING);
        item.setType("2");
        item.setMsg(msg.toString());

        // On an empty list both branches have the same effect.
        if (!messages.isEmpty()) {
            messages.add(0, item);
        } else {
            messages.add(item);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        binding.recyclerView.scrollToPosition(0);

        // Queued here as well as in messages; refreshMessageList consumes and clears this list.
        pendingMessages.add(item);

        startTask(new UploadPhotoTask(new UploadPhotoTask.UploadPhotoResponseListener() {
            @Override
            public void onUploadPhotoResponseSuccess(PhotoResponseEntity response) {
                sendPhotoMessage(response.getImageDesktopUrl(), item);
            }

            @Override
            public void onUploadPhotoResponseFailed(int errorCode, String errorMessage) {
                item.setStatus(ChatRoomItemEntity.SendStatus.FAILED);
                showErrorMessage(errorCode, errorMessage);
            }

            @Override
            public void onUploadPhotoResponseNetworkError(ErrorType errorType) {
                item.setStatus(ChatRoomItemEntity.SendStatus.FAILED);
            }

        }, new File(filePath)));
    }

    private void sendText(String msg) {
        if (!msg.isEmpty()) {
            ChatRoomItemEntity item = new ChatRoomItemEntity();
            item.setStatus(ChatRoomItemEntity.SendStatus.SENDING);
            item.setSelf(1);
            item.setTs(System.currentTimeMillis());
            item.setOtherUId("1");
            item.setType("1");
            item.setMsg(msg);

            if (!messages.isEmpty()) {
                messages.add(0, item);
            } else {
                messages.add(item);
            }

            refreshMessageList();
            notifyAdapter();
            binding.recyclerView.scrollToPosition(0);

            pendingMessages.add(item);
            sendTextMessage(msg, item);
        }
    }

    /**
     * Runs on the main thread from task callbacks and sends. The result is written back into the
     * same list object the adapter holds, via clear and addAll, so the adapter's reference stays
     * valid. Reassigning the field would leave the adapter showing a stale list.
     */
    private synchronized void refreshMessageList() {
        // 過濾重複訊息並依時間排序，再依日期分組設定日期與頭像的顯示
        ArrayList<ChatRoomItemEntity> listCopy = new ArrayList<>();
        listCopy.addAll(CollectionsKt.distinctBy(messages, CustomerChatRoomActivity::buildMessageKey));

        synchronized (pendingMessages) {
            for (ChatRoomItemEntity pending : pendingMessages) {
                if (!listCopy.contains(pending)) listCopy.add(pending);
            }
        }
        pendingMessages.clear();

        CollectionsKt.sortByDescending(listCopy, ChatRoomItemEntity::getTs);

        Map<String, List<ChatRoomItemEntity>> groups = CollectionsKt.groupBy(listCopy, CustomerChatRoomActivity::formatDateKey);
        // Within each day group, any earlier date flag is cleared and only the group's last item
        // shows the date. Incoming messages (self == 0) show the user photo when first in the
        // group or right after a self message. For self, other, other, only the second item gets
        // the photo.
        for (List<ChatRoomItemEntity> itemEntities : groups.values()) {
            if (itemEntities.isEmpty()) continue;
            ChatRoomItemEntity showDateItem = CollectionsKt.firstOrNull(itemEntities, ChatRoomItemEntity::isShowDate);
            if (showDateItem != null) showDateItem.setShowDate(false);
            itemEntities.get(itemEntities.size() - 1).setShowDate(true);

            Boolean currentSelfMsg = null;

            for (ChatRoomItemEntity msg : itemEntities) {
                msg.setShowUserPhoto(false);
                if (currentSelfMsg == null) {
                    if (msg.getSelf() == 0) msg.setShowUserPhoto(true);
                } else if (currentSelfMsg) {
                    if (msg.getSelf() == 0) msg.setShowUserPhoto(true);
                }
                currentSelfMsg = msg.getSelf() == 1;
            }
        }

        messages.clear();
        messages.addAll(listCopy);
    }

    private void checkPermissionAndPickImage() {
        // Below Android 13 the storage permission is checked; from 13 on, READ_MEDIA_IMAGES. After
        // a request, the picker opens only from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        30);
                return;
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                    30);
            return;
        }
        openImagePicker();
    }

    private void openImagePicker() {
        startActivityForResult(createImagePickIntent(), 31);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 30 must match the one used in checkPermissionAndPickImage, and exactly one
        // result is expected.
        if (requestCode == 30 && grantResults.length == 1 && ArraysKt.all(grantResults, CustomerChatRoomActivity::isGranted)) {
            openImagePicker();
        }
    }

    private static Boolean isGranted(Integer value) {
        return value == PackageManager.PERMISSION_GRANTED;
    }

    private void notifyAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private Intent createImagePickIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The wildcard type is narrowed to JPEG and PNG by EXTRA_MIME_TYPES.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true); //获取本地图片
        return intent;
    }

    private static String buildMessageKey(ChatRoomItemEntity item) {
        // Key is uId and ts joined by a dash; uId 5 at ts 1000 gives "5-1000". Two items with the
        // same uId and millisecond share a key.
        return item.getUId() + "-" + item.getTs();
    }

    private static String formatDateKey(ChatRoomItemEntity item) {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe. The
        // result is an 8-digit year-month-day key in the device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.TAIWAN);
        return sdf.format(new Date(item.getTs()));
    }

    private ChatRoomItemEntity createWelcomeMessage() {
        ChatRoomItemEntity item = new ChatRoomItemEntity();
        item.setMsg(getString(R.string.ipartapp_string00004370));
        item.setSelf(0);
        item.setUId("1");
        item.setOtherUId("1");
        item.setTs(System.currentTimeMillis());
        item.setType("1");
        return item;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 31 matches openImagePicker.
            case 31:
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        saveBitmapToCache(uri);
                    }
                }
                break;
        }
    }

    private class ChatHandler extends Handler {

        public ChatHandler(Looper looper) {
            super(looper);
        }

        /**
         * Message 1 loads a page (after the first load, the newest one) and schedules itself again
         * after 3000 ms, so polling repeats every 3 seconds while the screen is visible. Message 0
         * removes any queued 1 before cancelling tasks; otherwise a delayed 1 would restart
         * polling after onStop.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    removeMessages(1);
                    CustomerChatRoomActivity.this.cancelAllTasks();
                    break;
                case 1:
                    if (firstLoad) CustomerChatRoomActivity.this.loadChatDetail();
                    else startTask(new GuestChatDetailListTask(newestPageListener, guestId, null));
                    sendEmptyMessageDelayed(1, 3000);
                    break;
            }
        }
    }

    private void saveBitmapToCache(Uri path) {
        Glide.with(this)
                .asBitmap()
                .load(path)
                .into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The nanoTime suffix gives each pick its own file name in the cache
                        // directory.
                        File outputFile = new File(getCacheDir(), String.format(Locale.US, "chat_%s.jpg", System.nanoTime()));
                        FileOutputStream out = null;
                        try {
                            out = new FileOutputStream(outputFile);
                            // Re-encodes whatever was picked, JPEG or PNG, as a JPEG at quality
                            // 100.
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            uploadPhoto(outputFile.getPath());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                });
    }
}
