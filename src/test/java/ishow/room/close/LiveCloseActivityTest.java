/*
 * Opens the host's end-of-live summary with figures given as string extras, checks that each shows
 * as given, and follows the property button to the property screen. No server seeding is needed,
 * because every figure shown comes from the push.
 */
package ishow.room.close;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import property.PropertyActivity;

/**
 * The v4 host's end-of-live summary, opened by a push of type OPENCLASS naming it with the show's figures (nothing
 * else in the program opens it; the newest room has LiveHostCloseActivity; the push's numbers arrive as decimals, so
 * the show's length, an int extra, can't be carried): it shows what the show earned, its viewers and new fans, and its
 * property button opens the member's property.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCloseActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void theHostsSummaryShowsTheShowAndOpensTheProperty() throws Exception {
        // `ishow_count` is sent but not asserted.
        LiveCloseActivity close = d.openFromPush(LiveCloseActivity.class, "{\"key\":\"isLiver\",\"value\":true},"
                + "{\"key\":\"ishow_count\",\"value\":\"7\"},"
                + "{\"key\":\"add_point\",\"value\":\"120\"},{\"key\":\"add_fans\",\"value\":\"3\"},"
                + "{\"key\":\"viewer_count\",\"value\":\"45\"}");
        // Each figure is shown exactly as pushed, with no reformatting.
        assertEquals("120", ((TextView) close.findViewById(R.id.tv_point)).getText().toString());
        assertEquals("45", ((TextView) close.findViewById(R.id.tv_watch_count)).getText().toString());
        assertEquals("3", ((TextView) close.findViewById(R.id.tv_fans)).getText().toString());
        d.click(R.id.tv_property);
        // Passes once a PropertyActivity comes up within 10 seconds.
        d.waitFor(PropertyActivity.class, 10000);
    }
}
