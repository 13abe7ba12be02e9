/*
 * Holds the fragment and opens DateAddActivity from its activity when the empty match section is
 * tapped. It skips the tap when getActivity returns null.
 */
package v4.main.Dating;

import android.view.View;

import v4.main.Dating.Add.DateAddActivity;

/** The empty match section invites the member to post a date. */
class MatchEmptyClickListener implements View.OnClickListener {
    private final DateFragment fragment;

    MatchEmptyClickListener(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) DateAddActivity.start(fragment.getActivity());
    }
}
