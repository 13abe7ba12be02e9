package v4.main.Message.Group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.live.ServerPaths;
import app.thread.HttpRequest;

import ui.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.IpairActivity;
import v4.main.Message.Group.model.GroupChatList;

/**
 * Lists the group chats of the user given by the "uno" extra, with a header row for that user
 * above them.
 */
public class GroupListActivity extends IpairActivity {
  ArrayList chatLists = new ArrayList();
  String uno = "";
  private String nickname = "";
  private String albumPath = "";
  private int groupCount = 0;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.toolbar_title)
  TextView title;

  private LinearLayoutManager layoutManager;
  private RecyclerViewAdapter adapter;

  /**
   * Opened for a result with request code 20002, so the caller can react when this screen closes.
   */
  public static void start(Activity context, String uno) {
    Intent intent = new Intent(context, GroupListActivity.class);
    intent.putExtra("uno", uno);
    context.startActivityForResult(intent, 20002);
  }

  @Override
  public void initData() {}

  @Override
  public void initViews() {}

  private void initRecyclerView() {
    layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new RecyclerViewAdapter();
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ishow_message_group_list_activity);
    // Fields must be bound before initToolbar and initRecyclerView use toolbar, title and
    // recyclerView.
    ButterKnife.bind(this);
    initToolbar();

    uno = getIntent().getStringExtra("uno");
    // The adapter has to exist before loadGroupList runs, because the response handler calls
    // adapter.notifyDataSetChanged.
    initRecyclerView();

    loadGroupList();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent headerIntent) {
    super.onActivityResult(requestCode, resultCode, headerIntent);
    // Request code 20003 is the only one that triggers a reload of the list; any other result is
    // ignored here.
    if (requestCode == 20003) {
      loadGroupList();
    }
  }

  private void loadGroupList() {

    String botUrl = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.groupChatListPath;

    // Results come back on handler, with what 1 for a reply and what -1 for a failed request.
    HttpRequest request = new HttpRequest(botUrl, handler, 1, -1);

    HashMap head = new HashMap();
    // The login token goes in a request header, while the user number goes in as a parameter.
    head.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());

    request.addParam("uno", uno);
    request.setHeaders(head);
    request.prepare();
    request.send();
  }

  Handler handler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          switch (msg.what) {
            case 1:
              ProgressDialogHelper.dismissProgressDialog((Activity) context);
              try {
                String result = msg.getData().getString("result");
                CommonUtils.logWithTag("group", "SUCCESS result :" + result);
                JSONObject json = new JSONObject(result);

                // Only s == 1 counts as success; otherwise sysDesc is shown if present, and a
                // generic message if it is not.
                if (json.optInt("s") == 1) {
                  // nickname, album_path, groupCNTS and data are all read with the throwing
                  // getters, so a missing key drops to the catch below and the list stays
                  // unchanged.
                  nickname = json.getString("nickname");
                  albumPath = json.getString("album_path");
                  groupCount = json.getInt("groupCNTS");

                  // The list is cleared only after the header fields have parsed, so a malformed
                  // reply keeps the old rows.
                  chatLists.clear();
                  JSONArray json_data = json.getJSONArray("data");
                  for (int i = 0; i < json_data.length(); i++) {
                    JSONObject favoriteJson = json_data.getJSONObject(i);

                    GroupChatList data = new GroupChatList();
                    data.fromJson(context, favoriteJson.toString());
                    chatLists.add(data);
                  }
                  CommonUtils.logWithTag("group", "chatLists.size = " + chatLists.size());
                  adapter.notifyDataSetChanged();
                } else if (!json.isNull("sysDesc")) {
                  CommonUtils.showToast(context, json.getString("sysDesc"));
                } else {
                  CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001038));
                }

              } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
              }
              break;
            case -1:
              CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
              ProgressDialogHelper.dismissProgressDialog((Activity) context);
              break;
          }
        }
      };

  private void initToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    title.setText(context.getString(R.string.ipartapp_string00003612));
  }

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  public class RecyclerViewAdapter extends RecyclerView.Adapter {
    public RecyclerViewAdapter() {}

    /**
     * Position 0 is always the header (type 0). Every other position is a chat row (type 1) when
     * there are chats, or the empty row (type -1) when there are none.
     */
    @Override
    public int getItemViewType(int position) {
      CommonUtils.logWithTag("group", "getItemCount :" + getItemCount());

      if (position == 0) {
        return 0;
      } else {
        return chatLists.size() > 0 ? 1 : -1;
      }
    }

    // Header row plus the chats, or header plus one empty row
    @Override
    public int getItemCount() {
      // For example, 3 chats give 4 rows, and 0 chats give 2 rows: the header and one empty row.
      return chatLists.size() > 0 ? chatLists.size() + 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      if (viewType == 1) {
        View itemView =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ishow_message_group_list_item, parent, false);
        return new Holder(itemView);
      } else if (viewType == 0) {
        View itemView =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ishow_message_group_list_header, parent, false);
        return new Header(itemView);
      } else if (viewType == -1) {
        View itemView =
            LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ishow_message_group_list_empty, parent, false);
        return new EmptyHolder(itemView);
      } else {
        // Only the types 0, 1 and -1 from getItemViewType reach here, so any other value is a
        // programming error.
        throw new RuntimeException(
            "there is no type that matches the type "
                + viewType
                + " + make sure your using types correctly");
      }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof Holder) {
        CommonUtils.logWithTag("group", "TYPE_CHAT_ITEM :" + position);

        final Holder itemHolder = (Holder) holder;
        // The row position is offset by one because of the header; getItem subtracts it.
        final GroupChatList chat = getItem(position);
        Glide.with(context).load(chat.group_photo_path).into(itemHolder.iv_photo);
        itemHolder.tv_name_age.setText(chat.group_name);
        itemHolder.tv_info.setText(chat.group_show);

        itemHolder.itemView.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The click listener captures this row's chat, so a reused holder always opens the
                // chat it is currently showing.
                GroupInfoActivity.start((Activity) context, chat.group_chat_id);
              }
            });
        itemHolder.tv_memCNTS.setText("" + chat.memCNTS);
      } else if (holder instanceof Header) {
        Header header = (Header) holder;
        Glide.with(context).load(albumPath).into(header.iv_header_photo);
        header.tv_header_name.setText(nickname);
        // The "##" placeholder in the string resource is replaced with the group count, so 5
        // groups would show as "5" at that spot.
        header.tv_header_count.setText(
            context.getString(R.string.ipartapp_string00003611).replaceAll("##", "" + groupCount));
      }
    }

    /**
     * Valid only for positions 1 to chatLists.size(); position 0 is the header and would give
     * index -1.
     */
    private GroupChatList getItem(int index) {
      return (GroupChatList) chatLists.get(index - 1);
    }

    public class Holder extends RecyclerView.ViewHolder {

      @BindView(R.id.iv_photo)
      ImageView iv_photo;

      @BindView(R.id.tv_name_age)
      TextView tv_name_age;

      @BindView(R.id.tv_info)
      TextView tv_info;

      @BindView(R.id.tv_memCNTS)
      TextView tv_memCNTS;

      public Holder(View view) {
        super(view);
        ButterKnife.bind(this, view);
      }
    }

    public class Header extends RecyclerView.ViewHolder {
      @BindView(R.id.iv_header_photo)
      ImageView iv_header_photo;

      @BindView(R.id.tv_header_name)
      TextView tv_header_name;

      @BindView(R.id.tv_header_count)
      TextView tv_header_count;

      public Header(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

      public EmptyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
      }
    }
  }
}
