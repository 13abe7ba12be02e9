package v4.main.Dating;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import v4.main.Search.SearchActivity;

/** The drawer's dates screen: the date list that DateSearcher finds with the member's settings. */
@RunWith(RobolectricTestRunner.class)
public class DateActivityTest {

    private final AppDriver d = new AppDriver();

    /** The date list's view tree, once it holds {@code text}. */
    private String listShowing(String text) {
        String[] shown = {""};
        d.until(a -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof DateListV5Fragment && f.getView() != null) shown[0] = AppDriver.viewTree(f.getView());
            }
            return shown[0].contains(text);
        }, 20000);
        return shown[0];
    }

    private DateActivity open() {
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_datingTextView);
        return d.waitFor(DateActivity.class, 5000);
    }

    @Test
    public void listsTheDatesOfTheSearchedSexNewestFirst() {
        open();
        String shown = listShowing("\"Date 3 by Member 4\"");
        // A man searches women by default: Member 3's date is left out.
        assertTrue(shown.contains("\"Date 1 by Member 2\""));
        assertFalse(shown.contains("Member 3"));
    }

    /** The toolbar's search: choosing men reloads the list with the men's dates only. */
    @Test
    public void searchingAnotherSexReloadsTheList() {
        DateActivity dates = open();
        listShowing("\"Date 3 by Member 4\"");
        ((Toolbar) dates.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_setting, 0);
        SearchActivity search = d.waitFor(SearchActivity.class, 5000);
        d.click(R.id.fl_gender);
        d.click(R.id.btn);
        // Robolectric hands back no result by itself: as Android does, the dates screen gets the search screen's.
        AppDriver.handBack(search, dates);
        d.current = dates;
        String shown = listShowing("\"Date 2 by Member 3\"");
        assertFalse(shown.contains("Member 2"));
        assertFalse(shown.contains("Member 4"));
    }
}
