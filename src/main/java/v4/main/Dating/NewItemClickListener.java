/*
 * Keeps the fragment and a position fixed when the listener is built. Each click reads newDates at
 * that index, so the list must still hold it when tapped.
 */
package v4.main.Dating;

import android.view.View;

/** Opens the new date at position. */
class NewItemClickListener implements View.OnClickListener {
    private final DateFragment fragment;
    private final int position;

    NewItemClickListener(DateFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DateDetailActivity.start(fragment, fragment.dateData.newDates.get(position));
    }
}
