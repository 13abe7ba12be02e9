/*
 * Drives the app against the in-process test server, opening a one-to-one chat room from the
 * message list and checking gifts in it. The first test picks and sends the first gift in the gift
 * panel, then checks the server's points balance, the stored message and the room's gift row. The
 * second test seeds a gift message that carries an animation with a text layer, plays it from the
 * room and reads the text the animation was given. Both share one driver and one extra member,
 * Amy, created fresh for each test instance.
 */
package com.privofen.android.activity.chat.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.gift.LiveGiftListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.gift.GiftAdapter;
import app.message.MessageScreens;
import standin.Store;

/** A gift to a member from the 1:1 chat room: the points go down and the gift arrives as a message. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomGiftTest {

    private final AppDriver d = new AppDriver();
    private final Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");

    /**
     * Depth-first search of the view tree for the first RecyclerView whose adapter is a
     * GiftAdapter; it gives null when nothing under the view matches, and the callers treat null
     * as not loaded yet.
     */
    private static RecyclerView giftGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GiftAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = giftGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aGiftSentInTheChatCostsItsPointsAndShowsAsAGiftMessage() {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().addChatMessage(amy.no, me, "Hi from Amy");
        MessageScreens.openMessageTab(d);
        d.until(a -> MessageScreens.row(a, R.id.fragmentMessageList_recyclerView, "Hi from Amy") != null, 10000);
        d.click(MessageScreens.row(d.current, R.id.fragmentMessageList_recyclerView, "Hi from Amy"));
        ChatRoomActivity room = d.waitFor(ChatRoomActivity.class, 10000);

        d.click(R.id.activityMessageRoom_bottomGiftImageView);
        d.waitFor(LiveGiftListActivity.class, 10000);
        // The grid is looked up again on every check and click so it always comes from the current
        // screen's tree; it must exist and have at least one child before the first child can be
        // tapped.
        d.until(a -> giftGrid(a.findViewById(R.id.activityLiveGiftList_giftViewPager2)) != null
                && giftGrid(a.findViewById(R.id.activityLiveGiftList_giftViewPager2)).getChildCount() > 0, 10000);
        // The first tap picks the gift (Rose, 10 points), the second sends it.
        d.click(giftGrid(d.current.findViewById(R.id.activityLiveGiftList_giftViewPager2)).getChildAt(0));
        d.click(giftGrid(d.current.findViewById(R.id.activityLiveGiftList_giftViewPager2)).getChildAt(0));

        // The wait ends only when the sender's balance reads 90, which is 10 points, the gift's
        // cost, below the balance the sender started with.
        d.until(a -> d.server.state().purchases().points(me) == 90, 10000);
        // Index 0 is Amy's seeded message, so index 1 is the one this test sent.
        Store.ChatMessage sent = d.server.state().chatMessages().get(1);
        assertEquals(amy.no, sent.to);
        assertEquals(5, sent.type);
        // Back (once more if the panel's first-time tip shows) closes the panel over the room.
        d.until(a -> {
            // Back is pressed only on a gift panel that is not already finishing, so a second
            // press goes to the first-time tip and is not repeated on a closing panel.
            if (a instanceof LiveGiftListActivity && !a.isFinishing()) a.onBackPressed();
            return a == room;
        }, 10000);
        d.until(a -> MessageScreens.row(room, R.id.activityMessageRoom_chatRecyclerView, "Rose") != null, 10000);
    }

    @Test
    public void aGiftAnimationWithANameAndNoPhotoShowsTheName() {
        // Amy's gift message (server type 5) carries an animation whose text layer holds her name, and no photo for it.
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        Store.ChatMessage sent = d.server.state().addChatMessage(amy.no, me, "Car");
        // These fields are set on the message addChatMessage returned; path is empty, so the gift
        // has no photo, while svga_text carries the name.
        sent.type = 5;
        sent.gift = new JsonObject();
        sent.gift.addProperty("gift_id", "13");
        sent.gift.addProperty("name", "Car");
        sent.gift.addProperty("path", "");
        sent.gift.addProperty("gift_count", 1);
        sent.gift.addProperty("svga_path", "https://img.photos.example/gift/car.svga");
        sent.gift.addProperty("svga_text", "Amy");
        // A later text message gives the conversation list a row with a known text, which is what
        // the test taps to open the room.
        d.server.state().addChatMessage(amy.no, me, "Hi from Amy");
        MessageScreens.openMessageTab(d);
        d.until(a -> MessageScreens.row(a, R.id.fragmentMessageList_recyclerView, "Hi from Amy") != null, 10000);
        d.click(MessageScreens.row(d.current, R.id.fragmentMessageList_recyclerView, "Hi from Amy"));
        ChatRoomActivity room = d.waitFor(ChatRoomActivity.class, 10000);
        d.until(a -> MessageScreens.row(room, R.id.activityMessageRoom_chatRecyclerView, "Car") != null, 10000);

        SVGAImageView top = room.findViewById(R.id.activityMessageRoom_svgaTopImageView);
        // Tapping play shows the animation; the stand-in view drops it again when its single pass ends, so the
        // main thread runs one step at a time until it is shown.
        MessageScreens.row(room, R.id.activityMessageRoom_chatRecyclerView, "Car")
                .findViewById(R.id.adapterChatMsgGiftItemView_giftPlayImageView).performClick();
        // At most 200 queued main-thread tasks run, one at a time, and the loop stops as soon as
        // the top view holds an SVGADrawable; if that never happens, the cast or the call on it
        // below fails the test.
        for (int i = 0; i < 200 && !(top.getDrawable() instanceof SVGADrawable); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The name must be stored as dynamic text under the username_text key of the drawable's
        // dynamic item.
        assertEquals("Amy", ((SVGADrawable) top.getDrawable()).getDynamicItem().getDynamicTexts().get("username_text"));
    }
}
