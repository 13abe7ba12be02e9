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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DisplayUtil;

import app.helper.CommonUtils;

import ui.ProgressDialogHelper;

import ishow.mylive.alliance.AlertEditTextActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import v4.android.IpairActivity;
import v4.main.Helper.NoDataHelper;
import v4.main.Message.Group.model.GroupAuditModel;

import app.navigation.ActivityNavigator;
import app.config.ServerUrls;
import app.live.ServerPaths;
import app.thread.HttpRequest;

/**
 * 群成员审核列表
 */
public class GroupMemberCheckActivity extends IpairActivity {

    /**
     * Filled from the "group_id" extra in onCreate; it can be null if the launching code did not
     * supply one, and is then sent as the group_chat_id parameter as it stands.
     */
    private String groupId = "";
    /**
     * Backs the adapter directly, so every change to it must be followed by a notify call on the
     * adapter, or the RecyclerView will be out of step with the list.
     */
    private ArrayList<GroupAuditModel> auditModels = new ArrayList<>();

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerViewAdapter adapter;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView title;
    @BindView(R.id.nodata) ViewStub nodata;
    NoDataHelper noDataHelper;
    @BindView(R.id.div_nodata) View div_nodata;
    @BindView(R.id.div_bottom) View div_bottom;
    @BindView(R.id.tv_done) TextView tv_done;

    /**
     * Result codes follow the HttpRequest pairs used below: 1 and -1 belong to loadMembers, 10 and
     * -10 to submitAudit. Both failure codes only show the same toast and close the progress
     * dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -10:
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    break;

                case -1:
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    break;

                // The list is cleared before the status check, so a reply whose "s" is not 1
                // leaves the list empty without a notify call.
                case 1:
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    try {
                        String result = msg.getData().getString("result");
                        CommonUtils.logWithTag("group", "SUCCESS result :" + result);
                        JSONObject obj = new JSONObject(result);
                        auditModels.clear();
                        if (obj.optInt("s") == 1) {
                            JSONArray data = obj.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jobj = data.getJSONObject(i);
                                GroupAuditModel model = new GroupAuditModel();
                                // Entries whose fromJson returns false are dropped without a
                                // message, so the list can be shorter than the server array.
                                if (model.fromJson(jobj.toString())) {
                                    auditModels.add(model);
                                }
                            }
                            // With nothing to review, the empty-state panel takes the place of the
                            // list, and the bottom bar with the done button is hidden so nothing
                            // can be submitted.
                            if (auditModels.size() == 0) {
                                div_nodata.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                div_bottom.setVisibility(View.GONE);
                            } else {
                                div_nodata.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                div_bottom.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (!obj.isNull("sysDesc")) {
                                CommonUtils.showToast(context, obj.getString("sysDesc"));
                            } else {
                                CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001038));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    }
                    break;

                case 10:
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    try {
                        String result = msg.getData().getString("result");
                        CommonUtils.logWithTag("group", "SUCCESS result :" + result);
                        JSONObject obj = new JSONObject(result);
                        // A successful submit empties the list and fetches it again, so entries
                        // the server has settled drop out and any local decisions not yet sent are
                        // lost.
                        if (obj.optInt("s") == 1) {
                            auditModels.clear();
                            adapter.notifyDataSetChanged();
                            GroupMemberCheckActivity.this.loadMembers();
                        } else {
                            if (!obj.isNull("sysDesc")) {
                                CommonUtils.showToast(context, obj.getString("sysDesc"));
                            } else {
                                CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001038));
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

    /**
     * The NoDataHelper is created only once, but the icon, texts, visibility and background are
     * set again on every call.
     */
    private void initNoDataView() {
        if (noDataHelper == null) {
            noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
        }
        noDataHelper.setIconResource(R.drawable.ipartapp_userface20517);
        noDataHelper.setTitle(context.getString(R.string.ipartapp_string00003750));
        noDataHelper.setMessage(context.getString(R.string.ipartapp_string00003751));
        noDataHelper.getRootView().setVisibility(View.VISIBLE);
        noDataHelper.setBackgroundColor(Color.WHITE);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * 启动
     */
    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupMemberCheckActivity.class);
        intent.putExtra("group_id", groupId);
        activity.startActivityForResult(intent, 20005);
    }

    /**
     * Request code 20006 comes from the rejection-reason editor. The adapter position is passed in
     * as its result code, so any value other than -1 is taken as a list index. An index past the
     * list end, or a null data intent, would throw here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20006 && resultCode != RESULT_OK) {
            String msg = data.getStringExtra("msg");
            CommonUtils.logWithTag("alliance", "applyModels.size :" + auditModels.size() + " reason :" + msg);
            // Marking the entry as rejected happens only once a reason has come back, which is why
            // the reject button does not change the status itself.
            auditModels.get(resultCode).auditStatus = GroupAuditModel.AuditStatus.NO;
            auditModels.get(resultCode).extraInfo = msg;
            adapter.notifyItemChanged(resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_group_member_check_activity);
        ButterKnife.bind(this);
        // Must run after setContentView and ButterKnife.bind, because initToolbar and
        // initRecyclerView use the bound views, and loadMembers needs groupId.
        groupId = getIntent().getStringExtra("group_id");
        initToolbar();
        initRecyclerView();
        initNoDataView();
        loadMembers();
        bindDoneClick();
    }

    /**
     * Only decided entries are sent. Approvals go as checked "1" with an empty reason, rejections
     * as checked "-1" with the entered reason, and NONE entries are left out. If nothing is
     * decided, no request is made.
     */
    private void bindDoneClick() {
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray array = new JSONArray();
                for (GroupAuditModel model : auditModels) {
                    JSONObject object = new JSONObject();
                    if (model.auditStatus == GroupAuditModel.AuditStatus.YES) {
                        try {
                            object.put("user_no", model.userNo);
                            object.put("checked", "1");
                            object.put("reason", "");
                            array.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (model.auditStatus == GroupAuditModel.AuditStatus.NO) {
                        try {
                            object.put("user_no", model.userNo);
                            object.put("checked", "-1");
                            object.put("reason", model.extraInfo);
                            array.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (array.length() > 0) {
                    submitAudit(array.toString());
                }
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(context.getString(R.string.ipartapp_string00003738));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * No progress dialog is shown here, but the handler still dismisses one for codes 1 and -1.
     */
    private void loadMembers() {
        String url = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.groupMemberListPath;
        HttpRequest request = new HttpRequest(url, handler, 1, -1);
        HashMap<String, String> map = new HashMap<>();
        map.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        request.addParam("group_chat_id", groupId);
        request.addParam("type", "checked");
        request.setHeaders(map);
        request.post();
        // Both post() and run() are called on the same request; the send itself happens inside
        // HttpRequest.
        request.run();
    }

    /**
     * The data argument is the JSON array text built in bindDoneClick.
     */
    private void submitAudit(String data) {
        ProgressDialogHelper.showProgressDialog((Activity) context, getString(R.string.ipartapp_string00000154));
        String url = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.groupChatModifyAltPath;
        HttpRequest request = new HttpRequest(url, handler, 10, -10);
        HashMap<String, String> map = new HashMap<>();
        map.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        request.addParam("group_chat_id", groupId);
        request.addParam("modify_type", "member_check");
        request.addParam("data", data);
        request.setHeaders(map);
        request.post();
        request.run();
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter {

        private GroupAuditModel getItem(int position) {
            return auditModels.get(position);
        }

        @Override
        public int getItemCount() {
            return auditModels.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_message_group_member_audit_item, parent, false);
            return new Holder(v);
        }

        /**
         * The click listeners capture this bind's position and item, so they are set again on
         * every bind, and each state branch resets both icons and the reason view so a recycled
         * row never shows an old state.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rvholder, final int position) {
            if (rvholder instanceof Holder) {
                final Holder holder = (Holder) rvholder;
                final GroupAuditModel item = getItem(position);
                DisplayUtil.loadCircle(holder.iv_pic.getContext(), item.remark, holder.iv_pic);
                holder.tv_nickname.setText(item.nickname);
                holder.tv_quit_info.setText(item.applyReason);

                holder.iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveSimpleProfileInputDataEntity profileInputDataEntity = new LiveSimpleProfileInputDataEntity();
                        profileInputDataEntity.setMemberId(item.userNo);
                        profileInputDataEntity.setAlwaysShow(1);
                        profileInputDataEntity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
                        ActivityNavigator.openLiveSimpleProfile(GroupMemberCheckActivity.this.context, profileInputDataEntity);
                    }
                });

                if (item.auditStatus == GroupAuditModel.AuditStatus.NONE) {
                    holder.iv_no.setImageResource(R.drawable.ipartapp_icon20007);
                    holder.iv_yes.setImageResource(R.drawable.ipartapp_icon21012);
                    holder.tv_reason.setVisibility(View.GONE);
                } else if (item.auditStatus == GroupAuditModel.AuditStatus.YES) {
                    holder.iv_no.setImageResource(R.drawable.ipartapp_icon20007);
                    holder.iv_yes.setImageResource(R.drawable.icon21013);
                    holder.tv_reason.setVisibility(View.GONE);
                } else if (item.auditStatus == GroupAuditModel.AuditStatus.NO) {
                    holder.iv_no.setImageResource(R.drawable.ipartapp_alliance10000);
                    holder.iv_yes.setImageResource(R.drawable.ipartapp_icon21012);
                    // The reason line appears only for a non-empty extraInfo. A null extraInfo
                    // would throw here.
                    if (item.extraInfo.length() > 0) {
                        holder.tv_reason.setVisibility(View.VISIBLE);
                        holder.tv_reason.setText(item.extraInfo);
                    } else {
                        holder.tv_reason.setVisibility(View.GONE);
                    }
                }
                // Tapping the reason opens the same editor again at this position, so a rejection
                // reason can be changed.
                holder.tv_reason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertEditTextActivity.launchForResult((Activity) context, 20006, position, context.getString(R.string.ipartapp_string00003740));
                    }
                });

                holder.iv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rejecting opens the reason editor, and the status becomes NO only after
                        // the editor returns in onActivityResult.
                        if (item.auditStatus != GroupAuditModel.AuditStatus.NO) {
                            AlertEditTextActivity.launchForResult((Activity) context, 20006, position, context.getString(R.string.ipartapp_string00003740));
                        }
                    }
                });

                holder.iv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Approving needs no input, so the status changes right away and only this
                        // row is redrawn.
                        if (item.auditStatus != GroupAuditModel.AuditStatus.YES) {
                            item.auditStatus = GroupAuditModel.AuditStatus.YES;
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }

        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_pic) ImageView iv_pic;
            @BindView(R.id.tv_nickname) TextView tv_nickname;
            @BindView(R.id.tv_quit_info) TextView tv_quit_info;
            @BindView(R.id.iv_no) ImageView iv_no;
            @BindView(R.id.iv_yes) ImageView iv_yes;
            @BindView(R.id.tv_reason) TextView tv_reason;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
