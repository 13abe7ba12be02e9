package property.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.SpannableUtils;

import v4.android.IpairLoadingHodler;
import v4.main.ui.IpairRefresh;

import app.reward.RewardRecord;
import app.reward.RewardRecordLoader;

import app.base3.BaseFragment;
import app.base3.BaseRecyclerAdapter;
import app.helper.DateFormats;

/**
 * Shows one page of reward records; which loader call runs and which row layout is used both
 * depend on type and showGuildIncome, and the two switches must stay in step.
 */
public class DetailFragment extends BaseFragment {
    @BindView(R.id.recyclerView)    RecyclerView recyclerView;
    @BindView(R.id.refresh)         IpairRefresh refresh;
    RewardRecordLoader dataLoader;
    int type = 0;
    boolean showGuildIncome = false;

    /**
     * Type is the page position from the pager (0 to 3); showGuildIncome changes what position 2
     * loads and shows.
     */
    public static DetailFragment newInstance(int type, boolean showGuildIncome) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("showGuildIncome", showGuildIncome);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Called once data arrives: stops the spinner and redraws every row from dataLoader.items.
        setRefreshing(false);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the root of v4_recycler_refresh are not
        // applied.
        View view = inflater.inflate(R.layout.v4_recycler_refresh, null);
        ButterKnife.bind(this, view);
        // Arguments must be read before the adapter is created, because onCreateViewHolder
        // switches on type.
        type = getArguments().getInt("type", 0);
        showGuildIncome = getArguments().getBoolean("showGuildIncome", false);
        // The loader holds this fragment, and its items list backs the adapter, so it must exist
        // before setAdapter.
        dataLoader = new RewardRecordLoader(this);
        setRefreshing(true);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe only hides the spinner; no reload is requested.
                setRefreshing(false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new DetailAdapter());
        // A type outside 0 to 3 starts no load, leaving the list empty and the spinner running.
        switch (type) {
            case 0:
                dataLoader.loadGifts();
                break;
            case 1:
                dataLoader.loadMonthlyPoints();
                break;
            case 2:
                // With guild income on, page 2 loads points and page 3 loads cash; with it off,
                // page 2 is the cash page.
                if (showGuildIncome) {
                    dataLoader.loadPoints();
                } else {
                    dataLoader.loadCash();
                }
                break;
            case 3:
                dataLoader.loadCash();
                break;
        }

        return view;
    }

    private class DetailAdapter extends BaseRecyclerAdapter {

        /**
         * Colours the whole of str; an empty str gives a span of length zero.
         */
        private Spannable createColoredText(String str, int i) {
            Spannable newSpannable = new SpannableString(str);
            newSpannable.setSpan(new ForegroundColorSpan(i), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return newSpannable;
        }

        private void bindPointHolder(PointHolder pointHolder, RewardRecord record) {
            // Example: a pointAmount of 50 shows as "+50".
            pointHolder.tv_point.setText("+" + record.pointAmount);
            ImageLoader.loadCircle(DetailFragment.this.getContext(), record.avatarUrl, pointHolder.iv_photo);
            SpannableStringBuilder message = new SpannableStringBuilder();
            message.append(SpannableUtils.coloredText(Color.parseColor("#333333"), 14, record.firstPart));
            message.append(SpannableUtils.coloredText(Color.parseColor("#888888"), 14, getString(R.string.ipartapp_string00003437)));
            message.append(SpannableUtils.coloredText(Color.parseColor("#333333"), 14, record.secondPart));
            message.append(SpannableUtils.coloredText(Color.parseColor("#888888"), 14, getString(R.string.ipartapp_string00003438)));
            pointHolder.tv_message.setText(message);
            // Timestamp is in seconds and scaled to milliseconds; 1700000000 becomes
            // 1700000000000. A non-numeric value throws here, unlike in bindRecordHolder.
            pointHolder.tv_timestamp.setText(DateFormats.formatShortDateTime(getContext(), Long.parseLong(record.timestamp) * 1000L));
        }

        private void bindCustomHolder(CustomHolder customHolder, int position, RewardRecord record) {
            // Only the first row shows the column headings; others hide them so a recycled
            // first-row view loses them.
            if (position == 0) {
                customHolder.tv_1.setVisibility(View.VISIBLE);
                customHolder.tv_2.setVisibility(View.VISIBLE);
                customHolder.tv_3.setVisibility(View.VISIBLE);
                customHolder.tv_4.setVisibility(View.VISIBLE);
                // The currency from the loader is put into the heading string.
                customHolder.tv_3.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003928), dataLoader.currency));
                if (showGuildIncome && type == 2) {
                    // The guild heading is set only in this branch and never reset, so a recycled
                    // holder keeps whatever tv_2 last held.
                    customHolder.tv_2.setText(getString(R.string.ipartapp_string00004082));
                }
            } else {
                customHolder.tv_1.setVisibility(View.GONE);
                customHolder.tv_2.setVisibility(View.GONE);
                customHolder.tv_3.setVisibility(View.GONE);
                customHolder.tv_4.setVisibility(View.GONE);
            }
            // Here timestamp is shown as text, not parsed as seconds.
            customHolder.tv_month.setText(record.timestamp);
            customHolder.tv_point.setText(record.point);
            customHolder.tv_money.setText(record.money);
            customHolder.tv_4_detail.setText(record.detail);

            // The hourly line is hidden for the guild income page and built otherwise; the hidden
            // state is never undone in this fragment, which is safe only while type and the flag
            // stay fixed for its life.
            if (showGuildIncome && type == 2) {
                customHolder.tv_hour.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder hourSpan = new SpannableStringBuilder();
                hourSpan.append(createColoredText(getString(R.string.ipartapp_string00003954), Color.parseColor("#bebebe")));
                hourSpan.append(createColoredText(" $" + record.hourAmount, Color.parseColor("#009de6")));
                customHolder.tv_hour.setText(hourSpan);
            }
        }

        /**
         * Same as bindCustomHolder without the fourth heading and detail column.
         */
        private void bindMonthHolder(MonthHolder monthHolder, int position, RewardRecord record) {
            if (position == 0) {
                monthHolder.tv_1.setVisibility(View.VISIBLE);
                monthHolder.tv_2.setVisibility(View.VISIBLE);
                monthHolder.tv_3.setVisibility(View.VISIBLE);
                monthHolder.tv_3.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003928), dataLoader.currency));
                if (showGuildIncome && type == 2) {
                    monthHolder.tv_2.setText(getString(R.string.ipartapp_string00004082));
                }
            } else {
                monthHolder.tv_1.setVisibility(View.GONE);
                monthHolder.tv_2.setVisibility(View.GONE);
                monthHolder.tv_3.setVisibility(View.GONE);
            }
            monthHolder.tv_month.setText(record.timestamp);
            monthHolder.tv_point.setText(record.point);
            monthHolder.tv_money.setText(record.money);

            if(showGuildIncome && type == 2) {
                monthHolder.tv_hour.setVisibility(View.GONE);
            } else {
                SpannableStringBuilder hourSpan = new SpannableStringBuilder();
                hourSpan.append(createColoredText(getString(R.string.ipartapp_string00003954), Color.parseColor("#bebebe")));
                hourSpan.append(createColoredText(" $" + record.hourAmount, Color.parseColor("#009de6")));
                monthHolder.tv_hour.setText(hourSpan);
            }
        }

        private void bindRecordHolder(RecordHolder holder, RewardRecord record) {
            holder.tv_money.setText(record.amount);
            // A bad timestamp is logged and the view keeps its previous text, which may come from
            // a recycled row.
            try {
                holder.tv_timestamp.setText(DateFormats.formatShortDateTime(getContext(), Long.parseLong(record.timestamp) * 1000L));
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.tv_status.setText(record.statusText);
            // Statuses -1 and 1 select the view and 0 deselects it; other values leave the last
            // selected state as it was.
            switch (record.status) {
                case -1:
                    holder.tv_status.setSelected(true);
                    return;
                case 0:
                    holder.tv_status.setSelected(false);
                    return;
                case 1:
                    holder.tv_status.setSelected(true);
                    return;
                default:
                    return;
            }
        }

        public boolean hasNextPage() {
            // Both null and an empty token mean there is no next page.
            return dataLoader.nextPageToken != null && !"".equals(dataLoader.nextPageToken);
        }

        @Override
        public int getItemCount() {
            // Returns only the record count, so the loading row that getItemViewType checks for at
            // index size is never requested.
            return dataLoader.items.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == dataLoader.items.size()) {
                return headerViewType;
            }
            return defaultViewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Holder types must match the loader chosen in onCreateView; type 3 falls to default
            // and uses the records layout.
            if (i == defaultViewType) {
                switch (type) {
                    case 0:
                        return new PointHolder(LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.ishow_property_detail_point_itemview, viewGroup, false));
                    case 1:
                        return new MonthHolder(LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.ishow_property_detail_month_itemview, viewGroup, false));
                    case 2:
                        if(showGuildIncome) {
                            return new CustomHolder(LayoutInflater.from(viewGroup.getContext())
                                    .inflate(R.layout.ishow_property_detail_custom_itemview, viewGroup, false));
                        } else {
                            return new RecordHolder(LayoutInflater.from(viewGroup.getContext())
                                    .inflate(R.layout.ishow_property_detail_records_itemview, viewGroup, false));
                        }
                    default:
                        return new RecordHolder(LayoutInflater.from(viewGroup.getContext())
                                .inflate(R.layout.ishow_property_detail_records_itemview, viewGroup, false));
                }
            }
            return IpairLoadingHodler.create(viewGroup);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Dispatch is by holder class, not view type.
            if (viewHolder instanceof PointHolder) {
                bindPointHolder((PointHolder) viewHolder, dataLoader.items.get(position));
            } else if (viewHolder instanceof MonthHolder) {
                bindMonthHolder((MonthHolder) viewHolder, position, dataLoader.items.get(position));
            } else if (viewHolder instanceof RecordHolder) {
                bindRecordHolder((RecordHolder) viewHolder, dataLoader.items.get(position));
            } else if (viewHolder instanceof CustomHolder) {
                bindCustomHolder((CustomHolder) viewHolder, position, dataLoader.items.get(position));
            } else if (viewHolder instanceof IpairLoadingHodler) {
                IpairLoadingHodler ipairLoadingHodler = (IpairLoadingHodler) viewHolder;
                if (hasNextPage()) {
                    ipairLoadingHodler.progressBar.setVisibility(View.VISIBLE);
                } else {
                    ipairLoadingHodler.progressBar.setVisibility(View.GONE);
                }
            }
            // Request the next page once the list gets close to its end
            if (position >= dataLoader.items.size() - 9) {
                // Only record rows page through cash; every other row type calls loadMoreGifts,
                // whichever loader filled the page.
                if (viewHolder instanceof RecordHolder) {
                    dataLoader.loadMoreCash();
                } else {
                    dataLoader.loadMoreGifts();
                }
            }
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        // Requires refresh to be bound, so this must not run before onCreateView binds the views.
        refresh.setRefreshing(isRefreshing);
    }

    public class PointHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_point)
        TextView tv_point;
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.tv_message)
        TextView tv_message;
        @BindView(R.id.tv_timestamp)
        TextView tv_timestamp;

        public PointHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    public class MonthHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month)TextView tv_month;
        @BindView(R.id.tv_point)TextView tv_point;
        @BindView(R.id.tv_money)TextView tv_money;
        @BindView(R.id.tv_hour)TextView tv_hour;
        @BindView(R.id.tv_1)TextView tv_1;
        @BindView(R.id.tv_2)TextView tv_2;
        @BindView(R.id.tv_3)TextView tv_3;

        public MonthHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_timestamp)
        TextView tv_timestamp;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public RecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class CustomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month)
        TextView tv_month;
        @BindView(R.id.tv_point)
        TextView tv_point;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_hour)
        TextView tv_hour;
        @BindView(R.id.tv_1)
        TextView tv_1;
        @BindView(R.id.tv_2)
        TextView tv_2;
        @BindView(R.id.tv_3)
        TextView tv_3;
        @BindView(R.id.tv_4)
        TextView tv_4;
        @BindView(R.id.tv_4_detail)
        TextView tv_4_detail;

        public CustomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
