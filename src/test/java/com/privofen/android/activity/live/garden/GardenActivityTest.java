/*
 * Checks a host's garden reached from the room: the host's chat line opens the short profile,
 * which opens GardenActivity. A host chat event is posted to the room on the server and appears in
 * the chat list. Tapping it leads to the garden, whose two ways are tapped in turn. The garden
 * object is held by reference, so the waits read its flowers count as the server changes it, and
 * the points are read from the purchases state.
 */
package com.privofen.android.activity.live.garden;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.profile.LiveSimpleProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LiveRoutes;
import standin.Store;

/** A host's garden, from the host's chat line in the room: watering is free, fertilizer takes its points. */
@RunWith(RobolectricTestRunner.class)
public class GardenActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void wateringTheHostsGardenAddsFlowersAndFertilizerTakesPoints() {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        // The returned garden is the object the server updates, so its flowers field can be polled
        // directly.
        LiveRoutes.Data.Garden garden = d.server.state().live().openGarden(host.no, "1");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.enterFirstLiveRoom();
        d.until(a -> a.findViewById(R.id.fragmentLiveInteract_chatRecyclerView) != null, 10000);
        JsonObject ev = new JsonObject(); // the host says something
        ev.addProperty("SpeakID", host.no);
        JsonObject md = new JsonObject();
        md.addProperty("Text", "Welcome all");
        ev.add("MessageData", md);
        // With MessageType 1 and the host's number as SpeakID, the event shows as a line the host
        // spoke.
        ev.addProperty("MessageType", 1);
        // It is posted only after the chat list exists, so the line is delivered to a screen that
        // can show it.
        d.server.state().live().post(roomId, "Message", ev);
        RecyclerView chat = d.current.findViewById(R.id.fragmentLiveInteract_chatRecyclerView);
        d.until(a -> AppDriver.viewTree(chat).contains("Welcome all"), 15000);
        // The host's line is the last child of the chat list; tapping it opens the host's short
        // profile.
        d.click(chat.getChildAt(chat.getChildCount() - 1));
        d.waitFor(LiveSimpleProfileActivity.class, 10000);
        d.click(R.id.activityLiveSimpleProfile_gardenLinearLayout);
        d.waitFor(GardenActivity.class, 10000);
        RecyclerView ways = d.current.findViewById(R.id.activityGarden_waterFlowerCustomRecyclerView);
        // Exactly two ways are expected: water at index 0 and fertilizer at index 1.
        d.until(a -> ways.isShown() && ways.getChildCount() == 2, 10000);
        d.click(ways.getChildAt(0)); // water: free
        // Watering takes the count from 0 to 1; fertilizer then must bring it to 6, so one
        // fertilizing adds 5 flowers.
        d.until(a -> garden.flowers == 1, 10000);
        d.follow(1500);
        d.click(ways.getChildAt(1)); // fertilizer: 50 points
        d.until(a -> garden.flowers == 6, 10000);
        // 50 points remain: the fertilizer's 50 taken from the member's 100, while watering took
        // none.
        assertEquals(50, d.server.state().purchases().points(me));
    }
}
