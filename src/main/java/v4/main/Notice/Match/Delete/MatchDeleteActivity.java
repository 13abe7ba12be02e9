package v4.main.Notice.Match.Delete;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;

import java.util.ArrayList;

import data.MatchListManager;

import v4.main.Notice.Match.DraveNixObj;
import v4.main.ui.IpairRefresh;

import app.base3.BaseRecyclerAdapter;

import decoration.DensityUtil;
import decoration.ScreenUtils;
import decoration.StaggeredSpacingDecoration;

import v4.android.IpairActivity;
import v4.android.IpairLoadingHodler;

public class MatchDeleteActivity extends IpairActivity
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    IpairRefresh refresh;

    @BindView(R.id.btn_cancel)
    Button btn_cancel;

    @BindView(R.id.btn_delete)
    Button btn_delete;

    MatchListManager matchData;


    /**
     * Items travel as a Serializable extra under "data" and the next-page link under "nxtUri";
     * onCreate reads these same two keys, so renaming one side breaks the other.
     */
    public static void start(Fragment fragment, ArrayList<DraveNixObj> items, String nxtUri, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), MatchDeleteActivity.class);
        intent.putExtra("data", items);
        intent.putExtra("nxtUri", nxtUri);

        fragment.startActivityForResult(intent, requestCode);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00000432));
    }

    //Refresh
    public void setRefreshingState(boolean state) {
        refresh.setRefreshing(state);
    }


    int selectedCount = 0;

    /**
     * Puts the buttons back to the no-selection look and redraws every row.
     */
    @Override
    public void initViews() {
        btn_delete.setEnabled(false);
        selectedCount =0;
        btn_cancel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white_50));
        btn_delete.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white_50));
        btn_delete.setText(getString(R.string.ipartapp_string00000432));
        recyclerView.getAdapter().notifyDataSetChanged();
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v4_del_mode_view);

        ButterKnife.bind(this);

        initToolbar();

        matchData = new MatchListManager(this);

        matchData.setData((ArrayList<DraveNixObj>)getIntent().getSerializableExtra("data"));
        matchData.nextUri = getIntent().getStringExtra("nxtUri");

        // Pull-to-refresh is turned off on this screen; the indicator is only driven through
        // setRefreshingState.
        refresh.setEnabled(false);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(MatchDeleteActivity.this, R.style.IpairDialogStyle);
                dlgAlert.setMessage(getString(R.string.ipartapp_string00000007));
                dlgAlert.setPositiveButton(getString(R.string.ipartapp_string00000222),
                        new DialogInterface.OnClickListener() {
                            // RESULT_OK tells the starting fragment that items were deleted.
                            // Cancel and the up arrow set no result of their own.
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                matchData.deleteSelected();
                                setResult(RESULT_OK);
                            }
                        });
                dlgAlert.setNegativeButton(getString(R.string.ipartapp_string00003130), null);
                dlgAlert.show();
            }
        });


        // Two vertical staggered columns. This matches the half-screen-width row height set in
        // AdapterHolder.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new StaggeredSpacingDecoration(8));
        recyclerView.setAdapter(new MatchDeleteAdapter());

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void initData() {
        setRefreshingState(false);
    }





    private class MatchDeleteAdapter extends BaseRecyclerAdapter
    {
        /**
         * More pages exist only while nextUri is non-null and non-empty.
         */
        public boolean hasMoreData() {
            if(matchData.nextUri != null && !("".equals(matchData.nextUri)))
                return true;
            else
                return false;
        }


        /**
         * Holders are reused across items, so each branch sets the status and button views it
         * depends on rather than relying on earlier state.
         */
        public void bindItem(AdapterHolder holder, DraveNixObj item) {
            if(item.visible > 0) {
                holder.nameAge.setText(item.nickname + ", " + item.age);
                Glide.with(holder.photo.getContext()).load(item.img).into(holder.photo);
                if("1".equals(item.role))
                {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.ll_button.setVisibility(View.GONE);
                    holder.rl_status.setBackgroundResource(R.color.v4_gray_1);
                    holder.status.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_pink_2));
                    holder.status.setText(getString(R.string.ipartapp_string00000206));
                    holder.status.setCompoundDrawablesWithIntrinsicBounds(2131232843, 0, 0, 0);
                    holder.status.setCompoundDrawablePadding(4);
                }
                else
                {
                    holder.status.setVisibility(View.GONE);
                    holder.ll_button.setVisibility(View.VISIBLE);
                }
            } else {
                if("F".equals(item.gender)) {
                    Glide.with(holder.photo.getContext()).load(Integer.valueOf(2131232818)).into(holder.photo);
                    holder.nameAge.setText(getString(R.string.ipartapp_string00000494) + ", " + item.age);

                    if("1".equals(item.role)) {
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
                    holder.nameAge.setText(getString(R.string.ipartapp_string00000495) + ", " + item.age);
                    if("1".equals(item.role)) {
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
                holder.status.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white));
                holder.status.setVisibility(View.VISIBLE);
                holder.ll_button.setVisibility(View.GONE);
            }


            holder.info.setText(item.from + ", "+item.job);

            if(item.online > 0)
                holder.nameAge.setCompoundDrawablesWithIntrinsicBounds(2131232845, 0, 0, 0);
            else
                holder.nameAge.setCompoundDrawablesWithIntrinsicBounds(2131232846, 0, 0, 0);


            holder.timestamp.setText(item.timesticker);
            holder.distance.setText(item.distance);

            // The checkbox state comes from the item, so a recycled holder shows the selection of
            // the item it now holds.
            holder.check_del.setVisibility(View.VISIBLE);
            holder.check_del.setChecked(item.isCheck);

        }

        @Override
        public int getItemCount() {
            // An empty list shows no rows at all, not even the footer, even if a next page exists.
            if(matchData.items.isEmpty())
                return 0;
            int size = matchData.items.size();
            // one extra row for the loading footer while more pages exist
            return hasMoreData() ? size + 1 : size;
        }

        @Override
        public int getItemViewType(int position) {
            // The row just past the last item is the loading footer. It only exists when
            // getItemCount adds the extra row, i.e. when more pages exist.
            if(position == matchData.items.size()) {
                return headerViewType;
            }
            return defaultViewType;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof AdapterHolder) {
                bindItem((AdapterHolder)holder, matchData.items.get(position));
            } else if(holder instanceof IpairLoadingHodler) {
                IpairLoadingHodler h = (IpairLoadingHodler) holder;
                if(hasMoreData())
                    h.progressBar.setVisibility(View.VISIBLE);
                else
                    h.progressBar.setVisibility(View.GONE);
                StaggeredGridLayoutManager.LayoutParams params
                        = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                // The footer spans both grid columns instead of sitting in one of them.
                params.setFullSpan(true);
            }
            // request the next page when close to the end of the list
            if(position >= matchData.items.size() - 9) {
                matchData.loadMore();
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == defaultViewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_notice_match_itemview, parent, false);
                return new AdapterHolder(view);
            } else {
                return IpairLoadingHodler.create(parent);
            }
        }
    }

    public class AdapterHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rl)
        RelativeLayout rl;

        @BindView(R.id.iv_photo)
        ImageView photo;

        @BindView(R.id.tv_timestamp)
        TextView timestamp;

        @BindView(R.id.tv_distance)
        TextView distance;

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

        @BindView(R.id.check_del)
        CheckBox check_del;

        public AdapterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Row height is half the screen width minus 24dp. On a 1080px screen at density 3,
            // 24dp is 72px, so (1080 - 72) / 2 = 504px.
            int width = (ScreenUtils.getScreenWidth(MatchDeleteActivity.this) - DensityUtil.dpToPx(24))/2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width);
            params.setMargins(0, 0, 0, DensityUtil.dpToPx(8));
            rl.setLayoutParams(params);

            // Tapping anywhere on the row goes through the checkbox click, so selection changes
            // have a single code path.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    check_del.performClick();
                }
            });

            check_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time because this holder may have been rebound
                    // to another item since it was created.
                    DraveNixObj item = getOuterActivity().matchData.items.get(getAdapterPosition());
                    item.isCheck = !item.isCheck;
                    check_del.setChecked(item.isCheck);
                    // selectedCount and matchData.selected are updated together, so the count on
                    // the delete button matches the set that deleteSelected acts on.
                    if(item.isCheck) {
                        selectedCount++;
                        matchData.selected.add(item);
                    } else {
                        selectedCount--;
                        matchData.selected.remove(item);
                    }
                    // Delete is enabled only when at least one item is selected. The label then
                    // shows the count, e.g. "(3)" for three items.
                    if(selectedCount > 0) {

                        btn_delete.setEnabled(true);
                        btn_cancel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white));
                        btn_delete.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white));
                        btn_delete.setText(getString(R.string.ipartapp_string00000432)+"("+selectedCount+")");

                    } else {

                        btn_delete.setEnabled(false);
                        btn_cancel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white_50));
                        btn_delete.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_white_50));
                        btn_delete.setText(getString(R.string.ipartapp_string00000432));
                    }
                }
            });

        }

        final MatchDeleteActivity getOuterActivity() {
            return MatchDeleteActivity.this;
        }
    }

}
