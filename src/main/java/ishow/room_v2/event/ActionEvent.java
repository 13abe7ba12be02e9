/*
 * Immutable carrier for one action icon: the slot number picks where it goes, and data holds its
 * content.
 */
package ishow.room_v2.event;

import org.json.JSONObject;

/** An action icon of the room to show: type is its slot (1 to 4, 6, 7, 8 lucky pan, 100 mission), data its JSON. */
public class ActionEvent {
    public final int type;
    public final JSONObject data;

    public ActionEvent(int type, JSONObject data) {
        this.type = type;
        this.data = data;
    }
}
