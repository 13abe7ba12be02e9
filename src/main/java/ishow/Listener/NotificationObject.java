/*
 * A serializable value holding an unread count and a list of profiles. The list starts empty
 * rather than null.
 */
package ishow.Listener;

import java.io.Serializable;
import java.util.ArrayList;

import ishow.room.profile.iShowProfileObject;

/**
 * The live unread notice IshowRoomManager sends to its observers: the unread count and the
 * profiles of the members now live.
 */
public class NotificationObject implements Serializable {
    public int unread_count;
    public ArrayList<iShowProfileObject> data = new ArrayList<>();
}
