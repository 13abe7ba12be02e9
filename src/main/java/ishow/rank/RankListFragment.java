package ishow.rank;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import app.theme.LevelTheme;
import ishow.room.iShowActivity;
import ishow.room.profile.iShowProfileActivity;
import ishow.room.profile.iShowProfileObject;
import app.live.notify.FollowButtonStyler;
import ui.anim.TimeBarAnimator;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.SpannableUtils;

import v4.android.BaseFragment;
import v4.main.Helper.NoDataHelper;
import v4.main.ui.IpairRefresh;

/**
 * Shows one ranking list. What it loads comes from the arguments set in newInstance, and the
 * presenter calls back onDataLoaded when the list is ready.
 */
public class RankListFragment extends BaseFragment implements RankListPresenter.RankListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    IpairRefresh refresh;

    @BindView(R.id.nodata)
    ViewStub nodata;

    @BindView(R.id.ll_time)
    View ll_time;

    @BindView(R.id.tv_time)
    TextView tv_time;

    RankListPresenter presenter;

    NoDataHelper noDataHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ishow_rank_list, container, false);

        ButterKnife.bind(this, view);

        presenter = new RankListPresenter(this);

        // The spinner is shown before the first load starts, and onDataLoaded turns it off.
        setRefreshing(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new RankAdapter());
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRankList();
            }
        });

        loadRankList();

        // The title from the arguments stays until a load supplies a non-empty time text.
        ll_time.setVisibility(View.VISIBLE);
        tv_time.setText(getArguments().getString("title"));

        return view;
    }

    /**
     * Without arguments nothing is loaded and the spinner stays on. isDonate picks the donation
     * ranking, and type is passed through unchanged.
     */
    private void loadRankList() {
        if (getArguments() != null) {
            if (getArguments().getBoolean("isDonate", false)) {
                presenter.loadDonateRank(getArguments().getString("type"));
            } else {
                presenter.loadRank(getArguments().getString("type"));
            }
        }
    }

    /**
     * These keys are the ones read in onCreateView, loadRankList and onBindViewHolder, so renaming
     * one side breaks the other.
     */
    public static RankListFragment newInstance(boolean isDonate, String type, String title) {
        RankListFragment fragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDonate", isDonate);
        bundle.putString("type", type);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDataLoaded() {
        setRefreshing(false);
        // The adapter reads presenter.rankList directly, so this notify is what makes new data
        // appear.
        recyclerView.getAdapter().notifyDataSetChanged();

        // Each load, including pull to refresh, creates a new animator here and registers one more
        // scroll listener.
        timeAnimator = new TimeBarAnimator(ll_time);
        timeAnimator.setDuration(1000);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy above 0 is scrolling toward the end of the list, which hides the time bar.
                // Scrolling back, or a zero dy, shows it.
                if (dy > 0) {
                    timeAnimator.hide();
                } else {
                    timeAnimator.show();
                }
            }
        });

        // An empty time text keeps the title already set from the arguments.
        if(!"".equals(presenter.timeText)){
            tv_time.setText(presenter.timeText);
        }

        // An empty result shows the no-data view. The helper over the stub is built on the first
        // empty result and reused after that.
        if(presenter.rankList.size() == 0){
            // Nodata

            if(noDataHelper == null){
                noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
            }

            noDataHelper.setImageResource(R.drawable.v4_nodata_i_list);
            noDataHelper.setMessage(getString(R.string.ipartapp_string00000157));

            noDataHelper.getView().setVisibility(View.VISIBLE);
        } else if (noDataHelper != null) {
            noDataHelper.getView().setVisibility(View.GONE);
        }
    }

    TimeBarAnimator timeAnimator;

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onDataChanged() {

    }

    /**
     * refresh is null before ButterKnife.bind runs and after the binding's unbind clears it, so
     * calls outside that window do nothing.
     */
    public void setRefreshing(boolean refreshing){
        if(refresh == null){
            return ;
        }

        refresh.setRefreshing(refreshing);
    }

    /**
     * Rows come straight from presenter.rankList. The item count and each bind read it at call
     * time.
     */
    class RankAdapter extends RecyclerView.Adapter<AdapterHolder> {

        // Outer fragment, used by the follow click listeners
        final RankListFragment fragment = RankListFragment.this;

        private RankAdapter() {}

        @Override
        public void onBindViewHolder(AdapterHolder holder, int position) {
            final iShowProfileObject item = presenter.rankList.get(position);
            // Ranks 1 to 3 show a medal image. Any other value hides the image and shows the
            // number, e.g. billboard 7 shows "7".
            switch (item.billboard){
                case 1:
                    holder.iv_rank.setVisibility(View.VISIBLE);
                    holder.iv_rank.setImageResource(R.drawable.leaderboard_medals_gold);
                    break;
                case 2:
                    holder.iv_rank.setVisibility(View.VISIBLE);
                    holder.iv_rank.setImageResource(R.drawable.leaderboard_medals_silver);
                    break;
                case 3:
                    holder.iv_rank.setVisibility(View.VISIBLE);
                    holder.iv_rank.setImageResource(R.drawable.leaderboard_medals_bronze);
                    break;
                default:
                    holder.iv_rank.setVisibility(View.GONE);
                    holder.tv_rank.setText(String.valueOf(item.billboard));
            }

            ImageLoader.loadUrl(holder.iv_photo.getContext(), item.album_path, holder.iv_photo);

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            // The rich_LV icon goes first, then the anchor_LV icon. An icon id of 0 adds nothing.
            int icon = LevelTheme.getLevelBannerIcon(item.rich_LV);
            if (icon != 0) {
                stringBuilder.append(SpannableUtils.resourceIcon(getContext(), icon));
            }

            icon = LevelTheme.getLevelIconSecondary(item.anchor_LV);
            if (icon != 0) {
                stringBuilder.append(SpannableUtils.resourceIcon(getContext(), icon));
            }

            stringBuilder.append(SpannableUtils.coloredText(Color.parseColor("#333333"), 16, " " + item.nickname));

            holder.tv_name.setText(stringBuilder);

            // An empty desc hides the line. In donation mode it is overwritten below anyway.
            if(!"".equals(item.desc)){
                holder.tv_point.setText(item.desc);
                holder.tv_point.setVisibility(View.VISIBLE);
            }else{
                holder.tv_point.setVisibility(View.GONE);
            }

            // There are three row modes. is_attention -1 has no follow button and opens the
            // profile. An empty channel_id shows the follow button and opens the profile.
            // Otherwise the user is live and the row opens the room.
            if(item.is_attention == -1){
                holder.tv_follow.setVisibility(View.GONE);
                holder.tv_live.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iShowProfileActivity.start(getActivity(), item.user_no, null, 0, false, false, "1", false);
                    }
                });

            }else if ("".equals(item.channel_id)) {
                holder.tv_follow.setVisibility(View.VISIBLE);
                holder.tv_live.setVisibility(View.GONE);
                FollowButtonStyler.applyFollowStyle(getContext(), holder.tv_follow, item.is_attention == 1, 10, 2);
                holder.tv_follow.setBackgroundResource(R.drawable.ishow_search_follow_background);
                holder.tv_follow.setSelected(item.is_attention == 1);

                // A new listener per bind holds this item and holder, so a recycled row toggles
                // the item it is now showing.
                holder.tv_follow.setOnClickListener(new FollowClickListener(this, item, holder));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iShowProfileActivity.start(getActivity(), item.user_no, null, 0, false, false, "1", false);
                    }
                });
            } else {
                // living
                holder.tv_follow.setVisibility(View.GONE);
                holder.tv_live.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iShowActivity.start(getActivity(), item.nickname, item.album_path, item.channel_id, "9", 1);
                    }
                });
            }

            // This runs after the branches above, so in donation mode it always replaces the desc
            // line and hides the follow button. For total_point 1200 the middle span reads " 1200
            // " between the two labels.
            if(getArguments().getBoolean("isDonate", false)){
                SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder();
                stringBuilder1.append(SpannableUtils.coloredText(Color.parseColor("#888888"), 12, getString(R.string.ipartapp_string00003560)));
                stringBuilder1.append(SpannableUtils.coloredText(Color.parseColor("#1189e0"), 12, " " + String.valueOf(item.total_point) + " "));
                stringBuilder1.append(SpannableUtils.coloredText(Color.parseColor("#888888"), 12, getString(R.string.ipartapp_string00003319)));

                holder.tv_point.setText(stringBuilder1);
                holder.tv_point.setVisibility(View.VISIBLE);
                holder.tv_follow.setVisibility(View.GONE);
            }
        }

        @Override
        public AdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdapterHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ishow_rank_list_itemview, parent, false));
        }

        @Override
        public int getItemCount() {
            return presenter.rankList.size();
        }
    }

    /**
     * The holder fields are filled by ButterKnife.bind from the item layout.
     */
    public class AdapterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rank)
        TextView tv_rank;

        @BindView(R.id.iv_rank)
        ImageView iv_rank;

        @BindView(R.id.iv_photo)
        ImageView iv_photo;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_point)
        TextView tv_point;

        @BindView(R.id.tv_follow)
        TextView tv_follow;

        @BindView(R.id.tv_live)
        TextView tv_live;

        public AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
