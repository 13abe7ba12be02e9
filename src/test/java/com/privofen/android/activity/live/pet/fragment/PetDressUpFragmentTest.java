/*
 * Covers three pages reached from the pet room's buttons: dressing the owner's pet, a visitor
 * buying the pet's apparel for its owner, and placing furniture. openPage gives the demo member a
 * pet and seven of one item, then calls openRoom. openRoom logs in, opens the room through a
 * double-encoded pet push and waits until the chosen page's nested grid shows a first cell. The
 * owner tests tap that cell's add button and then save, and wait for the pet's gears or items to
 * change. The visitor test goes through the pay page instead and checks the owner's held count and
 * the visitor's points.
 */
package com.privofen.android.activity.live.pet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.pet.PetRoomActivity;
import com.privofen.android.receiver.fcm.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PetRoutes;
import standin.Store;

/** Dressing the pet up (and a visitor buying its apparel), placing furniture: pages of the pet room, saved to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PetDressUpFragmentTest {

    private final AppDriver d = new AppDriver();
    private String me;
    /**
     * openRoom reads its id, and the owner tests wait on its gears and items, so saves are
     * expected to show on this same object.
     */
    private PetRoutes.Data.Pet pet;

    /** Logs in with a pet and an owned item, opens the room from a pet push, then the page behind {@code button}. */
    private void openPage(String item, int button, int list, int cells) {
        me = d.server.state().memberByEmail("demo@mail.example").no;
        pet = d.server.state().pets().addPet(me, "1", "Rex");
        d.server.state().pets().own(me, item, 7);
        openRoom(me, button, list, cells);
    }

    /**
     * pet must already be set, since its id goes into the push. The final wait uses firstItem,
     * which answers null until both levels of the grid have children.
     */
    private void openRoom(String owner, int button, int list, int cells) {
        d.loginDemo();
        JsonObject ps = new JsonObject();
        ps.addProperty("n", "PET");
        ps.addProperty("o", owner);
        ps.addProperty("pet_id", pet.id);
        JsonObject push = new JsonObject();
        push.addProperty("ps", ps.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        intent.putExtra("STRING_JSON_MESSAGE_DATA_ENTITY", push.toString());
        d.current = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        d.waitFor(PetRoomActivity.class, 20000);
        d.until(s -> s.findViewById(button) != null, 10000);
        d.click(button);
        d.until(s -> firstItem(s.findViewById(list), cells) != null, 10000);
    }

    /** The first item cell of a page's grid: rows of three, each a list of its own ({@code cells}). */
    private static View firstItem(View list, int cells) {
        if (!(list instanceof RecyclerView) || ((RecyclerView) list).getChildCount() == 0) {
            return null;
        }
        RecyclerView row = ((RecyclerView) list).getChildAt(0).findViewById(cells);
        return row != null && row.getChildCount() > 0 ? row.getChildAt(0) : null;
    }

    @Test
    public void anOwnedApparelIsPutOnAndSaved() {
        openPage("g1", R.id.fragmentPetRoom_apparelImageView, R.id.fragmentPetDressUp_customRecyclerView,
                R.id.adapterPetDressUpList_customRecyclerView);
        d.click(firstItem(d.current.findViewById(R.id.fragmentPetDressUp_customRecyclerView),
                R.id.adapterPetDressUpList_customRecyclerView)
                .findViewById(R.id.adapterPetDressUpSubList_addTextView));
        d.click(R.id.fragmentPetDressUp_saveTextView);
        // The save shows only through the pet's gears, so the first entry is read only once the
        // list is non-empty.
        d.until(s -> !pet.gears.isEmpty(), 10000);
        assertEquals("g1", pet.gears.get(0));
    }

    @Test
    public void aVisitorBuysThePetsApparelForItsOwner() {
        me = d.server.state().memberByEmail("demo@mail.example").no;
        Store.Member ann = d.server.state().addMember("ann@mail.example", "ann12345", "Ann", "F");
        pet = d.server.state().pets().addPet(ann.no, "2", "Tom");
        // Ann's pet wears g1 while the visitor holds none, so the apparel page lists it and the
        // add tap leads to the pay page instead of dressing the pet.
        pet.gears.add("g1");
        openRoom(ann.no, R.id.fragmentPetRoom_apparelImageView, R.id.fragmentPetDressUp_customRecyclerView,
                R.id.adapterPetDressUpList_customRecyclerView);
        d.click(firstItem(d.current.findViewById(R.id.fragmentPetDressUp_customRecyclerView),
                R.id.adapterPetDressUpList_customRecyclerView).findViewById(R.id.adapterPetDressUpSubList_addTextView));
        // The pay page offers the periods of the pet init; the first (7 days, 10 points) is chosen.
        d.until(s -> s.findViewById(R.id.fragmentPetGiftPay_sendTextView) != null, 10000);
        d.click(R.id.fragmentPetGiftPay_sendTextView);
        // The visitor pays: the owner receives the first 7-day period, and the visitor's points
        // fall by that period's 10 to 90.
        d.until(s -> d.server.state().pets().owned(ann.no, "g1") == 7, 10000);
        assertEquals(90, d.server.state().purchases().points(me));
    }

    @Test
    public void anOwnedFurnitureIsPlacedAndSaved() {
        openPage("i3", R.id.fragmentPetRoom_furnitureImageView, R.id.fragmentPetFurniture_customRecyclerView,
                R.id.adapterPetFurnitureList_customRecyclerView);
        d.click(firstItem(d.current.findViewById(R.id.fragmentPetFurniture_customRecyclerView),
                R.id.adapterPetFurnitureList_customRecyclerView)
                .findViewById(R.id.adapterPetFurnitureSubList_addTextView));
        d.click(R.id.fragmentPetFurniture_saveTextView);
        d.until(s -> pet.items.size() > 0, 10000);
        // Matching the quoted id keeps a longer id that merely contains i3 from passing.
        assertTrue(pet.items.toString().contains("\"i3\""));
    }
}
