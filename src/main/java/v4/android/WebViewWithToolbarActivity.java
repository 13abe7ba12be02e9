package v4.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.moudle.IpartWebView;
import app.text.UriReceiver;

import com.privofen.android.manager.UserSession;

import java.util.HashMap;

public class WebViewWithToolbarActivity extends BaseActivity implements UriReceiver {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView title;

    /**
     * The extras "title" and "url" are read back in setupToolbar and onCreate; a missing one comes
     * back null.
     */
    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewWithToolbarActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_my_permission);
        // Must run before setupToolbar, which uses the bound toolbar and title fields.
        ButterKnife.bind(this);
        setupToolbar();
        WebView mWebView = (WebView) findViewById(R.id.webView);

        HashMap<String, String> mapSend = new HashMap<String, String>();
        // The map holds the token value current when the page is created.
        mapSend.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());

        try {
            new IpartWebView(mWebView, this, getIntent().getStringExtra("url"), mapSend, this, false);
        } catch (Exception e) {
            // Any failure while building the web view goes to handleError with an empty message.
            handleError("", e);
        }

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A null title leaves the toolbar text empty.
        title.setText(getIntent().getStringExtra("title"));

    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void setUri(Uri uri) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
