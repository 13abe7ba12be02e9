package ishow.mylive.alliance.fragment;

import android.content.Context;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.ImageLoader;
import com.privofen.android.util.PriceUtils;

import app.config.ServerUrls;
import app.live.ServerPaths;
import app.helper.CommonUtils;
import app.thread.HttpRequest;
import app.navigation.ActivityNavigator;

import ishow.mylive.alliance.AllianceAuditActivity;
import ishow.mylive.alliance.model.AuditApplyModel;
import ishow.mylive.alliance.model.GuildModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import v4.main.Helper.NoDataHelper;

/**
 * Shows a guild's pending join applications and lets the user mark each one approved or rejected,
 * then submits all decisions in one POST to the same path the list is loaded from.
 */
public class AuditApplyFragment extends Fragment {

    @BindView(R.id.recyler) RecyclerView recyler;
    @BindView(R.id.nodata) ViewStub nodata;
    @BindView(R.id.tv_done) TextView tv_done;

    Context context;
    NoDataHelper noDataHelper;
    RecyclerViewAdapter adapter;
    GuildModel guild = null;
    ArrayList<AuditApplyModel>applyModels = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    Bundle params = new Bundle();
    private String otherReasonText = "";

    /**
     * Only acts when the list is empty; the helper is built once and reused on later empty loads.
     */
    private void showEmptyView() {
        if (applyModels.size() == 0) {
            if (noDataHelper == null) {
                noDataHelper = new NoDataHelper(nodata, R.layout.v4_nodata_main);
            }
            noDataHelper.setIconResource(R.drawable.v4_icon_nodata_common);
            noDataHelper.setTitle(context.getString(R.string.ipartapp_string00003750));
            noDataHelper.setMessage(context.getString(R.string.ipartapp_string00003751));
            noDataHelper.getRootView().setVisibility(View.VISIBLE);
            noDataHelper.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Message codes match the HttpRequest constructor arguments: 1 and -1 are list load success
     * and failure, 10 and -10 are submit success and failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case -10:
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    break;
                case -1:
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    break;
                case 1:
                    try {
                        String result = msg.getData().getString("result");
                        org.json.JSONObject object = new JSONObject(result);
                        if (object.has("s") && object.getInt("s") == 1) {
                            JSONArray applys = object.getJSONArray("data");
                            // The list is rebuilt from scratch on every successful load, so any
                            // yes or no choices not yet submitted are discarded.
                            applyModels.clear();
                            for (int i = 0; i < applys.length(); i++) {
                                JSONObject obj = applys.getJSONObject(i);
                                AuditApplyModel applyModel = new AuditApplyModel();
                                applyModel.user_no = obj.has("user_no")?obj.getString("user_no"):"";
                                applyModel.gender = obj.has("gender")?obj.getString("gender"):"";
                                applyModel.album_path = obj.has("album_path")?obj.getString("album_path"):"";
                                applyModel.country = obj.has("country")?obj.getString("country"):"";
                                applyModel.nickname = obj.has("nickname")?obj.getString("nickname"):"";
                                // Numeric fields are read as strings and parsed, so a non-numeric
                                // value throws and falls into the generic error toast below.
                                applyModel.age = obj.has("age")?Integer.valueOf(obj.getString("age")).intValue():0;
                                applyModel.anchor_LV = obj.has("anchor_LV")?Integer.valueOf(obj.getString("anchor_LV")).intValue():0;
                                applyModel.rich_LV = obj.has("rich_LV")?Integer.valueOf(obj.getString("rich_LV")).intValue():0;
                                // The "##" placeholder in the template is replaced with the
                                // compact fan count, or with "0" when the field is absent.
                                applyModel.fans_cnt = obj.has("fans_cnt")?context.getString(R.string.ipartapp_string00003770).replaceAll("##", PriceUtils.formatCompactCount(Integer.valueOf(obj.getString("fans_cnt")).intValue())):context.getString(R.string.ipartapp_string00003770).replaceAll("##", "0");
                                applyModel.apply_ts = obj.has("apply_ts")?Long.valueOf(obj.getString("apply_ts")).longValue():0;
                                applyModels.add(applyModel);
                            }
                            // The submit button is hidden while there is nothing to audit.
                            tv_done.setVisibility(applyModels.size() == 0?View.GONE:View.VISIBLE);
                            showEmptyView();
                            adapter.notifyDataSetChanged();
                            if(context instanceof AllianceAuditActivity){
                                ((AllianceAuditActivity)context).updateApplyCount(applyModels.size());
                            }
                        }else {
                            if(!object.isNull("sysDesc")){
                                CommonUtils.showToast(context, object.getString("sysDesc"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    }
                    break;
                case 10:
                    try {
                        String result = msg.getData().getString("result");
                        org.json.JSONObject object = new JSONObject(result);
                        if (object.has("s") && object.getInt("s") == 1) {
                            // After a successful submit the list is reloaded, so processed
                            // applicants drop out and the count shown by the activity is
                            // refreshed.
                            loadApplyList();
                        }else {
                            if(!object.isNull("sysDesc")){
                                CommonUtils.showToast(context, object.getString("sysDesc"));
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
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ishow_live_auditapply_fragment, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guild argument is required; setupRecycler and both reason dialogs read its
        // auditReasonModels list.
        guild = (GuildModel) getArguments().getSerializable("guild");
        setupRecycler();
        loadApplyList();
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when no row has a decision.
                if (buildAuditParams()) {
                    submitAudit();
                }
            }
        });
    }

    private void submitAudit() {
        String url = ServerUrls.httpScheme+ServerPaths.ipairHost+ServerPaths.auditApplyPath;
        HttpRequest request = new HttpRequest(url, handler, 10,-10);
        HashMap<String,String>headers = new HashMap<>();
        headers.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        // load model key value to request.
        for(String key : params.keySet()){
            request.addParam(key, params.getString(key));
            CommonUtils.logWithTag("alliance", "key :"+key);
        }
        request.setHeaders(headers);
        request.buildPost().send();
    }

    /**
     * Builds the "audit" parameter as a JSON array with one entry per decided row and returns
     * whether it holds any entries. Rows still at NONE are skipped.
     */
    private boolean buildAuditParams(){
        params.clear();
        JSONArray array = new JSONArray();
        for(int i = 0;i<applyModels.size();i++){
            AuditApplyModel applyModel = applyModels.get(i);
            if(applyModel.auditStatus == AuditApplyModel.AuditStatus.NONE){
                continue;
            }else if(applyModel.auditStatus == AuditApplyModel.AuditStatus.YES){
                try {
                    JSONObject object = new JSONObject();
                    object.put("user_no",applyModel.user_no);
                    object.put("status","1");
                    object.put("reason_other", "");
                    object.put("reason", "");
                    // Approval token is md5 of login token + "1" + user_no.
                    object.put("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + "1" + applyModel.user_no));
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(applyModel.auditStatus == AuditApplyModel.AuditStatus.NO){
                try {
                    JSONObject object = new JSONObject();
                    object.put("user_no",applyModel.user_no);
                    object.put("status", "-1");
                    object.put("reason", applyModel.reason_key);
                    // Key "99" is the free-text reason; only then is reason_other filled.
                    if (applyModel.reason_key.equals("99")){
                        object.put("reason_other", applyModel.reason_msg);
                    }else{
                        object.put("reason_other", "");
                    }
                    // Rejection token is md5 of login token + reason + reason_other + "-1" +
                    // user_no, in that order. For example, reason "3" for user "42" hashes token +
                    // "3" + "" + "-1" + "42".
                    object.put("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + object.getString("reason") + object.getString("reason_other") + "-1" + applyModel.user_no));
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        params.putString("audit",array.toString());
        return array.length()>0?true:false;
    }

    void setupRecycler() {
        // Caches the label of the "99" reason so that rejected rows with a typed reason show that
        // label before the text. If no such key exists, the label stays empty.
        for (int i= 0 ;i < guild.auditReasonModels.size();i++){
            if("99".equals(guild.auditReasonModels.get(i).key)){
                otherReasonText = guild.auditReasonModels.get(i).message;
                break;
            }
        }
        layoutManager = new LinearLayoutManager(context);
        recyler.setLayoutManager(layoutManager);
        adapter = new RecyclerViewAdapter();
        recyler.setAdapter(adapter);
    }

    void loadApplyList() {
        String url = ServerUrls.httpScheme+ServerPaths.ipairHost+ServerPaths.auditApplyPath;
        HttpRequest request = new HttpRequest(url, handler, 1,-1);
        HashMap<String,String>headers = new HashMap<>();
        headers.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
        request.setHeaders(headers);
        request.buildGet().send();
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.ishow_live_alliance_auditapply_item, parent, false);
            return new Holder(root);
        }

        @Override
        public int getItemCount() {
            return applyModels.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder rholder, final int position) {
            if (rholder instanceof Holder) {
                Holder holder = (Holder) rholder;
                final AuditApplyModel model = getItem(position);
                ImageLoader.loadCircle(holder.iv_pic.getContext(),model.album_path, holder.iv_pic);
                holder.user_no.setText(model.user_no);
                holder.nickname.setText(model.nickname);
                holder.tv_fans.setText(model.fans_cnt);

                holder.iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveSimpleProfileInputDataEntity inputDataEntity = new LiveSimpleProfileInputDataEntity();
                        inputDataEntity.setMemberId(model.user_no);
                        inputDataEntity.setAlwaysShow(1);
                        inputDataEntity.setLiveIdentityType(LiveIdentityType.AUDIENCE);
                        ActivityNavigator.openLiveSimpleProfile(context, inputDataEntity);
                    }
                });

                // tv_reason visibility is set for every status, so a recycled holder never keeps
                // the reason of another row.
                if(model.auditStatus == AuditApplyModel.AuditStatus.NONE){
                    holder.iv_no.setImageResource(R.drawable.ipartv4_image_switch_btn_no);
                    holder.iv_yes.setImageResource(R.drawable.ishow_yes_default);
                    holder.tv_reason.setVisibility(View.GONE);
                }else if(model.auditStatus == AuditApplyModel.AuditStatus.YES){
                    holder.iv_no.setImageResource(R.drawable.ipartv4_image_switch_btn_no);
                    holder.iv_yes.setImageResource(R.drawable.ishow_yes_select);
                    holder.tv_reason.setVisibility(View.GONE);
                }else if(model.auditStatus == AuditApplyModel.AuditStatus.NO){
                    holder.iv_no.setImageResource(R.drawable.ipartv4_image_switch_btn_yes);
                    holder.iv_yes.setImageResource(R.drawable.ishow_yes_default);
                    if(model.reason_msg.length()>0){
                        holder.tv_reason.setVisibility(View.VISIBLE);
                        // A "99" reason shows as "label:typed text". Other keys show their preset
                        // message.
                        holder.tv_reason.setText((model.reason_key.equals("99")?otherReasonText+":"+model.reason_msg:model.reason_msg));
                    }else{
                        holder.tv_reason.setVisibility(View.GONE);
                    }
                }

                // Listeners capture the bind-time position and model; NoButtonClickListener and
                // ReasonTextClickListener use them to update the row later.
                holder.tv_reason.setOnClickListener(new ReasonTextClickListener(AuditApplyFragment.this, model, position));
                holder.iv_no.setOnClickListener(new NoButtonClickListener(AuditApplyFragment.this, model, position));

                holder.iv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(model.auditStatus != AuditApplyModel.AuditStatus.YES){
                            model.auditStatus = AuditApplyModel.AuditStatus.YES;
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }

        private AuditApplyModel getItem(int position){
            return applyModels.get(position);
        }

        public class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_pic) ImageView iv_pic;
            @BindView(R.id.user_no) TextView user_no;
            @BindView(R.id.nickname) TextView nickname;
            @BindView(R.id.tv_fans) TextView tv_fans;
            @BindView(R.id.tv_reason) TextView tv_reason;
            @BindView(R.id.iv_no) ImageView iv_no;
            @BindView(R.id.iv_yes) ImageView iv_yes;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonUtils.logWithTag("alliance","AuditApplyFragment requestCode :"+requestCode+" resultCode :"+resultCode);
        switch (requestCode){
            // resultCode is used as the list index. The position travels through
            // AlertEditTextActivity as the result code, so -1 (RESULT_OK) is treated as cancel.
            // The reason_key was already set to "99" before launch.
            case 10011:// reason entered; the result code carries the item position
                if(resultCode != -1){
                    String reason = data.getStringExtra("msg");
                    CommonUtils.logWithTag("alliance","applyModels.size :"+applyModels.size()+" reason :"+reason);
                    applyModels.get(resultCode).auditStatus = AuditApplyModel.AuditStatus.NO;
                    applyModels.get(resultCode).reason_msg = reason;
                    adapter.notifyItemChanged(resultCode);
                }
                break;
        }
    }
}
