package ishow.room.sticker;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Filled by Gson from the sticker list and passed between activities as a Serializable extra.
 */
public class StickerObject implements Serializable {
    /**
     * The id is accepted under "id", "sticker_id" or "dynamicSticker_id".
     */
    @SerializedName(alternate = {"sticker_id","dynamicSticker_id"},value = "id")
    private String stickerId = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("path")
    private String path = "";
    @SerializedName("vertical")
    private boolean isVertical;
    @SerializedName("msg")
    private String message = "";
    @SerializedName("dynamicSticker_expire_ts")
    private long expireTs;
    /**
     * Black is the starting value before any color is read.
     */
    @SerializedName("color")
    private String color = "#000000";
    @SerializedName("X")
    private float x;
    @SerializedName("Y")
    private float y;
    /**
     * Whether the sticker picker shows this sticker as the one in use; the picker sets it, the
     * server never sends it.
     */
    public transient boolean isUsed;

    public String getStickerId() {
        return stickerId;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public String getMessage() {
        return message;
    }

    public long getExpireTs() {
        return expireTs;
    }

    public String getColor() {
        return color;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * The message is the only field with a setter.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
