/*
 * Follows a pet prompt from the init config to a tapped notification. A prompt in pet_room_msgs
 * becomes an alarm after login. The alarm's broadcast makes AlarmMangerBroadcastReceiver post a
 * notification with the prompt text. Tapping that notification reports its trackId and shows
 * IpairMainActivity. The test plays the system's part twice, by delivering the saved broadcast
 * intent itself and by sending the notification's content intent.
 */
package com.privofen.android.receiver.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privofen.android.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import v4.main.IpairMainActivity;

/** The pet prompts that init lists are scheduled, fire as a notification, and their tap is reported. */
@RunWith(RobolectricTestRunner.class)
public class AlarmMangerBroadcastReceiverTest {

    @Test
    public void aScheduledPetPromptFiresAndItsTapIsReported() throws Exception {
        AppDriver d = new AppDriver();
        // Exact alarms are allowed before login, which is when the prompts get scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        JsonObject prompt = new JsonObject();
        prompt.addProperty("action", 0);
        prompt.addProperty("trackId", "pet-track-1");
        prompt.addProperty("msg", "Your pet is hungry");
        JsonArray prompts = new JsonArray();
        prompts.add(prompt);
        // The prompt list and ishow go into the init config before loginDemo, so the login already
        // sees them.
        d.server.state().initConfig().add("pet_room_msgs", prompts);
        d.server.state().initConfig().addProperty("ishow", 0);
        d.loginDemo();
        d.follow(1000);

        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The pet prompts are set for 18:00 each day, beside other prompts; the first pet one is taken.
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Only alarms whose saved intent has the action ACTION_PET_PROMPT count; of several, the
        // one with the smallest triggerAtTime is fired.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if ("ACTION_PET_PROMPT".equals(shadowOf(a.operation).getSavedIntent().getAction())
                    && (alarm == null || a.triggerAtTime < alarm.triggerAtTime)) alarm = a;
        }
        assertNotNull("a prompt is scheduled", alarm);
        // The alarm goes off: the system hands its broadcast to the receiver.
        new AlarmMangerBroadcastReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your pet is hungry", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The tap (prompt action 0) is reported and brings the app up on its main screen.
        shown.get(0).contentIntent.send();
        // The click report reaches the server after the tap, so it is polled rather than asserted
        // at once.
        d.until(a -> d.server.state().pushClicks().contains("pet-track-1"), 10000);
        d.waitFor(IpairMainActivity.class, 10000);
    }
}
