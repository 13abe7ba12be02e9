package ishow.rank;

import ishow.room.profile.iShowProfileObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One leaderboard tab: type picks the list to load, tag is the tab label, data holds the ranked
 * profiles.
 */
public class BillboardData implements Serializable
{
    public String type = "";
    public String title = "";
    public String tag = "";
    public String desc = "";
    public ArrayList<iShowProfileObject> data = new ArrayList<>();


    public BillboardData()
    {
    }

    /**
     * Title and desc stay empty and data stays an empty list here.
     */
    public BillboardData(String type, String tag)
    {
        this.type = type;
        this.tag = tag;
    }
}
