/*
 * Runs two sessions in one test. First a seeded host logs in, opens the live tab and starts a show
 * from the preview page. Then the app restarts, the host is logged out through settings, and the
 * demo member logs in, finds the show in the live lobby and enters it. Server state links the two
 * halves: the host's open room must be on air, and its channel id is the key under which the
 * viewer must then appear.
 */
package com.privofen.android.activity.live.room;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.feed.LiveFeedRecommendActivity;
import com.privofen.android.activity.login.LoginActivity;
import com.privofen.android.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.LiveHostRoutes;
import standin.Store;
import v4.main.IpairMainActivity;

/** A member goes on air from the live tab; on a later start another member finds the show in the lobby and enters it. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostInLobbyTest {

    private final AppDriver d = new AppDriver();

    /**
     * Waits for the main screen's five tabs, then taps the second one, the live tab; both sessions
     * use it.
     */
    private TabLayout liveTab(IpairMainActivity main) {
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        return tabs;
    }

    @Test
    public void aShowOnAirIsListedInTheLobbyForAnotherMemberWhoEntersIt() {
        // Camera, microphone, media, location and phone-state permissions are granted up front, so
        // the preview and the lobby run without permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        String viewer = d.server.state().memberByEmail("demo@mail.example").no;
        // Both signed in today already: the live tab opens no daily sign-in dialog.
        d.server.state().hongbao().signIn(host.no);
        d.server.state().hongbao().signIn(viewer);

        // The host goes on air from the live tab's floating button.
        d.login("host@mail.example", "host1234");
        liveTab(d.waitFor(IpairMainActivity.class, 20000));
        d.click(R.id.activityHome_floatingImageView);
        d.waitFor(LiveRoomActivity.class, 10000);
        d.until(a -> a.findViewById(R.id.fragmentPreviewLive_roomNameEditText) != null, 10000);
        // Lets the preview page finish loading before the room name is typed.
        d.follow(2000);
        ((EditText) d.current.findViewById(R.id.fragmentPreviewLive_roomNameEditText)).setText("Hostess live");
        d.click(R.id.fragmentPreviewLive_startTextView);
        // The room must exist and be on air; openRoomOf can answer null until the start request
        // has been handled.
        d.until(a -> {
            LiveHostRoutes.Data.Room room = d.server.state().liveHost().openRoomOf(host.no);
            return room != null && room.onAir;
        }, 20000);
        // This is read after the wait, so the room is known to be non-null here.
        String channelId = d.server.state().liveHost().openRoomOf(host.no).channelId;

        // Another member: the program starts again, the host's session is logged out, the demo member logs in.
        d.restart();
        d.launch(null);
        d.waitFor(IpairMainActivity.class, 20000);
        d.click(R.id.viewHomeDrawer_settingLinearLayout);
        d.waitFor(SettingActivity.class, 5000);
        d.click(R.id.activitySetting_logoutTextView);
        d.waitFor(LoginActivity.class, 10000);
        IpairMainActivity main = (IpairMainActivity) d.loginDemo();
        liveTab(main);
        // Entering the live tab opens the recommend screen on top of it; backing out returns to
        // the lobby list.
        d.waitFor(LiveFeedRecommendActivity.class, 10000).onBackPressed();
        d.until(a -> AppDriver.viewTree(main.findViewById(R.id.fragmentLiveRecommend_customRecyclerView)).contains("Hostess live"), 10000);
        RecyclerView list = main.findViewById(R.id.fragmentLiveRecommend_customRecyclerView);
        // findViewById answers the first matching user view in the list, which the click then
        // enters.
        d.click(list.findViewById(R.id.adapterLiveNearbyItem_userView));
        d.waitFor(LiveRoomActivity.class, 10000);
        // The test ends on this wait: the viewer counts as entered once the server lists it under
        // the show's channel id.
        d.until(a -> d.server.state().live().viewers(channelId).contains(viewer), 10000);
    }
}
