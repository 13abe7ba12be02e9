/*
 * A mutable carrier for one stream event. IshowRoomManager fills only the fields that event uses,
 * so unset strings stay null, numbers 0 and booleans false. Most fields are public. The medal and
 * poke lists go through accessors and are null until set. A reader should branch on type or
 * typeString before trusting any other field.
 */
package ishow.Listener;

import com.privofen.android.webservice.task.live.entity.MedalDataEntity;
import com.privofen.android.webservice.task.live.entity.PokeDataEntity;

import java.util.List;

/**
 * One event of a live room's listen stream (chat line, gift, notice, level-up, room state), as
 * IshowRoomManager builds it from the poll response and hands it to the observers. The field
 * names follow the server's keys.
 */
public class iShowChatObject {
    /** Event type code; typeString holds the event name ("EV"). */
    public int type;
    public String typeString;
    public int messageType;
    public String message;
    public String description;
    public String RoomID;
    public String LiverID;
    public String SenderID;
    public String user_no;
    public String nickname;
    public String album_path;
    public String birthday;
    public int svip_LV;
    public int rich_LV;
    public int anchor_LV;
    public int isManager;
    public int fansLevel;
    public long fansExpire;
    public String fansEXP;
    /**
     * Both flags are false unless the builder sets them.
     */
    public boolean IgnoreSvip;
    public boolean isGlobal;
    public int levelupType;

    /** Colours as "#rrggbb" strings, and gradient stops as parsed colour ints. */
    public String color1;
    public String color2;
    public String backgroundColor;
    public String borderColor;
    /**
     * These are ready to use as gradient colour ints, unlike the string colours, which still need
     * parsing.
     */
    public int[] backgroundColors;
    public int[] strokeColors;

    /** Names of images cached as PNG files in the cache folder. */
    public String actionBitmap;
    public String trophy;
    public String topIconUrl;
    public String iconUrl;
    public String floatIconUrl;
    /** Drawable resource of the floating notice, and what tapping it does. */
    public int drawable;
    public int action;
    public String hongbaoId;
    public String webUrl;

    public int VibrateCnt;
    public long VibrateDelay;
    public int durationSecs;
    /**
     * These are kept as long so that values past the int range, such as epoch milliseconds, fit.
     */
    public long Ts;
    public long ServerTs;
    public long MovieTs;

    /** Gift fields. */
    public String GiftID;
    /**
     * The gift counts are separate ints and stay 0 on events that carry no gift.
     */
    public int FromCnt;
    public int ToCnt;
    public String item_path;
    public String svga_path;
    public String animationPath_1;
    public String animationPath_2;
    public int animation_second;
    public String video;
    public String audio;
    public String audioPath;
    public int apng_position;
    public int priority;
    public double rate;
    public String Hash;
    public String svga_img;
    public String svga_img2;
    public String svga_text;
    public String svga_text2;
    public String svga_textColor;
    public String svga_textColor2;

    public String pet_id;
    public String PokeName;
    /** The event's source: its JSON, or the group message built from it. */
    public Object object;
    public String stringJson;

    /**
     * These lists stay null until a setter runs, so readers must check before iterating.
     */
    private List<MedalDataEntity> medalDataEntityList;
    private List<PokeDataEntity> pokeDataEntityList;

    public List<MedalDataEntity> getMedalDataEntityList() {
        return medalDataEntityList;
    }

    public void setMedalDataEntityList(List<MedalDataEntity> medalDataEntityList) {
        this.medalDataEntityList = medalDataEntityList;
    }

    public List<PokeDataEntity> getPokeDataEntityList() {
        return pokeDataEntityList;
    }

    public void setPokeDataEntityList(List<PokeDataEntity> pokeDataEntityList) {
        this.pokeDataEntityList = pokeDataEntityList;
    }
}
