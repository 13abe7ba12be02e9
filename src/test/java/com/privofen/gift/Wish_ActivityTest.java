/*
 * Both tests share pickRoseBouquet. It opens Wish_Activity from an empty push and waits for the
 * two categories. It then clicks the first category, chooses the first product in the dialog that
 * follows, and checks the name the screen shows. The tests then differ only in the thought typed
 * before send, and both check the server's stored wish for the demo member.
 */
package com.privofen.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Making a wish. Nothing in the running program opens the wish screen (only the legacy main screen's wish list
 * did), so the server names it in a push of type OPENCLASS (NotificationActionHandler). The wishable gifts come from
 * the stand-in; a chosen gift with a thought is stored as the member's wish, and a wish without a thought is not
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
public class Wish_ActivityTest {

    private final AppDriver d = new AppDriver();

    /** Opens the wish screen and picks the first gift of the first category. */
    private Wish_Activity pickRoseBouquet() throws Exception {
        Wish_Activity wish = d.openFromPush(Wish_Activity.class, "");
        ViewGroup categories = wish.findViewById(R.id.giftbuylist);
        d.until(a -> categories.getChildCount() == 2, 10000);
        d.click(categories.getChildAt(0));
        AlertDialog products = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(products).clickOnItem(0);
        // AppDriver.pump(100) gives the choice's queued work time to run before gname is read.
        AppDriver.pump(100);
        assertEquals("Rose bouquet", ((TextView) wish.findViewById(R.id.gname)).getText().toString());
        return wish;
    }

    @Test
    public void aChosenGiftWithAThoughtIsStoredAsTheWish() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        Wish_Activity wish = pickRoseBouquet();
        ((EditText) wish.findViewById(R.id.edt_msg)).setText("For my birthday");
        d.click(R.id.btn_send);
        // Success shows a toast and closes the screen; the stored wish keeps gift id 101 and the
        // thought exactly as typed.
        d.until(a -> "ipartapp_string00001266".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(wish.isFinishing());
        Map<String, String> stored = d.server.state().purchases().wish(me);
        assertEquals("101", stored.get("gift"));
        assertEquals("For my birthday", stored.get("thought"));
    }

    @Test
    public void aWishWithoutAThoughtIsNotSent() throws Exception {
        Wish_Activity wish = pickRoseBouquet();
        ((EditText) wish.findViewById(R.id.edt_msg)).setText("   ");
        d.click(R.id.btn_send);
        // The toast is checked straight after the click, without polling, so the refusal is
        // immediate; afterwards the server holds no wish for the member.
        assertEquals("ipartapp_string00000500", ShadowToast.getTextOfLatestToast());
        assertNull(d.server.state().purchases().wish(d.server.state().memberByEmail("demo@mail.example").no));
    }
}
