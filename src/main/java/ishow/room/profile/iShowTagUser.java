package ishow.room.profile;

import java.io.Serializable;

public class iShowTagUser implements Serializable
{
    // user no
    public String uno = "";

    // user name
    public String tag = "";

    // span 範圍開始
    public int span_start = -1;

    // span 範圍結束
    public int span_end = -1;
}
