/*
 * Drives the group photo album against the in-memory server state. It seeds a group with two photo
 * messages and one text message, and opens the album the way a push would. It then checks the
 * toolbar title and the grid, taps a photo and checks the sender name the viewer shows.
 */
package v4.main.Message.Group;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/**
 * A group's photo album (GroupPhotosActivity), which the program opens from a push of type OPENCLASS naming the
 * screen (NotificationActionHandler): nothing in the tree starts it. It shows the photos posted in the group, not its
 * text, and a photo opens the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPhotosActivityTest {

    @Test
    public void showsTheGroupsPhotos() throws Exception {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        Store.Group g = d.server.state().addGroup(amy.no, "Hikers", "We walk on Sundays", "100001");
        // Each message row is a string array: index 2 holds the kind and index 3 the payload, as
        // the send test's assertions also read them.
        g.messages.add(new String[]{"1", amy.no, "photo", "https://img.photos.example/top.png", "1700000000"});
        g.messages.add(new String[]{"2", amy.no, "text", "Lovely day", "1700000001"});
        g.messages.add(new String[]{"3", "100001", "photo", "https://img.photos.example/lake.png", "1700000002"});
        // The push payload names the group by its id and gives its title, which is what the
        // toolbar is checked against below.
        d.openFromPush(GroupPhotosActivity.class, "{\"key\":\"group_chat_id\",\"value\":\"" + g.id + "\"},"
                + "{\"key\":\"group_name\",\"value\":\"Hikers\"}");
        RecyclerView grid = d.current.findViewById(R.id.recyclerView);
        d.until(a -> grid.getAdapter().getItemCount() == 3, 10000);
        assertEquals("Hikers", ((TextView) d.current.findViewById(R.id.toolbar_title)).getText().toString());

        d.follow(300);
        // Position 1 is tapped after a short settle so its view holder exists. The viewer then
        // names Demo, the demo member being number 100001.
        d.click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_photo));
        d.waitFor(GroupPhotosShowActivity.class, 10000);
        assertEquals("Demo", ((TextView) d.current.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
