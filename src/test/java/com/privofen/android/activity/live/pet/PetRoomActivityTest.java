/*
 * Checks the pet room, opened the way a tapped pet push opens it, and its feeding.
 * openRoomFromPush makes a new driver, seeds a pet for the demo member, logs in and builds
 * NotificationActivity with a push naming that pet, then waits for PetRoomActivity. feed opens the
 * food panel and taps an item by adapter position. The tests read the pet object and the member's
 * points and items from the server to see whether feeding used a held item, charged points or was
 * refused.
 */
package com.privofen.android.activity.live.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.receiver.fcm.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.PetRoutes;

/** The pet room, reached from a pet push the way a member taps it; feeding and playing. */
@RunWith(RobolectricTestRunner.class)
public class PetRoomActivityTest {

    private AppDriver d;
    /**
     * Set by openRoomFromPush, which every test calls first.
     */
    private String me;
    private PetRoutes.Data.Pet pet;

    /** Logs in, seeds a pet of the member's own, and taps a pet push naming it. */
    private void openRoomFromPush() {
        // A new driver per call, so each test starts from fresh server state.
        d = new AppDriver();
        me = d.server.state().memberByEmail("demo@mail.example").no;
        // The pet is added before login so that the push can carry its id.
        pet = d.server.state().pets().addPet(me, "1", "Rex");
        d.loginDemo();
        // The payload nests JSON: ps is serialized into a string field of the outer object, and
        // the outer object is serialized again into the intent extra.
        JsonObject ps = new JsonObject();
        ps.addProperty("n", "PET");
        ps.addProperty("o", me);
        ps.addProperty("pet_id", pet.id);
        JsonObject push = new JsonObject();
        push.addProperty("ps", ps.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        intent.putExtra("STRING_JSON_MESSAGE_DATA_ENTITY", push.toString());
        // The activity is built and set up directly; d.current points at it so the waits follow
        // the screens it opens.
        d.current = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        // The owner's room has a pet: the live room opens first and the pet room right above it.
        d.waitFor(PetRoomActivity.class, 20000);
        // The food icon existing means the pet room's layout is ready for feed.
        d.until(s -> s.findViewById(R.id.fragmentPetRoom_foodImageView) != null, 10000);
    }

    /** Opens the food panel and taps its item at index. */
    private void feed(int index) {
        d.click(R.id.fragmentPetRoom_foodImageView);
        RecyclerView list = d.current.findViewById(R.id.fragmentPetRoom_foodAndPlayCustomRecyclerView);
        list.scrollToPosition(index); // the user swipes the row to the item
        // Scrolling only asks for layout; the wait makes sure the holder at index exists before
        // the tap.
        d.until(s -> list.findViewHolderForAdapterPosition(index) != null, 5000);
        d.click(list.findViewHolderForAdapterPosition(index).itemView);
    }

    @Test
    public void aPetPushOpensTheRoomAndFeedingUsesUpAHeldItem() {
        openRoomFromPush();
        // The member holds two f1; feeding item 0 uses one, leaving 1, and the points stay at 100.
        d.server.state().pets().give(me, "f1", 2);
        feed(0);
        d.until(s -> pet.feedTotal == 1, 10000);
        assertEquals(1, d.server.state().pets().held(me, "f1"));
        assertEquals(100, d.server.state().purchases().points(me));
    }

    @Test
    public void feedingWithoutTheItemChargesItsPriceInPoints() {
        openRoomFromPush();
        feed(1); // steak, 20 points
        d.until(s -> pet.feedTotal == 1, 10000);
        // 100 − 20 = 80 points left after the steak.
        assertEquals(80, d.server.state().purchases().points(me));
    }

    @Test
    public void feedingWithTooFewPointsIsRefusedAndOffersCoins() {
        openRoomFromPush();
        // 5 points are below the steak's 20, so this feed should be refused.
        d.server.state().purchases().setPoints(me, 5);
        feed(1);
        d.until(s -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
        // The refused feed leaves the pet's feed total at 0 and the 5 points untouched.
        assertEquals(0, pet.feedTotal);
        assertEquals(5, d.server.state().purchases().points(me));
        // Only the presence of the refusal dialog is checked, not its content.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
    }
}
