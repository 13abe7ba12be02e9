/*
 * One applicant row, read from a get_apply_all reply with optString, so absent keys give "" rather
 * than null.
 */
package v4.main.Notice.Date;

import org.json.JSONObject;

/** One member who applied to the member's own date (want_to_date/get_apply_all.php). */
public class PeopleBean {
    public String user_no;
    public String name;
    public String age;
    public String photoUrl;
    /** The applicant's message, "" when none. */
    public String word;

    static PeopleBean parse(JSONObject json) {
        PeopleBean bean = new PeopleBean();
        bean.user_no = json.optString("user_no");
        bean.name = json.optString("user_nickname");
        // Falls back to "age" only when "user_age" is absent, and then to "".
        bean.age = json.optString("user_age", json.optString("age"));
        // The "userPic_c" picture is used when present; otherwise "userPic_b" is used.
        bean.photoUrl = json.optString("userPic_c", json.optString("userPic_b"));
        bean.word = json.optString("word");
        return bean;
    }
}
