package com.privofen.android.activity.login.entity;

import com.privofen.android.activity.login.RegisterActivity;
import com.privofen.android.activity.login.mobile.MobileAuthActivity;

import java.io.Serializable;

/**
 * Serializable so the whole registration state can be passed between screens in one object. Every
 * field may be null (or 0) until its step of the flow sets it.
 */
public class RegisterDataEntity implements Serializable {
    private RegisterActivity.RegisterType registerType;
    private MobileAuthActivity.MobileAuthType mobileAuthType;
    private String countryCode;
    private String phone;
    private String authCode;
    private String password;
    /**
     * This value can be set but is never read back from this class.
     */
    private int showInviteCodeType;

    public RegisterDataEntity() {
    }

    /**
     * Only the register type is set here. Mobile auth type, phone, code and password are filled in
     * later by their setters.
     */
    public RegisterDataEntity(RegisterActivity.RegisterType registerType) {
        this.registerType = registerType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public MobileAuthActivity.MobileAuthType getMobileAuthType() {
        return mobileAuthType;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public RegisterActivity.RegisterType getRegisterType() {
        return registerType;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMobileAuthType(MobileAuthActivity.MobileAuthType mobileAuthType) {
        this.mobileAuthType = mobileAuthType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegisterType(RegisterActivity.RegisterType registerType) {
        this.registerType = registerType;
    }

    public void setShowInviteCodeType(int showInviteCodeType) {
        this.showInviteCodeType = showInviteCodeType;
    }
}
