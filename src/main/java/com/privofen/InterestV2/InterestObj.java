package com.privofen.InterestV2;

public class InterestObj {
    public String no;
    public String nickname;
    public String gender;
    public String img;
    public String age;
    public String from;
    public String job;

    /**
     * Gender defaults to "F" and every other field to an empty string, so no field is null before
     * it is filled.
     */
    public InterestObj(){
        no = "";
        nickname = "";
        gender = "F";
        img = "";
        age = "";
        from = "";
        job = "";
    }
}
