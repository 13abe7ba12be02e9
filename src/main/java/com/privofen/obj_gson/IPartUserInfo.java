package com.privofen.obj_gson;

import java.io.Serializable;

public class IPartUserInfo implements Serializable {
    public String c;
    public String no = "";
    public String nickname = "";
    public String img = "";
    public String user_email = "";
    /**
     * Numeric fields arrive as strings. The defaults apply when a key is absent from the parsed
     * JSON.
     */
    public String PayCountryZone = "0";
    public String CCUID = "";
    public int privacy = -1;
    public int IPCountryZone = 0;
    public String gender;
    public int vip = 0;
    public int s;
    public int version = 0;
    /**
     * The defaults -1 and -2 distinguish "not supplied" from any value the server actually sends.
     */
    public int actopen = -2;
    public int user_bigzone = 0;
    public int p;
    public String user_country;
    public String mobile_charset;
    public int UserFrom = 0;
    public int ic;
    public String sysType;
    public String sysDesc;
    public int auth_state = 0;  //authentication state
    public int act = -1;
    public int i;
    public String iShowToken = "";
    public int m;
}
