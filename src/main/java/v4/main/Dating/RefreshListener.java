/*
 * On a pull gesture it hands the work to the fragment's clearDates. It keeps no state besides that
 * fragment.
 */
package v4.main.Dating;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull to refresh: empties the sections and loads them again. */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DateFragment fragment;

    RefreshListener(DateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.clearDates();
    }
}
