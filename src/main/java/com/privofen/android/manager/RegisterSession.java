package com.privofen.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class RegisterSession {

    private Context context;
    private SharedPreferences preferences;
    private static RegisterSession instance;

    private String registerStepOne;
    private String registerStepTwo;
    private String registerStepThree;
    private String registerStepFour;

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

    public void clear(){
        setStepOne("");
        setStepTwo("");
        setStepThree("");
        setStepFour("");
    }

    public String getStepFour() {
        return registerStepFour;
    }

    public String getStepThree() {
        return registerStepThree;
    }

    public String getStepOne(){
        return registerStepOne;
    }

    public String getStepTwo(){
        return registerStepTwo;
    }

    public void setStepFour(String registerStepFour) {
        this.registerStepFour = registerStepFour;
    }

    public void setStepThree(String registerStepThree) {
        this.registerStepThree = registerStepThree;
    }

    public void setStepOne(String registerStepOne){
        this.registerStepOne = registerStepOne;
    }

    public void setStepTwo(String registerStepTwo){
        this.registerStepTwo = registerStepTwo;
    }


}
