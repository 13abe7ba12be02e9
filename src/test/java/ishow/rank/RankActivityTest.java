package ishow.rank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.privofen.android.AppDriver;
import com.privofen.android.receiver.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Store;

/**
 * The host's donor ranks (RankActivity with isdonate), as the program opens it: a push of type OPENCLASS naming the
 * screen (NotificationActionHandler); the first tab lists who gave the member the most points.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void thePushOpensTheDonorRankWithTheMembersGivers() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        Store.Member fan = d.server.state().addMember("fan@mail.example", "fan12345", "Big Fan", "F");
        d.server.state().live().gave(fan.no, me, "13");
        d.loginDemo();
        Map<String, String> data = new HashMap<>();
        data.put("GCM_code", "Notification");
        data.put("iparttitle", "Live");
        data.put("ipartmsg", "Your donors");
        data.put("channelId", "1");
        data.put("channelName", "Notices");
        data.put("channelDescription", "Notices");
        data.put("ps", "{\"n\":\"OPENCLASS\",\"rno\":\"" + me + "\",\"extra\":{\"class\":\"" + RankActivity.class.getName()
                + "\",\"bundle\":[{\"key\":\"isdonate\",\"value\":true}]}}");
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        AppDriver.pump(500);
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        shown.get(0).contentIntent.send();
        RankActivity screen = d.waitFor(RankActivity.class, 15000);
        d.until(a -> AppDriver.viewTree(screen.getWindow().getDecorView()).contains("Big Fan"), 10000);
    }
}
