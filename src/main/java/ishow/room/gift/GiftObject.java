package ishow.room.gift;

import java.io.Serializable;

public class GiftObject implements Serializable {
    public String gift_id = "" ;
    public String name = "" ;
    public String path = "" ;
    public String url = "";
    public String animationPath = "";
    public String money = "" ;
    /**
     * Numeric defaults of -1 mark values the server did not send.
     */
    public long comboTs = 0L;
    public int count = -1;
    public boolean isDialog = false;
    public String token = "";
    public String extra = "";
    public boolean isBag = false;
    public String upper_left_icon = "";
    public String type = "";
    public int unlock_count = -1;
}
