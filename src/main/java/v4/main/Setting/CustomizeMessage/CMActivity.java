package v4.main.Setting.CustomizeMessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import api.ApiClient;
import api.ResponseListener;
import app.config.ServerUrls;
import ui.ProgressDialogHelper;
import app.helper.DateFormats;
import app.thread.HttpRequest;

import v4.android.IpairActivity;
import v4.main.ui.IpairRefresh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the user's custom messages, lets one new message be sent, and shows a notice dialog;
 * hasMessages decides whether the menu item is shown.
 */
public class CMActivity extends IpairActivity {
  @BindView(R.id.toolbar)                 Toolbar         toolbar;
  @BindView(R.id.toolbar_title)           TextView        title;
  @BindView(R.id.refresh)                 IpairRefresh    refresh;
  @BindView(R.id.recyclerView)            RecyclerView    recyclerView;
  @BindView(R.id.include_notice)          View            include_notice;
  @BindView(R.id.ll)                      LinearLayout ll;
  @BindView(R.id.edt_msg)                 EditText edt_msg;
  @BindView(R.id.ibtn_send)               ImageButton ibtn_send;

  boolean hasMessages = false;

  /**
   * Gets the results of the send request: 100 on success, -100 on a network failure. The progress
   * dialog is closed first in both cases.
   */
  public Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      ProgressDialogHelper.dismissProgressDialog(CMActivity.this);

      switch (msg.what) {
        case -100:
          int httpStatus = msg.getData().getInt("http_status");
          onNetworkError(httpStatus);
          break;

        // A successful send clears the input, loads the list again, and marks the result OK so the
        // caller can refresh.
        case 100:
          edt_msg.setText("");

          reloadMessages(CMActivity.this);

          setResult(RESULT_OK);
          break;
      }
    }
  };

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, CMActivity.class);
    activity.startActivity(intent);
  }

  public static void startForResult(Activity activity, int requestCode) {
    activity.startActivityForResult(new Intent(activity, CMActivity.class), requestCode);
  }

  private void loadMessages() {
    ApiClient.getInstance().fetch(new ResponseListener() {
      @Override
      public void onResponse(String result) {
        try {
          JSONObject json = new JSONObject(result);
          // An "s" of 0 closes the screen instead of showing an empty list.
          if ( json.getInt("s") == 0 ) {
            finish();
          } else {
            // optJSONArray gives null when the key is absent; length() then throws and the catch
            // passes the response to onError.
            JSONArray stmt_custom = json.optJSONArray("stmt_custom");
            ArrayList<JSONObject> items = new ArrayList<>();
            for ( int i = 0; i < stmt_custom.length(); i++ ) {
              JSONObject item = stmt_custom.optJSONObject(i);
              items.add(item);
            }
            recyclerView.setAdapter(new MessageAdapter(items));

            // An empty list shows the ll container and hides the menu item, which is redrawn
            // through invalidateOptionsMenu.
            hasMessages = stmt_custom.length() > 0;

            if ( !hasMessages ) {
              ll.setVisibility(View.VISIBLE);
            } else {
              ll.setVisibility(View.GONE);
            }

            invalidateOptionsMenu();
          }
        } catch ( Exception e ) {
          onError(result, e);
        }
      }
    });
  }

  /**
   * The activity field is exposed because ItemDeleteListener and ConfirmDeleteListener get to the
   * screen only through the adapter.
   */
  class MessageAdapter extends RecyclerView.Adapter {
    // Outer activity, used by the delete listeners that live in their own files
    final CMActivity activity = CMActivity.this;
    ArrayList<JSONObject> items = new ArrayList<>();

    public MessageAdapter(ArrayList<JSONObject> items) {
      this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.v4_setting_customize_message_itemview, parent, false);
      return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      bindItem((Holder) holder, items.get(position));
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    private void bindItem(Holder holder, final JSONObject item) {
      holder.tv_text.setText(item.optString("word"));
      holder.tv_text.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new AlertDialog
                      .Builder(CMActivity.this, R.style.IpairDialogStyle)
                      .setMessage(item.optString("word"))
                      .setPositiveButton(getString(R.string.ipartapp_string00000222), null)
                      .show();
        }
      });
      // Status 0, also the value when the key is missing, shows the verification badge and no
      // delete button. Any other status allows deleting.
      if ( item.optInt("status", 0) == 0 ) {
        holder.btn_verification.setVisibility(View.VISIBLE);
        holder.ibtn_delete.setVisibility(View.GONE);
      } else {
        holder.btn_verification.setVisibility(View.GONE);
        holder.ibtn_delete.setVisibility(View.VISIBLE);
        holder.ibtn_delete.setOnClickListener(new ItemDeleteListener(this, item, holder));
      }
    }
  }

  public class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_text) TextView tv_text;
    @BindView(R.id.ibtn_delete) ImageButton ibtn_delete;
    @BindView(R.id.btn_verification) TextView btn_verification;

    public Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(Holder.this, itemView);
    }
  }

  /**
   * Input must be 1 to 100 characters. Over 100 shows a toast with the limit filled in; empty
   * input is rejected with no message.
   */
  private boolean validateInput() {
    int num = edt_msg.getText().length();
    if ( num > 100 ) {
      Toast
          .makeText(getApplicationContext(),
              DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00000182),
                  String.valueOf(100)),
              Toast.LENGTH_LONG
          )
          .show();
      return false;
    } else if ( num == 0 ) {
      return false;
    } else {
      return true;
    }
  }

  private void setupToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    title.setText(getString(R.string.ipartapp_string00002104));
  }

  private void showNoticeDialog() {
    final android.app.AlertDialog dialog = new android.app.AlertDialog
                                                     .Builder(CMActivity.this)
                                                     .create();
    View view = LayoutInflater.from(CMActivity.this)
                              .inflate(R.layout.v4_setting_customize_message_notice, null);
    view.findViewById(R.id.btn_send)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        });
    dialog.setView(view);
    // Every way of closing the notice, not only its button, sets hasMessages and so shows the menu
    // item.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        hasMessages = true;
        invalidateOptionsMenu();
      }
    });
    dialog.show();
  }

  public void setLoading(boolean show) {
    refresh.setRefreshing(show);
  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData() {

  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    setContentView(R.layout.v4_setting_customize_message);
    ButterKnife.bind(CMActivity.this);
    setupToolbar();

    setLoading(false);

    // Pulling to refresh only stops the spinner; it does not load the list again.
    refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        setLoading(false);
      }
    });

    include_notice.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showNoticeDialog();
      }
    });

    ibtn_send.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Before the first load has set an adapter, tapping send loads the list and does not send.
        if ( recyclerView.getAdapter() == null ) {
          reloadMessages(CMActivity.this);
        } else if ( recyclerView.getAdapter().getItemCount() >= 10 ) {
          Toast.makeText(getApplicationContext(),
                        getString(R.string.ipartapp_string00002120) + getString(R.string.ipartapp_string00002121),
                        Toast.LENGTH_LONG).show();
        } else {
          if ( canSend(CMActivity.this) ) {

            ProgressDialogHelper.showProgressDialog(CMActivity.this, getString(R.string.ipartapp_string00000154));

            new HttpRequest(
                  ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_mod_stmt_custom.php?t=set",
                  messageHandler,
                  100,
                  -100
            )
            .addParam("word", edt_msg.getText().toString())
            .build()
            .execute();
          }
        }
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(CMActivity.this));
    loadMessages();
  }

  static boolean canSend(CMActivity CMActivity) {
    return CMActivity.validateInput();
  }

  static void reloadMessages(CMActivity CMActivity) {
    CMActivity.loadMessages();
  }

  static void showNoticeFromView(CMActivity CMActivity) {
    CMActivity.showNoticeDialog();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.only_filter, menu);
    // The icon is set by raw resource id, so it must stay in step with the generated resources.
    menu.findItem(R.id.menu_filter).setIcon(2131231623);
    menu.findItem(R.id.menu_filter).setVisible(hasMessages);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;

      case R.id.menu_filter:
        showNoticeDialog();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public boolean onSupportNavigateUp() {
    finish();
    return true;
  }
}
