/*
 * Drives the demo member's own profile and its editors against the in-memory server, checking what
 * the screens show and what the store or request log records. openMyProfile logs in and waits for
 * the name Demo; edit and choose work the text and list dialogs that a row opens. The photo tests
 * go through openUploadScreen, which first reports OpenGL ES 2.0 for the photo editor.
 * pickIntoTheEditor then feeds a generated square picture through the document picker, and
 * saveInTheEditor hands the editor's result back to the upload screen. Every helper reads the
 * field d, so a test must set it before calling them.
 */
package v4.main.Profile.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.picker.ImagePagerAdapter;
import lib.image.processing.PhotoProcessingActivity;
import lib.image.processing.ShadowPixelBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ProfileRoutes;

/** My own profile, opened from the drawer's member header: its nickname and self-introduction dialogs, the
 *  information editor with its zone picker, a new photo from the gallery through the photo editor (one under
 *  720 x 720 refused, one with a filter picked there), another photo made the main one and one deleted. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMyActivityTest {

    /**
     * Set by openMyProfile, or directly by a test that seeds state first.
     */
    private AppDriver d;
    /**
     * The profile screen opened by openMyProfile; the upload screen's result is handed back to it.
     */
    private ProfileMyActivity profile;

    private void openMyProfile() {
        d = new AppDriver();
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_userDataRelativeLayout);
        profile = d.waitFor(ProfileMyActivity.class, 5000);
        // Waits for the name view to read Demo, so later edits start from loaded data.
        d.until(a -> "Demo".contentEquals(((TextView) a.findViewById(R.id.tv_name)).getText()), 10000);
    }

    /** Types {@code text} into the edit dialog that {@code button} opens and confirms it. */
    private void edit(int button, String text) {
        d.click(button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's text field is found by searching its decor view for the first EditText.
        editText(dialog.getWindow().getDecorView()).setText(text);
        d.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Gives the confirmed edit time to run before the caller checks the store or toasts.
        d.follow(1500);
    }

    /**
     * Depth-first search of the view tree for the first EditText. It returns null when there is
     * none, including for a plain view that has no children.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void storesANewNickname() {
        openMyProfile();
        edit(R.id.tv_name, "Dee");
        // The demo member is number 100001 in the store. The nickname must reach it, and height
        // and weight must still read in metric and imperial afterwards.
        d.until(a -> "Dee".equals(d.server.state().memberByNo("100001").nickname), 10000);
        assertEquals("Dee", ((TextView) d.current.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("170cm (5'7)", profile.tv_height.getText().toString());
        assertEquals("60kg (132lbs)", profile.tv_weight.getText().toString());
    }

    @Test
    public void refusesASelfIntroductionUnderTenCharacters() {
        openMyProfile();
        // The request log is counted first, so only requests made by this edit are checked. "Too
        // short" has nine characters, one under ten, so a toast must appear and no POST to the
        // profile route may be sent.
        int before = d.server.state().requests().size();
        edit(R.id.btn_edit_about, "Too short");
        assertEquals(d.current.getString(R.string.ipartapp_string00000142), ShadowToast.getTextOfLatestToast());
        assertFalse(d.server.state().requests().subList(before, d.server.state().requests().size())
                .stream().anyMatch(r -> r.startsWith("POST") && r.endsWith("/gt/me/index.php")));
    }

    /** The device has OpenGL ES 2.0, for the filter previews the photo editor builds when it opens; its GPU draws
     *  nothing (ShadowPixelBuffer). */
    private static void deviceWithOpenGlEs2() {
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means 2.0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gl);
    }

    /** The colour of the picture picked from the gallery. */
    private static final int PICKED = Color.rgb(200, 80, 40);

    /** Photo 1 of the upload screen, "gallery": the system's document picker answers with a {@code side} x
     *  {@code side} picture, which opens in the photo editor (PhotoProcessingActivity, the picker's edit step). */
    private PhotoProcessingActivity pickIntoTheEditor(UpLoadphotoActivity upload, int side) throws Exception {
        // A lossless PNG of a single colour is written to the upload screen's cache, so it is
        // exactly side by side pixels and can be compared with PICKED later.
        File image = new File(upload.getCacheDir(), "me.png");
        Bitmap picture = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        picture.eraseColor(PICKED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver.app().grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        d.click(R.id.iv_photo1);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 of the photo dialog is the gallery; the pump lets the picker request be started.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        AppDriver.pump(100);
        // The started request must be a document picker. Answering it with the file's uri is what
        // picking me.png amounts to.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        return d.waitFor(PhotoProcessingActivity.class, 10000);
    }

    private static void toolbarAction(PhotoProcessingActivity editor, int item) {
        // The editor's actions sit on its toolbar menu, so they are fired by item id instead of by
        // clicking views.
        Toolbar bar = editor.findViewById(lib.image.R.id.photoProcessing_toolbar);
        bar.getMenu().performIdentifierAction(item, 0);
    }

    /** The picked picture, saved in the editor as it is (Done). */
    private void pickAndSaveInTheEditor(UpLoadphotoActivity upload, int side) throws Exception {
        saveInTheEditor(upload, pickIntoTheEditor(upload, side));
    }

    private void saveInTheEditor(UpLoadphotoActivity upload, PhotoProcessingActivity editor) {
        toolbarAction(editor, lib.image.R.id.menuPhotoProcessing_doneActionItem);
        // Done finishes the editor; its result is then passed to the upload screen with handBack.
        d.until(a -> editor.isFinishing(), 10000);
        AppDriver.handBack(editor, upload);
    }

    /** My profile's upload screen, on a device with OpenGL ES 2.0 for the photo editor. */
    private UpLoadphotoActivity openUploadScreen() {
        // GL support is set before the profile opens, ahead of any editor start.
        deviceWithOpenGlEs2();
        openMyProfile();
        d.click(R.id.tv_edit_photo);
        return d.waitFor(UpLoadphotoActivity.class, 5000);
    }

    /** The address of my main photo once it is no longer {@code before}. */
    private String newMainPhoto(String before) {
        // Waits for member 100001's main photo in the store to differ from before, then returns
        // the new address.
        d.until(a -> !before.equals(d.server.state().memberByNo("100001").img), 15000);
        return d.server.state().memberByNo("100001").img;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowPixelBuffer.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    public void uploadsAPhotoPickedFromTheGalleryAndSavedInTheEditor() throws Exception {
        UpLoadphotoActivity upload = openUploadScreen();
        String before = d.server.state().memberByNo("100001").img;
        // 800 is at least 720 on each side, so the photo passes the size check.
        pickAndSaveInTheEditor(upload, 800);

        String url = newMainPhoto(before);
        // The upload screen keeps the address it shows as a tag keyed by iv_photo1. The tag must
        // match the new main photo before the screen closes and its result goes to the profile,
        // whose pager must then list that address.
        d.until(a -> url.equals(upload.iv_photo1.getTag(R.id.iv_photo1)), 5000);
        upload.finish();
        d.follow(500);
        AppDriver.handBack(upload, profile);
        d.until(a -> ((ImagePagerAdapter) profile.viewPager.getAdapter()).getItems().contains(url), 10000);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowPixelBuffer.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    public void refusesAPhotoUnder720By720() throws Exception {
        UpLoadphotoActivity upload = openUploadScreen();
        int before = d.server.state().requests().size();
        // 400 by 400 is under 720 by 720, so the refusal toast must appear and no photo change
        // request may be sent.
        pickAndSaveInTheEditor(upload, 400);
        String tooSmall = upload.getString(R.string.ipartapp_string00004199);
        d.until(a -> tooSmall.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(d.server.state().requests().subList(before, d.server.state().requests().size())
                .stream().anyMatch(r -> r.contains("app_user_mod_photo.php")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowPixelBuffer.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    public void uploadsAPhotoWithAFilterPickedInTheEditor() throws Exception {
        UpLoadphotoActivity upload = openUploadScreen();
        String before = d.server.state().memberByNo("100001").img;
        PhotoProcessingActivity editor = pickIntoTheEditor(upload, 800);
        // Opens the filter row and picks position 1, confirms it with ok, and then saves with
        // Done.
        d.click(lib.image.R.id.photoProcessing_bottomMenuFilterButton);
        RecyclerView filters = editor.findViewById(lib.image.R.id.photoProcessing_bottomFilterRecyclerView);
        d.click(filters.findViewHolderForAdapterPosition(1).itemView);
        toolbarAction(editor, lib.image.R.id.menuPhotoProcessingAction_okActionItem);
        saveInTheEditor(upload, editor);

        Bitmap uploaded;
        // The uploaded picture is fetched from the new main photo's address and decoded.
        try (InputStream in = new URL(newMainPhoto(before)).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        // Compares the centre pixel with PICKED (200, 80, 40) by summing the absolute red, green
        // and blue differences. A pixel of 190, 90, 40 gives 20, which fails, so the filter must
        // have moved the colour by more than 30 in total.
        int pixel = uploaded.getPixel(uploaded.getWidth() / 2, uploaded.getHeight() / 2);
        int drift = Math.abs(Color.red(pixel) - Color.red(PICKED)) + Math.abs(Color.green(pixel) - Color.green(PICKED))
                + Math.abs(Color.blue(pixel) - Color.blue(PICKED));
        assertTrue("uploaded as picked: " + Integer.toHexString(pixel), drift > 30);
    }

    /** Picks item {@code which} of the list dialog that {@code row} opens. */
    private void choose(int row, int which) {
        d.click(row);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // which is used both as the child index and as the position, so the item must be on
        // screen; the pump lets the choice take effect.
        items.performItemClick(items.getChildAt(which), which, 0);
        AppDriver.pump(200);
    }

    /** In the open zone picker, picks a country and one of its areas by position and confirms. */
    private void pickArea(AlertDialog zones, int country, int area) {
        ((Spinner) zones.findViewById(R.id.spinner)).setSelection(country);
        // The country is set first, and the wait lets the area spinner follow it before the area
        // is set. The second wait comes before confirming with btn.
        d.follow(1500);
        ((Spinner) zones.findViewById(R.id.spinner2)).setSelection(area);
        d.follow(500);
        d.click(zones.findViewById(R.id.btn));
    }

    @Test
    public void storesTheInformationPickedInTheEditor() {
        openMyProfile();
        d.click(R.id.btn_edit_info);
        EditorInformationActivity editor = d.waitFor(EditorInformationActivity.class, 5000);
        // Blood type item 1 and height item 0; the texts they leave on screen are what the store
        // must receive.
        choose(R.id.ll_blood, 1);
        choose(R.id.ll_height, 0);
        String blood = editor.tv_blood.getText().toString();
        // Only the first three characters of the shown height are compared with the stored value;
        // a height shown as 170 followed by a unit compares as 170.
        String height = editor.tv_height.getText().toString().substring(0, 3);

        // The zone picker, opened three times (each opening loads the country list again), lists each country
        // once; the first two are left with Back, at the third a country, then one of its areas.
        AlertDialog zones = null;
        for (int opening = 0; opening < 3; opening++) {
            // From the second opening on, the previous dialog is left with its back button before
            // the picker is reopened.
            if (zones != null) {
                d.click(zones.findViewById(R.id.tv_back));
            }
            d.follow(1000);
            d.click(R.id.ll_address);
            zones = (AlertDialog) ShadowDialog.getLatestDialog();
            d.follow(1000);
            Spinner countries = zones.findViewById(R.id.spinner);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < countries.getCount(); i++) {
                rows.add(((TextView) countries.getAdapter().getView(i, null, countries)).getText().toString());
            }
            // Exactly two countries each time, so reopening must not add a second copy of the
            // list.
            assertEquals(List.of("Country 1", "Country 4"), rows);
        }
        // Country position 0 is Country 1 and its area position 1 is Area 3, so the store must
        // record country 1 and city 3.
        pickArea(zones, 0, 1);
        assertEquals("Area 3", editor.tv_address.getText().toString());

        // Submitting sends the blood type, height and zone. The store's info record for 100001 is
        // waited on until all three have arrived.
        d.click(R.id.btn_submit);
        ProfileRoutes.Data.Info info = d.server.state().profiles().info("100001");
        d.until(a -> blood.equals(info.blood) && height.equals(info.height) && "3".equals(info.city), 10000);
        assertEquals("1", info.country);
    }

    @Test
    public void anAreaPickedAfterChangingTheCountryIsOneOfThatCountrysAreas() {
        openMyProfile();
        d.click(R.id.btn_edit_info);
        EditorInformationActivity editor = d.waitFor(EditorInformationActivity.class, 5000);
        // Country 1's second area is picked first; then Country 4, whose only area is "Area 4".
        for (int country = 0; country < 2; country++) {
            d.follow(1000);
            d.click(R.id.ll_address);
            AlertDialog zones = (AlertDialog) ShadowDialog.getLatestDialog();
            d.follow(1000);
            // The area position is 1 minus the country index: area 1 of Country 1 first, then area
            // 0 of Country 4. The stored city must therefore end as 4, with country 4.
            pickArea(zones, country, 1 - country);
        }
        assertEquals("Area 4", editor.tv_address.getText().toString());

        d.click(R.id.btn_submit);
        ProfileRoutes.Data.Info info = d.server.state().profiles().info("100001");
        d.until(a -> "4".equals(info.city), 10000);
        assertEquals("4", info.country);
    }

    @Test
    public void makesAPhotoTheMainOneAndDeletesAnother() {
        String first = "https://img.photos.example/profile-photos/first.jpg";
        String second = "https://img.photos.example/profile-photos/second.jpg";
        AppDriver driver = new AppDriver();
        // photos is the store's own array: writing it seeds the two photos, and reading it later
        // shows the server's swap and delete.
        String[] photos = driver.server.state().profiles().info("100001").photos;
        photos[0] = first;
        photos[1] = second;
        driver.server.state().memberByNo("100001").img = first;
        // The field is set before login because choose reads d.
        d = driver;
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_userDataRelativeLayout);
        ProfileMyActivity profile = d.waitFor(ProfileMyActivity.class, 5000);
        // The pager must list both seeded photos before the upload screen opens.
        d.until(a -> profile.viewPager.getAdapter() != null
                && ((ImagePagerAdapter) profile.viewPager.getAdapter()).getItems().size() == 2, 10000);
        d.click(R.id.tv_edit_photo);
        UpLoadphotoActivity upload = d.waitFor(UpLoadphotoActivity.class, 5000);

        // Item 3 of the second photo's dialog makes that photo the main one: the two photos swap,
        // and the member's img becomes second.
        choose(R.id.iv_photo2, 3);
        d.until(a -> second.equals(photos[0]) && first.equals(photos[1]), 10000);
        assertEquals(second, d.server.state().memberByNo("100001").img);

        // Item 2 deletes the photo now in slot 2, first. That slot empties and its view tag is
        // cleared.
        choose(R.id.iv_photo2, 2);
        d.until(a -> photos[1] == null, 10000);
        assertNull(upload.iv_photo2.getTag(R.id.iv_photo1));
        upload.finish();
        d.follow(500);
        AppDriver.handBack(upload, profile);
        // After the result is handed back, the profile pager must list only second.
        d.until(a -> ((ImagePagerAdapter) profile.viewPager.getAdapter()).getItems().equals(List.of(second)), 10000);
    }
}
