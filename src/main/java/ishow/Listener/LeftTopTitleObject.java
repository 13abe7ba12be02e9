/*
 * A plain holder for one top-left title tag. Its fields are public and set directly, and
 * destination stays the server's JSON object for the tap handler to read.
 */
package ishow.Listener;

import org.json.JSONObject;

/**
 * One title tag in the live room's top-left strip, built by IshowRoomManager from a room
 * response: the cached icon path, colours, the anchor level, the text, its type ("ALL" when the
 * server sends none) and where a tap leads.
 */
public class LeftTopTitleObject {
    public String icon;
    public String backgroundColor;
    public String textColor;
    public int anchorLv;
    public String text;
    public String type;
    public JSONObject destination;
}
