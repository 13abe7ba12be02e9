/*
 * Records a voice message in a chat room by holding the record button, then checks what reaches
 * the test server. record() fakes the microphone: it writes known bytes into the file that the
 * room's voice controller records to, which it reaches through two private fields, and it
 * registers a 3-second duration for that path. The first test then checks the stored message and
 * its uploaded file, logs out, logs in as the receiver and looks for a voice bubble. The second
 * test makes the upload answer fail, then taps the failed row to retry. openRoom() needs the main
 * screen's five tabs and at least one conversation.
 */
package com.privofen.android.activity.chat.msg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import app.message.MessageScreens;
import standin.Store;
import v4.main.IpairMainActivity;

/** A voice message: held down, recorded, let go; uploaded to the stand-in, sent, and shown in the other member's room. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomVoiceTest {

    private final AppDriver d = new AppDriver();

    /** Tab 2 of the main screen -> the one conversation in the list. */
    private void openRoom() {
        // The tab bar must have all five tabs before index 2 can be tapped.
        d.until(a -> ((TabLayout) a.findViewById(R.id.activityHome_tabLayout)).getTabCount() == 5, 10000);
        d.click(((TabLayout) d.current.findViewById(R.id.activityHome_tabLayout)).getTabAt(2).view);
        d.until(a -> ((RecyclerView) a.findViewById(R.id.fragmentMessageList_recyclerView)).getChildCount() > 0, 10000);
        d.click(((RecyclerView) d.current.findViewById(R.id.fragmentMessageList_recyclerView)).getChildAt(0));
        d.waitFor(ChatRoomActivity.class, 10000);
        // Waiting for at least one chat row means the room has loaded its history before the test
        // goes on.
        d.until(a -> ((RecyclerView) a.findViewById(R.id.activityMessageRoom_chatRecyclerView)).getChildCount() > 0, 10000);
    }

    /** The file the room's recorder writes to (Robolectric's recorder writes none; the test does, as the microphone would). */
    private static File recordFile(ChatRoomActivity room) throws Exception {
        // Both lookups go by private field name, so renaming inputController or recordFile breaks
        // this helper with NoSuchFieldException.
        Field controller = ChatRoomActivity.class.getDeclaredField("inputController");
        controller.setAccessible(true);
        Field file = VoiceMessageController.class.getDeclaredField("recordFile");
        file.setAccessible(true);
        return (File) file.get(controller.get(room));
    }

    /** Holds the record button, "speaks" a 3 s clip and lets go; gives the clip's bytes. */
    private byte[] record(ChatRoomActivity room) throws Exception {
        // Permission is granted before the record icon is tapped, so the recorder can start when
        // the hold begins.
        AppDriver.app().grantPermissions(Manifest.permission.RECORD_AUDIO);
        d.click(R.id.activityMessageRoom_bottomRecordIconImageView);
        View hold = room.findViewById(R.id.activityMessageRoom_bottomRecordingImageView);
        // The press comes first; the record file is read only afterwards, so it is whatever the
        // controller holds once recording has started.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        File clip = recordFile(room);
        byte[] sound = {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3, 4};
        Files.write(clip.toPath(), sound);
        // The retriever reports 3000 ms, the 3 s that the app reads as the clip's length from the
        // file's path.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        AppDriver.pump(1500);
        // The release is stamped 1500 ms after the press, matching the 1.5 s pumped while the
        // button was held.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        return sound;
    }

    private static boolean showsAVoiceBubble(android.app.Activity a) {
        RecyclerView list = a.findViewById(R.id.activityMessageRoom_chatRecyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.adapterChatMsgItemView_playImageView) != null) return true;
        }
        return false;
    }

    @Test
    public void recordsAndSendsAVoiceMessage() throws Exception {
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        d.loginDemo();
        openRoom();
        ChatRoomActivity room = (ChatRoomActivity) d.current;
        byte[] sound = record(room);

        // Two messages means Amy's seeded text plus the new voice message.
        d.until(a -> d.server.state().chatMessages().size() == 2, 10000);
        Store.ChatMessage voice = d.server.state().chatMessages().get(1);
        assertEquals(3, voice.type);
        assertEquals(amy.no, voice.to);
        // The file stored under the message's voice name must hold exactly the bytes written for
        // the clip, so the upload carried the file unchanged.
        assertArrayEquals(sound, d.server.state().chatFile(voice.voice));

        // Amy logs in on this phone and finds it in her room with Demo.
        room.finish();
        d.waitFor(IpairMainActivity.class, 5000);
        d.click(R.id.viewHomeDrawer_settingLinearLayout);
        d.waitFor(SettingActivity.class, 5000);
        d.click(R.id.activitySetting_logoutTextView);
        d.waitFor(com.privofen.android.activity.login.LoginActivity.class, 10000);
        d.login("amy@mail.example", "amy12345");
        d.waitFor(IpairMainActivity.class, 20000);
        openRoom();
        // Amy's room passes once any row has a play button, which only voice rows are checked for
        // here.
        d.until(ChatRoomVoiceTest::showsAVoiceBubble, 10000);
    }

    @Test
    public void aRetryUploadsAVoiceWhoseUploadFailed() throws Exception {
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        d.server.state().addChatMessage(amy.no, "100001", "Hi from Amy");
        d.loginDemo();
        openRoom();
        ChatRoomActivity room = (ChatRoomActivity) d.current;

        // Every upload to soundMixer.php now answers with s set to 0 rather than the 1 that other
        // tests here treat as success, so the send fails and leaves a row for retrying.
        d.server.router().override("/soundMixer.php", "{\"s\":0}");
        byte[] sound = record(room);
        String retry = room.getString(R.string.ipartapp_string00003146);
        d.until(a -> MessageScreens.row(a, R.id.activityMessageRoom_chatRecyclerView, retry) != null, 10000);
        // Overrides are cleared only after the failed row appears, so the retry reaches the normal
        // upload route.
        d.server.router().clearOverrides();

        // The tap goes to the failed row's time view, which is where the retry is started.
        d.click(MessageScreens.row(room, R.id.activityMessageRoom_chatRecyclerView, retry).findViewById(R.id.adapterChatMsgItemView_timeTextView));
        d.until(a -> d.server.state().chatMessages().size() == 2, 10000);
        assertArrayEquals(sound, d.server.state().chatFile(d.server.state().chatMessages().get(1).voice));
    }
}
