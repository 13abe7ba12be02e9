package ishow.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.LiveRoomActivity;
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
 * The streamer search, as the program opens it: a push of type OPENCLASS naming the screen (NotificationActionHandler).
 * A host's number finds the host; one on air is marked live and a tap enters the room.
 */
@RunWith(RobolectricTestRunner.class)
public class iShowSearchActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void aHostOnAirFoundByNumberIsEnteredFromTheResult() throws Exception {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.loginDemo();
        Map<String, String> data = new HashMap<>();
        data.put("GCM_code", "Notification");
        data.put("iparttitle", "Live");
        data.put("ipartmsg", "Find a host");
        data.put("channelId", "1");
        data.put("channelName", "Notices");
        data.put("channelDescription", "Notices");
        data.put("ps", "{\"n\":\"OPENCLASS\",\"rno\":\"" + me + "\",\"extra\":{\"class\":\"" + iShowSearchActivity.class.getName() + "\",\"bundle\":[]}}");
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        AppDriver.pump(500);
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        shown.get(0).contentIntent.send();
        iShowSearchActivity screen = d.waitFor(iShowSearchActivity.class, 15000);

        EditText query = screen.findViewById(R.id.editText);
        query.setText(host.no);
        query.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        d.until(a -> list.getChildCount() == 1, 10000);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ishowSearchItemView_liveTextView).getVisibility());
        d.click(list.getChildAt(0));
        d.waitFor(LiveRoomActivity.class, 10000);
        d.until(a -> d.server.state().live().viewers(roomId).contains(me), 10000);
    }
}
