package com.privofen.android.activity.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Writing a post: the floating button of tab 4, the editor, its send item. */
@RunWith(RobolectricTestRunner.class)
public class EditFeedActivityTest {

    private AppDriver d;
    private android.app.Activity main;

    private void writePost(String text) {
        writePost(text, false);
    }

    /** With {@code seeded} the list already holds a post of mine, so only the add is seen. */
    private void writePost(String text, boolean seeded) {
        d = new AppDriver();
        if (seeded) {
            d.server.state().feeds().add("100001", "Earlier post");
        }
        FeedScreens.openFeedTab(d);
        d.follow(1000);
        main = d.current;
        d.click(R.id.activityHome_floatingImageView);
        d.waitFor(EditFeedActivity.class, 5000);
        ((EditText) d.current.findViewById(R.id.activityEditFeed_contentEditText)).setText(text);
        shadowOf(d.current).clickMenuItem(R.id.menuSend_sendItem);
    }

    @Test
    public void storesThePostAndTheListShowsIt() {
        writePost("My first post");
        d.until(a -> d.server.state().feeds().feeds().size() == 1, 10000);
        assertEquals("My first post", d.server.state().feeds().feeds().get(0).msg);
        assertEquals("100001", d.server.state().feeds().feeds().get(0).memberNo);
        assertFalse(d.current instanceof EditFeedActivity);
        d.until(a -> FeedScreens.row(main, R.id.fragmentNearbyFeed_customRecyclerView, "My first post") != null, 10000);
    }

    @Test
    public void sendsNothingForAnEmptyPost() {
        writePost("   ", true);
        d.follow(2000);
        assertTrue(d.current instanceof EditFeedActivity);
        assertEquals(1, d.server.state().feeds().feeds().size());
    }
}
