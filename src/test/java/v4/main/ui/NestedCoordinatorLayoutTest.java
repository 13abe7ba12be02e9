/*
 * A NestedScrollView page holds a vertical column with a 300 px NestedCoordinatorLayout header
 * over a 2000 px filler. The page is measured and laid out at 400 by 600. The header's
 * nested-scroll callbacks are then called by hand, in the framework's order, as its inner view
 * would call them. The test checks that the page takes up the scroll the header did not use.
 */
package v4.main.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A scroll that the header leaves goes on to the page around it. */
@RunWith(RobolectricTestRunner.class)
public class NestedCoordinatorLayoutTest {

    @Test
    public void theScrollLeftOverGoesOnToThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NestedScrollView page = new NestedScrollView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        NestedCoordinatorLayout header = new NestedCoordinatorLayout(activity);
        View list = new View(activity);
        header.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        column.addView(header, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        column.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000));
        page.addView(column);
        activity.setContentView(page, new ViewGroup.LayoutParams(400, 600));
        // The page is measured and laid out by hand so that it has a scroll range before the
        // scroll. The content is 300 + 2000 = 2300 px in a 600 px view, so up to 1700 px can
        // scroll, well above the 50 used here.
        page.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 400, 600);

        if (header.onStartNestedScroll(list, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)) {
            header.onNestedScrollAccepted(list, list, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        }
        // With 50 px unconsumed and none consumed, the whole 50 must pass on to the page, which
        // gives the 50 asserted below.
        header.onNestedScroll(list, 0, 0, 0, 50, ViewCompat.TYPE_TOUCH, new int[2]);
        header.onStopNestedScroll(list, ViewCompat.TYPE_TOUCH);

        assertEquals(50, page.getScrollY());
    }
}
