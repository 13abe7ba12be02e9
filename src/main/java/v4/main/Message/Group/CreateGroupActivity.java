package v4.main.Message.Group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;

import app.config.ServerUrls;
import app.live.ServerPaths;
import app.thread.HttpRequest;
import app.helper.CommonUtils;
import ui.ProgressDialogHelper;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import settings.AppSettings;

import v4.android.IpairActivity;
import v4.main.Message.Group.model.GroupChatInfo;
import v4.main.Photo.PickPhotoGalleryActivity;

/**
 * Screen for creating a group chat, or editing one when a GroupChatInfo arrives under the
 * "groupInfo" extra. Each request reports back through resultHandler, and the message code shows
 * which step finished.
 */
public class CreateGroupActivity extends IpairActivity {
    @BindView(R.id.ed_group_name)
    EditText ed_group_name;
    @BindView(R.id.ed_group_show)
    EditText ed_group_show;
    GroupChatInfo groupInfo;
    @BindView(R.id.iv_group_camera)
    ImageView iv_group_camera;
    @BindView(R.id.iv_group_photo)
    ImageView iv_group_photo;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_create_group)
    TextView tv_create_group;
    @BindView(R.id.tv_group_hint)
    TextView tv_group_hint;
    private File photoFile;
    private String photoPath;
    Handler resultHandler;

    /**
     * photoPath starts as an empty string, not null, so the submit methods can call
     * photoPath.length() without a null test.
     */
    public CreateGroupActivity() {
        this.photoPath = "";
        this.photoFile = null;
        // Photo changes take two steps. Upload the file first (300/301), then send the create or
        // edit request carrying the returned URL (1/2). The progress dialog stays up between the
        // two steps and is closed only by the final code or by an error.
        this.resultHandler = new Handler() {
            // 300/301: photo uploaded, 1/2: group created/edited, negative codes: request failed
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Every failure code shows the same toast and closes the dialog, so the user
                    // sees no difference between an upload failure and a request failure.
                    case -301:
                        CommonUtils.showToast(CreateGroupActivity.this.context, CreateGroupActivity.this.context.getString(R.string.ipartapp_string00001434));
                        ProgressDialogHelper.dismissProgressDialog((Activity) CreateGroupActivity.this.context);
                        return;
                    case -300:
                        CommonUtils.showToast(CreateGroupActivity.this.context, CreateGroupActivity.this.context.getString(R.string.ipartapp_string00001434));
                        ProgressDialogHelper.dismissProgressDialog((Activity) CreateGroupActivity.this.context);
                        return;
                    case -2:
                        CommonUtils.showToast(CreateGroupActivity.this.context, CreateGroupActivity.this.context.getString(R.string.ipartapp_string00001434));
                        ProgressDialogHelper.dismissProgressDialog((Activity) CreateGroupActivity.this.context);
                        return;
                    case -1:
                        CommonUtils.showToast(CreateGroupActivity.this.context, CreateGroupActivity.this.context.getString(R.string.ipartapp_string00001434));
                        ProgressDialogHelper.dismissProgressDialog((Activity) CreateGroupActivity.this.context);
                        return;
                    // A reply with "s" == 1 closes the screen. Any other reply keeps it open and
                    // shows the server's "sysDesc" text when present. If that text is absent, it
                    // falls back to the same message used for failed requests.
                    case 1:
                        ProgressDialogHelper.dismissProgressDialog((Activity) CreateGroupActivity.this.context);
                        try {
                            String result = msg.getData().getString("result");
                            CommonUtils.logWithTag("group", "SUCCESS result :" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optInt("s") == 1) {
                                CommonUtils.showToast(CreateGroupActivity.this.context, CreateGroupActivity.this.context.getString(R.string.ipartapp_string00001038));
                                CreateGroupActivity.this.finish();
                            } else if (!jsonObject.isNull("sysDesc")) {
                                CommonUtils.showToast(CreateGroupActivity.this.context, jsonObject.getString("sysDesc"));
                            } else {
                                CommonUtils.showToast(CreateGroupActivity.this.context, CreateGroupActivity.this.context.getString(R.string.ipartapp_string00001434));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtils.showToast(CreateGroupActivity.this.context, CreateGroupActivity.this.context.getString(R.string.ipartapp_string00001434));
                        }
                        return;
                    case 2:
                        ProgressDialogHelper.dismissProgressDialog((Activity) CreateGroupActivity.this.context);
                        try {
                            String result = msg.getData().getString("result");
                            CommonUtils.logWithTag("group", "SUCCESS result :" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optInt("s") == 1) {
                                CommonUtils.showToast(CreateGroupActivity.this.context, CreateGroupActivity.this.context.getString(R.string.ipartapp_string00001038));
                                CreateGroupActivity.this.finish();
                            } else if (!jsonObject.isNull("sysDesc")) {
                                CommonUtils.showToast(CreateGroupActivity.this.context, jsonObject.getString("sysDesc"));
                            } else {
                                CommonUtils.showToast(CreateGroupActivity.this.context, CreateGroupActivity.this.context.getString(R.string.ipartapp_string00001434));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtils.showToast(CreateGroupActivity.this.context, CreateGroupActivity.this.context.getString(R.string.ipartapp_string00001434));
                        }
                        return;
                    // The upload reply must hold data.image_desktop_url. If it is missing, the
                    // catch closes the dialog instead of leaving it spinning. The name and
                    // description are read from the fields now, at upload completion, so edits
                    // made during the upload are sent.
                    case 300:
                        try {
                            String photoUrl = new JSONObject(msg.getData().getString("result")).getJSONObject("data").getString("image_desktop_url");
                            HttpRequest builder = new HttpRequest(ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.groupChatCreatePath, CreateGroupActivity.this.resultHandler, 1, -1);
                            HashMap<String, String> header = new HashMap<>();
                            header.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
                            builder.setHeaders(header);
                            String name = CreateGroupActivity.this.ed_group_name.getText().toString();
                            builder.addParam("group_name", name);
                            builder.addParam("group_photo_path", photoUrl);
                            String show = CreateGroupActivity.this.ed_group_show.getText().toString();
                            builder.addParam("group_show", show);
                            builder.asPost().start();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtils.showToast(CreateGroupActivity.this.context, CreateGroupActivity.this.context.getString(R.string.ipartapp_string00001434));
                            ProgressDialogHelper.dismissProgressDialog((Activity) CreateGroupActivity.this.context);
                            return;
                        }
                    // Same as 300, but it follows the edit path, so groupInfo must be non-null
                    // here; submitGroupEdit is only reached in that case.
                    case 301:
                        try {
                            String photoUrl = new JSONObject(msg.getData().getString("result")).getJSONObject("data").getString("image_desktop_url");
                            HttpRequest builder = new HttpRequest(ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.groupChatModifyAltPath, CreateGroupActivity.this.resultHandler, 2, -2);
                            HashMap<String, String> header = new HashMap<>();
                            header.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
                            builder.setHeaders(header);
                            builder.addParam("modify_type", "group_chat_edit");
                            builder.addParam("group_chat_id", CreateGroupActivity.this.groupInfo.group_chat_id);
                            builder.addParam("group_name", CreateGroupActivity.this.ed_group_name.getText().toString());
                            builder.addParam("group_photo_path", photoUrl);
                            builder.addParam("group_show", CreateGroupActivity.this.ed_group_show.getText().toString());
                            builder.asPost().start();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtils.showToast(CreateGroupActivity.this.context, CreateGroupActivity.this.context.getString(R.string.ipartapp_string00001434));
                            ProgressDialogHelper.dismissProgressDialog((Activity) CreateGroupActivity.this.context);
                            return;
                        }
                    default:
                        return;
                }
            }
        };
    }

    @Override // v4.android.IpairActivity
    public void initData() {
    }

    @Override // v4.android.IpairActivity
    public void initViews() {
    }

    /**
     * Checks run in order (photo, name, description), and only the first failure is shown.
     * Whitespace-only text passes, because only length is checked.
     */
    private boolean validateInput() {
        // No picked file and no photo path (a member without a profile photo) means no photo at all.
        if (this.photoFile == null && (this.photoPath == null || this.photoPath.length() == 0)) {
            CommonUtils.showToast(this.context, this.context.getString(R.string.ipartapp_string00002211));
            return false;
        } else if (this.ed_group_name.getText().length() <= 0) {
            CommonUtils.showToast(this.context, this.context.getString(R.string.ipartapp_string00003924));
            return false;
        } else if (this.ed_group_show.getText().length() <= 0) {
            CommonUtils.showToast(this.context, this.context.getString(R.string.ipartapp_string00003925));
            return false;
        } else {
            return true;
        }
    }

    /**
     * A newly picked photoFile takes priority over photoPath. validateInput has already stopped
     * the case where both are empty.
     */
    private void submitNewGroup() {
        if (validateInput()) {
            ProgressDialogHelper.showProgressDialog((Activity) this.context, getString(R.string.ipartapp_string00000154));
            if (this.photoFile != null) {
                // This upload's result comes back as 300, which then starts the create request
                // with the uploaded URL.
                new HttpRequest("https://upload.example/binary-upload?", this.resultHandler, 300, -300).setFile(this.photoFile).asUpload().start();
            } else if (this.photoPath.length() > 0) {
                HttpRequest builder = new HttpRequest(ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.groupChatCreatePath, this.resultHandler, 1, -1);
                HashMap<String, String> header = new HashMap<>();
                header.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
                builder.setHeaders(header);
                builder.addParam("group_name", this.ed_group_name.getText().toString());
                builder.addParam("group_photo_path", this.photoPath);
                builder.addParam("group_show", this.ed_group_show.getText().toString());
                builder.asPost().start();
            }
        }
    }

    /**
     * Unlike submitNewGroup, this skips validateInput, so the edit request can send an empty name
     * or description. If photoFile is null and photoPath is empty, the dialog is left open.
     */
    private void submitGroupEdit() {
        ProgressDialogHelper.showProgressDialog((Activity) this.context, getString(R.string.ipartapp_string00000154));
        if (this.photoFile != null) {
            new HttpRequest("https://upload.example/binary-upload?", this.resultHandler, 301, -301).setFile(this.photoFile).asUpload().start();
        } else if (this.photoPath.length() > 0) {
            HttpRequest builder = new HttpRequest(ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.groupChatModifyAltPath, this.resultHandler, 2, -2);
            HashMap<String, String> header = new HashMap<>();
            header.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());
            builder.setHeaders(header);
            builder.addParam("modify_type", "group_chat_edit");
            builder.addParam("group_chat_id", this.groupInfo.group_chat_id);
            builder.addParam("group_name", this.ed_group_name.getText().toString());
            builder.addParam("group_photo_path", this.photoPath);
            builder.addParam("group_show", this.ed_group_show.getText().toString());
            builder.asPost().start();
        }
    }

    /**
     * gci == null opens the screen in create mode. Callers receive the result under request code
     * 20001.
     */
    public static void launch(Activity context, GroupChatInfo gci) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        if (gci != null) {
            intent.putExtra("groupInfo", gci);
        }
        context.startActivityForResult(intent, 20001);
    }

    private void bindListeners() {
        this.iv_group_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 must match the check in onActivityResult.
                PickPhotoGalleryActivity.start((Activity) CreateGroupActivity.this.context, 100);
            }
        });
        this.tv_create_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // groupInfo is set once in onCreate, so create versus edit mode is fixed for the
                // life of the screen.
                if (CreateGroupActivity.this.groupInfo != null) {
                    CreateGroupActivity.this.submitGroupEdit();
                } else {
                    CreateGroupActivity.this.submitNewGroup();
                }
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (this.groupInfo != null) {
            this.title.setText(R.string.ipartapp_string00003747);
        } else {
            this.title.setText(this.context.getString(R.string.ipartapp_string00003589));
        }
    }

    private void init() {
        if (this.groupInfo != null) {
            this.tv_create_group.setText(R.string.ipartapp_string00003739);
            this.photoPath = this.groupInfo.group_photo_path;
            Glide.with(this.context).load(this.photoPath).into(this.iv_group_photo);
            this.ed_group_name.setText(this.groupInfo.group_name);
            this.ed_group_show.setText(this.groupInfo.group_show);
            return;
        }
        this.tv_create_group.setText(R.string.ipartapp_string00003589);
        this.photoPath = UserSession.getInstance().getPhotoUrl();
        Glide.with(this.context).load(this.photoPath).into(this.iv_group_photo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_message_group_create_activity);
        ButterKnife.bind(this);
        bindListeners();
        // groupInfo has to be read before setupToolbar and init, because both pick their text and
        // data from it.
        if (getIntent() != null && getIntent().hasExtra("groupInfo")) {
            this.groupInfo = (GroupChatInfo) getIntent().getSerializableExtra("groupInfo");
        }
        setupToolbar();
        // The hint text replaces the placeholders #1# and #2# with two values from AppSettings.
        // For example, values 3 and 50 turn "#1#...#2#" into "3...50".
        this.tv_group_hint.setText(this.context.getString(R.string.ipartapp_string00003746).replace("#1#", "" + AppSettings.getInstance().groupHintFirstValue).replace("#2#", "" + AppSettings.getInstance().groupHintSecondValue));
        // In create mode, the session's own photo URL becomes the default group photo. That means
        // a user with a profile photo who never picks one still sends a photo path.
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result for request 100 is accepted whatever resultCode is. The extras must
        // hold "path", or this line throws.
        if (requestCode == 100 && data != null) {
            // Setting photoFile makes the next submit upload this file instead of reusing
            // photoPath.
            this.photoFile = new File(data.getExtras().getString("path"));
            Glide.with(this.context).load(this.photoFile).into(this.iv_group_photo);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves the same as the back button.
        onBackPressed();
        return true;
    }
}
