package com.privofen.android.activity.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.OAuthProvider;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.activity.login.mobile.MobileAuthActivity;
import com.privofen.android.helper.BroadcastReceiverHelper;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DisplayUtil;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.init.entity.InitEntity;
import com.privofen.android.webservice.task.setting.BindThirdPartyTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.binding.ActivityAccountSettingBinding;

import app.navigation.ActivityNavigator;

public class AccountSettingActivity extends BaseIPairActivity implements View.OnClickListener,
        BroadcastReceiverHelper.MobileAuthSuccessListener, BroadcastReceiverHelper.BindMobileSuccessListener,
        BindThirdPartyTask.BindThirdPartyTaskListener {
    private ActivityAccountSettingBinding binding;
    private SignInClient signInClient;
    private BeginSignInRequest signInRequest;
    private FirebaseAuth firebaseAuth;
    private OAuthProvider.Builder appleAuthProviderBuilder;

    private void bindContentView() {
        bindToolbar();
        bindMobileAccountView();
        bindIPairAccountView();
        bindAccountUnlinkView();
        bindGoogleAccountView();
        bindAppleAccountView();
        bindMobileAuthView();
    }

    private void bindToolbar() {
        final Toolbar toolbar = binding.toolbar;
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.pig_pink));
        setSupportActionBar(toolbar);
    }

    private void bindAppleAccountView() {
        final InitEntity entity = UserSession.getInstance().getInitEntity();
        // 0 means not yet bound, so tapping starts a sign-in; any other value disables the row and
        // shows it as already bound.
        if (entity.getBindAppleType() == 0) {
            binding.appleAccountView.setOnClickListener(this);
        } else {
            binding.appleAccountView.setEnabled(false);
            final TextView textView = binding.appleAccountTextView;
            textView.setText(R.string.ipartapp_string00004397);
            textView.setBackgroundResource(R.drawable.bg_white_stork_gray_2_round2);
            final int paddingLeftAndRight = DisplayUtil.dpToPx(this, 8);
            final int paddingTopAndBottom = DisplayUtil.dpToPx(this, 2);
            textView.setPadding(paddingLeftAndRight, paddingTopAndBottom, paddingLeftAndRight, paddingTopAndBottom);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Depends on the mobile and iPair rows' visibility, so it must run after bindMobileAccountView
     * and bindIPairAccountView.
     */
    private void bindAccountUnlinkView() {
        final boolean showView = binding.mobileAccountView.getVisibility() == View.VISIBLE
                || binding.iPairAccountView.getVisibility() == View.VISIBLE;
        binding.changeLoginPasswordView.setVisibility(showView ? View.VISIBLE : View.GONE);
        binding.changeLoginPasswordView.setOnClickListener(this);
    }

    private void bindGoogleAccountView() {
        final InitEntity entity = UserSession.getInstance().getInitEntity();
        if (entity.getBindGoogleType() == 0) {
            binding.googleAccountView.setOnClickListener(this);
        } else {
            binding.googleAccountView.setEnabled(false);
            final TextView textView = binding.googleAccountTextView;
            textView.setText(R.string.ipartapp_string00004397);
            textView.setBackgroundResource(R.drawable.bg_white_stork_gray_2_round2);
            final int paddingLeftAndRight = DisplayUtil.dpToPx(this, 8);
            final int paddingTopAndBottom = DisplayUtil.dpToPx(this, 2);
            textView.setPadding(paddingLeftAndRight, paddingTopAndBottom, paddingLeftAndRight, paddingTopAndBottom);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void bindIPairAccountView() {
        final String iPairAccount = UserSession.getInstance().getInitEntity().getIPairAccount();
        if (StringUtils.isEmpty(iPairAccount)) {
            binding.iPairAccountView.setVisibility(View.GONE);
        } else {
            binding.iPairAccountView.setVisibility(View.VISIBLE);
            binding.iPairAccountTextView.setText(iPairAccount);
        }
    }

    private void bindMobileAccountView() {
        final InitEntity entity = UserSession.getInstance().getInitEntity();
        // Members whose register type is "old" (case-insensitive) never see the mobile row.
        if (StringUtils.equalsIgnoreCaseSafe(entity.getRegisterMemberType(), "old")) {
            binding.mobileAccountView.setVisibility(View.GONE);
        } else {
            binding.mobileAccountView.setVisibility(View.VISIBLE);
            final String mobileAccount = entity.getMobileAccount();
            // Only an empty mobile account makes the row tappable for binding; once bound the row
            // is disabled and shows the number.
            if (StringUtils.isEmpty(mobileAccount)) {
                binding.mobileAccountView.setOnClickListener(this);
            } else {
                binding.mobileAccountView.setEnabled(false);
                final TextView textView = binding.mobileAccountTextView;
                textView.setText(mobileAccount);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    private void bindMobileAuthView() {
        final InitEntity entity = UserSession.getInstance().getInitEntity();
        // 0 hides the mobile auth entry; any other value shows it.
        if (entity.getShowMobileAuthType() == 0) {
            binding.mobileAuthView.setVisibility(View.GONE);
        } else {
            binding.mobileAuthView.setVisibility(View.VISIBLE);
            binding.mobileAuthView.setOnClickListener(this);
        }
    }

    private void initSignInClients() {
        signInClient = Identity.getSignInClient(this);
        // Filtering by authorized accounts is off, so every Google account on the device is
        // offered, not only ones used before.
        signInRequest = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(
                        BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(true)
                                .setServerClientId(getString(R.string.google_login_web_client_id))
                                .setFilterByAuthorizedAccounts(false).build()).build();
        firebaseAuth = FirebaseAuth.getInstance();

        // Provider id for Sign in with Apple through Firebase; the scopes below request email and
        // name.
        appleAuthProviderBuilder = OAuthProvider.newBuilder("apple.com");
        final List<String> scopes = new ArrayList<String>() {
            {
                add("email");
                add("name");
            }
        };
        appleAuthProviderBuilder.setScopes(scopes);
    }

    private void signInWithApple() {
        // If an Apple sign-in flow is still pending (for example after the activity was
        // recreated), its result is reused instead of starting a second provider flow.
        final Task<AuthResult> pendingAuthResult = firebaseAuth.getPendingAuthResult();
        if (pendingAuthResult != null) {
            pendingAuthResult.addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                @Override
                public void onSuccess(AuthResult result) {
                    if (result.getUser() != null) {
                        final AdditionalUserInfo additionalUserInfo = result.getAdditionalUserInfo();
                        if (additionalUserInfo != null) {
                            final Map<String, Object> profile = additionalUserInfo.getProfile();
                            if (profile != null) {
                                // String.valueOf turns a missing claim into the text "null" rather
                                // than failing, so the bind request can still be sent with that
                                // value.
                                final String userId = String.valueOf(profile.get("sub"));
                                final String token = String.valueOf(profile.get("at_hash"));
                                showProgress(null, getString(R.string.ipartapp_string00004060));
                                // Return early so the failure toast below only shows when the
                                // user, extra info or profile is missing.
                                bindThirdParty(BindThirdPartyTask.ThirdPartyBindType.APPLE, userId, token);
                                return;
                            }
                        }
                    }
                    Toast.makeText(AccountSettingActivity.this,
                            R.string.ipartapp_string00003823, Toast.LENGTH_LONG).show();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Toast.makeText(AccountSettingActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            firebaseAuth.startActivityForSignInWithProvider(this, appleAuthProviderBuilder.build())
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult result) {
                            if (result.getUser() != null) {
                                final AdditionalUserInfo additionalUserInfo = result.getAdditionalUserInfo();
                                if (additionalUserInfo != null) {
                                    final Map<String, Object> profile = additionalUserInfo.getProfile();
                                    if (profile != null) {
                                        final String userId = String.valueOf(profile.get("sub"));
                                        final String token = String.valueOf(profile.get("at_hash"));
                                        showProgress(null, getString(R.string.ipartapp_string00004060));
                                        bindThirdParty(BindThirdPartyTask.ThirdPartyBindType.APPLE, userId, token);
                                        return;
                                    }
                                }
                            }
                            Toast.makeText(AccountSettingActivity.this,
                                    R.string.ipartapp_string00003823, Toast.LENGTH_LONG).show();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Toast.makeText(AccountSettingActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
        }
    }


    private void signInWithGoogle() {
        // Passing the activity scopes the listeners to its lifecycle, so they are dropped once it
        // stops.
        signInClient.beginSignIn(signInRequest).addOnSuccessListener(this, new OnSuccessListener<BeginSignInResult>() {
                    @Override
                    public void onSuccess(BeginSignInResult result) {
                        try {
                            // request code 1: Google sign-in, handled in onActivityResult
                            startIntentSenderForResult(result.getPendingIntent().getIntentSender(), 1, null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            Toast.makeText(AccountSettingActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(AccountSettingActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void bindThirdParty(BindThirdPartyTask.ThirdPartyBindType thirdPartyType, String userId,
                                String verificationCode) {
        startTask(new BindThirdPartyTask(this, thirdPartyType, userId, verificationCode));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // Google sign-in
                try {
                    // Throws ApiException when the one-tap flow was cancelled or failed, which
                    // lands in the catch below and shows the same message as an empty token.
                    final SignInCredential credential = signInClient.getSignInCredentialFromIntent(data);
                    final String idToken = credential.getGoogleIdToken();
                    if (!StringUtils.isEmpty(idToken)) {
                        // The Google ID token is exchanged for a Firebase credential; the access
                        // token argument is null because only the ID token is used here.
                        final AuthCredential firebaseCredential = GoogleAuthProvider.getCredential(idToken, null);
                        firebaseAuth.signInWithCredential(firebaseCredential).addOnCompleteListener(this,
                                new OnCompleteListener<AuthResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<AuthResult> task) {
                                        if (task.isSuccessful()) {
                                            final FirebaseUser user = firebaseAuth.getCurrentUser();
                                            if (user != null) {
                                                // false reuses the cached Firebase ID token unless
                                                // it has expired. A failure of this call shows
                                                // nothing and leaves no progress dialog open.
                                                user.getIdToken(false).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                                                    @Override
                                                    public void onSuccess(GetTokenResult result) {
                                                        showProgress(null, getString(R.string.ipartapp_string00004060));
                                                        // The bind request sends the Firebase uid and
                                                        // Firebase ID token, not the raw Google token.
                                                        bindThirdParty(BindThirdPartyTask.ThirdPartyBindType.GOOGLE,
                                                                user.getUid(), result.getToken());
                                                    }
                                                });
                                            } else {
                                                Toast.makeText(AccountSettingActivity.this,
                                                        R.string.ipartapp_string00003823, Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            if (task.getException() != null) {
                                                Toast.makeText(AccountSettingActivity.this,
                                                        task.getException().getLocalizedMessage(), Toast.LENGTH_LONG)
                                                        .show();
                                            }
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

    @Override
    public void onBindThirdPartyTaskFailed(int responseCode, String error) {
        dismissProgressDialog();
        showErrorMessage(responseCode, error);
    }

    @Override
    public void onBindThirdPartyTaskNetworkError(ErrorType errorType) {
        dismissProgressDialog();
        showError(errorType, true);
    }

    @Override
    public void onBindThirdPartyTaskSuccess(BindThirdPartyTask.ThirdPartyBindType thirdPartyType) {
        dismissProgressDialog();
        Toast.makeText(this, R.string.ipartapp_string00001266, Toast.LENGTH_SHORT).show();
        switch (thirdPartyType) {
            case GOOGLE:
                UserSession.getInstance().getInitEntity().setBindGoogleType(1);
                bindGoogleAccountView();
                break;
            case APPLE:
                UserSession.getInstance().getInitEntity().setBindAppleType(1);
                bindAppleAccountView();
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityAccountSetting_googleAccountView:
                signInWithGoogle();
                break;
            case R.id.activityAccountSetting_appleAccountView:
                signInWithApple();
                break;
            case R.id.activityAccountSetting_mobileAccountView:
                ActivityNavigator.openMobileAuthWithFlag(this, MobileAuthActivity.MobileAuthType.BIND, false);
                break;
            case R.id.activityAccountSetting_changeLoginPasswordView:
                ActivityNavigator.openChangeLoginPassword(this);
                break;
            case R.id.activityAccountSetting_mobileAuthView:
                ActivityNavigator.openMobileAuthWithFlag(this, MobileAuthActivity.MobileAuthType.AUTH, false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
        binding = ActivityAccountSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and removed in onDestroy so mobile bind/auth broadcasts reach this
        // screen only while it exists.
        BroadcastReceiverHelper.registerListener(this);

        // Sign-in clients are set up before binding views, since the click handlers use them.
        initSignInClients();
        bindContentView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastReceiverHelper.unregisterListener(this);
    }

    @Override
    public void onBindMobileSuccess() {
        // Show the confirmation, then rebind so the row now shows the bound number.
        new AlertDialog.Builder(this).setTitle(R.string.ipartapp_string00004403)
                .setMessage(R.string.ipartapp_string00004404)
                .setPositiveButton(R.string.ipartapp_string00003739, null).show();
        bindMobileAccountView();
    }

    @Override
    public void onMobileAuthSuccess() {
        bindMobileAuthView();
    }

}
