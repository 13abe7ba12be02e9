package com.privofen.android.activity.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import android.app.AlertDialog;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.FeedRoutes;
import standin.Store;

/** The "more" sheet of a row on tab 4: deleting my own post, who may see it; sharing and reporting another's. */
@RunWith(RobolectricTestRunner.class)
public class FeedMoreDialogActivityTest {

    @Test
    public void deletesMyPostOnTheServerAndFromTheList() {
        AppDriver d = new AppDriver();
        d.server.state().feeds().add("100001", "Delete me");
        FeedScreens.openFeedTab(d);
        d.until(a -> FeedScreens.row(a, R.id.fragmentNearbyFeed_customRecyclerView, "Delete me") != null, 10000);
        // Held because the sheet becomes d.current, while the removal must be checked on the main
        // screen's list.
        Activity main = d.current;
        d.click(FeedScreens.row(main, R.id.fragmentNearbyFeed_customRecyclerView, "Delete me")
                .findViewById(R.id.adapterFeedItem_moreImageView));
        d.waitFor(FeedMoreDialogActivity.class, 5000);
        d.follow(1000);
        d.click(R.id.activityFeedMoreDialog_deleteTextView);
        // The delete tap opens a confirmation dialog; only its positive button deletes.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        d.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        d.until(a -> d.server.state().feeds().feeds().isEmpty(), 10000);
        // The row must leave the list after the server delete, not just the server entry.
        d.until(a -> FeedScreens.row(main, R.id.fragmentNearbyFeed_customRecyclerView, "Delete me") == null, 5000);
        d.follow(1000);
        // After the delete the sheet has closed.
        assertFalse(d.current instanceof FeedMoreDialogActivity);
    }

    @Test
    public void storesThatOnlyIMaySeeMyPost() {
        AppDriver d = new AppDriver();
        FeedRoutes.Data.Feed post = d.server.state().feeds().add("100001", "Just for me");
        FeedScreens.openSheet(d, "Just for me");
        d.click(R.id.activityFeedMoreDialog_visibilityTextView);
        d.waitFor(FeedVisibilitySettingActivity.class, 5000);
        d.click(R.id.activityFeedVisibilitySetting_myCheckedTextView);
        // The visibility screen saves through the send menu item, fired directly as there is no
        // action bar.
        shadowOf(d.current).clickMenuItem(R.id.menuSend_sendItem);
        // Type 1 is the value this test expects for only-me visibility.
        d.until(a -> d.server.state().feeds().feed(post.id).type == 1, 10000);
    }

    @Test
    public void sharesAndReportsAnotherMembersPost() {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        FeedRoutes.Data.Feed post = d.server.state().feeds().add(amy.no, "Amy's post");
        FeedScreens.openSheet(d, "Amy's post");
        FeedMoreDialogActivity sheet = (FeedMoreDialogActivity) d.current;

        d.click(R.id.activityFeedMoreDialog_shareLinkTextView);
        // The share tap starts a chooser; the ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(sheet).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must contain the post id so the link leads back to this post.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(post.id));

        d.click(R.id.activityFeedMoreDialog_reportTextView);
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the first reason; the list must have laid out its rows for getChildAt(0) to exist.
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        d.until(a -> !d.server.state().profiles().reports().isEmpty(), 10000);
        // The reported member is the post's author, not the one who reports.
        assertEquals(amy.no, d.server.state().profiles().reports().get(0).reported);
    }
}
