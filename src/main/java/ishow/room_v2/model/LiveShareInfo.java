/*
 * Both fields start as empty strings and are never null until reassigned.
 */
package ishow.room_v2.model;

/**
 * A v4 live room's share data: the text shared and the link to the room.
 */
public class LiveShareInfo {
    public String text = "";

    public String link = "";
}
