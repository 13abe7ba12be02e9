package v4.main.Game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.moudle.StatementFormatter;

import v4.android.BaseActivity;
import v4.main.app.AppManager;
import v4.main.ui.IpairRefresh;

public class GameListActivity extends BaseActivity {

    GameListPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    IpairRefresh refresh;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GameListActivity.class));
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getString(R.string.ipartapp_string00001852));

    }

    public void setRefreshing(boolean isRefreshing) {
        refresh.setRefreshing(isRefreshing);
    }

    @Override
    public void onDataLoaded() {
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.v4_toolbar_recyclerview);
        ButterKnife.bind(this);
        initToolbar();
        // 刷新控制項
        setRefreshing(true);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture only hides the spinner. It does not reload the games.
                setRefreshing(false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads presenter.games on every bind and count. It is attached before the
        // presenter exists, so the presenter must be created before the first layout pass.
        recyclerView.setAdapter(new GameListAdapter());
        presenter = new GameListPresenter(this);
        // Results arrive through refreshData(), which stops the spinner and redraws the whole
        // list.
        presenter.loadGames();
        // Records this visit's time in slot 0 of visitTimes and persists it right away.
        AppManager.getInstance(getApplicationContext()).visitTimes.setTime(0, System.currentTimeMillis());
        AppManager.getInstance(getApplicationContext())
                .save(AppManager.getInstance(getApplicationContext()).visitTimes);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void refreshData() {
        setRefreshing(false);
        // Redraws every row because the adapter has no per-item change tracking.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private class GameListAdapter extends RecyclerView.Adapter<Holder> {

        private void bindItem(Holder holder, GameObject item) {
            holder.tv_gamename.setText(item.title);
            // The list row shows the formatted short statement. The detail screen shows the full
            // statement.
            holder.tv_gameinfo.setText(new StatementFormatter(getApplicationContext(), item.s_statement).format());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false hides the short statement on the detail screen, since the row
                    // already shows it.
                    GameDetailActivity.start(GameListActivity.this, item, false);

                }
            });
            Glide.with(holder.tv_gamebanner.getContext()).load(item.icon).into(holder.tv_gamebanner);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // position indexes presenter.games directly. The list must not shrink between
            // getItemCount() and binding without notifying the adapter.
            bindItem(holder, presenter.games.get(position));
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.action_gamelist_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return presenter.games.size();
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gamebanner)
        ImageView tv_gamebanner;
        @BindView(R.id.tv_gamename)
        TextView tv_gamename;
        @BindView(R.id.tv_gameinfo)
        TextView tv_gameinfo;

        public Holder(View itemView) {
            super(itemView);
            // Looks up the row's child views once per holder, so rebinding a recycled row does no
            // new lookups.
            ButterKnife.bind(this, itemView);
        }
    }
}
