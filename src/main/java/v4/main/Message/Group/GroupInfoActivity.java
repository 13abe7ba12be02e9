package v4.main.Message.Group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.entity.LiveRoomInputDataEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.PriceUtils;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.helper.DateFormats;
import app.live.ServerPaths;
import app.navigation.ActivityNavigator;
import app.theme.LevelTheme;
import app.thread.HttpRequest;

import ui.ProgressDialogHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import v4.android.IpairActivity;
import v4.main.Message.Group.model.GroupChatInfo;
import v4.main.Message.Group.model.GroupMember;

/**
 * Shows one group chat's details and lets the viewer join, quit, close or edit it, depending on
 * the role the server reports. It is started for a result; a successful quit or close returns
 * result code 20888.
 */
public class GroupInfoActivity extends IpairActivity {
    protected DisplayMetrics displayMetrics;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.iv_group_photo)
    ImageView iv_group_photo;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.iv_group_edit)
    ImageView iv_group_edit;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_anchor_LV)
    ImageView iv_anchor_LV;
    @BindView(R.id.tv_user_no)
    TextView tv_user_no;
    @BindView(R.id.tv_group_show)
    TextView tv_group_show;
    @BindView(R.id.tv_live_room_name)
    TextView tv_live_room_name;
    @BindView(R.id.tv_live_status)
    TextView tv_live_status;
    @BindView(R.id.tv_fan_count)
    TextView tv_fan_count;
    @BindView(R.id.ll_ishow)
    LinearLayout ll_ishow;
    @BindView(R.id.recyler_member)
    RecyclerView recyler_member;
    @BindView(R.id.tv_member_count)
    TextView tv_member_count;
    @BindView(R.id.tv_close_group)
    TextView tv_close_group;

    @BindView(R.id.div_apply)
    View div_apply;
    @BindView(R.id.tv_apply_cnts)
    TextView tv_apply_cnts;

    @BindView(R.id.div_bottom)
    View div_bottom;

    @BindView(R.id.tv_quit_group)
    TextView tv_quit_group;

    @BindView(R.id.tv_join_group)
    TextView tv_join_group;

    @BindView(R.id.tv_join_check_group)
    TextView tv_join_check_group;

    @BindView(R.id.scroll)
    ScrollView scroll;
    private RecyclerViewAdapter adapter;
    GroupChatInfo groupInfo = new GroupChatInfo();
    private String groupId = "";

    // 1: group info loaded, 10: group closed or left, 11: join application sent
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle;
            String result;
            JSONObject resultObject;

            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    break;
                case 1:
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    try {
                        bundle = msg.getData();
                        result = bundle.getString("result");
                        CommonUtils.logWithTag("group", "SUCCESS result :" + result);
                        resultObject = new JSONObject(result);
                        // The server marks success with "s" == 1. Otherwise the server's "sysDesc"
                        // text is shown when present, else a fallback string.
                        if (resultObject.optInt("s") == 1) {
                            // The view is redrawn only when parsing into groupInfo succeeds. A
                            // failed parse leaves the previous screen unchanged.
                            if (groupInfo.fromJson(result)) {
                                initView();
                            }

                        } else {
                            if (!resultObject.isNull("sysDesc")) {
                                CommonUtils.showToast(context, resultObject.getString("sysDesc"));
                            } else {
                                CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001038));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    }

                    break;
                case -10:
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    break;
                case 10:
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    try {
                        bundle = msg.getData();
                        result = bundle.getString("result");
                        CommonUtils.logWithTag("group", "SUCCESS result :" + result);
                        resultObject = new JSONObject(result);
                        if (resultObject.optInt("s") == 1) {

                            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001038));
                            // 20888 tells the caller that the group is gone for this user, so it
                            // can refresh its list.
                            setResult(20888);
                            finish();
                        } else {
                            if (!resultObject.isNull("sysDesc")) {
                                CommonUtils.showToast(context, resultObject.getString("sysDesc"));
                            } else {
                                CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    }

                    break;


                case -11:
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    break;
                case 11:
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    try {
                        bundle = msg.getData();
                        result = bundle.getString("result");
                        CommonUtils.logWithTag("group", "SUCCESS result :" + result);
                        resultObject = new JSONObject(result);
                        if (resultObject.optInt("s") == 1) {

                            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001038));
                            // After a join application is accepted by the server, the info is
                            // reloaded so the bottom buttons show the pending state.
                            requestGroupInfo();
                        } else {
                            if (!resultObject.isNull("sysDesc")) {
                                CommonUtils.showToast(context, resultObject.getString("sysDesc"));
                            } else {
                                CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    }

                    break;
            }
        }
    };

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20101 is the result code this screen expects back from the join-reason dialog. "data" is
        // assumed non-null with that code, because a null intent would throw here.
        if (resultCode == 20101) {
            String contact = data.getStringExtra("message");
            ProgressDialogHelper.showProgressDialog((Activity) context, getString(R.string.ipartapp_string00000154));
            requestApplyJoin(contact);
        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_message_group_info_activity);
        ButterKnife.bind(this);

        setupToolbar();
        // The group id is read once here. Every request below sends it as "group_chat_id".
        groupId = getIntent().getStringExtra("group_id");
        bindListeners();
    }

    private void bindListeners() {
        tv_close_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.ipartapp_string00003605);
                builder.setMessage(R.string.ipartapp_string00003755);
                builder.setNegativeButton(R.string.ipartapp_string00003130, null);
                builder.setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        ProgressDialogHelper.showProgressDialog((Activity) context, getString(R.string.ipartapp_string00000154));
                        requestCloseGroup();
                    }
                });
                builder.show();

            }
        });

        tv_join_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The join dialog opens only if current members plus pending applications stay
                // below the limit. For example, 48 members plus 2 applications against a max of 50
                // is blocked. apply_cnts is a string, so a non-numeric value throws
                // NumberFormatException.
                if (groupInfo.memCNTS + Integer.valueOf(groupInfo.apply_cnts) < groupInfo.memMaxCNTS) {
                    AlertJoinGroupActivity.start((Activity) context);

                } else {
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003922));
                }
            }
        });

        tv_quit_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.ipartapp_string00003603);
                builder.setMessage(R.string.ipartapp_string00003754);
                builder.setNegativeButton(R.string.ipartapp_string00003130, null);
                builder.setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        ProgressDialogHelper.showProgressDialog((Activity) context, getString(R.string.ipartapp_string00000154));
                        requestQuitGroup();
                    }
                });
                builder.show();


            }
        });

        div_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMemberCheckActivity.start((Activity) context, groupId);
            }
        });

        iv_group_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateGroupActivity.launch((Activity) context, groupInfo);
            }
        });

        // Fade the toolbar in while scrolling; show the group name once it is nearly opaque
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                CommonUtils.logWithTag("scroll", "scrollY = " + scrollY);
                try {
                    // displayMetrics is set only in initView. A scroll before the first successful
                    // load hits a null value, which the catch below absorbs.
                    int height = displayMetrics.heightPixels/2;
                    // scrollY is clamped to [0, height]. For example, height 800 and scrollY 400
                    // gives alpha 127. The toolbar title appears only from alpha 210, which is
                    // roughly 82% of half the screen height.
                    if(scrollY > height)
                        scrollY = height;
                    if(scrollY < 0)
                        scrollY = 0;
                    int alpha = (scrollY*255)/height;
                    int red=230;
                    int green=142;
                    int blue=182;
                    int color = Color.argb(alpha,red,green,blue);
                    toolbar.setBackgroundColor(color);

                    if(alpha >=210){
                        if(null != groupInfo) {
                            title.setText(groupInfo.group_name);
                        } else {
                            title.setText("");
                        }
                    } else {
                        title.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Info is reloaded on every resume, so edits, member reviews or joins made in screens
        // opened from here show up on return.
        requestGroupInfo();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }



    /**
     * Request code 20003 lets the caller match the 20888 result sent back on quit or close.
     */
    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupInfoActivity.class);
        intent.putExtra("group_id", groupId);
        activity.startActivityForResult(intent, 20003);
    }

    /**
     * Rebuilds the whole screen from groupInfo. It is called after every successful info load, so
     * every visibility is set explicitly instead of relying on earlier state.
     */
    void initView(){
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        CommonUtils.logWithTag("group", "initView");
        Glide.with(context).load(groupInfo.group_photo_path).centerCrop().into(iv_group_photo);
        tv_group_name.setText(groupInfo.group_name);
        tv_name.setText(groupInfo.nickname);
        iv_anchor_LV.setImageResource(LevelTheme.getLevelIconSecondary(groupInfo.anchor_LV));
        tv_user_no.setText(groupInfo.anchor_uno);
        tv_group_show.setText(groupInfo.group_show);
        // group_role "1" gets edit and close rights. In this file, role "2" may only review
        // applications, and any other role can quit.
        if("1".equals(groupInfo.group_role)){
            iv_group_edit.setVisibility(View.VISIBLE);
        } else {
            iv_group_edit.setVisibility(View.GONE);
        }
        tv_fan_count.setText(DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003410), PriceUtils.formatCompactCount(groupInfo.fans_cnt)));

        final String channelId = groupInfo.channel_id;

        // An empty channel_id means the anchor has no live channel. The panel then shows the
        // closed style and gets no click handler.
        if ("".equals(channelId)) {
            tv_live_room_name.setText(context.getString(R.string.ipartapp_string00003411));
            tv_live_status.setText(getString(R.string.ipartapp_string00003377));
            ll_ishow.setBackgroundResource(R.drawable.ishow_profile_close_background);
        } else {
            tv_live_room_name.setText(context.getString(R.string.ipartapp_string00003410).replace("##", groupInfo.nickname));
            tv_live_status.setText(getString(R.string.ipartapp_string00003383));
            ll_ishow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveRoomInputDataEntity liveRoomEntry = new LiveRoomInputDataEntity();
                    liveRoomEntry.setRoomId(channelId);
                    liveRoomEntry.setNickname(groupInfo.nickname);
                    liveRoomEntry.setPhotoUrl(groupInfo.album_path);
                    liveRoomEntry.setFromWhere("2");
                    ActivityNavigator.openLiveRoom(context, liveRoomEntry);
                }
            });

            // The white fan count only reads against the live background. It is not reset in the
            // other branch, so it stays white if a later reload finds the channel empty.
            tv_fan_count.setTextColor(Color.parseColor("#ffffff"));
            ll_ishow.setBackgroundResource(R.drawable.ishow_profile_live_background);
        }


        ll_ishow.setVisibility(View.VISIBLE);

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyler_member.setLayoutManager(manager);
        adapter = new RecyclerViewAdapter();
        recyler_member.setAdapter(adapter);

        tv_member_count.setText(context.getString(R.string.ipartapp_string00003760)+" (" + groupInfo.memCNTS +"/" +  groupInfo.memMaxCNTS +")");

        // All role-dependent controls are hidden first. Exactly one branch below then re-shows the
        // ones that apply.
        tv_close_group.setVisibility(View.GONE);
        div_apply.setVisibility(View.GONE);
        div_bottom.setVisibility(View.GONE);
        tv_quit_group.setVisibility(View.GONE);

        if("1".equals(groupInfo.group_role)){
            tv_close_group.setVisibility(View.VISIBLE);

            if(Integer.valueOf(groupInfo.apply_cnts) > 0) {
                div_apply.setVisibility(View.VISIBLE);
                tv_apply_cnts.setText(context.getString(R.string.ipartapp_string00003738) + " (" + groupInfo.apply_cnts +")");
            }

        } else if("0".equals(groupInfo.group_role) && !"1".equals(groupInfo.apply_status)){
            div_bottom.setVisibility(View.VISIBLE);
            tv_join_group.setVisibility(View.GONE);
            tv_join_check_group.setVisibility(View.GONE);

            if("-1".equals(groupInfo.apply_status)) {
                tv_join_group.setVisibility(View.VISIBLE);

            } else {
                tv_join_check_group.setVisibility(View.VISIBLE);
            }

        } else {
            if("2".equals(groupInfo.group_role) && Integer.valueOf(groupInfo.apply_cnts) > 0){
                div_apply.setVisibility(View.VISIBLE);
                tv_apply_cnts.setText(context.getString(R.string.ipartapp_string00003738) + " (" + groupInfo.apply_cnts +")");
            }
            tv_quit_group.setVisibility(View.VISIBLE);
        }


    }

    private void requestGroupInfo(){
        String url = ServerUrls.httpsScheme + ServerPaths.ipairHost + ServerPaths.groupChatPath;
        HttpRequest req = new HttpRequest(url, handler, 1, -1);
        Map<String, String> header = new HashMap<String, String>();
        header.put("ISHOWLOGINTOKEN" , UserSession.getInstance().getLoginToken());
        req.addParam("group_chat_id", groupId);
        req.setHeaders(header);
        req.execute();
        req.start();
    }

    private void requestQuitGroup(){
        String url = ServerUrls.httpsScheme + ServerPaths.ipairHost + ServerPaths.groupChatModifyPath;
        HttpRequest req = new HttpRequest(url, handler, 10, -10);
        Map<String, String> header = new HashMap<String, String>();
        header.put("ISHOWLOGINTOKEN" , UserSession.getInstance().getLoginToken());
        req.addParam("modify_type", "drop_out");
        req.addParam("group_chat_id", groupId);
        req.setHeaders(header);
        req.execute();
        req.start();
    }

    private void requestCloseGroup(){
        String url = ServerUrls.httpsScheme + ServerPaths.ipairHost + ServerPaths.groupChatModifyPath;
        HttpRequest req = new HttpRequest(url, handler, 10, -10);
        Map<String, String> header = new HashMap<String, String>();
        header.put("ISHOWLOGINTOKEN" , UserSession.getInstance().getLoginToken());
        req.addParam("modify_type", "close_down");
        req.addParam("group_chat_id", groupId);
        req.setHeaders(header);
        req.execute();
        req.start();
    }


    private void requestApplyJoin(final String applyReason){
        String url = ServerUrls.httpsScheme + ServerPaths.ipairHost + ServerPaths.memberApplyPath;
        // The failure code here is -11, whose handler case shows an error and closes the
        // progress dialog.
        HttpRequest req = new HttpRequest(url, handler, 11, -11);
        Map<String, String> header = new HashMap<String, String>();
        header.put("ISHOWLOGINTOKEN" , UserSession.getInstance().getLoginToken());
        req.addParam("applyReason", applyReason);
        req.addParam("group_chat_id", groupId);
        req.setHeaders(header);
        req.execute();
        req.start();
    }
    /**
     * A horizontal strip of group members, read directly from groupInfo.groupMembers. A new
     * adapter is created on each initView, so a reload fully refreshes the list.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter {
        private GroupMember getMember(int position) {
            GroupMember item = groupInfo.groupMembers.get(position);
            return item;
        }

        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_member_photo)
            ImageView iv_member_photo;

            @BindView(R.id.tv_member_name)
            TextView tv_member_name;

            @BindView(R.id.tv_member_role)
            TextView tv_member_role;

            public Holder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getItemCount() {
            return groupInfo.groupMembers.size();
        }

        @Override
        public int getItemViewType(int position) {
            CommonUtils.logWithTag("group", "getItemCount :" + getItemCount());
            // There is only one view type. onCreateViewHolder throws for any other type.
            return 1;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof Holder) {
                CommonUtils.logWithTag("group", "TYPE_CHAT_ITEM :" + position);
                Holder newHolder = (Holder) holder;
                GroupMember item = getMember(position);
                newHolder.tv_member_name.setText(item.nickname);
                Glide.with(context).load(item.album_path).into(newHolder.iv_member_photo);

                // Role "1" gets a pink badge and role "2" gets a blue badge. Others hide the
                // badge, and hiding it matters because recycled holders keep the previous
                // visibility.
                if("1".equals(item.role)){
                    newHolder.tv_member_role.setBackgroundResource(R.drawable.v4_btn_cr_pink_1);
                    newHolder.tv_member_role.setVisibility(View.VISIBLE);
                    newHolder.tv_member_role.setText(R.string.ipartapp_string00003759);

                } else if("2".equals(item.role)){
                    newHolder.tv_member_role.setBackgroundResource(R.drawable.v4_btn_cr_blue_1);
                    newHolder.tv_member_role.setVisibility(View.VISIBLE);
                    newHolder.tv_member_role.setText(R.string.ipartapp_string00003496);
                } else {
                    newHolder.tv_member_role.setVisibility(View.GONE);
                }

                newHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any member tap opens the full member list, not that member's profile.
                        GroupMemberListActivity.start((Activity) context, groupId);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            RecyclerView.ViewHolder viewHolder;
            View view;
            switch (viewType) {
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_message_group_info_member_item, parent, false);
                    viewHolder = new Holder(view);
                    break;
                default:
                    throw new RuntimeException("there is no type that matches the type " + viewType
                            + " + make sure your using types correctly");
            }
            return viewHolder;
        }

    }
}
