package ishow.mylive.manager;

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
 * The host's room managers (ManageActivity), as the program opens it: a push of type OPENCLASS naming the screen
 * (NotificationActionHandler); its first tab lists the managers of the member's room.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void thePushOpensTheRoomsManagers() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        Store.Member helper = d.server.state().addMember("helper@mail.example", "help1234", "Helper", "F");
        d.server.state().liveHost().addManager(me, helper.no);
        d.loginDemo();
        Map<String, String> data = new HashMap<>();
        data.put("GCM_code", "Notification");
        data.put("iparttitle", "Live");
        data.put("ipartmsg", "Your managers");
        data.put("channelId", "1");
        data.put("channelName", "Notices");
        data.put("channelDescription", "Notices");
        data.put("ps", "{\"n\":\"OPENCLASS\",\"rno\":\"" + me + "\",\"extra\":{\"class\":\"" + ManageActivity.class.getName()
                + "\",\"bundle\":[{\"key\":\"isLived\",\"value\":true},{\"key\":\"user_no\",\"value\":\"" + me + "\"}]}}");
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        AppDriver.pump(500);
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        shown.get(0).contentIntent.send();
        ManageActivity screen = d.waitFor(ManageActivity.class, 15000);
        d.until(a -> AppDriver.viewTree(screen.getWindow().getDecorView()).contains("Helper"), 10000);
    }
}
