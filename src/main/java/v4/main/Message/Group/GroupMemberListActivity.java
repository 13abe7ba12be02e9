package v4.main.Message.Group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.manager.AppManager;

import app.config.ServerUrls;
import app.live.ServerPaths;
import app.theme.LevelTheme;
import app.helper.CommonUtils;
import ui.ProgressDialogHelper;
import app.thread.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.android.IpairActivity;
import v4.main.Message.Group.model.GroupMember;

import app.navigation.ActivityNavigator;

/**
 * Shows the members of one group chat, grouped by role, and lets an owner or manager change roles
 * or remove members. Every server call posts its result to the shared handler. Positive message
 * codes mean success and their negative counterparts mean failure.
 */
public class GroupMemberListActivity extends IpairActivity {
    private String groupId;
    private String role = "";

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RecyclerViewAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * The adapter reads this list directly. It is cleared and refilled only on a successful list
     * response, so a failed reload keeps the old rows.
     */
    private ArrayList<GroupMember> members = new ArrayList<>();

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_group_member_list_activity);
        ButterKnife.bind(this);


        // If the extra is absent, groupId stays null and is still sent as group_chat_id.
        groupId = getIntent().getStringExtra("group_id");

        initToolbar();

        initRecyclerView();

        // The view binding, toolbar and adapter must all exist before this request starts, because
        // the handler calls adapter.notifyDataSetChanged() when the response arrives.
        loadMembers();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts this screen with request code 20007, so the caller gets a result callback when it
     * closes.
     */
    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupMemberListActivity.class);
        intent.putExtra("group_id",groupId);
        activity.startActivityForResult(intent, 20007);
    }

    // Entry points for the dialog listeners in this package
    static void revokeManager(GroupMemberListActivity activity, String uno, boolean checked) {
        // The flag is passed on as the "checked" parameter. True promotes the member and false
        // revokes manager status.
        activity.setManager(uno, checked);
    }

    /**
     * Reconfirm selects only which message codes the reply uses (11/-11 or 12/-12). The request
     * parameters are the same either way.
     */
    static void kickOut(GroupMemberListActivity activity, String uno, boolean reconfirm) {
        activity.kickMember(uno, reconfirm);
    }

    /**
     * No progress dialog is shown here. Success and failure still dismiss one, which closes the
     * dialog opened by a role change or kick that triggered this reload.
     */
    private void loadMembers() {
        String url = ServerUrls.httpScheme+ ServerPaths.ipairHost+ServerPaths.groupMemberListPath;
        HttpRequest httpRequest = new HttpRequest(url,handler,1,-1);
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("ISHOWLOGINTOKEN", AppManager.getInstance().getLoginToken());
        httpRequest.addParam("group_chat_id", groupId);
        httpRequest.addParam("type", "list");
        httpRequest.setHeaders(header);
        httpRequest.prepare();
        httpRequest.execute();
    }

    /**
     * The progress dialog stays up until the handler either reloads the list and that reload
     * finishes, or reports an error.
     */
    private void setManager(String uno ,boolean checked) {
        ProgressDialogHelper.showProgressDialog((Activity)context, getString(R.string.ipartapp_string00000154));
        String url = ServerUrls.httpScheme+ ServerPaths.ipairHost+ServerPaths.groupChatModifyAltPath;
        HttpRequest httpRequest = new HttpRequest(url,handler,10,-10);
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("ISHOWLOGINTOKEN", AppManager.getInstance().getLoginToken());
        httpRequest.addParam("group_chat_id", groupId);
        httpRequest.addParam("modify_type", "set_manager");
        httpRequest.addParam("uno", uno);
        // The server receives "1" to grant manager status and "-1" to revoke it.
        httpRequest.addParam("checked", checked? "1" : "-1");
        httpRequest.setHeaders(header);
        httpRequest.prepare();
        httpRequest.execute();
    }

    /**
     * Both confirmation paths send an identical kicked_out request. Only the handler case that
     * receives the reply differs.
     */
    private void kickMember(String uno, boolean reconfirm) {
        ProgressDialogHelper.showProgressDialog((Activity)context, getString(R.string.ipartapp_string00000154));
        String url = ServerUrls.httpScheme+ ServerPaths.ipairHost+ServerPaths.groupChatModifyAltPath;
        HttpRequest httpRequest;
        if (reconfirm) {
            httpRequest = new HttpRequest(url, handler, 11, -11);
        }
        else {
            httpRequest = new HttpRequest(url, handler, 12, -12);
        }
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("ISHOWLOGINTOKEN", AppManager.getInstance().getLoginToken());
        httpRequest.addParam("group_chat_id", groupId);
        httpRequest.addParam("modify_type", "kicked_out");
        httpRequest.addParam("uno", uno);
        httpRequest.setHeaders(header);
        httpRequest.prepare();
        httpRequest.execute();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(context.getString(R.string.ipartapp_string00003760));

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Renders one row per member. A role header is drawn above the first row and above the first
     * row of each new role block. This relies on the server returning members already grouped by
     * role.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

        // Outer activity, used by the dialog listeners in this package
        final GroupMemberListActivity activity = GroupMemberListActivity.this;

        private GroupMember getMember(int position) {
            return members.get(position);
        }

        /**
         * The menu depends on the viewer's role. Viewer "1" can act on "2" and other members, and
         * gets the revoke option only for a "2" member. Viewer "2" can act only on "4" members. In
         * every other case no dialog opens.
         */
        private void showMemberMenu(final GroupMember member) {
            String[] items = null;
            if ("1".equals(role)) {
                if ("2".equals(member.role)) {
                    items = new String[]{context.getString(R.string.ipartapp_string00003512), context.getString(R.string.ipartapp_string00003601), context.getString(R.string.ipartapp_string00003602)};
                }
                else {
                    items = new String[]{context.getString(R.string.ipartapp_string00003511), context.getString(R.string.ipartapp_string00003601), context.getString(R.string.ipartapp_string00003602)};
                }
            }
            else if ("2".equals(role)) {
                if ("4".equals(member.role)) {
                    items = new String[]{context.getString(R.string.ipartapp_string00003511), context.getString(R.string.ipartapp_string00003601), context.getString(R.string.ipartapp_string00003602)};
                }
            }

            if (items == null) return;

            // The listener compares the tapped label against string resources, so the label order
            // in this array does not matter.
            final String[] finalItems = items;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.ipartapp_string00003482);
            builder.setItems(items, new MemberMenuListener(this, finalItems, member));

            builder.show();
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        @Override
        public int getItemViewType(int position) {
            // There is only one row layout, so every position reports type 1. Any other type makes
            // onCreateViewHolder throw.
            CommonUtils.logWithTag("group", "getItemCount :" + getItemCount());

            return 1;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof Holder) {
                CommonUtils.logWithTag("group", "TYPE_CHAT_ITEM :" +position);
                final Holder memberHolder = ((Holder) holder);
                final GroupMember member = getMember(position);

                memberHolder.tv_name_age.setText(member.nickname + "," + member.age);
                Glide.with(context).load(member.album_path).into(memberHolder.iv_photo);
                memberHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveSimpleProfileInputDataEntity entity = new LiveSimpleProfileInputDataEntity();
                        entity.setMemberId(member.uno);
                        entity.setAlwaysShow(1);
                        entity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
                        ActivityNavigator.openLiveSimpleProfile(context, entity);
                    }
                });
                // A level of 0 or below hides the badge. Because views are recycled, both branches
                // must set visibility, or an old row's badge would remain.
                if (member.svip_LV > 0) {
                    memberHolder.iv_svip_LV.setVisibility(View.VISIBLE);
                    memberHolder.iv_svip_LV.setImageResource(LevelTheme.getBadgeIconAlt(member.svip_LV));

                }
                else {
                    memberHolder.iv_svip_LV.setVisibility(View.GONE);
                }

                if (member.anchor_LV > 0) {
                    memberHolder.iv_anchor_LV.setVisibility(View.VISIBLE);
                    memberHolder.iv_anchor_LV.setImageResource(LevelTheme.getLevelIconSecondary(member.anchor_LV));
                }
                else {
                    memberHolder.iv_anchor_LV.setVisibility(View.GONE);
                }

                if (member.rich_LV > 0) {
                    memberHolder.iv_rich_LV.setVisibility(View.VISIBLE);
                    memberHolder.iv_rich_LV.setImageResource(LevelTheme.getLevelBannerIconAlt(member.rich_LV));
                }
                else {
                    memberHolder.iv_rich_LV.setVisibility(View.GONE);
                }

                // The first row always gets the first-section header and never an edit button or
                // click handler. This means the member listed first can never be edited.
                if (position == 0) {
                    memberHolder.div_role.setVisibility(View.VISIBLE);
                    memberHolder.tv_role_sub_title.setVisibility(View.GONE);
                    memberHolder.iv_edit.setVisibility(View.GONE);
                    memberHolder.tv_role_title.setText(R.string.ipartapp_string00003759);
                }
                else {
                    // A header is shown only where the role changes from the previous row. For
                    // example, roles [1,2,2,4] give headers at positions 0, 1 and 3.
                    if ("2".equals(member.role) && !"2".equals(getMember(position - 1).role)) {
                        memberHolder.div_role.setVisibility(View.VISIBLE);
                        memberHolder.tv_role_title.setText(R.string.ipartapp_string00003496);
                        memberHolder.tv_role_sub_title.setVisibility(View.VISIBLE);
                    }
                    else if ("4".equals(member.role) && !"4".equals(getMember(position - 1).role)) {
                        memberHolder.div_role.setVisibility(View.VISIBLE);
                        memberHolder.tv_role_title.setText(R.string.ipartapp_string00003760);
                        memberHolder.tv_role_sub_title.setVisibility(View.GONE);

                        // This edit visibility is overwritten by the block below, so the later
                        // block decides the final state.
                        if ("1".equals(role) || "2".equals(role)) {
                            memberHolder.iv_edit.setVisibility(View.VISIBLE);
                        }
                        else {
                            memberHolder.iv_edit.setVisibility(View.GONE);
                        }
                    }
                    else {
                        memberHolder.div_role.setVisibility(View.GONE);
                        memberHolder.tv_role_sub_title.setVisibility(View.GONE);
                    }

                    // The button is visible only when showMemberMenu would open a menu. The
                    // exception is a viewer "2" looking at a "2" member, where nothing would open.
                    if ("2".equals(member.role) && "1".equals(role)) {
                        memberHolder.iv_edit.setVisibility(View.VISIBLE);
                    }
                    else if ("4".equals(member.role) && ("1".equals(role) || "2".equals(role))) {
                        memberHolder.iv_edit.setVisibility(View.VISIBLE);
                    }
                    else {
                        memberHolder.iv_edit.setVisibility(View.GONE);
                    }

                    // The listener is reattached on every bind so that it captures the member for
                    // the current position, not the one from a recycled row.
                    memberHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMemberMenu(member);
                        }
                    });
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {

                case 1:
                    View view_chat = LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_message_group_member_list_item, parent, false);
                    return new Holder(view_chat);

            }
            // This is reached only if getItemViewType returns a value other than 1.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }

        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.div_role)
            View div_role;

            @BindView(R.id.tv_role_title)
            TextView tv_role_title;

            @BindView(R.id.iv_photo)
            ImageView iv_photo;

            @BindView(R.id.iv_edit)
            ImageView iv_edit;

            @BindView(R.id.tv_name_age)
            TextView tv_name_age;

            @BindView(R.id.iv_svip_LV)
            ImageView iv_svip_LV;

            @BindView(R.id.iv_anchor_LV)
            ImageView iv_anchor_LV;

            @BindView(R.id.iv_rich_LV)
            ImageView iv_rich_LV;

            @BindView(R.id.tv_role_sub_title)
            TextView tv_role_sub_title;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }



    }
    /**
     * Runs on the thread that created the activity. It uses `what` to tell list replies (1/-1),
     * manager changes (10/-10) and kicks (11,12/-11,-12) apart.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int msgId = message.what;

            switch(msgId) {
                case -1:
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    ProgressDialogHelper.dismissProgressDialog((Activity)context);
                    break;
                case -10:
                case -11:
                case -12:

                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    ProgressDialogHelper.dismissProgressDialog((Activity)context);
                    break;
                case 1: {
                    ProgressDialogHelper.dismissProgressDialog((Activity)context);
                    try {
                        String result = message.getData().getString("result");
                        CommonUtils.logWithTag("group","SUCCESS result :"+ result);
                        JSONObject json = new JSONObject(result);
                        int status = json.optInt("s");

                        if (status == 1) {
                            // The viewer's role arrives with each list reply. It controls which
                            // rows show an edit button and what their menus offer.
                            role = json.optString("role");

                            JSONArray array = json.getJSONArray("data");
                            members.clear();

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject memberJson = array.getJSONObject(i);
                                GroupMember groupMember = new GroupMember();
                                // Members whose JSON fromJson rejects are skipped, so the list can
                                // be shorter than the array.
                                if (groupMember.fromJson(memberJson.toString())) {
                                    members.add(groupMember);
                                }
                            }

                            adapter.notifyDataSetChanged();
                        }
                        else {
                            if (!json.isNull("sysDesc"))
                                CommonUtils.showToast(context, json.getString("sysDesc"));
                            else
                                CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001038));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    }

                    break;
                }
                case 10:
                    try {
                        String result = message.getData().getString("result");
                        CommonUtils.logWithTag("group","SUCCESS result :"+ result);
                        JSONObject json = new JSONObject(result);
                        int status = json.optInt("s");

                        if (status == 1) {
                            // On success the progress dialog stays open. The reload's reply
                            // dismisses it.
                            loadMembers();
                        }
                        else {
                            ProgressDialogHelper.dismissProgressDialog((Activity) context);
                            if (!json.isNull("sysDesc"))
                                CommonUtils.showToast(context, json.getString("sysDesc"));
                            else
                                CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001038));
                        }
                    }
                    catch (Exception e) {
                        // Unlike the status-failure branch, a parse failure leaves the progress
                        // dialog showing.
                        e.printStackTrace();
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    }
                    break;

                case 12:
                    try {
                        String result = message.getData().getString("result");
                        CommonUtils.logWithTag("group","SUCCESS result :"+ result);
                        JSONObject json = new JSONObject(result);
                        int status = json.optInt("s");

                        if (status == 1) {
                            loadMembers();
                        }
                        else {
                            ProgressDialogHelper.dismissProgressDialog((Activity) context);
                            if (!json.isNull("sysDesc"))
                                CommonUtils.showToast(context, json.getString("sysDesc"));
                            else
                                CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001038));
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    }
                    break;
                case 11:
                    try {
                        String result = message.getData().getString("result");
                        CommonUtils.logWithTag("group","SUCCESS result :"+ result);
                        JSONObject json = new JSONObject(result);
                        int status = json.optInt("s");

                        if (status == 1) {
                            loadMembers();
                        }
                        else {
                            ProgressDialogHelper.dismissProgressDialog((Activity) context);
                            if (!json.isNull("sysDesc"))
                                CommonUtils.showToast(context, json.getString("sysDesc"));
                            else
                                CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001038));
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    }
                    break;

            }
        }
    };
}
