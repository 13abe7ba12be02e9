package ishow.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import ishow.mylive.donate.DonateListAdapter;
import ishow.room.profile.iShowProfileObject;

import java.util.ArrayList;

import v4.android.BaseActivity;
import decoration.DensityUtil;

public class TopDonateListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    TextView tv_title;

    DonateListAdapter adapter;


    /**
     * The list must be Serializable as an Intent extra; the edited list comes back under the same
     * "data" key in the result.
     */
    public static void start(Activity activity, ArrayList<iShowProfileObject> top20s, int callBackCode) {
        Intent intent = new Intent(activity, TopDonateListActivity.class);
        intent.putExtra("data", top20s);
        activity.startActivityForResult(intent, callBackCode);
    }


    @Override
    public void finish() {
        Intent intent = new Intent();
        // The current adapter data is always returned with RESULT_OK, even when the user only
        // backs out. This runs for every finish call, so adapter must be set by then.
        intent.putExtra("data", adapter.items);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
        // The exit animation must be set right after finish to take effect.
        overridePendingTransition(R.anim.slid_down, R.anim.slid_down_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_live_dialog_recyclerview);

        overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
        ButterKnife.bind(this);

        tv_title.setText(getString(R.string.ipartapp_string00003974));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DonateListAdapter(this, true, true, true);
        // Reads the list passed by start. The cast is unchecked, and a missing extra gives the
        // adapter null.
        adapter.setItems((ArrayList<iShowProfileObject>) getIntent().getSerializableExtra("data"));
        recyclerView.setAdapter(adapter);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        // Changing the params object without setLayoutParams works here only because it happens
        // before the first layout.
        layoutParams.height = DensityUtil.dpToPx(330);
    }


    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }
}
