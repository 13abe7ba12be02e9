/*
 * Runs the live-room screenshot share into the group picker and checks which groups the picture
 * reaches. A content provider registered under the media authority takes the place of the device
 * media store, so the capture has somewhere to write. A shared helper logs in, enters the seeded
 * room, takes the screenshot and follows the popup's group entry. One test ticks one group out of
 * two; the other ticks the first of thirty and scrolls the whole list before sending, so a tick
 * lost when rows are recycled shows up as a missing or stray message.
 */
package v4.main.Message.Group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.feed.LiveFeedRecommendActivity;
import com.privofen.android.activity.live.room.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import standin.Store;
import v4.main.IpairMainActivity;

/**
 * A screenshot of a live room sent to my groups: the room's screenshot button captures the window into the media
 * store, and the share popup's group entry opens SendGroupMessageActivity with it. The chosen groups get the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGroupMessageActivityTest {

    /** The device's media store: each inserted picture is a file in a temporary folder. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Folder under the app cache holding one file per inserted picture; it is set in onCreate.
         */
        private File dir;
        /**
         * Last id handed out by insert; it starts at 0, so the first picture gets 1.
         */
        private int last;

        @Override
        public boolean onCreate() {
            dir = new File(getContext().getCacheDir(), "media");
            return dir.mkdirs();
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ignores the values and returns the given uri with the next number appended: the
            // first call appends 1, the second 2.
            return Uri.withAppendedPath(uri, String.valueOf(++last));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The last path segment is the number insert appended, so each inserted picture maps
            // to its own file in dir.
            File file = new File(dir, uri.getLastPathSegment());
            try {
                // Creates the empty file on first open so a writing mode has a file to open. An
                // IOException is rethrown as the FileNotFoundException that openFile may throw.
                file.createNewFile();
            } catch (IOException e) {
                throw new java.io.FileNotFoundException(e.getMessage());
            }
            // parseMode turns a mode string such as "w" or "rw" into the open flags.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed without storing anything, whatever the uri.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports one row deleted for any uri, and nothing is removed.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Nothing can be queried; every query gets null.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a JPEG picture.
            return "image/jpeg";
        }
    }

    /** Sets up the room "Evening show" of a hostess, whom it returns, and the demo member's sign-in. */
    private static Store.Member eveningShow(AppDriver d) {
        // Registers the provider under the authority media before the room opens, so inserts and
        // opens against that authority reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        d.server.state().live().addRoom(host.no, "Evening show");
        d.server.state().hongbao().signIn(d.server.state().memberByEmail("demo@mail.example").no);
        return host;
    }

    @Test
    public void aScreenshotOfALiveRoomGoesToTheChosenGroup() {
        AppDriver d = new AppDriver();
        Store.Member host = eveningShow(d);
        // me is the demo member's number. Hikers is owned by the hostess with me added, and Bakers
        // is owned by me.
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        Store.Group hikers = d.server.state().addGroup(host.no, "Hikers", "We walk on Sundays", me);
        Store.Group bakers = d.server.state().addGroup(me, "Bakers", "Bread");

        SendGroupMessageActivity send = sendAScreenshotToMyGroups(d);
        RecyclerView groups = send.findViewById(R.id.recyclerView);
        // The list holds one row more than there are groups: two groups give three rows, and
        // thirty give thirty-one in the other test.
        d.until(a -> groups.getAdapter().getItemCount() == 3, 10000);
        d.follow(300);
        // Only the first two children are examined, and only the one whose views read Hikers gets
        // its box ticked; Bakers stays unticked.
        for (int i = 0; i < 2; i++) {
            if (AppDriver.viewTree(groups.getChildAt(i)).contains("Hikers")) {
                ((CheckBox) groups.getChildAt(i).findViewById(R.id.check_send)).setChecked(true);
            }
        }
        d.click(R.id.tv_send);
        // Hikers must receive exactly one message, of kind photo, whose payload is an https
        // address; Bakers gets none.
        d.until(a -> hikers.messages.size() == 1, 10000);
        assertEquals("photo", hikers.messages.get(0)[2]);
        assertTrue(hikers.messages.get(0)[3].startsWith("https://"));
        assertEquals(0, bakers.messages.size());
    }

    /** Logs in, enters the room "Evening show" and sends its screenshot to groups: the group picker opens. */
    private static SendGroupMessageActivity sendAScreenshotToMyGroups(AppDriver d) {
        // The main screen must show all five tabs before tab 1 is tapped.
        IpairMainActivity main = (IpairMainActivity) d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        // Tab 1 opens LiveFeedRecommendActivity on top. Backing out of it leaves the main screen's
        // live list, where the seeded room must appear before its row is tapped.
        d.waitFor(LiveFeedRecommendActivity.class, 10000).onBackPressed();
        d.until(a -> AppDriver.viewTree(main.findViewById(R.id.fragmentLiveRecommend_customRecyclerView)).contains("Evening show"), 10000);
        d.click(((RecyclerView) main.findViewById(R.id.fragmentLiveRecommend_customRecyclerView)).findViewById(R.id.adapterLiveNearbyItem_userView));
        d.waitFor(LiveRoomActivity.class, 10000);
        // The screenshot button is waited for, since it may not exist yet when LiveRoomActivity
        // first becomes current.
        d.until(a -> a.findViewById(R.id.fragmentLiveInteract_screenShotImageView) != null, 10000);

        d.click(R.id.fragmentLiveInteract_screenShotImageView);
        // The share choices come up as a popup window, read through the latest popup the app
        // records. Its group entry opens the picker that the caller then drives.
        d.until(a -> AppDriver.app().getLatestPopupWindow() != null && AppDriver.app().getLatestPopupWindow().isShowing(), 10000);
        PopupWindow popup = AppDriver.app().getLatestPopupWindow();
        d.click(popup.getContentView().findViewById(R.id.ll_group));
        return d.waitFor(SendGroupMessageActivity.class, 10000);
    }

    @Test
    public void aGroupTickedBeforeScrollingStillGetsThePicture() {
        AppDriver d = new AppDriver();
        eveningShow(d);
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        java.util.List<Store.Group> mine = new java.util.ArrayList<>();
        // Thirty groups owned by me give more rows than fit on screen, so scrolling reuses row
        // views.
        for (int i = 0; i < 30; i++) mine.add(d.server.state().addGroup(me, "Group " + i, "Ours"));

        SendGroupMessageActivity send = sendAScreenshotToMyGroups(d);
        RecyclerView groups = send.findViewById(R.id.recyclerView);
        d.until(a -> groups.getAdapter().getItemCount() == 31, 10000);
        d.follow(300);
        // Group 0's row is found by its text, and its box is clicked while the row is still on
        // screen.
        View first = AppDriver.holderOf(groups, "Group 0(1)");
        d.click(first.findViewById(R.id.check_send));
        // The user looks through the whole list before sending; the rows scrolled past are reused for other groups.
        for (int i = 0; i < 60; i++) {
            // Sixty steps of 40 pixels, 2400 in all, with a short pump after each so the list can
            // lay out and rebind its rows.
            groups.scrollBy(0, 40);
            AppDriver.pump(20);
        }
        d.click(R.id.tv_send);
        // Group 0 must get the picture even though its row was scrolled away and reused. After a
        // further settle, none of the other 29 may have one.
        d.until(a -> mine.get(0).messages.size() == 1, 10000);
        d.follow(500);
        for (int i = 1; i < 30; i++) assertEquals("Group " + i, 0, mine.get(i).messages.size());
    }
}
