/*
 * Drives the forum screens inside MainActivity under Robolectric through an AppDriver. Each test
 * first writes boards, topics, replies and members straight into the server state, then acts on
 * the screens, then reads that state back. Each test opens MainActivity from a push with empty
 * data and reaches its lists through helpers. row looks at a ListView's visible rows and scrolls
 * one step per call, so it is always polled through d.until, and tapRow builds on it to click an
 * item. JUnit builds a new instance per test, so every test starts with Amy added, the demo
 * member's number in me, and board "1" in talk.
 */
package com.privofen.Discussion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.privofen.android.AppDriver;
import com.privofen.android.MainActivity;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.ForumRoutes;
import standin.Store;
import v4.main.Photo.PickPhotoGalleryActivity;
import v4.main.Profile.Other.ProfileOtherActivity;

/**
 * The forum. Nothing in the running program starts the legacy main screen that holds it (MainActivity, whose drawer
 * row rl_discuss opens the forum), so it is opened as the program opens any screen the server names: a push of type
 * OPENCLASS (NotificationActionHandler); from there the user goes the forum's own way (drawer row, all boards, a board).
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    private final AppDriver d = new AppDriver();
    /**
     * Amy is added again for each test, because the fields are set up per test instance.
     */
    private final Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
    /**
     * me is the member the app posts as; postsATopicWithAPhoto and the reply tests check that new
     * topics and replies carry this number.
     */
    private final String me = d.server.state().memberByEmail("demo@mail.example").no;
    /**
     * Tests change board "1" before a screen opens and read its topics, replies and members
     * afterwards to see what the server stored.
     */
    private final ForumRoutes.Data.Board talk = d.server.state().forum().board("1");
    /**
     * Set by openBoardList or by a test; list, tab and row dereference it, so it must be set
     * before any of them runs.
     */
    private MainActivity main;

    /** Taps a view as a user can: shown, with a size on the screen. */
    private void tapShown(View view) {
        // Failing here means the view is hidden or not laid out yet, so a test never clicks
        // something a user could not tap.
        assertTrue(view.isShown() && view.getHeight() > 0);
        d.click(view);
    }

    /** The drawer's forum row, then "all boards" on the forum's tab. */
    private void openBoardList() throws Exception {
        // The push carries empty data, which only names the screen to open.
        main = d.openFromPush(MainActivity.class, "");
        d.click(R.id.rl_discuss);
        // The tab is the board picker (Discuss) until the member has boards, then their boards (DiscussFav).
        d.until(a -> tab() instanceof DiscussFav || tab() instanceof Discuss && main.findViewById(R.id.btn_enter).isShown(), 10000);
        // div_menu2 is looked up inside the tab's own view, so a view with the same id in another
        // fragment is not clicked.
        d.click(tab().getView().findViewById(R.id.div_menu2));
        // The "Photos" board is a board the member has not joined
        // (picksBoardsThenBrowsesAllBoardsAndABoardsTopics checks it is absent from the member's
        // own boards), so seeing it means the all-boards list has loaded.
        d.until(a -> row(R.id.boardlist, "Photos") != null, 10000);
    }

    private Fragment tab() {
        // Returns the first Discuss or DiscussFav among attached fragments, or null before the
        // drawer row opens the forum; callers use it inside instanceof checks, which are false on
        // null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Discuss || f instanceof DiscussFav) return f;
        }
        return null;
    }

    private void openBoard(String name) throws Exception {
        openBoardList();
        tapRow(R.id.boardlist, name);
        // The board's topic list being both present and shown marks that the board has opened; the
        // follow afterwards lets its first load settle.
        d.until(a -> main.findViewById(R.id.archivelist) != null && main.findViewById(R.id.archivelist).isShown(), 10000);
        d.follow(1000);
    }

    /** The list on the screens over the tab, else on the tab. */
    private ListView list(int listId) {
        // Lookup order is frag_display, then frag_alldisplay, then the whole screen, so a list on
        // an overlaid screen wins over one with the same id underneath.
        ListView list = main.findViewById(R.id.frag_display).findViewById(listId);
        list = list != null ? list : main.findViewById(R.id.frag_alldisplay).findViewById(listId);
        return list != null ? list : main.findViewById(listId);
    }

    /**
     * The row on screen of that list that shows {@code text}, or null. Rows below the screen are reached as the user
     * reaches them, scrolling down; at the end of the list it goes back to the top, for the next look.
     */
    private View row(int listId, String text) {
        ListView list = list(listId);
        // A missing or hidden list returns null, so the caller's wait keeps polling until the
        // screen appears.
        if (list == null || !list.isShown()) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is matched through its AppDriver.viewTree dump, searching for the text
            // wrapped in double quotes.
            if (AppDriver.viewTree(list.getChildAt(i)).contains("\"" + text + "\"")) return list.getChildAt(i);
        }
        // Not found on screen, so scroll one step for the next poll.
        int last = list.getLastVisiblePosition();
        // Scrolls so that the last visible row becomes the first; for example, with 20 rows, first
        // 5 and last 5 (one tall row), max(5, 6) selects 6 so it still moves on, and once the last
        // row is visible (last == 19) it jumps back to 0.
        list.setSelection(last < list.getCount() - 1 ? Math.max(last, list.getFirstVisiblePosition() + 1) : 0);
        // Even after scrolling it returns null; the pump lets the list lay out its new rows before
        // the next poll looks at them.
        AppDriver.pump(100);
        return null;
    }

    private void tapRow(int listId, String text) {
        // The wait's own result is not kept, so the row is fetched again below; the successful
        // poll returned before scrolling, so the same row is still on screen.
        d.until(a -> row(listId, text) != null, 10000);
        ListView list = list(listId);
        View row = row(listId, text);
        // performItemClick needs the adapter position and id, as a real tap would pass them to the
        // list's item listener.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        d.follow(500);
    }

    private ForumRoutes.Data.Board join(ForumRoutes.Data.Board b, String memberNo) {
        // put replaces any earlier membership of that member with a fresh default, and returning
        // the board lets joins nest as join(join(talk, amy.no), me).
        b.members.put(memberNo, new ForumRoutes.Data.Membership());
        return b;
    }

    private ForumRoutes.Data.Topic topic(ForumRoutes.Data.Board b, String memberNo, String id, String title) {
        ForumRoutes.Data.Topic t = new ForumRoutes.Data.Topic();
        t.id = id;
        t.boardId = b.id;
        t.memberNo = memberNo;
        t.title = title;
        t.content = title + "!";
        // Timestamps are in seconds; subtracting 60 makes the topic one minute old.
        t.ts = System.currentTimeMillis() / 1000 - 60;
        // Topics are added before any screen opens, so the board's first load already lists them.
        b.topics.add(t);
        return t;
    }

    /** The board search closed before its empty reply arrives: the reply finds the search gone, and the forum runs on. */
    @Test
    public void closesTheBoardSearchBeforeAnEmptyReply() throws Exception {
        openBoardList();
        d.click(main.findViewById(R.id.iv_all_board_search));
        ViewGroup search = main.findViewById(R.id.frag_display);
        ((EditText) search.findViewById(R.id.ed_board_search)).setText("zzz");
        // Search is sent, then the search screen is left at once with btn_home, so the reply for
        // "zzz" arrives only after the search is gone.
        search.findViewById(R.id.btn_search).performClick();
        search.findViewById(R.id.btn_home).performClick();
        d.follow(2000);
        // The search field is gone and the test reached this line without a crash.
        assertNull(main.findViewById(R.id.ed_board_search));
    }

    /** The same main screen's drawer row of friends: a friend's row opens her profile, not mine. */
    @Test
    public void aFriendsRowOpensTheFriendsProfile() throws Exception {
        // Likes in both directions make Amy a friend of the demo member, so she is listed under
        // the drawer's friends row.
        d.server.state().cards().like(me, amy.no, true);
        d.server.state().cards().like(amy.no, me, true);
        main = d.openFromPush(MainActivity.class, "");
        d.click(R.id.rl_friend);
        tapRow(R.id.listView, "Amy, 30");
        // The opened profile's userId extra must be Amy's number, not me.
        assertEquals(amy.no, d.waitFor(ProfileOtherActivity.class, 5000).getIntent().getStringExtra("userId"));
    }

    @Test
    public void picksBoardsThenBrowsesAllBoardsAndABoardsTopics() throws Exception {
        // Amy is already a member and has one topic, so after the demo member picks Talk the board
        // counts 2 members and 1 topic.
        join(talk, amy.no);
        topic(talk, amy.no, "1700000100", "Best hiking trails");
        main = d.openFromPush(MainActivity.class, "");
        d.click(R.id.rl_discuss);
        // Without boards of their own the member first picks some.
        d.until(a -> tab() instanceof Discuss && row(R.id.faclist, "Talk") != null, 10000);
        // Tapping the row's rl view selects the board; btn_enter then confirms the picks and
        // switches the tab to DiscussFav.
        d.click(row(R.id.faclist, "Talk").findViewById(R.id.rl));
        d.click(R.id.btn_enter);
        d.until(a -> tab() instanceof DiscussFav && row(R.id.boardlist, "Talk") != null, 10000);
        assertNull(row(R.id.boardlist, "Photos"));

        d.click(tab().getView().findViewById(R.id.div_menu2));
        d.until(a -> row(R.id.boardlist, "Photos") != null, 10000);
        View row = row(R.id.boardlist, "Talk");
        // Row figures read from the all-boards list: member count, then topic count on the next
        // line.
        assertEquals("2", ((android.widget.TextView) row.findViewById(R.id.tv_all_board_member)).getText().toString());
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.tv_all_board_archive)).getText().toString());
        tapRow(R.id.boardlist, "Talk");
        d.until(a -> row(R.id.archivelist, "Best hiking trails") != null, 10000);
    }

    @Test
    public void postsATopicWithAPhoto() throws Exception {
        join(talk, me);
        openBoard("Talk");
        // The post button is on the board screen that d.current points at.
        tapShown(d.current.findViewById(R.id.rl_submit_archive));
        DiscussBoardPostArchive editor = d.waitFor(DiscussBoardPostArchive.class, 5000);
        ((EditText) editor.findViewById(R.id.ed_archive_name)).setText("Sunset");
        ((EditText) editor.findViewById(R.id.ed_archive)).setText("Seen from the pier");
        // The gallery (outside the app) hands back the picture chosen.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        File picture = new File(editor.getCacheDir(), "sunset.jpg");
        Files.write(picture.toPath(), jpeg);
        // The image permission is granted before tapping add image, so the picker opens without
        // asking.
        AppDriver.app().grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        d.click(R.id.ibtn_addimg);
        PickPhotoGalleryActivity picker = d.waitFor(PickPhotoGalleryActivity.class, 5000);
        // The picker's result from the gallery is fed by hand with request code 152 and the file's
        // Uri.
        shadowOf(picker).callOnActivityResult(152, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        d.until(a -> a == editor, 5000);
        // After the picker closes, its result code and intent are handed to the editor with
        // request code 100.
        shadowOf(editor).callOnActivityResult(100, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked photo's thumbnail is added to the editor.
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.ll)).getChildCount());
        d.click(R.id.btn_submit);
        d.until(a -> a == main, 5000);
        // When the editor closes, its result is handed to main as the answer to the
        // DiscussBoardPostArchive request.
        shadowOf(main).receiveResult(new Intent(main, DiscussBoardPostArchive.class), shadowOf(editor).getResultCode(), null);

        d.until(a -> talk.topics.size() == 1, 10000);
        ForumRoutes.Data.Topic t = talk.topics.get(0);
        assertEquals("Sunset", t.title);
        assertEquals("Seen from the pier", t.content);
        assertEquals(me, t.memberNo);
        assertEquals(1, t.pics.size());
        // The server keeps the uploaded picture under the topic's first pic id, and its bytes must
        // equal the written file.
        assertArrayEquals(jpeg, d.server.state().chatFile(t.pics.get(0)));
        d.until(a -> row(R.id.archivelist, "Sunset") != null, 10000);
    }

    @Test
    public void aTopicWithoutATitleIsNotSent() throws Exception {
        join(talk, me);
        openBoard("Talk");
        tapShown(d.current.findViewById(R.id.rl_submit_archive));
        DiscussBoardPostArchive editor = d.waitFor(DiscussBoardPostArchive.class, 5000);
        ((EditText) editor.findViewById(R.id.ed_archive_name)).setText("S");
        ((EditText) editor.findViewById(R.id.ed_archive)).setText("Seen from the pier");
        // The title is a single letter "S"; the send is refused with a toast, the editor stays
        // open and nothing is stored.
        d.click(R.id.btn_submit);
        d.follow(2000);
        assertEquals("ipartapp_string00002068", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(0, talk.topics.size());
    }

    @Test
    public void repliesToATopic() throws Exception {
        join(join(talk, amy.no), me);
        ForumRoutes.Data.Topic t = topic(talk, amy.no, "1700000100", "Best hiking trails");
        openBoard("Talk");
        tapRow(R.id.archivelist, "Best hiking trails");
        // The topic page is open once frag_alldisplay holds its listview.
        d.until(a -> main.findViewById(R.id.frag_alldisplay).findViewById(R.id.listview) != null, 10000);
        d.follow(1000);
        tapShown(main.findViewById(R.id.frag_alldisplay).findViewById(R.id.iv_msg));
        DiscussBoardReplyTopic reply = d.waitFor(DiscussBoardReplyTopic.class, 5000);
        ((EditText) reply.findViewById(R.id.ed_archive)).setText("The ridge walk");
        d.click(R.id.btn_submit);
        d.until(a -> a == main, 10000);
        // The reply editor's result is handed to main as for a post; the reply was stored before
        // main became current again.
        shadowOf(main).receiveResult(new Intent(main, DiscussBoardReplyTopic.class), shadowOf(reply).getResultCode(), null);

        assertEquals(1, t.replies.size());
        assertEquals("The ridge walk", t.replies.get(0).msg);
        assertEquals(me, t.replies.get(0).memberNo);
        d.until(a -> row(R.id.listview, "The ridge walk") != null, 10000);
    }

    /** A reply's full answer list: I take my answer back there, then write another, which is stored. */
    @Test
    public void answersAgainAfterTakingAnAnswerBack() throws Exception {
        join(join(talk, amy.no), me);
        ForumRoutes.Data.Topic t = topic(talk, amy.no, "1700000100", "Best hiking trails");
        ForumRoutes.Data.Reply r = new ForumRoutes.Data.Reply();
        // Reply ids and timestamps are set by hand, and the four answers below get timestamps r.ts
        // + 1 to r.ts + 4 after the reply itself.
        r.id = "1700000200";
        r.memberNo = amy.no;
        r.msg = "The ridge walk";
        r.ts = t.ts + 10;
        t.replies.add(r);
        for (int i = 1; i <= 4; i++) {
            ForumRoutes.Data.Reply e = new ForumRoutes.Data.Reply();
            e.id = "170000030" + i;
            // Answers 1 to 3 are Amy's; the fourth, "Me too", is mine, so only it offers taking it
            // back.
            e.memberNo = i < 4 ? amy.no : me;
            e.msg = i < 4 ? "Answer " + i : "Me too";
            e.ts = r.ts + i;
            r.replyList.add(e);
        }
        openBoard("Talk");
        tapRow(R.id.archivelist, "Best hiking trails");
        d.until(a -> row(R.id.listview, "The ridge walk") != null, 10000);
        // tv_seeall on the reply's row opens that reply's full answer list.
        tapShown(row(R.id.listview, "The ridge walk").findViewById(R.id.tv_seeall));
        d.until(a -> row(R.id.replylist, "Me too") != null, 10000);
        // On my own answer the reply action takes it back.
        tapShown(row(R.id.replylist, "Me too").findViewById(R.id.tv_reply));
        // Taking the answer back removes it on the server, so the list goes from 4 answers to 3.
        d.until(a -> r.replyList.size() == 3, 10000);
        d.follow(1000);

        ViewGroup screen = main.findViewById(R.id.frag_alldisplay);
        ((EditText) screen.findViewById(R.id.ed_reply)).setText("See you there");
        tapShown(screen.findViewById(R.id.btn_reply_send));
        // The new answer is appended at index 3, with my member number.
        d.until(a -> r.replyList.size() == 4, 10000);
        assertEquals("See you there", r.replyList.get(3).msg);
        assertEquals(me, r.replyList.get(3).memberNo);
    }

    @Test
    public void seesABoardsMembers() throws Exception {
        join(join(talk, amy.no), me);
        // Amy is made a manager; the member grid then shows two cells, Amy and me.
        talk.managers.add(amy.no);
        openBoard("Talk");
        // Tapping the board picture on top of the topic list opens the board's page; it has loaded
        // when rl_member exists and rl_loading is hidden.
        d.click(main.findViewById(R.id.archivelist).findViewById(R.id.iv_board_top_boardpic));
        d.until(a -> main.findViewById(R.id.rl_member) != null && !main.findViewById(R.id.rl_loading).isShown(), 10000);
        tapShown(d.current.findViewById(R.id.rl_member));
        d.until(a -> main.findViewById(R.id.gridView) != null && ((GridView) main.findViewById(R.id.gridView)).getChildCount() == 2, 10000);
        GridView grid = main.findViewById(R.id.gridView);
        // The manager comes first, marked as such.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.tv_ismanager).getVisibility());
        assertNotEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.tv_ismanager).getVisibility());
    }

    /** A board run by four managers: its page shows the first three of them and its members. */
    @Test
    public void seesTheIntroOfABoardWithFourManagers() throws Exception {
        join(join(talk, amy.no), me);
        talk.managers.add(amy.no);
        // Three more members join and become managers, giving four managers (Amy, Bea, Cleo, Dora)
        // and five members with me.
        for (String name : new String[]{"Bea", "Cleo", "Dora"}) {
            Store.Member m = d.server.state().addMember(name.toLowerCase() + "@mail.example", "pass12345", name, "F");
            join(talk, m.no);
            talk.managers.add(m.no);
        }
        openBoard("Talk");
        d.click(main.findViewById(R.id.archivelist).findViewById(R.id.iv_board_top_boardpic));
        d.until(a -> main.findViewById(R.id.rl_member) != null && !main.findViewById(R.id.rl_loading).isShown(), 10000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_board_intro_manager2).getVisibility());
        tapShown(d.current.findViewById(R.id.rl_member));
        // The member grid shows all five members.
        d.until(a -> main.findViewById(R.id.gridView) != null && ((GridView) main.findViewById(R.id.gridView)).getChildCount() == 5, 10000);
    }
}
