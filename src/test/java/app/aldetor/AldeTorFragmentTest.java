/*
 * Robolectric tests that drive the app through AppDriver against a simulated server whose store
 * they seed and check. Helpers find the card deck fragment in the current activity and read the
 * top card's name, and each test logs in, waits for a given name to be on top, then taps like or
 * skip and answers the first-time prompt or opens the search. Assertions read the server store for
 * likes, passes, matches and chat messages, and read toasts and the current activity. The search
 * tests go back to the main activity by hand, because the driver's current activity is the one
 * that just finished.
 */
package app.aldetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.appyvet.rangebar.RangeBar;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.card.MatchAnimationActivity;
import com.privofen.android.manager.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.navigation.BroadcastSender;
import standin.Store;
import v4.main.IpairMainActivity;
import v4.main.Search.SearchActivity;

/** Tab 0: the member cards, liked or skipped with the buttons under the deck, and the deck's search. */
@RunWith(RobolectricTestRunner.class)
public class AldeTorFragmentTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * driver.
     */
    private final AppDriver d = new AppDriver();

    private String no(String email) {
        return d.server.state().memberByEmail(email).no;
    }

    private String demo() {
        return no("demo@mail.example");
    }

    private View deck() {
        // Returns the view of the first added deck fragment that has one, or null when none has,
        // e.g. while another activity is current; the cast fails if the current activity is not a
        // FragmentActivity.
        for (Fragment f : ((FragmentActivity) d.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof AldeTorFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    private String topName() {
        View deck = deck();
        // Null when there is no deck yet or no card is bound, so the waits compare with "Member
        // 2".equals(...) to stay null-safe.
        TextView name = deck == null ? null : deck.findViewById(R.id.adapterAldeTor_nicknameTextView);
        return name == null ? null : name.getText().toString();
    }

    /** Logs in, waits for Member 2's card and taps like or skip: the first time the program asks. */
    private AlertDialog tapOnFirstCard(int button) {
        d.loginDemo();
        d.until(a -> "Member 2".equals(topName()), 20000);
        d.click(button);
        // Both checks are needed: the latest dialog may be an older one that is no longer showing,
        // or a dialog of another kind.
        d.until(a -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void likingAMemberWhoLikesMeOpensTheMatchScreenToSayHello() {
        d.click(tapOnFirstCard(R.id.fragmentAldeTor_likeImageView).getButton(AlertDialog.BUTTON_POSITIVE));
        // The match screen opens only because Member 2 already likes the demo member, as the
        // store's matched check confirms.
        d.waitFor(MatchAnimationActivity.class, 20000);
        assertTrue(d.server.state().cards().matched(demo(), no("member2@mail.example")));

        ((TextView) d.current.findViewById(R.id.adapterMatchAnimation_messageEditText)).setText("Hello there");
        d.click(R.id.adapterMatchAnimation_sendMessageTextView);
        // Waits until the store holds a message; the store starts with none, so the first one is
        // the one just sent.
        d.until(a -> !d.server.state().chatMessages().isEmpty(), 10000);
        Store.ChatMessage sent = d.server.state().chatMessages().get(0);
        assertEquals(no("member2@mail.example"), sent.to);
        assertEquals("Hello there", sent.text);
    }

    @Test
    public void skippingAMemberStoresThePassAndOpensNoMatch() {
        d.click(tapOnFirstCard(R.id.fragmentAldeTor_dislikeImageView).getButton(AlertDialog.BUTTON_POSITIVE));
        d.until(a -> d.server.state().cards().passed(demo(), no("member2@mail.example")), 10000);
        // follow gives the app a second to react, so an unexpected match screen would have time to
        // become current.
        d.follow(1000);
        assertTrue(d.current instanceof IpairMainActivity);
        assertFalse(d.server.state().cards().likes(demo(), no("member2@mail.example")));
    }

    /** Cancelling the first-time prompt sends nothing; once confirmed, the next skip goes without it. */
    @Test
    public void theFirstTimePromptHoldsTheVoteUntilConfirmedOnce() {
        d.click(tapOnFirstCard(R.id.fragmentAldeTor_dislikeImageView).getButton(AlertDialog.BUTTON_NEGATIVE));
        // Waits long enough that a vote sent anyway would have reached the store before the check.
        d.follow(1500);
        assertFalse(d.server.state().cards().passed(demo(), no("member2@mail.example")));

        // The prompt appears again because it was cancelled, not confirmed.
        d.click(R.id.fragmentAldeTor_dislikeImageView);
        d.until(a -> ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog prompt = ShadowDialog.getLatestDialog();
        d.click(((AlertDialog) prompt).getButton(AlertDialog.BUTTON_POSITIVE));
        d.until(a -> d.server.state().cards().passed(demo(), no("member2@mail.example")), 10000);

        d.follow(1500);
        // The name is read after the first pass, so it is the card that came up next, e.g. "Member
        // 3".
        String next = topName();
        d.click(R.id.fragmentAldeTor_dislikeImageView);
        d.until(a -> d.server.state().cards().passed(demo(), d.server.state().memberByEmail(
                next.replace("Member ", "member") + "@mail.example").no), 10000);
        // The latest dialog is still the one from the confirmed tap, proving the second skip
        // opened no new prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLikeOverTheDailyQuotaIsRefused() {
        // Twenty likes by the demo member are seeded before login, enough to use up the day's
        // quota, so the next like is refused with a toast.
        for (int i = 0; i < 20; i++) {
            Store.Member m = d.server.state().addMember("extra" + i + "@mail.example", "x", "Extra " + i, "M");
            d.server.state().cards().like(demo(), m.no, true);
        }
        d.click(tapOnFirstCard(R.id.fragmentAldeTor_likeImageView).getButton(AlertDialog.BUTTON_POSITIVE));
        d.until(a -> "like quota used up".equals(ShadowToast.getTextOfLatestToast()), 10000);
        d.follow(1000);
        assertFalse(d.current instanceof MatchAnimationActivity);
        assertFalse(d.server.state().cards().likes(demo(), no("member2@mail.example")));
    }

    /** A like made on the profile screen of a member lower in the deck (Member 4) leaves the top card to the user. */
    @Test
    public void aProfileLikeOfAMemberBelowTheTopLeavesTheTopCard() {
        d.loginDemo();
        d.until(a -> "Member 2".equals(topName()), 20000);
        // Simulates the broadcast the profile screen sends after a like of Member 4, who is not
        // the top card.
        BroadcastSender.likeSuccess(d.current, no("member4@mail.example"));
        d.follow(1500);
        d.click(R.id.fragmentAldeTor_dislikeImageView);
        d.until(a -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        d.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The pass is stored for Member 2, so the broadcast did not take the top card away.
        d.until(a -> d.server.state().cards().passed(demo(), no("member2@mail.example")), 10000);
    }

    /** With every woman judged the deck offers the search; choosing men reloads it with men. */
    @Test
    public void searchingFromTheEmptyDeckReloadsItWithTheNewFilter() {
        // Members 2, 4, 6 and 7 are judged before login, so the deck has no card and shows its
        // message view with the setting button.
        for (String n : new String[] {"2", "4", "6", "7"}) {
            d.server.state().cards().like(demo(), no("member" + n + "@mail.example"), false);
        }
        android.app.Activity main = d.loginDemo();
        // The wait checks for the button and that it is shown, since the message view only appears
        // once the deck finds no cards.
        d.until(a -> deck() != null && deck().findViewById(R.id.viewCustomMessageView_settingButton) != null
                && deck().findViewById(R.id.viewCustomMessageView_settingButton).isShown(), 20000);
        d.click(deck().findViewById(R.id.viewCustomMessageView_settingButton));
        d.waitFor(SearchActivity.class, 5000);
        d.click(R.id.fl_gender);
        // One tap on the gender row switches the search to men, as the label shows.
        assertEquals("M", ((TextView) d.current.findViewById(R.id.tv_gender)).getText().toString());
        d.click(R.id.btn);
        assertTrue(d.current.isFinishing());
        // The driver's current activity is the finished search, so the main activity is put back
        // before reading the deck.
        d.current = main;
        d.until(a -> "Member 3".equals(topName()), 20000);
    }

    /** The toolbar's search: men of 30 to 40 leave Member 5 (31) as the first card. */
    @Test
    public void searchingFromTheToolbarFiltersBySexAndAge() {
        android.app.Activity main = d.loginDemo();
        d.until(a -> "Member 2".equals(topName()), 20000);
        ((Toolbar) main.findViewById(R.id.activityHome_toolbar)).getMenu().performIdentifierAction(R.id.menuHomeCrad_settingItem, 0);
        d.waitFor(SearchActivity.class, 5000);
        d.click(R.id.fl_gender);
        ((RangeBar) d.current.findViewById(R.id.rangebar_age)).setRangePinsByValue(30, 40);
        d.click(R.id.btn);
        d.current = main;
        // Without the age range the first man would be Member 3 (25).
        d.until(a -> "Member 5".equals(topName()), 20000);
    }

    /** The search's area: ticking Area 2 leaves the women who live there (Member 7). */
    @Test
    public void searchingAnAreaKeepsItsMembers() {
        android.app.Activity main = d.loginDemo();
        d.until(a -> "Member 2".equals(topName()), 20000);
        ((Toolbar) main.findViewById(R.id.activityHome_toolbar)).getMenu().performIdentifierAction(R.id.menuHomeCrad_settingItem, 0);
        d.waitFor(SearchActivity.class, 5000);
        d.click(R.id.ll_city);
        // The city chooser is an AppCompat dialog, so the wait checks that class rather than the
        // framework AlertDialog.
        d.until(a -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog, 10000);
        androidx.appcompat.app.AlertDialog cities = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = cities.getListView();
        assertEquals("Area 2", list.getAdapter().getItem(0));
        // performItemClick ticks the first entry as a tap would, before the positive button
        // confirms the choice.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        d.click(cities.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Area 2", ((TextView) d.current.findViewById(R.id.tv_city)).getText().toString());
        d.click(R.id.btn);
        d.current = main;
        d.until(a -> "Member 7".equals(topName()), 20000);
    }

    /** The text a card of the deck shows in its view {@code id}, found by the member's name on it. */
    private String onCard(String name, int id) {
        // Only the card views the RecyclerView has laid out are searched; null is returned if no
        // shown card has that name.
        androidx.recyclerview.widget.RecyclerView cards = deck().findViewById(R.id.fragmentAldeTor_swipeCardRecyclerView);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (name.equals(((TextView) card.findViewById(R.id.adapterAldeTor_nicknameTextView)).getText().toString())) {
                return ((TextView) card.findViewById(id)).getText().toString();
            }
        }
        return null;
    }

    /**
     * The "nearby" link opens this deck. The main screen takes the device's position from the location
     * service; the next start's login sends it, and the deck then shows the members nearest to it first.
     */
    @Test
    public void theNearbyLinkShowsTheMembersNearestToTheDevicesPositionFirst() {
        // Location permissions are granted and the GPS provider enabled before login, so the main
        // screen can receive the simulated position.
        AppDriver.app().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        d.loginDemo();
        d.until(a -> "Member 2".equals(topName()), 20000);
        // Beside Member 7 (25.08, 121.61); Member 2 is the farthest woman (25.03, 121.56).
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.081);
        here.setLongitude(121.61);
        here.setTime(System.currentTimeMillis());
        shadowOf(gps).simulateLocation(here);
        // The wait ends once the session holds the latitude as the string "25.081".
        d.until(a -> "25.081".equals(UserSession.getInstance().getGpsLatitude()), 5000);

        // A restart is needed because the position only goes to the server with the next start's
        // login.
        d.restart();
        d.launch("app://open?action=nearby");
        d.waitFor(IpairMainActivity.class, 20000);
        d.until(a -> "Member 7".equals(topName()), 20000);
        // The device is 0.001° of latitude from Member 7 at the same longitude, about 111 m, which
        // the card shows as 0.1km.
        assertEquals("0.1km", onCard("Member 7", R.id.adapterCardUserInfo_distanceTextView));
    }
}
