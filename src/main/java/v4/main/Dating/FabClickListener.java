/*
 * Holds the fragment and, on click, opens DateAddActivity from its activity. The click is ignored
 * when the fragment has no activity.
 */
package v4.main.Dating;

import android.view.View;

import v4.main.Dating.Add.DateAddActivity;

/** The main screen's floating button on the dates tab: post a date. */
class FabClickListener implements View.OnClickListener {
    private final DateFragment fragment;

    FabClickListener(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) DateAddActivity.start(fragment.getActivity());
    }
}
