package v4.main.Notice.SeeMe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.util.SpannableUtils;

import app.base3.BaseFragment;
import app.base3.BaseRecyclerAdapter;
import app.helper.CommonUtils;
import app.helper.DateFormats;
import app.navigation.ActivityNavigator;
import app.theme.LevelTheme;
import app.unread.BadgeManager;

import v4.android.IpairLoadingHodler;
import v4.main.Bill.OpenRelation.OpenCallbackActivity;
import v4.main.Helper.NoDataHelper;
import v4.main.Profile.Other.ProfileOtherActivity;
import v4.main.ui.IpairRefresh;

/**
 * Lists visitors of the current user, with a header row, one row per visitor and a trailing
 * loading row while a next page exists.
 */
public class SeeMeFragment extends BaseFragment implements View.OnClickListener {

    SeeMeLoader loader;

    public static SeeMeFragment newInstance() { return new SeeMeFragment(); }

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refresh) IpairRefresh refresh;
    @BindView(R.id.nodata) ViewStub nodata;
    NoDataHelper noDataHelper;

    /**
     * Shows the empty-state stub only when the loader holds no items; the helper is created on
     * first need, because a ViewStub can be inflated only once.
     */
    private void updateNoDataView() {
        boolean isEmpty = false;
        if (loader.items.isEmpty()) {
            isEmpty = true;
        }

        if (isEmpty) {
            if (noDataHelper == null) {
                noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
            }
            noDataHelper.setIconResource(R.drawable.v4_profile_empty_like_icon);
            noDataHelper.setTitle(getString(R.string.ipartapp_string00000157));
            noDataHelper.getRootView().setVisibility(View.VISIBLE);
        } else {
            if (noDataHelper != null) {
                noDataHelper.getRootView().setVisibility(View.GONE);
            }
        }
    }

    // Called when data loading is complete
    @Override
    public void initViews() {

        // Runs after each page parses or an unlock succeeds, so the list is rebuilt from
        // loader.items every time.
        CommonUtils.logWithTag("notice", "LoadingComplete size " + loader.items.size());

        // Stops the spinner first, so it stops even if rebinding fails later.
        setRefreshState(false);

        //reset
        recyclerView.setAdapter(new SeeMeAdapter());

        // notifyDataSetChanged to force recyclerView to rebind
        recyclerView.getAdapter().notifyDataSetChanged();

        updateNoDataView();
    }

    @Override
    public void onClick(View view) {

    }

    private class SeeMeAdapter extends BaseRecyclerAdapter {

        /**
         * A non-empty next-page URI stored in loader.title means more pages can be fetched.
         */
        public boolean hasMore() {
            return loader.title != null && !"".equals(loader.title);
        }

        @Override
        public int getItemCount() {
            // An empty list shows no header and no loading row, so the empty-state view stands
            // alone.
            if (loader.items.size() == 0) return 0;
            // For 20 items with a next page this gives 22 rows: header at 0, items at 1 to 20,
            // loading row at 21.
            return loader.items.size() + 1 + (hasMore() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (getItemCount() == 0) {
                return defaultViewType;
            }
            if (position == 0) {
                return headerViewType;
            }
            else if ( position == loader.items.size() +1) {
                return loadingViewType;
            }
            else
                return defaultViewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == defaultViewType) {
                return new AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.v4_seem_me_itemview, viewGroup, false));
            }
            else if (viewType == headerViewType) {
                return new Header(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.v4_like_header_itemview, viewGroup, false));
            }
            else
                return IpairLoadingHodler.create(viewGroup);
        }

        public void bindItem(AdapterHolder adapterHolder, SeeMeObject item) {
            adapterHolder.tv_info.setText(item.visitor_from + ", " + item.visitor_job);
            // update_ts is in seconds; the formatter expects milliseconds.
            adapterHolder.tv_timestamp.setText(DateFormats.formatShortDateTime(getContext(), item.update_ts * 1000));
            adapterHolder.tv_count.setText(item.visit_num);

            adapterHolder.photoFrescoImageView
                    .setResizeOptions(160,160)
                    .setRoundAsCircle(true)
                    .setUriString(item.userPic_origin);

            // Hidden visitors get a blurred photo until they are unlocked.
            if(item.visible == 1){
                adapterHolder.photoFrescoImageView.loadImage();
            }else{
                adapterHolder.photoFrescoImageView.loadBlurredImage();
            }

            // Live badges and level icons appear only when the session's live type is 1.
            boolean showLive = UserSession.getInstance().getInitEntity().getShowLiveType() == 1 ? true: false;

            if(item.channel_id.length()>0&& showLive){
                adapterHolder.tv_live.setVisibility(View.VISIBLE);
            }
            else{
                adapterHolder.tv_live.setVisibility(View.GONE);
            }


            if(showLive){
                SpannableStringBuilder sb = new SpannableStringBuilder();
                if (item.svip_LV > 0) {
                    int svipIconRes = LevelTheme.getBadgeIconAlt(item.svip_LV);
                    sb.append(SpannableUtils.resourceIcon(getContext(), svipIconRes));
                }
                sb.append(SpannableUtils.buildIconPair(
                        getContext(),
                        LevelTheme.getLevelBannerIconAlt(item.rich_LV),
                        LevelTheme.getLevelIconSecondary(item.anchor_LV)));
                sb.append(SpannableUtils.coloredText(Color.parseColor("#333333"), 16, item.visitor_nickname + ", " + item.visitor_age));

                adapterHolder.tv_name_age.setText(sb);
            }
            else{
                adapterHolder.tv_name_age.setText(item.visitor_nickname + ", " + item.visitor_age);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            CommonUtils.logWithTag("notice", "onBindViewHolder position " + position);

            if (holder instanceof AdapterHolder) {
                // Position minus one skips the header row.
                bindItem((AdapterHolder) holder, (SeeMeObject) loader.items.get(position - 1));
            } else if (holder instanceof IpairLoadingHodler) {
                IpairLoadingHodler hodler = (IpairLoadingHodler) holder;
                if (hasMore()) {
                    hodler.progressBar.setVisibility(View.VISIBLE);
                } else {
                    hodler.progressBar.setVisibility(View.GONE);
                }
            }

            // Prefetches once the bind position is within about 9 rows of the end; loadMore
            // ignores repeat calls while a request is pending.
            if ( position >= (loader.items.size() - 9)) {
                loader.loadMore();
            }
        }
    }

    public class AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_photo)                      LinearLayout rl_photo;
        @BindView(R.id.iv_photo)                      FrescoImageView photoFrescoImageView;
        @BindView(R.id.tv_timestamp)                  TextView tv_timestamp;
        @BindView(R.id.tv_count)                      TextView tv_count;
        @BindView(R.id.tv_name_age)                   TextView tv_name_age;
        @BindView(R.id.tv_info)                       TextView tv_info;
        @BindView(R.id.tv_live)                       View tv_live;

        final SeeMeFragment getOuterFragment() { return SeeMeFragment.this; }

        public boolean isVisibleTo(SeeMeObject item) {
            return item.visible > 0;
        }

        public AdapterHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position includes the header, so one is subtracted to index
                    // loader.items.
                    final SeeMeObject seeMeObject = (SeeMeObject) getOuterFragment().loader.items.get(getAdapterPosition() - 1);
                    if(isVisibleTo(seeMeObject)){
                        if (UserSession.getInstance().getInitEntity().getShowLiveType() == 1) {
                            LiveSimpleProfileInputDataEntity data = new LiveSimpleProfileInputDataEntity();
                            data.setMemberId(seeMeObject.visitor_no);
                            data.setAlwaysShow(1);
                            data.setLiveIdentityType(LiveIdentityType.AUDIENCE);
                            ActivityNavigator.openLiveSimpleProfile(getActivity(),data);
                        } else {
                            ProfileOtherActivity.openProfile(SeeMeFragment.this, seeMeObject.visitor_no);
                        }
                    }
                    else{
                        // Hidden visitors open the unlock flow; the item index and request
                        // code 65535 come back in onActivityResult.
                        OpenCallbackActivity.openUserWithType8(getOuterFragment(), seeMeObject.data_id, getAdapterPosition() - 1, 65535);
                    }
                }
            });
        }
    }

    public class Header extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) TextView tv_title;

        public Header(View view) {
            super(view);

            ButterKnife.bind(this, view);
            tv_title.setText(R.string.ipartapp_string00003942);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OPEN_DATA_POSITION is passed on to onUnlockResult, which uses it directly as an index
        // into items.
        if(requestCode == 65535 && resultCode == Activity.RESULT_OK) {
            loader.onUnlockResult(data.getIntExtra("OPEN_DATA_POSITION", 0), data.getStringExtra("RESULT"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.v4_recycler_refresh, container, false);

        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loader is created here, so loader-dependent calls before this point find it null.
        loader = new SeeMeLoader(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new SeeMeAdapter()); //default adapter

        setRefreshState(true);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears at once so the old rows vanish while the first page reloads.
                loader.items.clear();
                recyclerView.getAdapter().notifyDataSetChanged();
                loader.loadFirstPage();
            }
        });
    }

    /**
     * Loads only when nothing is held yet, and clears the visit badge whenever the tab is shown.
     */
    public void loadIfEmpty() {
        if (loader != null) {

            if (loader.items == null || loader.items.isEmpty()) {
                loader.loadFirstPage();
            }
        }

        if (BadgeManager.getInstance(getContext()).getUserVisitCount() > 0) {
            BadgeManager.getInstance(getContext()).clearUserVisitBadge();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            loadIfEmpty();
        }
    }

    @Override
    public void initData() {
        setRefreshState(false);
    }

    /**
     * Safe before the view is bound or after it is unbound, when refresh is null.
     */
    public void setRefreshState(boolean isToRefresh) {
        if (refresh == null) {
            return;
        }
        refresh.setRefreshing(isToRefresh);
    }
}
