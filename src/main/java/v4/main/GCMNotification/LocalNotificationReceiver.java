/*
 * Shows a local reminder notification when a broadcast with action ACTION_LOCAL_NOTIFICATION
 * arrives. onReceive filters on the action, and showRandomNotification posts a notification that
 * opens IpairMainActivity with argument 1. Its title is one string resource chosen at random.
 */
package v4.main.GCMNotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.privofen.android.R;
import com.privofen.config.AppConfig;

import java.util.Random;

import v4.main.IpairMainActivity;

public class LocalNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts with any other action, or with no action, are ignored.
        if (!"ACTION_LOCAL_NOTIFICATION".equals(intent.getAction()))
            return;

        showRandomNotification(context);
    }

    private void showRandomNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setColor(ContextCompat.getColor(context, R.color.v4_notify));
        builder.setSmallIcon(R.drawable.v4_statusbar_icon);
        builder.setWhen(System.currentTimeMillis());
        // All defaults and high priority make the notification sound, vibrate and light up on
        // versions where the builder settings apply.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setAutoCancel(!AppConfig.isDebug);

        Intent intent = IpairMainActivity.createIntent(context, 1);
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        String[] messages = new String[]{
                context.getString(R.string.ipartapp_string00003099),
                context.getString(R.string.ipartapp_string00003100),
                context.getString(R.string.ipartapp_string00003101),
                context.getString(R.string.ipartapp_string00003102),
                context.getString(R.string.ipartapp_string00003103),
                context.getString(R.string.ipartapp_string00003104),
                context.getString(R.string.ipartapp_string00003105),
                context.getString(R.string.ipartapp_string00003106),
                context.getString(R.string.ipartapp_string00003107),
                context.getString(R.string.ipartapp_string00003108)};
        // only the first five texts are picked
        Random randomer = new Random();
        // nextInt(5) returns 0 to 4, so each of the first five strings is equally likely.
        String content = messages[randomer.nextInt(5)];
        builder.setContentTitle(content);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification noti = builder.build();
        // The id is the current time cut down to an int, so each reminder gets its own id and
        // earlier ones stay visible. The request-code-0 pending intent, by contrast, is replaced
        // each time by FLAG_CANCEL_CURRENT.
        manager.notify((int) System.currentTimeMillis(), noti);
    }
}
