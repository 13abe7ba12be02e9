package ishow.mylive.alliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

import app.config.ServerUrls;
import app.live.ServerPaths;
import app.thread.HttpRequest;

import ishow.mylive.alliance.model.GuildModel;
import ishow.mylive.alliance.view.StepBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import property.InfoActivity;
import property.ProfitPresenter;

import v4.android.IpairActivity;
import v4.main.Photo.PickPhotoGalleryActivity;
import v4.main.System.ChooseActivity;
import v4.main.System.ChooseObject;

import decoration.DensityUtil;

/**
 * Third step of alliance creation, where the bank account details and a bank photo are added to
 * the form data carried over from earlier steps, and then the whole form is sent in one request.
 * Category "2" hides the rules checkbox, skips the rules check and goes on to a member step after
 * success.
 */
public class CreateAllianceStepAccountActivity extends IpairActivity {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_title) TextView title;
  @BindView(R.id.div_stepbar) StepBar div_stepbar;
  @BindView(R.id.div_next_btn_layout) LinearLayout div_next_btn_layout;
  @BindView(R.id.ed_bank_name) EditText ed_bank_name;
  @BindView(R.id.iv_bank_photo) ImageView iv_bank_photo;
  @BindView(R.id.tv_bank) TextView tv_bank;
  @BindView(R.id.ed_branch_code) EditText ed_branch_code;
  @BindView(R.id.ed_bank_account) EditText ed_bank_account;
  @BindView(R.id.fl_upload) View fl_upload;
  @BindView(R.id.check_checkrule) CheckBox check_checkrule;
  @BindView(R.id.div_checkrule) View div_checkrule;
  @BindView(R.id.tv_agaree) View tv_agaree;
  @BindView(R.id.tv_agaree2) View tv_agaree2;

  private ProfitPresenter bankDataHelper;

  private Bundle formData;
  private File bankPicFile;

  /**
   * Receives the HttpRequest result. What 1 means success and what -1 means failure, matching the
   * codes passed to HttpRequest in submitRequest. The progress dialog is dismissed first on every
   * path, so a parse error cannot leave it showing.
   */
  private Handler resultHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);

      ProgressDialogHelper.dismissProgressDialog((Activity) context);

      switch(msg.what) {
        case 1 :
          try {

            String result = msg.getData().getString("result");
            CommonUtils.logWithTag("alliance", "SUCCESS result :" + result);

            JSONObject obj = new JSONObject(result);

            // The server marks acceptance with "s" == 1. Any other value, or a missing "s", is a
            // rejection whose optional "sysDesc" is shown as a toast.
            if(obj.has("s") && (obj.getInt("s") == 1)){

              String guildId = obj.getString("guild_id");

              GuildModel model = new GuildModel();
              model.owner_nickname = UserSession.getInstance().getNickname();
              model.guild_id = guildId;
              model.guild_name = formData.getString("guild_name", "");

              // The new guild is built locally rather than fetched, with role 31, status 0 and the
              // apply time in whole seconds, for example 1700000000123 ms gives 1700000000.
              model.role = 31;
              model.status = 0;
              model.apply_ts = System.currentTimeMillis() / 1000;

              if("2".equals(formData.getString("category"))){
                // go to member step
                CreateAllianceStepMemberActivity.start((Activity) context, model);
              }else{
                // go to status page
                AllianceStatusActivity.start((Activity)context, model);
              }

              // Result code 10101 lets the launching step know creation finished so it can close
              // as well. finish() runs after the next screen is started.
              setResult(10101);
              finish();

            }else{

              if(!obj.isNull("sysDesc")) {
                CommonUtils.showToast(context, obj.getString("sysDesc"));
              }

            }
          } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showToast(context,
                context.getString(R.string.ipartapp_string00001434));
          }
          break;
        case -1:
          CommonUtils.showToast(context,
              context.getString(R.string.ipartapp_string00001434));
          break;
      }
    }
  };

  @Override public void initViews() {

    tv_bank.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Request 30001 opens a chooser over the bank list loaded by bankDataHelper in onCreate.
        // If that load has not finished, the list passed may be empty.
        ChooseActivity.startChoose((Activity) context, getString(R.string.ipartapp_string00003454),
            -2, bankDataHelper.bankCodes, 30001);
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 30001:
        if (resultCode == RESULT_OK) {
          // Only the first entry marked isChoosed is used. The ChooseObject is stored as the view
          // tag, because checkFields reads the bank id from the tag and not from the displayed
          // text.
          ArrayList<ChooseObject> list = (ArrayList<ChooseObject>) data.getSerializableExtra("data");

          for (int i = 0, size = list.size(); i < size; i++) {
            if (list.get(i).isChoosed) {
              ChooseObject choiceObj = list.get(i);
              tv_bank.setText(choiceObj.txt);
              tv_bank.setTag(choiceObj);
              break;
            }
          }
        }
        break;
      case 20001:
        // Request 20001 returns the picked image path. Keeping the File here is what lets
        // checkFields pass the photo check.
        if (resultCode == RESULT_OK && data != null) {
          //show picked photo
          Bundle bundle = data.getExtras();
          bankPicFile = new File(bundle.getString("path"));
          Glide.with(context).load(bankPicFile).into(iv_bank_photo);
        }
        break;
    }
  }

  public static void launch(Activity context, Bundle bundle, int requestCode){
    Intent intent = new Intent(context, CreateAllianceStepAccountActivity.class);
    intent.putExtras(bundle);
    context.startActivityForResult(intent, requestCode);
  }

  private Button createNextButton(){
    int pad = DensityUtil.dpToPx(16);

    Button but = new Button(context);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(0, 0, 0, pad);
    but.setLayoutParams(layoutParams);
    but.setPadding(pad, pad, pad, pad);
    but.setTextColor(ContextCompat.getColor(context, R.color.v4_white));
    but.setBackgroundResource(R.drawable.v4_btn_pink_1);
    return but;
  }

  /**
   * Checks the fields in screen order and stops at the first missing one with its own toast.
   * Values that pass are written into formData right away, so a failed check can leave earlier
   * keys already updated. A later retry overwrites them.
   */
  private boolean checkFields() {

    if (ed_bank_name.getText().length() > 0) {
      //bank_Acc_name
      formData.putString("bank_Acc_name", ed_bank_name.getText().toString());
    } else {
      CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003524));
      return false;
    }

    if(tv_bank.getTag() != null) {
      ChooseObject choose = (ChooseObject) tv_bank.getTag();
      //bank_swiftCode
      formData.putString("bank_swiftCode", choose.id);
    }else{
      CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003443));
      return false;
    }

    if (ed_branch_code.getText().length() > 0) {
      //bank_branch
      formData.putString("bank_branch", ed_branch_code.getText().toString());
    } else {
      CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003445));
      return false;
    }

    if(ed_bank_account.getText().length() > 0){
      //bank_Acc_id
      formData.putString("bank_Acc_id", ed_bank_account.getText().toString());
    }else{
      CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00000128));
      return false;
    }

    if(bankPicFile != null){
      //bankPic
      formData.putSerializable("bankPic", bankPicFile);
    }else{
      CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003767));
      return false;
    }

    //check rule must be accepted unless category is "2"
    if( "2".equals(formData.getString("category")) || (check_checkrule.isChecked())){

    }else{
      CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003792) + context.getString(R.string.ipartapp_string00003692));
      return false;
    }

    return true;
  }

  /**
   * Posts every formData entry plus a "token" field to the guild-create endpoint. The token is the
   * MD5 of the login token followed by field values joined with no separator, in the alphabetical
   * key order shown in each comment. The server is assumed to rebuild the same string, so adding,
   * removing or reordering a field here breaks the token.
   */
  private void submitRequest(){

    String api = ServerUrls.httpScheme + ServerPaths.ipairHost + ServerPaths.guildCreatePath;
    String token;
    // Category "1" leaves out the bs_* business fields from the token. Every other category
    // includes them.
    if("1".equals(formData.getString("category"))) {

      //loginToken.ID.bank_Acc_id.bank_Acc_name.bank_branch.bank_swiftCode.category.contact_email.contact_mobile.guild_name.name.type

      token = UserSession.getInstance().getLoginToken()
          + formData.get("ID")
          + formData.getString("bank_Acc_id")
          + formData.getString("bank_Acc_name")
          + formData.getString("bank_branch")
          + formData.getString("bank_swiftCode")
          + formData.getString("category")
          + formData.getString("contact_email")
          + formData.getString("contact_mobile")
          + formData.getString("guild_name")
          + formData.getString("name")
          + formData.getString("type");
    }else{
      //loginToken.ID.bank_Acc_id.bank_Acc_name.bank_branch.bank_swiftCode.bs_ID.bs_address.bs_name.bs_owner.category.contact_email.contact_mobile.guild_name.name.type

      token = UserSession.getInstance().getLoginToken()
          + formData.get("ID")
          + formData.getString("bank_Acc_id")
          + formData.getString("bank_Acc_name")
          + formData.getString("bank_branch")
          + formData.getString("bank_swiftCode")
          + formData.getString("bs_ID")
          + formData.getString("bs_address")
          + formData.getString("bs_name")
          + formData.getString("bs_owner")
          + formData.getString("category")
          + formData.getString("contact_email")
          + formData.getString("contact_mobile")
          + formData.getString("guild_name")
          + formData.getString("name")
          + formData.getString("type");
    }

    CommonUtils.logWithTag("alliance", "api :" + api);

    token = CommonUtils.md5(token);

    CommonUtils.logWithTag("alliance", "token.encode :" + token);

    HttpRequest hr = new HttpRequest(api, resultHandler, 1, -1);

    HashMap<String, String> headers = new HashMap<>();
    headers.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());

    // The four photo keys are sent as file parts and all other keys as string params. A new file
    // key must be added to this list, or getString returns null for it.
    for(String key : formData.keySet()){
      if("bankPic".equals(key) || "ID_pic1".equals(key) ||  "ID_pic2".equals(key) || "bs_ID_pic".equals(key)){
        File file = (File) formData.getSerializable(key);
        hr.addFile(key, file);
        CommonUtils.logWithTag("alliance", "file :" + key + " name:" + file.getName());
      }else{
        hr.addParam(key, formData.getString(key));
        CommonUtils.logWithTag("alliance", "key :" + key);
      }
    }

    hr.addParam("token", token);
    hr.setHeaders(headers);
    hr.build().start();
  }

  private void setupToolbarAndNextButton(){
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    title.setText(context.getString(R.string.ipartapp_string00003709));

    // Any earlier button is cleared so that only one Next button exists. Its label depends on
    // category, because category "2" has a further step.
    div_next_btn_layout.removeAllViews();
    Button next = createNextButton();
    if("2".equals(formData.getString("category"))) {
      next.setText(context.getString(R.string.ipartapp_string00003653));
    }else{
      next.setText(context.getString(R.string.ipartapp_string00003340));
    }
    next.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        // The progress dialog is shown only after validation passes. resultHandler is what
        // dismisses it.
        if(checkFields()){
          ProgressDialogHelper.showProgressDialog((Activity) context, context.getString(R.string.ipartapp_string00000154));
          submitRequest();
        }

      }
    });

    div_next_btn_layout.addView(next);
  }

  private void bindClickListeners(){

    fl_upload.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        PickPhotoGalleryActivity.start((Activity) context, 20001);
      }
    });

    tv_agaree.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        String link =ServerPaths.baseHost + ServerPaths.ishowHost
            + "/api/apps/htdocs/ishow/guildDesc.php?lang=" + DeviceInfo2.getLocale();
        InfoActivity.launch((Activity) context, link);
      }
    });

    tv_agaree2.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        String link =ServerPaths.baseHost + ServerPaths.ishowHost
            + "/api/apps/htdocs/ishow/guildDesc.php?lang=" + DeviceInfo2.getLocale();
        InfoActivity.launch((Activity) context, link);
      }
    });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.ishow_live_createalliance_step_account_activity);

    ButterKnife.bind(this);

    Intent intent = getIntent();
    // The extras from the previous step become the form being filled. launch() must always be
    // given a non-null Bundle.
    formData = intent.getExtras();
    bankDataHelper = new ProfitPresenter(this);
    bankDataHelper.loadProperty();

    setupToolbarAndNextButton();

    if("2".equals(formData.getString("category"))){
      // Category "2" has four steps, the extra one being the member step, and shows no rules
      // section. The other categories have three steps.
      div_stepbar.setProgress(2, 4); //no check rule layout
      div_checkrule.setVisibility(View.GONE);
    }else {
      div_checkrule.setVisibility(View.VISIBLE);
      div_stepbar.setProgress(2, 3);
    }

    bindClickListeners();
  }

  @Override public void initData() {

  }

  @Override public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }
}
