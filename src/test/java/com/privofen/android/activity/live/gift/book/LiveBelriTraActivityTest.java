/*
 * Checks a host's gift book, opened from the short profile reached by tapping the host's chat line
 * in the room. Two identical gifts from one fan are seeded on the server before entering. A host
 * chat event is posted so a line exists to tap. On LiveBelriTraActivity the classic tab must then
 * show that gift with its count and the fan who first gave it.
 */
package com.privofen.android.activity.live.gift.book;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.profile.LiveSimpleProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/** The gift book of a host, from the host's short profile in the room: the gifts received with their first giver. */
@RunWith(RobolectricTestRunner.class)
public class LiveBelriTraActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void theHostsGiftBookListsTheGiftsReceivedAndTheirFirstGiver() {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        Store.Member fan = d.server.state().addMember("fan@mail.example", "fan12345", "Keen fan", "M");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        // Two gifts with the same id from the same fan must fold into one entry, shown as x2 with
        // that fan named.
        d.server.state().live().gave(fan.no, host.no, "11"); // two roses
        d.server.state().live().gave(fan.no, host.no, "11");
        d.enterFirstLiveRoom();
        d.until(a -> a.findViewById(R.id.fragmentLiveInteract_chatRecyclerView) != null, 10000);
        // The host says something; a tap on the line opens the host's short profile.
        JsonObject ev = new JsonObject();
        ev.addProperty("SpeakID", host.no);
        JsonObject md = new JsonObject();
        md.addProperty("Text", "Welcome all");
        ev.add("MessageData", md);
        ev.addProperty("MessageType", 1);
        // The event is posted only after the chat list exists, so the line reaches a screen that
        // can show it.
        d.server.state().live().post(roomId, "Message", ev);
        d.until(a -> AppDriver.viewTree(a.findViewById(R.id.fragmentLiveInteract_chatRecyclerView)).contains("Welcome all"), 15000);
        RecyclerView chat = d.current.findViewById(R.id.fragmentLiveInteract_chatRecyclerView);
        // The host's line is the last child of the chat list.
        d.click(chat.getChildAt(chat.getChildCount() - 1));
        d.waitFor(LiveSimpleProfileActivity.class, 10000);
        // "Hostess" appearing shows the profile has loaded the host's data before the gift book
        // entry is tapped.
        d.until(a -> AppDriver.viewTree(a.getWindow().getDecorView()).contains("Hostess"), 10000);
        d.click(R.id.activityLiveSimpleProfile_belriTraLinearLayout);
        d.waitFor(LiveBelriTraActivity.class, 10000);
        TabLayout bookTabs = d.current.findViewById(R.id.activityLiveBelriTra_tabLayout);
        d.click(bookTabs.getTabAt(1).view); // the classic book (tab 0: the limited-time ones)
        // The three texts are read from one dump of the window, so they must all show at the same
        // time.
        d.until(a -> {
            String tree = AppDriver.viewTree(a.getWindow().getDecorView());
            return tree.contains("Rose") && tree.contains("x2") && tree.contains("Keen fan");
        }, 15000);
    }
}
