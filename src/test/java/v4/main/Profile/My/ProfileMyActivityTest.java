package v4.main.Profile.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My own profile, opened from the drawer's member header: its nickname and self-introduction dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMyActivityTest {

    private AppDriver d;

    private void openMyProfile() {
        d = new AppDriver();
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_userDataRelativeLayout);
        d.waitFor(ProfileMyActivity.class, 5000);
        d.until(a -> "Demo".contentEquals(((TextView) a.findViewById(R.id.tv_name)).getText()), 10000);
    }

    /** Types {@code text} into the edit dialog that {@code button} opens and confirms it. */
    private void edit(int button, String text) {
        d.click(button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(text);
        d.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        d.follow(1500);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void storesANewNickname() {
        openMyProfile();
        edit(R.id.tv_name, "Dee");
        d.until(a -> "Dee".equals(d.server.state().memberByNo("100001").nickname), 10000);
        assertEquals("Dee", ((TextView) d.current.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void refusesASelfIntroductionUnderTenCharacters() {
        openMyProfile();
        int before = d.server.state().requests().size();
        edit(R.id.btn_edit_about, "Too short");
        assertEquals(d.current.getString(R.string.ipartapp_string00000142), ShadowToast.getTextOfLatestToast());
        assertFalse(d.server.state().requests().subList(before, d.server.state().requests().size())
                .stream().anyMatch(r -> r.startsWith("POST") && r.endsWith("/gt/me/index.php")));
    }
}
