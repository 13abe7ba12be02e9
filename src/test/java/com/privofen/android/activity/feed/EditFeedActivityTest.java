package com.privofen.android.activity.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import standin.FeedRoutes;

/** Writing a post: the floating button of tab 4, the editor, its send item. */
@RunWith(RobolectricTestRunner.class)
public class EditFeedActivityTest {

    /**
     * Set by openEditor or by the test itself; every test builds a new driver, so no state carries
     * over between tests.
     */
    private AppDriver d;
    /**
     * Kept because d.current moves to the editor and back, while list checks must run on the main
     * activity.
     */
    private android.app.Activity main;

    private void writePost(String text) {
        writePost(text, false);
    }

    private void openEditor() {
        d = new AppDriver();
        FeedScreens.openFeedTab(d);
        d.follow(1000);
        // Captured before the editor opens so later row lookups target the main screen's feed
        // list.
        main = d.current;
        d.click(R.id.activityHome_floatingImageView);
        d.waitFor(EditFeedActivity.class, 5000);
    }

    /** With {@code seeded} the stand-in already holds a post of mine, so only an added one changes the count. */
    private void writePost(String text, boolean seeded) {
        openEditor();
        if (seeded) {
            // Seeded after the editor is open and before sending, so the count check compares
            // against a known 1.
            d.server.state().feeds().add("100001", "Earlier post");
        }
        writeAndSend(text);
    }

    private void writeAndSend(String text) {
        ((EditText) d.current.findViewById(R.id.activityEditFeed_contentEditText)).setText(text);
        // Fires the menu item directly, since Robolectric shows no action bar to tap.
        shadowOf(d.current).clickMenuItem(R.id.menuSend_sendItem);
    }

    @Test
    public void storesThePostAndTheListShowsIt() {
        writePost("My first post");
        d.until(a -> d.server.state().feeds().feeds().size() == 1, 10000);
        assertEquals("My first post", d.server.state().feeds().feeds().get(0).msg);
        assertEquals("100001", d.server.state().feeds().feeds().get(0).memberNo);
        // A successful send closes the editor.
        assertFalse(d.current instanceof EditFeedActivity);
        d.until(a -> FeedScreens.row(main, R.id.fragmentNearbyFeed_customRecyclerView, "My first post") != null, 10000);
    }

    @Test
    public void uploadsThePickedPhotoWithThePost() throws Exception {
        openEditor();
        // A real 8x8 PNG in the cache directory, so the picked URI points at a decodable file.
        File image = new File(d.current.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver.app().grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        RecyclerView photos = d.current.findViewById(R.id.activityEditFeed_photoCustomRecyclerView);
        // The first child of the photo list is the add-photo slot that starts the picker.
        d.click(photos.getChildAt(0).findViewById(R.id.adapterAddPhotoItem_photoClickImageView));
        // The system's document picker answers with the chosen image.
        ShadowActivity.IntentForResult pick = shadowOf(d.current).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // Answers the picker request with the file's URI, as the document picker would.
        shadowOf(d.current).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        d.follow(500);
        writeAndSend("At the beach");
        // A longer wait than the plain post test, to cover the photo upload before the post is
        // stored.
        d.until(a -> d.server.state().feeds().feeds().size() == 1, 15000);
        FeedRoutes.Data.Feed post = d.server.state().feeds().feeds().get(0);
        assertEquals("At the beach", post.msg);
        assertEquals(1, post.photos.size());
        assertTrue(d.server.state().feeds().photos.containsValue(post.photos.get(0)));
    }

    @Test
    public void anEditKeepsThePostShared() {
        d = new AppDriver();
        FeedRoutes.Data.Feed post = d.server.state().feeds().add("100001", "Shared post");
        // Reaches the editor through the post's more sheet, so the editor opens on an existing
        // post rather than a new one.
        FeedScreens.openSheet(d, "Shared post");
        d.click(R.id.activityFeedMoreDialog_editTextView);
        d.waitFor(EditFeedActivity.class, 5000);
        writeAndSend("Edited post");
        d.until(a -> "Edited post".equals(post.msg), 10000);
        // The shared flag must still be 1 after the edit.
        assertEquals(1, post.share);
    }

    @Test
    public void sendsNothingForAnEmptyPost() {
        // Whitespace only, so the editor must treat it as empty rather than send three spaces.
        writePost("   ", true);
        // The editor is given time to react before the test checks that it stayed open.
        d.follow(2000);
        assertTrue(d.current instanceof EditFeedActivity);
        assertEquals(1, d.server.state().feeds().feeds().size());
    }
}
