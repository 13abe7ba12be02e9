package v4.main.Notice.Match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;

import app.navigation.ActivityNavigator;
import app.base3.BaseFragment;
import app.base3.BaseRecyclerAdapter;
import app.helper.CommonUtils;
import app.unread.BadgeManager;
import decoration.DensityUtil;
import decoration.ScreenUtils;
import decoration.StaggeredSpacingDecoration;

import ui.PopupHelper;
import ui.TitleSpans;

import loader.MatchLoader;

import v4.android.IpairLoadingHodler;
import v4.main.Bill.OpenRelation.OpenCallbackActivity;
import v4.main.Helper.NoDataHelper;
import v4.main.Interest.InterestCDActivity;
import v4.main.Interest.InterestObj;
import v4.main.Interest.InterestRequester;
import v4.main.Notice.Match.Delete.MatchDeleteActivity;
import v4.main.Profile.Other.ProfileOtherActivity;
import v4.main.System.SayHi.SayHiActivity;
import v4.main.ui.IpairRefresh;

public class MatchFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    IpairRefresh refresh;
    @BindView(R.id.nodata)
    ViewStub nodata;
    NoDataHelper noDataHelper;
    MatchLoader matchLoader;
    TextView filterAll;
    TextView filterMy;
    TextView filterMatch;
    PopupHelper filterPopup = null;
    boolean hasLoaded = false;


    static void onToolbarTitleClick(MatchFragment matchFragment, View view) {
        matchFragment.showFilterPopup(view);
    }

    /**
     * Shows the empty-state view only when the loader holds no items; the stub is inflated once,
     * on first empty result, and only hidden afterwards.
     */
    private void updateNoData() {
        if (matchLoader.items.size() == 0) {
            if (noDataHelper == null) {
                noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
            }
            noDataHelper.setIconResource(2131232840);
            noDataHelper.setTitle(getString(R.string.ipartapp_string00003136));
            noDataHelper.setMessage(getString(R.string.ipartapp_string00003188));

            noDataHelper.getRootView().setVisibility(View.VISIBLE);
        } else {
            if (noDataHelper != null) {
                noDataHelper.getRootView().setVisibility(View.GONE);
            }
        }
    }

    private class MatchAdapter extends BaseRecyclerAdapter {

        /**
         * An empty or null cursor means the server has no further page, so no loading footer is
         * shown.
         */
        public boolean hasMoreItems() {
            return matchLoader.cursor != null && !"".equals(matchLoader.cursor);
        }

        public void bindItem(AdapterHolder holder, DraveNixObj item) {

            // Hidden profiles (visible 0) get a gender placeholder photo and a status banner
            // instead of the real name, photo and yes/no buttons.
            if (item.visible > 0) {
                holder.nameAge.setText(item.nickname + ", " + item.age);
                Glide.with(holder.photo.getContext()).load(item.img).into(holder.photo);

                // Role "1" means the user already interacted, so the yes/no buttons give way to
                // the status line.
                if ("1".equals(item.role)) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.ll_button.setVisibility(View.GONE);
                    holder.rl_status.setBackgroundResource(R.color.v4_gray_1);
                    holder.status.setTextColor(ContextCompat.getColor(MatchFragment.this.getContext(), R.color.v4_pink_2));
                    holder.status.setText(getString(R.string.ipartapp_string00000206));
                    holder.status.setCompoundDrawablesWithIntrinsicBounds(2131232843, 0, 0, 0);
                    holder.status.setCompoundDrawablePadding(4);

                } else {
                    holder.status.setVisibility(View.GONE);
                    holder.ll_button.setVisibility(View.VISIBLE);
                }
            } else {
                // Any gender other than "F", including empty, falls to the second placeholder
                // branch.
                if ("F".equals(item.gender)) {
                    Glide.with(holder.photo.getContext()).load(Integer.valueOf(2131232818)).into(holder.photo);
                    holder.nameAge.setText(getActivity().getString(R.string.ipartapp_string00000494) + ", " + item.age);
                    if ("1".equals(item.role)) {
                        holder.status.setText(getString(R.string.ipartapp_string00000317));
                        holder.status.setCompoundDrawablesWithIntrinsicBounds(2131232843, 0, 0, 0);
                        holder.status.setCompoundDrawablePadding(0);
                    } else {
                        holder.status.setText(R.string.ipartapp_string00000309);
                        holder.status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        holder.status.setCompoundDrawablePadding(4);
                    }
                    holder.rl_status.setBackgroundResource(R.color.v4_mainpink);

                } else {
                    Glide.with(holder.photo.getContext()).load(Integer.valueOf(2131232819)).into(holder.photo);
                    holder.nameAge.setText(getActivity().getString(R.string.ipartapp_string00000495) + ", " + item.age);
                    if ("1".equals(item.role)) {
                        holder.status.setText(getString(R.string.ipartapp_string00001115));
                        holder.status.setCompoundDrawablesWithIntrinsicBounds(2131232843, 0, 0, 0);
                        holder.status.setCompoundDrawablePadding(0);
                    } else {
                        holder.status.setText(R.string.ipartapp_string00001115);
                        holder.status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        holder.status.setCompoundDrawablePadding(4);
                    }
                    holder.rl_status.setBackgroundResource(R.color.v4_mainpink);
                }
                // Both hidden branches share white status text and hide the buttons, so these run
                // after the gender split.
                holder.status.setTextColor(ContextCompat.getColor(MatchFragment.this.getContext(), R.color.v4_white));
                holder.status.setVisibility(View.VISIBLE);
                holder.ll_button.setVisibility(View.GONE);
            }

            holder.info.setText(item.from + ", " + item.job);

            if (item.online > 0) {
                holder.nameAge.setCompoundDrawablesWithIntrinsicBounds(2131232845, 0, 0, 0);
            } else {
                holder.nameAge.setCompoundDrawablesWithIntrinsicBounds(2131232846, 0, 0, 0);
            }

            holder.timestamp.setText(item.timesticker);
            // An empty distance hides the field; set visibility both ways because holders are
            // recycled.
            if ("".equals(item.distance)) {
                holder.distance.setVisibility(View.GONE);
            } else {
                holder.distance.setText(item.distance);
                holder.distance.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // An empty list returns 0 so the footer is not shown alone and the empty-state view
            // takes over.
            if (matchLoader.items.isEmpty()) {
                return 0;
            }
            // One extra slot for the loading footer while more pages exist, e.g. 20 items plus a
            // cursor gives 21.
            return matchLoader.items.size() + (hasMoreItems() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // The slot right after the last item is the footer; with no more pages that position
            // never exists.
            return position == matchLoader.items.size() ? headerViewType : defaultViewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AdapterHolder) {
                bindItem((AdapterHolder) holder, matchLoader.items.get(position));
            } else if (holder instanceof IpairLoadingHodler) {
                IpairLoadingHodler loadingHodler = (IpairLoadingHodler) holder;
                if (hasMoreItems()) {
                    loadingHodler.progressBar.setVisibility(View.VISIBLE);
                } else {
                    loadingHodler.progressBar.setVisibility(View.GONE);
                }

                ((StaggeredGridLayoutManager.LayoutParams)
                        (holder.itemView.getLayoutParams())).setFullSpan(true);
            }
            // Prefetch: any bind within the last 9 positions asks for the next page, e.g. with 30
            // items from position 21 on; loadMore may be called many times and must tolerate
            // repeats.
            if (position >= matchLoader.items.size() - 9) {
                matchLoader.loadMore();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == defaultViewType) {
                return new AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_notice_match_itemview, parent, false));
            } else {
                return IpairLoadingHodler.create(parent);
            }
        }
    }

    /**
     * Clears the check mark from all three filters, marks the tapped one, switches the loader
     * filter and title, then reloads from the first page.
     */
    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            filterAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            filterMy.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            filterMatch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131232812, 0);
            switch (view.getId()) {
                case R.id.filter_all:
                    matchLoader.setFilter(0);
                    ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(TitleSpans.getTitle(getContext(), 0));
                    break;
                case R.id.filter_my:
                    matchLoader.setFilter(1);
                    ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(TitleSpans.getTitle(getContext(), 1));
                    break;
                case R.id.filter_match:
                    matchLoader.setFilter(2);
                    ((TextView) getActivity().findViewById(R.id.toolbar_title)).setText(TitleSpans.getTitle(getContext(), 2));
                    break;
            }
            setLoading(true);
            matchLoader.refreshData();

            if (filterPopup != null) filterPopup.dismiss();
            // Rebuilds the menu so the delete item follows the new filter mode.
            getActivity().invalidateOptionsMenu();
        }
    };

    /**
     * The popup and its three views are built once and reused; filter fields stay null until the
     * first open.
     */
    private void showFilterPopup(View viewById) {
        if (filterPopup == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.v4_notice_match_filter, null, false);
            filterAll = contentView.findViewById(R.id.filter_all);
            filterAll.setOnClickListener(filterClickListener);
            filterMy = contentView.findViewById(R.id.filter_my);
            filterMy.setOnClickListener(filterClickListener);
            filterMatch = contentView.findViewById(R.id.filter_match);
            filterMatch.setOnClickListener(filterClickListener);
            filterPopup = new PopupHelper(getContext(), viewById, contentView);
        }

        filterPopup.showBelow();
    }

    @Override
    public void initData() {
        setLoading(false);
    }

    @Override
    public void initViews() {
        setLoading(false);
        recyclerView.getAdapter().notifyDataSetChanged();
        updateNoData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The loader is created before the adapter because the adapter reads matchLoader on every
        // count and bind.
        View rootView = inflater.inflate(R.layout.v4_recycler_refresh, null);
        ButterKnife.bind(this, rootView);

        setHasOptionsMenu(true);

        matchLoader = new MatchLoader(this);
        // Two columns; AdapterHolder sizes its cell to match, so change both together.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new StaggeredSpacingDecoration(8));
        recyclerView.setAdapter(new MatchAdapter());

        setLoading(true);
        matchLoader.refreshData();

        //下拉刷新
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                matchLoader.refreshData();
            }
        });

        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuDelete = menu.findItem(R.id.menu_delete);
        if (menuDelete !=null) {
            // Delete is offered only in loader mode 2.
            menuDelete.setVisible(matchLoader.mode == 2);
        }
        if (getActivity() != null) {
            // The title listener is set again on each menu preparation, since the title view
            // belongs to the host activity.
            getActivity().findViewById(R.id.toolbar_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onToolbarTitleClick(MatchFragment.this, view);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            // Request code 1: a RESULT_OK from the delete screen triggers a full reload.
            MatchDeleteActivity.start(this, matchLoader.items, matchLoader.cursor, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    setLoading(true);
                    matchLoader.refreshData();
                }
                break;
            // 65535 returns from unlocking a hidden profile; the position and result go back to
            // the loader.
            case 65535:
                if (resultCode == Activity.RESULT_OK) {
                    matchLoader.onOpenResult(data.getIntExtra("OPEN_DATA_POSITION", 0), data.getStringExtra("RESULT"));
                }
                break;
            // 65530 returns from the quota wait screen; the interest is sent then, and the item is
            // marked as interacted at the position it was opened from.
            case 65530:
                if (resultCode == Activity.RESULT_OK) {
                    int position = data.getIntExtra("position", 0);
                    DraveNixObj info = matchLoader.items.get(position);
                    InterestRequester interestRequester = new InterestRequester(getContext());
                    interestRequester.sendInterestYes(info.no, true);
                    info.role = "1";
                    recyclerView.getAdapter().notifyItemChanged(data.getIntExtra("position", 0));
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Badges are cleared only on the first time the page becomes visible for this instance.
        if (isVisibleToUser && !hasLoaded) {
            hasLoaded = true;
            BadgeManager.getInstance(getContext()).clearInterestBadges();
        }
    }

    public void setLoading(boolean b) {
        // Can be called before views are bound or after they are gone; it does nothing then.
        if (refresh == null) {
            return;
        }
        refresh.setRefreshing(b);
    }

    public class AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view)
        View v;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.tv_timestamp)
        TextView timestamp;
        @BindView(R.id.tv_distance)
        TextView distance;
        @BindView(R.id.iv_photo)
        ImageView photo;
        @BindView(R.id.tv_name_age)
        TextView nameAge;
        @BindView(R.id.tv_info)
        TextView info;
        @BindView(R.id.rl_status)
        RelativeLayout rl_status;
        @BindView(R.id.tv_status)
        TextView status;
        @BindView(R.id.ll_button)
        LinearLayout ll_button;
        @BindView(R.id.btn_no)
        ImageButton no;
        @BindView(R.id.btn_yes)
        ImageButton yes;

        public AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Square cells: (screen width minus 24dp of spacing) / 2, e.g. 1080px at 3x density
            // gives (1080 - 72) / 2 = 504px high.
            int width = (ScreenUtils.getScreenWidth(getActivity()) - DensityUtil.dpToPx(24)) / 2;
            LinearLayout.LayoutParams relLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, width);
            relLayoutParams.setMargins(0, 0, 0, DensityUtil.dpToPx(8));
            rl.setLayoutParams(relLayoutParams);
            v.setOnClickListener(itemClickListener);
            no.setOnClickListener(itemClickListener);
            yes.setOnClickListener(itemClickListener);
            rl_status.setOnClickListener(itemClickListener);
        }

        private boolean isVisible(DraveNixObj info) {
            return info.visible > 0;
        }

        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure here, such as a stale adapter position of -1, shows a toast instead
                // of crashing.
                try {
                    final DraveNixObj info = getFragment().matchLoader.items.get(getAdapterPosition());
                    if (isVisible(info)) {
                        InterestRequester interestRequester;
                        switch (v.getId()) {
                            case R.id.view:
                                ProfileOtherActivity.startFromFragment(MatchFragment.this, info.no);
                                break;
                            case R.id.btn_no: {
                                interestRequester = new InterestRequester(getContext());
                                if (interestRequester.sendInterestNo(info.no)) {
                                    // The item is removed only when sendInterestNo returns true;
                                    // the position is read again for the notify after removal.
                                    getFragment().matchLoader.items.remove(getAdapterPosition());
                                    recyclerView.getAdapter().notifyItemRemoved(getAdapterPosition());
                                }
                                break;
                            }
                            case R.id.btn_yes: {
                                interestRequester = new InterestRequester(getContext(), new InterestRequester.InterestRequestListener() {
                                    @Override
                                    public void onQuotaWait() {
                                        InterestObj interestObj = new InterestObj();
                                        interestObj.nickname = info.nickname;
                                        interestObj.img = info.img;
                                        InterestCDActivity.launchFromFragment(getFragment(), interestObj, getAdapterPosition(), 65530);
                                    }

                                    @Override
                                    public void onSayHiNeeded() {
                                        SayHiActivity.startFromFragment(MatchFragment.this, info.nickname, info.no, true, 65531);
                                    }
                                });

                                // When no send is allowed now, the listener above opens the quota
                                // wait or say-hi screen instead.
                                if (interestRequester.canSendInterest()) {
                                    interestRequester.sendInterestYes(info.no, false);
                                    info.role = "1";
                                    recyclerView.getAdapter().notifyItemChanged(getAdapterPosition());
                                }
                                break;
                            }
                            case R.id.rl_status:
                                ActivityNavigator.openChatRoomFromFragment(MatchFragment.this, info.no, info.nickname, info.img, 0L, 1);
                                break;
                        }
                    } else {
                        // A hidden profile opens the unlock flow for any tapped view, keyed by
                        // data_id, not by no.
                        OpenCallbackActivity.openUserFromFragment(getFragment(), info.data_id, getAdapterPosition(), 65535);
                    }
                } catch (Exception e) {
                    onError("", e);
                    CommonUtils.showToast(getContext(), getString(R.string.ipartapp_string00002193));
                }

            }
        };

        final MatchFragment getFragment() { return MatchFragment.this; }
    }

}
