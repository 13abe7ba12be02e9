/*
 * Opens the inherited group list for the signed-in member by passing the member's number as the
 * "uno" extra.
 */
package v4.main.Message;

import android.app.Activity;
import android.content.Intent;

import com.privofen.android.manager.UserSession;

import v4.main.Message.Group.GroupListActivity;

/**
 * The group chats of the signed-in member, opened from the group row of the message tab: the
 * group list of the member's own number.
 */
public class MessageGroupActivity extends GroupListActivity {

    /**
     * Uses request code 20002, which the caller's onActivityResult must match; the second start
     * lets the caller choose its own code.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MessageGroupActivity.class);
        // The number is read from the session when start runs, so it names whoever is signed in at
        // that moment.
        intent.putExtra("uno", UserSession.getInstance().getMemberId());
        activity.startActivityForResult(intent, 20002);
    }

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MessageGroupActivity.class);
        intent.putExtra("uno", UserSession.getInstance().getMemberId());
        activity.startActivityForResult(intent, requestCode);
    }
}
