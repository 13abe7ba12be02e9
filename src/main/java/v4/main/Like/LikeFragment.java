package v4.main.Like;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import like.LikePresenter;

import app.base3.BaseFragment;
import app.base3.BaseRecyclerAdapter;
import app.helper.CommonUtils;
import app.navigation.ActivityNavigator;
import app.theme.LevelTheme;
import app.unread.BadgeManager;

import v4.android.IpairLoadingHodler;
import v4.main.Bill.OpenRelation.OpenCallbackActivity;
import v4.main.Helper.NoDataHelper;
import v4.main.Interest.InterestCDActivity;
import v4.main.Interest.InterestObj;
import v4.main.Interest.InterestRequester;
import v4.main.Notice.Match.DraveNixObj;
import v4.main.Profile.Other.ProfileOtherActivity;
import v4.main.System.SayHi.SayHiActivity;
import v4.main.ui.IpairRefresh;

public class LikeFragment extends BaseFragment {
    LikePresenter presenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    IpairRefresh refresh;
    @BindView(R.id.nodata)
    ViewStub nodata;
    NoDataHelper noDataHelper;
    private int type = 0;

    private void updateNoDataView() {
        // The no-data helper is created lazily, on the first empty result.
        if (presenter.items.size() == 0) {
            if (noDataHelper == null) {
                noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
            }
            noDataHelper.setIconResource(2131232840);
            noDataHelper.setTitle(getString(R.string.ipartapp_string00000157));
            noDataHelper.setMessage("");

            noDataHelper.getRootView().setVisibility(View.VISIBLE);
        } else {
            // If the list was never empty, no helper exists and there is nothing to hide.
            if (noDataHelper != null)
                noDataHelper.getRootView().setVisibility(View.GONE);
        }
    }


    public static LikeFragment newInstance(int type) {
        LikeFragment fragment = new LikeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);

        fragment.setArguments(args);
        return fragment;
    }

    public void setRefreshing(boolean isRefreshing) {
        // Returns early when the refresh view is not bound yet.
        if (refresh == null)
            return;
        refresh.setRefreshing(isRefreshing);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the whole list when the started screen reports success.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setRefreshing(true);
                presenter.refresh();
            }
        } else if (requestCode == 65535) {
            if (resultCode == Activity.RESULT_OK) {
                // When the extra is absent, the position defaults to 0.
                int position = data.getIntExtra("OPEN_DATA_POSITION", 0);
                String result = data.getStringExtra("RESULT");
                // The position is the adapter's, whose row 0 is the header.
                presenter.updateItemData(position - 1, result);
            }
        } else if (requestCode == 65530) {
            if (resultCode == Activity.RESULT_OK) {
                // The position is the adapter's, whose row 0 is the header: the list index is
                // position - 1, while notifyItemChanged below takes the adapter position.
                DraveNixObj interest = presenter.items.get(data.getIntExtra("position", 0) - 1);
                InterestRequester interestRequester = new InterestRequester(getContext());
                interestRequester.sendInterestYes(interest.no, true);
                interest.role = "1";
                recyclerView.getAdapter().notifyItemChanged(data.getIntExtra("position", 0));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v4_recycler_refresh, container, false);
        ButterKnife.bind(this, view);
        presenter = new LikePresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new LikeAdapter());
        setRefreshing(true);
        // Type 0, or a page whose visible hint is set (this pager never clears it), loads straight
        // away. Other types wait until they are shown, when clearUnreadBadge refreshes an empty list.
        type = getArguments().getInt("type", 0);
        presenter.setType(type);
        if (type == 0 || getUserVisibleHint()) {
            presenter.refresh();
        }

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        return view;
    }

    public void clearUnreadBadge() {
        if (getArguments() != null)
            type = getArguments().getInt("type", 0);
        // A refresh runs only when nothing is loaded yet, so switching back to a tab that has data
        // keeps its list and scroll position.
        if (presenter != null && (presenter.items == null || presenter.items.isEmpty())) {
            presenter.refresh();
        }
        // Each type clears only its own unread badge, and only when that count is positive. Type 2
        // clears no badge.
        if (type == 0 && BadgeManager.getInstance(getContext()).getInterestMinCount() > 0) {
            BadgeManager.getInstance(getContext()).clearInterestMinBadge();
        } else if (type == 1 && BadgeManager.getInstance(getContext()).getInterestMutCount() > 0) {
            BadgeManager.getInstance(getContext()).clearInterestMutBadge();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This may be called before onCreateView, while presenter is still null. clearUnreadBadge
        // skips the refresh in that case.
        if (isVisibleToUser) {
            clearUnreadBadge();
        }
    }

    @Override
    public void initData() {
        setRefreshing(false);
    }

    @Override
    public void initViews() {
        setRefreshing(false);
        recyclerView.getAdapter().notifyDataSetChanged();
        updateNoDataView();
    }

    private class LikeAdapter extends BaseRecyclerAdapter {
        public boolean hasNextPage() {
            // An empty or null next-page token means there are no more pages.
            return presenter.nextPage != null && !"".equals(presenter.nextPage);
        }

        public void bindItem(AdapterHolder holder, DraveNixObj item) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (item.svip_LV > 0) {
                ssb.append(SpannableUtils.resourceIcon(getContext(), LevelTheme.getBadgeIcon(item.svip_LV)));
            }
            ssb.append(SpannableUtils.buildIconPair(getContext(), LevelTheme.getLevelBannerIconAlt(item.rich_LV), LevelTheme.getLevelIconSecondary(item.anchor_LV)));
            // append 名稱
            ssb.append(SpannableUtils.coloredText(Color.parseColor("#333333"), 16, item.nickname));
            holder.tv_name_age.setText(ssb);
            holder.photoFrescoImageView.setResizeOptions(160, 160).setRoundAsCircle(true).setUriString(item.img);
            // On type 0, photos of users whose visible value is 0 are shown blurred.
            if (getType() == 0 && item.visible == 0) {
                holder.photoFrescoImageView.setBlurRadius(1.0F).loadBlurredImage();
            } else
                holder.photoFrescoImageView.loadImage();
            holder.tv_timestamp.setText(item.timesticker);
            holder.tv_info.setText(item.from + ", " + item.job);
            // The follow button is hidden once interest has been sent, and it is always hidden on
            // type 2.
            if (item.role.equals("1") || getType() == 2) {
                // 您已傳送互送: 1
                holder.tv_follow.setVisibility(View.GONE);
            } else {
                holder.tv_follow.setVisibility(View.VISIBLE);
            }

            // channel_id 不為空「且」 showLiveType == 1 時，視為直播中
            if (item.channel_id.length() > 0 && UserSession.getInstance().getInitEntity().getShowLiveType() == 1) {
                holder.tv_live.setVisibility(View.VISIBLE);
            } else {
                holder.tv_live.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            if (presenter.items.size() == 0)
                return 0;
            // Row layout: position 0 is the count header, positions 1..items.size() are items,
            // then one loading row only while another page exists. E.g. 20 items with a next page
            // give 22 rows; an empty list gives 0 rows, so neither header nor loader shows.
            return presenter.items.size() + 1 + (hasNextPage() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (getItemCount() == 0)
                return defaultViewType;
            else if (position == 0)
                return vipViewType;
            else if (position == presenter.items.size() + 1)
                return headerViewType;
            else
                return defaultViewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AdapterHolder) {
                // Item rows start at adapter position 1 because position 0 is the header, so the
                // list index is position - 1.
                DraveNixObj item = presenter.items.get(position - 1);
                bindItem((AdapterHolder) holder, item);
            } else if (holder instanceof IpairLoadingHodler) {
                IpairLoadingHodler loadingHodler = (IpairLoadingHodler) holder;
                if (hasNextPage()) {
                    loadingHodler.progressBar.setVisibility(View.VISIBLE);
                } else {
                    loadingHodler.progressBar.setVisibility(View.GONE);
                }
            }
            // Asks for the next page once binding reaches within about nine rows of the end of the
            // list. This runs on every bind near the end, including header and loader rows, so
            // repeated calls must be tolerated by loadMore.
            if (position >= presenter.items.size() - 9)
                presenter.loadMore();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == defaultViewType)
                return new AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_like_itemview, parent, false));
            else if (viewType == vipViewType)
                return new Header(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_like_header_itemview, parent, false));
            return IpairLoadingHodler.create(parent);
        }
    }

    /**
     * Header row at position 0. It shows the total count, with the wording chosen by type.
     */
    public class Header extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;

        public Header(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // The title is computed once, when the holder is created. A recycled header keeps the
            // count it was first given.
            if (presenter != null && getType() == 0) {
                tv_title.setText(getString(R.string.ipartapp_string00003939).replace("#1#", presenter.totalCount + "").replace("#2#", getString(R.string.ipartapp_string00003948)));
            } else if (presenter != null && getType() == 1) {
                tv_title.setText(getString(R.string.ipartapp_string00003941).replace("#1#", presenter.totalCount + "").replace("#2#", getString(R.string.ipartapp_string00000515)));
            } else if (presenter != null && getType() == 2) {
                tv_title.setText(getString(R.string.ipartapp_string00003940).replace("#1#", presenter.totalCount + "").replace("#2#", getString(R.string.ipartapp_string00003945)));
            }
        }
    }

    public class AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_photo)
        LinearLayout rl_photo;
        @BindView(R.id.iv_photo)
        FrescoImageView photoFrescoImageView;
        @BindView(R.id.tv_timestamp)
        TextView tv_timestamp;
        @BindView(R.id.tv_name_age)
        TextView tv_name_age;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.tv_follow)
        View tv_follow;
        @BindView(R.id.div_content)
        View div_content;
        @BindView(R.id.tv_live)
        TextView tv_live;

        private LikeFragment getOwner() {
            return LikeFragment.this;
        }

        public AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            photoFrescoImageView.setOnClickListener(clickListener);
            tv_follow.setOnClickListener(clickListener);
            div_content.setOnClickListener(clickListener);
        }


        private View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The adapter position is shifted by one for the header row. A stale position
                    // of -1 or an out-of-range position throws here, and the catch below turns
                    // that into an error toast.
                    DraveNixObj item = getOwner().presenter.items.get(getAdapterPosition() - 1);
                    if (checkItemVisible(AdapterHolder.this, item)) {
                        switch (v.getId()) {
                            case R.id.iv_photo:
                            case R.id.div_content:
                                if (UserSession.getInstance().getInitEntity().getShowLiveType() == 1) {
                                    // live mode
                                    LiveSimpleProfileInputDataEntity liveSimpleProfileInputDataEntity = new LiveSimpleProfileInputDataEntity();
                                    liveSimpleProfileInputDataEntity.setMemberId(item.no);
                                    liveSimpleProfileInputDataEntity.setAlwaysShow(1);
                                    liveSimpleProfileInputDataEntity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
                                    ActivityNavigator.openLiveSimpleProfile(getActivity(), liveSimpleProfileInputDataEntity);
                                } else {
                                    ProfileOtherActivity.start(getActivity(), item.no);
                                }
                                break;
                            case R.id.rl_status:
                                ActivityNavigator.openChatRoomFromFragment(LikeFragment.this, item.no, item.nickname, item.img, 0L, 1);
                                break;
                            case R.id.btn_no:
                                InterestRequester interestRequester = new InterestRequester(getContext());
                                if (interestRequester.sendInterestNo(item.no)) {
                                    // Unlike the other lookups, this removes at the raw adapter
                                    // position with no shift for the header row.
                                    getOwner().presenter.items.remove(getAdapterPosition());
                                    recyclerView.getAdapter().notifyItemRemoved(getAdapterPosition());
                                }
                                break;
                            case R.id.tv_follow:
                                InterestRequester interestRequester2 = new InterestRequester(getContext(), new InterestRequester.InterestRequestListener() {
                                    @Override
                                    public void onSayHiNeeded() {
                                        SayHiActivity.startFromFragment(LikeFragment.this, item.nickname, item.no, true, 65531);
                                    }

                                    @Override
                                    public void onQuotaWait() {
                                        InterestObj obj = new InterestObj();
                                        obj.nickname = item.nickname;
                                        obj.img = item.img;
                                        // Request code 65530 brings the user back to
                                        // onActivityResult, which sends the interest and marks
                                        // that row once the cooldown ends.
                                        InterestCDActivity.launchFromFragment(getOwner(), obj, getAdapterPosition(), 65530);
                                    }
                                });
                                if (interestRequester2.canSendInterest()) {
                                    interestRequester2.sendInterestYes(item.no, false);
                                    // Role "1" hides the follow button on the next bind.
                                    item.role = "1";
                                    recyclerView.getAdapter().notifyItemChanged(getAdapterPosition());
                                }
                                break;
                        }
                    } else {
                        // Items whose visible value is 0 or less are not opened directly. The open
                        // flow returns with request code 65535, and the result is then applied to
                        // the item at the passed position.
                        OpenCallbackActivity.openUserFromFragment(getOwner(), item.data_id, getAdapterPosition(), 65535);
                    }
                } catch (Exception ex) {
                    onError("", ex);
                    CommonUtils.showToast(getContext(), getString(R.string.ipartapp_string00002193));
                }
            }
        };

        /**
         * An item counts as visible when its visible value is positive.
         */
        boolean checkItemVisible(AdapterHolder holder, DraveNixObj item) {
            return holder.isVisible(item);
        }

        private boolean isVisible(DraveNixObj item) {
            return (item.visible > 0);
        }
    }

    private int getType() {
        return type;
    }
}
