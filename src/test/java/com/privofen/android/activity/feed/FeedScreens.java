/*
 * Shared navigation and lookup helpers for the feed tests, all driven through an AppDriver.
 * openFeedTab logs in and selects the fifth main tab; openSheet builds on it to reach a row's more
 * sheet. row and shows find a visible list row by exact text and return null rather than throw
 * when nothing matches, so tests can poll them inside d.until.
 */
package com.privofen.android.activity.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

/** Reaching the feed the way a user does: log in, tap the fifth tab of the main screen. */
final class FeedScreens {

    private FeedScreens() {
    }

    static void openFeedTab(AppDriver d) {
        d.loginDemo();
        // Waits for all five tabs so getTabAt(4), the fifth tab, cannot be null.
        d.until(a -> ((TabLayout) a.findViewById(R.id.activityHome_tabLayout)).getTabCount() == 5, 10000);
        d.click(((TabLayout) d.current.findViewById(R.id.activityHome_tabLayout)).getTabAt(4).view);
    }

    /** Opens the "more" sheet of the row showing {@code text} on tab 4. */
    static void openSheet(AppDriver d, String text) {
        openFeedTab(d);
        d.until(a -> row(a, R.id.fragmentNearbyFeed_customRecyclerView, text) != null, 10000);
        // Taps the row's more button, not the row itself, which would open the post.
        d.click(row(d.current, R.id.fragmentNearbyFeed_customRecyclerView, text)
                .findViewById(R.id.adapterFeedItem_moreImageView));
        d.waitFor(FeedMoreDialogActivity.class, 5000);
        // Gives the sheet time to set up before the caller taps its items.
        d.follow(1000);
    }

    /** The tabs nearby / liked / mine of the feed (another page of the main screen has a layout of the same ids). */
    static TabLayout feedTabs(AppDriver d) {
        // Searched from the feed fragment's own view so the matching ids on another page of the
        // main screen are not found first.
        return ((v4.main.IpairMainActivity) d.current).getFeedFragment().getView().findViewById(R.id.fragmentHomeFeed_tabLayout);
    }

    /** The row of the list {@code listId} that shows {@code text}, or null. */
    static View row(Activity screen, int listId, String text) {
        RecyclerView list = screen.findViewById(listId);
        // A missing list yields null; only rows currently laid out in the list are searched.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean shows(View view, String text) {
        // Requires an exact match on a shown TextView, so hidden views and partial text never
        // match.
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
