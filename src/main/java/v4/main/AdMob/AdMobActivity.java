/*
 * Holds the flags for a rewarded-ad entry, plus a screen that reports cancellation and closes as
 * soon as it is created.
 */
package v4.main.AdMob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import v4.android.IpairActivity;

/**
 * The rewarded-ad entry of the interest deck. Ads are not served in this build (no ad SDK), so
 * the entry stays hidden (showEntry 0) and the screen, if opened, closes at once without a reward.
 */
public class AdMobActivity extends IpairActivity {
    /** 1 shows the entry icon on the interest deck. */
    public static int showEntry = 0;
    /** The entry icon's address; empty = the built-in icon. */
    public static String iconUrl = "";

    public static void start(Activity activity, int requestCode) {
        // The screen is started for a result so the caller hears back in onActivityResult. That
        // result is always RESULT_CANCELED here.
        activity.startActivityForResult(new Intent(activity, AdMobActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is set before finish so that it reaches the caller.
        setResult(RESULT_CANCELED);
        finish();
    }
}
