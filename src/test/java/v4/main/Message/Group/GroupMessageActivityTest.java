/*
 * Follows a group chat from an incoming push to sending text and a photo. It seeds a group with
 * one message and logs in. It then feeds MyFirebaseMessagingService a RemoteMessage whose ps
 * payload names the group, and sends the resulting notification's content intent to open
 * GroupMessageActivity. The test sends a line of text and a gallery photo, checking after each
 * that the Store's message list has grown. It also checks that the photo message's content fetches
 * back the picked bytes.
 */
package v4.main.Message.Group;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import app.message.MessageScreens;
import standin.Store;
import v4.main.Photo.PickPhotoGalleryActivity;

/** A group-chat push opens the group's room, where I read the group, write to it and send it a photo. */
@RunWith(RobolectricTestRunner.class)
public class GroupMessageActivityTest {

    @Test
    public void aPushOpensTheGroupRoomWhereIWrite() throws Exception {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        Store.Group g = d.server.state().addGroup(amy.no, "Hikers", "We walk on Sundays", "100001");
        // A message entry is an array of id, sender number, type, content and a timestamp in
        // seconds; the photo check below reads the type at index 2 and the content at index 3.
        g.messages.add(new String[]{g.id + "-1", amy.no, "text", "See you Sunday", String.valueOf(System.currentTimeMillis() / 1000)});
        d.loginDemo();

        Map<String, String> data = new HashMap<>();
        // The data map carries the title, the text, the channel fields and a ps JSON naming the
        // message kind and the group, which the service turns into a notification.
        data.put("GCM_code", "Notification");
        data.put("iparttitle", "Hikers");
        data.put("ipartmsg", "See you Sunday");
        data.put("channelId", "1");
        data.put("channelName", "Groups");
        data.put("channelDescription", "Groups");
        data.put("ps", "{\"n\":\"GroupChatMessage\",\"rno\":\"100001\",\"group_chat_id\":\"" + g.id + "\"}");
        // setupService creates the service through Robolectric so that onMessageReceived can be
        // called directly with a built message.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        AppDriver.pump(500);
        // The first posted notification's content PendingIntent is sent, as a tap on the
        // notification would do.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0).contentIntent.send();
        d.waitFor(GroupMessageActivity.class, 15000);
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "See you Sunday") != null, 10000);

        ((TextView) d.current.findViewById(R.id.edt_message)).setText("Count me in");
        d.click(R.id.tv_send);
        // The text row must show and the group must hold two messages: the seeded one and this
        // one.
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "Count me in") != null && g.messages.size() == 2, 10000);

        // A photo from the gallery (outside the app): uploaded to the stand-in and posted to the group.
        Activity room = d.current;
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 4, 5, 6};
        File picture = new File(room.getCacheDir(), "trail.jpg");
        Files.write(picture.toPath(), jpeg);
        AppDriver.app().grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        d.click(R.id.iv_send_photo);
        PickPhotoGalleryActivity picker = d.waitFor(PickPhotoGalleryActivity.class, 5000);
        // The picker's result is fed in by hand, then replayed to the room with request code 100,
        // because Robolectric returns no result on its own.
        shadowOf(picker).callOnActivityResult(152, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        d.until(a -> a == room, 5000);
        shadowOf(room).callOnActivityResult(100, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A third message means the photo was uploaded and posted to the group.
        d.until(a -> g.messages.size() == 3, 10000);
        assertEquals("photo", g.messages.get(2)[2]);
        // The content of the photo message is the key under which the Store keeps the uploaded
        // bytes, and those bytes must match the picked file.
        assertArrayEquals(jpeg, d.server.state().chatFile(g.messages.get(2)[3]));
    }
}
