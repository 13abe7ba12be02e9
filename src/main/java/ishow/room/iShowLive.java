/*
 * Plain mutable holder shared by reference; shareInfo starts as an empty LiveShareInfo, not null.
 */
package ishow.room;

import ishow.room_v2.model.LiveShareInfo;

/**
 * The v4 live room's state that its parts read: whether the periodic share hint stays off, and
 * the room's share data.
 */
public class iShowLive {
    public boolean hideShareHint = false;

    public LiveShareInfo shareInfo = new LiveShareInfo();
}
