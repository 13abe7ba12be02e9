package v4.main.Setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.util.DeviceInfo2;

import v4.android.IpairActivity;

/**
 * Settings screen with three rows, each opening a terms page in a WebView dialog.
 */
public class AboutIpairActivity extends IpairActivity implements View.OnClickListener {
  @BindView(R.id.toolbar)                 Toolbar        toolbar;
  @BindView(R.id.toolbar_title)           TextView       title;
  @BindView(R.id.user_terms)              RelativeLayout user_terms;
  @BindView(R.id.service_terms)           RelativeLayout service_terms;
  @BindView(R.id.personal_data_terms)     RelativeLayout personal_data_terms;

  /**
   * The activity takes no extras, so a plain intent is enough.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, AboutIpairActivity.class);
    activity.startActivity(intent);
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    title.setText(getString(R.string.ipartapp_string00002085));
  }

  /**
   * Builds a new WebView on every call, so each dialog loads its page again from the url.
   */
  private void showWebDialog(String title, String url) {
    WebView webView = new WebView(this);
    WebSettings webSettings = webView.getSettings();
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    // JavaScript is enabled for the pages shown here; setting a plain WebViewClient keeps link
    // navigation inside the dialog rather than passing it to a browser.
    webSettings.setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient());
    webView.loadUrl(url);
    new android.app.AlertDialog
                  .Builder(AboutIpairActivity.this, R.style.IpairDialogStyle)
                  .setTitle(title)
                  .setPositiveButton(getString(R.string.ipartapp_string00000588), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                    }
                  })

                  .setView(webView)
                  .show();
  }

  @Override
  public void initViews() {

  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
  }

  @Override
  public void onClick(View v) {
    // Each row adds the device locale as LANG, so the page is picked by language on the server
    // side.
    switch (v.getId()) {
      case R.id.user_terms:
        showWebDialog(getString(R.string.ipartapp_string00000266), "http://m.terms.example/rules_clause.php?LANG=" + DeviceInfo2.getLocale());
        break;

      case R.id.service_terms:
        showWebDialog(getString(R.string.ipartapp_string00002084), "http://m.terms.example/rules_all.php?LANG=" + DeviceInfo2.getLocale());
        break;

      case R.id.personal_data_terms:
        showWebDialog(getString(R.string.ipartapp_string00000585), "http://m.terms.example/rules_protect.php?LANG=" + DeviceInfo2.getLocale());
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The same fade is used when entering, to match the one in finish().
    overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    setContentView(R.layout.v4_setting_about_ipair);
    // Binding must follow setContentView; before it the fields are null and setupToolbar would
    // fail.
    ButterKnife.bind(AboutIpairActivity.this);
    setupToolbar();
    user_terms.setOnClickListener(this);
    service_terms.setOnClickListener(this);
    personal_data_terms.setOnClickListener(this);
  }

  @Override public boolean onSupportNavigateUp() {
    finish();
    return true;
  }

  @Override
  public void initData() {

  }
}
