/*
 * Shows the page of a member who has left a guild. launch() passes the old GuildModel and the host
 * and rich levels as extras, and onCreate() renders the guild name and a "LV a / LV b" line. The
 * create button opens the first create step for a result. When that result reports a created
 * guild, this page finishes instead of staying on the empty state.
 */
package ishow.mylive.alliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.privofen.android.R;

import ishow.mylive.alliance.model.GuildModel;

import v4.android.IpairActivity;

/**
 * The page of a member who is in no guild any more (the quit status screen opens it after a quit
 * or a disbanding was read): the guild that was left, the member's host and rich levels, and the
 * way to create a guild anew.
 */
public class MyAllianceEmptyActivity extends IpairActivity {

    /**
     * Request code for the create flow; onActivityResult matches on it, so results of other
     * requests are ignored.
     */
    private static final int REQUEST_CREATE = 10100;

    private Toolbar toolbar;
    private TextView title;
    private TextView tv_guild_name;
    private TextView tv_level;
    private TextView tv_create;

    /**
     * The guild must be non-null, since onCreate reads guild_name directly. The two levels are
     * stored under anchor_LV and rich_LV.
     */
    public static void launch(Activity activity, GuildModel guild, int anchorLevel, int richLevel) {
        Intent intent = new Intent(activity, MyAllianceEmptyActivity.class);
        intent.putExtra("guild", guild);
        intent.putExtra("anchor_LV", anchorLevel);
        intent.putExtra("rich_LV", richLevel);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_live_alliance_empty_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.toolbar_title);
        tv_guild_name = (TextView) findViewById(R.id.tv_guild_name);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_create = (TextView) findViewById(R.id.tv_create);
        GuildModel guild = (GuildModel) getIntent().getSerializableExtra("guild");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(R.string.ipartapp_string00003801);
        tv_guild_name.setText(guild.guild_name);
        // A missing level extra falls back to 0. With anchor 5 and rich 12 the label reads "LV 5 /
        // LV 12".
        tv_level.setText("LV " + getIntent().getIntExtra("anchor_LV", 0) + " / LV " + getIntent().getIntExtra("rich_LV", 0));
        tv_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing REQUEST_CREATE tags the flow, so its answer comes back to
                // onActivityResult here.
                CreateAllianceStepFirstActivity.start(MyAllianceEmptyActivity.this, REQUEST_CREATE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled create flow with another result code, leaves this
        // page open.
        super.onActivityResult(requestCode, resultCode, data);
        // The create steps answer 10101 or 10102 once the guild was created; this page then closes.
        if (requestCode == REQUEST_CREATE && (resultCode == 10101 || resultCode == 10102)) {
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
