package v4.main.Dating;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.privofen.android.R;
import com.privofen.android.util.ImageLoader;

import v4.android.IpairActivity;

import decoration.ScreenUtils;

import app.helper.SocialActions;

/**
 * Shows one DateObject, given through the intent, under a collapsing header photo.
 */
public class DateDetailActivity extends IpairActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.ctl)
    CollapsingToolbarLayout ctl;

    DateObject dateObject;

    /**
     * DateObject travels as a Serializable extra under the key "object".
     */
    public static void start(Fragment fragment, DateObject object) {
        Intent intent = new Intent(fragment.getActivity(), DateDetailActivity.class);
        intent.putExtra("object", object);
        fragment.startActivity(intent);
    }

    @Override
    public void initViews() {

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(dateObject.user_nickname);
    }

    private void setupWindow() {
        // Lays content out under the transparent status bar so the header photo reaches the top
        // edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v5_date_detail_activity);
        ButterKnife.bind(this);
        // Must be read before setupToolbar, which uses the nickname; a missing extra makes this
        // null and fails there.
        dateObject = (DateObject) getIntent().getSerializableExtra("object");
        setupToolbar();
        setupWindow();
        // The collapsing header is made as tall as the screen is wide, giving a square photo area.
        ((AppBarLayout.LayoutParams) ctl.getLayoutParams()).height = ScreenUtils.getScreenWidth(this);

        ImageLoader.loadUrl(this, dateObject.userPic_b, iv_photo);

        // The application context is passed to the holder, not this activity.
        new DateDetailHolder(getApplicationContext(),findViewById(R.id.include_v5_date_detail_itemview),dateObject).bind();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.only_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_report) {
            // The report is filed against user_no with the "wantToDate" category.
            SocialActions.showReportDialog(this,dateObject.user_no,"wantToDate", "",null);
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void initData() {

    }
}
