/*
 * Keeps the fragment and a position fixed when the listener is built. Each click reads matchDates
 * at that index, so the list must still hold it when tapped.
 */
package v4.main.Dating;

import android.view.View;

/** Opens the match date at position. */
class MatchItemClickListener implements View.OnClickListener {
    private final DateFragment fragment;
    private final int position;

    MatchItemClickListener(DateFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DateDetailActivity.start(fragment, fragment.dateData.matchDates.get(position));
    }
}
