/*
 * Shows a read-only summary of a guild application that arrives as a serialized GuildModel under
 * the "guild" extra. start() packs the model into the Intent, and onCreate() reads it back to fill
 * the toolbar title, message, guild name, owner and application time. The done button and the
 * toolbar's up arrow both just leave the page.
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

import java.text.SimpleDateFormat;
import java.util.Date;

import v4.android.IpairActivity;

/**
 * The status page that the create and join steps open once the server has taken an application:
 * the guild's name, its owner and the time of the application (apply_ts, in seconds).
 */
public class AllianceStatusActivity extends IpairActivity {

    private Toolbar toolbar;
    private TextView title;
    private TextView tv_message;
    private TextView tv_guild_name;
    private TextView tv_owner_nickname;
    private TextView tv_apply_time;
    private TextView tv_done;

    /**
     * The guild must be non-null, because onCreate reads its fields without a check.
     */
    public static void start(Activity activity, GuildModel guild) {
        Intent intent = new Intent(activity, AllianceStatusActivity.class);
        intent.putExtra("guild", guild);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_live_alliance_status_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.toolbar_title);
        tv_message = (TextView) findViewById(R.id.tv_message);
        tv_guild_name = (TextView) findViewById(R.id.tv_guild_name);
        tv_owner_nickname = (TextView) findViewById(R.id.tv_owner_nickname);
        tv_apply_time = (TextView) findViewById(R.id.tv_apply_time);
        tv_done = (TextView) findViewById(R.id.tv_done);
        GuildModel guild = (GuildModel) getIntent().getSerializableExtra("guild");
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, or getSupportActionBar() has no bar to configure.
        // The default title is hidden so that the custom toolbar_title TextView shows the guild
        // name instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(guild.guild_name);
        tv_message.setText(guild.message);
        tv_guild_name.setText(guild.guild_name);
        tv_owner_nickname.setText(guild.owner_nickname);
        // apply_ts is in seconds while Date wants milliseconds, so it is multiplied by the long
        // literal 1000L and the product is computed in long. For example, 1700000000 becomes
        // 1700000000000 ms, which is printed as year/month/day hour:minute in the device's default
        // time zone.
        tv_apply_time.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(guild.apply_ts * 1000L)));
        // Done only closes the page; nothing is sent to the server.
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like the back key and returns to whatever opened this page.
        onBackPressed();
        return true;
    }
}
