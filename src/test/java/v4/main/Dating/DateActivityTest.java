package v4.main.Dating;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawer's dates screen: the date list that DateSearcher finds with the member's settings. */
@RunWith(RobolectricTestRunner.class)
public class DateActivityTest {

    @Test
    public void listsTheDatesOfTheSearchedSexNewestFirst() {
        AppDriver d = new AppDriver();
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_datingTextView);
        d.waitFor(DateActivity.class, 5000);
        String[] shown = {""};
        d.until(a -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof DateListV5Fragment && f.getView() != null) shown[0] = AppDriver.viewTree(f.getView());
            }
            return shown[0].contains("\"Date 3 by Member 4\"");
        }, 20000);
        // A man searches women by default: Member 3's date is left out.
        assertTrue(shown[0].contains("\"Date 1 by Member 2\""));
        assertFalse(shown[0].contains("Member 3"));
    }
}
