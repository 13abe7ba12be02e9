/*
 * Reuses the CustomerChatRoomActivity conversation without changes; this class only adds static
 * ways to open it.
 */
package v4.main.FAQ.My;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privofen.android.activity.chat.room.CustomerChatRoomActivity;

/**
 * "My questions": the user's conversation with customer service, where the questions sent and
 * the service's replies are shown. It is the newest customer-service chat
 * (CustomerChatRoomActivity) under the name the FAQ screen, the drawer, deep links and FAQ-reply
 * notifications open.
 */
public class MyFAQActivity extends CustomerChatRoomActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MyFAQActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as a service or a notification path.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(createIntent(activity), requestCode);
    }

    /**
     * Another name for start.
     */
    public static void startMyFAQ(Activity activity, int requestCode) {
        start(activity, requestCode);
    }
}
