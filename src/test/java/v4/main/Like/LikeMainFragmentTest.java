/*
 * Drives the likes tab of the home screen. There a LikeMainFragment holds one LikeFragment per
 * list type, each with its own RecyclerView. The helpers search the fragment managers for the
 * attached instances on every call instead of keeping references, because the pages gain their
 * views only once shown. Tests seed likes, VIP status and points in the Store, open the tab,
 * switch its inner tabs and read the visible names. The second test also hands the countdown
 * screen's result back by hand, then checks the like and the points charged.
 */
package v4.main.Like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;
import v4.main.Interest.InterestCDActivity;

/** Tab 3: who likes me, my matches and whom I like. */
@RunWith(RobolectricTestRunner.class)
public class LikeMainFragmentTest {

    private final AppDriver d = new AppDriver();

    /**
     * Returns the LikeMainFragment of the current activity that has a view, or null before it
     * does; callers poll on that null.
     */
    private LikeMainFragment main() {
        for (Fragment f : ((FragmentActivity) d.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof LikeMainFragment && f.getView() != null) return (LikeMainFragment) f;
        }
        return null;
    }

    /** The list of type (0 likes me, 1 matches, 2 my likes). */
    private RecyclerView list(int type) {
        for (Fragment f : main().getChildFragmentManager().getFragments()) {
            // The type argument picks the list, and a fragment without a view is skipped, so null
            // means that list is not laid out yet.
            if (f instanceof LikeFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** The rows' names shown by the list of type. */
    private String names(int type) {
        StringBuilder out = new StringBuilder();
        RecyclerView list = list(type);
        // Row 0 is the count header; level icons are non-breaking spaces before the name.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name_age);
            // Only bound children are visited, so names lists what is on screen; the
            // adapter-position test drops row 0, the count header.
            if (name != null && list.getChildAdapterPosition(list.getChildAt(i)) > 0) {
                // Non-breaking spaces become plain spaces and are trimmed, so a row holding only
                // level icons and no name gives [].
                out.append('[').append(name.getText().toString().replace('\u00A0', ' ').trim()).append(']');
            }
        }
        return out.toString();
    }

    /** Logs in as the demo member and opens tab 3 until its "likes me" list shows; returns the main screen. */
    private Activity openLikesTab() {
        Activity home = d.loginDemo();
        TabLayout tabs = home.findViewById(R.id.activityHome_tabLayout);
        d.until(a -> tabs.getTabCount() == 5, 10000);
        d.click(tabs.getTabAt(3).view);
        // Polls until the likes-me list shows at least one row; an unnamed row still yields [],
        // which makes the string non-empty.
        d.until(a -> main() != null && names(0).length() > 0, 20000);
        return home;
    }

    /**
     * Depth-first search for the first TabLayout under root, used to reach the fragment's inner
     * tabs.
     */
    private TabLayout tabs(View root) {
        if (root instanceof TabLayout) return (TabLayout) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TabLayout t = tabs(((ViewGroup) root).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void showsWhoLikesMeMyMatchesAndMyLikesWithHiddenLikersUnnamed() {
        Store s = d.server.state();
        String demo = s.memberByEmail("demo@mail.example").no;
        // Three likes are seeded before login: the demo member likes members 2 and 6, and member 4
        // likes the demo member.
        s.cards().like(demo, s.memberByEmail("member2@mail.example").no, true);
        s.cards().like(s.memberByEmail("member4@mail.example").no, demo, true);
        s.cards().like(demo, s.memberByEmail("member6@mail.example").no, true);
        openLikesTab();
        // Member 4 likes me but I haven't liked back: a row without the name.
        assertEquals("[]", names(0));

        // Each inner tab is clicked before its list is polled, because the LikeFragment for a type
        // gets a view only once its page is shown.
        d.click(tabs(main().getView()).getTabAt(1).view);
        d.until(a -> names(1).length() > 0, 20000);
        assertEquals("[Member 2]", names(1));

        d.click(tabs(main().getView()).getTabAt(2).view);
        d.until(a -> names(2).length() > 0, 20000);
        assertEquals("[Member 6]", names(2));
    }

    /** Today's likes used up, a follow opens the countdown, where a VIP pays points for the tapped row's like. */
    @Test
    public void aFollowOverTheQuotaOpensTheCountdownWhereAVipPaysForTheTappedRow() {
        Store s = d.server.state();
        String demo = s.memberByEmail("demo@mail.example").no;
        // Twenty likes by the demo member on freshly added members use up today's likes, so the
        // follow below opens the countdown instead of liking at once.
        for (int i = 0; i < 20; i++) {
            s.cards().like(demo, s.addMember("extra" + i + "@mail.example", "x", "Extra " + i, "M").no, true);
        }
        String two = s.memberByEmail("member2@mail.example").no, four = s.memberByEmail("member4@mail.example").no;
        s.cards().like(two, demo, true);
        s.cards().like(four, demo, true);
        // A VIP sees who likes her: the rows show, with a follow button.
        s.purchases().subscribe(demo, "vip_1_month");
        s.purchases().setPoints(demo, 100);
        Activity home = openLikesTab();
        // Row 1 (under the count header) is Member 2's, then Member 4's.
        d.click(list(0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_follow));
        InterestCDActivity countdown = d.waitFor(InterestCDActivity.class, 5000);
        d.click(R.id.btn);
        // Robolectric hands back no result by itself: as Android does, the likes tab gets the countdown's.
        AppDriver.handBack(countdown, home);
        // Waits until home is current again and the Store records the demo member liking member 2.
        d.until(a -> a == home && s.cards().likes(demo, two), 10000);
        // Only the tapped row is liked; member 4 stays unliked.
        assertFalse(s.cards().likes(demo, four));
        // The liked row's follow button is GONE once the result has come back.
        assertEquals(View.GONE, list(0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_follow).getVisibility());
        // Points fall from 100 to 90, so the paid like cost 10.
        assertEquals(90, s.purchases().points(demo));
    }
}
