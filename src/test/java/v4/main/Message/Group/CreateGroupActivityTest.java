/*
 * Covers two paths of CreateGroupActivity: changing an existing group's photo, and creating a new
 * group with no photo. The first reaches the edit screen from the message tab through the group
 * list and group info. It feeds the gallery picker's result back by hand and saves. It then checks
 * that the Store's group photo points to a newly uploaded file with the same bytes. The second
 * opens the screen directly, taps create, and checks that a toast stops it before any progress
 * dialog or create request.
 */
package v4.main.Message.Group;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.message.MessageScreens;
import standin.Store;
import v4.main.Message.MessageGroupActivity;
import v4.main.Photo.PickPhotoGalleryActivity;

/**
 * The owner gives the group a new photo: picked from the gallery, uploaded to the stand-in, set as the group's photo.
 * A member without a profile photo who creates a group without picking one is asked for a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupActivityTest {

    @Test
    public void theOwnerChangesTheGroupPhoto() throws Exception {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        Store.Group g = d.server.state().addGroup("100001", "Hikers", "We walk on Sundays", amy.no);
        // The group starts with a photo URL ending in hikers.png; the final wait uses that suffix
        // to detect that the photo was replaced.
        g.photo = "https://img.photos.example/hikers.png";
        MessageScreens.openMessageTab(d);
        d.click(R.id.fragmentMessageList_groupListItemView);
        d.waitFor(MessageGroupActivity.class, 10000);
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "Hikers") != null, 10000);
        d.click(MessageScreens.row(d.current, R.id.recyclerView, "Hikers"));
        d.waitFor(GroupInfoActivity.class, 10000);
        // The edit icon shows only after the group info loads, so its visibility is polled before
        // the click.
        d.until(a -> a.findViewById(R.id.iv_group_edit).getVisibility() == android.view.View.VISIBLE, 10000);
        d.click(R.id.iv_group_edit);
        CreateGroupActivity edit = d.waitFor(CreateGroupActivity.class, 10000);

        // The gallery (outside the app) hands back the picture the owner chose.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 9, 8, 7};
        // The picked image is written to a file in the app's cache directory; its bytes are
        // compared with the upload at the end.
        File picture = new File(edit.getCacheDir(), "mountain.jpg");
        Files.write(picture.toPath(), jpeg);
        // READ_MEDIA_IMAGES is granted beforehand, so the camera icon leads to the picker without
        // a permission prompt.
        AppDriver.app().grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        d.click(R.id.iv_group_camera);
        PickPhotoGalleryActivity picker = d.waitFor(PickPhotoGalleryActivity.class, 5000);
        // The picker's onActivityResult is called directly with the file's URI, as the gallery
        // would return it; the picker then sets its own result and finishes, as the next two steps
        // rely on.
        shadowOf(picker).callOnActivityResult(152, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        d.until(a -> a == edit, 5000);
        // Robolectric passes no result back to the caller, so the edit screen's onActivityResult
        // gets the picker's recorded result code and intent with request code 100.
        shadowOf(edit).callOnActivityResult(100, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        d.click(R.id.tv_create_group);
        // Waits until the Store's group photo no longer ends with the old file name and the group
        // info screen is back on top.
        d.until(a -> !g.photo.endsWith("/hikers.png") && a instanceof GroupInfoActivity, 10000);
        assertTrue(g.photo, g.photo.startsWith("https://img.photos.example/"));
        // chatFile returns the bytes stored for the new URL, which must equal the picked file's
        // content.
        assertArrayEquals(jpeg, d.server.state().chatFile(g.photo));
    }

    @Test
    public void creatingAGroupWithoutAnyPhotoAsksForOne() throws Exception {
        AppDriver d = new AppDriver();
        // Opened directly as a push would open it, without going through the message tab.
        CreateGroupActivity create = d.openFromPush(CreateGroupActivity.class, "");
        ((TextView) create.findViewById(R.id.ed_group_name)).setText("Hikers");
        ((TextView) create.findViewById(R.id.ed_group_show)).setText("We walk on Sundays");
        d.click(R.id.tv_create_group);
        // The toast text is the app's own string resource, so the check follows the current
        // locale's wording.
        assertEquals(create.getString(R.string.ipartapp_string00002211), ShadowToast.getTextOfLatestToast());
        Dialog progress = ShadowDialog.getLatestDialog();
        // No progress dialog may be left showing; null covers the case where none was ever
        // created.
        assertTrue(progress == null || !progress.isShowing());
        // The Store's request log must hold no call ending in groupChatCreate.php, so the create
        // was stopped before it reached the server.
        assertFalse(d.server.state().requests().stream().anyMatch(r -> r.endsWith("/groupChatCreate.php")));
    }
}
