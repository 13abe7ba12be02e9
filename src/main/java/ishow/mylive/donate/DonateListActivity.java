package ishow.mylive.donate;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import java.util.ArrayList;

import v4.android.IpairActivity;
import v4.main.ui.IpairRefresh;

/**
 * Full-screen list of donors, passed in through the "data" extra.
 */
public class DonateListActivity extends IpairActivity {

    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.toolbar_title)TextView title;
    @BindView(R.id.recyclerView)RecyclerView recyclerView;
    @BindView(R.id.refresh)IpairRefresh refresh;

    ArrayList donates = new ArrayList();

    @Override
    public void initViews() {
        
    }

    @Override
    public void initData() {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_toolbar_recyclerview);
        ButterKnife.bind(this);

        initToolbar();
        // The extra must be a serializable list of iShowProfileObject, because the adapter casts
        // every item to that type.
        donates = (ArrayList) getIntent().getSerializableExtra("data");
        // Pull-to-refresh is turned off because the list only shows the passed-in data and never
        // reloads.
        refresh.setEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Not padded, so every item is shown and there is no 20-row cap; the follow and message
        // buttons are hidden.
        DonateListAdapter adapter = new DonateListAdapter(DonateListActivity.this,false,false,false);
        adapter.setItems(donates);

        recyclerView.setAdapter(adapter);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        title.setText(getString(R.string.ipartapp_string00003568));
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }
}
