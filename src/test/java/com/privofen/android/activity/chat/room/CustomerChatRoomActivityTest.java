/*
 * Opens the customer-service room from the home drawer's contact row, which the tests make visible
 * by setting the member's rich level to 10. The first test sends a padded message and checks what
 * the server stored, that the input was cleared, and that the 3-second reload leaves one copy of
 * each row. The second seeds 400 older messages and checks that a newer reply still appears.
 * rows() counts matching rows on screen, so checks for exactly one also catch duplicates.
 */
package com.privofen.android.activity.chat.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.util.DeviceInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.message.MessageScreens;
import standin.Store;

/** The customer-service chat from the drawer's contact row (rich level 10 and up): what I write is stored by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerChatRoomActivityTest {

    /**
     * Only rows laid out in the RecyclerView right now are counted, so a row that is scrolled off
     * screen counts as zero.
     */
    private static int rows(Activity a, String text) {
        RecyclerView list = a.findViewById(R.id.activityCustomerChatRoom_recyclerView);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (MessageScreens.shows(list.getChildAt(i), text)) n++;
        }
        return n;
    }

    @Test
    public void writesToCustomerService() {
        AppDriver d = new AppDriver();
        // Rich level 10 is set before login so that the drawer's contact row is already visible
        // once the app reads the member.
        d.server.state().main().setRichLevel(d.server.state().memberByEmail("demo@mail.example").no, 10);
        d.loginDemo();
        d.until(a -> a.findViewById(R.id.viewHomeDrawer_vipContactUsTextView).getVisibility() == View.VISIBLE, 10000);
        d.click(R.id.viewHomeDrawer_vipContactUsTextView);
        d.waitFor(CustomerChatRoomActivity.class, 10000);
        String welcome = d.current.getString(R.string.ipartapp_string00004370);
        d.until(a -> rows(a, welcome) == 1, 10000);

        ((TextView) d.current.findViewById(R.id.activityCustomerChatRoom_msgEditText)).setText("  My coins are missing ");
        d.click(R.id.activityCustomerChatRoom_sendTextView);
        d.until(a -> d.server.state().customerMessages().size() == 1, 10000);
        Store.CustomerMessage sent = d.server.state().customerMessages().get(0);
        assertEquals("My coins are missing", sent.msg);
        assertTrue(sent.bySelf);
        // After sending, the input box must be empty.
        assertEquals("", ((TextView) d.current.findViewById(R.id.activityCustomerChatRoom_msgEditText)).getText().toString());

        // The room reloads every 3 s: the stand-in's copy takes the place of the one shown while sending.
        d.until(a -> rows(a, "My coins are missing") == 1 && rows(a, welcome) == 1, 15000);
    }

    @Test
    public void showsNewReplyWhileOlderPagesRemain() {
        AppDriver d = new AppDriver();
        d.server.state().main().setRichLevel(d.server.state().memberByEmail("demo@mail.example").no, 10);
        d.loginDemo();
        String guest = DeviceInfo2.getDeviceId();
        long now = System.currentTimeMillis();
        // 20 pages of history: the poll every 3 s asks for the newest page, not the next older one.
        for (int i = 0; i < 400; i++) d.server.state().addCustomerMessage(guest, "Old " + i, now - 400_000 + i * 1000L);
        d.until(a -> a.findViewById(R.id.viewHomeDrawer_vipContactUsTextView).getVisibility() == View.VISIBLE, 10000);
        d.click(R.id.viewHomeDrawer_vipContactUsTextView);
        d.waitFor(CustomerChatRoomActivity.class, 10000);
        // Seeing Old 399 shows the room opened on the newest page.
        d.until(a -> rows(a, "Old 399") == 1, 10000);

        // Stamped with the current time, this reply is newer than all 400 seeded messages, so it
        // can only appear through the poll of the newest page.
        d.server.state().addCustomerMessage(guest, "We found your coins", System.currentTimeMillis());
        d.until(a -> rows(a, "We found your coins") == 1, 10000);
    }
}
