/*
 * Builds the LiveRoomActivity intent for a watcher and launches it for a result. start, startRoom
 * and openRoom are one call under three names, so any change to the extras belongs in createIntent
 * alone.
 */
package ishow.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privofen.android.activity.live.room.LiveRoomActivity;

/**
 * The v4 live room's entry points. The room itself is LiveRoomActivity (the newest generation;
 * IntentUtils maps this class name to it as well): these build its intent with the extras it
 * reads for a watcher, the room (channel) id, the host's nickname and photo and where the user
 * came from.
 */
public abstract class iShowActivity {

    public static Intent createIntent(Context context, String nickname, String photoPath, String channelId, String from) {
        // The room id is stored under the key roomId although callers pass it as channelId; each
        // key must match the extra the room reads.
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("roomId", channelId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("LiverPhotoPath", photoPath);
        intent.putExtra("from", from);
        return intent;
    }

    public static void start(Activity activity, String nickname, String photoPath, String channelId, String from, int requestCode) {
        // With startActivityForResult the caller's onActivityResult receives requestCode when the
        // room closes.
        activity.startActivityForResult(createIntent(activity, nickname, photoPath, channelId, from), requestCode);
    }

    public static void startRoom(Activity activity, String nickname, String photoPath, String channelId, String from, int requestCode) {
        start(activity, nickname, photoPath, channelId, from, requestCode);
    }

    public static void openRoom(Activity activity, String nickname, String photoPath, String channelId, String from, int requestCode) {
        start(activity, nickname, photoPath, channelId, from, requestCode);
    }
}
