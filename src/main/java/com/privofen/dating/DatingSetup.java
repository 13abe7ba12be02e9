package com.privofen.dating;

import android.app.Activity;

import com.privofen.android.R;

/**
 * Holds the option lists for the date form; one shared instance is replaced on each getInstance
 * call that takes an Activity.
 */
public class DatingSetup{

    private static DatingSetup instance = null;
    /**
     * Index 8 repeats index 0; both slots are overwritten together by the custom-icon constructor.
     */
    public String[] type = {"drawable://2130837789",
                            "drawable://2130837775",
                            "drawable://2130837777",
                            "drawable://2130837779",
                            "drawable://2130837781",
                            "drawable://2130837783",
                            "drawable://2130837785",
                            "drawable://2130837787",
                            "drawable://2130837789"};
    /**
     * Same layout as type, with index 8 repeating index 0.
     */
    public String[] type_w = {"drawable://2130837790",
                            "drawable://2130837776",
                            "drawable://2130837778",
                            "drawable://2130837780",
                            "drawable://2130837782",
                            "drawable://2130837784",
                            "drawable://2130837786",
                            "drawable://2130837788",
                            "drawable://2130837790"};
    public CharSequence[] typeStr;
    public int[] person = { R.drawable.data_style_8,
                            R.drawable.data_person_1,
                            R.drawable.data_person_2,
                            R.drawable.data_person_3};
    public int[] person_w = { R.drawable.data_style_8_w,
                            R.drawable.data_person_1_w,
                            R.drawable.data_person_2_w,
                            R.drawable.data_person_3_w};
    public int[] time = {   R.drawable.data_style_8,
                            R.drawable.data_time_1,
                            R.drawable.data_time_2,
                            R.drawable.data_time_3,
                            R.drawable.data_time_4};
    public int[] time_w = { R.drawable.data_style_8_w,
                            R.drawable.data_time_1_w,
                            R.drawable.data_time_2_w,
                            R.drawable.data_time_3_w,
                            R.drawable.data_time_4_w };
    /**
     * timeStr has four labels while time has five icons, and personStr has three labels while
     * person has four, so the label and icon indexes do not line up one to one.
     */
    public CharSequence[] timeStr, personStr;
    String text ="";
    long ts=0;
    boolean isDefault=false;

    private DatingSetup(Activity self) {
        isDefault=true;
        typeStr = new CharSequence[]{self.getString(R.string.ipartapp_string00001663),
                             self.getString(R.string.ipartapp_string00001664),
                             self.getString(R.string.ipartapp_string00001665),
                             self.getString(R.string.ipartapp_string00001666),
                             self.getString(R.string.ipartapp_string00001667),
                             self.getString(R.string.ipartapp_string00001668),
                             self.getString(R.string.ipartapp_string00001669),
                             self.getString(R.string.ipartapp_string00001919)};
        // Sets only the time and payer labels; type labels are built above.
        setDefault(self);
    }
    /**
     * The custom constructor replaces slots 0 and 8 of both icon arrays and uses the given type
     * label as typeStr[7]. isDefault stays false.
     */
    private DatingSetup(Activity self,String icon_w,String icon,String text,String type,long ts) {
        this.type[0]=icon;
        this.type[8]=icon;
        this.type_w[0]=icon_w;
        this.type_w[8]=icon_w;

        typeStr = new CharSequence[]{self.getString(R.string.ipartapp_string00001663),
                self.getString(R.string.ipartapp_string00001664),
                self.getString(R.string.ipartapp_string00001665),
                self.getString(R.string.ipartapp_string00001666),
                self.getString(R.string.ipartapp_string00001667),
                self.getString(R.string.ipartapp_string00001668),
                self.getString(R.string.ipartapp_string00001669),
                type};
        this.text=text;
        this.ts = ts;
        setDefault(self);
    }
    /**
     * Returns null until one of the creating overloads has run.
     */
    public static DatingSetup getInstance(){
        return instance;
    }

    public static DatingSetup getInstance(Activity self){
        instance = new DatingSetup(self);
        return instance;
    }
    public static DatingSetup getInstance(Activity self,String icon_w,String icon,String text,String type,long ts){
        instance = new DatingSetup(self,icon_w,icon,text,type,ts);
        return instance;
    }
    private void setDefault(Activity self){
        timeStr = new CharSequence[]{self.getString(R.string.ipartapp_string00001670),
                self.getString(R.string.ipartapp_string00001671),
                self.getString(R.string.ipartapp_string00001673),
                self.getString(R.string.ipartapp_string00001672)};
        personStr = new CharSequence[]{self.getString(R.string.ipartapp_string00001674),
                self.getString(R.string.ipartapp_string00001675),
                self.getString(R.string.ipartapp_string00001676)};
    }
    public String getText(){
        return this.text;
    }
}
