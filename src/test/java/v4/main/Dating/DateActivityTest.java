/*
 * Opens the drawer's dates screen after demo login and checks its list against the server's dates.
 * By default only women's dates show. The search screen reached from the toolbar can switch the
 * list to men. Type and pay filters narrow it, show again when the search is reopened, and are
 * cleared by picking entry 0. listShowing waits on the rendered list, and search hands the search
 * screen's result back by hand.
 */
package v4.main.Dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.DatingRoutes;

import v4.main.Search.SearchActivity;

/** The drawer's dates screen: the date list that DateSearcher finds with the member's settings. */
@RunWith(RobolectricTestRunner.class)
public class DateActivityTest {

    private final AppDriver d = new AppDriver();

    /** The date list's view tree, once it holds {@code text} and none of {@code gone}. */
    private String listShowing(String text, String... gone) {
        // This is a one-element array so the lambda can keep the latest tree. Any
        // DateListV5Fragment with a view overwrites it.
        String[] shown = {""};
        d.until(a -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof DateListV5Fragment && f.getView() != null) shown[0] = AppDriver.viewTree(f.getView());
            }
            // Both parts must hold at once: listShowing("A", "B") keeps waiting while B is still
            // shown from the previous load, so an old list is never taken for the new one.
            return shown[0].contains(text) && Arrays.stream(gone).noneMatch(shown[0]::contains);
        }, 20000);
        return shown[0];
    }

    private DateActivity open() {
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_datingTextView);
        return d.waitFor(DateActivity.class, 5000);
    }

    /** The toolbar's search: {@code picks} set it, it is saved and the dates screen gets its result. */
    private void search(DateActivity dates, Runnable picks) {
        ((Toolbar) dates.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_setting, 0);
        SearchActivity search = d.waitFor(SearchActivity.class, 5000);
        picks.run();
        // This button saves the search and finishes the screen; its result is then handed to the
        // dates screen.
        d.click(R.id.btn);
        // Robolectric hands back no result by itself: as Android does, the dates screen gets the search screen's.
        AppDriver.handBack(search, dates);
        d.current = dates;
    }

    /** Picks item {@code position} of the single choice that the search's row {@code row} offers. */
    private void pick(int row, int position) {
        d.click(row);
        // The row opens an AppCompat AlertDialog with a single choice, which the wait requires to
        // be showing.
        d.until(a -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so one is built from the adapter; the position also
        // serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private String text(int id) {
        return ((TextView) d.current.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheDatesOfTheSearchedSexNewestFirst() {
        open();
        // Date 3 is the newest, so the first load is complete once it shows.
        String shown = listShowing("\"Date 3 by Member 4\"");
        // A man searches women by default: Member 3's date is left out.
        assertTrue(shown.contains("\"Date 1 by Member 2\""));
        // Member 3's date is left out because it is the only man's date.
        assertFalse(shown.contains("Member 3"));
    }

    /** The toolbar's search: choosing men reloads the list with the men's dates only. */
    @Test
    public void searchingAnotherSexReloadsTheList() {
        DateActivity dates = open();
        listShowing("\"Date 3 by Member 4\"");
        // Tapping the gender row switches the search from women to men.
        search(dates, () -> d.click(R.id.fl_gender));
        String shown = listShowing("\"Date 2 by Member 3\"");
        // Only Member 3's date remains; the women's dates by Members 2 and 4 are gone.
        assertFalse(shown.contains("Member 2"));
        assertFalse(shown.contains("Member 4"));
    }

    /** The search's type 2 and pay 1 list only such dates and show again when reopened; "any" lists every date again. */
    @Test
    public void searchingADateTypeAndPayListsOnlyThoseDates() {
        List<DatingRoutes.Data.Date> all = d.server.state().dating().dates();
        // The dates are changed while holding the dating object's monitor, the same one the other
        // tests take when they edit it.
        synchronized (d.server.state().dating()) {
            // Women's dates: 1 of type 2 paid 1 (fits), 2 (now Member 4's) of type 3 paid 1, 3 of type 2 paid 3.
            all.get(0).type = 2;
            // Date 2 takes date 3's owner, Member 4, so all three dates now belong to women.
            all.get(1).owner = all.get(2).owner;
            all.get(1).type = 3;
            all.get(1).pay = 1;
            all.get(2).type = 2;
        }
        DateActivity dates = open();
        listShowing("\"Date 3 by Member 4\"");
        search(dates, () -> {
            // Entry 2 of the type choice and entry 1 of the pay choice.
            pick(R.id.ll_type, 2);
            pick(R.id.ll_pay, 1);
        });
        // Only date 1 fits both filters: date 2 has type 3, and date 3 has pay 3.
        listShowing("\"Date 1 by Member 2\"", "Date 2 by", "Date 3 by");
        search(dates, () -> {
            // The saved type and pay come back as their labels, next to the time label.
            assertEquals("ipartapp_string00001664", text(R.id.tv_type));
            assertEquals("ipartapp_string00001655", text(R.id.tv_time));
            assertEquals("ipartapp_string00001674", text(R.id.tv_pay));
            // Entry 0 of each choice clears that filter.
            pick(R.id.ll_type, 0);
            pick(R.id.ll_pay, 0);
        });
        // The two newest rows, each left out by one of the two filters before.
        assertTrue(listShowing("\"Date 2 by Member 3\"").contains("\"Date 3 by Member 4\""));
    }
}
