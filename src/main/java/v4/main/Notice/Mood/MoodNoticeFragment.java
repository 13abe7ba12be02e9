package v4.main.Notice.Mood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.helper.DateFormats;

import com.privofen.moudle.StatementFormatter;

import app.navigation.ActivityNavigator;

import app.unread.BadgeManager;

import v4.android.IpairLoadingHodler;
import v4.main.Helper.NoDataHelper;
import v4.main.ui.IpairRefresh;

import app.base3.BaseRecyclerAdapter;
import app.base3.BaseFragment;

/**
 * Lists mood notices with pull-to-refresh and paged loading. MoodNoticeLoader owns the item list,
 * and the adapter reads that list directly.
 */
public class MoodNoticeFragment extends BaseFragment {

    MoodNoticeLoader noticeLoader;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    IpairRefresh refresh;
    @BindView(R.id.nodata)
    ViewStub nodata;
    NoDataHelper noDataHelper;
    boolean visibleLoaded = false;

    public static MoodNoticeFragment newInstance() {
        return new MoodNoticeFragment();
    }

    /**
     * The loader calls this after each parsed response, including responses that only set
     * noMoreData, so the list and the empty view always match the current items.
     */
    @Override
    public void initViews() {
        showRefreshing(false);
        recyclerView.getAdapter().notifyDataSetChanged();
        updateNoDataView();
    }

    /**
     * The stub is inflated only on the first empty result. If the list was never empty, there is
     * no empty view to hide.
     */
    private void updateNoDataView() {
        if (noticeLoader.items.size() == 0) {
            if (noDataHelper == null)
                noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);

            noDataHelper.setIconResource(2131232840);
            noDataHelper.setTitle(getString(R.string.ipartapp_string00003090));

            noDataHelper.getRootView().setVisibility(View.VISIBLE);
        } else if (noDataHelper != null) {
            noDataHelper.getRootView().setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v4_recycler_refresh, null);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        noticeLoader = new MoodNoticeLoader(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(new MoodNoticeAdapter());

        showRefreshing(true);
        noticeLoader.loadFirstPage();

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Order matters here. The list is emptied and the adapter notified before
                // reloading, and page goes back to 0 so the next loadMore asks for page 1.
                noticeLoader.noMoreData = false;
                noticeLoader.items.clear();
                recyclerView.getAdapter().notifyDataSetChanged();
                noticeLoader.page = 0;
                noticeLoader.loadFirstPage();
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visit badge is cleared only the first time this tab becomes visible during this
        // fragment's lifetime.
        if (isVisibleToUser && !visibleLoaded) {
            visibleLoaded = true;
            BadgeManager.getInstance(getContext()).clearUserVisitBadge();
        }
    }

    @Override
    public void initData() {
        showRefreshing(false);
    }

    public void showRefreshing(boolean flag) {
        // refresh is set only by the binding in onCreateView, so calls made before that are
        // ignored.
        if (refresh == null)
            return;
        refresh.setRefreshing(flag);
    }


    private class MoodNoticeAdapter extends BaseRecyclerAdapter {

        public boolean hasMore() {
            return !noticeLoader.noMoreData;
        }


        public void bindItem(final AdapterHolder holder, MoodNoticeItem data) {

            MoodNoticeItem item = data;

            // Relation 1 shows the sender's photo, nickname and message. Any other value shows a
            // placeholder chosen by sex and a generic label.
            if (item.relation == 1) {
                Glide.with(holder.photo.getContext())
                        .load(item.userPic)
                        .into(holder.photo);

                // title must have at least two characters, or substring throws.
                holder.nameAge.setText(item.nickname + ", " + item.title.substring(0, 2));
                holder.message.setText(new StatementFormatter(getActivity(), item.msg).build());
            } else {
                if ("F".equals(item.sex)) {// 여성인경우
                    Glide.with(holder.photo.getContext())
                            .load(2131232818)
                            .into(holder.photo);

                    holder.nameAge.setText(getActivity().getString(R.string.ipartapp_string00000494) + ", " + item.title.substring(0, 2));

                } else {// 남성인경우
                    Glide.with(holder.photo.getContext())
                            .load(2131232819)
                            .into(holder.photo);

                    holder.nameAge.setText(getActivity().getString(R.string.ipartapp_string00000495) + ", " + item.title.substring(0, 2));
                }

                // type must be numeric text. Only types 1 and 2 have a message here; others clear it.
                switch (Integer.parseInt(item.type)) {
                    case 1:
                        holder.message.setText(getString(R.string.ipartapp_string00001990));
                        break;
                    case 2:
                        holder.message.setText(getString(R.string.ipartapp_string00001989));
                        break;
                    default:
                        holder.message.setText("");
                }
            }
            // ts holds seconds as text, and appending "000" turns it into milliseconds. For
            // example, "123" becomes 123000.
            holder.timestamp.setText(DateFormats.formatShortDateTime(getContext(), Long.parseLong(item.ts + "000")));

            // Types 1 and 2 share one icon and type 3 has its own. Any other type leaves the
            // drawable as it was.
            switch (Integer.parseInt(item.type)) {  // 아이콘 표시
                case 1:
                case 2:
                    holder.timestamp.setCompoundDrawablesWithIntrinsicBounds(2131232822, 0, 0, 0);
                    break;
                case 3:
                    holder.timestamp.setCompoundDrawablesWithIntrinsicBounds(2131232823, 0, 0, 0);
                    break;
            }
            holder.timestamp.setCompoundDrawablePadding(8);
        }

        @Override
        public int getItemCount() {
            // With no items the footer is hidden too, so the empty view shows on its own.
            if (noticeLoader.items.isEmpty())
                return 0;

            // The extra row is the loading footer, shown while more pages may exist. For example,
            // 15 items give 16 rows.
            return noticeLoader.items.size() + (hasMore() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // The row just past the last item is the footer.
            if (position == noticeLoader.items.size()) {
                return headerViewType;
            }
            return defaultViewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof AdapterHolder) {
                bindItem((AdapterHolder) holder, noticeLoader.items.get(position));

            } else if (holder instanceof IpairLoadingHodler) {
                IpairLoadingHodler loadingHolder = (IpairLoadingHodler) holder;
                if (hasMore()) {
                    loadingHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    loadingHolder.progressBar.setVisibility(View.GONE);
                }
            }

            // 스크롤링 3개 남았을때 로딩 시작
            if (position >= noticeLoader.items.size() - 3) {
                // Prefetch: with 15 items, binding position 12 or later requests the next page.
                // The loader ignores this call while a request is running or after the last page.
                noticeLoader.loadMore();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == defaultViewType)
                return new AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_notice_mood_itemview, parent, false));

            return IpairLoadingHodler.create(parent);
        }
    }

    public class AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        CircleImageView photo;
        @BindView(R.id.tv_name_age)
        TextView nameAge;
        @BindView(R.id.tv_message)
        TextView message;
        @BindView(R.id.tv_timestamp)
        TextView timestamp;

        public AdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only item rows get this listener, and they sit below items.size(), so the
                    // position indexes the loader's list directly. A refresh that just emptied the
                    // list leaves the row without a position until the next layout.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    MoodNoticeItem feed = getFragment().noticeLoader.items.get(getAdapterPosition());

                    ActivityNavigator.openFeedSingle(getActivity(), feed.timestamp, feed.userNo, true);
                }
            });
        }


        final MoodNoticeFragment getFragment() {
            return MoodNoticeFragment.this;
        }
    }
}
