package app.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.chat.SetStarTagTask;
import com.privofen.android.webservice.task.chat.list.ChatListDeleteMsgTask;
import com.privofen.android.webservice.task.chat.list.ChatListGroupDataTask;
import com.privofen.android.webservice.task.chat.list.ChatListIshowMsgListTask;
import com.privofen.android.webservice.task.chat.list.ChatListMsgTask;
import com.privofen.android.webservice.task.chat.list.entity.AnchorEntity;
import com.privofen.android.webservice.task.chat.list.entity.ChatListItemEntity;
import com.privofen.android.webservice.task.chat.list.entity.GroupDataEntity;
import com.privofen.android.webservice.task.chat.list.entity.LeastMsgData;
import com.privofen.android.webservice.task.chat.list.entity.New3DatingEntity;
import com.privofen.android.webservice.task.chat.message.entity.ChatEventEntity;
import com.privofen.android.webservice.task.chat.message.entity.ChatRoomItemEntity;
import com.privofen.android.webservice.task.init.entity.DaikenAdsEntity;
import com.privofen.android.webservice.task.init.entity.DaikenAdsItemEntity;
import com.privofen.android.webservice.task.message.ReadAllMessageTask;

import app.base.MessageFragment;

import app.binding.FragmentMessageListBinding;

import app.helper.DateFormats;

import app.unread.BadgeCounter;
import app.unread.BadgeManager;

import decoration.DensityUtil;
import decoration.EdgeSpacingDecoration;

import ishow.Listener.IshowRoomManager;
import ishow.Listener.iShowChatObject;
import ishow.lobby.iShowBannerItemHolder;

import app.chat.list.ChatListAdapter;
import app.chat.list.IshowMsgAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import v4.main.Bill.OpenRelation.OpenCallbackActivity;
import v4.main.Dating.DateActivity;
import v4.main.Helper.NoDataHelper;
import v4.main.Message.MessageGroupActivity;
import v4.main.Profile.Other.ProfileOtherActivity;

import app.navigation.ActivityNavigator;

/**
 * The Message list fragment
 */
public class MessageListFragment extends MessageFragment
        implements Observer,
        ReadAllMessageTask.ReadAllMessageTaskListener,
        ChatListGroupDataTask.ChatListGroupDataTaskListener,
        ChatListIshowMsgListTask.ChatListIshowMsgListTaskListener,
        ChatListMsgTask.ChatListMsgTaskListener,
        ChatListAdapter.ChatItemListener,
        ChatListDeleteMsgTask.ChatListDeleteMsgTaskListener {
    private FragmentMessageListBinding binding;
    private NoDataHelper noDataHelper;

    private ChatListAdapter messageAdapter;

    private View newMessageButton;

    private boolean isUserVisible = false;
    private boolean isViewCreated = false;
    private String nextCursor;
    private String openUserFlno;

    private final List chatList = Collections.synchronizedList(new ArrayList<>());
    private final List ishowMessages = Collections.synchronizedList(new ArrayList<>());

    /**
     * New instance of MessageListFragment
     *
     * @return {@link MessageListFragment}
     */
    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    /**
     * Delete chat message
     * @param fromNo Chat object identifier
     */
    private void deleteChatMessage(String fromNo, ChatListItemEntity entity) {
        startTask(new ChatListDeleteMsgTask(this, fromNo, entity));
    }

    /**
     * Load IShow message list
     */
    private void loadIshowMessages() {
        startTask(new ChatListIshowMsgListTask(this, null));
    }

    @Override
    public void onAvatarClick(ChatListItemEntity data) {
        // Rows with visible 1 open the profile. Hidden rows open the live room when they carry a
        // channel id, and otherwise open the open-relation flow, which reports back through
        // OPEN_USER_REQUEST_CODE.
        if (data.getVisible() == 1){
            ProfileOtherActivity.openProfile(this, data.getFlno());
        } else {
            // Open live room or open relation activity
            if (StringUtils.isNotEmpty(data.getChannelId())){
                LiveRoomInputDataEntity inputDataEntity = new LiveRoomInputDataEntity();
                inputDataEntity.setRoomId(data.getChannelId());
                inputDataEntity.setNickname(data.getNickname());
                inputDataEntity.setPhotoUrl(data.getPic());
                ActivityNavigator.openLiveRoom(getContext(), inputDataEntity);
            } else {
                openUserFlno = data.getFlno();
                OpenCallbackActivity.openUserFromFragmentDefault(this, data.getFlno(), chatList.indexOf(data), OPEN_USER_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onItemLongClick(ChatListItemEntity data) {
        // Shows the unstar label when the row is starred and the star label otherwise. The order
        // of the options must match the which indices in onItemOptionSelected.
        int stringResId = "1".equals(data.getStared()) ? R.string.ipartapp_string00003277 : R.string.ipartapp_string00001758;
        String[] options = { getString(stringResId), getString(R.string.ipartapp_string00000432), getString(R.string.ipartapp_string00003130) };
        new AlertDialog.Builder(getActivity(), R.style.IpairDialogStyle).setItems(options, (dialog, which) -> onItemOptionSelected(data, dialog, which)).show();
    }

    private void showEmptyGroupHeader() {
        if (binding == null) {
            return;
        }

        binding.groupListItem.tvInfo.setText(getString(R.string.ipartapp_string00003594));
        binding.groupListItem.tvUnread.setVisibility(View.GONE);
        binding.groupListItem.tvTimestamp.setVisibility(View.GONE);
        binding.groupListItem.tvMsg.setVisibility(View.GONE);
        binding.groupListItem.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Load chat message by cursor
     */
    private void loadNextPage() {
        startTask(new ChatListMsgTask(this, nextCursor));
    }

    /**
     * Load group data task
     */
    private void loadGroupData() {
        startTask(new ChatListGroupDataTask(this));
    }

    /**
     * Reset cursor and reload message list
     */
    private void reloadMessages() {
        nextCursor = null;
        startTask(new ChatListMsgTask(this, null));
    }

    /**
     * Refresh list, empty view and iShow container visibility
     */
    public void refreshList() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }

        showRefreshing(false);
        binding.recyclerView.getAdapter().notifyDataSetChanged();
        updateEmptyView();
        if (ishowMessages.isEmpty()) {
            binding.ishowContainer.setVisibility(View.GONE);
        } else {
            binding.ishowContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show refreshing
     * @param refreshing whether the refresh indicator is shown
     */
    public void showRefreshing(boolean refreshing) {
        binding.refreshLayout.setRefreshing(refreshing);
    }

    /**
     * Mark all message as read task
     */
    private void readAllMessages() {
        startTask(new ReadAllMessageTask(this));
    }

    private void setStarTag(String flno, int isStar){
        startTask(new SetStarTagTask(null, flno, isStar));
    }

    private void showReadAllDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.ipartapp_string00001854));
        builder.setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                readAllMessages();
            }
        });

        builder.setNegativeButton(R.string.ipartapp_string00003130, null);
        builder.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_message_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (R.id.menuMessageList_readAllItem == itemId) {
            showReadAllDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMessageListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentMessageListBinding.bind(view);
        setHasOptionsMenu(true);
        showRefreshing(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        messageAdapter = new ChatListAdapter(chatList, this);
        binding.recyclerView.setAdapter(messageAdapter);

        // Clears the new-message badge before reloading, so the button does not come back for
        // messages that are already loading.
        binding.refreshLayout.setOnRefreshListener(() -> {
            markSeenAndHideNewMessage();
            reloadMessages();

            // The view may be destroyed by the time refresh runs. The iShow and group loads write
            // straight to binding, so they are skipped then.
            if (binding == null || UserSession.getInstance().getInitEntity().getShowLiveType() != 1) {
                return;
            }

            loadIshowMessages();
            loadGroupData();
        });

        reloadMessages();

        createNewMessageButton();

        // Observes badge changes for the fragment's lifetime. update() goes through getActivity()
        // and checks binding before it touches any view.
        BadgeManager.getInstance(getContext()).addObserver(this);

        // Show-live type 1 turns on the iShow strip and the group header. Otherwise the live title
        // is hidden and no iShow or group data is requested.
        if (UserSession.getInstance().getInitEntity().getShowLiveType() == 1) {
            IshowRoomManager.getInstance(getContext()).addObserver(this);

            binding.ishowRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false));
            binding.ishowRecyclerView.setItemAnimator(new DefaultItemAnimator());
            binding.ishowRecyclerView.addItemDecoration(new EdgeSpacingDecoration(16));
            binding.ishowRecyclerView.setAdapter(new IshowMsgAdapter());

            loadIshowMessages();

            binding.groupListItem.ivOnline.setVisibility(View.GONE);
            binding.groupListItem.adapterMessageListItemLiveIconImageView.setVisibility(View.GONE);
            binding.groupListItem.tvNameAge.setText(R.string.ipartapp_string00003588);
            binding.groupListItem.ivPhoto.setImageResource(R.drawable.ishow_item_iv_iconman);
            binding.groupListItem.getRoot().setOnClickListener(v -> openGroupMessages(v));

            loadGroupData();
        } else {
            binding.liveTitleTextView.setVisibility(View.GONE);
        }

        DaikenAdsEntity daikenAdsEntity = UserSession.getInstance().getInitEntity().getDaikenAdsEntity();
        // The banner is added only when the ad list is non-empty. Each item is passed to the
        // holder as its own JSON string.
        if (daikenAdsEntity != null && daikenAdsEntity.getMessageDaikenAdsItemEntityList() != null && !daikenAdsEntity.getMessageDaikenAdsItemEntityList().isEmpty()) {
            List<String> dataArray = new ArrayList<>();
            Gson gson = new Gson();
            for (DaikenAdsItemEntity data: daikenAdsEntity.getMessageDaikenAdsItemEntityList()) {
                dataArray.add(gson.toJson(data));
            }

            iShowBannerItemHolder bannerItemHolder = new iShowBannerItemHolder(this, LayoutInflater.from(getContext()).inflate(R.layout.ishow_banner_itemview, null));
            bannerItemHolder.setBannerData(dataArray);
            binding.headerLayout.addView(bannerItemHolder.itemView);
        }

        // Set last, so setUserVisibleHint leaves the badge and button alone until every view here
        // exists.
        isViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that late task callbacks can check binding for null. Callbacks that use
        // binding without that check can fail once the view has been destroyed.
        binding = null;
        super.onDestroyView();
    }

    /**
     * Request code for the open-relation screen. onActivityResult finds the row again by the flno
     * of the opened user, and drops the result when that row is no longer in chatList.
     */
    private static final int OPEN_USER_REQUEST_CODE = 0x0000Ffff;

    @Override
    public void onChatListMsgTaskEmpty(String flnoList, boolean isLoadMore) {
        showRefreshing(false);
        updateEmptyView();
    }

    @Override
    public void onChatListMsgTaskFailed(int resultCode, String msg, boolean isLoadMore) {
        showRefreshing(false);
        showToast(resultCode, msg);
    }

    @Override
    public void onChatListMsgTaskNetworkError(ErrorType type, boolean isLoadMore) {
        showRefreshing(false);
        showNetworkError(type, true);
    }

    /**
     * A first page replaces the list. An empty or null cursor means there is no next page, so the
     * scroll listener is left unset and no further loads happen.
     */
    @Override
    public void onChatListMsgTaskFirstPageSucceed(List userEntities, List pairEntities, String nextCursor) {
        if (binding == null) {
            return;
        }
        showRefreshing(false);

        boolean isNotEmpty = StringUtils.isNotEmpty(nextCursor);
        if (isNotEmpty) {
            this.nextCursor = nextCursor;
        } else {
            this.nextCursor = null;
        }

        chatList.clear();
        mergeEntities(userEntities, pairEntities);

        if (isNotEmpty) {
            messageAdapter.setShowFooter(true);
            // The scroll listener is set once per page. The scroll handler clears it before
            // loading, so one scroll to the bottom starts only one next-page request.
            binding.recyclerView.setCustomRecyclerViewScrollListener((recyclerView, bottom) -> {
                onScrolledFirstPage(recyclerView, bottom);
            });
        } else {
            messageAdapter.setShowFooter(false);
        }

        if (binding != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * A next page is added on top of the existing chatList, which mergeEntities deduplicates. Do
     * not clear the list here.
     */
    @Override
    public void onChatListMsgTaskNextPageSucceed(List userEntities, List pairEntities, String nextCursor) {
        showRefreshing(false);

        boolean isNotEmpty = StringUtils.isNotEmpty(nextCursor);
        if (isNotEmpty) {
            this.nextCursor = nextCursor;
        } else {
            this.nextCursor = null;
        }
        mergeEntities(userEntities, pairEntities);

        if (isNotEmpty) {
            messageAdapter.setShowFooter(true);
            binding.recyclerView.setCustomRecyclerViewScrollListener((recyclerView, bottom) -> {
                onScrolledNextPage(recyclerView, bottom);
            });
        } else {
            messageAdapter.setShowFooter(false);
        }

        if (binding != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onChatListIshowMsgListTaskEmpty(String flnoList) {
        if (binding == null) {
            return;
        }
        showRefreshing(false);
        binding.ishowContainer.setVisibility(View.GONE);
    }

    @Override
    public void onChatListIshowMsgListTaskFirstPageSucceed(List entities, String nextCursor) {
        // The adapter gets a copy of the list, so later changes to ishowMessages do not change the
        // list it already holds.
        showRefreshing(false);
        hideLoading();

        ishowMessages.clear();
        ishowMessages.addAll(entities);

        if (binding != null) {
            binding.ishowContainer.setVisibility(View.VISIBLE);
            IshowMsgAdapter adapter = (IshowMsgAdapter) binding.ishowRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.submitList(new ArrayList(ishowMessages));
            }
        }
    }

    @Override
    public void onChatListIshowMsgListTaskNextPageSucceed(List entitys, String nextCursor) {

    }

    @Override
    public void onChatListIshowMsgListTaskFailed(int errorCode, String res, boolean isNext) {
        showRefreshing(false);
        showToast(errorCode, res);
    }

    @Override
    public void onChatListIshowMsgListTaskNetworkError(ErrorType errorCode, boolean isNext) {
        showRefreshing(false);
        showNetworkError(errorCode, true);
    }

    /**
     * Request code 1 is the chat room opened by onChatItemClick. Code 2 causes a full reload. Code
     * 65534 refreshes the group header only, and only while the view exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            ChatRoomItemEntity chatRoomItemEntity = (ChatRoomItemEntity) data.getSerializableExtra("messageone");
            if (chatRoomItemEntity == null) {
                return;
            }
            reloadMessages();
        } else if (requestCode == OPEN_USER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("OPEN_DATA_POSITION", 0);
            String openRelationResult = data.getStringExtra("RESULT");
            // The row is found again by the flno of the opened user, as the list may have been
            // reloaded since the screen opened. The result is dropped if that row is gone.
            position = findOpenUserPosition(position);
            if (position < 0) {
                return;
            }
            ChatListItemEntity chatListItemEntity = (ChatListItemEntity) chatList.get(position);
            try {
                JSONObject jObjectOpenRelationResult = new JSONObject(openRelationResult);
                // When s is 1 the row is turned into a visible user with the returned data. Any
                // missing key throws JSONException, the exception is only logged, and the row
                // keeps the fields already set before the throw.
                if (jObjectOpenRelationResult.getInt("s") == 1) {
                    chatListItemEntity.setVisible(1);
                    JSONObject userData = jObjectOpenRelationResult.getJSONObject("user");
                    chatListItemEntity.setFlno(userData.getString("user_no"));
                    chatListItemEntity.setPosterNo(chatListItemEntity.getFlno());
                    chatListItemEntity.setPic(userData.getString("user_pic"));
                    chatListItemEntity.setNickname(userData.getString("user_nickname"));
                    JSONObject dataObj = jObjectOpenRelationResult.getJSONObject("data");
                    chatListItemEntity.setText(dataObj.getString("msg_text"));
                    refreshList();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Refresh message list
            showRefreshing(true);
            reloadMessages();
        } else if (requestCode == 65534 && binding != null) {
            loadGroupData();
        }
    }

    @Override
    public void onReadAllMessageTaskFailed(int resultCode, String res) {
        showToast(resultCode, res);
    }

    @Override
    public void onReadAllMessageTaskNetworkError(ErrorType errorCode) {
        showNetworkError(errorCode, true);
    }

    @Override
    public void onReadAllMessageTaskSuccess() {
        if (chatList.isEmpty()) {
            return;
        }

        for (ChatListItemEntity entity: (List<ChatListItemEntity>) chatList) {
            entity.setIsUnread(0);
        }

        if (binding != null && binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The no-data helper is created lazily on the first empty result and reused after that.
     */
    private void updateEmptyView() {
        if (chatList.isEmpty()) {
            if (noDataHelper == null) {
                noDataHelper = new NoDataHelper(binding.emptyView, R.layout.v4_nodata_main);
            }
            noDataHelper.setIconResource(R.drawable.v4_icon_nochat_2);
            noDataHelper.setTitle(getString(R.string.ipartapp_string00000512));
            noDataHelper.setMessage(getString(R.string.ipartapp_string00003085));
            noDataHelper.getRootView().setVisibility(View.VISIBLE);
        } else {
            if (noDataHelper != null) {
                noDataHelper.getRootView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Visibility can change before the view exists. In that case only the flag is stored and
     * nothing is marked as seen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (!isViewCreated) {
            return;
        }
        if (isVisibleToUser) {
            markSeenAndHideNewMessage();
        }
    }

    /**
     * Observers may call this off the main thread, so all work is posted to the UI thread. If the
     * fragment has no activity the update is dropped.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            if (data == null) {
                return;
            }

            if (data instanceof BadgeCounter) {
                BadgeCounter unreadMessageBadgeCounter = (BadgeCounter) data;
                // Reloads only for the MSG_NEW key with a positive count, so a badge cleared to
                // zero does not start a reload.
                if ("MSG_NEW".equals(unreadMessageBadgeCounter.getKey()) && unreadMessageBadgeCounter.getCount() > 0) {
                    if (binding != null) {
                        reloadMessages();
                    }
                }
            } else if (data instanceof iShowChatObject) {
                // All three event types only refresh the group header.
                switch (((iShowChatObject) data).type) {
                    case 1599262160:
                        if (binding != null) {
                            loadGroupData();
                        }
                        break;
                    case 1722365977:
                        if (binding != null) {
                            loadGroupData();
                        }
                        break;
                    case 1840546158:
                        if (binding != null) {
                            loadGroupData();
                        }
                        break;
                }
            } else if (data instanceof ChatEventEntity) {
                String ackAnswerEvent = ((ChatEventEntity) data).getEventType();
                switch (ackAnswerEvent) {
                    case "UnsendMsg":
                        if (binding != null) {
                            reloadMessages();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDatingClick() {
        DateActivity.start(getActivity());
    }

    /**
     * Rebuilds chatList from a new page plus what is already shown, so a first page must clear
     * chatList before calling this and a next page must not. Pass item times arrive in seconds and
     * are scaled to milliseconds here, for example 1700000000 becomes 1700000000000. Each entity
     * from a page must pass through this only once, or its time is scaled twice.
     */
    private void mergeEntities(List userEntities, List pairEntities) {
        // Fills null nickname, star flag and anchor with defaults so the adapter and the star
        // toggle can read them without null checks.
        for (ChatListItemEntity entity: (List<ChatListItemEntity>) userEntities) {
            entity.setUpdateTime(entity.getUpdateTime() * 1000L);
            if (entity.getNickname() == null) {
                entity.setNickname("");
            }
            if (entity.getStared() == null) {
                entity.setStared("0");
            }

            if (entity.getAnchor() == null) {
                entity.setAnchor(new AnchorEntity());
            }
        }

        List messageList = new ArrayList(userEntities);
        // All pair entities are folded into one synthetic row of item type 1, timed by the first
        // pair entry. It is added only when the list is non-empty, because an empty list has no
        // first entry to take a time from.
        if (pairEntities != null && !pairEntities.isEmpty()) {
            ChatListItemEntity datingEntity = new ChatListItemEntity();
            datingEntity.setDatingItems(pairEntities);
            datingEntity.setUpdateTime(((New3DatingEntity) pairEntities.get(0)).getTs() * 1000L);
            datingEntity.setItemType(1);
            messageList.add(datingEntity);
        }
        // New entities come before the old ones, so when two rows share a from number the kept row
        // is the newer one, as long as distinctBy keeps the first row it meets for each key.
        messageList.addAll(chatList);

        // Splits the merged rows into non-dating rows, kept in first, and dating rows, kept in second.
        // Dating rows skip the from-number pass below, because the synthetic row has no from
        // number set.
        Pair<List<ChatListItemEntity>, List<ChatListItemEntity>> resultList = CollectionsKt.partition(new ArrayList<>(messageList),(Function1<ChatListItemEntity, Boolean>) (it -> isNotDatingItem(it)));
        List<ChatListItemEntity> notDatingList = resultList.getFirst();

        // Reduces the non-dating rows to one row per from number. The line after it runs a filter
        // over that result using isSelfMessage, so every row here must have a non-null from
        // number.
        List<ChatListItemEntity> distinctList = CollectionsKt.distinctBy(notDatingList, (Function1<ChatListItemEntity, String>) (it -> it.getFromNo()));
        CollectionsKt.removeAll(distinctList,(Function1<ChatListItemEntity, Boolean>) (it -> isSelfMessage(it)));

        messageList.clear();
        messageList.addAll(distinctList);
        messageList.addAll(resultList.getSecond());
        // Sorts the final list by update time in milliseconds. Dating rows rejoin here, so the
        // synthetic row sits by its time and not at the end.
        List<ChatListItemEntity> sortedList = CollectionsKt.sortedByDescending(messageList, (Function1<ChatListItemEntity, Long>) (it -> it.getUpdateTime()));
        chatList.clear();
        chatList.addAll(sortedList);
    }

    private static Boolean isNotDatingItem(ChatListItemEntity it) {
        return it.getDatingItems() == null;
    }

    private int findOpenUserPosition(int position) {
        synchronized (chatList) {
            if (openUserFlno == null) {
                return position >= 0 && position < chatList.size() ? position : -1;
            }
            for (int i = 0; i < chatList.size(); i++) {
                if (openUserFlno.equals(((ChatListItemEntity) chatList.get(i)).getFlno())) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Reads the member id on each call. A row with a null from number throws here.
     */
    private static Boolean isSelfMessage(ChatListItemEntity it) {
        String memberId = UserSession.getInstance().getMemberId();
        return it.getFromNo().equals(memberId);
    }

    /**
     * The listener is removed before the load starts. Otherwise every later scroll event would
     * queue another request for the same cursor.
     */
    private void onScrolledFirstPage(CustomRecyclerView recyclerView, boolean hasNextPage) {
        if (hasNextPage) {
            binding.recyclerView.setCustomRecyclerViewScrollListener(null);
            loadNextPage();
        }
    }

    private void onScrolledNextPage(CustomRecyclerView recyclerView, boolean hasNextPage) {
        if (hasNextPage) {
            binding.recyclerView.setCustomRecyclerViewScrollListener(null);
            loadNextPage();
        }
    }

    /**
     * The index is read before the remove, because notifyItemRemoved needs the old position. An
     * item that is not in the list gives -1 and nothing is changed.
     */
    @Override
    public void onChatListDeleteMsgTaskSucceed(ChatListItemEntity chatListItemEntity) {
        int index = chatList.indexOf(chatListItemEntity);
        if (index < 0) {
            return;
        }
        chatList.remove(chatListItemEntity);
        binding.recyclerView.getAdapter().notifyItemRemoved(index);
        binding.recyclerView.getAdapter().notifyItemRangeChanged(index, chatList.size());
        updateEmptyView();
    }

    @Override
    public void onChatListDeleteMsgTaskFailed(int resultCode, String res) {
        showToast(resultCode, res);
    }

    @Override
    public void onChatListDeleteMsgTaskNetworkError(ErrorType errorCode) {
        showNetworkError(errorCode, true);
    }

    @Override
    public void onChatListGroupDataTaskSucceed(GroupDataEntity groupData) {
        // When no one has joined, the placeholder header is shown in place of member count and
        // latest message.
        if (groupData.getJoinCNTS() == 0) {
            showEmptyGroupHeader();
        } else {
            LeastMsgData leastMsgData = groupData.getLeastMsgData();
            int groupMembersInt = groupData.getJoinCNTS();
            boolean hasNewMessages = groupData.getUnreadCNTS() > 0;
            if (leastMsgData != null) {
                int msgType = leastMsgData.getMsgType();
                long msgTimestamp = leastMsgData.getMsgTs();
                String messageContent = leastMsgData.getMsgData();
                if (messageContent == null) {
                    messageContent = "";
                }
                String speakerName = leastMsgData.getSpeakerNickname();
                if (speakerName == null) {
                    speakerName = "";
                }
                String formattedMessage;
                // Message type selects the preview text. Type 1 is shown as is. Types 2 to 32 are
                // prefixed with the speaker's name, and types 4 to 32 replace the content with a
                // fixed string. Any other type shows a generic string and no speaker.
                switch (msgType) {
                    case 1:
                        formattedMessage = messageContent;
                        break;
                    case 2:
                        formattedMessage = speakerName + " : " + messageContent;
                        break;
                    case 4:
                        formattedMessage = speakerName + " : " + getString(R.string.ipartapp_string00002191);
                        break;
                    case 8:
                        formattedMessage = speakerName + " : " + getString(R.string.ipartapp_string00000100);
                        break;
                    case 16:
                        formattedMessage = speakerName + " : " + getString(R.string.ipartapp_string00002943);
                        break;
                    case 32:
                        formattedMessage = speakerName + " : " + getString(R.string.ipartapp_string00003908);
                        break;
                    default:
                        formattedMessage = getString(R.string.ipartapp_string00003907);
                }
                showGroupHeader(groupMembersInt, hasNewMessages, msgTimestamp, formattedMessage);
            } else {
                // With no latest message the time is 0 seconds, which is still formatted and
                // shown.
                showGroupHeader(groupMembersInt, hasNewMessages, 0, "");
            }

        }
    }

    @Override
    public void onChatListGroupDataTaskFailed(int resultCode, String res) {
        showToast(resultCode, res);
    }

    @Override
    public void onChatListGroupDataTaskNetworkError(ErrorType errorCode) {
        showNetworkError(errorCode, true);
    }

    private void showGroupHeader(int groupMembers, boolean hasNewMessages, long latestMsgTimeSec, String latestMsgText) {
        if (binding == null) {
            return;
        }

        binding.groupListItem.tvInfo.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003955), String.valueOf(groupMembers)));

        binding.groupListItem.tvUnread.setVisibility(hasNewMessages ? View.VISIBLE : View.GONE);

        // The group time comes in seconds and is scaled to milliseconds, for example 1700000000
        // becomes 1700000000000.
        String dateText = DateFormats.formatShortDateTime(getContext(), latestMsgTimeSec * 1000);
        binding.groupListItem.tvTimestamp.setText(dateText);
        binding.groupListItem.tvMsg.setText(latestMsgText);

        binding.groupListItem.tvTimestamp.setVisibility(View.VISIBLE);
        binding.groupListItem.tvMsg.setVisibility(View.VISIBLE);
        binding.groupListItem.getRoot().setVisibility(View.VISIBLE);
    }

    private void openGroupMessages(View v) {
        MessageGroupActivity.start(getActivity());
    }

    /**
     * Clears the unread flag locally before opening the chat room, which reports back through
     * request code 1.
     */
    @Override
    public void onItemClick(ChatListItemEntity data) {
        if (data.getVisible() == 1){
            data.setIsUnread(0);
            binding.recyclerView.getAdapter().notifyItemChanged(chatList.indexOf(data));
            ActivityNavigator.openChatRoomFromFragment(this, data.getFlno(), data.getNickname(), data.getPic(), data.getUpdateTime(), 1);
        } else {
            // Open live room or open relation activity
            if (StringUtils.isNotEmpty(data.getChannelId())){
                LiveRoomInputDataEntity inputDataEntity = new LiveRoomInputDataEntity();
                inputDataEntity.setRoomId(data.getChannelId());
                inputDataEntity.setNickname(data.getNickname());
                inputDataEntity.setPhotoUrl(data.getPic());
                ActivityNavigator.openLiveRoom(getContext(), inputDataEntity);
            } else {
                openUserFlno = data.getFlno();
                OpenCallbackActivity.openUserFromFragmentDefault(this, data.getFlno(), chatList.indexOf(data), OPEN_USER_REQUEST_CODE);
            }
        }
    }

    private void createNewMessageButton() {
        newMessageButton = LayoutInflater.from(getContext()).inflate(R.layout.v4_message_new_message_button, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setMargins(0, DensityUtil.dp2px(16), 0, 0);
        newMessageButton.setLayoutParams(layoutParams);
        newMessageButton.setVisibility(View.GONE);
        newMessageButton.setEnabled(false);
        newMessageButton.setOnClickListener(v -> onNewMessageButtonClick(v));
        binding.contentLayout.addView(newMessageButton);
    }

    private void onNewMessageButtonClick(View v) {
        markSeenAndHideNewMessage();
        showRefreshing(true);
        binding.recyclerView.smoothScrollToPosition(0);
        reloadMessages();
    }

    private void markSeenAndHideNewMessage() {
        BadgeManager.getInstance(getContext()).clearMsgNewBadge();
        hideNewMessageButton();
    }

    /**
     * Creates the button if it is missing, so that the visibility check does not hit null.
     */
    private void hideNewMessageButton() {
        try {
            if (newMessageButton == null) {
                createNewMessageButton();
            }

            // The animation keeps its shrunk end state, and GONE is set straight after so the
            // button is hidden whether or not the animation finishes.
            if (newMessageButton.getVisibility() == View.VISIBLE) {
                ScaleAnimation scaleOutAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleOutAnimation.setFillAfter(true); //set to not shrink back
                scaleOutAnimation.setDuration(300);
                newMessageButton.startAnimation(scaleOutAnimation);

                newMessageButton.setVisibility(View.GONE);
                newMessageButton.setEnabled(false);
            }
        } catch (Exception e) {
            Log.w("catchExceptionResult", "result:\n" + "hideNewMessage");
            e.printStackTrace();
        }
    }

    private void onItemOptionSelected(ChatListItemEntity data, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Index 0 toggles the star locally at once and then sends the change with no listener, so
        // a failed request leaves the local flag flipped. Index 1 asks before deleting. Index 2
        // only closes the dialog.
        if (which == 0) {
            // Set star tag
            if ("1".equals(data.getStared())) {
                data.setStared("0");
                setStarTag(data.getFlno(), 0);
            } else {
                data.setStared("1");
                setStarTag(data.getFlno(), 1);
            }
            binding.recyclerView.getAdapter().notifyItemChanged(chatList.indexOf(data));
        } else if (which == 1) {
            // Confirm message deletion
            new AlertDialog.Builder(getActivity(), R.style.IpairDialogStyle)
                    .setMessage(R.string.ipartapp_string00000177)
                    .setPositiveButton(R.string.ipartapp_string00000222,
                            (confirmDialog, confirmWhich) -> onDeleteConfirmed(data, confirmDialog, confirmWhich)
                    )
                    .setNegativeButton(R.string.ipartapp_string00003130, null).show();
        }
    }

    private void onDeleteConfirmed(ChatListItemEntity data, DialogInterface dialog, int which) {
        try {
            deleteChatMessage(data.getFromNo(), data);
        } catch (Exception e) {
            Log.w("catchExceptionResult", "result:\n");
            e.printStackTrace();
        }
    }
}
