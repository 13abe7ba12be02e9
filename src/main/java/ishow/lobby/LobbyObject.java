/*
 * A plain data row shared by two lists, so a room row leaves the profile fields at their defaults
 * and the reverse. Text fields start as the empty string and numbers at 0, so views can show them
 * without null checks.
 */
package ishow.lobby;

/** One entry of the live lobby list (a room) or of the member search list (a profile). */
public class LobbyObject {
    public String title = "";
    public String channel_id = "";
    public String user_no = "";
    public String show_theme = "";
    public String show_theme_TextColor = "";
    public String gender = "";
    public String age = "";
    public String nickname = "";
    public String album_path = "";
    public String country = "";
    public int anchor_LV;
    public int rich_LV;
    public int svip_LV;
    public int viewer_count;
    public String distance = "";
    public String tag_path = "";
    public String tag_title = "";
    public String upper_right_icon = "";
    public String bottom_left_icon = "";
    public String bottom_right_icon = "";
    public String extra_icon = "";
}
