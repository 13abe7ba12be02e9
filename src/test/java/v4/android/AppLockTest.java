/*
 * Sets a PIN through the privacy settings, then turns the screen off and on while the main screen
 * shows, and checks the lock screen that comes up. setPin creates the AppDriver and keeps the main
 * activity, so each test must call it before comeBack or type. The PIN is read back from the
 * pwdLock shared preferences under pw.
 */
package v4.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.os.PowerManager;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.setting.PrivacySettingActivity;
import com.privofen.android.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app lock: a PIN set in the privacy settings, asked for when the app comes back. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /**
     * Keypad ids by digit: index n holds the key for digit n.
     */
    private static final int[] KEYS = {R.id.b0, R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9};

    private AppDriver d;
    private Activity main;

    private void type(String pin) {
        for (char c : pin.toCharArray()) {
            // c - '0' turns a digit character into its index, so '4' taps R.id.b4; a non-digit
            // would index outside the array.
            d.click(KEYS[c - '0']);
        }
        // Lets the lock screen react to the last key before the next call.
        d.follow(600);
    }

    /** Sets the PIN 1234 through drawer, settings, privacy, the app-lock switch. */
    private void setPin() {
        d = new AppDriver();
        main = d.loginDemo();
        d.click(R.id.viewHomeDrawer_settingLinearLayout);
        d.waitFor(SettingActivity.class, 5000);
        d.click(R.id.activitySetting_privacySettingTextView);
        d.waitFor(PrivacySettingActivity.class, 5000);
        d.follow(1000);
        d.click(R.id.activityPrivacySetting_appLockSwitchCompat);
        d.waitFor(AppLock.class, 5000);
        // The PIN is typed twice before the lock screen is expected to leave.
        type("1234");
        type("1234");
        assertFalse(d.current instanceof AppLock);
        assertEquals("1234", RuntimeEnvironment.getApplication()
                .getSharedPreferences("pwdLock", Context.MODE_PRIVATE).getString("pw", ""));
    }

    /** The screen goes off and on again while the main screen shows. */
    private void comeBack() {
        PowerManager power = (PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
        Instrumentation instrumentation = new Instrumentation();
        // Power is switched off before the stop and on again before the start, so the start looks
        // like the screen waking.
        shadowOf(power).setIsInteractive(false);
        instrumentation.callActivityOnStop(main);
        shadowOf(power).setIsInteractive(true);
        instrumentation.callActivityOnStart(main);
        // The lifecycle calls go straight to Instrumentation, so the driver is told by hand that
        // the main screen is current before it waits for the lock.
        d.current = main;
        d.waitFor(AppLock.class, 5000);
    }

    @Test
    public void asksForThePinSetInPrivacySettingsWhenTheAppComesBack() {
        setPin();
        comeBack();
        type("1234");
        assertFalse(d.current instanceof AppLock);
    }

    @Test
    public void staysLockedOnAWrongPin() {
        setPin();
        comeBack();
        type("9999");
        // A wrong PIN leaves the lock screen in front and not finishing.
        assertTrue(d.current instanceof AppLock);
        assertFalse(d.current.isFinishing());
    }
}
