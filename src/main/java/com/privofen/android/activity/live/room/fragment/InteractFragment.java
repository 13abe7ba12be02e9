/*
 * Runs the interactive layer of a joined live room over the video. onCreate reads the room input;
 * onCreateView builds the PK panel, the chat list, the share tip and the buttons. onViewCreated
 * registers with IshowRoomManager, starts loading the room and subscribes to PK, bulletin and
 * share events on the main thread, and onDestroyView undoes each of those steps. Room events reach
 * update on whatever thread notifies. They are moved to the UI thread and dispatched by type, and
 * taps on chat lines open LiveSimpleProfileActivity.
 */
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
import com.privofen.android.webservice.task.live.entity.LiveSlotsEntity;

import org.json.JSONObject;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.base3.RxBus;
import app.binding.LivePkIncludeBinding;
import app.live.room.FloatTipController;
import app.live.room.LivePkBattleController;
import app.live2.LiveChatAdapter;
import app.mainthread.EventSubscriptionScope;
import app.model.BulletinHolder;
import app.model.ShareHolder;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import battle.PkBattleEvent;
import event.ScreenshotEvent;
import ishow.Listener.IshowRoomManager;
import ishow.Listener.iShowChatObject;
import ishow.room_v2.setting.MoreActivity;

/**
 * The layer over the video of a joined live room: the room's chat (fed by the room manager's
 * long-poll events), the message box, the gift button, closing, and the PK battle panel, which it
 * drives from the PK events of the room.
 */
public class InteractFragment extends Fragment implements Observer, LiveChatAdapter.LiveChatListener {

    /** The request code of the room's "more" menu; LiveRoomActivity hands its result back here. */
    private static final int REQUEST_MORE = 1001;

    /**
     * Never null after onCreate, because a missing argument yields an empty entity.
     */
    private LiveRoomInputDataEntity inputData;
    /**
     * Created in onCreateView and released in onDestroyView; getPkPanel returns null before the
     * view exists.
     */
    private LivePkBattleController pkPanel;
    /**
     * The PK panel's root, hidden until a battle event that is not ignored arrives.
     */
    private View pkView;
    private LiveChatAdapter chatAdapter;
    private RecyclerView chatRecyclerView;
    private EditText messageEditText;
    /**
     * The last announcement posted. It starts empty, so the first non-empty one is always posted,
     * and the same text repeated by later loads is skipped.
     */
    private String bulletin = "";
    /** The room's share tip (its float view in the chat area), every 600 seconds from the room's first data. */
    private FloatTipController floatTip;
    /** The room's share (host's name, share id and link), from the room's data; null until it arrives. */
    private ShareHolder share;

    public LivePkBattleController getPkPanel() {
        return pkPanel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getArguments() == null ? null : getArguments().getString("STRING_JSON_LIVE_ROOM_INPUT_DATA_ENTITY");
        // Empty or missing JSON falls back to a default entity, so later getters run on defaults
        // instead of throwing.
        inputData = StringUtils.isEmpty(json) ? new LiveRoomInputDataEntity() : new Gson().fromJson(json, LiveRoomInputDataEntity.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_interact, container, false);

        pkView = view.findViewById(R.id.fragmentLiveInteract_pkInclude);
        // The cast requires the host activity to be an AppCompatActivity. Whether the viewer is
        // the host is fixed for the panel's lifetime.
        pkPanel = new LivePkBattleController((AppCompatActivity) requireActivity(), LivePkIncludeBinding.bind(pkView), inputData.isLiveHost());
        pkView.setVisibility(View.GONE);

        chatRecyclerView = view.findViewById(R.id.fragmentLiveInteract_chatRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Lines fill from the bottom, so the newest sit just above the message box.
        layoutManager.setStackFromEnd(true);
        chatRecyclerView.setLayoutManager(layoutManager);
        chatAdapter = new LiveChatAdapter(getContext(), this);
        // The adapter receives the current member's id.
        chatAdapter.setUserNo(UserSession.getInstance().getMemberId());
        chatRecyclerView.setAdapter(chatAdapter);

        floatTip = new FloatTipController(requireActivity(), view.findViewById(R.id.fragmentLive_chatFloatInclude), null);

        messageEditText = view.findViewById(R.id.fragmentLiveInteract_messageEditText);
        // The keyboard's send action takes the same path as the send button.
        messageEditText.setOnEditorActionListener(this::onEditorAction);
        view.findViewById(R.id.fragmentLiveInteract_sendImageView).setOnClickListener(v -> sendMessage());
        view.findViewById(R.id.fragmentLiveInteract_giftImageView).setOnClickListener(v -> openGiftList());
        // Closing goes through the activity's back handling rather than finishing directly.
        view.findViewById(R.id.fragmentLiveInteract_closeImageView).setOnClickListener(v -> requireActivity().onBackPressed());
        view.findViewById(R.id.fragmentLiveInteract_moreImageView).setOnClickListener(v -> openMore());
        // The room's screenshot button (the live layer's screenShotImageButton): LiveRoomActivity captures the window.
        view.findViewById(R.id.fragmentLiveInteract_screenShotImageView).setOnClickListener(v -> RxBus.getInstance().post(new ScreenshotEvent()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is registered before the load starts, so events that follow the load are
        // not missed.
        IshowRoomManager.getInstance(requireContext().getApplicationContext()).addObserver(this);
        // The room's data (play address, announcement, PK battle...) loads now and every 10 seconds
        // while the room is open.
        IshowRoomManager.getInstance(requireContext().getApplicationContext()).loadLiveRoom(inputData.getRoomId());
        // The main-thread scope lets the handlers touch views directly. ignoreError swallows any
        // error passed to the subscription.
        RxBus.getInstance().subscribe(this, PkBattleEvent.class, EventSubscriptionScope.mainThread(), this::onPkBattleEvent, InteractFragment::ignoreError);
        RxBus.getInstance().subscribe(this, BulletinHolder.class, EventSubscriptionScope.mainThread(), this::onBulletin, InteractFragment::ignoreError);
        RxBus.getInstance().subscribe(this, ShareHolder.class, EventSubscriptionScope.mainThread(), this::onShare, InteractFragment::ignoreError);
    }

    @Override
    public void onDestroyView() {
        // Undoes onViewCreated: the observer is removed first, then the session reset, then the
        // bus subscriptions dropped.
        IshowRoomManager.getInstance(requireContext().getApplicationContext()).deleteObserver(this);
        IshowRoomManager.getInstance(requireContext().getApplicationContext()).resetSession();
        RxBus.getInstance().unsubscribe(this);
        // Stops the share tip's timers so they don't run on a destroyed view.
        floatTip.cancelTimers();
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
        // The result wins over the type. A battle with a result and type "start" shows the result,
        // and any other type with no result just refreshes the scores.
        if (battle.getResult() != null) {
            pkPanel.showBattleResult(battle, true);
        } else if (StringUtils.equalsIgnoreCaseSafe(battle.getType(), "start")) {
            pkPanel.onBattleStart(battle);
        } else {
            pkPanel.bindBattleInfo(battle);
        }
    }

    /**
     * The host's announcement, which comes with each load of the room: a new one is shown as a line
     * of its own (text only) in the chat.
     */
    private void onBulletin(BulletinHolder holder) {
        // Drops announcements before the view exists, empty ones, and the same text again.
        if (chatAdapter == null || StringUtils.isEmpty(holder.bulletin) || holder.bulletin.equals(bulletin)) {
            return;
        }
        bulletin = holder.bulletin;
        // Built locally, so the line carries only the message and its colours: white text on a
        // semi-transparent black background.
        iShowChatObject line = new iShowChatObject();
        line.typeString = "Message";
        line.messageType = 2;
        line.message = holder.bulletin;
        line.color1 = "#ffffff";
        line.color2 = "#ffffff";
        line.backgroundColor = "#66000000";
        chatAdapter.postMessage(line);
    }

    /** The room's share comes with each load of the room; the share tip starts with the first. */
    private void onShare(ShareHolder holder) {
        // share is null only before the first holder, so startRefresh runs once. Later holders
        // only replace the share that openMore passes on.
        if (share == null) {
            floatTip.startRefresh(holder);
        }
        share = holder;
    }

    /**
     * Room events from the long poll: chat lines (type 0, whispers too), barrages (type 11, also
     * those sent to all rooms) and red envelope notices (type 13, the adapter's float row) go to the list; a kick (type 9) shows
     * its message and leaves; the end of the live (type 6) opens a viewer's close page; a poke (type 22) opens
     * the poke's gifts for a viewer; a slot machine round or its result (type 25) opens the slots.
     */
    @Override
    public void update(Observable observable, Object arg) {
        // Ignores anything that is not a chat object, and any event after the fragment has lost
        // its activity.
        if (!(arg instanceof iShowChatObject) || getActivity() == null) {
            return;
        }
        final iShowChatObject chatObject = (iShowChatObject) arg;
        // Observable calls update on the notifying thread, so view work is posted to the UI
        // thread.
        getActivity().runOnUiThread(() -> onRoomEvent(chatObject));
    }

    private void onRoomEvent(iShowChatObject chatObject) {
        // By the time the posted work runs the fragment may be detached, and requireActivity or
        // requireContext would then throw.
        if (!isAdded()) {
            return;
        }
        switch (chatObject.type) {
            case 0:
            case 11:
            case 13:
                chatAdapter.postMessage(chatObject);
                // Keeps the newest line in view after each post.
                chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                break;
            case 9:
                if (!StringUtils.isEmpty(chatObject.message)) {
                    Toast.makeText(getContext(), chatObject.message, Toast.LENGTH_LONG).show();
                }
                // A kick always leaves the room, even when no message came with it.
                requireActivity().finish();
                break;
            case 6:
                // The live has ended: a viewer's open gift or poke panels close, the room stops
                // listening and asks for the close page (the host's comes from closing the live).
                if (!inputData.isLiveHost()) {
                    BroadcastSender.liveEnd(requireContext());
                    // Stops observing so no further room events run after the live ends. For the
                    // host this branch does nothing.
                    IshowRoomManager.getInstance(requireContext().getApplicationContext()).deleteObserver(this);
                    ((LiveRoomActivity) requireActivity()).startLiveClose();
                }
                break;
            case 22:
                // A poke from the host: the viewer may answer it with one of its gifts.
                if (!inputData.isLiveHost()) {
                    ActivityNavigator.openLivePokeGift(requireContext(), inputData.getRoomId(), chatObject.LiverID,
                            chatObject.PokeName, chatObject.getPokeDataEntityList());
                }
                break;
            case 25:
                // "Slots" (a round to play) and "SlotDraw" (its result) carry the slot machine's fields.
                if (chatObject.object instanceof JSONObject) {
                    // The JSON object is read again as text by Gson; an object of any other type
                    // is ignored.
                    ActivityNavigator.openLiveSlots(requireContext(), new Gson().fromJson(chatObject.object.toString(), LiveSlotsEntity.class));
                }
                break;
            default:
                break;
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
            // Returning true consumes the send action; other actions fall through to default
            // handling.
            return true;
        }
        return false;
    }

    /**
     * An empty message is not sent; a sent one clears the box. The line comes back through the
     * room's event channel like everyone else's.
     */
    private void sendMessage() {
        // Trimmed first, so a message of only spaces counts as empty.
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
     * The room's "more" menu (MoreActivity: the host's announcement and audio/video settings, the
     * whisper, the barrage to all rooms, the share of the room's link once the room's data has
     * come...). The room id is its host's member number. The menu is started for a result through
     * the activity, which hands it back to this fragment.
     */
    private void openMore() {
        // The share content is null until the first ShareHolder arrives.
        MoreActivity.launch(requireActivity(), inputData.getRoomId(), inputData.getRoomId(), inputData.getPhotoUrl(),
                inputData.getNickname(), inputData.isLiveHost(), inputData.getNickname(), inputData.getRoomId(), share == null ? null : share.getContent(), REQUEST_MORE);
    }

    /**
     * A tap on a chat line opens the short profile of its sender (its garden can be watered from there
     * when the sender is the room's host).
     */
    @Override
    public void onMessageClick(int position, List messages) {
        // Guards against stale positions, for example a tap arriving after the list has shrunk.
        if (position < 0 || messages == null || position >= messages.size()) {
            return;
        }
        iShowChatObject chatObject = (iShowChatObject) messages.get(position);
        // A line without a sender number opens nothing.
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
        // Only the host opens profiles as LIVE; everyone else, managers too, opens them as
        // AUDIENCE. So from this list only the host sees the remove entry.
        profileInput.setLiveIdentityType(inputData.isLiveHost() ? LiveIdentityType.LIVE : LiveIdentityType.AUDIENCE);
        ActivityNavigator.openLiveSimpleProfile(requireContext(), profileInput);
    }

    @Override
    public void onFloatClick(int position, List messages) {
        // A tap on a float row is handled like a tap on a chat line.
        onMessageClick(position, messages);
    }

}
