package ishow.mylive.alliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;

import app.helper.CommonUtils;

import ishow.mylive.alliance.view.StepBar;

import java.io.File;

import property.InfoActivity;

import app.live.ServerPaths;

import v4.android.IpairActivity;
import v4.main.Photo.PickPhotoGalleryActivity;

import decoration.DensityUtil;

/**
 * Create Alliance Page Step 1
 * 建立公會第一頁（填寫商家資料）
 */
public class CreateAllianceStepFirstActivity extends IpairActivity {
    /**
     * Holds the values validated for the next step. It is rebuilt from scratch on every Next
     * press, because validatePersonalInfo clears it first. It only reaches the next screen when
     * validation passes completely.
     */
    Bundle formData = new Bundle();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.div_stepbar)
    StepBar div_stepbar;

    @BindView(R.id.check_company)
    CheckBox check_company;
    @BindView(R.id.check_private)
    CheckBox check_private;

    @BindView(R.id.div_next_btn_layout)
    LinearLayout div_next_btn_layout;
    private Button nextButton;

    @BindView(R.id.div_check_type)
    View div_check_type;
    @BindView(R.id.div_company_layout)
    LinearLayout div_company_layout;
    @BindView(R.id.div_private_layout)
    LinearLayout div_private_layout;

    @BindView(R.id.check_checktype_realname)
    CheckBox check_checktype_realname;
    @BindView(R.id.check_checktype_company)
    CheckBox check_checktype_company;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.ed_alliance_name)
    TextView ed_alliance_name;

    @BindView(R.id.ed_realname)
    TextView ed_realname;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_email)
    EditText ed_email;
    @BindView(R.id.ed_idno)
    EditText ed_idno;

    @BindView(R.id.ed_company_name)
    EditText ed_company_name;
    @BindView(R.id.ed_company_leader)
    EditText ed_company_leader;
    @BindView(R.id.ed_company_no)
    EditText ed_company_no;
    @BindView(R.id.ed_company_address)
    EditText ed_company_address;

    @BindView(R.id.fl_company_upload)
    View fl_companypaper_upload;
    @BindView(R.id.iv_companypaper_photo)
    ImageView iv_companypaper_photo;
    private File bsIdPhotoFile;

    @BindView(R.id.fl_idcard_upload)
    View fl_idcard_upload;

    @BindView(R.id.fl_real_idcard_upload)
    View fl_real_idcard_upload;

    @BindView(R.id.iv_idcard_photo)
    ImageView iv_idcard_photo;
    private File idPhotoFile1;

    @BindView(R.id.iv_real_idcard_photo)
    ImageView iv_real_idcard_photo;
    private File idPhotoFile2;

    @BindView(R.id.tv_bonus_help)
    TextView tv_bonus_help;

    /**
     * Opened for a result so that this page can close itself when a later step reports code 10101.
     * See onActivityResult.
     */
    public static void start(Activity activity, int REQUEST_CODE) {
        Intent intent = new Intent(activity, CreateAllianceStepFirstActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_live_createalliance_step1_activity);

        ButterKnife.bind(this);

        setupViews();

        tv_user_name.setText(UserSession.getInstance().getNickname());

        // Company mode is the starting mode, so the bar shows step 1 of 4. Private mode switches
        // it to 1 of 3.
        div_stepbar.setProgress(1, 4);

        bindClickListeners();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void bindClickListeners() {
        // The two type checkboxes behave like a radio pair. Each click forces its own box on and
        // the other off, so tapping an already checked box cannot clear it.
        check_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_company.setChecked(true);
                check_private.setChecked(false);
                div_stepbar.setProgress(1, 4);
                switchToCompanyLayout(CreateAllianceStepFirstActivity.this);
            }
        });

        check_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_company.setChecked(false);
                check_private.setChecked(true);
                div_stepbar.setProgress(1, 3);
                switchToPrivateLayout(CreateAllianceStepFirstActivity.this);
            }
        });

        // Sub-type choice inside private mode. Only the matching input block is shown; the type
        // row stays as it is.
        check_checktype_realname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_checktype_company.setChecked(false);
                check_checktype_realname.setChecked(true);
                div_private_layout.setVisibility(View.VISIBLE);
                div_company_layout.setVisibility(View.GONE);
            }
        });

        check_checktype_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_checktype_company.setChecked(true);
                check_checktype_realname.setChecked(false);
                div_private_layout.setVisibility(View.GONE);
                div_company_layout.setVisibility(View.VISIBLE);
            }
        });

        fl_companypaper_upload.setOnClickListener(uploadClickListener);
        fl_idcard_upload.setOnClickListener(uploadClickListener);
        fl_real_idcard_upload.setOnClickListener(uploadClickListener);

        tv_bonus_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoActivity.launch((Activity) CreateAllianceStepFirstActivity.this.context, ServerPaths.baseHost + ServerPaths.ishowHost + "/api/apps/htdocs/ishow/guildSettleDesc.php?lang=" + DeviceInfo2.getLocale());
            }
        });
    }

    private void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(context.getString(R.string.ipartapp_string00003709));

        // The container is emptied before adding the button, so it holds only this one button.
        div_next_btn_layout.removeAllViews();
        nextButton = createPinkButton();
        nextButton.setText(context.getString(R.string.ipartapp_string00003654));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on only when every required field and photo is present. The validator has
                // already shown a toast for the first missing item.
                if (validateForm(CreateAllianceStepFirstActivity.this)) {
                    CreateAllianceStepAccountActivity.launch((Activity) CreateAllianceStepFirstActivity.this.context, formData,
                            10003);
                }
            }
        });

        div_next_btn_layout.addView(nextButton);
    }

    /**
     * The Next button is built in code and styled as a full-width pink button. It uses 16dp
     * padding and a 16dp bottom margin converted to pixels.
     */
    private Button createPinkButton() {
        int baseMargin = DensityUtil.dpToPx(16);

        Button button = new Button(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, baseMargin);
        button.setLayoutParams(params);
        button.setPadding(baseMargin, baseMargin, baseMargin, baseMargin);
        button.setTextColor(ContextCompat.getColor(context, R.color.v4_white));
        button.setBackgroundResource(R.drawable.v4_btn_pink_1);

        return button;
    }

    /**************************************************************
     * Function: 資料驗證
     ***************************************************************/
    static boolean validateForm(CreateAllianceStepFirstActivity act) {
        return act.validatePersonalInfo();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing one toast per press.
     * On failure formData keeps the keys filled so far, but it is never sent. Resulting type and
     * category: company gives "1"/"2", private with real name gives "2"/"1", private with company
     * gives "2"/"2".
     */
    private boolean validatePersonalInfo() {
        formData.clear();

        // The alliance name must be 1 to 10 characters long. The length is counted in Java chars,
        // so 11 chars is rejected and an empty field is rejected.
        if (ed_alliance_name.getText().length() <= 0 || ed_alliance_name.getText().length() > 10) {
            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003782));
            return false;
        } else {
            formData.putString("guild_name", ed_alliance_name.getText().toString());
        }

        if (ed_realname.getText().length() <= 0) {
            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003302));
            return false;
        } else {
            formData.putString("name", ed_realname.getText().toString());
        }

        if (ed_phone.getText().length() <= 0) {
            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001318));
            return false;
        } else {
            formData.putString("contact_mobile", ed_phone.getText().toString());
        }

        if (ed_email.getText().length() <= 0) {
            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003041));
            return false;
        } else {
            formData.putString("contact_email", ed_email.getText().toString());
        }

        if (ed_idno.getText().length() <= 0) {
            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003520));
            return false;
        } else {
            formData.putString("ID", ed_idno.getText().toString());
        }

        // Only check_company is tested. Any state where it is unchecked, including neither box
        // checked, is treated as private.
        if (check_company.isChecked()) {
            formData.putString("type", "1");
            formData.putString("category", "2");

            if (!validateCompanyInfo()) {
                return false;
            }

        } else {
            /* private */
            formData.putString("type", "2");
            // In private mode only the active sub-type is validated. Real name needs both ID
            // photos; company needs the business fields and the business photo.
            if (check_checktype_realname.isChecked()) {
                /* real name */
                formData.putString("category", "1");

                if (!validateIdPhotos()) {
                    return false;
                }
            } else {
                /* company */
                formData.putString("category", "2");
                if (!validateCompanyInfo()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Shared by company mode and private-company mode. All four text fields must be non-empty, and
     * a business photo must have been picked.
     */
    private boolean validateCompanyInfo() {
        if (ed_company_name.getText().length() <= 0) {
            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003821));
            return false;
        } else {
            formData.putString("bs_name", ed_company_name.getText().toString());
        }

        if (ed_company_leader.getText().length() <= 0) {
            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001312));
            return false;
        } else {
            formData.putString("bs_owner", ed_company_leader.getText().toString());
        }

        if (ed_company_no.getText().length() <= 0) {
            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001314));
            return false;
        } else {
            formData.putString("bs_ID", ed_company_no.getText().toString());
        }

        if (ed_company_address.getText().length() <= 0) {
            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003521));
            return false;
        } else {
            formData.putString("bs_address", ed_company_address.getText().toString());
        }

        // The File object itself is placed in the Bundle as a Serializable, not uploaded here.
        if (bsIdPhotoFile != null) {
            formData.putSerializable("bs_ID_pic", bsIdPhotoFile);
        } else {
            CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00003731));
            return false;
        }

        return true;
    }

    /**
     * Both ID photos are required, first the ID card and then the real ID card. Each missing one
     * gets its own toast.
     */
    private boolean validateIdPhotos() {
        /* id card */
        if (idPhotoFile1 != null) {
            formData.putSerializable("ID_pic1", idPhotoFile1);
        } else {
            Toast.makeText(context, R.string.ipartapp_string00003652, Toast.LENGTH_SHORT).show();
            return false;
        }

        /* real id card */
        if (idPhotoFile2 != null) {
            formData.putSerializable("ID_pic2", idPhotoFile2);
        } else {
            Toast.makeText(context, R.string.ipartapp_string00003651, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**************************************************************
     * Function: 選擇照片
     ***************************************************************/
    View.OnClickListener uploadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The request code picks which photo field the result fills: 20001 the business photo,
            // 20002 ID photo 1, 20003 ID photo 2. These codes must match the cases in
            // onActivityResult.
            switch (v.getId()) {
                case R.id.fl_company_upload: {
                    PickPhotoGalleryActivity.start((Activity) context, 20001);
                    break;
                }
                case R.id.fl_idcard_upload: {
                    PickPhotoGalleryActivity.start((Activity) context, 20002);
                    break;
                }
                case R.id.fl_real_idcard_upload: {
                    PickPhotoGalleryActivity.start((Activity) context, 20003);
                    break;
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or an empty result leaves the previously chosen file and preview
        // unchanged.
        switch (requestCode) {
            case 20001: {
                if (resultCode == RESULT_OK && data != null) {
                    // The picker returns its selection as a "path" string extra. The File is kept
                    // so that validation can check it and pass it on.
                    bsIdPhotoFile = new File(data.getExtras().getString("path"));
                    Glide.with(context).load(bsIdPhotoFile).into(iv_companypaper_photo);
                }
                break;
            }
            case 20002: {
                if (resultCode == RESULT_OK && data != null) {
                    idPhotoFile1 = new File(data.getExtras().getString("path"));
                    Glide.with(context).load(idPhotoFile1).into(iv_idcard_photo);
                }
                break;
            }
            case 20003: {
                if (resultCode == RESULT_OK && data != null) {
                    idPhotoFile2 = new File(data.getExtras().getString("path"));
                    Glide.with(context).load(idPhotoFile2).into(iv_real_idcard_photo);
                }
                break;
            }
        }

        //收到結果碼 10101 時，此頁一併結束
        if (resultCode == 10101) {
            setResult(10102);
            finish();
        }
    }

    /**************************************************************
     * Function: 切換公司或個人模式停用或啟用輸入區塊
     ***************************************************************/
    private void showCompanyLayout() {
        div_check_type.setVisibility(View.GONE);
        div_private_layout.setVisibility(View.GONE);
        div_company_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Entering private mode always resets the sub-type to real name, whatever was chosen before.
     */
    private void showPrivateLayout() {
        div_check_type.setVisibility(View.VISIBLE);

        div_private_layout.setVisibility(View.VISIBLE);
        div_company_layout.setVisibility(View.GONE);

        check_checktype_realname.setChecked(true);
        check_checktype_company.setChecked(false);
    }

    static void switchToCompanyLayout(CreateAllianceStepFirstActivity act) {
        act.showCompanyLayout();
    }

    static void switchToPrivateLayout(CreateAllianceStepFirstActivity act) {
        act.showPrivateLayout();
    }
}
