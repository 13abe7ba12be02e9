/*
 * Keeps the fragment and a position fixed when the listener is built. Each click reads hotDates at
 * that index, so the list must still hold it when tapped.
 */
package v4.main.Dating;

import android.view.View;

/** Opens the hot date at position. */
class HotItemClickListener implements View.OnClickListener {
    private final DateFragment fragment;
    private final int position;

    HotItemClickListener(DateFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DateDetailActivity.start(fragment, fragment.dateData.hotDates.get(position));
    }
}
