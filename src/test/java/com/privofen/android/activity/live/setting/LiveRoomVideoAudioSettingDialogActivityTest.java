/*
 * Brings the demo member on air, opens the audio and video settings from the more menu and taps
 * the mirror row. The mirror value is read before the tap and compared with its negation after it.
 * The test therefore holds whichever way the preference started, and the change must be seen right
 * after the click, with no wait.
 */
package com.privofen.android.activity.live.setting;

import static org.junit.Assert.assertEquals;


import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.manager.LivePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ishow.room_v2.setting.MoreActivity;

/** The host's audio and video settings from the room's "more" menu: the mirror row flips the mirror setting. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomVideoAudioSettingDialogActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void theMirrorRowFlipsTheHostsMirrorSetting() {
        d.goLive("My show");
        boolean mirror = LivePreferences.getInstance().isMirror();
        d.click(R.id.fragmentLiveInteract_moreImageView);
        d.waitFor(MoreActivity.class, 10000);
        d.click(AppDriver.holderOf(d.current.getWindow().getDecorView(), d.current.getString(R.string.ipartapp_string00003897))); // audio and video
        d.waitFor(LiveRoomVideoAudioSettingDialogActivity.class, 10000);
        d.click(R.id.activityLiveRoomVideoAudioSettingDialog_mirrorLinearLayout);
        assertEquals(!mirror, LivePreferences.getInstance().isMirror());
    }
}
