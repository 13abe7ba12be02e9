package ishow.mylive.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.GuildRoutes;
import standin.Store;

/** A guild's push (OPENCLASS) opens its join form; the application is sent with its photos and waits for the owner. */
@RunWith(RobolectricTestRunner.class)
public class JoinAllianceActivityTest {

    private final AppDriver d = new AppDriver();

    private JoinAllianceActivity openJoinForm(GuildRoutes.Data.Guild g) throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.loginDemo();
        Map<String, String> data = new HashMap<>();
        data.put("GCM_code", "Notification");
        data.put("iparttitle", "Guild");
        data.put("ipartmsg", "Join " + g.name);
        data.put("channelId", "1");
        data.put("channelName", "Notices");
        data.put("channelDescription", "Notices");
        data.put("ps", "{\"n\":\"OPENCLASS\",\"rno\":\"" + me + "\",\"extra\":{\"class\":\"ishow.mylive.alliance.JoinAllianceActivity\","
                + "\"bundle\":[{\"key\":\"guild_id\",\"value\":\"" + g.id + "\"},{\"key\":\"guild_name\",\"value\":\"" + g.name + "\"},"
                + "{\"key\":\"type\",\"value\":\"1\"},{\"key\":\"category\",\"value\":\"1\"}]}}");
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        AppDriver.pump(500);
        List<Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        shown.get(0).contentIntent.send();
        return d.waitFor(JoinAllianceActivity.class, 15000);
    }

    private static void pickPhoto(Activity a, int area) throws Exception {
        a.findViewById(area).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity(); // the gallery answers here instead of opening
        File photo = File.createTempFile("idcard", ".png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
    }

    @Test
    public void theApplicationWithBothIdPhotosWaitsForTheOwnersAudit() throws Exception {
        d.server.state().initConfig().addProperty("ishow", 0);
        Store.Member owner = d.server.state().addMember("owner@mail.example", "owner123", "Owner", "F");
        GuildRoutes.Data.Guild g = d.server.state().guilds().create("Night Owls", owner.no);
        JoinAllianceActivity a = openJoinForm(g);
        ((EditText) a.findViewById(R.id.ed_realname)).setText("Demo Lin");
        ((EditText) a.findViewById(R.id.ed_phone)).setText("0912345678");
        pickPhoto(a, R.id.fl_idcard_upload);
        pickPhoto(a, R.id.fl_real_idcard_upload);
        ((CheckBox) a.findViewById(R.id.check_checkrule)).setChecked(true);
        d.click(((ViewGroup) a.findViewById(R.id.div_next_btn_layout)).getChildAt(0));
        AllianceStatusActivity status = d.waitFor(AllianceStatusActivity.class, 15000);
        assertEquals("Night Owls", ((TextView) status.findViewById(R.id.tv_guild_name)).getText().toString());
        GuildRoutes.Data.Membership m = d.server.state().guilds().current(d.server.state().memberByEmail("demo@mail.example").no);
        assertEquals(g.id, m.guildId);
        assertEquals(0, m.status);
        assertEquals("0912345678", m.phone);
        assertTrue(m.files.contains("ID_pic1") && m.files.contains("ID_pic2"));
    }

    @Test
    public void withoutTheIdPhotosNothingIsSent() throws Exception {
        d.server.state().initConfig().addProperty("ishow", 0);
        Store.Member owner = d.server.state().addMember("owner@mail.example", "owner123", "Owner", "F");
        GuildRoutes.Data.Guild g = d.server.state().guilds().create("Night Owls", owner.no);
        JoinAllianceActivity a = openJoinForm(g);
        ((EditText) a.findViewById(R.id.ed_realname)).setText("Demo Lin");
        ((EditText) a.findViewById(R.id.ed_phone)).setText("0912345678");
        ((CheckBox) a.findViewById(R.id.check_checkrule)).setChecked(true);
        d.click(((ViewGroup) a.findViewById(R.id.div_next_btn_layout)).getChildAt(0));
        AppDriver.pump(1000);
        assertEquals(1, d.server.state().guilds().memberships().size());
    }
}
