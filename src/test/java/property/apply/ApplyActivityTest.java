/*
 * Reaches the cash-out form through login, the drawer and the wallet. The form is filled by typing
 * into fields inside its included parts and by answering the screens it starts for results; the
 * test then checks what d.server's purchases state stored. openApply gives the member 40 income
 * first, so a successful application moves 40. Refusals are checked three ways: a toast, the count
 * of apply requests, and the unchanged income.
 */
package property.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Function;

import property.PropertyActivity;
import property.detail.PointDetailActivity;
import v4.main.Helper.BirthDayHelperActivity;
import v4.main.Helper.Map.MapChoiceActivity;
import v4.main.System.ChooseObject;


/**
 * Cash-out from the wallet: a first application by bank, stored and listed; one by PayPal with a
 * picked birthday, stored as entered; missing data refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyActivityTest {

    private final AppDriver d = new AppDriver();
    /**
     * Read at construction, before any test logs in, because openApply sets income for this
     * member.
     */
    private final String me = d.server.state().memberByEmail("demo@mail.example").no;

    private ApplyActivity openApply() {
        d.server.state().purchases().setIncome(me, 40);
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_walletTextView);
        d.waitFor(PropertyActivity.class, 10000);
        d.until(s -> ((TextView) s.findViewById(R.id.tv_apply_moonth)).isEnabled(), 10000);
        d.click(R.id.tv_apply_moonth);
        return d.waitFor(ApplyActivity.class, 10000);
    }

    /** Taps the view and answers the screen it starts (a gallery or a chooser) with the result made from its intent. */
    private static void answer(Activity a, int view, Function<Intent, Intent> result) {
        a.findViewById(view).performClick();
        // Takes the started intent so the result can be sent back against it; the result builder
        // gets that intent and can copy data out of it.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity(); // answered here instead of opened
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result.apply(started.intent));
    }

    /**
     * Writes a four-byte file with a .png name to a temp file and returns its path under path, the
     * extra the tests hand back as a picked picture.
     */
    private static Intent photo() {
        try {
            File f = File.createTempFile("card", ".png");
            Files.write(f.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
            return new Intent().putExtra("path", f.getPath());
        } catch (Exception e) {
            // A file error fails the test instead of leaving the upload empty.
            throw new AssertionError(e);
        }
    }

    /**
     * Looks the field up inside an included part, because parts reuse ids such as ed_name in both
     * include_info and include_bank.
     */
    private static void type(Activity a, int part, int field, String text) {
        ((EditText) a.findViewById(part).findViewById(field)).setText(text);
    }

    private void fillIdentity(ApplyActivity a) {
        // Chooses the bank method, then fills the identity part: name, ID number, address and both
        // card photos.
        d.click(R.id.fl_bank);
        type(a, R.id.include_info, R.id.ed_name, "Demo Member");
        type(a, R.id.include_info, R.id.ed_identity, "A123456789");
        type(a, R.id.include_info, R.id.ed_address, "1 Main Road");
        answer(a, R.id.fl_upload_1, s -> photo());
        answer(a, R.id.fl_upload_2, s -> photo());
    }

    /** The bank part of the form, all but the account holder's name. */
    private void fillBankButTheHolder(ApplyActivity a) {
        type(a, R.id.include_bank, R.id.ed_branch_code, "0101");
        type(a, R.id.include_bank, R.id.ed_account, "12345678");
        answer(a, R.id.fl_upload, s -> photo());
        // The bank chooser receives its list under data; the answer marks the first entry as
        // chosen and returns the whole list.
        answer(a, R.id.tv_bank, s -> {
            ArrayList<?> banks = (ArrayList<?>) s.getSerializableExtra("data");
            ((ChooseObject) banks.get(0)).isChoosed = true;
            return new Intent().putExtra("data", banks);
        });
    }

    @Test
    public void aFirstBankApplicationTakesTheIncomeAndShowsInTheCashHistory() {
        ApplyActivity a = openApply();
        fillIdentity(a);
        // The account holder's name is the one bank field fillBankButTheHolder leaves out.
        type(a, R.id.include_bank, R.id.ed_name, "Demo Member");
        fillBankButTheHolder(a);
        d.click(R.id.tv_send);
        d.until(s -> !d.server.state().purchases().cashApplies().isEmpty(), 10000);
        Map<String, String> stored = d.server.state().purchases().cashApplies().get(0);
        // The stored application records the method as bank and the whole 40 income as money, and
        // the income drops to 0.
        assertEquals("bank", stored.get("apply_type"));
        assertEquals("40", stored.get("money"));
        assertEquals(0, d.server.state().purchases().income(me));

        // The form closes with RESULT_OK; the wallet reloads and its history lists the application.
        d.until(s -> a.isFinishing(), 10000);
        PropertyActivity wallet = d.waitFor(PropertyActivity.class, 5000);
        // Hands the form's result to the wallet so that it reloads, which shows up as the balance
        // reading 0.
        AppDriver.handBack(a, wallet);
        d.until(s -> "0".equals(((TextView) s.findViewById(R.id.tv_money)).getText().toString()), 10000);
        d.click(R.id.tv_point);
        PointDetailActivity detail = d.waitFor(PointDetailActivity.class, 10000);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        d.until(s -> detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("type") == 2 && f.getView() != null)
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.recyclerView))
                .anyMatch(list -> list.getChildCount() > 0
                        && "40".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString())), 10000);
    }

    @Test
    public void aPayPalApplicationOfAForeignerKeepsTheFormAndThePickedBirthdayAsDigits() {
        ApplyActivity a = openApply();
        d.click(R.id.iv_paypal);
        d.click(R.id.ll_country);
        MapChoiceActivity countries = d.waitFor(MapChoiceActivity.class, 5000);
        ListView list = (ListView) ((ViewGroup) countries.findViewById(android.R.id.content)).getChildAt(0);
        d.until(s -> list.getChildCount() == 2, 10000);
        // Picks the second of the two country rows, which is stored below as country 4.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppDriver.handBack(countries, d.waitFor(ApplyActivity.class, 5000));
        d.click(R.id.ll_birthday);
        BirthDayHelperActivity picker = d.waitFor(BirthDayHelperActivity.class, 5000);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 3 is April: 1991, 3, 12 is stored as 19910412
        // in the identity field.
        dialog.updateDate(1991, 3, 12);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.handBack(picker, d.waitFor(ApplyActivity.class, 5000));
        type(a, R.id.include_info, R.id.ed_name, "Demo Member");
        type(a, R.id.include_info, R.id.ed_address, "1 Main Road");
        type(a, R.id.include_paypal, R.id.ed_payapl, "demo@paypal.example");
        answer(a, R.id.fl_upload_1, s -> photo());
        d.click(R.id.tv_send);
        d.until(s -> !d.server.state().purchases().cashApplies().isEmpty(), 10000);
        Map<String, String> stored = d.server.state().purchases().cashApplies().get(0);
        assertEquals("19910412", stored.get("identity"));
        assertEquals("4", stored.get("country"));
        assertEquals("Demo Member", stored.get("name"));
        assertEquals("1 Main Road", stored.get("address"));
        assertEquals("demo@paypal.example", stored.get("paypal_account"));
    }

    @Test
    public void missingBankDataOrNoDetailsOnFileAreRefusedAndTheIncomeStays() {
        ApplyActivity a = openApply();
        // Sent with no method picked, it goes as a second application: with no details on file the stand-in refuses it.
        d.click(R.id.tv_send);
        d.until(s -> d.server.state().requests().stream().anyMatch(r -> r.endsWith("/user/applyCashV2.php")), 10000);
        d.until(s -> "no payee details on file".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(a.isFinishing());

        // The bank form without the account number is stopped by the app itself.
        fillIdentity(a);
        d.click(R.id.tv_send);
        // This toast comes from the app's own check, and the request count still at 1 shows that
        // nothing more went out.
        assertTrue(ShadowToast.showedToast(a.getString(R.string.ipartapp_string00003453)));
        d.follow(1000);
        assertEquals(1, d.server.state().requests().stream().filter(r -> r.endsWith("/user/applyCashV2.php")).count());
        assertTrue(d.server.state().purchases().cashApplies().isEmpty());
        assertEquals(40, d.server.state().purchases().income(me));
    }

    @Test
    public void aBankApplicationWithoutTheAccountHoldersNameIsNotSent() {
        ApplyActivity a = openApply();
        fillIdentity(a);
        fillBankButTheHolder(a);
        d.click(R.id.tv_send);
        // The missing holder's name gives a different toast; no application is stored and the
        // income stays at 40.
        assertTrue(ShadowToast.showedToast(a.getString(R.string.ipartapp_string00003524)));
        d.follow(1000);
        assertTrue(d.server.state().purchases().cashApplies().isEmpty());
        assertEquals(40, d.server.state().purchases().income(me));
    }
}
