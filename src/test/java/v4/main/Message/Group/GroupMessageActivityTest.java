package v4.main.Message.Group;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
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

import java.util.HashMap;
import java.util.Map;

import app.message.MessageScreens;
import standin.Store;

/** A group-chat push opens the group's room, where I read the group and write to it. */
@RunWith(RobolectricTestRunner.class)
public class GroupMessageActivityTest {

    @Test
    public void aPushOpensTheGroupRoomWhereIWrite() throws Exception {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        Store.Group g = d.server.state().addGroup(amy.no, "Hikers", "We walk on Sundays", "100001");
        g.messages.add(new String[]{g.id + "-1", amy.no, "text", "See you Sunday", String.valueOf(System.currentTimeMillis() / 1000)});
        d.loginDemo();

        Map<String, String> data = new HashMap<>();
        data.put("GCM_code", "Notification");
        data.put("iparttitle", "Hikers");
        data.put("ipartmsg", "See you Sunday");
        data.put("channelId", "1");
        data.put("channelName", "Groups");
        data.put("channelDescription", "Groups");
        data.put("ps", "{\"n\":\"GroupChatMessage\",\"rno\":\"100001\",\"group_chat_id\":\"" + g.id + "\"}");
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        AppDriver.pump(500);
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0).contentIntent.send();
        d.waitFor(GroupMessageActivity.class, 15000);
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "See you Sunday") != null, 10000);

        ((TextView) d.current.findViewById(R.id.edt_message)).setText("Count me in");
        d.click(R.id.tv_send);
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "Count me in") != null && g.messages.size() == 2, 10000);
    }
}
