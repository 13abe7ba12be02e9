/*
 * Feeds data messages straight into MyFirebaseMessagingService and checks which of them become
 * notifications and where a tap leads. push builds the data map the service reads, receive
 * delivers one message to a new service and then pumps, and notifications lists what the app
 * posted through Robolectric's notification manager. The tests log in first, because a push counts
 * only when the rno in its ps JSON is the logged-in member's number. The token test reverses the
 * order: the token is handed over before login, and the login must carry it to the server.
 */
package com.privofen.android.receiver.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.privofen.android.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import v4.main.IpairMainActivity;
import v4.main.Notice.NoticeActivity;

/** Pushes: a data message becomes a notification, its tap is reported and opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final AppDriver d = new AppDriver();

    /**
     * Every field is fixed except GCM_code and ps; ps is JSON carrying the member number rno and,
     * optionally, the type n.
     */
    private static Map<String, String> push(String code, String ps) {
        Map<String, String> data = new HashMap<>();
        data.put("GCM_code", code);
        data.put("iparttitle", "New match");
        data.put("ipartmsg", "Someone wants to meet you");
        data.put("trackId", "track-7");
        data.put("channelId", "1");
        data.put("channelName", "Notices");
        data.put("channelDescription", "Notices");
        data.put("ps", ps);
        return data;
    }

    /**
     * Each message gets a new service instance; AppDriver.pump(500) runs before the caller looks,
     * so work the service queued has had its chance.
     */
    private static void receive(Map<String, String> data) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        AppDriver.pump(500);
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushBecomesANotificationWhoseTapIsReportedAndOpensTheNotices() throws Exception {
        d.server.state().initConfig().addProperty("ishow", 0);
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.loginDemo();
        receive(push("Notification", "{\"n\":\"MEET\",\"rno\":\"" + me + "\"}"));
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("New match", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Someone wants to meet you", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content intent plays the tap: for type MEET it must open NoticeActivity and
        // report track-7 as a push click.
        n.contentIntent.send();
        d.waitFor(NoticeActivity.class, 15000);
        d.until(a -> d.server.state().pushClicks().contains("track-7"), 5000);
    }

    @Test
    public void aPushWithoutATypeOpensTheMainScreen() throws Exception {
        d.server.state().initConfig().addProperty("ishow", 0);
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        // The main activity from login is kept, so the check below can tell that the tap brings up
        // a different IpairMainActivity instead of reusing it.
        Object main = d.loginDemo();
        receive(push("Notification", "{\"rno\":\"" + me + "\"}"));
        assertEquals(1, notifications().size());
        notifications().get(0).contentIntent.send();
        d.until(a -> a instanceof IpairMainActivity && a != main, 15000);
    }

    @Test
    public void pushesForAnotherMemberOrWithoutNotificationCodeShowNothing() {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().initConfig().addProperty("ishow", 0);
        d.loginDemo();
        // Three pushes that must be dropped: one for another member's number, one whose code is
        // not Notification, and one with an empty ps.
        receive(push("Notification", "{\"n\":\"MEET\",\"rno\":\"999999\"}"));
        receive(push("Other", "{\"n\":\"MEET\",\"rno\":\"" + me + "\"}"));
        receive(push("Notification", ""));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aPushWithBrokenUserDataShowsNothing() {
        d.server.state().initConfig().addProperty("ishow", 0);
        d.loginDemo();
        // A ps that is not JSON must leave no notification, and onMessageReceived must not throw,
        // or the test would fail.
        receive(push("Notification", "not json"));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void theNewPushTokenReachesTheStandInWithTheLogin() {
        d.server.state().initConfig().addProperty("ishow", 0);
        // The token arrives before any login, so the app must keep it until loginDemo passes it on
        // with the member's login.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("push-token-1");
        d.loginDemo();
        assertEquals("push-token-1", d.server.state().memberByEmail("demo@mail.example").pushToken);
    }
}
