package v4.main.Game;

import java.io.Serializable;

/**
 * Travels between activities as an Intent extra, so it must stay Serializable. Every field
 * defaults to "", not null.
 */
public class GameObject implements Serializable {
    // 首圖
    public String pic = "";
    // ICON
    public String icon = "";
    // 大標
    public String title = "";
    // 副標
    public String title2 = "";
    // 短說明
    public String s_statement = "";
    public String statement = "";
    // package
    public String package_name = "";
    // GP
    public String gp_uri = "";
    public String startpoint = "";
}
