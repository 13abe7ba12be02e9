package com.privofen.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.privofen.android.AppDriver;
import com.privofen.android.MainActivity;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
    private MainActivity main;

    private void openGiftLists() throws Exception {
        main = d.openFromPush(MainActivity.class, "");
        main.MyGiftListClick();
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
            if (AppDriver.viewTree(list.getAdapter().getView(i, null, list)).contains("\"" + text + "\"")) return i;
        }
        return -1;
    }

    @Test
    public void receivedAndSentGiftsAreListed() throws Exception {
        assertEquals(1, d.server.state().purchases().sendBoxGift(amy, demo, "2"));
        assertEquals(1, d.server.state().purchases().sendBoxGift(demo, amy, "1"));
        openGiftLists();
        d.until(a -> row("Bear") >= 0, 10000);
        assertTrue(row("Amy, 30") >= 0);
        assertEquals(-1, row("Rose"));
        // The new gift is announced; opening it marks it opened.
        GiftDialog news = d.waitFor(GiftDialog.class, 5000);
        d.click(R.id.btn_ok);
        org.robolectric.Shadows.shadowOf(main).receiveResult(news.getIntent(), org.robolectric.Shadows.shadowOf(news).getResultCode(), null);
        d.current = main;
        d.until(a -> "1".equals(d.server.state().purchases().boxSent().get(0).get("opened")), 5000);

        d.click(shown().getView().findViewById(R.id.div_menu2));
        d.until(a -> shown() instanceof SendGift_V3 && row("Rose") >= 0, 10000);
        assertTrue(row("Amy, 30") >= 0);
        assertEquals(-1, row("Bear"));
    }

    @Test
    public void aMembersWishIsListedAndRemovingItTakesItOffTheList() throws Exception {
        String wish = d.server.state().purchases().makeWish(amy.no, "101", "Rose bouquet", "For my birthday").get("id");
        openGiftLists();
        d.click(shown().getView().findViewById(R.id.div_menu3));
        d.until(a -> shown() instanceof WishList_Boy && row("For my birthday") >= 0, 10000);
        assertTrue(row("Rose bouquet") >= 0);

        ListView list = list();
        d.click(list.getAdapter().getView(row("For my birthday"), null, list).findViewById(R.id.btn_delete));
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        d.until(a -> d.server.state().purchases().droppedWishes(demo.no).contains(wish), 5000);
        assertEquals(-1, row("For my birthday"));
        // Opened again, the list no longer holds it.
        d.click(shown().getView().findViewById(R.id.div_menu1));
        d.until(a -> shown() instanceof MyGift_V3, 5000);
        d.click(shown().getView().findViewById(R.id.div_menu3));
        d.until(a -> shown() instanceof WishList_Boy && shown().getView().findViewById(R.id.nodata).isShown(), 10000);
        assertEquals(-1, row("For my birthday"));
    }
}
