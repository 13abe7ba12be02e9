package v4.main.Chat.Emoji.Shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;

import v4.android.BaseActivity;
import v4.main.ui.IpairRefresh;

/**
 * Lists emoji packs from EmojiShopLoader with pull-to-refresh and passes a purchase result on to
 * its caller.
 */
public class EmojiListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    IpairRefresh refresh;

    EmojiShopLoader presenter;

    public static void start(Activity activity, int reqCode){
        Intent intent = new Intent(activity, EmojiListActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    private void initToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00000517));
    }

    public void setRefreshing(boolean refresh){
        this.refresh.setRefreshing(refresh);
    }

    /**
     * Stops the spinner and redraws all rows from presenter.items.
     */
    @Override
    public void onLoadSuccess() {
        setRefreshing(false);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onLoadFail() {
        setRefreshing(false);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK marks this screen's own result as OK so the caller sees a
        // purchase.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_toolbar_recyclerview);
        ButterKnife.bind(this);
        initToolbar();
        // Spinner shows before the first load; the loader's success or failure callback turns it
        // off.
        setRefreshing(true);
        refresh.setOnRefreshListener(new RefreshListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new EmojiAdapter());

        // Created after the adapter is set; the adapter reads presenter.items, so the list must
        // exist before any layout pass.
        presenter = new EmojiShopLoader(this);
        presenter.loadList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Row view holder; a click on the row is handled by ItemClickListener with this activity.
     */
    public class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.iv_mark)
        ImageView iv_mark;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.i_bit_val)
        TextView i_bit_val;
        @BindView(R.id.i_cry_val)
        TextView i_cry_val;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new ItemClickListener(this, EmojiListActivity.this));
        }
    }

    private class EmojiAdapter extends RecyclerView.Adapter<Holder>{

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_chat_emoji_itemview,parent,false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            EmojiShopObject object = presenter.items.get(position);
            Glide.with(holder.iv_icon.getContext()).load(object.icon).into(holder.iv_icon);
            // Only "1" shows the new mark; the else branch resets recycled rows.
            if("1".equals(object.is_new))
                holder.iv_mark.setVisibility(View.VISIBLE);
            else
                holder.iv_mark.setVisibility(View.GONE);
            holder.tv_name.setText(object.title);
            holder.i_bit_val.setText(String.valueOf(object.point));
            holder.i_cry_val.setText(String.valueOf(object.crystal));

        }

        @Override
        public int getItemCount() {
            // Row count follows presenter.items directly, so changes there need
            // notifyDataSetChanged.
            return presenter.items.size();
        }
    }
}
