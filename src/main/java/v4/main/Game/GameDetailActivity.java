package v4.main.Game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.config.UserConfig;
import com.privofen.moudle.StatementFormatter;

import app.common.util.AppUtils;

import v4.android.BaseActivity;

public class GameDetailActivity extends BaseActivity {

    @BindView(com.privofen.android.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.privofen.android.R.id.toolbar_title)
    TextView title;
    @BindView(com.privofen.android.R.id.iv_photo)
    ImageView iv_photo;
    @BindView(com.privofen.android.R.id.tv_statement)
    TextView tv_statement;
    @BindView(com.privofen.android.R.id.tv_s_statement)
    TextView tv_s_statement;
    @BindView(R.id.button)
    Button button;
    GameObject game;

    /**
     * Both extras are read back in onCreate under the same keys. GameObject must stay Serializable
     * for putExtra to accept it.
     */
    public static void start(Activity activity, GameObject object, boolean isShow_s_statement) {
        Intent intent = new Intent(activity, GameDetailActivity.class);
        intent.putExtra("object", object);
        intent.putExtra("isShow_s_statement", isShow_s_statement);
        activity.startActivity(intent);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // An empty title falls back to the shared list heading. Only the empty string is replaced,
        // not null.
        title.setText("".equals(game.title) ? getString(com.privofen.android.R.string.ipartapp_string00001852) : game.title);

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
        setContentView(com.privofen.android.R.layout.v4_game_detail);
        ButterKnife.bind(this);
        // The extra is read back as the serializable object passed to start(); every later step in
        // onCreate reads fields of game, so it must stay before initToolbar().
        game = (GameObject) getIntent().getSerializableExtra("object");
        initToolbar();
        Glide.with(iv_photo.getContext()).load(game.pic).into(iv_photo);
        // Defaults to false, so a caller that omits the extra never shows the short statement and
        // the view is removed from the layout.
        if (getIntent().getBooleanExtra("isShow_s_statement", false)) {
            tv_s_statement.setText(game.s_statement);
        } else {
            tv_s_statement.setVisibility(View.GONE);
        }
        tv_statement.setText(new StatementFormatter(getApplicationContext(), game.statement).format());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installed games are launched directly with the current user's uid and email as
                // string extras. Otherwise the store link in gp_uri is opened.
                if (AppUtils.isInstalled(getApplicationContext(), game.package_name)) {
                    try {
                        // getLaunchIntentForPackage can return null for a package with no launcher
                        // entry. The resulting exception is caught below and falls back to the
                        // store link.
                        Intent intent = getPackageManager().getLaunchIntentForPackage(game.package_name);
                        intent.putExtra("uid", String.valueOf(UserConfig.uid));
                        intent.putExtra("email", UserConfig.email);
                        // FLAG_ACTIVITY_NEW_TASK starts the game in its own task instead of on top
                        // of this activity's back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        // Any failure while launching, such as the null intent above, sends the
                        // user to the store page instead.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(game.gp_uri)));
                    }
                } else {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(game.gp_uri)));
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void refreshData() {
    }
}
