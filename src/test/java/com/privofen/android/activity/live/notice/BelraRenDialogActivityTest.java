/*
 * Checks the schedule of shows reached from the host's close page. The demo member goes on air,
 * closes the show and opens BelraRenDialogActivity from LiveHostCloseActivity. On the weekly tab,
 * adding without a chosen time must send nothing; after a day and a time are picked, one notice is
 * stored on the server. Its category, weekday and time are then compared.
 */
package com.privofen.android.activity.live.notice;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.close.LiveHostCloseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.LiveHostRoutes;

/** The host's close page opens the schedule of shows, where a weekly show is added. */
@RunWith(RobolectricTestRunner.class)
public class BelraRenDialogActivityTest {

    @Test
    public void theClosePageOpensTheScheduleWhereAWeeklyShowIsStored() {
        AppDriver d = new AppDriver();
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        // The demo member goes on air, then closes the show and confirms the dialog to reach the
        // close page.
        d.goLive("Late show");
        d.click(R.id.fragmentLiveInteract_closeImageView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.waitFor(LiveHostCloseActivity.class, 15000);

        d.click(R.id.activityLiveHostClose_belraRenTextView);
        BelraRenDialogActivity schedule = d.waitFor(BelraRenDialogActivity.class, 10000);
        TabLayout kinds = schedule.findViewById(R.id.activityBelraRenDialog_tabLayout);
        // The schedule has two kinds; index 1 is weekly, which is stored as category "1" below.
        d.until(a -> kinds.getTabCount() == 2, 10000);
        d.click(kinds.getTabAt(1).view); // weekly
        // Without a chosen time nothing is sent.
        d.click(R.id.activityBelraRenDialog_addTimeTextView);
        // A second passes so that a request, if one were sent, would reach the server before the
        // count is checked.
        d.follow(1000);
        assertEquals(0, d.server.state().liveHost().notices(me).size());
        d.click(R.id.activityBelraRenDialog_selectTimeTextView); // the day of the week (the first)
        // The first done confirms the day; the second, after the picker is set, confirms the time.
        // The order day, time, add is needed for the notice to be sent.
        d.click(R.id.activityBelraRenDialog_doneTextView);
        TimePicker time = schedule.findViewById(R.id.activityBelraRenDialog_timePicker);
        time.setHour(21);
        time.setMinute(30);
        d.click(R.id.activityBelraRenDialog_doneTextView);
        d.click(R.id.activityBelraRenDialog_addTimeTextView);
        d.until(a -> d.server.state().liveHost().notices(me).size() == 1, 10000);
        List<LiveHostRoutes.Data.Notice> notices = d.server.state().liveHost().notices(me);
        // Category "1" is weekly, week "0" is the first day in the list, and 21 and 30 are stored
        // as "21:30".
        assertEquals("1", notices.get(0).category);
        assertEquals("0", notices.get(0).week);
        assertEquals("21:30", notices.get(0).time);
    }
}
