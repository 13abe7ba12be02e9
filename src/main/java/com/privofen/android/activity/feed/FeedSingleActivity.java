package com.privofen.android.activity.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import adapter.MultiTypeAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.AppManager;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.feed.FeedAddReplyTask;
import com.privofen.android.webservice.task.feed.FeedDeleteReplyTask;
import com.privofen.android.webservice.task.feed.FeedGoodTask;
import com.privofen.android.webservice.task.feed.FeedReplyListTask;
import com.privofen.android.webservice.task.feed.FeedReportTask;
import com.privofen.android.webservice.task.feed.FeedSingleTask;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;
import com.privofen.android.webservice.task.feed.entity.FeedReplyItemEntity;

import app.binding.FeedSingleActivityBinding;
import app.feed.reply.EmptyReplyAdapter;
import app.feed.reply.FeedAdapter;
import app.feed.reply.FeedReplyAdapter;
import app.feed.reply.LoadMoreAdapter;
import app.list.footer.LoadingItem;
import app.list.footer.RetryItem;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import v4.main.Bill.OpenRelation.OpenCallbackActivity;
import v4.main.Profile.Other.ProfileOtherActivity;

/**
 * Screen for one feed post and its replies. The post sits in feedList as its only element once
 * loaded; handlers that read feedList.get(0) assume the post load has already succeeded.
 */
public class FeedSingleActivity extends BaseIPairActivity implements View.OnClickListener, TextView.OnEditorActionListener
    , FeedSingleTask.FeedSingleTaskListener, FeedReplyListTask.FeedReplyListTaskListener, FeedGoodTask.FeedGoodTaskListener, FeedReplyAdapter.FeedReplyListener
    , LoadMoreAdapter.LoadMoreListener, RetryItem.RetryCallback, FeedAdapter.FeedListener
    , BroadcastReceiverHelper.RefreshAllFeedListListener, FeedAddReplyTask.FeedAddReplyTaskListener, FeedReportTask.FeedReportTaskListener
    , FeedDeleteReplyTask.FeedDeleteReplyTaskListener, BroadcastReceiverHelper.FeedDeleteListener, BroadcastReceiverHelper.FeedLikeListener
{
    private String feedId, memberId, title;
    private boolean scrollToBottom, replyLoading;
    private FeedSingleActivityBinding binding;
    private CustomLinearLayoutManager layoutManager;
    private MultiTypeAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    private EmptyReplyAdapter headerAdapter;
    private RetryItem errorAdapter;
    private LoadingItem progressAdapter;
    private FeedReplyAdapter replyAdapter;
    /**
     * Reply paging state passed to FeedReplyListTask. The value -1 means no further pages, 0 asks
     * for the first page again, and the post load sets it to 1 when it already carries replies.
     */
    private int replyListState;
    private final List feedList = new ArrayList();
    private List replies = new ArrayList();
    private boolean replyLoadError = false;
    private String replyMentionPrefix = "";

    /**
     * The replyLoading flag is set before the task starts so refreshViews hides "load more" and
     * shows the spinner while the request is in flight.
     */
    private void loadReplies() {
        replyLoading = true;
        startTask(new FeedReplyListTask(this, feedId, replyListState));
    }

    private void reportReply(String memberId, int reportType, String feedIdReplyId) {
        startTask(new FeedReportTask(this, memberId, reportType, feedIdReplyId));
    }

    private void loadFeed() {
        startTask(new FeedSingleTask(this, feedId, this.memberId));
    }

    private void bindContentView() {
        bindToolbar();
        setupRecyclerView();
    }

    private void bindToolbar() {
        final Toolbar toolbar = binding.toolbar;

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        if (!StringUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }

        setSupportActionBar(toolbar);
    }

    /**
     * Rebuilds reply state from feedList and replies. An empty feedList is treated as replies
     * being closed (open type 0) with a count of zero.
     */
    private void refreshViews() {
        final RecyclerView recyclerView = binding.customRecyclerView;
        int replyOpenType;
        int replyCount;

        if (!feedList.isEmpty()) {
            replyOpenType = ((FeedListDataEntity)feedList.get(0)).getReplyOpenType();
            replyCount = ((FeedListDataEntity)feedList.get(0)).getReplyCount();
        }
        else {
            replyOpenType = 0;
            replyCount = 0;
        }

        // The section adapters are created only once, on the first call. Later calls only swap the
        // reply list, because replies may have been replaced by the post's own list.
        if (adapter == null) {
            final List list = new ArrayList();

            // Section order in this list is the display order. The layout manager is reversed, so
            // the first section appears at the bottom.
            list.add(headerAdapter = new EmptyReplyAdapter());
            list.add(replyAdapter = new FeedReplyAdapter(this, replies, replyOpenType));
            list.add(loadMoreAdapter = new LoadMoreAdapter(this));
            list.add(errorAdapter = new RetryItem(this));
            list.add(progressAdapter = new LoadingItem());
            list.add(new FeedAdapter(this, feedList, false, true));

            recyclerView.setAdapter(adapter = new MultiTypeAdapter(this, list));
        }
        else {
            replyAdapter.setItems(replies);
        }

        // "Load more" is shown only while fewer replies are held than the post reports, and no
        // load, end state or error is pending. For example, 20 held of 35 shows it, and 35 of 35
        // hides it.
        loadMoreAdapter.setHasMore(replies.size() < replyCount && !replyLoading && replyListState != -1 && !replyLoadError);

        // Open type 0 always shows the closed-replies text. Type 1 shows the empty text only after
        // paging has ended with no replies.
        if (replyOpenType == 0) {
            headerAdapter.setShowEmpty(true);
        }
        else {
            headerAdapter.setShowEmpty(replyOpenType == 1 && replies.isEmpty() && replyListState == -1);
        }

        headerAdapter.setEmptyText(getString(replyOpenType == 0 ? R.string.ipartapp_string00001231 : R.string.ipartapp_string00001224));
        progressAdapter.setLoading(replyLoading && replyListState != -1 && !replyLoadError);
        errorAdapter.setRetryVisible(replyLoadError);

        adapter.notifyDataSetChanged();
    }

    private void refreshAll() {
        refreshViews();
        setupListeners();
    }

    /**
     * This dereferences feedList.get(0), so it must run only after onFeedSingleTaskSuccess. The
     * input bar is hidden when the reply open type is 0.
     */
    private void setupListeners() {
        binding.messageLinearLayout.setVisibility(((FeedListDataEntity)feedList.get(0)).getReplyOpenType() == 0 ? View.GONE : View.VISIBLE);
        binding.emoji1TextView.setOnClickListener(this);
        binding.emoji2TextView.setOnClickListener(this);
        binding.emoji3TextView.setOnClickListener(this);
        binding.emoji4TextView.setOnClickListener(this);
        binding.emoji5TextView.setOnClickListener(this);
        binding.emoji6TextView.setOnClickListener(this);
        binding.photoFrescoImageView.setRoundAsCircle(true).setResizeOptions(240, 240).setUriString(UserSession.getInstance().getPhotoUrl()).loadImage();
        binding.messageEditText.setOnEditorActionListener(this);
        binding.sendTextView.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        // The reversed layout lists items from the bottom up. Stacking from the end is switched
        // off when the caller asks to scroll to the bottom.
        layoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);

        layoutManager.setStackFromEnd(!scrollToBottom);

        binding.customRecyclerView.setLayoutManager(layoutManager);

        // 去除更新item的效果
        ((SimpleItemAnimator)binding.customRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void readIntentExtras() {
        feedId = getIntent().getStringExtra("STRING_FEED_ID");
        memberId = getIntent().getStringExtra("STRING_MEMBER_ID");
        scrollToBottom = getIntent().getBooleanExtra("BOOLEAN_IS_SCROLL_TO_BOTTOM", false);
    }

    private void deleteReplyConfirmed(FeedReplyItemEntity reply, DialogInterface dialog, int which) {
        showProgress("", getString(R.string.ipartapp_string00004060));
        deleteReply(reply.getFeedId(), reply.getFeedReplyId());
    }

    private void reportReplyConfirmed(FeedReplyItemEntity reply, DialogInterface dialog, int which) {
        showProgress("", getString(R.string.ipartapp_string00004060));
        // The report type is 1-based, one more than the chosen item's index in
        // R.array.interest_report. The target id is sent as "feedId,replyId".
        reportReply(reply.getReplyMemberId(), which + 1, reply.getFeedId() + "," + reply.getFeedReplyId());
        dialog.dismiss();
    }

    private void appendEmoji(String emoji) {
        // The emoji is always appended at the end regardless of the cursor, and the cursor is then
        // moved to the end.
        final String content = binding.messageEditText.getText().toString() + emoji;
        binding.messageEditText.setText(content);
        binding.messageEditText.setSelection(content.length());
    }

    private void sendReply() {
        if (isRapidClick()) {
            return;
        }

        if (AppManager.getInstance().isOfficialBlock()) {
            Toast.makeText(this, R.string.ipartapp_string00001281, Toast.LENGTH_SHORT).show();

            return;
        }

        // Relation type 0 sends the user to the open-relation screen instead of posting.
        if (((FeedListDataEntity)feedList.get(0)).getRelationType() == 0) {
            OpenCallbackActivity.openUserFromActivity(this, memberId, -1, 65535);

            return;
        }

        String replyMemberId = "";
        String message = binding.messageEditText.getText().toString();

        // If the mention prefix is still in the text, the reply is addressed to the member id
        // stored in the edit text's tag. Every copy of the prefix is removed literally, and
        // Pattern.quote escapes regex characters in nicknames. While the prefix is empty,
        // contains() is always true, so the tag is read even when no reply was tapped.
        if (message.contains(replyMentionPrefix)) {
            replyMemberId = (String)binding.messageEditText.getTag();
            message = message.replaceAll(Pattern.quote(replyMentionPrefix), "");
        }

        // A message left empty after the mention is stripped is rejected here, before any network
        // call.
        if (StringUtils.isEmpty(message)) {
            binding.messageEditText.setError(getString(R.string.ipartapp_string00000500));

            return;
        }

        hideKeyboard();
        showProgress("", getString(R.string.ipartapp_string00004060));
        addReply(replyMemberId, message);
    }

    private void addReply(String replyMemberId, String reply) {
        startTask(new FeedAddReplyTask(this, feedId, memberId, replyMemberId, reply));
    }

    private void deleteReply(String feedId, String feedReplyId) {
        startTask(new FeedDeleteReplyTask(this, feedId, feedReplyId));
    }

    private void likeFeed(String memberId, String feedId, boolean good) {
        startTask(new FeedGoodTask(this, memberId, feedId, good));
    }

    @Override
    public void onLoadMore() {
        if (isRapidClick()) {
            return;
        }

        // Stack-from-end is turned off before paging so newly added rows do not shift the view.
        layoutManager.setStackFromEnd(false);

        loadReplies();
        refreshViews();
    }

    @Override
    public void onShareClick(int position) {
        if (isRapidClick()) {
            return;
        }

        ActivityNavigator.shareText(this, ((FeedListDataEntity)feedList.get(0)).getShareText());
    }

    @Override
    public void onFollowClick(int position) {
    }

    @Override
    public void onPhotoClick(int position) {
        // The position is range-checked because the adapter can report a row that has since been
        // removed.
        if (isRapidClick() || position < 0 || position >= replies.size()) {
            return;
        }

        final FeedReplyItemEntity reply = (FeedReplyItemEntity)replies.get(position);

        if (reply.getRelationType() == 1) {
            if (StringUtils.equalsIgnoreCaseSafe(AppManager.getInstance().getMemberId(), reply.getReplyMemberId())) {
                return;
            }

            ProfileOtherActivity.openProfile(this, reply.getReplyMemberId());
        }
        else {
            OpenCallbackActivity.openUserFromActivity(this, memberId, -1, 65535);
        }
    }

    @Override
    public void onPhotoClick(int position, int photoIndex) {
        if (isRapidClick()) {
            return;
        }

        ActivityNavigator.openFeedPhotoPreview(this, ((FeedListDataEntity)feedList.get(0)).getPhotoFeedListImageEntityList(), photoIndex);
    }

    @Override
    public void onGoodClick(int position, final LottieAnimationView animationView) {
        // A tap is ignored while the like animation is still running.
        if (isRapidClick() || animationView.isAnimating()) {
            return;
        }

        final FeedListDataEntity feed = (FeedListDataEntity)feedList.get(0);

        // Good type 1 sends true right away. Otherwise the animation plays first and the request
        // is sent when it ends.
        if (feed.getGoodType() == 1) {
            likeFeed(feed.getMemberId(), feed.getFeedId(), true);
        }
        else {
            animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animationView.removeAllAnimatorListeners();
                    FeedSingleActivity.startLike(FeedSingleActivity.this, feed.getMemberId(), feed.getFeedId(), false);
                }
            });

            animationView.playAnimation();
        }
    }

    @Override
    public void onGoodCountClick(int position) {
        if (isRapidClick()) {
            return;
        }

        ActivityNavigator.openFeedGoodList(this, ((FeedListDataEntity)feedList.get(0)).getFeedId());
    }

    @Override
    public void onDeleteClick(int position) {
        if (isRapidClick() || position < 0 || replies == null || position >= replies.size()) {
            return;
        }

        final FeedReplyItemEntity reply = (FeedReplyItemEntity)replies.get(position);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.ipartapp_string00000007));
        builder.setNegativeButton(getString(R.string.ipartapp_string00003130), null);
        builder.setPositiveButton(getString(R.string.ipartapp_string00003143), (dialog, which) -> deleteReplyConfirmed(reply, dialog, which));
        builder.show();
    }

    @Override
    public void onUserPhotoClick(int position) {
    }

    @Override
    public void onReplyClick(int position) {
    }

    @Override
    public void onReplyClick2(int position) {
        if (isRapidClick() || position < 0 || replies == null || position >= replies.size()) {
            return;
        }

        final FeedReplyItemEntity reply = (FeedReplyItemEntity)replies.get(position);

        binding.messageEditText.requestFocus();

        // The prefix includes a trailing space, and the cursor is placed after it so typing
        // follows the mention.
        replyMentionPrefix = String.format("@%s ", reply.getNickname());
        binding.messageEditText.setText(replyMentionPrefix);
        binding.messageEditText.setTag(reply.getReplyMemberId());
        binding.messageEditText.setSelection(binding.messageEditText.getText().length());

        if (reply.getRelationType() == 1) {
            toggleKeyboard();
        }
    }

    @Override
    public void onReportClick(int position) {
        if (isRapidClick() || position < 0 || replies == null || position >= replies.size()) {
            return;
        }

        final FeedReplyItemEntity reply = (FeedReplyItemEntity)replies.get(position);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.ipartapp_string00000327);
        builder.setItems(getResources().getStringArray(R.array.interest_report), (dialog, which) -> reportReplyConfirmed(reply, dialog, which));
        builder.show();
    }

    @Override
    public void onMoreClick(int position) {
        if (isRapidClick()) {
            return;
        }

        ActivityNavigator.openFeedMoreDialog(this, (FeedListDataEntity)feedList.get(0));
    }

    @Override
    public void onRootClick(int position) {
    }

    @Override
    public void onFeedDelete(Intent intent) {
        if (StringUtils.equalsIgnoreCaseSafe(intent.getStringExtra("STRING_FEED_ID"), feedId)) {
            finish();
        }
    }

    @Override
    protected void onRetry() {
        showLoading();
        loadFeed();
    }

    @Override
    public void retry() {
        // The error flag is cleared after the load starts so refreshViews shows the spinner
        // instead of the retry row.
        loadReplies();

        replyLoadError = false;

        refreshViews();
    }

    @Override
    public void onRefreshAllFeedList() {
        onRetry();
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activityFeedSingle_sendTextView:
                sendReply();

                break;
            case R.id.activityFeedSingle_emoji1TextView:
            case R.id.activityFeedSingle_emoji2TextView:
            case R.id.activityFeedSingle_emoji3TextView:
            case R.id.activityFeedSingle_emoji4TextView:
            case R.id.activityFeedSingle_emoji5TextView:
            case R.id.activityFeedSingle_emoji6TextView:
                appendEmoji(((TextView)v).getText().toString());

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = FeedSingleActivityBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        setDataView(R.id.activityFeedSingle_customRecyclerView);

        BroadcastReceiverHelper.registerListener(this);
        readIntentExtras();
        bindContentView();
        showLoading();
        loadFeed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Key-down events are ignored so that a hardware Enter key, which sends a down and then an
        // up event, sends the reply only once.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }
        else if (actionId == EditorInfo.IME_ACTION_SEND){
            sendReply();
        }

        return false;
    }

    @Override
    public void onFeedAddReplyTaskFailed(int errorCode, String message) {
        dismissProgressDialog();
        showErrorMessage(errorCode, message);
    }

    @Override
    public void onFeedAddReplyTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onFeedAddReplyTaskSuccess() {
        dismissProgressDialog();

        binding.messageEditText.getText().clear();

        final FeedListDataEntity feed = (FeedListDataEntity)feedList.get(0);

        // The count is bumped locally and paging is reset to the first page, so the reloaded list
        // includes the new reply.
        feed.setReplyCount(feed.getReplyCount() + 1);

        replyListState = 0;

        loadReplies();
        BroadcastSender.feedAddReplySuccess(this, feedId);
    }

    @Override
    public void onFeedDeleteReplyTaskFailed(int errorCode, String message) {
        dismissProgressDialog();
        showErrorMessage(errorCode, message);
    }

    @Override
    public void onFeedDeleteReplyTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onFeedDeleteReplyTaskSuccess(String feedReplyId) {
        dismissProgressDialog();

        Toast.makeText(this, R.string.ipartapp_string00001266, Toast.LENGTH_SHORT).show();

        // The loop breaks right after removing an element, which avoids a
        // ConcurrentModificationException from this for-each loop.
        for (FeedReplyItemEntity reply : (List<FeedReplyItemEntity>)replies) {
            if (StringUtils.equalsIgnoreCaseSafe(reply.getFeedReplyId(), feedReplyId)) {
                final FeedListDataEntity feed = (FeedListDataEntity)feedList.get(0);

                feed.setReplyCount(feed.getReplyCount() - 1);

                replies.remove(reply);

                int replyListState = 0;

                // Paging ends only when both the count and the list reach zero. If the held page
                // is now empty but more replies remain, the first page is fetched again.
                if (feed.getReplyCount() == 0 && replies.isEmpty()) {
                    replyListState = -1;
                }

                this.replyListState = replyListState;

                if (replyListState != -1 && replies.isEmpty()) {
                    loadReplies();
                }
                else {
                    refreshViews();
                }

                BroadcastSender.feedDeleteReplySuccess(this, feedId);

                break;
            }
        }
    }

    @Override
    public void onFeedGoodTaskFailed(int errorCode, String message) {
        showErrorMessage(errorCode, message);
    }

    @Override
    public void onFeedGoodTaskNetworkError(ErrorType errorType) {
        showError(errorType, true);
    }

    @Override
    public void onFeedGoodTaskSuccess(String feedId, boolean good) {
        BroadcastSender.feedLikeSuccess(this, feedId, good);
    }

    @Override
    public void onFeedReplyListTaskEmpty() {
        replyLoading = false;
        replyListState = -1;

        refreshViews();
    }

    @Override
    public void onFeedReplyListTaskFailed(int errorCode, String message, boolean isShowError) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

        replyLoading = false;
        replyListState = -1;

        refreshViews();
    }

    @Override
    public void onFeedReplyListTaskFirstPageSuccess(List items, int replyListState) {
        // When the first page already holds every reply, paging is marked as ended so "load more"
        // is hidden.
        if (((FeedListDataEntity)feedList.get(0)).getReplyCount() == items.size()) {
            replyListState = -1;
        }

        replies.clear();
        replies.addAll(items);

        this.replyListState = replyListState;

        replyLoading = false;
        replyLoadError = false;

        refreshViews();
    }

    @Override
    public void onFeedReplyListTaskNetworkError(ErrorType errorType, boolean isShowError) {
        replyLoading = false;
        replyLoadError = true;

        refreshViews();
    }

    @Override
    public void onFeedReplyListTaskNextPageSuccess(List items, int replyListState) {
        replies.addAll(items);

        this.replyListState = replyListState;
        replyLoading = false;
        replyLoadError = false;

        refreshViews();
    }

    @Override
    public void onFeedReportTaskFailed(int errorCode, String message) {
        dismissProgressDialog();
        showErrorMessage(errorCode, message);
    }

    @Override
    public void onFeedReportTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onFeedReportTaskSuccess() {
        dismissProgressDialog();

        Toast.makeText(this, R.string.ipartapp_string00001959, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFeedSingleTaskFailed(int errorCode, String message) {
        showErrorMessage(errorCode, message);
        showMessage(message);
    }

    @Override
    public void onFeedSingleTaskNetworkError(ErrorType errorType) {
        showError(errorType, false);
    }

    @Override
    public void onFeedSingleTaskSuccess(final FeedListDataEntity feed) {
        feedList.clear();
        feedList.add(feed);

        // replies is replaced by the post's own list object, so later changes to replies also
        // change the post entity.
        replies = feed.getFeedReplyItemEntityList();
        replyListState = feed.getFeedReplyItemEntityList().isEmpty() ? -1 : 1;
        title = feed.getNickname();

        bindToolbar();
        showDataView();
        refreshAll();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFeedLike(Intent intent) {
        final String feedId = intent.getStringExtra("STRING_FEED_ID");
        final boolean isRecycler = intent.getBooleanExtra("BOOLEAN_IS_RECYCLER", false);

        // A broadcast for another feed, or one arriving before the post has loaded, is ignored.
        // BOOLEAN_IS_RECYCLER means an unlike, which lowers the count by 1; otherwise the count
        // rises by 1.
        if (StringUtils.equalsIgnoreCaseSafe(feedId, this.feedId) && !feedList.isEmpty()) {
            ((FeedListDataEntity)feedList.get(0)).setGoodType(isRecycler ? 0 : 1);
            ((FeedListDataEntity)feedList.get(0)).setGoodCount(isRecycler ? ((FeedListDataEntity)feedList.get(0)).getGoodCount() - 1 : ((FeedListDataEntity)feedList.get(0)).getGoodCount() + 1);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Static bridge used by the animation callback in onGoodClick to send the like request.
     */
    static void startLike(final FeedSingleActivity activity, String memberId, String feedId, boolean good) {activity.likeFeed(memberId, feedId, good);}
}
