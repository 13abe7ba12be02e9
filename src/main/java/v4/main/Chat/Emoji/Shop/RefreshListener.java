/*
 * Handles pull-to-refresh on the pack list.
 */
package v4.main.Chat.Emoji.Shop;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull to refresh of EmojiListActivity: loads the packs again. */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final EmojiListActivity activity;

    RefreshListener(EmojiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Fetches the packs again; items is replaced only if the server answers with "s" 1.
        activity.presenter.loadList();
    }
}
