/*
 * Holds one date invitation as plain public fields, all filled by parse from one JSON row. Each
 * field is read from the key of the same name. optString and optInt return defaults for missing
 * keys instead of throwing, so a sparse row still yields a full object. Because the class is
 * Serializable, every field type must stay serializable for the object to pass between screens.
 */
package v4.main.Dating;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One date invitation as the dating lists send it (gt/dating/indexV4.php, want_to_date/*). Numbers
 * the lists index with (type, time, pay) stay strings, as the server sends them; travels between
 * screens as a Serializable extra.
 */
public class DateObject implements Serializable {
    public String msg_id;
    public String user_no;
    public String user_age;
    public String user_sex;
    public String user_nickname;
    public String msg;
    /**
     * Read with optInt, so a missing or non-numeric value becomes 0.
     */
    public int is_online;
    public String userPic_b;
    public String title;
    public String title2;
    /**
     * Also read with optInt, so it is 0 when the key is absent.
     */
    public int vip;
    public String budget;
    public String budget_type;
    public String area;
    public String area_c;
    public String appt_type;
    /** 1-based index into the category labels. */
    public String type;
    public String appt_time;
    /** 1-based index into the time labels. */
    public String time;
    public String appt_pay;
    /** 1-based index into the payment labels. */
    public String pay;
    public String people;
    /** Seconds since the epoch. */
    public String ts;
    public String apply_flag;
    public String apply_can;
    public String relation;
    public String interest_relation;
    public String distance;
    /** "0" when the member's own date can no longer be cancelled (get_my_all.php). */
    public String can_del;

    /**
     * Fills date from one row of a dating list. The lists name the age "age" or "user_age"; missing
     * strings become "".
     */
    public static DateObject parse(DateObject date, JSONObject json) {
        date.msg_id = json.optString("msg_id");
        date.user_no = json.optString("user_no");
        // The "age" lookup runs first and serves as the default. A row with only "age" gives that
        // value, and a row with neither key gives "".
        date.user_age = json.optString("user_age", json.optString("age"));
        date.user_sex = json.optString("user_sex");
        date.user_nickname = json.optString("user_nickname");
        date.msg = json.optString("msg");
        date.is_online = json.optInt("is_online");
        date.userPic_b = json.optString("userPic_b");
        date.title = json.optString("title");
        date.title2 = json.optString("title2");
        date.vip = json.optInt("vip");
        date.budget = json.optString("budget");
        date.budget_type = json.optString("budget_type");
        date.area = json.optString("area");
        date.area_c = json.optString("area_c");
        date.appt_type = json.optString("appt_type");
        date.type = json.optString("type");
        date.appt_time = json.optString("appt_time");
        date.time = json.optString("time");
        date.appt_pay = json.optString("appt_pay");
        date.pay = json.optString("pay");
        date.people = json.optString("people");
        date.ts = json.optString("ts");
        date.apply_flag = json.optString("apply_flag");
        date.apply_can = json.optString("apply_can");
        date.relation = json.optString("relation");
        date.interest_relation = json.optString("interest_relation");
        date.distance = json.optString("distance");
        date.can_del = json.optString("can_del");
        return date;
    }
}
