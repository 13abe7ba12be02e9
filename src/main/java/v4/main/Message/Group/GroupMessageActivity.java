/*
 * On create it reads the group id, sets the list to stick to the bottom and loads the messages;
 * every network reply comes to one handler, switched on what. Text is posted directly, while a
 * photo is first uploaded and its address then posted as a photo message. A successful post
 * reloads the whole list, and each load replaces messages, updates title and last time, and
 * scrolls to the end. The progress dialog spans the whole post, upload included.
 */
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.live.ServerPaths;
import app.thread.HttpRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;

import ui.ProgressDialogHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.IpairActivity;
import v4.main.Message.Group.model.GroupMessage;
import v4.main.Photo.PickPhotoGalleryActivity;

/**
 * The chat room of one group (the "group_chat_id" extra): the group's messages, oldest first, and
 * a text field and photo button to post to it. Opened from group-chat notifications.
 */
public class GroupMessageActivity extends IpairActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.iv_send_photo)
    ImageView iv_send_photo;
    @BindView(R.id.edt_message)
    EditText edt_message;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_message_ts)
    TextView tv_message_ts;

    /**
     * Set from the intent in onCreate; null if the extra is missing.
     */
    String groupChatId = "";
    /**
     * The adapter's rows, replaced as a whole on every successful load.
     */
    final ArrayList<GroupMessage> messages = new ArrayList<>();
    private RecyclerViewAdapter adapter;
    private LinearLayoutManager layoutManager;

    public static Intent createIntent(Context context, String groupChatId) {
        Intent intent = new Intent(context, GroupMessageActivity.class);
        intent.putExtra("group_chat_id", groupChatId);
        // Starting an activity from a non-Activity context, such as a service, requires a new
        // task; from an activity it joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Activity activity, String groupChatId) {
        activity.startActivity(createIntent(activity, groupChatId));
    }

    /**
     * what 1/-1 the message list, 2/-2 a posted message, 300/-300 the photo upload.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        if (json.optInt("s") == 1) {
                            // The title changes only when the reply names the group; otherwise it
                            // keeps its last text.
                            if (json.has("group_name")) {
                                title.setText(json.optString("group_name"));
                            }
                            // Cleared only on a good reply, so a failed reload keeps the rows
                            // already shown.
                            messages.clear();
                            JSONArray data = json.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                GroupMessage message = new GroupMessage();
                                // Rows that fromJson rejects are skipped, so the list may be
                                // shorter than data.
                                if (message.fromJson(data.getJSONObject(i).toString())) {
                                    messages.add(message);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            showLastTime();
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
                // No dialog is shown for a list load, so a failure only toasts.
                case -1:
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    break;
                case 2:
                    // Dismissed first, since every outcome of a post ends the wait.
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        if (json.optInt("s") == 1) {
                            // A good post clears the field and reloads from the server instead of
                            // adding the row locally.
                            edt_message.setText("");
                            loadMessages();
                        } else if (!json.isNull("sysDesc")) {
                            CommonUtils.showToast(context, json.getString("sysDesc"));
                        } else {
                            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001139));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001139));
                    }
                    break;
                // A failed post and a failed upload end the same way.
                case -2:
                case -300:
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001139));
                    break;
                case 300:
                    // The upload's progress dialog stays up, since postMessage hands the wait on
                    // to case 2.
                    try {
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
                        // The upload reply's data.image_desktop_url becomes the photo message's
                        // msg_data.
                        postMessage("photo", json.getJSONObject("data").getString("image_desktop_url"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A reply without that address ends the wait here, since no post follows.
                        ProgressDialogHelper.dismissProgressDialog((Activity) context);
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001139));
                    }
                    break;
            }
        }
    };

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_group_message);
        ButterKnife.bind(this);
        groupChatId = getIntent().getStringExtra("group_chat_id");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        layoutManager = new LinearLayoutManager(context);
        // New rows start from the bottom, so a short conversation sits at the bottom of the list.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(adapter);

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = edt_message.getText().toString();
                // Text of only spaces is not sent; otherwise the untrimmed text is.
                if (text.trim().length() > 0) {
                    ProgressDialogHelper.showProgressDialog((Activity) context, getString(R.string.ipartapp_string00000154));
                    postMessage("text", text);
                }
            }
        });
        iv_send_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 100 is the request code that onActivityResult checks.
                PickPhotoGalleryActivity.start((Activity) context, 100);
            }
        });
        loadMessages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick is recognised by the "path" extra alone; the result code is not read.
        if (requestCode == 100 && data != null && data.getExtras() != null && data.getExtras().getString("path") != null) {
            ProgressDialogHelper.showProgressDialog((Activity) context, getString(R.string.ipartapp_string00000154));
            // Answers come back as what 300 or -300.
            new HttpRequest("https://upload.example/binary-upload?", handler, 300, -300)
                    .setFile(new File(data.getExtras().getString("path")))
                    .setMultipart()
                    .execute();
        }
    }

    private HashMap<String, Object> tokenHeader() {
        HashMap<String, Object> header = new HashMap<>();
        // Both the list load and the post carry the session's login token in this header.
        header.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        return header;
    }

    private void loadMessages() {
        HttpRequest request = new HttpRequest(ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.groupChatDetailPath, handler, 1, -1);
        request.addParam("detail_type", "msg");
        request.addParam("group_chat_id", groupChatId);
        // The same size of 50 goes with every load; no older page is ever requested.
        request.addIntParam("size", 50);
        request.setHeaders(tokenHeader());
        // Loaded with GET, while posts go out with POST.
        request.setGetMethod();
        request.execute();
    }

    /** msg_type "text" or "photo" (msg_data is then the photo's address). */
    private void postMessage(String msgType, String msgData) {
        HttpRequest request = new HttpRequest(ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.groupChatDetailModifyPath, handler, 2, -2);
        request.addParam("modify_type", "add");
        request.addParam("group_chat_id", groupChatId);
        request.addParam("msg_type", msgType);
        request.addParam("msg_data", msgData);
        request.setHeaders(tokenHeader());
        // The reply arrives as what 2 or -2.
        request.post().send();
    }

    private void showLastTime() {
        // An empty list hides the time line.
        if (messages.isEmpty()) {
            tv_message_ts.setVisibility(View.GONE);
            return;
        }
        tv_message_ts.setVisibility(View.VISIBLE);
        // Date reads msg_ts as milliseconds since the epoch, and the time is formatted in the
        // device's time zone and locale.
        tv_message_ts.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(messages.get(messages.size() - 1).msg_ts)));
        // Scrolls to the newest row after every load.
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back, returning to whatever opened the chat.
        onBackPressed();
        return true;
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.Holder> {

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_group_message_itemview, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            GroupMessage message = messages.get(position);
            // Each row loads the sender's album_path picture.
            Glide.with(context).load(message.album_path).into(holder.iv_photo);
            holder.tv_name.setText(message.nickname);
            // Both branches set both visibilities, because a recycled holder may come from the
            // other kind of row.
            if ("photo".equals(message.msg_type)) {
                holder.tv_text.setVisibility(View.GONE);
                holder.iv_image.setVisibility(View.VISIBLE);
                Glide.with(context).load(message.msg_data).into(holder.iv_image);
            } else {
                holder.iv_image.setVisibility(View.GONE);
                holder.tv_text.setVisibility(View.VISIBLE);
                holder.tv_text.setText(message.msg_data);
            }
        }

        public class Holder extends RecyclerView.ViewHolder {
            ImageView iv_photo;
            TextView tv_name;
            TextView tv_text;
            ImageView iv_image;

            public Holder(View itemView) {
                super(itemView);
                // Looked up once per holder, so binding does no view searches.
                iv_photo = itemView.findViewById(R.id.iv_photo);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_text = itemView.findViewById(R.id.tv_text);
                iv_image = itemView.findViewById(R.id.iv_image);
            }
        }
    }
}
