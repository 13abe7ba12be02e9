/*
 * Opens the shared toolbar web view screen for a given address.
 */
package property;

import android.app.Activity;
import android.content.Intent;

import v4.android.WebViewWithToolbarActivity;

/**
 * An explanation page (guild and income rules) shown in the toolbar web view; the page is given by
 * its address.
 */
public class InfoActivity extends WebViewWithToolbarActivity {

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, InfoActivity.class);
        // The address travels in the "url" extra of the intent.
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
