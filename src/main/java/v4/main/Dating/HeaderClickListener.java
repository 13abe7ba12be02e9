/*
 * Holds the fragment and, on any header click, opens DateActivity from the fragment's activity. It
 * does nothing when the fragment has none.
 */
package v4.main.Dating;

import android.view.View;

/** A section header opens the full date screen (list and my dates). */
class HeaderClickListener implements View.OnClickListener {
    private final DateFragment fragment;

    HeaderClickListener(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) DateActivity.start(fragment.getActivity());
    }
}
