package com.privofen.android.activity.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import adapter.MultiTypeAdapter;

import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.manager.LivePreferences;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.like.LiveLikeTask;

import ishow.Listener.IshowRoomManager;

import java.util.ArrayList;
import java.util.List;

import app.live.adapter.LikeMessageAdapter;
import app.binding.LiveLikeDialogBinding;
import app.navigation.BroadcastSender;

/**
 * Dialog offering to like the room owner before leaving; after liking, it lists users the viewer
 * can message.
 */
public class LiveLikeDialogActivity extends BaseIPairActivity
        implements View.OnClickListener, LikeMessageAdapter.MessageClickListener {

    private String roomId;
    private String memberId;

    private boolean showExitButton;
    private List likeUsers = new ArrayList();

    private LiveLikeDialogBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = LiveLikeDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!readIntentExtras()) {
            finish();
            return;
        }

        bindContentView();
    }

    private boolean readIntentExtras() {
        roomId = getIntent().getStringExtra("STRING_ROOM_ID");
        memberId = getIntent().getStringExtra("STRING_MEMBER_ID");
        // The exit button is shown unless the caller passes false.
        showExitButton = getIntent().getBooleanExtra("BOOLEAN_IS_EXIT_ROOM", true);
        // The list comes from stored preferences, not from the intent, and may be null.
        likeUsers = LivePreferences.getInstance().getItemList();
        // Both ids are required; the like task and room messages depend on them.
        return !StringUtils.isEmpty(roomId) && !StringUtils.isEmpty(memberId);
    }

    private void bindContentView() {
        bindMainView();
        bindCloseButton();
        bindExitButton();
    }

    private void bindExitButton() {
        binding.exitRoomTextView.setVisibility(showExitButton ? View.VISIBLE : View.GONE);
        binding.exitRoomTextView.setOnClickListener(this);
    }

    private void bindCloseButton() {
        binding.likeFrame.setOnClickListener(this);
    }

    private void bindMainView() {
        binding.rootLayout.setOnClickListener(this);
    }

    private void exitRoom() {
        BroadcastSender.liveExitRoom(this);
        finish();
    }

    /**
     * Sends the like, then switches the same dialog into list mode by hiding the like and exit
     * controls.
     */
    private void sendLike() {
        startLikeTask(memberId);
        binding.titleTextView.setText(R.string.ipartapp_string00003975);
        binding.likeFrame.setVisibility(View.GONE);
        binding.exitRoomTextView.setVisibility(View.GONE);
        setupLikeList();
    }

    private void startLikeTask(final String roomOwnerMemberId) {
        final LiveLikeTask task = new LiveLikeTask(roomOwnerMemberId);
        startTask(task);
    }

    private void setupLikeList() {
        binding.messageRecyclerView.setVisibility(View.VISIBLE);
        binding.messageRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));

        // The composite adapter takes a list of child adapters; here it holds only the
        // like-message adapter.
        final List Adapters = new ArrayList<>();
        Adapters.add(new LikeMessageAdapter(this, likeUsers));
        binding.messageRecyclerView.setAdapter(new MultiTypeAdapter(this, Adapters));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.activityLiveLikeDialog_mainView:
                finish();
                break;

            case R.id.activityLiveLikeDialog_exitRoomTextView:
                exitRoom();
                break;

            case R.id.activityLiveLikeDialog_likeTextView:
                sendLike();
                break;
        }
    }

    @Override
    public void onMessageClick(final int position) {
        // Rapid repeat taps are dropped so one choice sends only one room message.
        if (isRapidClick()) return;
        if (position < 0) return;

        // Guards against a null list or a position outside it, which could occur if the list
        // changed after binding.
        if (likeUsers == null || position >= likeUsers.size()) return;
        final String likeMemberId = (String) likeUsers.get(position);

        // Sends the room message to the chosen user with a type value of 0, then closes the
        // dialog.
        IshowRoomManager.getInstance(getApplicationContext()).sendLiveMessage(roomId, likeMemberId, 0);
        finish();
    }

}
