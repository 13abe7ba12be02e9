/*
 * Shared helpers for the message tests. openMessageTab switches the main screen to its third tab
 * once the tabs exist. row and shows find a list row by text that is actually on screen. Both are
 * stateless and take the driver or activity as input.
 */
package app.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

/** Reaching the messages the way a user does: log in, tap the third tab of the main screen. */
public final class MessageScreens {

    /**
     * Only static helpers; no instances.
     */
    private MessageScreens() {
    }

    public static void openMessageTab(AppDriver d) {
        d.loginDemo();
        // All five tabs must exist before index 2 is tapped, because the tab layout fills after
        // login.
        d.until(a -> ((TabLayout) a.findViewById(R.id.activityHome_tabLayout)).getTabCount() == 5, 10000);
        d.click(((TabLayout) d.current.findViewById(R.id.activityHome_tabLayout)).getTabAt(2).view);
    }

    /** The row of the list {@code listId} that shows {@code text}, or null. */
    public static View row(Activity screen, int listId, String text) {
        // Only laid-out children are searched, so a row scrolled off the screen yields null; a
        // missing list also yields null.
        RecyclerView list = screen.findViewById(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search: true if any shown TextView in the tree has exactly this text. Hidden
     * views never match, so a row whose label is hidden does not count.
     */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
