/*
 * A plain data holder; its string fields start as empty strings rather than null, and its ints
 * start at 0.
 */
package v4.main.Friend;

/** One member of a friend list (gt/friends). */
public class FriendObject {
    public String no = "";
    public String img = "";
    public String nickname = "";
    public String gender = "";
    public int vip;
    public String age = "";
    public int is_online;
    public String show = "";
}
