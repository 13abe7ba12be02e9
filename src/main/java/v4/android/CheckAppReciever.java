package v4.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class CheckAppReciever extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // Screen off and closing system dialogs both clear BaseActivity.isLocked before
        // lockIfEnabled runs.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            BaseActivity.isLocked = false;
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            BaseActivity.isLocked = false;
        }

        lockIfEnabled(context, intent);
    }

    public static void lockIfEnabled(Context context, Intent intent) {
        SharedPreferences sp = context.getSharedPreferences("pwdLock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Writes only when a non-empty "pw" is stored and the action is one of those two. For any
        // other action the prefs stay untouched. commit writes synchronously.
        if (sp.contains("pw") && !"".equals(sp.getString("pw", ""))) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

                editor.putBoolean("Enable", true);
                editor.commit();

            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {

                editor.putBoolean("Enable", true);
                editor.commit();

            }

        }


    }
}
