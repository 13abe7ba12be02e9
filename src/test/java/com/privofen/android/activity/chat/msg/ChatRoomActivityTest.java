/*
 * Exercises the 1:1 chat room (ChatRoomActivity) and the legacy IMOne_controller sender under
 * Robolectric. Each test seeds messages into the server state, then watches both that state and
 * the room's chat RecyclerView. Tests reach a room through the message tab, finding a conversation
 * by the text of its last message. menu long-presses a bubble and picks a dialog entry by its
 * string resource, and backTo hands a closed child screen's result to the room by hand. Where the
 * server must fail or answer oddly, router().override replaces one endpoint's reply;
 * clearOverrides lifts that again. The room's own member is "100001", and Amy is the other side.
 */
package com.privofen.android.activity.chat.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.MainActivity;
import com.privofen.android.R;
import com.privofen.im.IMOne_controller;
import com.privofen.im.imObj_one;
import com.privofen.im.imOne_interface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.message.MessageScreens;
import standin.Store;
import v4.main.Photo.PickPhotoGalleryActivity;
import v4.main.Setting.Keep.KeepActivity;

/** The 1:1 chat room: what I may send, what I do with a message (recall mine, delete one from my room), and hers arriving while it is open. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    private final AppDriver d = new AppDriver();
    /**
     * Amy is added again for every test, because each test gets a new instance.
     */
    private final Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");

    /** Tab 2 -> the conversation whose last message is {@code last}. */
    private void openRoom(String last) {
        MessageScreens.openMessageTab(d);
        enterRoom(last);
    }

    /** From the message list, the conversation whose last message is {@code last}. */
    private void enterRoom(String last) {
        // Waits for the conversation row on the message list, then taps it.
        d.until(a -> MessageScreens.row(a, R.id.fragmentMessageList_recyclerView, last) != null, 10000);
        d.click(MessageScreens.row(d.current, R.id.fragmentMessageList_recyclerView, last));
        d.waitFor(ChatRoomActivity.class, 10000);
        // The same text showing in the room's chat list means the room's history has loaded, not
        // just that the screen opened.
        d.until(a -> MessageScreens.row(a, R.id.activityMessageRoom_chatRecyclerView, last) != null, 10000);
    }

    /** Long-presses the bubble that shows {@code text} and picks menu entry {@code label}. */
    private void menu(String text, int label) {
        // The row itself may not take long clicks, so the first long-clickable view inside it gets
        // the press, which opens the message's menu dialog.
        longClickable(MessageScreens.row(d.current, R.id.activityMessageRoom_chatRecyclerView, text)).performLongClick();
        AppDriver.pump(300);
        // The entry is matched against the label's string, taken from the latest dialog.
        pick(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), d.current.getString(label));
    }

    /** Taps the entry of {@code items} that reads {@code text}. */
    private static void pick(ListView items, String text) {
        for (int i = 0; i < items.getCount(); i++) {
            // Compares each adapter item's toString with the text and clicks every entry that
            // equals it.
            if (text.equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(items.getChildAt(i), i, i);
            }
        }
        AppDriver.pump(300);
    }

    /** Waits until {@code screen} has closed back to {@code room} and hands its result to the room. */
    private void backTo(Activity room, int request, Activity screen) {
        d.until(a -> a == room, 5000);
        // Only after the room is current again does it get the screen's result code and intent
        // under the given request code.
        shadowOf(room).callOnActivityResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static View longClickable(View root) {
        // Depth-first search that checks a view before its children and returns null when none in
        // the tree takes long clicks.
        if (root.isLongClickable()) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = longClickable(((android.view.ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The toolbar's block/unblock entry, then OK; gives the entry's title. */
    private String blockEntry() {
        Menu menu = ((Toolbar) d.current.findViewById(R.id.activityMessageRoom_toolbar)).getMenu();
        // The title is read before the action because it depends on the block state; the second
        // call in the block test returns the unblock title.
        String title = menu.findItem(R.id.menu_block).getTitle().toString();
        menu.performIdentifierAction(R.id.menu_block, 0);
        AppDriver.pump(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return title;
    }

    @Test
    public void aBlockHoldsWhenTheRoomIsReopenedAndUnblockLiftsIt() {
        // A message from Amy to "100001" is what makes the conversation show on the message list.
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        openRoom("Hi from Amy");
        blockEntry();
        // Blocking closes the room; the wait also needs the server to list Amy as blocked by
        // "100001".
        d.until(a -> !(a instanceof ChatRoomActivity) && d.server.state().profiles().blockedBy("100001").contains(amy.no), 10000);

        enterRoom("Hi from Amy");
        View bar = d.current.findViewById(R.id.activityMessageRoom_bottomLayout);
        // The bottom bar is held from the reopened room and stays GONE while the block holds.
        d.until(a -> bar.getVisibility() == View.GONE, 10000);
        assertEquals(d.current.getString(R.string.ipartapp_string00002212), blockEntry());
        // Unblocking removes Amy from the block list and shows the bottom bar again.
        d.until(a -> !d.server.state().profiles().blockedBy("100001").contains(amy.no) && bar.getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void aBlankMessageIsNotSent() {
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        openRoom("Hi from Amy");

        ((TextView) d.current.findViewById(R.id.activityMessageRoom_bottomEditText)).setText("   ");
        d.click(R.id.activityMessageRoom_bottomSendTextView);
        d.follow(1000);

        assertEquals(d.current.getString(R.string.ipartapp_string00001962), ShadowToast.getTextOfLatestToast());
        assertEquals(1, d.server.state().chatMessages().size());
    }

    @Test
    public void retriesAFailedTextWithItsOwnText() {
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        openRoom("Hi from Amy");

        // The send endpoint answers with "s" 0, so the text fails and its bubble shows the retry
        // label.
        d.server.router().override("/api/apps/gt/msg/index.php", "{\"s\":0,\"sysDesc\":\"Busy\"}");
        ((TextView) d.current.findViewById(R.id.activityMessageRoom_bottomEditText)).setText("Are you there?");
        d.click(R.id.activityMessageRoom_bottomSendTextView);
        String retry = d.current.getString(R.string.ipartapp_string00003146);
        d.until(a -> MessageScreens.row(a, R.id.activityMessageRoom_chatRecyclerView, retry) != null, 10000);
        // Overrides are cleared before the retry, so the retry reaches the normal reply.
        d.server.router().clearOverrides();

        // Tapping the bubble's time view retries; the stored second message must carry the
        // original text.
        d.click(MessageScreens.row(d.current, R.id.activityMessageRoom_chatRecyclerView, retry).findViewById(R.id.adapterChatMsgItemView_timeTextView));
        d.until(a -> d.server.state().chatMessages().size() == 2, 10000);
        assertEquals("Are you there?", d.server.state().chatMessages().get(1).text);
    }

    @Test
    public void herMessageShowsWhileTheRoomStaysOpen() {
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        openRoom("Hi from Amy");

        d.server.state().addChatMessage(amy.no, "100001", "Still there?");
        // Thirty seconds pass on the scheduler with no user action, so the new message can reach
        // the open room only through the room's own fetching.
        AppDriver.pump(30000);
        d.until(a -> a instanceof ChatRoomActivity
                && MessageScreens.row(a, R.id.activityMessageRoom_chatRecyclerView, "Still there?") != null, 10000);
    }

    @Test
    public void anEmptyRoomWithoutHerDataOpensAndOpensHerAgain() {
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        MessageScreens.openMessageTab(d);
        d.until(a -> MessageScreens.row(a, R.id.fragmentMessageList_recyclerView, "Hi from Amy") != null, 10000);
        // From here the message endpoint returns an empty list, so the room opens with no
        // messages.
        d.server.router().override("/api/apps/gt/msg/index.php", "{\"s\":1,\"data\":[]}");
        d.click(MessageScreens.row(d.current, R.id.fragmentMessageList_recyclerView, "Hi from Amy"));
        Activity room = d.waitFor(ChatRoomActivity.class, 10000);
        d.until(a -> a.findViewById(R.id.iv_photo) != null, 10000);
        // A result with request code 65535 and a RESULT extra is handed to the room; the test
        // passes if the room handles it and runs on.
        shadowOf(room).callOnActivityResult(65535, Activity.RESULT_OK, new Intent().putExtra("RESULT", "{\"s\":1}"));
        d.follow(1000);
    }

    @Test
    public void aStickerGroupWithoutStickersStillShows() {
        // A sticker group with an empty icon and message must still give one cell in the group
        // list.
        d.server.router().override("/api/apps/gt/msg/stickerList.php", "{\"s\":1,\"data\":[{\"icon\":\"\",\"msg\":\"\",\"visible\":1}]}");
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        openRoom("Hi from Amy");
        d.click(R.id.activityMessageRoom_bottomStickerImageView);
        d.until(a -> ((RecyclerView) a.findViewById(R.id.activityMessageRoom_stickerGroupRecyclerView)).getChildCount() == 1, 10000);
    }

    @Test
    public void herNotificationForTheOpenRoomKeepsItsMessages() {
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        openRoom("Hi from Amy");
        ChatRoomActivity room = (ChatRoomActivity) d.current;
        // As Android hands the tapped notification (single top) to the room on top.
        room.onNewIntent(ChatRoomActivity.createIntent(room, amy.no, "Amy", ""));
        d.follow(1000);
        // The history shown before the new intent is still listed.
        assertTrue(MessageScreens.row(room, R.id.activityMessageRoom_chatRecyclerView, "Hi from Amy") != null);
    }

    @Test
    public void recallsMyMessageAndDeletesHersFromMyRoom() {
        Store.ChatMessage hers = d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        Store.ChatMessage mine = d.server.state().addChatMessage("100001", amy.no, "Oops");
        openRoom("Oops");

        menu("Oops", R.string.ipartapp_string00004441);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Recalling my message sets its stored type to 9 and its bubble leaves the room.
        d.until(a -> mine.type == 9 && MessageScreens.row(a, R.id.activityMessageRoom_chatRecyclerView, "Oops") == null, 10000);

        menu("Hi from Amy", R.string.ipartapp_string00003143);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting Amy's message marks it deleted for "100001" only; the next assert checks it
        // still stands for Amy.
        d.until(a -> hers.deletedFor.contains("100001")
                && MessageScreens.row(a, R.id.activityMessageRoom_chatRecyclerView, "Hi from Amy") == null, 10000);
        assertTrue(!hers.deletedFor.contains(amy.no));
    }

    @Test
    public void keepsHerTextAndPutsItInTheTextBox() {
        d.server.state().addChatMessage(amy.no, "100001", "See you at eight");
        openRoom("See you at eight");
        Activity room = d.current;

        menu("See you at eight", R.string.ipartapp_string00002232);
        // Keeping a message confirms with a toast.
        assertEquals(room.getString(R.string.ipartapp_string00002234), ShadowToast.getTextOfLatestToast());

        d.click(R.id.activityMessageRoom_bottomMoreImageView);
        d.click(R.id.activityMessageRoom_bottomKeepLayout);
        KeepActivity keep = d.waitFor(KeepActivity.class, 5000);
        // The kept list is the first child of KeepActivity's content view; picking the text and
        // handing the result back with request 1 fills the text box.
        pick((ListView) ((android.view.ViewGroup) keep.findViewById(android.R.id.content)).getChildAt(0), "See you at eight");
        backTo(room, 1, keep);
        assertEquals("See you at eight", ((TextView) room.findViewById(R.id.activityMessageRoom_bottomEditText)).getText().toString());
    }

    @Test
    public void sendsAStickerAndAPhoto() throws Exception {
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        openRoom("Hi from Amy");
        Activity room = d.current;

        d.click(R.id.activityMessageRoom_bottomStickerImageView);
        d.click(R.id.activityMessageRoom_stickerTabImageView);
        d.until(a -> ((RecyclerView) a.findViewById(R.id.activityMessageRoom_stickerRecyclerView)).getChildCount() > 0, 10000);
        // The first sticker is sent; the server stores it as type 6 with a path ending in
        // /stickers/1_1.png.
        d.click(((RecyclerView) room.findViewById(R.id.activityMessageRoom_stickerRecyclerView)).getChildAt(0));
        d.until(a -> d.server.state().chatMessages().size() == 2, 10000);
        Store.ChatMessage sticker = d.server.state().chatMessages().get(1);
        assertEquals(6, sticker.type);
        assertTrue(sticker.typePath.endsWith("/stickers/1_1.png"));

        // The gallery (outside the app) hands back a picture the member chose.
        File picture = new File(room.getCacheDir(), "beach.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        AppDriver.app().grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        d.click(R.id.activityMessageRoom_bottomMoreImageView);
        d.click(R.id.activityMessageRoom_bottomPhotoLayout);
        PickPhotoGalleryActivity picker = d.waitFor(PickPhotoGalleryActivity.class, 5000);
        // The picker gets the gallery's answer by hand; backTo then hands the picker's result to
        // the room with request 2, and the photo is stored as type 2 with an image URL.
        shadowOf(picker).callOnActivityResult(152, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        backTo(room, 2, picker);
        d.until(a -> d.server.state().chatMessages().size() == 3, 10000);
        Store.ChatMessage photo = d.server.state().chatMessages().get(2);
        assertEquals(2, photo.type);
        assertTrue(photo.typePath.startsWith("https://img.photos.example/"));
    }

    /** The legacy 1:1 chat's photo that the upload server refuses (an empty file): it leaves the list, and I am told. */
    @Test
    public void aLegacyPhotoThatFailsToUploadLeavesTheListWithANotice() throws Exception {
        MainActivity main = d.openFromPush(MainActivity.class, "");
        ArrayList<imObj_one> data = new ArrayList<>();
        // The controller gets no-op callbacks and a list it fills; the test watches that list
        // directly.
        IMOne_controller im = new IMOne_controller(new imOne_interface() {
            public void sendSuccess() {}
            public void loadingFinish() {}
            public void loadingNxtUri(int count) {}
        }, main, amy.no, data);
        File empty = new File(main.getCacheDir(), "empty.jpg");
        assertTrue(empty.createNewFile());
        // An empty file is sent; when the upload fails, its entry leaves the list and the failure
        // toast shows.
        im.sendPhotoMessage(empty.getPath());
        d.until(a -> data.isEmpty(), 10000);
        assertEquals(main.getString(R.string.ipartapp_string00001139), ShadowToast.getTextOfLatestToast());
    }
}
