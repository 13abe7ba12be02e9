/*
 * Drives the greeting screen from Settings and checks each step against the server's stored
 * statements. Both tests log in, open Settings and then CMActivity through open(), and find rows
 * by their text with row(), which is expected to give null once no row has that text. The first
 * test sends an empty greeting, then a real one, approves it on the server and reopens the screen
 * to delete it. The second adds two, approves both and deletes them from LoveBombSelfMsg, reached
 * through SettingV2.
 */
package v4.main.Setting.CustomizeMessage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.SettingV2;
import com.privofen.android.activity.setting.SettingActivity;
import com.privofen.setting.LoveBombSelfMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.message.MessageScreens;

/** Settings -> my greetings: an empty one is not sent; one added is stored under review; once approved it can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class CMActivityTest {

    private final AppDriver d = new AppDriver();

    /**
     * open() must be called while SettingActivity is current, since it clicks that screen's
     * greeting entry.
     */
    private CMActivity open() {
        d.click(R.id.activitySetting_customMessageTextView);
        return d.waitFor(CMActivity.class, 10000);
    }

    private static View row(Activity a, String word) {
        return MessageScreens.row(a, R.id.recyclerView, word);
    }

    @Test
    public void addsAndDeletesAGreeting() {
        String demo = d.server.state().memberByEmail("demo@mail.example").no;
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_settingLinearLayout);
        d.waitFor(SettingActivity.class, 10000);
        CMActivity screen = open();
        // Sending is tried only after the list has its adapter, once the screen has finished
        // setting up.
        d.until(a -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter() != null, 10000);

        // Clicked with the text box still empty; after a fixed wait the server must hold no
        // statement, which shows that empty text is not sent.
        d.click(R.id.ibtn_send);
        d.follow(1000);
        assertEquals(0, d.server.state().loveStatements(demo).size());

        ((TextView) screen.findViewById(R.id.edt_msg)).setText("Hello, shall we talk?");
        d.click(R.id.ibtn_send);
        d.until(a -> row(a, "Hello, shall we talk?") != null, 10000);
        List<String[]> mine = d.server.state().loveStatements(demo);
        assertEquals(1, mine.size());
        // Right after adding, the stored row's third field is "0", and the row shows the
        // verification button in place of delete.
        assertEquals("0", mine.get(0)[2]);
        assertEquals(View.VISIBLE, row(d.current, "Hello, shall we talk?").findViewById(R.id.btn_verification).getVisibility());
        assertEquals(View.GONE, row(d.current, "Hello, shall we talk?").findViewById(R.id.ibtn_delete).getVisibility());

        // The review approves it; on the next visit it can be deleted.
        d.server.state().approveLoveStatement(demo, mine.get(0)[0]);
        // Finishing and reopening the screen makes it load again, so an approval made only on the
        // server can show up as a visible delete button.
        screen.finish();
        d.waitFor(SettingActivity.class, 5000);
        open();
        d.until(a -> row(a, "Hello, shall we talk?") != null
                && row(a, "Hello, shall we talk?").findViewById(R.id.ibtn_delete).getVisibility() == View.VISIBLE, 10000);
        d.click(row(d.current, "Hello, shall we talk?").findViewById(R.id.ibtn_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the server list and the row must be gone, so a deletion shown only on screen would
        // not pass.
        d.until(a -> d.server.state().loveStatements(demo).isEmpty() && row(a, "Hello, shall we talk?") == null, 10000);
    }

    /** Two greetings added and approved; the legacy settings (SettingV2, opened by a push naming it) delete them in turn. */
    @Test
    public void theLegacyScreenDeletesTwoStatementsInTurn() throws Exception {
        String demo = d.server.state().memberByEmail("demo@mail.example").no;
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_settingLinearLayout);
        d.waitFor(SettingActivity.class, 10000);
        CMActivity screen = open();
        for (String word : new String[] {"Hello there", "Shall we talk?"}) {
            d.until(a -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter() != null, 10000);
            ((TextView) screen.findViewById(R.id.edt_msg)).setText(word);
            d.click(R.id.ibtn_send);
            d.until(a -> row(a, word) != null, 10000);
        }
        for (String[] row : d.server.state().loveStatements(demo)) {
            d.server.state().approveLoveStatement(demo, row[0]);
        }

        d.tapPush(SettingV2.class, "");
        d.until(a -> a.findViewById(R.id.rl_selfmsg).getVisibility() == View.VISIBLE, 10000);
        d.click(R.id.rl_selfmsg);
        LinearLayout rows = d.waitFor(LoveBombSelfMsg.class, 10000).findViewById(R.id.ll_msg);
        d.until(a -> rows.getChildCount() == 2, 10000);
        // The first row is deleted on each pass; after pass one a single statement must be left on
        // screen and on the server, and after pass two none.
        for (int left = 1; left >= 0; left--) {
            // Copied because left changes, and the lambda below can only capture an effectively
            // final variable.
            int n = left;
            d.click(rows.getChildAt(0).findViewById(R.id.btn_del));
            d.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
            d.until(a -> rows.getChildCount() == n && d.server.state().loveStatements(demo).size() == n, 10000);
        }
    }
}
