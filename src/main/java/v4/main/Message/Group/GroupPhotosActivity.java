package v4.main.Message.Group;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.IpairActivity;
import v4.main.Message.Group.model.GroupMessage;

/**
 * Grid of a group chat's photos. It pages results through nextUri and keeps a footer cell at the
 * end that triggers the next page.
 */
public class GroupPhotosActivity extends IpairActivity{

    @BindView(R.id.recyclerView)
    RecyclerView recyler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.tv_photo_count)
    TextView tv_photo_count;

    private DisplayMetrics displayMetrics;
    private GridLayoutManager layoutManager;
    private RecyclerViewAdapter adapter;


    /**
     * The URL of the next page from the server. Empty means either the first request has not
     * finished or there are no more pages. It is also cleared once a page request is sent, so the
     * footer can't send the same request twice.
     */
    private String nextUri = "";
    /**
     * Set while a request is in flight and cleared by every handler result, but nothing in this
     * class reads it.
     */
    private boolean loading = false;
    private String photoCount = "";
    private String groupChatId = "";
    private String groupName = "";

    private ArrayList<GroupMessage> messages = new ArrayList<>();
    /**
     * The item size and the spacing decoration both rely on this being 4.
     */
    int spanCount = 4; // 每行的列数
    int itemSpacing;   //间距
    int itemSize;      //大小


    /**
     * The caller gets the result under request code 20009.
     */
    public static void start(Activity activity, String groupChatId, String groupName) {
        Intent intent = new Intent(activity, GroupPhotosActivity.class);
        intent.putExtra("group_chat_id", groupChatId);
        intent.putExtra("group_name", groupName);
        activity.startActivityForResult(intent, 20009);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_group_message_photos_activity);
        ButterKnife.bind(this);
        groupChatId = getIntent().getStringExtra("group_chat_id");
        groupName = getIntent().getStringExtra("group_name");
        setupToolbar();
        setupRecycler();
        loadPhotos();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * If nextUri is set, it is used as is, because it already carries the paging state. Otherwise
     * the first page is built with a page size of 10.
     */
    private void loadPhotos() {
        loading = true;
        HttpRequest h;
        if(nextUri.length()>0){
            // 下一页结果回传 what = 2
            h = new HttpRequest(nextUri, handler,2,-2);
        }else {
            // 第一页结果回传 what = 1
            String url = ServerUrls.scheme + ServerPaths.ipairHost + ServerPaths.groupChatDetailPath;
            h = new HttpRequest(url, handler,1,-1);
            h.addParam("detail_type", "photo");
            h.addParam("group_chat_id", groupChatId);
            h.addIntParam("size", 10);
        }

        // Both page requests carry the login token from the current session.
        HashMap<String, String> headers = new HashMap<String, String>();
        String tokenString = UserSession.getInstance().getLoginToken();
        headers.put("ISHOWLOGINTOKEN", tokenString);

        h.setHeaders(headers);
        h.setGetMethod();
        h.execute();
    }
    /**
     * Codes -1 and -2 are the failure codes for the first and next page. They only clear the
     * loading flag, so the list is left as it was.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result;
            switch (msg.what){
                case -1:
                    loading = false;
                    break;
                case -2:
                    loading = false;
                    break;
                case 1:
                    loading = false;
                    try {
                        result = msg.getData().getString("result");
                        CommonUtils.logWithTag("group", "SUCCESS result :" + result);
                        // The first page replaces the list. Clearing it before parsing means a
                        // parse error leaves the list empty.
                        messages.clear();
                        JSONObject json = new JSONObject(result);
                        if (json.optInt("s") == 1) {
                            nextUri = json.optString("nextURI");
                            // getString throws if photoCNTS is missing. The catch then skips the
                            // rest of the page, including its items.
                            photoCount = json.getString("photoCNTS");
                            // Every "##" in the string resource is replaced with the photo count.
                            tv_photo_count.setText(context.getString(R.string.ipartapp_string00001766).replaceAll("##",photoCount));
                            JSONArray jsonArray = json.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject rObject = jsonArray.getJSONObject(i);
                                GroupMessage rMassage = new GroupMessage();

                                rMassage.fromJson(rObject.toString());

                                messages.add(rMassage);
                            }
                            adapter.notifyDataSetChanged();
                            CommonUtils.logWithTag("group", "messages.size = " + messages.size());

                        } else if (!json.isNull("sysDesc")) {
                            CommonUtils.showToast(context, json.getString("sysDesc"));

                        } else {
                            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001038));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    loading = false;

                    try {
                        result = msg.getData().getString("result");
                        CommonUtils.logWithTag("group", "SUCCESS result :" + result);

                        JSONObject json = new JSONObject(result);
                        if (json.optInt("s") == 1) {
                            // A missing nextURI gives an empty string through optString, which
                            // stops further paging.
                            nextUri = json.optString("nextURI");
                            JSONArray jsonArrays = json.getJSONArray("data");
                            // Next-page items are appended in reverse server order. The first page
                            // is kept in server order.
                            for(int i=jsonArrays.length()-1;i>=0;i--){
                                JSONObject jsonObject = jsonArrays.getJSONObject(i);
                                GroupMessage m = new GroupMessage();
                                m.fromJson(jsonObject.toString());
                                messages.add(m);
                            }
                            CommonUtils.logWithTag("group", "messages.size = " + messages.size());
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //左上角添加一个返回的箭头
        getSupportActionBar().setDisplayShowTitleEnabled(false);//隐藏系统自带的标题
        title.setText(groupName);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Example: 1080 px wide at density 3 gives a spacing of 4 px (1.5 dp), so itemSize is 1080/4 −
     * 4·3 = 258 px.
     */
    void setupRecycler() {

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, context.getResources().getDisplayMetrics());
        // Integer division happens first, then three spacings are taken off. The result is the
        // cell height; the width comes from the grid.
        itemSize = displayMetrics.widthPixels / spanCount - (itemSpacing * (spanCount - 1));


        layoutManager = new GridLayoutManager(context, spanCount);
        recyler.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter();


        recyler.addItemDecoration(new SpacingDecoration(itemSpacing));
        recyler.setAdapter(adapter);
    }

    /**
     * Spacing for a 4-column grid. Every row after the first gets a top gap. Columns 1 and 2 get
     * gaps on both sides, so each edge column touches the screen border.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The position also counts the footer, so the footer in row two or later gets a top
            // gap too.
            if (parent.getChildPosition(view) >= spanCount) {
                outRect.top = spacing;
            }

            // 4 列中间的两列左右都留间距
            if (parent.getChildPosition(view) % 4 == 1 || parent.getChildPosition(view) % 4 == 2) {
                outRect.left = spacing;
                outRect.right = spacing;
            }
        }
    }


    public class RecyclerViewAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The footer binds when it scrolls into view. If a next page exists, that page is
            // requested, and nextUri is emptied until the response arrives, so rebinding cannot
            // fire a duplicate request.
            if (holder instanceof Holder) {
                Holder pHolder = (Holder) holder;
                final GroupMessage message = getMessage(position);
                Glide.with(context).load(message.msg_data).centerCrop().into(pHolder.iv_photo);
                pHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer gets every loaded photo URL and the full message list. The
                        // position indexes both.
                        ArrayList<String> uris = new ArrayList<>();
                        for (GroupMessage message :messages){
                            uris.add(message.msg_data);
                        }
                        GroupPhotosShowActivity.start((Activity)context, uris,messages,position);
                    }
                });

            }else if (holder instanceof BottomViewHolder) {
                // 显示到底部时加载下一页
                if(nextUri.length()>0){
                    loadPhotos();
                    nextUri = "";
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE.FOOTER) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_bottom, parent, false);

                return new BottomViewHolder(view);
            } else if (viewType == TYPE.BODY) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v4_group_message_photo_itemview, parent, false);

                Holder holder = new Holder(view);

                // The width fills the cell; the height is the computed itemSize, which makes a
                // roughly square tile. These are LinearLayout params, so the photo's parent in the
                // item layout is assumed to be a LinearLayout.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemSize);

                holder.iv_photo.setLayoutParams(params);
                return holder;
            }
            // Only FOOTER and BODY exist, so reaching this means an unknown view type.
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }


        public class BottomViewHolder extends RecyclerView.ViewHolder {
            public BottomViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_photo)
            ImageView iv_photo;

            public Holder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            // One extra slot is always reserved for the footer, even when the list is empty.
            return messages.size() + 1;
        }


        private GroupMessage getMessage(int position) {
            return messages.get(position);
        }

        private abstract class TYPE {
            static final int FOOTER = 0;
            static final int BODY = 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position))
                return TYPE.FOOTER;
            else
                return TYPE.BODY;
        }

        /**
         * The last position is always the footer, so body positions run 0..messages.size()-1.
         */
        private boolean isFooter(int position) {
            return position == getItemCount() - 1;
        }
    }

}
