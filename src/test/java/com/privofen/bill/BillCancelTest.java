/*
 * Opens Bill_cancel the way a server push would and checks that it lists the demo member's running
 * subscription. It then confirms the cancel and checks the server holds no subscription. The
 * second half taps the same push again and expects the refusal dialog. The order matters, because
 * the first cancel must have finished before the retry finds nothing.
 */
package com.privofen.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Unsubscribing as the program opens it: a push of type OPENCLASS naming the screen (NotificationActionHandler);
 * the list comes from the stand-in, and a running subscription is stopped there; a second try finds none.
 */
@RunWith(RobolectricTestRunner.class)
public class BillCancelTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void theRunningSubscriptionIsStoppedAndASecondTryIsRefused() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        // The subscription is written before the screen opens, so the list it loads has one entry,
        // titled VIP 3.
        d.server.state().purchases().subscribe(me, "vip_3_month");
        Bill_cancel a = d.openFromPush(Bill_cancel.class, "");
        d.until(x -> a.findViewById(R.id.checkBox) != null, 15000);
        assertEquals("VIP 3", ((TextView) a.findViewById(lib.image.R.id.title)).getText().toString());
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        d.click(R.id.btn_cancelbill);
        // Success is awaited through its toast; the screen then closes itself, and the
        // subscription is gone from the server.
        d.until(x -> "unsubscribed".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertTrue(a.isFinishing());
        assertNull(d.server.state().purchases().subscription(me));

        // The same empty-argument push again; this time the only outcome the test waits for is an
        // alert with the refusal message.
        d.tapPush(Bill_cancel.class, "");
        d.until(x -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "no subscription to cancel".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 15000);
    }
}
