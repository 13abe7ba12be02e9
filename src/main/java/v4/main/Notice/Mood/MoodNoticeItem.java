/*
 * Plain holder for one mood notice, filled by its loader; it has no logic, and all fields stay
 * null or 0 until set.
 */
package v4.main.Notice.Mood;

/**
 * One mood notice (get_notice_all.php, MoodNoticeLoader): who did what (type) on which post
 * (timestamp of user_no's post) and when.
 */
public class MoodNoticeItem {
    public String targetNo;
    public String nickname;
    public String userPic;
    public String sex;
    public String title;
    public String title2;
    public String showDate;
    public String ts;
    public String type;
    public String timestamp;
    public String userNo;
    public String msg;
    public int relation;
}
