package ishow.room.redenvelopes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.StringUtils;

import app.helper.DateFormats;

import java.util.ArrayList;

import app.hongbao.HongbaoEntry;
import app.hongbao.HongbaoPresenter;

import v4.android.IpairActivity;

import app.navigation.ActivityNavigator;

/**
 * Shows the receivers of one hongbao, or the winners of one lottery. The content stays hidden
 * behind the loading view until initViews runs.
 */
public class ItemDetailActivity extends IpairActivity implements View.OnClickListener{
    @BindView(R.id.ll)
    View ll;
    @BindView(R.id.tv_tilte)
    TextView tv_tilte;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.loading)
    View loading;
    private boolean isLottery;

    HongbaoPresenter presenter;


    /**
     * The extra keys are read back by name in onCreate and in the row click handler, so they must
     * stay in step with those reads.
     */
    public static void start(Activity act, String roomid, String hongbaoid,int managerType) {

        Intent intent = new Intent(act, ItemDetailActivity.class);
        intent.putExtra("roomId",roomid);
        intent.putExtra("hongbaoId",hongbaoid);
        intent.putExtra("managerType",managerType);
        act.startActivity(intent);

    }

    /**
     * This passes the same extras as start, plus isLottery=true, which selects the lottery load,
     * the white title and description texts, and the plain row format.
     */
    public static void startLottery(Activity act, String roomid, String hongbaoid,int managerType) {

        Intent intent = new Intent(act, ItemDetailActivity.class);
        intent.putExtra("isLottery",true);
        intent.putExtra("roomId",roomid);
        intent.putExtra("hongbaoId",hongbaoid);
        intent.putExtra("managerType",managerType);
        act.startActivity(intent);

    }

    /**
     * This reads winnerNickname, lotteryMoney, openTime and entries from the presenter. It is only
     * meaningful once the load started in onCreate has filled them.
     */
    @Override
    public void initViews() {
        ll.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        if (isLottery) {
            tv_tilte.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003868), presenter.winnerNickname));
            tv_tilte.setTextSize(14);
            tv_tilte.setTextColor(Color.parseColor("#ffffff"));
            tv_description.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003849) ,String.valueOf(presenter.lotteryMoney)));
            tv_description.setTextSize(12);
            tv_description.setTextColor(Color.parseColor("#ffffff"));
        } else {
            // In this branch tv_description keeps whatever text the layout gives it.
            tv_tilte.setText(presenter.openTime);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps the presenter's list itself, not a copy.
        recyclerView.setAdapter(new ReceiverAdapter(presenter.entries));
    }



    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so the slide-down exit replaces the default transition; it
        // pairs with the slide-up in onCreate.
        overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_red_envelopes_item_detail);
        overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
        ButterKnife.bind(this);
        // Content stays hidden and the loading view stays shown until initViews swaps them.
        ll.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);

        presenter = new HongbaoPresenter(this);
        // This must be set before either load starts, because initViews and every row bind branch
        // on it.
        isLottery = getIntent().getBooleanExtra("isLottery",false);
        // A missing id extra reaches the presenter as null, because getStringExtra returns null
        // for absent keys.
        if(isLottery)
            presenter.loadLotteryRecord(getIntent().getStringExtra("roomId"), getIntent().getStringExtra("hongbaoId"));
        else
        presenter.loadHongbaoDetail(getIntent().getStringExtra("roomId"), getIntent().getStringExtra("hongbaoId"));

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void initData() {

    }

    /**
     * Row views are bound by ButterKnife from the row layout passed in.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        ImageView iv_photo;
        @BindView(R.id.tv_ipoint)
        TextView tv_ipoint;
        @BindView(R.id.tv_name)
        TextView tv_name;


        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onClick(View v) {


    }


    private class ReceiverAdapter extends RecyclerView.Adapter {
        public ReceiverAdapter(ArrayList entries) {
            this.items = entries;
        }

        /**
         * Field initializers run before the constructor body, so this empty list is always
         * replaced by the one passed in. A null argument leaves items null.
         */
        public ArrayList items = new ArrayList();

        /**
         * In lottery mode every row uses the same points format in white. Otherwise row 0 shows
         * the bare points and later rows get the 00003867 text prefixed.
         */
        public void bindItem(ItemDetailActivity.Holder holder, int position) {
            final HongbaoEntry entry = (HongbaoEntry) items.get(position);

            ImageLoader.loadCircle(holder.iv_photo.getContext(), entry.album, holder.iv_photo);
            if (isLottery) {
                holder.tv_ipoint.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_ipoint.setText(DateFormats.replacePlaceholders(ItemDetailActivity.this.getString(R.string.ipartapp_string00003842), String.valueOf(entry.money)));
            } else  if (position == 0) {
                holder.tv_ipoint.setText(DateFormats.replacePlaceholders(ItemDetailActivity.this.getString(R.string.ipartapp_string00003842), String.valueOf(entry.money)));
            } else {
                holder.tv_ipoint.setText(ItemDetailActivity.this.getString(R.string.ipartapp_string00003867) + DateFormats.replacePlaceholders(ItemDetailActivity.this.getString(R.string.ipartapp_string00003842), String.valueOf(entry.money)));
            }
            holder.tv_name.setText(entry.nickname);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows without a member id do not open a profile.
                    if (StringUtils.isEmpty((entry.userNo))) {
                        return;
                    }
                    LiveSimpleProfileInputDataEntity inputDataEntity = new LiveSimpleProfileInputDataEntity();
                    inputDataEntity.setMemberId(entry.userNo);
                    // alwaysShow is 1 only in lottery mode.
                    inputDataEntity.setAlwaysShow(isLottery ? 1:0);
                    // 1 maps to MANAGER and 2 to LIVE. Any other value, including a missing extra
                    // (default 0), stays AUDIENCE.
                    int i = getIntent().getIntExtra("managerType", 0);
                    LiveIdentityType newManageType = LiveIdentityType.AUDIENCE;
                    switch (i) {
                        case 1:
                            newManageType = LiveIdentityType.MANAGER;
                            break;
                        case 2:
                            newManageType = LiveIdentityType.LIVE;
                            break;
                    }
                    inputDataEntity.setLiveIdentityType(newManageType);
                    ActivityNavigator.openLiveSimpleProfile(ItemDetailActivity.this, inputDataEntity);
                }
            });
        }

        @Override
        public ItemDetailActivity.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ishow_red_envelopes_item_detail_itemview, parent, false);
            return new ItemDetailActivity.Holder(v);
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns Holder.
            bindItem((ItemDetailActivity.Holder) holder, position);
        }
    }

}
