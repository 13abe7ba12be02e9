/*
 * Opens the invite-code event page with the behaviour of Action2013_inviteCode unchanged. start
 * adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, as Android requires.
 */
package v4.main.GetFree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privofen.action.Action2013_inviteCode;

/**
 * The free-rewards page (invite friends with a code, events that give points or VIP days): the
 * event page of Action2013_inviteCode, opened under the name the newer screens and the web bridge use.
 */
public class GetFreeActivity extends Action2013_inviteCode {

    public static void start(Context context) {
        Intent intent = new Intent(context, GetFreeActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
