/*
 * Follows the demo member as a viewer from the live tab of the main screen into a host's room. It
 * then checks chat, the short profile, sharing and leaving against the server state. enterRoom
 * sets the fields host and roomId, which the other helpers and the checks read, so every test
 * calls it first. chat, send and messages work on the current room screen and on the server's
 * event list for roomId. awaitRoomData waits for the room's loading view to go, which the share
 * and Back tests need before they act.
 */
package com.privofen.android.activity.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.LiveLikeDialogActivity;
import com.privofen.android.activity.live.feed.LiveFeedRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.mainthread.EventSubscriptionScope;
import io.reactivex.plugins.RxJavaPlugins;
import ishow.room_v2.setting.MoreActivity;
import ishow.room_v2.setting.ShareActivity;
import standin.Store;
import v4.main.IpairMainActivity;

/** The live lobby on tab 1, then watching a room: chat, a chat line's short profile with follow and report, sharing and leaving the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    private final AppDriver d = new AppDriver();
    private Store.Member host;
    private String roomId;

    /** A host on air; the demo member logs in, picks the live tab and taps the room in the lobby. */
    private LiveRoomActivity enterRoom() {
        // The host and the room exist on the server only; the room's title is what the lobby list
        // is polled for.
        host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        roomId = d.server.state().live().addRoom(host.no, "Evening show");
        // Signed in today already: the live tab opens no daily sign-in dialog.
        d.server.state().hongbao().signIn(d.server.state().memberByEmail("demo@mail.example").no);
        IpairMainActivity main = (IpairMainActivity) d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        // The tab bar fills in after login; waiting for all five tabs keeps the click on tab 1
        // from hitting a tab bar that is not yet built.
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        // A member who follows no host gets the day's recommendation of hosts on air first: Back closes it.
        d.waitFor(LiveFeedRecommendActivity.class, 10000).onBackPressed();
        d.until(a -> AppDriver.viewTree(main.findViewById(R.id.fragmentLiveRecommend_customRecyclerView)).contains("Evening show"), 10000);
        RecyclerView list = main.findViewById(R.id.fragmentLiveRecommend_customRecyclerView);
        // Takes the first card the list holds, which is expected to be the one room this helper
        // added.
        d.click(list.findViewById(R.id.adapterLiveNearbyItem_userView)); // a room's card
        LiveRoomActivity room = d.waitFor(LiveRoomActivity.class, 10000);
        // The message field appearing marks the interact fragment as ready for send and chat.
        d.until(a -> a.findViewById(R.id.fragmentLiveInteract_messageEditText) != null, 10000);
        return room;
    }

    private String chat() {
        return AppDriver.viewTree(d.current.findViewById(R.id.fragmentLiveInteract_chatRecyclerView));
    }

    private void send(String text) {
        ((EditText) d.current.findViewById(R.id.fragmentLiveInteract_messageEditText)).setText(text);
        d.click(R.id.fragmentLiveInteract_sendImageView);
    }

    /**
     * Counts only events whose EV is Message, so other kinds of room events do not raise the
     * number.
     */
    private int messages() {
        int n = 0;
        for (JsonObject e : d.server.state().live().events(roomId)) {
            n += "Message".equals(e.get("EV").getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theLobbyListsARoomOnAirAndTappingItEntersTheRoom() {
        enterRoom();
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.until(a -> d.server.state().live().viewers(roomId).contains(me), 10000);
    }

    @Test
    public void aSentMessageComesBackInTheChatAndAnEmptyOneIsNotSent() {
        enterRoom();
        // Three spaces must send nothing, so the count stays 0 after the pause; a real text then
        // yields exactly one Message event and shows up in the chat.
        send("   ");
        d.follow(1500);
        assertEquals(0, messages());
        send("Hello room");
        d.until(a -> chat().contains("Hello room"), 15000);
        assertEquals(1, messages());
    }

    /** The loading rings go when the room's data is in. */
    private LiveRoomActivity awaitRoomData(LiveRoomActivity room) {
        // GONE, not merely INVISIBLE, is the sign that the room data has arrived.
        d.until(a -> room.getViewBinding().activityNewLiveRoomLoadingInclude.getRoot().getVisibility() == View.GONE, 10000);
        return room;
    }

    @Test
    public void tappingAChatLineOpensTheShortProfileWhereFollowIsStored() {
        enterRoom();
        // The host says something in the room.
        d.tapChatLine(roomId, host.no, "Welcome all");
        d.until(a -> AppDriver.viewTree(a.getWindow().getDecorView()).contains("Hostess"), 10000);
        d.click(R.id.activityLiveSimpleProfile_likeLinearLayout);
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        // The follow is checked on the server: the host's number must join the demo member's
        // follows.
        d.until(a -> d.server.state().live().follows(me).contains(host.no), 10000);
    }

    @Test
    public void theShortProfilesReportStoresTheChosenReasonForTheMemberAndCancellingSendsNothing() {
        enterRoom();
        d.tapChatLine(roomId, host.no, "Welcome all");
        d.until(a -> a.findViewById(R.id.activityLiveSimpleProfile_reportTextView).getVisibility() == View.VISIBLE, 10000);
        d.click(R.id.activityLiveSimpleProfile_reportTextView);
        // Cancelling the first reason dialog must leave the report list empty; the second dialog
        // then picks the item at index 2.
        ShadowDialog.getLatestDialog().cancel();
        d.follow(1500);
        assertTrue(d.server.state().profiles().reports().isEmpty());
        d.click(R.id.activityLiveSimpleProfile_reportTextView);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        d.until(a -> d.server.state().profiles().reports().size() == 1, 10000);
        assertEquals(host.no, d.server.state().profiles().reports().get(0).reported);
        // Item index 2 is stored as reason "3", the chosen row counted from 1.
        assertEquals("3", d.server.state().profiles().reports().get(0).reason);
    }

    @Test
    public void moreShareHandsOnTheRoomsLinkAndTheShareTipOpensTheSheetAfter600Seconds() {
        // The share tip's timer, started by the room's first data, runs on the main looper, whose clock the test moves.
        RxJavaPlugins.setComputationSchedulerHandler(s -> EventSubscriptionScope.mainThread());
        try {
            awaitRoomData(enterRoom());
        } finally {
            // Resetting in finally restores the default schedulers even if entering the room
            // fails; the tip's timer was already scheduled on the main looper by then.
            RxJavaPlugins.reset();
        }
        String link = "https://live-main.example/share/" + roomId;
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.click(R.id.fragmentLiveInteract_moreImageView);
        d.waitFor(MoreActivity.class, 10000);
        d.click(AppDriver.holderOf(d.current.getWindow().getDecorView(), d.current.getString(R.string.ipartapp_string00001595)));
        d.waitFor(ShareActivity.class, 10000);
        d.click(R.id.ll_email);
        // Robolectric records the email intent instead of starting a mail app.
        Intent mail = shadowOf(d.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(link, mail.getStringExtra(Intent.EXTRA_TEXT));
        // The server keeps each share as the member number, a colon, then the room id.
        d.until(a -> d.server.state().live().shares().contains(me + ":" + roomId), 10000);
        View tip = d.waitFor(LiveRoomActivity.class, 10000).findViewById(R.id.fragmentLive_chatFloatInclude);
        assertEquals(View.GONE, tip.getVisibility());
        // Moves the main looper's clock one second at a time, up to 600 steps, and stops as soon
        // as the tip shows; if it never shows, the next assert fails.
        for (int s = 0; s < 600 && tip.getVisibility() != View.VISIBLE; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.VISIBLE, tip.getVisibility());
        d.click(tip);
        // The sheet opened from the tip must receive the same link in its shareUrl extra as the
        // email share sent.
        assertEquals(link, d.waitFor(ShareActivity.class, 10000).getIntent().getStringExtra("shareUrl"));
    }

    @Test
    public void backOpensTheLikePromptWhoseLikeFollowsTheHostAndWhoseExitLeavesTheRoom() {
        LiveRoomActivity room = awaitRoomData(enterRoom());
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        // The viewer must be listed on the server before Back, so the later check that the viewer
        // left means something.
        d.until(a -> d.server.state().live().viewers(roomId).contains(me), 10000);
        d.current.onBackPressed();
        LiveLikeDialogActivity prompt = d.waitFor(LiveLikeDialogActivity.class, 10000);
        // After a second the prompt is still open, so it does not close by itself.
        d.follow(1000);
        assertFalse(prompt.isFinishing());
        d.click(R.id.activityLiveLikeDialog_likeTextView);
        d.until(a -> d.server.state().live().follows(me).contains(host.no), 10000);
        d.click(R.id.activityLiveLikeDialog_mainView); // a tap beside the prompt closes it
        d.waitFor(LiveRoomActivity.class, 10000);
        // The close icon must open the same prompt as Back.
        d.click(R.id.fragmentLiveInteract_closeImageView);
        d.waitFor(LiveLikeDialogActivity.class, 10000);
        d.click(R.id.activityLiveLikeDialog_exitRoomTextView);
        d.until(a -> room.isFinishing(), 10000);
        // The viewer list is checked only after onDestroy has run on the finished room.
        new Instrumentation().callActivityOnDestroy(room); // as Android does with a finished screen
        d.until(a -> !d.server.state().live().viewers(roomId).contains(me), 10000);
    }
}
