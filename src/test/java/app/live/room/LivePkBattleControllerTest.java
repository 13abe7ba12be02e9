/*
 * Drives the app end to end under Robolectric. The test seeds the server state with two hosts, a
 * room for each and a battle between the rooms, logs the demo member in, goes from the main
 * screen's second tab through the lobby into the host's room, and sends a gift from the gift list.
 * The AppDriver holds both the server state and the current activity. Every step waits with until
 * or waitFor before the next one, because screens and server data arrive asynchronously. giftGrid
 * digs the gift grid out of the gift pager so its cells can be tapped.
 */
package app.live.room;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.feed.LiveFeedRecommendActivity;
import com.privofen.android.activity.live.gift.LiveGiftListActivity;
import com.privofen.android.activity.live.room.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.gift.GiftAdapter;
import standin.Store;
import v4.main.IpairMainActivity;

/** A room in a PK battle shows the battle's panel; a gift given in the room raises the room's side. */
@RunWith(RobolectricTestRunner.class)
public class LivePkBattleControllerTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own driver and server
     * state.
     */
    private final AppDriver d = new AppDriver();

    /**
     * Depth-first search that returns the first RecyclerView whose adapter is a GiftAdapter; the
     * pager nests its pages, so the grid can sit at any depth. It returns null while no grid is
     * attached yet, and the caller's polling condition accepts that.
     */
    private static RecyclerView giftGrid(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GiftAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = giftGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A view that is not inflated yet reads as the empty string, so the polling conditions can
     * compare text without a null check.
     */
    private static String text(View v) {
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    @Test
    public void aRoomInABattleShowsItsScoresAndAGiftRaisesItsSide() {
        Store.Member host = d.server.state().addMember("host@mail.example", "host1234", "Hostess", "F");
        Store.Member rival = d.server.state().addMember("rival@mail.example", "rival1234", "Rival", "F");
        String roomId = d.server.state().live().addRoom(host.no, "Evening show");
        String rivalRoom = d.server.state().live().addRoom(rival.no, "Rival show");
        // The battle is started before login, so the room's first data already carries it.
        d.server.state().live().startBattle(roomId, rivalRoom, 300);
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().hongbao().signIn(me); // no daily sign-in dialog on the live tab
        IpairMainActivity main = (IpairMainActivity) d.loginDemo();
        TabLayout tabs = main.findViewById(R.id.activityHome_tabLayout);
        // Five tabs means the main screen has built its tab set; tapping earlier could miss tab 1.
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(1).view);
        // Tab 1 first opens the recommend activity over the main screen; backing out of it leaves
        // the lobby list in the main screen.
        d.waitFor(LiveFeedRecommendActivity.class, 10000).onBackPressed();
        RecyclerView lobby = main.findViewById(R.id.fragmentLiveRecommend_customRecyclerView);
        d.until(a -> AppDriver.viewTree(lobby).contains("Evening show"), 10000);
        // The room is found by its shown title, not by position, since other rooms can be listed;
        // only rows currently laid out are searched.
        for (int i = 0; i < lobby.getChildCount(); i++) {
            if (AppDriver.viewTree(lobby.getChildAt(i)).contains("Evening show")) {
                d.click(lobby.getChildAt(i).findViewById(R.id.adapterLiveNearbyItem_userView));
                break;
            }
        }
        LiveRoomActivity room = d.waitFor(LiveRoomActivity.class, 10000);
        // Panel included, visible and naming the rival on the right together prove that the battle
        // data reached the room.
        d.until(a -> room.findViewById(R.id.fragmentLiveInteract_pkInclude) != null
                && room.findViewById(R.id.fragmentLiveInteract_pkInclude).getVisibility() == View.VISIBLE
                && "Rival".equals(text(room.findViewById(R.id.viewLivePKInclude_pkRightTargetNicknameTextView))), 20000);
        // The room's own side starts at zero before any gift.
        assertEquals("0", text(room.findViewById(R.id.viewLivePKInclude_myValueTextView)));
        d.click(R.id.fragmentLiveInteract_giftImageView);
        d.waitFor(LiveGiftListActivity.class, 10000);
        // The grid is searched again on each poll because the pager may build its pages after the
        // activity shows.
        d.until(a -> giftGrid(a.findViewById(R.id.activityLiveGiftList_giftViewPager2)) != null
                && giftGrid(a.findViewById(R.id.activityLiveGiftList_giftViewPager2)).getChildCount() > 0, 10000);
        d.click(giftGrid(d.current.findViewById(R.id.activityLiveGiftList_giftViewPager2)).getChildAt(1)); // Heart, 50 points
        // Exactly one gift on the server before the screen is polled, so a missing score points to
        // the room's refresh and not to the send.
        d.until(a -> d.server.state().live().gifts().size() == 1, 10000);
        // The room's data comes again within 10 seconds with the new score.
        d.until(a -> "50".equals(text(room.findViewById(R.id.viewLivePKInclude_myValueTextView))), 25000);
        // Only the room's side moves; the rival's side stays at zero.
        assertEquals("0", text(room.findViewById(R.id.viewLivePKInclude_otherValueTextView)));
    }
}
