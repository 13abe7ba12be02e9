package com.privofen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.SettingV2;
import com.privofen.android.activity.login.LoginActivity;
import com.privofen.android.receiver.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import v4.main.IpairMainActivity;

/**
 * Deleting the account: the settings screen that offers it (SettingV2, opened by an OPENCLASS push naming it, as
 * NotificationActionHandler opens a screen by class) -> its delete row -> the code from the stand-in typed with my
 * member number -> confirmed: the stand-in removes the member, the app lands on the login screen and the old login
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void theMemberIsRemovedAndTheLoginScreenShows() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.loginDemo();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, String> data = new HashMap<>();
        data.put("GCM_code", "Notification");
        data.put("iparttitle", "Settings");
        data.put("ipartmsg", "Your account");
        data.put("channelId", "1");
        data.put("channelName", "Notices");
        data.put("channelDescription", "Notices");
        data.put("ps", "{\"n\":\"OPENCLASS\",\"rno\":\"" + me + "\",\"extra\":{\"class\":\"" + SettingV2.class.getName() + "\",\"bundle\":[]}}");
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        AppDriver.pump(500);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        shown.get(0).contentIntent.send();
        d.waitFor(SettingV2.class, 15000);

        d.click(R.id.btn_kill);
        Delete_account screen = d.waitFor(Delete_account.class, 10000);
        TextView code = screen.findViewById(R.id.tv_authcode);
        d.until(a -> code.getText().length() > 0, 10000);
        ((TextView) screen.findViewById(R.id.edt_uno)).setText(me);
        ((TextView) screen.findViewById(R.id.edt_code)).setText(code.getText());
        d.click(R.id.button);
        d.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));

        d.waitFor(LoginActivity.class, 15000);
        assertNull(d.server.state().memberByNo(me));
        d.restart();
        d.login("demo@mail.example", "demo1234");
        d.follow(2000);
        assertEquals(false, d.current instanceof IpairMainActivity);
    }
}
