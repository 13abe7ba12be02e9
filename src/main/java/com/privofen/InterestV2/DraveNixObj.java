package com.privofen.InterestV2;

/**
 * All text fields start as empty strings, while age and role start as "0", so callers can read or
 * parse them without null checks.
 */
public class DraveNixObj {
    String data_id;
    String no;
    String img;
    String from;
    String job;
    String nickname;
    String gender;
    String timesticker;
    String age;
    String distance;
    String role;
    int visible;
    int online;
    boolean isCheck;


    public  DraveNixObj(){
        data_id = "";
        no = "";
        img = "";
        from = "";
        job = "";
        nickname = "";
        gender = "";
        timesticker ="";
        age = "0";
        distance = "";
        role = "0";
        visible = 0;
        online = 0;
        isCheck = false;
    }


}
