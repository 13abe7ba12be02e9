/*
 * Puts a host's room and a rival's room on the server and enters the first live room as the demo
 * member. It then starts a battle between the two rooms. The slot machine must open when the
 * battle ends. One spin must record a play keyed by member and battle, and raise the member's
 * points by the amount won.
 */
package com.privofen.android.activity.live.slots;

import static org.junit.Assert.assertEquals;


import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/** The slot machine of a live room: the end of the room's PK battle opens it, a spin adds the money won to the points. */
@RunWith(RobolectricTestRunner.class)
public class LiveSlotsDialogActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void theEndOfABattleOpensTheMachineAndASpinAddsTheWinToThePoints() {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        Store.Member rival = d.server.state().addMember("rival@mail.example", "rival1234", "Rival", "F");
        String rivalRoom = d.server.state().live().addRoom(rival.no, "Rival show");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.enterFirstLiveRoom();
        d.until(a -> a.findViewById(R.id.fragmentLiveInteract_messageEditText) != null, 10000);
        // The room's PK battle ends (the room's data comes every 10 seconds) in a slot machine round.
        String battle = d.server.state().live().startBattle(roomId, rivalRoom, 1);
        // 25 seconds allow for more than two of the room's 10-second data rounds.
        d.waitFor(LiveSlotsDialogActivity.class, 25000);
        d.click(R.id.activityLiveSlotsDialog_slotsSVGAImageView);
        d.until(a -> d.server.state().live().slotPlays().containsKey(me + ":" + battle), 10000);
        // The amount won is taken from the server's record of this play, keyed as member number,
        // colon, battle id.
        int won = d.server.state().live().slotPlays().get(me + ":" + battle);
        // 100 is the demo member's points before the spin as this test expects them; the win is
        // added on top, so a win of 30 gives 130.
        assertEquals(100 + won, d.server.state().purchases().points(me));
    }
}
