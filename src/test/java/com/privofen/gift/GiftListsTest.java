/*
 * Each test reaches the gift lists through openGiftLists, which keeps the opened MainActivity in
 * main and waits for MyGift_V3 in its frag_display container. From then on, shown, list and row
 * always read whatever fragment fills that container, so they follow the user from one list to the
 * next. Gifts and wishes are written into the server state first; results are read back as list
 * rows found by their text, or as server records. Screens started over main are closed by the
 * test, which hands their result to main and then sets d.current back to main.
 */
package com.privofen.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privofen.android.AppDriver;
import com.privofen.android.MainActivity;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/**
 * The received and sent gift lists and the wish list: screens of the legacy main screen (MainActivity), which
 * nothing in the running program starts, so it is opened as the program opens any screen the server names (a push
 * of type OPENCLASS). Nothing on that screen opens the first gift list either (its drawer and tabs have no gift
 * row; only the gift lists' own menu bars call MyGiftListClick, SendGiftListClick and Gift_WishList), so the test
 * calls MyGiftListClick as that missing row would; from there the user goes the lists' own way (their menu bar).
 */
@RunWith(RobolectricTestRunner.class)
public class GiftListsTest {

    private final AppDriver d = new AppDriver();
    private final Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
    private final Store.Member demo = d.server.state().memberByEmail("demo@mail.example");
    /**
     * Set by openGiftLists; shown and list read through it, so they fail until that has run.
     */
    private MainActivity main;

    private void openGiftLists() throws Exception {
        main = d.openFromPush(MainActivity.class, "");
        main.MyGiftListClick();
        // MyGiftListClick changes the fragment after the call returns, so the first list is polled
        // for.
        d.until(a -> shown() instanceof MyGift_V3, 5000);
    }

    /** The screen over the main screen's tab. */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frag_display);
    }

    private ListView list() {
        return shown().getView().findViewById(R.id.listView);
    }

    /** The position of the list's row that shows {@code text}, or -1. */
    private int row(String text) {
        ListView list = list();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter and flattened by viewTree, and the text is
            // searched for with quotes around it; a null adapter, as before loading, yields -1.
            if (AppDriver.viewTree(list.getAdapter().getView(i, null, list)).contains("\"" + text + "\"")) return i;
        }
        return -1;
    }

    @Test
    public void receivedGiftsAreListedAndOpenedThenTheSentOnes() throws Exception {
        // Both sends must return 1. Gift 2 reaches demo and is listed as Bear among the received
        // gifts, while gift 1 goes the other way and appears as Rose only among the sent ones.
        assertEquals(1, d.server.state().purchases().sendBoxGift(amy, demo, "2"));
        assertEquals(1, d.server.state().purchases().sendBoxGift(demo, amy, "1"));
        openGiftLists();
        d.until(a -> row("Bear") >= 0, 10000);
        assertTrue(row("Amy, 30") >= 0);
        assertEquals(-1, row("Rose"));
        // The new gift is announced; opening it marks it opened.
        GiftDialog news = d.waitFor(GiftDialog.class, 5000);
        d.click(R.id.btn_ok);
        // The dialog's intent and result code are handed to main, and only after that is the
        // gift's opened field on the server polled.
        shadowOf(main).receiveResult(news.getIntent(), shadowOf(news).getResultCode(), null);
        d.current = main;
        d.until(a -> "1".equals(d.server.state().purchases().boxSent().get(0).get("opened")), 5000);
        // A gift's own page.
        tapInRow("Bear", R.id.rl2);
        GiftOne_V3 bear = d.waitFor(GiftOne_V3.class, 5000);
        d.until(a -> "Bear".equals(((TextView) bear.findViewById(R.id.itemname)).getText().toString()), 10000);
        // The test closes the gift page itself, and follow lets main settle before the menu bar is
        // clicked.
        bear.finish();
        d.follow(500);

        // div_menu2 of the current fragment switches to the sent list; the wait requires both the
        // new fragment type and the loaded row.
        d.click(shown().getView().findViewById(R.id.div_menu2));
        d.until(a -> shown() instanceof SendGift_V3 && row("Rose") >= 0, 10000);
        assertTrue(row("Amy, 30") >= 0);
        assertEquals(-1, row("Bear"));
    }

    /** Amy's wish, listed on the man's wish list (the gift lists' menu bar, third entry). */
    private String openAmysWish() throws Exception {
        // makeWish returns the stored wish, and its id is later looked up among demo's dropped
        // wishes.
        String wish = d.server.state().purchases().makeWish(amy.no, "101", "Rose bouquet", "For my birthday").get("id");
        openGiftLists();
        // div_menu3 is the third menu entry, which shows WishList_Boy unless demo's gender is
        // changed to F first.
        d.click(shown().getView().findViewById(R.id.div_menu3));
        d.until(a -> shown() instanceof WishList_Boy && row("For my birthday") >= 0, 10000);
        return wish;
    }

    /** Taps a button of the row that shows {@code text}. */
    private void tapInRow(String text, int buttonId) {
        ListView list = list();
        // row(text) must find the row first, because -1 would break getView; callers tap only rows
        // they have already waited for.
        d.click(list.getAdapter().getView(row(text), null, list).findViewById(buttonId));
    }

    @Test
    public void aMembersWishIsListedAndRemovingItTakesItOffTheList() throws Exception {
        String wish = openAmysWish();
        assertTrue(row("Rose bouquet") >= 0);

        tapInRow("For my birthday", R.id.btn_delete);
        // Deleting asks for confirmation, and btn_yes of the latest dialog gives it.
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        d.until(a -> d.server.state().purchases().droppedWishes(demo.no).contains(wish), 5000);
        assertEquals(-1, row("For my birthday"));
        // Opened again, the list no longer holds it.
        d.click(shown().getView().findViewById(R.id.div_menu1));
        d.until(a -> shown() instanceof MyGift_V3, 5000);
        d.click(shown().getView().findViewById(R.id.div_menu3));
        // Switching to the first list and back reloads the wish list; nodata showing means it came
        // back empty.
        d.until(a -> shown() instanceof WishList_Boy && shown().getView().findViewById(R.id.nodata).isShown(), 10000);
        assertEquals(-1, row("For my birthday"));
    }

    /** Sending a wisher her wish: her name is opened with points, then her row's send button opens the gift box. */
    @Test
    public void aWisherIsOpenedWithPointsThenTheGiftBoxOpensForHer() throws Exception {
        openAmysWish();
        // Before anything is paid, the wisher's row does not show her name label.
        assertEquals(-1, row("Amy, 30"));
        tapInRow("For my birthday", R.id.btn_send);
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        d.until(a -> row("Amy, 30") >= 0, 10000);
        // Against the starting balance that a 10-point gift brings down to 90 in the gift box
        // test, 70 left means opening her name cost 30.
        assertEquals(70, d.server.state().purchases().points(demo.no));

        // With her name open, the same send button no longer asks to pay but opens GiftBox, with
        // her member number as uno.
        tapInRow("For my birthday", R.id.btn_send);
        GiftBox box = d.waitFor(GiftBox.class, 5000);
        assertEquals(amy.no, box.getIntent().getStringExtra("uno"));
    }

    @Test
    public void withTooFewPointsTheWishersNameStaysClosedAndBuyingIsOffered() throws Exception {
        // With only 5 points, opening her name is refused: a dialog offers buying, the balance
        // stays 5 and her name label never appears.
        d.server.state().purchases().setPoints(demo.no, 5);
        openAmysWish();
        tapInRow("For my birthday", R.id.btn_send);
        d.until(a -> ShadowDialog.getLatestDialog() != null && "ipartapp_string00001822".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text)).getText().toString()), 10000);
        assertEquals(5, d.server.state().purchases().points(demo.no));
        assertEquals(-1, row("Amy, 30"));
    }

    /** A woman's wish list is her own wish: she makes one from it and then sees it running. */
    @Test
    public void aWomanMakesHerWishFromHerWishListThenSeesItRunning() throws Exception {
        // Changing the gender before opening makes the third menu entry show WishList_Girl.
        demo.gender = "F";
        openGiftLists();
        d.click(shown().getView().findViewById(R.id.div_menu3));
        // The state text is compared with resource names as displayed: ipartapp_string00000025
        // before a wish, ipartapp_string00000026 once one is running.
        d.until(a -> shown() instanceof WishList_Girl && "ipartapp_string00000025".equals(state()), 10000);
        d.click(shown().getView().findViewById(R.id.btn_ok));
        Wish_Activity wish = d.waitFor(Wish_Activity.class, 5000);
        ViewGroup categories = wish.findViewById(R.id.giftbuylist);
        d.until(a -> categories.getChildCount() == 2, 10000);
        d.click(categories.getChildAt(0));
        // Item 0 of the product dialog is the gift chosen for the wish.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        ((EditText) wish.findViewById(R.id.edt_msg)).setText("For my birthday");
        d.click(R.id.btn_send);
        d.until(a -> wish.isFinishing(), 10000);
        // Wish_Activity finishes on success; its result is handed to main by hand, and only then
        // does the list's text change.
        shadowOf(main).receiveResult(wish.getIntent(), shadowOf(wish).getResultCode(), null);
        d.current = main;
        d.until(a -> "ipartapp_string00000026".equals(state()), 10000);
        assertEquals("For my birthday", d.server.state().purchases().wish(demo.no).get("thought"));
    }

    /** What the woman's wish list says. */
    private String state() {
        // Reads textView2 of the current fragment; the value has a meaning only while
        // WishList_Girl is shown.
        return ((TextView) shown().getView().findViewById(R.id.textView2)).getText().toString();
    }
}
