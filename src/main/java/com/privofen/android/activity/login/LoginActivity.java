package com.privofen.android.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;
import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.other.entity.WebViewDataEntity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.AppManager;
import com.privofen.android.manager.AppPreferences;
import com.privofen.android.manager.RegisterSession;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.init.InitTask;
import com.privofen.android.webservice.task.init.entity.AlertDataEntity;
import com.privofen.android.webservice.task.init.entity.InitEntity;
import com.privofen.android.webservice.task.login.ThirdPartyLoginTask;
import com.privofen.android.webservice.task.login.TrackEventTask;
import com.privofen.android.webservice.task.login.entity.LoginEntity;

import app.binding.ActivityLoginBinding;
import app.config.ServerUrls;
import app.navigation.ActivityNavigator;
import app.navigation.DeepLinkRouter;
import app.navigation.NotificationScheduler;
import login.LoginResultStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登入介面
 */
public class LoginActivity extends BaseIPairActivity implements View.OnClickListener,
                                                                BroadcastReceiverHelper.LoginSuccessListener,
                                                                BroadcastReceiverHelper.NeedUpdateAppListener,
                                                                InitTask.InitTaskListener,
                                                                ThirdPartyLoginTask.ThirdPartyLoginTaskListener,
                                                                BroadcastReceiverHelper.ShowRegisterDialogListener {

    private ActivityLoginBinding binding;

    // BottomSheetDialog
    private BottomSheetDialog bottomSheetDialog;
    private View googleLoginView;
    private View iPairLoginView;

    private long lastBackPressTime;

    // credentials client
    private SignInClient signInClient;
    // 設定登入請求
    private BeginSignInRequest signInRequest;
    // firebase auth
    private FirebaseAuth firebaseAuth;
    // apple provider
    private OAuthProvider.Builder appleProviderBuilder;

    @Override
    public void finish() {
        // The fade transition is set after finishing so it applies to this close rather than the
        // default animation.
        super.finish();
        // 設定轉場動畫
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    public void onNeedUpdateApp() {
        // 若版本需要升級則直接離開
        finish();
    }

    @Override
    public void onLoginSuccess() {
        // login success
        ActivityNavigator.openIpairMain(this, false);
        // Finishing after opening the main screen keeps the login page out of the back stack.
        finish();
    }

    @Override
    public void onShowRegisterDialog() {
        // 呼叫登入頁
        showLoginSheet(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                try {
                    // Request code 1 is the only one handled here; it must match the request code
                    // passed to startIntentSenderForResult in signInWithGoogle, or the Google
                    // result is silently ignored.
                    SignInCredential credential = signInClient.getSignInCredentialFromIntent(data);
                    String idToken = credential.getGoogleIdToken();
                    if (!StringUtils.isEmpty(idToken)) {
                        // Got an ID token from Google. Use it to authenticate
                        // with Firebase.
                        AuthCredential firebaseCredential = GoogleAuthProvider.getCredential(idToken, null);
                        // The Google ID token is exchanged for a Firebase credential first; the
                        // backend login below receives the Firebase ID token, not the Google one.
                        firebaseAuth.signInWithCredential(firebaseCredential)
                                .addOnCompleteListener(this, task -> {
                                    if (task.isSuccessful()) {
                                        // Uses the same FirebaseAuth instance that signed in, read
                                        // through the static accessor, so the current user is the
                                        // one just authenticated.
                                        FirebaseUser user = getFirebaseAuth(this).getCurrentUser();
                                        if (user != null) {
                                            showProgress(null, getString(R.string.ipartapp_string00004060));
                                            // getIdToken(false) returns the cached Firebase token
                                            // unless it has expired, so no network refresh is
                                            // forced here.
                                            user.getIdToken(false).addOnSuccessListener(result -> {
                                                // The backend login starts before DestinationRouter
                                                // is filled, so any code that reads the router
                                                // during the task must tolerate the steps being set
                                                // a moment later.
                                                loginWithThirdParty(this,
                                                                    ThirdPartyLoginTask.ThirdPartyLoginType.GOOGLE,
                                                                    user.getUid(),
                                                                    result.getToken());
                                                // 設定 DestinationRouter
                                                RegisterSession.getInstance().setToken(result.getToken());
                                                RegisterSession.getInstance().setUid(user.getUid());
                                                RegisterSession.getInstance().setDisplayName(user.getDisplayName());
                                                RegisterSession.getInstance().setEmail(user.getEmail());
                                            });
                                        } else {
                                            Toast.makeText(LoginActivity.this, R.string.ipartapp_string00003823, Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        if (task.getException() != null) {
                                            Toast.makeText(LoginActivity.this, task.getException().getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                    } else {
                        Toast.makeText(this, R.string.ipartapp_string00003130, Toast.LENGTH_LONG).show();
                    }
                } catch (ApiException e) {
                    Toast.makeText(this, R.string.ipartapp_string00003130, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Rapid repeat taps are dropped so one tap cannot start two sign-in flows or open two
        // screens.
        if (isRapidClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.activityLogin_mobileLoginButton:
                openMobileLogin();
                break;

            case R.id.activityLogin_otherLoginButton:
                showLoginSheet(false);
                break;

            case R.id.activityLogin_googleLoginFrameLayout:
                signInWithGoogle();
                break;

            case R.id.viewLoginBottomSheet_closeImageView:
                dismissLoginSheet();
                break;

            case R.id.viewLoginBottomSheet_mobileLoginFrameLayout:
                openMobileLogin();
                break;

            case R.id.viewLoginBottomSheet_googleLoginFrameLayout:
                signInWithGoogle();
                break;

            case R.id.viewLoginBottomSheet_appleLoginFrameLayout:
                signInWithApple();
                break;

            case R.id.viewLoginBottomSheet_iPairLoginFrameLayout:
                openIPairLogin();
                break;

            case R.id.viewLoginBottomSheet_contactUsTextView:
                openContactUs();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 設定轉場動畫
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        // 設定畫面
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Marks the container that showDataView reveals after loading.
        setDataView(R.id.activityLogin_contentContainer);
        // 註冊接收登錄成功廣播
        BroadcastReceiverHelper.registerListener(this);
        // init firebase and other
        initAuthClients();
        // 初始化介面
        bindContentView();
        // 顯示讀取中
        showLoading();
        // 取得 Init API 資料
        loadInitData();
        // 提示使用者開啟推播通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The permission result is ignored; the request only prompts the user on Android 13
            // and later, where posting notifications needs runtime consent.
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), LoginActivity::onPermissionResult).launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消註冊接收登錄成功廣播
        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    public void onInitTaskFailed(int errorCode, String message) {
        showDataView();
        showErrorMessage(errorCode, message);
    }

    @Override
    public void onInitTaskNetworkError(ErrorType errorType) {
        showDataView();
        showError(errorType, true);
    }

    @Override
    public void onInitTaskSuccess(InitEntity initEntity) {
        // 靜態儲存初始化資料
        AppManager.getInstance().setInitEntity(initEntity);
        // 顯示頁面
        showDataView();
        // 設定登入按鈕顯示狀態
        setLoginButtonsVisible(initEntity.getHideThirdLoginType() == 0 && initEntity.getHideGoogleLoginType() == 0);
        // 設定註冊按鈕顯示狀態
        setRegisterVisible(initEntity.getShowMobileRegisterType() == 1 && !StringUtils.isEmpty(AppManager.getInstance().getPhone()));
        // 深層連結轉址判斷
        handleWebDeepLink();
        // Schedule pet notifications
        NotificationScheduler.schedulePetPrompts(this, initEntity.getPetNotifyEntityList());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                return true;
        }
        // Returning false for other keys lets the system handle them; returning true for back
        // stops the default finish.
        return false;
    }

    @Override
    public void onThirdPartyLoginTaskNetworkError(ErrorType errorType) {
        // 取消顯示讀取中
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onThirdPartyLoginTaskSuccess(ThirdPartyLoginTask.ThirdPartyLoginType type, LoginEntity entity) {
        // 取消顯示讀取中
        dismissProgressDialog();
        // login store
        int LoginWay = 0;
        switch (type) {
            case APPLE:
                LoginWay = 6;
                break;

            case GOOGLE:
                LoginWay = 5;
                break;
        }
        // The store is constructed only for its side effects; the login entity is handed over as
        // JSON.
        new LoginResultStore(this, new Gson().toJson(entity), LoginWay);
    }

    private static void onPermissionResult(Boolean isGranted) {
        // No-op
    }

    /**
     * 開啟手機號碼登入
     */
    private void openMobileLogin() {
        // 事件追蹤
        trackEvent("M1");
        // 導頁至手機號碼登入
        ActivityNavigator.openMobileLogin(this);
        dismissLoginSheet();
    }

    /**
     * 取得初始化資料
     */
    private void loadInitData() {
        // 執行 InitTask
        startTask(new InitTask(this));
    }

    /**
     * 執行第三方登入 API
     *
     * @param uid   uid
     * @param token token
     */
    private void startThirdPartyLogin(ThirdPartyLoginTask.ThirdPartyLoginType type, String uid, String token) {
        // Type, uid and token are kept in AppManager before the request so later screens can reuse
        // the third-party identity even if this task fails.
        AppManager.getInstance().setThirdPartyType(type.getType());
        AppManager.getInstance().setThirdPartyUid(uid);
        AppManager.getInstance().setThirdPartyToken(token);
        // 執行 ThirdPartyLoginTask
        startTask(new ThirdPartyLoginTask(this, type, uid, token));
    }

    /**
     * 事件追蹤
     *
     * @param actionId eventId
     */
    private void trackEvent(String actionId) {
        // 執行 TrackEventTask
        startTask(new TrackEventTask(actionId));
    }

    /**
     * 處理 back press
     */
    private void handleBackPress() {
        // Back must be pressed twice within 2000 ms to leave; for example, a press at 10 000 ms
        // shows the hint, and a second press at 11 500 ms finishes.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, R.string.ipartapp_string00004215, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * 顯示 BottomSheetDialog
     */
    private void showLoginSheet(boolean isMobileRegister) {
        // 取得 InitEntity
        InitEntity initEntity = AppManager.getInstance().getInitEntity();
        // Without init data the sheet shows every login, as the buttons do before init arrives.
        if (initEntity == null) {
            initEntity = new InitEntity();
        }
        // 初始化 BottomSheetDialog
        if (bottomSheetDialog == null) {
            View view = View.inflate(this, R.layout.view_login_bottom_sheet, null);
            // 關閉
            view.findViewById(R.id.viewLoginBottomSheet_closeImageView).setOnClickListener(this);
            // 手機號碼登入
            view.findViewById(R.id.viewLoginBottomSheet_mobileLoginFrameLayout).setOnClickListener(this);
            // Google登入
            googleLoginView = view.findViewById(R.id.viewLoginBottomSheet_googleLoginFrameLayout);
            googleLoginView.setOnClickListener(this);
            // Apple登入
            View appleLoginView = view.findViewById(R.id.viewLoginBottomSheet_appleLoginFrameLayout);
            // Apple is shown only when both the general third-party flag and the Apple flag are 0.
            appleLoginView.setVisibility(initEntity.getHideThirdLoginType() == 0 && initEntity.getHideAppleLoginType() == 0 ? View.VISIBLE : View.GONE);
            appleLoginView.setOnClickListener(this);
            // iPair登入
            iPairLoginView = view.findViewById(R.id.viewLoginBottomSheet_iPairLoginFrameLayout);
            iPairLoginView.setOnClickListener(this);
            // 聯絡我們
            view.findViewById(R.id.viewLoginBottomSheet_contactUsTextView).setOnClickListener(this);
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(view);
        }
        // 設定呈現樣式
        googleLoginView.setVisibility(initEntity.getHideThirdLoginType() == 0 && initEntity.getHideGoogleLoginType() == 0 && isMobileRegister ? View.VISIBLE : View.GONE);
        iPairLoginView.setVisibility(isMobileRegister ? View.GONE : View.VISIBLE);
        // 顯示
        bottomSheetDialog.show();
    }

    /**
     * 設定畫面
     */
    private void bindContentView() {
        setupAgreementText();
        // Buttons start visible and are narrowed once init data arrives.
        setLoginButtonsVisible(true);
        setRegisterVisible(true);
        setupOtherLoginClick();
    }

    static FirebaseAuth getFirebaseAuth(LoginActivity activity) {
        return activity.firebaseAuth;
    }

    static void loginWithThirdParty(LoginActivity activity, ThirdPartyLoginTask.ThirdPartyLoginType type, String uid, String token) {
        activity.startThirdPartyLogin(type, uid, token);
    }

    private void setLoginButtonsVisible(boolean isLoginEnable) {
        binding.googleLoginFrameLayout.setVisibility(isLoginEnable ? View.VISIBLE : View.GONE);
        binding.googleLoginFrameLayout.setOnClickListener(this);
    }

    private void setRegisterVisible(boolean isRegisterEnable) {
        binding.mobileLoginButton.setVisibility(isRegisterEnable ? View.VISIBLE : View.GONE);
        binding.mobileLoginButton.setOnClickListener(this);
    }

    private void setupOtherLoginClick() {
        binding.otherLoginButton.setOnClickListener(this);
    }

    private void setupAgreementText() {
        String pre = getString(R.string.ipartapp_string00003989);
        String terms = getString(R.string.ipartapp_string00000266).toLowerCase();
        String privacy = getString(R.string.ipartapp_string00000585).toLowerCase();
        StringBuilder stringBuilder = new StringBuilder(pre);
        stringBuilder.append("  ");
        stringBuilder.append(terms);
        stringBuilder.append("  ");
        stringBuilder.append(privacy);
        // indexOf finds the first match, so if the prefix already contains the terms or privacy
        // text the span lands on that earlier copy.
        int startIndexTerms = stringBuilder.indexOf(terms);
        int endIndexTerms = startIndexTerms + terms.length();
        int startIndexPrivacy = stringBuilder.indexOf(privacy);
        int endIndexPrivacy = startIndexPrivacy + privacy.length();

        SpannableString spannableString = new SpannableString(stringBuilder);

        // A negative index means the text was not found, and an empty string gives a zero-length
        // range; both skip the span.
        if (startIndexTerms >= 0 && endIndexTerms >= 0 && (endIndexTerms > startIndexTerms)) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String langTerms = DeviceInfo2.getLocale();
                    // The page language comes from the device locale each time it is tapped, not
                    // when the text is built.
                    String webUrl = ServerUrls.httpScheme + ServerUrls.mobileHost + "/rules_clause.php?LANG=" + langTerms;
                    WebViewDataEntity entity = new WebViewDataEntity();
                    entity.setTitle(terms);
                    entity.setWebUrl(webUrl);
                    ActivityNavigator.openWebView(LoginActivity.this, entity);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.white));
                }
            }, startIndexTerms, endIndexTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (startIndexPrivacy >= 0 && endIndexPrivacy >= 0 && (endIndexPrivacy > startIndexPrivacy)) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String langPrivacy = DeviceInfo2.getLocale();
                    String webUrl = ServerUrls.httpScheme + ServerUrls.mobileHost + "/rules_protect.php?LANG=" + langPrivacy;
                    WebViewDataEntity entity = new WebViewDataEntity();
                    entity.setTitle(privacy);
                    entity.setWebUrl(webUrl);
                    ActivityNavigator.openWebView(LoginActivity.this, entity);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.white));
                }
            }, startIndexPrivacy, endIndexPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // set support text
        TextView textView = binding.privacyPolicyTextView;
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; a transparent
        // highlight hides the press flash.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(spannableString);
    }

    /**
     * 處理深層連結資料
     */
    private void handleWebDeepLink() {
        Uri uri = AppPreferences.getInstance().getUri();
        if (uri != null) {
            String action = uri.getQueryParameter("action");
            String loginRequired = uri.getQueryParameter("login_required");
            // Only "web" links that say login is not required are routed before login; the stored
            // URI is cleared only then, so other links stay for after login.
            if (StringUtils.equalsIgnoreCaseSafe(action, "web")) {
                if (StringUtils.equalsIgnoreCaseSafe(loginRequired, "0")) {
                    DeepLinkRouter.route(this, uri, false);
                    AppPreferences.getInstance().setUri(null);
                }
            }
        }
    }

    /**
     * 關閉顯示 BottomSheetDialog
     */
    private void dismissLoginSheet() {
        // isShowing avoids dismissing a sheet that was never built or is already closed.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }

    private void initAuthClients() {
        // Initialize Firebase Auth and client
        signInClient = Identity.getSignInClient(this);
        // The server client ID is required so the returned Google ID token can be exchanged with
        // Firebase; showing all accounts, not only previously authorized ones, lets new users sign
        // in.
        signInRequest = BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        // Your server's client ID, not your Android client ID.
                        .setServerClientId(getString(R.string.google_login_web_client_id))
                        .setFilterByAuthorizedAccounts(false)
                        .build()
                )
                .build();
        firebaseAuth = FirebaseAuth.getInstance();
        appleProviderBuilder = OAuthProvider.newBuilder("apple.com");
        // Apple is asked for email and name so the profile and user fields can be filled.
        List<String> scopes = new ArrayList<String>() {{
            add("email");
            add("name");
        }};
        appleProviderBuilder.setScopes(scopes);
    }

    private void signInWithApple() {
        // Without init data (not loaded yet, or failed) there is no alert to show.
        InitEntity initEntity = AppManager.getInstance().getInitEntity();
        AlertDataEntity alertDataEntity = initEntity == null ? null : initEntity.getAlertDataEntity();
        // When the init data carries an Apple alert, the dialog replaces sign-in entirely and no
        // tracking or router clearing happens.
        if (alertDataEntity != null && alertDataEntity.getAppleAlertTextEntity() != null) {
            showAlertDialog(alertDataEntity.getAppleAlertTextEntity().getTitle(), alertDataEntity.getAppleAlertTextEntity().getText(), true, null);
            return;
        }
        trackEvent("C1");
        // 清除 DestinationRouter
        RegisterSession.getInstance().clear();
        // Pending Auth Result
        Task<AuthResult> pending = firebaseAuth.getPendingAuthResult();
        // A pending result exists when an earlier provider sign-in flow was interrupted, for
        // example when the activity was recreated; reusing it avoids opening a second browser
        // flow.
        if (pending != null) {
            pending
                    .addOnSuccessListener(authResult -> {
                        FirebaseUser user = authResult.getUser();
                        if (user != null) {
                            AdditionalUserInfo info = authResult.getAdditionalUserInfo();
                            if (info != null) {
                                Map<String, Object> result = info.getProfile();
                                if (result != null) {
                                    // String.valueOf turns a missing claim into the text "null"
                                    // rather than a null reference, so the backend can receive
                                    // that literal as uid or token.
                                    String sub = String.valueOf(result.get("sub"));
                                    String atHash = String.valueOf(result.get("at_hash"));
                                    // 顯示讀取中
                                    showProgress(null, getString(R.string.ipartapp_string00004060));
                                    // 呼叫第三方登入 API
                                    loginWithThirdParty(LoginActivity.this, ThirdPartyLoginTask.ThirdPartyLoginType.APPLE, sub, atHash);
                                    // 設定 DestinationRouter
                                    RegisterSession.getInstance().setToken(atHash);
                                    RegisterSession.getInstance().setUid(sub);
                                    RegisterSession.getInstance().setDisplayName(user.getDisplayName());
                                    RegisterSession.getInstance().setEmail(user.getEmail());
                                } else {
                                    Toast.makeText(LoginActivity.this, R.string.ipartapp_string00003823, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(LoginActivity.this, R.string.ipartapp_string00003823, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, R.string.ipartapp_string00003823, Toast.LENGTH_LONG).show();
                        }
                    })
                    .addOnFailureListener(e -> {
                        Toast.makeText(LoginActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });
        } else {
            firebaseAuth.startActivityForSignInWithProvider(this, appleProviderBuilder.build())
                    .addOnSuccessListener(authResult -> {
                        FirebaseUser user = authResult.getUser();
                        if (user != null) {
                            AdditionalUserInfo info = authResult.getAdditionalUserInfo();
                            if (info != null) {
                                Map<String, Object> result = info.getProfile();
                                if (result != null) {
                                    String sub = String.valueOf(result.get("sub"));
                                    String atHash = String.valueOf(result.get("at_hash"));
                                    // 顯示讀取中
                                    showProgress(null, getString(R.string.ipartapp_string00004060));
                                    // 呼叫第三方登入 API
                                    loginWithThirdParty(LoginActivity.this, ThirdPartyLoginTask.ThirdPartyLoginType.APPLE, sub, atHash);
                                    // 設定 DestinationRouter
                                    RegisterSession.getInstance().setToken(atHash);
                                    RegisterSession.getInstance().setUid(sub);
                                    RegisterSession.getInstance().setDisplayName(user.getDisplayName());
                                    RegisterSession.getInstance().setEmail(user.getEmail());
                                } else {
                                    Toast.makeText(LoginActivity.this, R.string.ipartapp_string00003823, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(LoginActivity.this, R.string.ipartapp_string00003823, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, R.string.ipartapp_string00003823, Toast.LENGTH_LONG).show();
                        }
                    })
                    .addOnFailureListener(e -> {
                        Toast.makeText(LoginActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });
        }
        // The sheet is dismissed right away, before the asynchronous Apple result arrives; results
        // are reported by Toast or the progress dialog instead.
        dismissLoginSheet();
    }

    private void openContactUs() {
        ActivityNavigator.openFaq(this);
        dismissLoginSheet();
    }

    private void signInWithGoogle() {
        InitEntity initEntity = AppManager.getInstance().getInitEntity();
        AlertDataEntity alertDataEntity = initEntity == null ? null : initEntity.getAlertDataEntity();
        // Same gate as Apple: a configured Google alert blocks sign-in and returns before
        // tracking.
        if (alertDataEntity != null && alertDataEntity.getGoogleAlertTextEntity() != null) {
            showAlertDialog(alertDataEntity.getGoogleAlertTextEntity().getTitle(), alertDataEntity.getGoogleAlertTextEntity().getText(), true, null);
            return;
        }
        trackEvent("C2");
        // 清除 DestinationRouter
        RegisterSession.getInstance().clear();
        // begin sign
        signInClient.beginSignIn(signInRequest)
                .addOnSuccessListener(this, result -> {
                    try {
                        // Request code 1 is what onActivityResult checks to route this result back
                        // to the Google handling.
                        startIntentSenderForResult(result.getPendingIntent().getIntentSender(), 1, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        Toast.makeText(LoginActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                })
                .addOnFailureListener(this, e -> {
                    Toast.makeText(LoginActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                });
    }

    private void openIPairLogin() {
        trackEvent("CT1");
        ActivityNavigator.openIPairLogin(this);
        dismissLoginSheet();
    }


}
