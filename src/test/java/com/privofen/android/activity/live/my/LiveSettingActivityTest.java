package com.privofen.android.activity.live.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live settings, as the program opens them: a push of type OPENCLASS naming the screen
 * (NotificationActionHandler; the "my live" screen that would list it is not in the tree). Turning on
 * the custom rich level and picking one in the custom level dialog stores both at the stand-in, and
 * the screen reads them back when it opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSettingActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void aCustomRichLevelPickedInTheDialogIsStoredAndReadBack() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().main().setRichLevel(me, 60);
        LiveSettingActivity screen = d.openFromPush(LiveSettingActivity.class, "");
        d.until(a -> screen.findViewById(R.id.activityLiveSetting_scrollView).getVisibility() == View.VISIBLE, 10000);

        d.click(R.id.activityLiveSetting_customRichLVLinearLayout);
        d.until(a -> d.server.state().main().liveSetting(me, "customRich") == 1, 10000);
        d.click(R.id.activityLiveSetting_customRichLVSettingLinearLayout);
        CustomLevelDialogActivity dialog = d.waitFor(CustomLevelDialogActivity.class, 5000);
        RecyclerView levels = dialog.findViewById(R.id.activityCustomLevelDialog_customRecyclerView);
        d.until(a -> levels.findViewHolderForAdapterPosition(5) != null, 5000);
        d.click(levels.findViewHolderForAdapterPosition(5).itemView);
        d.until(a -> d.server.state().main().liveSetting(me, "customRichLV") == 5, 10000);

        // Opened again, the screen shows what the stand-in stored.
        screen.finish();
        d.follow(500);
        LiveSettingActivity again = d.tapPush(LiveSettingActivity.class, "");
        assertNotSame(screen, again);
        d.until(a -> again.findViewById(R.id.activityLiveSetting_scrollView).getVisibility() == View.VISIBLE, 10000);
        assertTrue(((SwitchCompat) again.findViewById(R.id.activityLiveSetting_customRichLVSwitchCompat)).isChecked());
        assertEquals("5", ((TextView) again.findViewById(R.id.activityLiveSetting_customRichLVSettingTextView)).getText().toString());
    }

    @Test
    public void hidingFromTheListOnTheOlderScreenStoresTheListLevel() {
        // The older settings screen (ishow.mylive), opened through its own start with rich level 60 (both hiding rows
        // open) and nothing hidden yet.
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().main().setRichLevel(me, 60);
        ishow.mylive.LiveSettingActivity.start(d.loginDemo(), 0, 60, 0, 0, 0, 0, 0, 0, 10, null, "{}", 1);
        ishow.mylive.LiveSettingActivity screen = d.waitFor(ishow.mylive.LiveSettingActivity.class, 10000);

        // Hide from list, with hide entry off: entry hiding is switched on with it, and the list level 2 is stored.
        d.click(screen.findViewById(R.id.ll_hide_list));
        assertTrue(((SwitchCompat) screen.findViewById(R.id.sw_hide_in)).isChecked());
        d.until(a -> d.server.state().main().liveSetting(me, "hideInRoom") != 0, 10000);
        d.follow(1500);
        assertEquals(2, d.server.state().main().liveSetting(me, "hideInRoom"));
    }
}
