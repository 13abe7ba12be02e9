package com.privofen.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.receiver.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unsubscribing as the program opens it: a push of type OPENCLASS naming the screen (NotificationActionHandler);
 * the list comes from the stand-in, and a running subscription is stopped there; a second try finds none.
 */
@RunWith(RobolectricTestRunner.class)
public class BillCancelTest {

    private final AppDriver d = new AppDriver();

    private Bill_cancel openFromPush(String me) throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        Map<String, String> data = new HashMap<>();
        data.put("GCM_code", "Notification");
        data.put("iparttitle", "VIP");
        data.put("ipartmsg", "Your subscription");
        data.put("channelId", "1");
        data.put("channelName", "Notices");
        data.put("channelDescription", "Notices");
        data.put("ps", "{\"n\":\"OPENCLASS\",\"rno\":\"" + me + "\",\"extra\":{\"class\":\"" + Bill_cancel.class.getName() + "\",\"bundle\":[]}}");
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        AppDriver.pump(500);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        shown.get(0).contentIntent.send();
        return d.waitFor(Bill_cancel.class, 15000);
    }

    @Test
    public void theRunningSubscriptionIsStoppedAndASecondTryIsRefused() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().purchases().subscribe(me, "vip_3_month");
        d.loginDemo();
        Bill_cancel a = openFromPush(me);
        d.until(x -> a.findViewById(R.id.checkBox) != null, 15000);
        assertEquals("VIP 3", ((TextView) a.findViewById(lib.image.R.id.title)).getText().toString());
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        d.click(R.id.btn_cancelbill);
        d.until(x -> "unsubscribed".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertTrue(a.isFinishing());
        assertNull(d.server.state().purchases().subscription(me));

        openFromPush(me);
        d.until(x -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "no subscription to cancel".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 15000);
    }
}
