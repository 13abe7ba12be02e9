package com.privofen.android.activity.feed;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;

import android.app.AlertDialog;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "more" sheet of a row on tab 4: deleting my own post. */
@RunWith(RobolectricTestRunner.class)
public class FeedMoreDialogActivityTest {

    @Test
    public void deletesMyPostOnTheServerAndFromTheList() {
        AppDriver d = new AppDriver();
        d.server.state().feeds().add("100001", "Delete me");
        FeedScreens.openFeedTab(d);
        d.until(a -> FeedScreens.row(a, R.id.fragmentNearbyFeed_customRecyclerView, "Delete me") != null, 10000);
        Activity main = d.current;
        d.click(FeedScreens.row(main, R.id.fragmentNearbyFeed_customRecyclerView, "Delete me")
                .findViewById(R.id.adapterFeedItem_moreImageView));
        d.waitFor(FeedMoreDialogActivity.class, 5000);
        d.follow(1000);
        d.click(R.id.activityFeedMoreDialog_deleteTextView);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        d.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        d.until(a -> d.server.state().feeds().feeds().isEmpty(), 10000);
        d.until(a -> FeedScreens.row(main, R.id.fragmentNearbyFeed_customRecyclerView, "Delete me") == null, 5000);
        d.follow(1000);
        assertFalse(d.current instanceof FeedMoreDialogActivity);
    }
}
