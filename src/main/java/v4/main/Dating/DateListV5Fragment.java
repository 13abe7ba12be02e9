/*
 * Shows one page of dates and builds its whole view in code: a SwipeRefreshLayout wraps a
 * RelativeLayout that holds the RecyclerView and, later, the post button. search empties the
 * shared DateSearcher result and asks for a new one. DateSearcher is given this fragment and
 * answers through initViews on success and initData on failure. The adapter reads searcher.dates
 * directly instead of keeping its own copy, so every change to that list must be followed by a
 * notify. Binding the last row calls loadMore, which pages in further dates as the user scrolls.
 */
package v4.main.Dating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privofen.android.R;

import app.base3.BaseFragment;
import app.dating.DateActionButtons;
import app.dating.DateSearcher;

/**
 * The first tab of DateActivity: the dates that DateSearcher finds with the member's search
 * settings, two to a row, paged while scrolling, with the button that posts a date (or says from
 * when on the member may post again). A date opens DateDetailActivity.
 */
public class DateListV5Fragment extends BaseFragment {

    DateSearcher searcher;
    SwipeRefreshLayout refresh;
    RelativeLayout rl;
    RecyclerView recyclerView;
    /**
     * Ensures the post button is added to rl only once, even though initViews runs after every
     * search and every page.
     */
    boolean actionButtonAdded = false;

    public static DateListV5Fragment newInstance() {
        return new DateListV5Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refresh = new SwipeRefreshLayout(getContext());
        refresh.setId(R.id.refresh);
        rl = new RelativeLayout(getContext());
        rl.setId(R.id.rl);
        // Reset here because each onCreateView builds a new rl that has no button yet.
        actionButtonAdded = false;
        recyclerView = new RecyclerView(getContext());
        recyclerView.setId(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RowAdapter());
        rl.addView(recyclerView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refresh.addView(rl, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                search();
            }
        });
        setRootView(refresh);

        // The searcher is created only after the views exist, because search touches refresh and
        // the adapter at once.
        searcher = new DateSearcher(this);
        search();
        return refresh;
    }

    /**
     * Shows the spinner, empties the dates and the title, and notifies the adapter, so the old
     * rows vanish before the request starts. Swipe-to-refresh uses this same method for a full
     * reload.
     */
    void search() {
        refresh.setRefreshing(true);
        searcher.dates.clear();
        searcher.title = "";
        recyclerView.getAdapter().notifyDataSetChanged();
        searcher.search();
    }

    /** DateSearcher's answer arrived: show the dates and the post button. */
    @Override
    public void initViews() {
        // The answer can arrive after the fragment has left its activity or before the view
        // exists; it is dropped then.
        if (getActivity() == null || refresh == null) return;
        refresh.setRefreshing(false);
        recyclerView.getAdapter().notifyDataSetChanged();
        if (!actionButtonAdded) {
            actionButtonAdded = true;
            DateActionButtons.addActionButton(getActivity(), rl, searcher.canPost == 1, searcher.canPostTs);
        }
    }

    /** The request failed or was refused. */
    @Override
    public void initData() {
        if (refresh != null) refresh.setRefreshing(false);
    }

    /** One row holds two dates. */
    class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // Rounds up because each row holds two dates. For example, 5 dates give (5+1)/2 = 3
            // rows and 4 dates give 2 rows. Before the searcher exists the count is 0.
            return (searcher == null ? 0 : searcher.dates.size() + 1) / 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            // Holders are recycled, so the cells left from an earlier row must go before this
            // row's dates are added.
            row.removeAllViews();
            // Row p shows dates 2p and 2p+1 while they exist. With 5 dates, row 2 starts at i = 4
            // and stops at the list end, so it holds a single cell.
            for (int i = position * 2; i < position * 2 + 2 && i < searcher.dates.size(); i++) {
                final DateObject date = (DateObject) searcher.dates.get(i);
                View view = LayoutInflater.from(row.getContext()).inflate(R.layout.v4_date_itemview, row, false);
                DateItemHolder item = new DateItemHolder(getActivity(), view, i, date);
                item.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DateDetailActivity.start(DateListV5Fragment.this, date);
                    }
                });
                row.addView(item.getRootView());
            }
            // The last row asks for the next page.
            if (position == getItemCount() - 1) searcher.loadMore();
        }
    }
}
