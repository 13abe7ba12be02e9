package com.privofen.android.activity.live.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.LiveRoomActivity;
import com.privofen.android.activity.live.room.close.LiveHostCloseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.LiveHostRoutes;
import v4.main.IpairMainActivity;

/** The host's close page opens the schedule of shows, where a weekly show is added. */
@RunWith(RobolectricTestRunner.class)
public class BelraRenDialogActivityTest {

    @Test
    public void theClosePageOpensTheScheduleWhereAWeeklyShowIsStored() {
        AppDriver d = new AppDriver();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().hongbao().signIn(me);
        IpairMainActivity main = (IpairMainActivity) d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        d.click(R.id.activityHome_floatingImageView);
        d.waitFor(LiveRoomActivity.class, 10000);
        d.until(a -> a.findViewById(R.id.fragmentPreviewLive_roomNameEditText) != null, 10000);
        ((EditText) d.current.findViewById(R.id.fragmentPreviewLive_roomNameEditText)).setText("Late show");
        d.click(R.id.fragmentPreviewLive_startTextView);
        d.until(a -> a.findViewById(R.id.fragmentLiveInteract_closeImageView) != null, 20000);
        d.click(R.id.fragmentLiveInteract_closeImageView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.waitFor(LiveHostCloseActivity.class, 15000);

        d.click(R.id.activityLiveHostClose_belraRenTextView);
        BelraRenDialogActivity schedule = d.waitFor(BelraRenDialogActivity.class, 10000);
        TabLayout kinds = schedule.findViewById(R.id.activityBelraRenDialog_tabLayout);
        d.until(a -> kinds.getTabCount() == 2, 10000);
        d.click(kinds.getTabAt(1).view); // weekly
        // Without a chosen time nothing is sent.
        d.click(R.id.activityBelraRenDialog_addTimeTextView);
        d.follow(1000);
        assertEquals(0, d.server.state().liveHost().notices(me).size());
        d.click(R.id.activityBelraRenDialog_selectTimeTextView); // the day of the week (the first)
        d.click(R.id.activityBelraRenDialog_doneTextView);
        TimePicker time = schedule.findViewById(R.id.activityBelraRenDialog_timePicker);
        time.setHour(21);
        time.setMinute(30);
        d.click(R.id.activityBelraRenDialog_doneTextView);
        d.click(R.id.activityBelraRenDialog_addTimeTextView);
        d.until(a -> d.server.state().liveHost().notices(me).size() == 1, 10000);
        List<LiveHostRoutes.Data.Notice> notices = d.server.state().liveHost().notices(me);
        assertEquals("1", notices.get(0).category);
        assertEquals("0", notices.get(0).week);
        assertEquals("21:30", notices.get(0).time);
    }
}
