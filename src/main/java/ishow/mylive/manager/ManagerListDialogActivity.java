package ishow.mylive.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.theme.LevelTheme;

import com.privofen.android.R;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.SpannableUtils;

import ishow.room.profile.iShowProfileObject;

import java.util.ArrayList;

import v4.android.IpairActivity;
import v4.main.Helper.NoDataHelper;

import decoration.DensityUtil;

/**
 * 後台管理dialog
 */
public class ManagerListDialogActivity extends IpairActivity implements ManagerListLoader.ManagerListCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.nodata)
    ViewStub nodata;
    NoDataHelper noDataHelper;
    ManagerListDialogAdapter adapter;
    ManagerListLoader presenter;
    boolean blockMode;

    /**
     * Opens the list for one user's managers; the list is fetched only when isLived is true,
     * otherwise the empty state is shown.
     */
    public static void start(Activity activity, boolean isLived, String userNo) {
        Intent intent = new Intent(activity, ManagerListDialogActivity.class);
        intent.putExtra("isLived", isLived);
        intent.putExtra("user_no", userNo);
        activity.startActivity(intent);
    }

    /**
     * Opens the same dialog in block mode, which fetches the unfiltered list and ignores isLived
     * and user_no.
     */
    public static void startBlockMode(Activity activity) {
        Intent intent = new Intent(activity, ManagerListDialogActivity.class);
        intent.putExtra("blockMode", true);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {

    }

    /**
     * The slide-down transition must follow super.finish() so it replaces the default exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
    }

    public void setLoading(boolean visible) {

    }

    /**
     * Request code 1 matches the code passed to RemoveManagerActivity from the row click; a
     * successful return reloads the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadData();
        }
    }

    /**
     * Repeats the fetch choice made in onCreate, so the two branches must stay in step.
     */
    private void loadData() {
        // 解鎖
        if (blockMode) {
            presenter.fetchList(this);
        }
        else if (getIntent().getBooleanExtra("isLived", false)) {
            presenter.fetchListByUser(getIntent().getStringExtra("user_no"), this);
        }
        else {
            showNoData(false);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_live_dialog_recyclerview);
        // Called right after setContentView so the slide-up entry animation replaces the default
        // one.
        overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
        // Binding must happen before any bound view is touched below.
        ButterKnife.bind(this);

        blockMode = getIntent().getBooleanExtra("blockMode", false);

        // The cast assumes the RecyclerView's parent in this layout is a FrameLayout; a different
        // parent throws ClassCastException.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        // Fixed 330dp height, converted to pixels for the current screen density.
        lp.height = DensityUtil.dpToPx(330);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ManagerListDialogAdapter();
        recyclerView.setAdapter(adapter);

        presenter = new ManagerListLoader();

        if (blockMode) {
            tv_title.setText(getString(R.string.ipartapp_string00004004));
            presenter.fetchList(this);
        } else {
            tv_title.setText(getString(R.string.ipartapp_string00003496));
            if (getIntent().getBooleanExtra("isLived", false)) {
                presenter.fetchListByUser(getIntent().getStringExtra("user_no"), this);
            } else {
                showNoData(false);
            }
        }
    }

    /**
     * An empty result still goes to the adapter, which then shows no rows, not even the header.
     */
    @Override
    public void onLoaded(ArrayList<iShowProfileObject> items) {
        setLoading(false);
        adapter.setItems(items);
        // The empty view is only ever shown here, never hidden, so a later non-empty reload leaves
        // it visible.
        if (items.size() == 0) {
            showNoData(true);
        }
    }

    /**
     * haveManager picks the title and message for a loaded but empty list (true) versus a user not
     * live (false); block mode ignores it.
     */
    private void showNoData(boolean haveManager) {
        // The helper is created once, on first use, from the ViewStub.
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
     * Row 0 is a header showing the count; the items sit at positions 1..n.
     */
    private class ManagerListDialogAdapter extends RecyclerView.Adapter {
        ArrayList<iShowProfileObject> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            // One extra slot for the header, but only when there are items; an empty list gives 0,
            // e.g. 3 items give 4 rows.
            return items.size() > 0 ? items.size() + 1 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so only type 0 gets the header layout and
            // holders are never reused across positions.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ishow_manager_list_header_itemview, parent, false);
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
                HeaderHolder headerHolder = ((HeaderHolder)holder);
                // 解鎖
                if (blockMode) {
                    // Header reads count/max, e.g. 3 items and a maximum of 5 give "…3/5".
                    headerHolder.tv_text.setText(getString(R.string.ipartapp_string00004003) + items.size() + "/" + presenter.maxNumber);
                } else {
                    headerHolder.tv_text.setText(getString(R.string.ipartapp_string00003995) + items.size() + "/" + presenter.maxNumber);
                }
                headerHolder.tv_info.setText(presenter.statement);
            } else {
                // Position minus 1 skips the header row.
                bindItem(((Holder)holder), items.get(position - 1));
            }
        }

        private void bindItem(Holder holder, iShowProfileObject item) {

            ImageLoader.loadCircle(getApplicationContext(), item.album_path, holder.iv_photo);
            SpannableStringBuilder text = new SpannableStringBuilder();

            text.append(SpannableUtils.coloredText(Color.parseColor("#333333"), 14, item.nickname + ", " + item.age + " "));

            // The VIP badge is added only for a level above 0.
            if (item.svip_LV > 0)
                text.append(SpannableUtils.resourceIcon(getApplicationContext(), LevelTheme.getBadgeIconAlt(item.svip_LV)));

            // A returned 0 means no icon for this level, so nothing is appended.
            int richIcon = LevelTheme.getLevelBannerIconAlt(item.rich_LV);
            if( richIcon!=0)
                text.append(SpannableUtils.resourceIcon(getApplicationContext(), richIcon));

            int anchorIcon = LevelTheme.getLevelIconSecondary(item.anchor_LV);
            if( anchorIcon!=0)
                text.append(SpannableUtils.resourceIcon(getApplicationContext(), anchorIcon));//主播等級圖icon

            holder.tv_info.setText(text);
            // getAdapterPosition() is read at click time, so it includes the header offset and can
            // be NO_POSITION during a layout change.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 從解鎖列表進入
                    if (blockMode) {
                        RemoveManagerActivity.startBlockMode(ManagerListDialogActivity.this,
                                holder.getAdapterPosition(),
                                item.user_no,
                                item.album_path,
                                item.nickname,
                                1);
                    } else {
                        RemoveManagerActivity.startForResult(ManagerListDialogActivity.this,
                                holder.getAdapterPosition(),
                                item.user_no,
                                item.album_path,
                                item.nickname,
                                1);
                    }
                }
            });
        }

        /**
         * The list is replaced by reference, not copied, and every row is redrawn.
         */
        public void setItems(ArrayList<iShowProfileObject> items) {
            this.items = items;
            notifyDataSetChanged();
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

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.tv_info)
        TextView tv_info;

        public Holder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
