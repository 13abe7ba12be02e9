package com.privofen.android.activity.live.room.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.gift.LiveGiftListActivity;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.activity.live.room.LiveRoomActivity;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.ishow.entity.LiveBattleEntity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.base3.RxBus;
import app.binding.LivePkIncludeBinding;
import app.live.room.LivePkBattleController;
import app.live2.LiveChatAdapter;
import app.mainthread.EventSubscriptionScope;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import battle.PkBattleEvent;
import ishow.Listener.IshowRoomManager;
import ishow.Listener.iShowChatObject;

/**
 * The layer over the video of a joined live room: the room's chat (fed by the room manager's
 * long-poll events), the message box, the gift button, closing, and the PK battle panel, which it
 * drives from the PK events of the room.
 */
public class InteractFragment extends Fragment implements Observer, LiveChatAdapter.LiveChatListener {

    private LiveRoomInputDataEntity inputData;
    private LivePkBattleController pkPanel;
    private View pkView;
    private LiveChatAdapter chatAdapter;
    private RecyclerView chatRecyclerView;
    private EditText messageEditText;

    public LivePkBattleController getPkPanel() {
        return pkPanel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getArguments() == null ? null : getArguments().getString("STRING_JSON_LIVE_ROOM_INPUT_DATA_ENTITY");
        inputData = StringUtils.isEmpty(json) ? new LiveRoomInputDataEntity() : new Gson().fromJson(json, LiveRoomInputDataEntity.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_interact, container, false);

        pkView = view.findViewById(R.id.fragmentLiveInteract_pkInclude);
        pkPanel = new LivePkBattleController((AppCompatActivity) requireActivity(), LivePkIncludeBinding.bind(pkView), inputData.isLiveHost());
        pkView.setVisibility(View.GONE);

        chatRecyclerView = view.findViewById(R.id.fragmentLiveInteract_chatRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatAdapter = new LiveChatAdapter(getContext(), this);
        chatAdapter.setUserNo(UserSession.getInstance().getMemberId());
        chatRecyclerView.setAdapter(chatAdapter);

        messageEditText = view.findViewById(R.id.fragmentLiveInteract_messageEditText);
        messageEditText.setOnEditorActionListener(this::onEditorAction);
        view.findViewById(R.id.fragmentLiveInteract_sendImageView).setOnClickListener(v -> sendMessage());
        view.findViewById(R.id.fragmentLiveInteract_giftImageView).setOnClickListener(v -> openGiftList());
        view.findViewById(R.id.fragmentLiveInteract_closeImageView).setOnClickListener(v -> requireActivity().onBackPressed());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IshowRoomManager.getInstance(requireContext().getApplicationContext()).addObserver(this);
        RxBus.getInstance().subscribe(this, PkBattleEvent.class, EventSubscriptionScope.mainThread(), this::onPkBattleEvent, InteractFragment::ignoreError);
    }

    @Override
    public void onDestroyView() {
        IshowRoomManager.getInstance(requireContext().getApplicationContext()).deleteObserver(this);
        RxBus.getInstance().unsubscribe(this);
        if (pkPanel != null) {
            pkPanel.release();
        }
        super.onDestroyView();
    }

    private static void ignoreError(Throwable throwable) {
    }

    /**
     * A battle that is not ignored shows the panel: a finished one its result, a started one its
     * start, any other its current scores. No battle, or an ignored one, hides the panel.
     */
    private void onPkBattleEvent(PkBattleEvent event) {
        LiveBattleEntity battle = event.getBattle();
        if (battle == null || event.isActive()) {
            pkView.setVisibility(View.GONE);
            return;
        }
        pkView.setVisibility(View.VISIBLE);
        if (battle.getResult() != null) {
            pkPanel.showBattleResult(battle, true);
        } else if (StringUtils.equalsIgnoreCaseSafe(battle.getType(), "start")) {
            pkPanel.onBattleStart(battle);
        } else {
            pkPanel.bindBattleInfo(battle);
        }
    }

    /**
     * Room events from the long poll: chat lines (type 0) and red envelope notices (type 13, the
     * adapter's float row) go to the list; a kick (type 9) shows
     * its message and leaves; the end of the live (type 6) opens a viewer's close page.
     */
    @Override
    public void update(Observable observable, Object arg) {
        if (!(arg instanceof iShowChatObject) || getActivity() == null) {
            return;
        }
        final iShowChatObject chatObject = (iShowChatObject) arg;
        getActivity().runOnUiThread(() -> onRoomEvent(chatObject));
    }

    private void onRoomEvent(iShowChatObject chatObject) {
        if (!isAdded()) {
            return;
        }
        switch (chatObject.type) {
            case 0:
            case 13:
                chatAdapter.postMessage(chatObject);
                chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                break;
            case 9:
                if (!StringUtils.isEmpty(chatObject.message)) {
                    Toast.makeText(getContext(), chatObject.message, Toast.LENGTH_LONG).show();
                }
                requireActivity().finish();
                break;
            case 6:
                // The live has ended: a viewer's open gift or poke panels close, the room stops
                // listening and asks for the close page (the host's comes from closing the live).
                if (!inputData.isLiveHost()) {
                    BroadcastSender.liveEnd(requireContext());
                    IshowRoomManager.getInstance(requireContext().getApplicationContext()).deleteObserver(this);
                    ((LiveRoomActivity) requireActivity()).startLiveClose();
                }
                break;
            default:
                break;
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
            return true;
        }
        return false;
    }

    /**
     * An empty message is not sent; a sent one clears the box. The line comes back through the
     * room's event channel like everyone else's.
     */
    private void sendMessage() {
        String message = messageEditText.getText().toString().trim();
        if (StringUtils.isEmpty(message)) {
            return;
        }
        IshowRoomManager.getInstance(requireContext().getApplicationContext()).sendLiveMessage(inputData.getRoomId(), message, 0);
        messageEditText.getText().clear();
    }

    private void openGiftList() {
        ActivityNavigator.openLiveGiftList(requireContext(), inputData.getRoomId(), inputData.getRoomId(),
                UserSession.getInstance().getMemberId(), LiveGiftListActivity.GiftListType.LIVE);
    }

    /**
     * A tap on a chat line opens the short profile of its sender (its garden can be watered from there
     * when the sender is the room's host).
     */
    @Override
    public void onMessageClick(int position, List messages) {
        if (position < 0 || messages == null || position >= messages.size()) {
            return;
        }
        iShowChatObject chatObject = (iShowChatObject) messages.get(position);
        if (StringUtils.isEmpty(chatObject.user_no)) {
            return;
        }
        LiveSimpleProfileInputDataEntity profileInput = new LiveSimpleProfileInputDataEntity();
        profileInput.setMemberId(chatObject.user_no);
        profileInput.setChannelId(inputData.getRoomId());
        profileInput.setInLiveRoom(true);
        // The room id is its host's member number: the host's own line opens the host's profile.
        profileInput.setLiveProfile(chatObject.user_no.equals(inputData.getRoomId()));
        profileInput.setAlwaysShow(1);
        profileInput.setLiveIdentityType(inputData.isLiveHost() ? LiveIdentityType.LIVE : LiveIdentityType.AUDIENCE);
        ActivityNavigator.openLiveSimpleProfile(requireContext(), profileInput);
    }

    @Override
    public void onFloatClick(int position, List messages) {
        onMessageClick(position, messages);
    }

}
