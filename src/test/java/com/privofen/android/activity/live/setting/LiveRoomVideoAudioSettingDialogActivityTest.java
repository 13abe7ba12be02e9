package com.privofen.android.activity.live.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.LiveRoomActivity;
import com.privofen.android.manager.LivePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ishow.room_v2.setting.MoreActivity;
import standin.LiveHostRoutes;
import v4.main.IpairMainActivity;

/** The host's audio and video settings from the room's "more" menu: the mirror row flips the mirror setting. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomVideoAudioSettingDialogActivityTest {

    private final AppDriver d = new AppDriver();

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMirrorRowFlipsTheHostsMirrorSetting() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().hongbao().signIn(me); // no daily sign-in dialog on the live tab
        IpairMainActivity main = (IpairMainActivity) d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        d.click(R.id.activityHome_floatingImageView);
        d.waitFor(LiveRoomActivity.class, 10000);
        d.until(a -> a.findViewById(R.id.fragmentPreviewLive_roomNameEditText) != null, 10000);
        d.follow(2000);
        ((EditText) d.current.findViewById(R.id.fragmentPreviewLive_roomNameEditText)).setText("My show");
        d.click(R.id.fragmentPreviewLive_startTextView);
        d.until(a -> {
            LiveHostRoutes.Data.Room room = d.server.state().liveHost().openRoomOf(me);
            return room != null && room.onAir && a.findViewById(R.id.fragmentLiveInteract_moreImageView) != null;
        }, 20000);
        boolean mirror = LivePreferences.getInstance().isMirror();
        d.click(R.id.fragmentLiveInteract_moreImageView);
        d.waitFor(MoreActivity.class, 10000);
        d.click(find(d.current.getWindow().getDecorView(), d.current.getString(R.string.ipartapp_string00003897))); // audio and video
        d.waitFor(LiveRoomVideoAudioSettingDialogActivity.class, 10000);
        d.click(R.id.activityLiveRoomVideoAudioSettingDialog_mirrorLinearLayout);
        assertEquals(!mirror, LivePreferences.getInstance().isMirror());
    }
}
