/*
 * Drives the first-pet adoption flow against the in-process server state: a pet push with no pet
 * id opens the owner's empty pet room, and its adopt button leads to the adopt page. The shared
 * adopt helper stops right after the adopt tap, so each test then reads the server. A non-empty
 * name must create a room whose pet has that name. An empty name must be stopped on the page, with
 * no adopt request recorded and no room created.
 */
package com.privofen.android.activity.live.pet.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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

/** Adopting a first pet: a pet push opens the empty room, whose adopt button leads here. */
@RunWith(RobolectricTestRunner.class)
public class PetAdoptNewFragmentTest {

    private final AppDriver d = new AppDriver();
    /**
     * Member number of the demo login, filled in by adopt before logging in, so a test can read it
     * only after calling adopt.
     */
    private String me;

    /** Opens the adopt page, picks the first kind and types the name, then taps adopt. */
    private void adopt(String name) {
        me = d.server.state().memberByEmail("demo@mail.example").no;
        d.loginDemo();
        // The payload is encoded twice: the inner object with type "PET" and the owner goes in as
        // a string under "ps", and the outer object goes in as a string extra. Leaving out a pet
        // id makes the room open on its empty page.
        JsonObject ps = new JsonObject();
        ps.addProperty("n", "PET");
        ps.addProperty("o", me);
        JsonObject push = new JsonObject();
        push.addProperty("ps", ps.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        intent.putExtra("STRING_JSON_MESSAGE_DATA_ENTITY", push.toString());
        d.current = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        d.waitFor(PetRoomActivity.class, 20000);
        d.until(s -> s.findViewById(R.id.fragmentPetEmpty_adoptTextView) != null, 10000);
        d.click(R.id.fragmentPetEmpty_adoptTextView);
        // At least one kind must be laid out first, or getChildAt(0) below would return null.
        d.until(s -> s.findViewById(R.id.fragmentPetAdoptNew_petCustomRecyclerView) != null
                && ((RecyclerView) s.findViewById(R.id.fragmentPetAdoptNew_petCustomRecyclerView)).getChildCount() > 0, 10000);
        d.click(((RecyclerView) d.current.findViewById(R.id.fragmentPetAdoptNew_petCustomRecyclerView)).getChildAt(0));
        ((EditText) d.current.findViewById(R.id.fragmentPetAdoptNew_nameEditText)).setText(name);
        d.click(R.id.fragmentPetAdoptNew_adoptTextView);
    }

    @Test
    public void aNamedPetIsAdopted() {
        adopt("Rex");
        // roomsOf(me).get(0) holds only after this wait, which lasts until the adopt request has
        // created a room.
        d.until(s -> !d.server.state().pets().roomsOf(me).isEmpty(), 10000);
        assertEquals("Rex", d.server.state().pets().pet(d.server.state().pets().roomsOf(me).get(0)).name);
    }

    @Test
    public void anEmptyNameIsRefused() {
        adopt("");
        // Lets the app run on for a while, so an adopt request that was going to be sent would
        // already be in the request log.
        d.follow(1000);
        // Refused on the page itself: the field shows an error and nothing is sent.
        assertNotNull(((EditText) d.current.findViewById(R.id.fragmentPetAdoptNew_nameEditText)).getError());
        assertFalse(d.server.state().requests().stream().anyMatch(r -> r.endsWith("/PetRoom/adopt.php")));
        assertTrue(d.server.state().pets().roomsOf(me).isEmpty());
    }
}
