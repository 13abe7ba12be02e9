package v4.main.Message.Group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.ServerPaths;
import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.thread.HttpRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;

import ui.ProgressDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.IpairActivity;
import v4.main.Helper.NoDataHelper;
import v4.main.Message.Group.model.GroupChatList;

/**
 * Lets the user pick group chats and send the image at imagePath to each selected one, uploading
 * the file first and posting its returned URL.
 */
public class SendGroupMessageActivity extends IpairActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.div_data)
    View div_data;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.div_nodata)
    ViewStub div_nodata;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    NoDataHelper noDataHelper;

    private LinearLayoutManager layoutManager;
    private RecyclerViewAdapter adapter;
    private String nextUri = "";
    private boolean loading = false;
    ArrayList<GroupChatList> chatLists = new ArrayList<>();
    String imagePath = "";
    String imageUrl = "";

    /**
     * Every request reports back here, so msg.what is the request's success or failure code: 2/-2
     * first page, 3/-3 next page, 300/-300 upload, 10/-10 per-group send.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what)
            {
                // The first-page request is built with failure code -2 and the next-page request
                // with -3, so this only clears the in-flight flag and paging can retry.
                case -2:
                case -3:
                    loading = false;
                    break;
                case 2:
                    loading = false;
                    String result = "";
                    try
                    {
                        Bundle data = msg.getData();
                        result = data.getString("result");
                        CommonUtils.logWithTag("group", "SUCCESS result :" + result);

                        // The list is cleared before parsing, so a reply with s other than 1, or
                        // one that fails to parse, leaves the list empty without refreshing the
                        // adapter.
                        chatLists.clear();
                        JSONObject json = new JSONObject(result);
                        if (json.optInt("s") == 1) {
                            // optString gives "" when nextURI is absent, and an empty nextUri is
                            // what ends paging.
                            nextUri = json.optString("nextURI");
                            JSONArray data2 = json.getJSONArray("data");

                            for (int i = 0; i < data2.length(); i++)
                            {
                                JSONObject tmpObj = data2.getJSONObject(i);
                                GroupChatList chatList = new GroupChatList();
                                chatList.fromJson(context, tmpObj.toString());
                                chatLists.add(chatList);
                            }
                            CommonUtils.logWithTag("group", "chatLists.size = " + chatLists.size());

                            // nodata
                            if (chatLists.size() == 0)
                            {
                                div_data.setVisibility(View.GONE);
                                div_nodata.setVisibility(View.VISIBLE);
                            } else
                            {
                                div_nodata.setVisibility(View.GONE);
                                div_data.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    loading = false;
                    String resultmore = "";
                    try
                    {
                        Bundle data = msg.getData();
                        resultmore = data.getString("result");
                        CommonUtils.logWithTag("group", "SUCCESS result :" + resultmore);

                        // A next-page reply appends to the list and does not clear it.
                        JSONObject json = new JSONObject(resultmore);
                        if (json.optInt("s") == 1) {
                            nextUri = json.optString("nextURI");
                            JSONArray data2 = json.getJSONArray("data");

                            for (int i = 0; i < data2.length(); i++)
                            {
                                JSONObject tmpObj = data2.getJSONObject(i);
                                GroupChatList chatList = new GroupChatList();
                                chatList.fromJson(context, tmpObj.toString());
                                chatLists.add(chatList);
                            }
                            CommonUtils.logWithTag("group", "chatLists.size = " + chatLists.size());
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case -10:
                    try
                    {
                        ProgressDialogHelper.dismissProgressDialog((Activity) context);
                        CommonUtils.showToast(context, getString(R.string.ipartapp_string00001139));
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                // Each selected group's send posts 10 through the same handler, and the worker
                // thread posts 10 once more after the loop. The first 10 to arrive closes the
                // screen.
                case 10:
                    try
                    {
                        ProgressDialogHelper.dismissProgressDialog((Activity) context);
                        CommonUtils.showToast(context, getString(R.string.ipartapp_string00003931));
                        finish();

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case -300:
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    CommonUtils.showToast(context, getString(R.string.ipartapp_string00001139));
                    break;
                case 300:
                    try
                    {
                        Bundle data = msg.getData();
                        String uploadResult = data.getString("result");
                        JSONObject json = new JSONObject(uploadResult);
                        // Later sends read this field from the worker thread, so it must be set
                        // before that thread starts.
                        imageUrl = json.getJSONObject("data").getString("image_desktop_url");
                        //Thread
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run() {

                                ArrayList<GroupChatList> selectChatLists = new ArrayList<>();

                                for (GroupChatList chatList : chatLists)
                                {
                                    if (chatList.isSelect)
                                    {
                                        selectChatLists.add(chatList);
                                    }
                                }
                                if (selectChatLists.size() > 0)
                                {
                                    for (GroupChatList selectChatList : selectChatLists)
                                    {
                                        sendImageToGroup(selectChatList.group_chat_id);
                                    }
                                    // This is sent right after the sends are issued, without
                                    // waiting for their replies.
                                    handler.sendEmptyMessage(10);
                                } else
                                {
                                    handler.sendEmptyMessage(-10);
                                }

                            }
                        }).start();
                    } catch (Exception e)
                    {
                        // A reply without data.image_desktop_url is handled here like an upload
                        // failure: the progress dialog closes, an error toast shows, and no group
                        // is sent anything.
                        e.printStackTrace();
                        ProgressDialogHelper.dismissProgressDialog((Activity) context);
                        CommonUtils.showToast(context, getString(R.string.ipartapp_string00001139));
                    }
                    break;
            }
        }
    };

    @Override
    public void initViews()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_group_sendmessage_activity);
        ButterKnife.bind(this);
        setupToolbar();
        // This is null when the activity is started without the extra, and new File(null) throws
        // when Send is tapped.
        imagePath = getIntent().getStringExtra("imagePath");
        setupRecyclerView();
        setupNoDataView();
        // The first load must come after setupRecyclerView, because its success path calls
        // adapter.notifyDataSetChanged.
        loadChatLists();
        setupListeners();
    }

    /**
     * The request code 0 is fixed, so a caller telling results apart must use this code.
     */
    public static void launch(Activity activity, String imagePath)
    {
        Intent intent = new Intent(activity, SendGroupMessageActivity.class);
        intent.putExtra("imagePath", imagePath);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * This fetches the first page while nextUri is empty. After that it fetches nextUri, reporting
     * 3/-3, so appended results are not cleared.
     */
    private void loadChatLists()
    {
        loading = true;
        String url = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.groupChatDetailListPath;
        HttpRequest request = new HttpRequest(url, handler, 2, -2);

        // The default URL and request are built first and then replaced here when a next page is
        // known.
        if (nextUri.length() > 0)
        {
            url = nextUri;
            request = new HttpRequest(url, handler, 3, -3);

        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());

        request.setHeaders(params);
        request.get();
        request.execute();

    }

    private void setupListeners()
    {
        tv_send.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ProgressDialogHelper.showProgressDialog((Activity) context, getString(R.string.ipartapp_string00000154));
                // The upload must succeed before any group is sent to, because each send posts the
                // URL that the upload returns.
                new HttpRequest("https://upload.example/binary-upload?", handler, 300, -300)
                        .setFile(new File(imagePath))
                        .setMultipart()
                        .execute();
            }
        });

        tv_select_all.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // This only selects; it never clears. Each click sets every loaded group's
                // selection to true.
                for (GroupChatList chatList : chatLists)
                {
                    chatList.isSelect = true;
                }
                if (adapter != null) adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Posts imageUrl as a photo message to one group. Its result (10/-10) goes to the shared
     * handler, so each send can trigger the finish or error branch.
     */
    private void sendImageToGroup(String group_id)
    {
        String url = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.groupChatDetailModifyPath;
        HttpRequest request = new HttpRequest(url, handler, 10, -10);
        request.addParam("modify_type", "add");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        request.setHeaders(params);
        request.addParam("group_chat_id", group_id);
        request.addParam("msg_type", "photo");
        request.addParam("msg_data", imageUrl);
        request.post().send();
    }

    private void setupNoDataView()
    {
        if (noDataHelper == null)
            noDataHelper = new NoDataHelper(div_nodata, R.layout.v4_nodata_main);

        noDataHelper.setIconResource(R.drawable.no_data_msg);
        noDataHelper.setTitle(getString(R.string.ipartapp_string00003594));
        noDataHelper.setMessage(getString(R.string.ipartapp_string00003595));
        // The no-data root is made visible here, but it only shows once the first-page response
        // with data hides it or an empty response reveals div_nodata.
        noDataHelper.getRootView().setVisibility(View.VISIBLE);
        noDataHelper.setBackgroundColor(Color.WHITE);
    }


    private void setupRecyclerView()
    {
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(R.string.ipartapp_string00003931);
    }

    @Override
    public void initData()
    {

    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter
    {

        private GroupChatList getChatList(int position)
        {
            return chatLists.get(position);
        }

        @Override
        public int getItemCount()
        {
            // One extra row is the bottom footer, so with 5 groups the count is 6 and position 5
            // is the footer.
            return chatLists.size() + 1;
        }

        @Override
        public int getItemViewType(int position)
        {
            CommonUtils.logWithTag("group", "getItemCount :" + getItemCount());

            // The last position is always type 2 (the footer); every other position is type 1 (a
            // group row).
            if (position == getItemCount() - 1) return 2;
            else
                return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            if (holder instanceof ChatListHolder)
            {
                ChatListHolder chatListHolder = (ChatListHolder) holder;
                GroupChatList chatList = getChatList(position);

                chatListHolder.tv_name.setText(chatList.group_name + "(" + chatList.memCNTS + ")");
                Glide.with(context).load(chatList.group_photo_path).into(chatListHolder.iv_photo);

                // The old listener is removed before the checked state is set. Otherwise a reused
                // holder's old listener would write this state into the previous row's item.
                chatListHolder.check_send.setOnCheckedChangeListener(null);
                chatListHolder.check_send.setChecked(chatList.isSelect);

                chatListHolder.check_send.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        // The adapter's checkbox listener updates the selection directly on the
                        // model, so the worker thread reads it from there.
                        chatList.isSelect = isChecked;
                    }
                });


            } else if (holder instanceof Bottom)
            {
                // Binding the footer starts loading the next page. The loading flag stops
                // duplicate requests while the footer stays on screen.
                if (nextUri.length() > 0 && !loading)
                {
                    loadChatLists();
                }
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if (viewType == 1)
            {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ishow_group_sendmessage_item, parent, false);
                return new ChatListHolder(view);

            } else if (viewType == 2)
            {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_bottom, parent, false);
                return new Bottom(view);

            } else
            {
                // Only types 1 and 2 come from getItemViewType, so any other type is rejected
                // here.
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
            }
        }

        public class ChatListHolder extends RecyclerView.ViewHolder
        {

            @BindView(R.id.iv_photo)
            ImageView iv_photo;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.check_send)
            CheckBox check_send;

            public ChatListHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class Bottom extends RecyclerView.ViewHolder
        {

            @BindView(R.id.tv_create_group)
            TextView tv_create_group;

            public Bottom(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
