package ishow.mylive.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.theme.LevelTheme;

import com.privofen.android.R;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.SpannableUtils;

import ishow.room.profile.iShowProfileObject;

import java.util.ArrayList;

import v4.main.Helper.NoDataHelper;
import v4.main.ui.IpairRefresh;

import app.base3.BaseFragment;

public class ManagerListFragment extends BaseFragment implements ManagerListLoader.ManagerListCallback {
    ManagerListAdapter adapter;
    ManagerListLoader presenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    IpairRefresh refresh;
    @BindView(R.id.nodata)
    ViewStub nodata;
    NoDataHelper noDataHelper;
    String userNo;
    boolean isLived;
    boolean blockMode = false;


    /**
     * All three values go into the arguments bundle so they survive fragment re-creation.
     */
    public static ManagerListFragment newInstance(boolean isLived, String userNo, boolean blockMode) {

        Bundle args = new Bundle();
        args.putBoolean("isLived", isLived);
        args.putString("user_no", userNo);
        args.putBoolean("blockMode", blockMode);
        ManagerListFragment fragment = new ManagerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to RemoveManagerActivity from a row click; a
        // successful result refetches the list in the current mode.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (blockMode) {
                presenter.fetchList(this);
            } else {
                presenter.fetchListByUser(userNo, this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v4_recycler_refresh, container, false);
        ButterKnife.bind(this, view);

        // The arguments have to be read before the fetch choice below, which depends on them.
        if (getArguments() != null) {
            isLived = getArguments().getBoolean("isLived", false);
            blockMode = getArguments().getBoolean("blockMode", false);
            userNo = getArguments().getString("user_no");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ManagerListAdapter();
        recyclerView.setAdapter(adapter);

        presenter = new ManagerListLoader();

        // Pull-to-refresh always fetches, even when isLived is false, unlike the first load.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (blockMode) {
                    presenter.fetchList(ManagerListFragment.this);
                } else {
                    presenter.fetchListByUser(userNo, ManagerListFragment.this);
                }
            }
        });

        if (blockMode) {
            presenter.fetchList(this);
        }
        else if (isLived) {
            presenter.fetchListByUser(userNo, this);
        }
        else {
            showNoData(false);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ManageActivity.updateAction);
        // Registered as not exported, so only broadcasts from this app trigger a reload; it must
        // be paired with the unregister in onDestroyView.
        ContextCompat.registerReceiver(getContext(), refreshReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        return view;
    }

    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ManageActivity.updateAction.equals(intent.getAction())) {
                if (blockMode) {
                    presenter.fetchList(ManagerListFragment.this);
                } else {
                    presenter.fetchListByUser(userNo, ManagerListFragment.this);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Unregistered before super so the receiver never outlives the view it refreshes.
        getContext().unregisterReceiver(refreshReceiver);
        super.onDestroyView();
    }

    public void setRefreshing(boolean refreshing) {
        refresh.setRefreshing(refreshing);
    }

    @Override
    public void initData() {
    }

    /**
     * A non-empty result hides an earlier empty view; an empty one shows it.
     */
    @Override
    public void onLoaded(ArrayList<iShowProfileObject> items) {
        setRefreshing(false);
        ((ManagerListAdapter) recyclerView.getAdapter()).setItems(items);
        if (items.size() == 0) {
            showNoData(true);
        } else {
            if (noDataHelper != null) {
                noDataHelper.getRootView().setVisibility(View.GONE);
            }
        }
    }

    private void showNoData(boolean haveManager) {
        // Skips the update when the fragment is detached or its activity is closing, because
        // getString would need a live context.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (noDataHelper == null) {
            noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
        }
        noDataHelper.setIconResource(R.drawable.secretary_nodata_icons);
        if (blockMode) {
            noDataHelper.setMessage(getString(R.string.ipartapp_string00004001));
        } else {
            if (haveManager) {
                noDataHelper.setTitle(getString(R.string.ipartapp_string00003571));
                noDataHelper.setMessage(getString(R.string.ipartapp_string00003572));
            } else {
                noDataHelper.setTitle(getString(R.string.ipartapp_string00003561));
                noDataHelper.setMessage(getString(R.string.ipartapp_string00003562));
            }
        }
        noDataHelper.getRootView().setVisibility(View.VISIBLE);
    }

    /**
     * Same layout as the dialog's adapter: a header at 0 and items at 1..n.
     */
    private class ManagerListAdapter extends RecyclerView.Adapter {
        ArrayList<iShowProfileObject> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_manager_list_header_itemview, parent, false);
                return new HeaderHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ishow_manager_list_itemview, parent, false);
                return new Holder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                HeaderHolder headerHolder = ((HeaderHolder) holder);
                // 解鎖
                if (blockMode) {
                    // Header reads count/max, e.g. 2 of 4 gives "…2/4".
                    headerHolder.tv_text.setText(getString(R.string.ipartapp_string00004003) + items.size() + "/" + presenter.maxNumber);
                } else {
                    headerHolder.tv_text.setText(getString(R.string.ipartapp_string00003995) + items.size() + "/" + presenter.maxNumber);
                }
                headerHolder.tv_info.setText(presenter.statement);
            } else {
                // The index is shifted by 1 to step past the header.
                bindItem(((Holder) holder), items.get(position - 1));
            }
        }

        @Override
        public int getItemCount() {
            // The header exists only when there are items; an empty list yields zero rows.
            return items.size() > 0 ? items.size() + 1 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A distinct view type per position, so only position 0 inflates the header.
            return position;
        }

        private void bindItem(Holder holder, iShowProfileObject item) {
            ImageLoader.loadCircle(holder.iv_photo.getContext(), item.album_path, holder.iv_photo);
            SpannableStringBuilder text = new SpannableStringBuilder();
            text.append(SpannableUtils.coloredText(Color.parseColor("#333333"), 14, item.nickname + ", " + item.age + " "));

            if (item.svip_LV > 0)
                text.append(SpannableUtils.resourceIcon(getContext(), LevelTheme.getBadgeIconAlt(item.svip_LV)));

            int richIcon = LevelTheme.getLevelBannerIconAlt(item.rich_LV);
            if( richIcon!=0)
                text.append(SpannableUtils.resourceIcon(getContext(), richIcon));

            int anchorIcon = LevelTheme.getLevelIconSecondary(item.anchor_LV);
            if( anchorIcon!=0)
                text.append(SpannableUtils.resourceIcon(getContext(), anchorIcon));//主播等級圖icon

            holder.tv_info.setText(text);
            // Shows the user number as "ID " followed by the value, e.g. "ID 123".
            holder.tv_user_no.setText(String.format("ID %s", item.user_no));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // blockMode is passed through so the opened screen acts in the same mode;
                    // request code 1 comes back to onActivityResult.
                    RemoveManagerActivity.startFromFragment(ManagerListFragment.this, holder.getAdapterPosition(), item.user_no, item.album_path, item.nickname, blockMode, 1);
                }
            });
        }

        public void setItems(ArrayList<iShowProfileObject> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.tv_info)
        TextView tv_info;

        @BindView(R.id.tv_user_no)
        TextView tv_user_no;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text)
        TextView tv_text;
        @BindView(R.id.tv_info)
        TextView tv_info;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
