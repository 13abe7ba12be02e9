/*
 * Walks the app from login to another member's profile and checks what that screen shows and
 * sends. openAmysProfile puts Amy, her photo, blood type, height and a feed post on the server
 * before logging in. It then goes through tab 4, the post's more sheet and its photo into
 * ProfileOtherActivity, and ends once her name shows. Each test then reads the screen's fields or
 * works a menu item and its dialog, and checks the result in server state.
 */
package v4.main.Profile.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.List;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.feed.FeedMoreDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ProfileRoutes;
import standin.Store;

/** Another member's profile, opened from the photo on the "more" sheet of her post on tab 4. */
@RunWith(RobolectricTestRunner.class)
public class ProfileOtherActivityTest {

    private static final String AMYS_PHOTO = "https://img.photos.example/profile-photos/amy.jpg";

    private AppDriver d;
    private Store.Member amy;

    private void openAmysProfile() {
        d = new AppDriver();
        amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        ProfileRoutes.Data.Info info = d.server.state().profiles().info(amy.no);
        // Only slot 0 of the photo array is filled, which is why the adapter is later expected to
        // hold a one-element list.
        info.photos[0] = AMYS_PHOTO;
        info.blood = "AB";
        info.height = "165";
        d.server.state().feeds().add(amy.no, "Amy's post");
        d.loginDemo();
        // Tab index 4 is the fifth tab, so clicking it only works once the layout has all five.
        d.until(a -> ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.activityHome_tabLayout)).getTabCount() == 5, 10000);
        d.click(((com.google.android.material.tabs.TabLayout) d.current.findViewById(R.id.activityHome_tabLayout)).getTabAt(4).view);
        d.until(a -> a.findViewById(R.id.adapterFeedItem_moreImageView) != null, 10000);
        d.click(R.id.adapterFeedItem_moreImageView);
        d.waitFor(FeedMoreDialogActivity.class, 5000);
        d.click(R.id.activityFeedMoreDialog_photoFrescoImageView);
        d.waitFor(ProfileOtherActivity.class, 5000);
        // Waiting for the name means the profile data has arrived, so the tests read filled fields
        // rather than the blank layout.
        d.until(a -> "Amy".contentEquals(((TextView) a.findViewById(R.id.tv_name)).getText()), 10000);
    }

    @Test
    public void showsHerPhotosAndInformationAndStoresALike() {
        openAmysProfile();
        ProfileOtherActivity profile = (ProfileOtherActivity) d.current;
        assertEquals(List.of(AMYS_PHOTO), profile.photoAdapter.getItems());
        assertTrue(profile.tv_blood.getText().toString().startsWith("AB"));
        // startsWith lets the screen add text after the value; the height is expected with "cm"
        // right after the number.
        assertTrue(profile.tv_height.getText().toString().startsWith("165cm"));
        d.click(R.id.ibtn_like);
        d.until(a -> d.server.state().cards().likes("100001", amy.no), 10000);
    }

    @Test
    public void blocksTheMember() {
        openAmysProfile();
        shadowOf(d.current).clickMenuItem(R.id.menu_block);
        d.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        d.until(a -> d.server.state().profiles().blockedBy("100001").contains(amy.no), 10000);
        assertTrue(d.current.isFinishing());
    }

    @Test
    public void reportsTheMemberWithTheChosenReason() {
        openAmysProfile();
        shadowOf(d.current).clickMenuItem(R.id.menu_report);
        // Index 2 is the third item of the reason list, and the stored report is expected to carry
        // reason "3", one past the index.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        d.until(a -> d.server.state().profiles().reports().size() == 1, 10000);
        assertEquals(amy.no, d.server.state().profiles().reports().get(0).reported);
        assertEquals("3", d.server.state().profiles().reports().get(0).reason);
    }
}
