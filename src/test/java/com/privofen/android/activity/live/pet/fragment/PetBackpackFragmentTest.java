/*
 * Covers the two backpack pages of the pet room. From the owner's backpack, a held item is renewed
 * by paying for a period. From the gift backpack, a visitor sends a held item to another member's
 * pet. Each test seeds a pet and held counts, opens the room through a pet push in openBackpack
 * and taps the send button of the first cell. The checks then read held counts and points back
 * from the server.
 */
package com.privofen.android.activity.live.pet.fragment;

import static org.junit.Assert.assertEquals;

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

/** The pet room's backpacks: an item held is renewed from the backpack; one is sent to a member's pet from the gift backpack. */
@RunWith(RobolectricTestRunner.class)
public class PetBackpackFragmentTest {

    private final AppDriver d = new AppDriver();
    private String me;
    /**
     * Each test must set this before calling openBackpack, which puts its id into the push; a null
     * pet there would fail.
     */
    private PetRoutes.Data.Pet pet;

    /** Logs in, opens the room of {@code owner} from a pet push and taps {@code button}; answers the first item cell of {@code list}. */
    private View openBackpack(String owner, int button, int list, int cells) {
        d.loginDemo();
        JsonObject ps = new JsonObject();
        ps.addProperty("n", "PET");
        ps.addProperty("o", owner);
        // Naming the pet id makes the room open on that pet rather than on the empty adopt page.
        ps.addProperty("pet_id", pet.id);
        JsonObject push = new JsonObject();
        push.addProperty("ps", ps.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        intent.putExtra("STRING_JSON_MESSAGE_DATA_ENTITY", push.toString());
        d.current = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        d.waitFor(PetRoomActivity.class, 20000);
        d.until(s -> s.findViewById(button) != null, 10000);
        d.click(button);
        // firstItem works as the wait condition because it answers null until both the outer grid
        // and the first row's inner list have children.
        d.until(s -> firstItem(s.findViewById(list), cells) != null, 10000);
        return firstItem(d.current.findViewById(list), cells);
    }

    /** The first item cell of a grid: rows of three, each a list of its own ({@code cells}). */
    private static View firstItem(View list, int cells) {
        // A view that is not built makes findViewById return null, and null also fails instanceof,
        // so a missing page and an empty page both give null.
        if (!(list instanceof RecyclerView) || ((RecyclerView) list).getChildCount() == 0) {
            return null;
        }
        RecyclerView row = ((RecyclerView) list).getChildAt(0).findViewById(cells);
        return row != null && row.getChildCount() > 0 ? row.getChildAt(0) : null;
    }

    @Test
    public void aHeldItemIsRenewedFromTheBackpack() {
        me = d.server.state().memberByEmail("demo@mail.example").no;
        pet = d.server.state().pets().addPet(me, "1", "Rex");
        d.server.state().pets().own(me, "g1", 7);
        View item = openBackpack(me, R.id.fragmentPetRoom_backpackImageView, R.id.fragmentPetBackpack_customRecyclerView,
                R.id.adapterPetBackpackList_customRecyclerView);
        d.click(item.findViewById(R.id.adapterPetBackpackSubList_sendTextView));
        // The pay page offers the periods of the pet init; the first (7 days, 10 points) is chosen.
        d.until(s -> s.findViewById(R.id.fragmentPetGiftPay_sendTextView) != null, 10000);
        d.click(R.id.fragmentPetGiftPay_sendTextView);
        // Renewing adds the period to what is already held: 7 owned plus the first 7-day period
        // makes 14. The 90 points are the 100 balance, which stays untouched in the gift test,
        // less the period's 10.
        d.until(s -> d.server.state().pets().owned(me, "g1") == 14, 10000);
        assertEquals(90, d.server.state().purchases().points(me));
    }

    @Test
    public void aVisitorSendsAHeldItemToTheMembersPet() {
        me = d.server.state().memberByEmail("demo@mail.example").no;
        Store.Member ann = d.server.state().addMember("ann@mail.example", "ann12345", "Ann", "F");
        pet = d.server.state().pets().addPet(ann.no, "2", "Tom");
        d.server.state().pets().own(me, "g1", 10);
        View item = openBackpack(ann.no, R.id.fragmentPetRoom_giftBackpackImageView,
                R.id.fragmentPetGiftBackpack_customRecyclerView, R.id.adapterPetGiftBackpackList_customRecyclerView);
        d.click(item.findViewById(R.id.adapterPetGiftBackpackSubList_sendTextView));
        // The send page has Tom's room chosen and the first period (7 days).
        d.until(s -> s.findViewById(R.id.fragmentPetSendGift_sendTextView) != null, 10000);
        d.click(R.id.fragmentPetSendGift_sendTextView);
        // Sending moves held days instead of buying them: Ann gains the 7-day period, the sender's
        // 10 drop to 3, and the points stay at 100.
        d.until(s -> d.server.state().pets().owned(ann.no, "g1") == 7, 10000);
        assertEquals(3, d.server.state().pets().owned(me, "g1"));
        assertEquals(100, d.server.state().purchases().points(me));
    }
}
