package property.apply;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.android.util.StringUtils;

import app.helper.DateFormats;

import java.io.File;
import java.util.ArrayList;

import api.ApplyRequester;

import v4.android.IpairActivity;
import v4.android.WebViewActivity;
import v4.main.Helper.BirthDayHelperActivity;
import v4.main.Helper.Map.MapChoiceActivity;
import v4.main.Photo.PickPhotoGalleryActivity;
import v4.main.System.ChooseActivity;
import v4.main.System.ChooseObject;

/**
 * Screen for applying to cash out: the user picks PayPal or bank on a first application, or
 * confirms a second application whose payout method is already settled, then reviews a tax
 * breakdown and submits through ApplyRequester.
 */
public class ApplyActivity extends IpairActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.include_info)
    View include_info;
    @BindView(R.id.include_paypal)
    View include_paypal;
    @BindView(R.id.include_bank)
    View include_bank;
    @BindView(R.id.include_money)
    View include_money;
    @BindView(R.id.fl_bank)
    View fl_bank;
    @BindView(R.id.iv_paypal)
    View iv_paypal;
    @BindView(R.id.ll_select_apply_way)
    View ll_select_apply_way;

    ApplyRequester applyRequester;

    boolean isFirstApply = true;
    private ArrayList payWays = new ArrayList();
    private ArrayList bankData = new ArrayList();
    String money = "";

    private InfoView infoView;
    private PayPalView payPalView;
    private BankView bankView;
    private MoneyView moneyView;

    /**
     * Starts at 2 and stays there until a method icon is clicked; submit() treats 2 as a second
     * application, so on a first application the send button submits the second-apply request if
     * no method was picked.
     */
    private int applyWay = 2; //0: PayPal, 1: 銀行, 2: 二次申請


    /**
     * Every amount and label is passed as a display string and shown as given; nothing here parses
     * or sums them. The extra keys written here must match the ones read in onCreate and
     * MoneyView.refreshTax.
     */
    public static void start(Activity context, boolean isFirstApply, String cashType, ArrayList payWays, ArrayList bankData, String money, String unit,
                             String myBusinessTax, String mySelfTax, String myHealthTax, String myRealIncome, String seaBusinessTax, String seaSelfTax, String seaRealIncome, String category,
                             boolean isFast, String fastMessage, String myServiceFee, String seaServiceFee, String myServiceFeeText, String seaServiceFeeText,
                             String monthBusinessTax, String monthSelfTax, String monthHealthTax, String monthRealIncome, String monthSeaBusinessTax, String monthSeaSelfTax, String monthSeaRealIncome,
                             String selfTaxText, String healthTaxText, String seaSelfTaxText, String statementUrl, int requestCode) {
        Intent intent = new Intent(context, ApplyActivity.class);
        intent.putExtra("isFirstApply", isFirstApply);
        intent.putExtra("secondApplyCashType", cashType);
        intent.putExtra("payWay", payWays);
        intent.putExtra("bankData", bankData);
        intent.putExtra("money", money);
        intent.putExtra("unit", unit);
        intent.putExtra("myBSTax", myBusinessTax);
        intent.putExtra("myPITax", mySelfTax);
        intent.putExtra("myHealthTax", myHealthTax);
        intent.putExtra("myRealIncome", myRealIncome);

        intent.putExtra("SEA_myBSTax", seaBusinessTax);
        intent.putExtra("SEA_myPITax", seaSelfTax);
        intent.putExtra("SEA_myRealIncome", seaRealIncome);
        intent.putExtra("checkout_category", category);

        intent.putExtra("isFast", isFast);
        intent.putExtra("fastMessage", fastMessage);
        intent.putExtra("myServiceFee", myServiceFee);
        intent.putExtra("SEA_myServiceFee", seaServiceFee);
        intent.putExtra("myServiceFee_txt", myServiceFeeText);
        intent.putExtra("SEA_myServiceFee_txt", seaServiceFeeText);

        intent.putExtra("Month_myBSTax", monthBusinessTax);
        intent.putExtra("Month_myPITax", monthSelfTax);
        intent.putExtra("Month_myHealthTax", monthHealthTax);
        intent.putExtra("Month_myRealIncome", monthRealIncome);
        intent.putExtra("Month_SEA_myBSTax", monthSeaBusinessTax);
        intent.putExtra("Month_SEA_myPITax", monthSeaSelfTax);
        intent.putExtra("Month_SEA_myRealIncome", monthSeaRealIncome);
        intent.putExtra("myPITax_txt", selfTaxText);
        intent.putExtra("myHealthTax_txt", healthTaxText);
        intent.putExtra("SEA_myPITax_txt", seaSelfTaxText);

        intent.putExtra("applyCash_statement_url", statementUrl);
        context.startActivityForResult(intent, requestCode);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ishow_property_apply);
        ButterKnife.bind(this);
        setupToolbar();

        // Defaults to false, so an intent without this extra opens in second-application mode.
        isFirstApply = getIntent().getBooleanExtra("isFirstApply", false);
        payWays = (ArrayList) getIntent().getSerializableExtra("payWay");
        bankData = (ArrayList) getIntent().getSerializableExtra("bankData");
        money = getIntent().getStringExtra("money");
        // Only an exact empty string finishes the screen; a missing extra gives null and setup
        // continues. finish() does not return from onCreate, so the views below are still built.
        if ("".equals(money)) {
            finish();
        }

        applyRequester = new ApplyRequester(this);
        // InfoView must be built before MoneyView, because the MoneyView methods called below read
        // infoView.isIdentityType.
        infoView = new InfoView(include_info);
        payPalView = new PayPalView(include_paypal);
        bankView = new BankView(include_bank);
        moneyView = new MoneyView(include_money,
                getIntent().getStringExtra("unit"),
                String.valueOf(money),
                getIntent().getStringExtra("myBSTax"),
                getIntent().getStringExtra("myPITax"),
                getIntent().getStringExtra("myHealthTax"),
                getIntent().getStringExtra("myRealIncome"),
                getIntent().getStringExtra("SEA_myBSTax"),
                getIntent().getStringExtra("SEA_myPITax"),
                getIntent().getStringExtra("SEA_myRealIncome"),
                getIntent().getStringExtra("myServiceFee"),
                getIntent().getStringExtra("SEA_myServiceFee"),
                getIntent().getStringExtra("myServiceFee_txt"),
                getIntent().getStringExtra("SEA_myServiceFee_txt"),
                getIntent().getStringExtra("Month_myBSTax"), getIntent().getStringExtra("Month_myPITax"), getIntent().getStringExtra("Month_myHealthTax"),
                getIntent().getStringExtra("Month_myRealIncome"), getIntent().getStringExtra("Month_SEA_myBSTax"), getIntent().getStringExtra("Month_SEA_myPITax"),
                getIntent().getStringExtra("Month_SEA_myRealIncome"),
                getIntent().getStringExtra("myPITax_txt"),
                getIntent().getStringExtra("myHealthTax_txt"),
                getIntent().getStringExtra("SEA_myPITax_txt"));

        String statementUrl = getIntent().getStringExtra("applyCash_statement_url");
        // The statement page opens on top of this screen, so the user sees it before the form.
        if (!StringUtils.isEmpty(statementUrl)) {//若有url链接則跳轉url
            WebViewActivity.startFullScreen(this, statementUrl, true, false);
        }

        // With exactly two methods both icons stay visible. With any other count, each listed
        // "paypal" hides the bank icon and each "bank" hides the PayPal icon, so a list holding
        // both plus a third entry hides both icons. Throws if the payWay extra was absent.
        for (int i = 0; i < payWays.size(); i++) {
            String nameId = ((ChooseObject) payWays.get(i)).txt;
            if (payWays.size() != 2) { //如果申請方式只有一個，則不顯示兩個申請方式圖示
                if ("paypal".equals(nameId)) {
                    fl_bank.setVisibility(View.GONE);
                    moneyView.showPayPalInfo();
                }
                if ("bank".equals(nameId)) {
                    iv_paypal.setVisibility(View.GONE);
                    moneyView.showInfoOnly();
                }
            }
        }

        // A second application hides method selection and shows the breakdown at once. The tax
        // mode comes from the cash type, and "SEA" selects the foreign figures.
        if (!isFirstApply) {
            ll_select_apply_way.setVisibility(View.GONE);
            moneyView.show();
            moneyView.refreshTax("SEA".equals(getIntent().getStringExtra("secondApplyCashType")) ? true : false);
            moneyView.tv_info.setVisibility(View.GONE);
            applyWay = 2;
        } else {
            // Only a first application wires the method icons, so on a second application applyWay
            // cannot leave 2.
            iv_paypal.setOnClickListener(this);
            fl_bank.setOnClickListener(this);
        }

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }


    /**
     * Each getter shows its own toast and returns null when its field is empty, so an early return
     * here has already told the user what is missing. Shared fields are checked first, and only
     * the first missing one in order is reported.
     */
    private void submit() {
        if (applyWay == 2) {
            applyRequester.submitSecondApply(getIntent().getStringExtra("checkout_category"));
        } else {
            String countryId = infoView.getCountryId();
            String name = infoView.getName();
            String identityOrBirthday = infoView.getIdentityOrBirthday();
            String address = infoView.getAddress();
            if (countryId == null ||
                    name == null ||
                    identityOrBirthday == null ||
                    address == null) {
                return;
            }
            switch (applyWay) {
                case 0:
                    // photo2 is passed without a check for PayPal, so it may be null.
                    String account = payPalView.getAccount();
                    File credits = infoView.getPhoto1();
                    File creditPhoto = infoView.getPhoto2();
                    if (account == null ||
                            credits == null) {
                        return;
                    }

                    applyRequester.submitPayPalApply(getIntent().getStringExtra("checkout_category"),
                            account, countryId, name, identityOrBirthday,
                            address, credits, creditPhoto);
                    break;
                case 1:
                    String accountName = bankView.getAccountName();
                    String bankAccount = bankView.getAccount();
                    String bankId = bankView.getBankId();
                    String branchCode = bankView.getBranchCode();
                    File bankCredits = bankView.getPhoto();
                    File identityPhoto1 = infoView.getPhoto1();
                    File identityPhoto2 = infoView.getPhoto2();
                    // The second identity photo is required only in identity mode (country "1").
                    // accountName is checked together with the other bank fields.
                    if (accountName == null || bankAccount == null || bankId == null ||
                            branchCode == null || bankCredits == null || identityPhoto1 == null ||
                            (infoView.isIdentityType && identityPhoto2 == null)) {
                        return;
                    }
                    applyRequester.submitBankApply(getIntent().getStringExtra("checkout_category"),
                            countryId, name, identityOrBirthday, address, identityPhoto1,
                            identityPhoto2, bankId, branchCode, bankAccount, accountName, bankCredits);
                    break;
            }

        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1 comes from the bank chooser opened by BankView. The whole list replaces
            // bankData so the chooser reopens with the last choice marked; if several entries are
            // marked, the last one wins.
            case 1: //開戶銀行的選單回應
                if (resultCode == RESULT_OK) {
                    bankData = (ArrayList) data.getSerializableExtra("data");
                    for (int i = 0, count = bankData.size(); i < count; i++) {
                        ChooseObject chooseObject = (ChooseObject) bankData.get(i);
                        if (chooseObject.isChoosed) {
                            bankView.setBank(chooseObject);
                        }
                    }
                }
                break;
            // Request codes 65530 to 65534 are the ones InfoView and BankView pass when opening
            // pickers; each code maps to exactly one target field here.
            case 65530:
                if (resultCode == RESULT_OK && data != null) {
                    String filePath = data.getExtras().getString("path");
                    infoView.setPhoto2(new File(filePath));
                }
                break;
            case 65531:
                if (resultCode == RESULT_OK && data != null) {
                    String filePath = data.getExtras().getString("path");
                    infoView.setPhoto1(new File(filePath));
                }
                break;
            case 65532:
                if (resultCode == RESULT_OK && data != null) {
                    infoView.setBirthday(data.getStringExtra("date"));
                }
                break;
            // A new country can switch between identity and foreign layouts, so the tax view is
            // refreshed: the PayPal view always uses foreign figures, while the bank view follows
            // the country.
            case 65533:
                if (resultCode == RESULT_OK && data != null) {
                    infoView.setCountry(data.getStringExtra("COUNTRY_ID"), data.getStringExtra("COUNTRY_NAME"));
                    if (applyWay == 0) {
                        moneyView.showPayPalInfo();
                    } else {
                        moneyView.showInfoOnly();
                    }
                }
                break;
            case 65534:
                if (resultCode == RESULT_OK && data != null) {
                    String filePath = data.getExtras().getString("path");
                    bankView.setPhoto(new File(filePath));
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_paypal:
                // The saved search country preselects the info form. Defaults are id "1", the
                // identity layout.
                SharedPreferences settings = getSharedPreferences("SEARCHER_SETTING", MODE_PRIVATE);
                iv_paypal.setSelected(true);
                fl_bank.setSelected(false);
                payPalView.show();
                infoView.show();
                infoView.setCountry(settings.getString("STRING_COUNTRY_ID", "1"),
                        settings.getString("STRING_COUNTRY_NAME", "台灣"));
                bankView.hide();
                moneyView.show();
                moneyView.showPayPalInfo();
                applyWay = 0;
                break;
            case R.id.fl_bank:
                iv_paypal.setSelected(false);
                fl_bank.setSelected(true);
                payPalView.hide();
                infoView.show();
                bankView.show();
                moneyView.show();
                moneyView.showInfoOnly();
                applyWay = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Collects the PayPal account for a first application.
     */
    public class PayPalView {

        @BindView(R.id.tv_apply_paypal)
        TextView tv_apply_paypal;
        @BindView(R.id.ed_payapl)
        EditText ed_payapl;
        View rootView;

        public PayPalView(View rootView) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            tv_apply_paypal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/tw/webapps/mpp/account-selection")));
                }
            });
        }

        /**
         * Returns null after a toast when empty; the text is not trimmed, so spaces count as
         * input.
         */
        public String getAccount() {
            String account = ed_payapl.getText().toString();
            if ("".equals(account)) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00001313), Toast.LENGTH_LONG).show();
                account = null;
            }
            return account;
        }

        public void hide() {
            rootView.setVisibility(View.GONE);
        }

        public void show() {
            rootView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Holds personal details and identity photos. Country id "1" selects identity mode (ID number,
     * two photos); any other id selects foreign mode (birthday, one required photo).
     */
    public class InfoView implements View.OnClickListener {

        @BindView(R.id.ll_country)
        View ll_country;
        @BindView(R.id.tv_country)
        TextView tv_country;
        @BindView(R.id.tv_type_name)
        TextView tv_type_name;
        @BindView(R.id.ed_name)
        EditText ed_name;
        @BindView(R.id.ll_identity)
        View ll_identity;
        @BindView(R.id.ed_identity)
        EditText ed_identity;
        @BindView(R.id.ed_address)
        EditText ed_address;
        @BindView(R.id.ll_birthday)
        View ll_birthday;
        @BindView(R.id.tv_birthday)
        TextView tv_birthday;
        @BindView(R.id.tv_description_identity)
        TextView tv_description_identity;
        @BindView(R.id.tv_description_taiwan)
        TextView tv_description_taiwan;
        @BindView(R.id.iv_identity_photo_1)
        ImageView iv_identity_photo_1;
        @BindView(R.id.iv_identity_photo_2)
        ImageView iv_identity_photo_2;
        @BindView(R.id.fl_upload_1)
        View fl_upload_1;
        @BindView(R.id.fl_upload_2)
        View fl_upload_2;

        View rootView;

        private boolean isIdentityType = true;

        private File photo1;
        private File photo2;

        public InfoView(View rootView) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            ll_country.setOnClickListener(this);
            ll_birthday.setOnClickListener(this);
            fl_upload_1.setOnClickListener(this);
            fl_upload_2.setOnClickListener(this);
            // Starts in identity mode, so isIdentityType is set before MoneyView reads it.
            setCountry("1", "台灣");
        }

        public String getCountryId() {
            // The country id is stored as the view tag by setCountry; the label text is for
            // display only.
            return (String) tv_country.getTag();
        }

        public String getName() {
            String name = ed_name.getText().toString();
            if ("".equals(name)) {
                if (isIdentityType) {
                    Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00003518), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00003516), Toast.LENGTH_LONG).show();
                }
                name = null;
            }
            return name;
        }

        public File getPhoto2() {
            return photo2;
        }

        public String getIdentityOrBirthday() {
            String identityOrBirthday;
            if (isIdentityType) {
                identityOrBirthday = ed_identity.getText().toString();
                if ("".equals(identityOrBirthday)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00003520), Toast.LENGTH_LONG).show();
                    return null;
                }
            } else {
                // The tag stays null until a date is picked, and that null is what marks the
                // birthday as missing. Slashes are removed, so a date such as 1990/01/02 becomes
                // 19900102.
                identityOrBirthday = (String) tv_birthday.getTag();
                if (identityOrBirthday == null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00000133), Toast.LENGTH_LONG).show();
                    return null;
                } else {
                    identityOrBirthday = identityOrBirthday.replaceAll("/", "");
                }
            }
            return identityOrBirthday;
        }

        public String getAddress() {
            String address = ed_address.getText().toString();
            if ("".equals(address)) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00003521), Toast.LENGTH_LONG).show();
                address = null;
            }
            return address;
        }

        /**
         * The toast text depends on the mode; the file itself is returned only when one was
         * picked.
         */
        public File getPhoto1() {
            if (photo1 == null) {
                if (isIdentityType) {
                    Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00003519), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00003517), Toast.LENGTH_LONG).show();
                }
                return null;
            }
            return photo1;
        }

        public void setCountry(String countryId, String countryName) {
            tv_country.setText(countryName);
            tv_country.setTag(countryId);
            if ("1".equals(countryId)) {
                showIdentityLayout();
            } else {
                showForeignLayout();
            }
        }

        public void setBirthday(String date) {
            tv_birthday.setText(date);
            tv_birthday.setTag(date);
        }

        private void showIdentityLayout() {
            isIdentityType = true;
            tv_type_name.setText(getString(R.string.ipartapp_string00001333));
            ed_name.setHint(R.string.ipartapp_string00003518);
            ll_identity.setVisibility(View.VISIBLE);
            ll_birthday.setVisibility(View.GONE);
            tv_description_identity.setText(R.string.ipartapp_string00003519);
            fl_upload_2.setVisibility(View.VISIBLE);
            iv_identity_photo_2.setVisibility(View.VISIBLE);
            tv_description_taiwan.setText(getString(R.string.ipartapp_string00003586));
        }

        /**
         * The second photo slot is not hidden here, so after switching from identity mode it
         * remains visible, and any photo already picked is still passed on submit.
         */
        private void showForeignLayout() {
            isIdentityType = false;
            tv_type_name.setText(R.string.ipartapp_string00003516);
            ed_name.setHint(R.string.ipartapp_string00003516);
            ll_identity.setVisibility(View.GONE);
            ll_birthday.setVisibility(View.VISIBLE);
            tv_description_identity.setText(getString(R.string.ipartapp_string00003517));
            tv_description_taiwan.setText(getString(R.string.ipartapp_string00003344));
        }

        /**
         * Keeps the File for submit and previews it through Glide from the file URI.
         */
        public void setPhoto1(File photo) {
            this.photo1 = photo;
            Glide.with(iv_identity_photo_1.getContext())
                    .load(Uri.fromFile(photo))
                    .into(iv_identity_photo_1);
        }

        public void setPhoto2(File photo) {
            this.photo2 = photo;
            Glide.with(iv_identity_photo_2.getContext())
                    .load(Uri.fromFile(photo))
                    .into(iv_identity_photo_2);
        }

        public void show() {
            rootView.setVisibility(View.VISIBLE);
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_country:
                    MapChoiceActivity.startBrowse(ApplyActivity.this, 65533);
                    break;
                case R.id.ll_birthday:
                    BirthDayHelperActivity.start(ApplyActivity.this, 65532);
                    break;
                case R.id.fl_upload_1:
                    PickPhotoGalleryActivity.start(ApplyActivity.this, 65531);
                    break;
                case R.id.fl_upload_2:
                    PickPhotoGalleryActivity.start(ApplyActivity.this, 65530);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Collects bank payout details; the bank id is filled only by the chooser result in
     * onActivityResult.
     */
    public class BankView implements View.OnClickListener {


        @BindView(R.id.ed_name)
        EditText ed_name;
        @BindView(R.id.tv_bank)
        TextView tv_bank;
        @BindView(R.id.ed_branch_code)
        EditText ed_branch_code;
        @BindView(R.id.ed_account)
        EditText ed_account;
        @BindView(R.id.iv_bank_photo)
        ImageView iv_bank_photo;
        @BindView(R.id.fl_upload)
        View fl_upload;
        private View rootView;

        /**
         * An empty string means no bank was chosen, and getBankId reports that case.
         */
        private String bankId = "";
        private File photo;

        public BankView(View rootView) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            tv_bank.setOnClickListener(this);
            fl_upload.setOnClickListener(this);
        }

        public String getAccountName() {
            String name = ed_name.getText().toString();
            if ("".equals(name)) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00003524), Toast.LENGTH_LONG).show();
                name = null;
            }
            return name;
        }

        public String getAccount() {
            String account = ed_account.getText().toString();
            if ("".equals(account)) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00003453), Toast.LENGTH_LONG).show();
                account = null;
            }
            return account;
        }

        public String getBankId() {
            if ("".equals(bankId)) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00003454), Toast.LENGTH_LONG).show();
                return null;
            }
            return bankId;
        }

        public String getBranchCode() {
            String branchCode = ed_branch_code.getText().toString();
            if ("".equals(branchCode)) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00003455), Toast.LENGTH_LONG).show();
                branchCode = null;
            }
            return branchCode;
        }

        public void setBank(ChooseObject object) {
            bankId = object.id;
            tv_bank.setText(object.txt);
        }

        public File getPhoto() {
            if (photo == null) {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00003456), Toast.LENGTH_LONG).show();
                return null;
            }
            return photo;
        }

        public void setPhoto(File photo) {
            this.photo = photo;
            Glide.with(iv_bank_photo.getContext())
                    .load(Uri.fromFile(photo))
                    .into(iv_bank_photo);
        }

        public void hide() {
            rootView.setVisibility(View.GONE);
        }

        public void show() {
            rootView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fl_upload:
                    PickPhotoGalleryActivity.start(ApplyActivity.this, 65534);
                    break;
                case R.id.tv_bank:
                    ChooseActivity.startChoose(ApplyActivity.this, getString(R.string.ipartapp_string00003454),
                            -2, bankData, 1);
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Shows the amount that can be applied for and the deductions, for local or foreign (SEA)
     * figures and for fast or monthly payout. Tax values are display strings.
     */
    public class MoneyView implements View.OnClickListener {
        @BindView(R.id.tv_title_unit)
        TextView tv_title_unit;
        @BindView(R.id.tv_can_apply_money)
        TextView tv_can_apply_money;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.tv_send)
        TextView tv_send;
        @BindView(R.id.tv_description)
        TextView tv_description;

        @BindView(R.id.ll_business_tax)
        LinearLayout ll_business_tax;
        @BindView(R.id.tv_business_tax)
        TextView tv_business_tax;

        @BindView(R.id.ll_self_tax)
        LinearLayout ll_self_tax;
        @BindView(R.id.tv_self_tax)
        TextView tv_self_tax;
        @BindView(R.id.tv_self_description)
        TextView tv_self_description;

        @BindView(R.id.ll_health_tax)
        LinearLayout ll_health_tax;
        @BindView(R.id.tv_health_tax)
        TextView tv_health_tax;
        @BindView(R.id.tv_health_text)
        TextView tv_health_text;

        @BindView(R.id.tv_line_view)
        View tv_line_view;
        @BindView(R.id.tv_real_money)
        TextView tv_real_money;

        @BindView(R.id.ll_free_tax)
        View ll_free_tax;
        @BindView(R.id.tv_free_title)
        TextView tv_free_title;
        @BindView(R.id.tv_free_tax)
        TextView tv_free_tax;

        View rootView;

        String myBusinessTax;
        String mySelfTax;
        String myHealthTax;
        String myRealIncome;
        String seaBusinessTax;
        String seaSelfTax;
        String seaRealIncome;
        String myServiceFee;
        String seaServiceFee;
        String myServiceFeeText;
        String seaServiceFeeText;

        String monthBusinessTax;
        String monthSelfTax;
        String monthHealthTax;
        String monthRealIncome;
        String monthSeaBusinessTax;
        String monthSeaSelfTax;
        String monthSeaRealIncome;
        String selfTaxText;
        String healthTaxText;
        String seaSelfTaxText;
        boolean seaMode = false;

        public MoneyView(View rootView, String unit, String money, String myBusinessTax, String mySelfTax, String myHealthTax, String myRealIncome,
                         String seaBuaBusinessTax, String seaSelfTax, String seaRealIncome, String myServiceFee, String seaServiceFee,
                         String myServiceFeeText, String seaServiceFeeText,
                         String monthBusinessTax, String monthSelfTax, String monthHealthTax, String monthRealIncome, String monthSeaBuaBusinessTax, String monthSeaSelfTax, String monthSeaRealIncome,
                         String selfTaxText, String healthTaxText, String seaSelfText) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
            this.myBusinessTax = myBusinessTax;
            this.mySelfTax = mySelfTax;
            this.myHealthTax = myHealthTax;
            this.myRealIncome = myRealIncome;
            this.seaBusinessTax = seaBuaBusinessTax;
            this.seaSelfTax = seaSelfTax;
            this.seaRealIncome = seaRealIncome;
            this.myServiceFee = myServiceFee;
            this.seaServiceFee = seaServiceFee;
            this.myServiceFeeText = myServiceFeeText;
            this.seaServiceFeeText = seaServiceFeeText;

            this.monthBusinessTax = monthBusinessTax;
            this.monthSelfTax = monthSelfTax;
            this.monthHealthTax = monthHealthTax;
            this.monthRealIncome = monthRealIncome;
            this.monthSeaBusinessTax = monthSeaBuaBusinessTax;
            this.monthSeaSelfTax = monthSeaSelfTax;
            this.monthSeaRealIncome = monthSeaRealIncome;
            this.selfTaxText = selfTaxText;
            this.healthTaxText = healthTaxText;
            this.seaSelfTaxText = seaSelfText;

            String title = DateFormats.replacePlaceholders(getString(R.string.ipartapp_string00003336),
                    unit);
            tv_title_unit.setText(title);
            tv_can_apply_money.setText(money);
            refreshTax(false);
            // seaMode is always false at this point because refreshTax(false) runs just above, so
            // enablement is decided from myRealIncome alone. A "-" in the income disables sending
            // by leaving the button without a listener, and later mode changes do not reconsider
            // it.
            if (seaMode) {
                if (seaRealIncome.contains("-")) {
                    tv_send.setBackgroundResource(R.drawable.v4_btn_gray_1_off);
                } else {
                    tv_send.setOnClickListener(this);
                }
            } else {
                if (myRealIncome.contains("-")) {
                    tv_send.setBackgroundResource(R.drawable.v4_btn_gray_1_off);
                } else {
                    tv_send.setOnClickListener(this);
                }
            }
        }

        private boolean isVisible(View view) {
            return view.getVisibility() == View.VISIBLE;
        }

        public void showInfoOnly() {
            StringBuilder description = new StringBuilder();
            // Despite its name, this flag is true in identity (local) mode, so local users get
            // local figures and others get foreign ones.
            boolean forenger = infoView.isIdentityType;
            if (forenger) {
                refreshTax(false);
            } else {
                refreshTax(true);
            }


            tv_info.setText(description.toString());
            tv_info.setGravity(Gravity.LEFT);
            tv_info.setTextColor(Color.parseColor("#888888"));
            tv_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tv_description.setVisibility(View.GONE);
        }

        public void showPayPalInfo() {
            StringBuilder description = new StringBuilder();
            boolean forenger = infoView.isIdentityType;

            tv_info.setText(description.toString());
            tv_info.setGravity(Gravity.LEFT);
            tv_info.setTextColor(Color.parseColor("#888888"));
            tv_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/hk/webapps/mpp/ua/useragreement-full?locale.x=zh_HK#exhibit_A")));
                }
            });
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/hk/webapps/mpp/ua/useragreement-full?locale.x=zh_HK#exhibit_A")));
                }
            });
            refreshTax(true);
        }


        /**
         * A value of "" or "0" hides its row. In fast mode the service-fee row is hidden only by
         * "0" and shown again otherwise. Monthly payout always hides the fee row, and health tax is
         * never shown for foreign figures.
         */
        public void refreshTax(boolean isForeigner) {
            this.seaMode = isForeigner;

            if (seaMode) {
                if (getIntent().getBooleanExtra("isFast", false)) {
                    if (!"".equals(seaBusinessTax) && !"0".equals(seaBusinessTax)) {
                        tv_business_tax.setText(seaBusinessTax);
                        ll_business_tax.setVisibility(View.VISIBLE);
                    } else {
                        ll_business_tax.setVisibility(View.GONE);
                    }

                    if ("".equals(seaSelfTax) || "0".equals(seaSelfTax)) {
                        ll_self_tax.setVisibility(View.GONE);
                    } else {
                        tv_self_tax.setText(seaSelfTax);
                        ll_self_tax.setVisibility(View.VISIBLE);
                    }
                    ll_health_tax.setVisibility(View.GONE);

                    tv_real_money.setText(seaRealIncome);
                    tv_self_description.setText("-) " + seaSelfTaxText);
                    tv_free_title.setText("-) " + seaServiceFeeText);
                    tv_free_tax.setText(seaServiceFee);
                    if ("0".equals(seaServiceFee)) {
                        ll_free_tax.setVisibility(View.GONE);
                    } else {
                        ll_free_tax.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!"".equals(monthSeaBusinessTax) && !"0".equals(monthSeaBusinessTax)) {
                        tv_business_tax.setText(monthSeaBusinessTax);
                        ll_business_tax.setVisibility(View.VISIBLE);
                    } else {
                        ll_business_tax.setVisibility(View.GONE);
                    }

                    if ("".equals(monthSeaSelfTax) || "0".equals(monthSeaSelfTax)) {
                        ll_self_tax.setVisibility(View.GONE);
                    } else {
                        tv_self_tax.setText(monthSeaSelfTax);
                        ll_self_tax.setVisibility(View.VISIBLE);
                    }
                    ll_health_tax.setVisibility(View.GONE);
                    tv_real_money.setText(monthSeaRealIncome);
                    tv_self_description.setText("-) " + seaSelfTaxText);
                    ll_free_tax.setVisibility(View.GONE);
                }
            } else {
                if (getIntent().getBooleanExtra("isFast", false)) {
                    if (!"".equals(myBusinessTax) && !"0".equals(myBusinessTax)) {
                        tv_business_tax.setText(myBusinessTax);
                        ll_business_tax.setVisibility(View.VISIBLE);
                    } else {
                        ll_business_tax.setVisibility(View.GONE);
                    }

                    if (!"".equals(mySelfTax) && !"0".equals(mySelfTax)) {
                        tv_self_tax.setText(mySelfTax);
                        ll_self_tax.setVisibility(View.VISIBLE);
                    } else {
                        ll_self_tax.setVisibility(View.GONE);
                    }
                    if (!"".equals(myHealthTax) && !"0".equals(myHealthTax)) {
                        tv_health_tax.setText(myHealthTax);
                        ll_health_tax.setVisibility(View.VISIBLE);
                    } else {
                        ll_health_tax.setVisibility(View.GONE);
                    }

                    tv_real_money.setText(myRealIncome);
                    tv_self_description.setText("-) " + selfTaxText);
                    tv_health_text.setText("-) " + healthTaxText);
                    tv_free_title.setText("-) " + myServiceFeeText);
                    tv_free_tax.setText(myServiceFee);
                    if ("0".equals(myServiceFee)) {
                        ll_free_tax.setVisibility(View.GONE);
                    } else {
                        ll_free_tax.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!"".equals(monthBusinessTax) && !"0".equals(monthBusinessTax)) {
                        tv_business_tax.setText(monthBusinessTax);
                        ll_business_tax.setVisibility(View.VISIBLE);
                    } else {
                        ll_business_tax.setVisibility(View.GONE);
                    }

                    if (!"".equals(monthSelfTax) && !"0".equals(monthSelfTax)) {
                        tv_self_tax.setText(monthSelfTax);
                        ll_self_tax.setVisibility(View.VISIBLE);
                    } else {
                        ll_self_tax.setVisibility(View.GONE);
                    }
                    if (!"".equals(monthHealthTax) && !"0".equals(monthHealthTax)) {
                        tv_health_tax.setText(monthHealthTax);
                        ll_health_tax.setVisibility(View.VISIBLE);
                    } else {
                        ll_health_tax.setVisibility(View.GONE);
                    }
                    tv_real_money.setText(monthRealIncome);
                    tv_self_description.setText("-) " + selfTaxText);
                    tv_health_text.setText("-) " + healthTaxText);
                    ll_free_tax.setVisibility(View.GONE);
                }
            }


            // The available amount and divider line appear only when at least one deduction row is
            // visible; otherwise only the net amount shows.
            boolean isShow = isVisible(ll_free_tax) || isVisible(ll_business_tax)
                    || isVisible(ll_self_tax) || isVisible(ll_health_tax);
            tv_can_apply_money.setVisibility(isShow ? View.VISIBLE : View.GONE);
            tv_line_view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }


        public void show() {
            rootView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_send:
                    // The confirmation shows if either the local or the foreign fast fee is not
                    // "0", whichever mode is displayed; cancelling submits nothing.
                    if (getIntent().getBooleanExtra("isFast", false) && (!"0".equals(myServiceFee) || !"0".equals(seaServiceFee))) {
                        new AlertDialog.Builder(ApplyActivity.this)
                                .setMessage(getIntent().getStringExtra("fastMessage"))
                                .setPositiveButton(getString(R.string.ipartapp_string00003739), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        submit();
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(getString(R.string.ipartapp_string00003130), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        submit();
                    }
                    break;
            }
        }

    }


    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //顯示返回鍵
        getSupportActionBar().setDisplayShowTitleEnabled(false); //不顯示標題文字
        title.setText(getString(R.string.ipartapp_string00003292));
    }


    @Override
    public boolean onSupportNavigateUp() { //返回鍵功能
        finish();
        return true;
    }

}
