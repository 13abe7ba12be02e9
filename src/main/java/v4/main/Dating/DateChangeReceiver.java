/*
 * Receives the "DATE_DATA_CHANGE" broadcast sent when a date is posted or cancelled and clears the
 * fragment's date sections.
 */
package v4.main.Dating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "DATE_DATA_CHANGE" (a date was posted or cancelled): reloads the sections. */
class DateChangeReceiver extends BroadcastReceiver {
    private final DateFragment fragment;

    DateChangeReceiver(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignored when the fragment has no activity or view, since there is nothing on screen to
        // update.
        if (fragment.getActivity() == null || fragment.getView() == null) return;
        // clearDates empties the lists before they are loaded again.
        fragment.clearDates();
    }
}
