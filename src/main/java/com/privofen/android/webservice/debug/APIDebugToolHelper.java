package com.privofen.android.webservice.debug;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

/**
 * Sends API debug snapshots to a separate app via an explicit broadcast.
 */
public class APIDebugToolHelper {

    private static final String API_DEBUG_TOOL_PACKAGE_NAME = "com.sunfun.installappwidget";
    private static final String BROADCAST_RECEIVER_PATH = ".helper.BroadcastReceiverHelper";
    private static final String ACTION_SUNFUN_API_DEBUG_TOOL_DATA = "ACTION_SUNFUN_API_DEBUG_TOOL_DATA";
    private static final String INPUT_STRING_API_DEBUG_DATA_JSON = "INPUT_STRING_API_DEBUG_DATA_JSON";

    public static void sendAPIDebugToolDataAction(Context context, APIDebugDataEntity debugDataEntity) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SUNFUN_API_DEBUG_TOOL_DATA);
        intent.putExtra(INPUT_STRING_API_DEBUG_DATA_JSON, new Gson().toJson(debugDataEntity));
        // Explicit component so only that package's receiver gets the broadcast; the class name is
        // the package name plus the relative receiver path.
        intent.setComponent(new ComponentName(API_DEBUG_TOOL_PACKAGE_NAME, API_DEBUG_TOOL_PACKAGE_NAME + BROADCAST_RECEIVER_PATH));
        // If that app is not installed the broadcast simply reaches no receiver.
        context.sendBroadcast(intent);
    }
}
