/*
 * Holds the token, uid, display name and email gathered during registration in one shared object,
 * so separate steps of the sign-up flow see the same values. They live only in fields and are not
 * written to preferences, so they do not outlive the process.
 * UserSession.clearSessionAndRegistration resets them through clear().
 */
package com.privofen.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class RegisterSession {

    private Context context;
    private SharedPreferences preferences;
    private static RegisterSession instance;

    private String registerToken;
    private String registerUid;
    private String registerDisplayName;
    private String registerEmail;

    private RegisterSession(Context context){
        this.context = context;
        if(preferences == null){
            preferences = this.context.getSharedPreferences("SHARED_PREFERENCES_FILE_REGISTER", Context.MODE_PRIVATE);
        }
    }

    public static RegisterSession getInstance(){
        if(instance == null){
            instance = new RegisterSession(AppPreferences.getInstance().getContext());
        }
        return instance;
    }

    /**
     * Sets each value to an empty string rather than null, so code that reads them after a clear
     * gets "".
     */
    public void clear(){
        setToken("");
        setUid("");
        setDisplayName("");
        setEmail("");
    }

    public String getEmail() {
        return registerEmail;
    }

    public String getDisplayName() {
        return registerDisplayName;
    }

    public String getToken(){
        return registerToken;
    }

    public String getUid(){
        return registerUid;
    }

    public void setEmail(String registerEmail) {
        this.registerEmail = registerEmail;
    }

    public void setDisplayName(String registerDisplayName) {
        this.registerDisplayName = registerDisplayName;
    }

    public void setToken(String registerToken){
        this.registerToken = registerToken;
    }

    public void setUid(String registerUid){
        this.registerUid = registerUid;
    }


}
