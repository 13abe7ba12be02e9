package ishow.mylive.alliance;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;

import app.helper.CommonUtils;

import ui.ProgressDialogHelper;

import ishow.mylive.alliance.model.GuildModel;
import ishow.mylive.alliance.view.StepBar;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import property.InfoActivity;

import v4.android.IpairActivity;
import v4.main.Photo.PickPhotoGalleryActivity;

import decoration.DensityUtil;

import app.config.ServerUrls;
import app.live.ServerPaths;
import app.thread.HttpRequest;

public class CreateAllianceStepMemberActivity extends IpairActivity {
    @BindView(R.id.toolbar)
    Toolbar                 toolbar;
    @BindView(R.id.toolbar_title)
    TextView                title;
    @BindView(R.id.div_stepbar)
    StepBar                 div_stepbar;
    @BindView(R.id.div_next_btn_layout)
    LinearLayout            div_next_btn_layout;
    @BindView(R.id.div_member_content)
    LinearLayout            div_member_content;
    @BindView(R.id.div_add_member)
    View                    div_add_member;
    @BindView(R.id.div_checkrule)
    View                    div_checkrule;
    @BindView(R.id.check_checkrule)
    CheckBox                check_checkrule;
    @BindView(R.id.tv_agaree)
    View                    tv_agaree;
    @BindView(R.id.tv_agaree2)
    View                    tv_agaree2;

    HashMap                 idPics = new HashMap();
    HashMap                 contractPics = new HashMap();
    GuildModel              guild;
    private ArrayList<Bundle> members = new ArrayList<>();
    private String          sysDesc = "";
    /**
     * 通用的Handler
     */
    Handler         handler                       = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // -1 reports an upload failure and 1 reports that all members uploaded. Both close the
            // progress dialog opened in submitToServer.
            switch (msg.what) {
                case -1:
                    // 提交失败
                    if (sysDesc.length() > 0) {
                        CommonUtils.showToast(context, sysDesc);
                    } else {
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                    }
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    break;
                case 1:
                    ProgressDialogHelper.dismissProgressDialog((Activity) context);
                    AllianceStatusActivity.start((Activity) context, guild);
                    // Result code 10101 goes back to the caller before finishing; the caller has
                    // to check for this value.
                    setResult(10101);
                    finish();
                    break;
            }
        }
    };



    @Override
    public void initViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode > 100 && requestCode < 200 && data != null) {
            // Request codes encode the member row: 101..199 are ID photos, so requestCode 103 maps
            // to row 3; rows are 1-based, so the child index is position - 1.
            final int position = requestCode % 100;
            View child = div_member_content.getChildAt(position - 1);
            ImageView photoImage = (ImageView) child.findViewById(R.id.iv_id_photo);
            File file = new File((data.getExtras().getString("path")));
            // Photo maps are keyed by the 1-based row number as an Integer. Picking again for the
            // same row replaces the earlier file.
            idPics.put(position, file);
            Glide.with(context).load(file).into(photoImage);
        } else if (requestCode > 200 && requestCode < 300 && data != null) {
            // Contract photos use 201..299, so 204 maps to row 4. A row number of 100 or more
            // would overflow into the other range, so only 99 rows can carry photos.
            final int position = requestCode % 200;
            View child = div_member_content.getChildAt(position - 1);
            ImageView photoImage = (ImageView) child.findViewById(R.id.iv_contract_photo);
            File file = new File((data.getExtras().getString("path")));
            contractPics.put(position, file);
            Glide.with(context).load(file).into(photoImage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_live_createalliance_step_member_activity);
        ButterKnife.bind(this);
        // guild must be present in the intent, because collectMembers reads guild.guild_id for
        // every row.
        guild = (GuildModel) getIntent().getSerializableExtra("guild");
        setupToolbar();
        div_stepbar.setProgress(3, 4);
        initMemberRows();
        setClickListeners();
    }

    /**
     * Rows must be added in order so that position equals child index + 1. onActivityResult and
     * collectMembers both rely on that mapping.
     */
    private void addMemberView(final int position) {
        View child = LayoutInflater.from(context).inflate(R.layout.ishow_live_createalliance_member_layout, null);
        EditText ed_name = (EditText) child.findViewById(R.id.ed_name);
        View fl_paperwork_upload = child.findViewById(R.id.fl_paperwork_upload);
        View fl_contract_upload = child.findViewById(R.id.fl_contract_upload);
        fl_paperwork_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offset of 100 marks an ID-photo pick for this row, and the offset of 200 a
                // contract pick; onActivityResult decodes them with % 100 and % 200.
                PickPhotoGalleryActivity.start((Activity) context, position + 100);
            }
        });
        fl_contract_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickPhotoGalleryActivity.start((Activity) context, position + 200);
            }
        });
        ed_name.setHint(position + "." + context.getString(R.string.ipartapp_string00001333));
        child.setTag(position);
        div_member_content.addView(child);
    }

    /**
     * Builds one request Bundle per fully filled row. Rows missing the name, user number, ID photo
     * or contract photo are silently skipped, not reported. Returns true only with at least 5
     * complete rows and the rule box checked.
     */
    private boolean collectMembers() {
        members.clear();
        for (int i = 0; i < div_member_content.getChildCount(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("guild_id", guild.guild_id);
            View child = div_member_content.getChildAt(i);
            EditText ed_name = (EditText) child.findViewById(R.id.ed_name);
            EditText ed_user_no = (EditText) child.findViewById(R.id.ed_user_no);

            if (ed_name.getText().length() > 0 && ed_user_no.getText().length() > 0 &&
                idPics.containsKey(i + 1) && contractPics.containsKey(i + 1)) {
                String name = ed_name.getText().toString();
                String user_no = ed_user_no.getText().toString();

                bundle.putString("name", name);
                bundle.putString("anchor_uno", user_no);
                bundle.putSerializable("ID_pic", (Serializable) idPics.get(i + 1));
                bundle.putSerializable("contract_pic", (Serializable) contractPics.get(i + 1));
                // The token is the md5 of login token + user number + guild id + name, in that
                // order. It is sent as a form field with each member.
                bundle.putString("token", CommonUtils.md5(UserSession.getInstance().getLoginToken() + user_no + guild.guild_id + name));
                members.add(bundle);
            }
        }

        // Five is the minimum count of complete rows, so even with more rows added, at least five
        // must be filled.
        if (members.size() < 5) {
            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003819));
            return false;
        } else {
            if (!check_checkrule.isChecked()) {
                CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003792) +
                                               context.getString(R.string.ipartapp_string00003692));
                return false;
            } else {
                return true;
            }
        }

    }

    private void initMemberRows() {
        div_member_content.removeAllViews();
        // Starts with exactly five rows, matching the minimum checked in collectMembers.
        for (int i = 1; i <= 5; i++) {
            addMemberView(i);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public static void start(Activity activity, GuildModel guild) {
        Intent intent = new Intent(activity, CreateAllianceStepMemberActivity.class);
        intent.putExtra("guild", guild);
        activity.startActivity(intent);
    }

    private Button createNextButton() {
        final int margin_pading = DensityUtil.dp2px(16);
        Button btn = new Button(context);
        ViewGroup.MarginLayoutParams mlp = new LinearLayout.LayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        mlp.setMargins(0, 0, 0, margin_pading);
        btn.setLayoutParams(mlp);
        btn.setPadding(margin_pading, margin_pading, margin_pading, margin_pading);
        btn.setTextColor(ContextCompat.getColor(context, R.color.v4_white));
        btn.setBackgroundResource(R.drawable.v4_btn_pink_1);
        return btn;
    }

    /**
     * Uploads members one request at a time on a background thread. It stops at the first failure,
     * so members already sent stay submitted. The UI is only touched through handler messages.
     */
    private void submitToServer() {
        ProgressDialogHelper.showProgressDialog((Activity) context, getString(R.string.ipartapp_string00000154));
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean error = false;
                for (Bundle bundle : members) {
                    String url = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.guildCreate2APath;
                    HttpRequest request = new HttpRequest(url, null, 1, -1);
                    HashMap headers = new HashMap();
                    headers.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
                    request.setHeaders(headers);
                    // Photo keys are sent as file parts and every other key as a string param. A
                    // new key added to the Bundle therefore goes out as text unless it is listed
                    // here.
                    Iterator iterator = bundle.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        if ("ID_pic".equals(key) || "contract_pic".equals(key)) {
                            File file = (File) bundle.getSerializable(key);
                            request.addFile(key, file);
                            CommonUtils.logWithTag("alliance", "file :" + key + " name:" + file.getName());
                        } else {
                            request.addParam(key, bundle.getString(key));
                            // 不在日志中输出签名
                            CommonUtils.logWithTag("alliance", "key :" + key + " value:" + ("token".equals(key) ? "***" : bundle.getString(key)));
                        }
                    }
                    request.execute();

                    BaseBundle result = request.getResult();
                    try {
                        String data = result.getString("result");
                        CommonUtils.logWithTag("alliance", "LIVE_INFO SUCCESS result :" + data);
                        JSONObject jsonObject = new JSONObject(data);
                        // Only "s" == 1 counts as success. A missing or different value is treated
                        // as a failure.
                        if (jsonObject.optInt("s", 0) == 1) {

                        } else {
                            error = true;
                            // sysDesc is written on this worker thread and read in handleMessage.
                            // It is cleared first so that a stale message is not shown on a later
                            // failure.
                            sysDesc = "";
                            if (!jsonObject.isNull("sysDesc")) {
                                sysDesc = jsonObject.optString("sysDesc");
                            }

                            handler.sendEmptyMessage(-1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = true;
                        handler.sendEmptyMessage(-1);
                    } finally {
                        if (error) {
                            break;
                        }
                    }
                }
                // Success (1) is posted only after every member uploaded without error.
                if (!error) {
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    private void setClickListeners() {
        div_add_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new row gets the next 1-based position, which keeps position equal to child
                // index + 1.
                addMemberView(div_member_content.getChildCount() + 1);
            }
        });
        tv_agaree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoActivity.launch((Activity) context, ServerPaths.baseHost + ServerPaths.ishowHost +
                                                             "/api/apps/htdocs/ishow/guildDesc.php?lang=" + DeviceInfo2.getLocale());
            }
        });
        tv_agaree2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoActivity.launch((Activity) context, ServerPaths.baseHost + ServerPaths.ishowHost +
                                                             "/api/apps/htdocs/ishow/guildDesc.php?lang=" + DeviceInfo2.getLocale());
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(context.getString(R.string.ipartapp_string00003709));
        // Clears the container so that only one next button exists even if this runs again.
        div_next_btn_layout.removeAllViews();
        final Button btn = createNextButton();
        btn.setText(context.getString(R.string.ipartapp_string00003340));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectMembers()) {
                    submitToServer();
                }
            }
        });
        div_next_btn_layout.addView(btn);
    }

}
