/*
 * Checks the pet room's menu: invitations to co-parent, the room list with its edit page, and the
 * ranks. Before each test the demo member owns the pet Rex and Ann exists. openMenu logs in, opens
 * the pet room from a pet push and taps a menu entry in the popup. firstRow, searchMember and
 * shows wait on lists and text of the current screen. The tests change the shared pet object and
 * read it back, with the server's invites and request log, to see what each action stored.
 */
package com.privofen.android.activity.live.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.receiver.fcm.NotificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PetRoutes;
import standin.Store;

/** The pet room's menu: invitations to co-parent, the room list with the room's edit page, the ranks. */
@RunWith(RobolectricTestRunner.class)
public class PetRoomMenuTest {

    private final AppDriver d = new AppDriver();
    private String me;
    private Store.Member ann;
    /**
     * The server's pet object, read directly by the waits as the server updates it.
     */
    private PetRoutes.Data.Pet pet;

    @Before
    public void aMemberWithAPet() {
        me = d.server.state().memberByEmail("demo@mail.example").no;
        ann = d.server.state().addMember("ann@mail.example", "ann12345", "Ann", "F");
        pet = d.server.state().pets().addPet(me, "1", "Rex");
    }

    /** Logs in, opens the member's pet room from a pet push and taps a menu entry. */
    private void openMenu(int entry) {
        // The push below names Rex, so openMenu always opens the member's own room.
        d.loginDemo();
        JsonObject ps = new JsonObject();
        ps.addProperty("n", "PET");
        ps.addProperty("o", me);
        ps.addProperty("pet_id", pet.id);
        JsonObject push = new JsonObject();
        push.addProperty("ps", ps.toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        intent.putExtra("STRING_JSON_MESSAGE_DATA_ENTITY", push.toString());
        d.current = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        d.waitFor(PetRoomActivity.class, 20000);
        d.until(s -> s.findViewById(R.id.fragmentPetRoom_foodImageView) != null, 10000);
        // The more icon opens a popup window; the entry is found in the latest popup's content
        // view, so the popup must still be open at the tap.
        d.click(R.id.activityPetRoom_moreImageView);
        d.click(AppDriver.app().getLatestPopupWindow().getContentView().findViewById(entry));
    }

    /** The first row of a list once it shows one. */
    private View firstRow(int list) {
        // Waits until the list exists on the current screen and has a child, then returns child 0,
        // finding the list again through d.current.
        d.until(s -> s.findViewById(list) != null && ((RecyclerView) s.findViewById(list)).getChildCount() > 0, 10000);
        return ((RecyclerView) d.current.findViewById(list)).getChildAt(0);
    }

    private boolean shows(String text) {
        // The text must appear between quote marks in viewTree's output, so a name matches only
        // whole, not inside a longer string.
        return AppDriver.viewTree(d.current.getWindow().getDecorView()).contains("\"" + text + "\"");
    }

    @Test
    public void anInvitationToCoParentIsAcceptedAndItsRoomListed() {
        PetRoutes.Data.Pet hers = d.server.state().pets().addPet(ann.no, "2", "Tom");
        // An invitation from Ann for her pet Tom to the member.
        d.server.state().pets().addInvite(ann.no, me, hers);
        openMenu(R.id.popupPetMenu_inviteLinearLayout);
        d.click(firstRow(R.id.fragmentPetInviteList_customRecyclerView).findViewById(R.id.adapterPetInviteList_acceptTextView));
        // Accepting sets daddyStatus 1 with the member as daddy and removes the invitation.
        d.until(s -> hers.daddyStatus == 1, 10000);
        assertEquals(me, hers.daddy);
        assertEquals(0, d.server.state().pets().invites().size());
        // Her pet is now among the rooms the member co-parents.
        d.click(((TabLayout) d.current.findViewById(R.id.fragmentPetCoParenting_tabLayout)).getTabAt(1).view);
        View room = firstRow(R.id.fragmentPetCoParentingRoomList_customRecyclerView);
        assertEquals("Tom", ((TextView) room.findViewById(R.id.adapterPetCoParentingRoom_petNameTextView)).getText().toString());
    }

    /** Opens the edit page of the member's room from the room list. */
    private void openEdit() {
        openMenu(R.id.popupPetMenu_roomListLinearLayout);
        // The first row is the member's own room, and its edit icon opens the edit page.
        d.click(firstRow(R.id.fragmentPetRoomList_customRecyclerView).findViewById(R.id.adapterPetRoomList_editRoomImageView));
        d.until(s -> s.findViewById(R.id.fragmentPetRoomEdit_nameEditText) != null, 10000);
    }

    @Test
    public void aRoomWithoutACoParentListsTheGiversAndThePickedOneIsInvited() {
        // A gift from Ann to the member makes her one of the givers the edit page lists.
        d.server.state().live().gave(ann.no, me, "11");
        openEdit();
        // With no co-parent yet the edit page lists givers, and the first row is Ann.
        d.click(firstRow(R.id.fragmentPetRoomEdit_userCustomRecyclerView));
        d.click(R.id.fragmentPetRoomEdit_saveTextView);
        // daddyStatus 2 with Ann as daddy marks an invitation sent, distinct from 1 for one
        // accepted.
        d.until(s -> pet.daddyStatus == 2, 10000);
        assertEquals(ann.no, pet.daddy);
    }

    /** On the search page, looks a member up by number and waits until the list shows that member. */
    private void searchMember(String no) {
        d.until(s -> s.findViewById(R.id.fragmentPetSearchUser_searchEditText) != null, 10000);
        ((EditText) d.current.findViewById(R.id.fragmentPetSearchUser_searchEditText)).setText(no);
        d.click(R.id.fragmentPetSearchUser_searchTextView);
        // The number shown in the first row is compared, so the wait ends only once this search's
        // result has replaced the earlier one.
        d.until(s -> no.equals(((TextView) firstRow(R.id.fragmentPetSearchUser_userCustomRecyclerView)
                .findViewById(R.id.adapterPetSearchUser_memberIdTextView)).getText().toString()), 10000);
    }

    @Test
    public void aMemberPickedInAnEarlierSearchIsNotInvitedAfterSearchingAnother() {
        Store.Member bob = d.server.state().addMember("bob@mail.example", "bob12345", "Bob", "M");
        openEdit();
        d.click(R.id.fragmentPetRoomEdit_searchUserTextView);
        searchMember(ann.no);
        d.click(firstRow(R.id.fragmentPetSearchUser_userCustomRecyclerView)); // Ann picked
        searchMember(bob.no);
        // Bob is listed, not picked: inviting asks for a pick and leaves the page open.
        d.click(R.id.fragmentPetSearchUser_inviteTextView);
        // That first invite must not go out, because Ann's pick from the earlier search is
        // dropped; only after Bob's row is picked does invite take effect.
        d.click(firstRow(R.id.fragmentPetSearchUser_userCustomRecyclerView)); // Bob picked
        d.click(R.id.fragmentPetSearchUser_inviteTextView);
        d.click(R.id.fragmentPetRoomEdit_saveTextView);
        d.until(s -> pet.daddyStatus == 2, 10000);
        // Bob, not Ann, ends up invited.
        assertEquals(bob.no, pet.daddy);
    }

    @Test
    public void theRoomIsRenamedAndMadePrivateButNotWithAnEmptyNameAndKeepsItsCoParent() {
        // Set on the shared pet object before the page loads, so the page opens with an accepted
        // co-parent.
        pet.daddy = ann.no; // Ann accepted to co-parent it
        pet.daddyStatus = 1;
        openEdit();
        EditText name = d.current.findViewById(R.id.fragmentPetRoomEdit_nameEditText);
        name.setText("");
        d.click(R.id.fragmentPetRoomEdit_saveTextView);
        // An empty name puts an error on the field and sends no request; the request log is
        // checked by the pet_upd.php path suffix.
        assertNotNull(name.getError());
        assertFalse(d.server.state().requests().stream().anyMatch(r -> r.endsWith("/PetRoom/pet_upd.php")));
        name.setText("Max");
        // The private toggle is saved as isPublic 0.
        d.click(R.id.fragmentPetRoomEdit_privateTextView);
        d.click(R.id.fragmentPetRoomEdit_saveTextView);
        d.until(s -> "Max".equals(pet.name), 10000);
        assertEquals(0, pet.isPublic);
        // The rename must keep Ann as daddy with status 1.
        assertEquals(ann.no, pet.daddy);
        assertEquals(1, pet.daddyStatus);
    }

    @Test
    public void theRanksListWhoFedAndWhoPlayed() {
        Store.Member bob = d.server.state().addMember("bob@mail.example", "bob12345", "Bob", "M");
        // Ann has 30 in grow and Bob 2 in play; Ann's name shows on the first tab and Bob's on tab
        // 1.
        pet.grow.put(ann.no, 30);
        pet.play.put(bob.no, 2);
        openMenu(R.id.popupPetMenu_detailLinearLayout);
        d.until(s -> s.findViewById(R.id.fragmentPetRank_tabLayout) != null, 10000);
        d.until(s -> shows("Ann"), 10000);
        ((TabLayout) d.current.findViewById(R.id.fragmentPetRank_tabLayout)).getTabAt(1).select();
        // Tab 1 is selected through the TabLayout rather than clicked.
        d.until(s -> shows("Bob"), 10000);
    }
}
