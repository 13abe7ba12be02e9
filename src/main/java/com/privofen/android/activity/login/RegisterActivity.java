package com.privofen.android.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.login.entity.RegisterDataEntity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.helper.BroadcastReceiverHelper.RegisterPhotoSuccessListener;
import com.privofen.android.manager.RegisterSession;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.login.MobileLoginTask;
import com.privofen.android.webservice.task.login.MobileLoginTask.MobileLoginTaskListener;
import com.privofen.android.webservice.task.login.ThirdPartyLoginTask;
import com.privofen.android.webservice.task.login.ThirdPartyLoginTask.ThirdPartyLoginTaskListener;
import com.privofen.android.webservice.task.login.ThirdPartyLoginTask.ThirdPartyLoginType;
import com.privofen.android.webservice.task.login.ThirdPartyRegisterTask;
import com.privofen.android.webservice.task.login.ThirdPartyRegisterTask.ThirdPartyRegisterTaskListener;
import com.privofen.android.webservice.task.login.ThirdPartyRegisterTask.ThirdPartyRegisterType;
import com.privofen.android.webservice.task.login.TrackEventTask;
import com.privofen.android.webservice.task.login.entity.LoginEntity;

import app.binding.RegisterBinding;
import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.live.ServerPaths;
import app.navigation.ActivityNavigator;
import app.navigation.BroadcastSender;
import app.thread.HttpRequest;

import login.LoginResultStore;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Registration screen for nickname, birthday and gender. A female selection opens the photo step
 * first and registration continues in onRegisterPhoto; a male selection submits immediately. The
 * flow is picked by the RegisterType carried in the intent's register data.
 */
public class RegisterActivity extends BaseIPairActivity implements OnClickListener, OnDateSetListener, ThirdPartyRegisterTaskListener, ThirdPartyLoginTaskListener, RegisterPhotoSuccessListener, MobileLoginTaskListener {

    public enum RegisterType {

        MOBILE_REGISTER("mobile"),
        I_SHOW_REGISTER("i_show"),
        GOOGLE("google"),
        APPLE("apple"),
        BIND("bind");

        private final String registerType;

        RegisterType(String registerType) {
            this.registerType = registerType;
        }

        public String getRegisterTypeString() {
            return registerType;
        }

        /**
         * Matches case-insensitively against each constant's wire string. Returns null when
         * nothing matches, so callers that switch on the result must receive a known string.
         */
        public static RegisterType getRegisterType(String registerType) {
            for (RegisterType loop : RegisterType.values()) {
                if (StringUtils.equalsIgnoreCaseSafe(loop.getRegisterTypeString(), registerType)) {
                    return loop;
                }
            }
            return null;
        }
    }

    private RegisterBinding binding;
    private RegisterDataEntity registerData;

    private String nickname;
    private String birthYear;
    private String birthMonth;
    private String birthDay;
    private String formattedBirthday;
    private String gender;
    private Uri photoUri;

    /**
     * Receives HttpRequest results: what 1 carries the response body under "result" and what -1
     * marks a failed request. Both carry "http_status", which picks the toast.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    dismissProgressDialog();

                    // A 503 status gets its own message; every other failure shows the generic
                    // one.
                    if (msg.getData().getInt("http_status") != HttpURLConnection.HTTP_UNAVAILABLE) {
                        CommonUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001139));
                    }
                    else {
                        CommonUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000123));
                    }
                    break;

                case 1:
                    try {
                        JSONObject jsObj = new JSONObject(msg.getData().getString("result"));
                        // Only "s" equal to 1 counts as success. Any other value shows the
                        // server's "sysDesc" text in a dialog.
                        if (jsObj.optInt("s") == 1) {
                            switch (registerData.getRegisterType()) {
                                // A mobile registration does not finish here. It logs in with the
                                // same phone and password, and the progress dialog stays up until
                                // the login callback dismisses it.
                                case MOBILE_REGISTER:
                                    loginMobile(registerData.getCountryCode(), registerData.getPhone(), registerData.getPassword());
                                    break;

                                case I_SHOW_REGISTER:
                                    dismissProgressDialog();
                                    BroadcastSender.iShowRegisterSuccess(RegisterActivity.this);
                                    finish();
                                    break;

                                // GOOGLE and APPLE register through ThirdPartyRegisterTask, not
                                // through this handler, so they have nothing to do here.
                                default:
                                    break;
                            }
                        }
                        else {
                            dismissProgressDialog();
                            CommonUtils.showAlertDialog(RegisterActivity.this, null, jsObj.optString("sysDesc"));
                        }
                    }
                    catch (Exception e) {
                        dismissProgressDialog();

                        if (msg.getData().getInt("http_status") != HttpURLConnection.HTTP_UNAVAILABLE) {
                            CommonUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00001139));
                        }
                        else {
                            CommonUtils.showToast(getApplicationContext(), getString(R.string.ipartapp_string00000123));
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * registerData is read once here and used by onResume, the handler, confirmExit and
     * submitByRegisterType. A missing extra leaves it null, and those calls would then throw.
     */
    private void loadRegisterData() {
        final String registerDataString = getIntent().getStringExtra("STRING_JSON_REGISTER_DATA_ENTITY");
        Gson gson = new Gson();
        registerData = gson.fromJson(registerDataString, RegisterDataEntity.class);
    }

    private void onNickFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            toggleKeyboard();
        }
    }

    /**
     * clearSessionAndRegistration runs before leaving so the abandoned registration does not leave session state
     * behind.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        UserSession.getInstance().clearSessionAndRegistration();
        onBackPressed();
    }

    private void selectFemale(final View v) {
        v.setSelected(true);
        binding.maleTextView.setSelected(false);

        gender = "F";
    }

    private void selectMale(final View v) {
        v.setSelected(true);
        binding.femaleTextView.setSelected(false);

        gender = "M";
    }

    /**
     * The female path shows no progress dialog here. The photo screen reports back through
     * onRegisterPhoto, which submits. A null gender cannot reach the switch because validateInput
     * rejects an empty gender first.
     */
    private void submitRegister() {
        if (!isRapidClick() && validateInput()) {
            hideKeyboard();

            switch (gender) {
                case "F":
                    ActivityNavigator.openRegisterPhoto(this, registerData);
                    break;

                case "M":
                    showProgress("", getString(R.string.ipartapp_string00004060));
                    submitByRegisterType();
                    break;

                default:
                    break;
            }
        }
    }

    private void registerIShow() {
        final HashMap<String, String> headerMap = new HashMap<>();
        // The iShow endpoint identifies the user by the current login token sent as a header, not
        // by phone or password.
        headerMap.put("ISHOWLOGINTOKEN", UserSession.getInstance().getLoginToken());

        final HttpRequest request = new HttpRequest(ServerPaths.baseHost + ServerPaths.ishowHost + ServerPaths.richAvatarRegPath, handler, 1, -1);
        request.setHeaders(headerMap);
        request.addParam("nick", nickname);
        request.addParam("gender", gender);
        // Birth is sent as digits only, for example 1990 + 05 + 09 gives "19900509". This relies
        // on onDateSet zero-padding month and day.
        request.addParam("birth", birthYear + birthMonth + birthDay);
        request.addParam("city", "");
        request.addParam("regIMEI", DeviceInfo2.getDeviceId());

        // With no photo the request is sent as a plain form. Otherwise Glide first resolves the
        // URI to a local file, and the request goes out as multipart with the file under "buddy".
        if (photoUri == null || StringUtils.isEmpty(photoUri.getPath())) {
            request.build().send();
        }
        else {
            Glide.with(RegisterActivity.this)
                    .load(photoUri)
                    .downloadOnly(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File avatar, @Nullable Transition<? super File> transition) {
                            request.addFile("buddy", avatar);
                            // If Glide fails to load the photo, this callback never runs and no
                            // request is sent.
                            request.prepareMultipart().send();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    private void loginMobile(String countryCode, String mobile, String password) {
        startTask(new MobileLoginTask(this, countryCode, mobile, password));
    }

    private void registerMobile() {
        final String urlString = ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/mobileNumber_reg.php?";
        final HttpRequest request = new HttpRequest(urlString, handler, 1, -1);
        request.addParam("lang", DeviceInfo2.getLocale());
        request.addParam("CountryCode", registerData.getCountryCode());
        request.addParam("mobile", registerData.getPhone());
        request.addParam("code", registerData.getAuthCode());
        request.addParam("regIMEI", DeviceInfo2.getDeviceId());
        request.addParam("nick", nickname);
        request.addParam("birth", birthYear + birthMonth + birthDay);
        request.addParam("gender", gender);
        request.addParam("city", "");
        request.addParam("zone", "");
        request.addParam("password", registerData.getPassword());
        // The secret is an MD5 of the password followed by a fixed salt string. The server is
        // expected to repeat the same calculation.
        request.addParam("secret", CommonUtils.md5(registerData.getPassword() + "REPLACE_WITH_SECRET_SALT"));

        if (photoUri == null || StringUtils.isEmpty(photoUri.getPath())) {
            request.build().send();
        }
        else {
            Glide.with(RegisterActivity.this)
                    .load(photoUri)
                    .downloadOnly(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File avatar, @Nullable Transition<? super File> transition) {
                            request.addFile("buddy", avatar);
                            request.prepareMultipart().send();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * The third-party type, uid and token are stored in UserSession before the login task starts.
     */
    private void loginThirdParty(ThirdPartyLoginType thirdPartyLoginType, String id, String token) {
        UserSession.getInstance().setThirdPartyType(thirdPartyLoginType.getType());
        UserSession.getInstance().setThirdPartyUid(id);
        UserSession.getInstance().setThirdPartyToken(token);

        startTask(new ThirdPartyLoginTask(this, thirdPartyLoginType, id, token));
    }

    /**
     * Same photo handling as the HTTP paths, but the avatar file, or null when there is no photo,
     * is passed straight to the task.
     */
    private void registerThirdParty(ThirdPartyRegisterType thirdPartyRegisterType) {
        if (photoUri == null || StringUtils.isEmpty(photoUri.getPath())) {
            startTask(new ThirdPartyRegisterTask(this,
                                                  thirdPartyRegisterType,
                                                  nickname,
                                                  birthYear + birthMonth + birthDay,
                                                  gender,
                                                  null));
        }
        else {
            Glide.with(RegisterActivity.this)
                    .load(photoUri)
                    .downloadOnly(new CustomTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File avatar, @Nullable Transition<? super File> transition) {
                            final ThirdPartyRegisterTask task = new ThirdPartyRegisterTask(RegisterActivity.this,
                                                                                           thirdPartyRegisterType,
                                                                                           nickname,
                                                                                           birthYear + birthMonth + birthDay,
                                                                                           gender,
                                                                                           avatar);
                            startTask(task);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    private void trackEvent(String trackEventTaskTag) {
        startTask(new TrackEventTask(trackEventTaskTag));
    }

    private void showBirthdayPicker() {
        if (!isRapidClick()) {
            hideKeyboard();

            final Calendar calendar = Calendar.getInstance();
            final int calendarYear = calendar.get(Calendar.YEAR);
            final int calendarMonth = calendar.get(Calendar.MONTH);
            final int calendarDay = calendar.get(Calendar.DATE);

            // With nothing chosen yet, the picker opens on January 1, eighteen years ago.
            // Otherwise it reopens on the stored date. The month is stored as 1-based and
            // converted to the picker's 0-based month.
            final int year = StringUtils.isEmpty(birthYear) ? calendarYear - 18 : Integer.parseInt(birthYear);
            final int month = StringUtils.isEmpty(birthMonth) ? 0 : Integer.parseInt(birthMonth) - 1;
            final int day = StringUtils.isEmpty(birthDay) ? 1 : Integer.parseInt(birthDay);

            final DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, this, year, month, day);

            // Selectable range is from 99 years ago to 18 years ago, counted from today. For
            // example, on 2024-06-15 the range is 1925-06-15 to 2006-06-15.
            calendar.set(calendarYear - 99, calendarMonth, calendarDay);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            calendar.set(calendarYear - 18, calendarMonth, calendarDay);
            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

            datePickerDialog.show();
        }
    }

    private void confirmExit() {
        // An iShow registration leaves without confirmation and without clearing the session. All
        // other types ask first and clearSessionAndRegistration only when the user confirms.
        if (registerData.getRegisterType() == RegisterType.I_SHOW_REGISTER) {
            onBackPressed();
        }
        else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.ipartapp_string00003033);
            builder.setPositiveButton(R.string.ipartapp_string00000222, (dialog, which) -> onExitConfirmed(dialog, which));
            builder.setNegativeButton(R.string.ipartapp_string00003130, null);
            builder.show();
        }
    }

    private void bindContentView() {
        bindToolbar();
        initNickField();
        bindBirthdayListener();
        bindGenderListeners();
        bindRegisterListener();
    }

    private void bindToolbar() {
        final Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbar);
    }

    private void bindBirthdayListener() {
        binding.birthdayTextView.setOnClickListener(this);
    }

    private void bindGenderListeners() {
        binding.maleTextView.setOnClickListener(this);
        binding.femaleTextView.setOnClickListener(this);
    }

    private void initNickField() {
        // Prefills the nickname from the saved registration step, when one exists.
        if (!StringUtils.isEmpty(RegisterSession.getInstance().getDisplayName())) {
            binding.nicknameEditText.setText(RegisterSession.getInstance().getDisplayName());
        }

        binding.nicknameEditText.setOnFocusChangeListener((v, hasFocus) -> onNickFocusChanged(v, hasFocus));
        // Focuses the nickname field and opens the keyboard as soon as the screen appears.
        binding.nicknameEditText.requestFocus();
        toggleKeyboard();
    }

    private void bindRegisterListener() {
        binding.registerButton.setOnClickListener(this);
    }

    /**
     * Every check runs, and a later failure overwrites the earlier message, so only the last
     * failing rule is shown. The gender message therefore takes precedence. nickname is also
     * stored here for the submit methods to use.
     */
    private boolean validateInput() {
        String message = "";
        nickname = binding.nicknameEditText.getText().toString().trim();

        if (StringUtils.isEmpty(nickname)) {
            message = getString(R.string.ipartapp_string00000132);
        }
        // The limit is applied to the trimmed text, in UTF-16 chars.
        if (nickname.length() > 20) {
            message = getString(R.string.ipartapp_string00000249);
        }
        if (StringUtils.isEmpty(formattedBirthday)) {
            message = getString(R.string.ipartapp_string00000133);
        }
        if (StringUtils.isEmpty(gender)) {
            message = getString(R.string.ipartapp_string00000134);
        }

        if (StringUtils.isEmpty(message)) {
            return true;
        }
        else {
            CommonUtils.showAlertDialog(RegisterActivity.this, "", message);
            return false;
        }
    }

    /**
     * BIND has no case here, so a BIND registration submits nothing and any progress dialog stays
     * up.
     */
    private void submitByRegisterType() {
        switch (registerData.getRegisterType()) {
            case MOBILE_REGISTER:
                registerMobile();
                break;

            case I_SHOW_REGISTER:
                registerIShow();
                break;

            case GOOGLE:
                registerThirdParty(ThirdPartyRegisterType.GOOGLE);
                break;

            case APPLE:
                registerThirdParty(ThirdPartyRegisterType.APPLE);
                break;
        }
    }

    // override

    @Override
    public void finish() {
        super.finish();
        // Fades out with the same transition used on entry in onCreate.
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activityRegister_birthdayTextView:
                showBirthdayPicker();
                break;

            case R.id.activityRegister_maleTextView:
                selectMale(v);
                break;

            case R.id.activityRegister_femaleTextView:
                selectFemale(v);
                break;

            case R.id.activityRegister_registerButton:
                submitRegister();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

        binding = RegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listens for the photo-step result that comes back through onRegisterPhoto. It is
        // unregistered in onDestroy.
        BroadcastReceiverHelper.registerListener(this);

        // loadRegisterData must run before bindContentView and before onResume, since both read
        // registerData.
        loadRegisterData();
        bindContentView();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        birthYear = String.valueOf(year);
        // Turns the picker's 0-based month into a 1-based, two-digit string. For example,
        // monthOfYear 4 becomes "05" and day 9 becomes "09".
        birthMonth = (monthOfYear + 1) >= 10 ? String.valueOf((monthOfYear + 1)) : "0" + String.valueOf((monthOfYear + 1));
        birthDay = dayOfMonth >= 10 ? String.valueOf(dayOfMonth) : "0" + String.valueOf(dayOfMonth);
        formattedBirthday = birthYear + "/" + birthMonth + "/" + birthDay;
        binding.birthdayTextView.setText(formattedBirthday);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed here so that confirmExit decides whether to leave.
            case KeyEvent.KEYCODE_BACK:
                confirmExit();
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onMobileLoginTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onMobileLoginTaskSuccess(LoginEntity loginEntity) {
        dismissProgressDialog();

        // 4 is the login-type code passed to LoginResultStore for mobile logins. Third-party
        // logins use 5 and 6.
        new LoginResultStore(this, new Gson().toJson(loginEntity), 4);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeat taps are ignored.
        if (isRapidClick()) {
            return false;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                confirmExit();
                return false;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sends a tracking event each time the screen resumes, including when it returns from the
        // photo step.
        switch (registerData.getRegisterType()) {
            case MOBILE_REGISTER:
                trackEvent("MR3");
                break;

            case GOOGLE:
            case APPLE:
                trackEvent("R1");
                break;

            default:
                break;
        }
    }

    @Override
    public void onThirdPartyLoginTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onThirdPartyLoginTaskSuccess(ThirdPartyLoginType thirdPartyLoginType, LoginEntity loginEntity) {
        dismissProgressDialog();

        // Any third-party type other than GOOGLE or APPLE is stored with login type 0.
        int loginType = 0;
        switch (thirdPartyLoginType) {
            case GOOGLE:
                loginType = 5;
                break;

            case APPLE:
                loginType = 6;
                break;
        }

        new LoginResultStore(this, new Gson().toJson(loginEntity), loginType);
        // The saved registration steps are cleared only after a successful third-party login. The
        // mobile path does not clear them here.
        RegisterSession.getInstance().clear();
        finish();
    }

    @Override
    public void onThirdPartyRegisterTaskFailed(int responseCode, String result) {
        dismissProgressDialog();
        showErrorMessage(responseCode, result);
    }

    @Override
    public void onThirdPartyRegisterTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onThirdPartyRegisterTaskSuccess(ThirdPartyRegisterType thirdPartyRegisterType, String id, String token) {
        // Registration does not sign the user in. The id and token it returns are fed into a
        // third-party login of the matching type.
        ThirdPartyLoginType thirdPartyLoginType = null;
        switch (thirdPartyRegisterType) {
            case GOOGLE:
                thirdPartyLoginType = ThirdPartyLoginType.GOOGLE;
                break;

            case APPLE:
                thirdPartyLoginType = ThirdPartyLoginType.APPLE;
                break;
        }
        loginThirdParty(thirdPartyLoginType, id, token);
    }

    @Override
    public void onRegisterPhoto(Intent data) {
        final String photoPath = data.getStringExtra("STRING_PHOTO_PATH");

        // An empty or missing path leaves photoUri unchanged, so registration goes ahead without a
        // new photo.
        if (!StringUtils.isEmpty(photoPath)) {
            photoUri = Uri.fromFile(new File(photoPath));
        }

        submitByRegisterType();
    }
}
