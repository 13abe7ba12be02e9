package ishow.mylive.alliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.live.ServerPaths;
import app.thread.HttpRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;

import decoration.DensityUtil;

import ui.ProgressDialogHelper;

import ishow.mylive.alliance.model.GuildModel;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import property.InfoActivity;

import v4.android.IpairActivity;
import v4.main.Photo.PickPhotoGalleryActivity;

/**
 * Form screen for applying to join a guild; opened for a result through start(), and finishes with
 * result code 10100 or 10101 (forwarded as 10102) so the caller can react.
 */
public class JoinAllianceActivity extends IpairActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.div_next_btn_layout)
    LinearLayout div_next_btn_layout;
    @BindView(R.id.tv_guild_id)
    TextView tv_guild_id;
    @BindView(R.id.tv_guild_name)
    TextView tv_guild_name;

    @BindView(R.id.ed_realname)
    EditText ed_realname;
    @BindView(R.id.ed_phone)
    EditText ed_phone;


    @BindView(R.id.fl_idcard_upload)
    View fl_idcard_upload;
    @BindView(R.id.iv_idcard_photo)
    ImageView iv_idcard_photo;

    @BindView(R.id.fl_real_idcard_upload)
    View fl_real_idcard_upload;
    @BindView(R.id.iv_real_idcard_photo)
    ImageView iv_real_idcard_photo;

    @BindView(R.id.fl_real_paper_upload)
    View fl_real_paper_upload;
    @BindView(R.id.iv_real_paper_photo)
    ImageView iv_real_paper_photo;

    @BindView(R.id.check_checkrule)
    CheckBox check_checkrule;

    @BindView(R.id.tv_agaree)
    View tv_agaree;
    @BindView(R.id.tv_agaree2)
    View tv_agaree2;


    String guildId;
    String guildName;
    String type;
    String category;

    /**
     * Holds only the values that passed the last validateForm() run; submitApplication() sends
     * every key in it, so anything put here is uploaded.
     */
    Bundle formData = new Bundle();

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * Each upload area opens the gallery picker with its own request code; onActivityResult maps
     * 20001 to the contract photo, 20002 to the ID card and 20003 to the real ID card, so the
     * codes here and there must stay paired.
     */
    View.OnClickListener photoClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.fl_idcard_upload:
                    PickPhotoGalleryActivity.start((Activity)context,20002);
                    break;
                case R.id.fl_real_idcard_upload:
                    PickPhotoGalleryActivity.start((Activity)context,20003);
                    break;
                case R.id.fl_real_paper_upload:
                    PickPhotoGalleryActivity.start((Activity)context,20001);
                    break;

            }
        }
    };

    private File realIdCardPicFile;
    private File idCardPicFile;
    private File contractPicFile;

    /**
     * A picked photo replaces any earlier choice for the same slot and is previewed at once; a
     * cancelled pick leaves the previous file in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 20001:
                if(resultCode == Activity.RESULT_OK && data!=null){
                    contractPicFile = new File(data.getExtras().getString("path"));
                    Glide.with(this.context).load(contractPicFile).into(iv_real_paper_photo);
                }
                break;
            case 20002:
                if(resultCode == Activity.RESULT_OK && data!=null){
                    idCardPicFile = new File(data.getExtras().getString("path"));
                    Glide.with(this.context).load(idCardPicFile).into(iv_idcard_photo);
                }
                break;
            case 20003:
                if(resultCode == Activity.RESULT_OK && data!=null){
                    realIdCardPicFile = new File(data.getExtras().getString("path"));
                    Glide.with(this.context).load(realIdCardPicFile).into(iv_real_idcard_photo);
                }
                break;
        }
        // These checks run for every request code, so a child screen that returns 10100 or 10101
        // closes this screen too; 10101 is passed up as 10102.
        if(resultCode == 10100){
            setResult(10100);
            finish();
        }else if(resultCode == 10101){
            setResult(10102);
            finish();
        }
    }

    /**
     * Validates in screen order and stops at the first missing value with a toast, so the user
     * fixes one field at a time. The bundle is cleared first so a failed run never leaves stale
     * entries from an earlier attempt.
     */
    private boolean validateForm(){

        formData.clear();

        // A name made only of spaces has a non-zero length and passes this check.
        if(ed_realname.getText().length()<=0){
            CommonUtils.showToast(this.context,this.context.getString(R.string.ipartapp_string00003302));
            return false;
        }else{
            formData.putString("name",ed_realname.getText().toString());
        }

        if(ed_phone.getText().length()<=0){
            CommonUtils.showToast(this.context,this.context.getString(R.string.ipartapp_string00001318));
            return false;
        }else{
            formData.putString("contact_mobile",ed_phone.getText().toString());
        }

        if(idCardPicFile==null){
            CommonUtils.showToast(this.context,this.context.getString(R.string.ipartapp_string00003652));
            return false;
        }else{
            formData.putSerializable("ID_pic1",idCardPicFile);
        }

        if(realIdCardPicFile==null){
            CommonUtils.showToast(this.context,this.context.getString(R.string.ipartapp_string00003651));
            return false;
        }else{
            formData.putSerializable("ID_pic2",realIdCardPicFile);
        }

        // The contract photo is required only when category is "2", the same condition that shows
        // its upload area in init(); otherwise it is never added, even if one was picked.
        if("2".equals(category)){

            if(contractPicFile==null){
                CommonUtils.showToast(this.context,this.context.getString(R.string.ipartapp_string00003769));
                return false;
            }else{
                formData.putSerializable("contract_pic",contractPicFile);
            }

        }

        // Checked last, so the form values are already in formData when this fails; the next
        // validateForm() clears them again.
        if(!check_checkrule.isChecked()){
            CommonUtils.showToast(this.context,this.context.getString(R.string.ipartapp_string00003792)+this.context.getString(R.string.ipartapp_string00003692));
            return false;
        }

        return true;
    }

    /**
     * The next button is built in code and put into the layout container; removeAllViews() keeps
     * repeated setup from adding a second button.
     */
    private void setupToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(R.string.ipartapp_string00003676);

        div_next_btn_layout.removeAllViews();
        Button btn = createNextButton();
        btn.setText(this.context.getString(R.string.ipartapp_string00003340));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is shown only after validation passes; resultHandler
                // dismisses it on both the success and the failure path.
                if(validateForm()){
                    ProgressDialogHelper.showProgressDialog((Activity)context, context.getString(R.string.ipartapp_string00000154));
                    submitApplication();
                }
            }
        });

        div_next_btn_layout.addView(btn);

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ishow_live_joinalliance_activity);
        ButterKnife.bind(this);

        // Runs before the intent extras are read; the button listener reads category and guildId
        // only when clicked, so the order holds.
        setupToolbar();


        guildId = getIntent().getStringExtra("guild_id");
        guildName = getIntent().getStringExtra("guild_name");
        type = getIntent().getStringExtra("type");
        category =  getIntent().getStringExtra("category");

        this.init();
        this.bindListeners();
    }

    private Button createNextButton(){
        int p = DensityUtil.dpToPx(16);
        Button btn = new Button(this.context);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(0,0,0,p);
        btn.setLayoutParams(param);
        btn.setPadding(p,p,p,p);
        btn.setTextColor(ContextCompat.getColor(context,R.color.v4_white));
        btn.setBackgroundResource(R.drawable.v4_btn_pink_1);

        return btn;
    }

    /**
     * Shows the contract upload only for category "2", matching the rule in validateForm(). A
     * missing extra leaves the guild labels empty.
     */
    private void init(){

        if("2".equals(category)){
            fl_real_paper_upload.setVisibility(View.VISIBLE);
            iv_real_paper_photo.setVisibility(View.VISIBLE);
        }else{
            fl_real_paper_upload.setVisibility(View.GONE);
            iv_real_paper_photo.setVisibility(View.GONE);
        }

        tv_guild_id.setText(guildId);
        tv_guild_name.setText(guildName);


    }

    /**
     * Message 1 carries the raw server reply under "result"; -1 is the request failure code given
     * to HttpRequest. Any parse error falls back to the generic error toast.
     */
    private Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            ProgressDialogHelper.dismissProgressDialog((Activity)context);

            switch (msg.what) {

                case 1:

                    try {

                        String result = msg.getData().getString("result");
                        CommonUtils.logWithTag("alliance","SUCCESS result :"+result);
                        JSONObject jo = new JSONObject(result);

                        // A reply counts as accepted only when "s" is exactly 1. The local model
                        // then starts at role 1 and status 0 with the apply time in seconds (for
                        // example 1700000000123 ms becomes 1700000000), and the status screen
                        // opens before this one closes.
                        if(jo.has("s")&& jo.getInt("s")==1){

                            GuildModel guildModel = new GuildModel();
                            guildModel.guild_id = guildId;
                            guildModel.guild_name = guildName;
                            guildModel.role = 1;
                            guildModel.status = 0;
                            guildModel.apply_ts = System.currentTimeMillis()/1000;
                            AllianceStatusActivity.start((Activity)context,guildModel);

                            setResult(10101);
                            finish();
                        }else{

                            // Shows the server's message when one is given, otherwise the generic
                            // error text.
                            if(!jo.isNull("sysDesc")){
                                CommonUtils.showToast(context,jo.getString("sysDesc"));
                            }else{
                                CommonUtils.showToast(context,context.getString(R.string.ipartapp_string00001434));
                            }

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));

                    }

                    break;

                case -1:
                    CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));

                    break;

            }

        }
    };

    /**
     * Expects formData to hold the result of a successful validateForm(). The md5 source joins the
     * login token, phone, guild id and name with no separators, so the order of these parts must
     * match what the server computes.
     */
    private void submitApplication(){

        String api = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.joinGuildPath;
        // request signature source: login token + phone + guild id + name
        String tokenSrc = UserSession.getInstance().getLoginToken() + formData.get("contact_mobile")+guildId+ formData.getString("name");
        CommonUtils.logWithTag("alliance","api :"+api);
        String token = CommonUtils.md5(tokenSrc);

        HttpRequest request = new HttpRequest(api, resultHandler,1,-1);

        // headers
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("ISHOWLOGINTOKEN",UserSession.getInstance().getLoginToken());
        request.addParam("guild_id",guildId);


        // The three photo keys are sent as file parts; every other key is sent as a plain text
        // field.
        for(String k : formData.keySet()){
            if("ID_pic1".equals(k) || "ID_pic2".equals(k) || "contract_pic".equals(k)){
                File file =   (File)formData.getSerializable(k);
                request.addFile(k,file);
                CommonUtils.logWithTag("alliance","file :"+k+" name:"+file.getName());
            }else{
                request.addParam(k,formData.getString(k));
                CommonUtils.logWithTag("alliance","key :"+k);
            }
        }

        request.addParam("token",token);


        request.setHeaders(headers);


        request.asPost().start();
    }

    private void bindListeners(){


        fl_real_paper_upload.setOnClickListener(photoClickListener);

        fl_idcard_upload.setOnClickListener(photoClickListener);
        fl_real_idcard_upload.setOnClickListener(photoClickListener);
        tv_agaree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoActivity.launch((Activity)context, ServerPaths.baseHost+ServerPaths.ishowHost+"/api/apps/htdocs/ishow/guildDesc.php?lang="+DeviceInfo2.getLocale());
            }
        });

        tv_agaree2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoActivity.launch((Activity)context,ServerPaths.baseHost+ServerPaths.ishowHost+"/api/apps/htdocs/ishow/guildDesc.php?lang="+DeviceInfo2.getLocale());
            }
        });

    }

    /**
     * Caller entry point; category decides whether the contract photo is required, and requestCode
     * is returned with this screen's result.
     */
    public static void start(Activity act,String guildId,String guildName,String type,String category,int requestCode){
        Intent i = new Intent(act,JoinAllianceActivity.class);
        i.putExtra("guild_id",guildId);
        i.putExtra("guild_name",guildName);
        i.putExtra("type",type);
        i.putExtra("category",category);

        act.startActivityForResult(i,requestCode);
    }



}
