/*
 * Turns a JSON description into an explicit Intent and starts it. buildIntent reads "class", maps
 * two names to this app's activity classes and uses any other value as is, within the app's
 * package. It then copies the "bundle" array of key/value pairs into extras and applies "flag".
 * startFromJson starts the intent only if a package and class were set.
 */
package com.privofen.android.util;

import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class IntentUtils {
    /**
     * Any exception, such as a missing "class" key, is printed and the partly built intent is
     * returned; without a class it has no component, so startFromJson skips it.
     */
    public static Intent buildIntent(JSONObject jsonObject){
        Intent intent = new Intent();
        try {
            if (StringUtils.equalsIgnoreCaseSafe(jsonObject.getString("class"), "ishow.room.iShowActivity")) {
                intent.setClassName("com.privofen.android",
                    "com.privofen.android.activity.live.room.LiveRoomActivity");
            } else if (StringUtils.equalsIgnoreCaseSafe(jsonObject.getString("class"), "ishow.room.profile.iShowProfileActivity")) {
                intent.setClassName("com.privofen.android",
                    "com.privofen.android.activity.live.profile.LiveSimpleProfileActivity");
            } else {
                intent.setClassName("com.privofen.android",
                    jsonObject.getString("class"));
            }
            if (!jsonObject.isNull("bundle")) {
                JSONArray bundle = jsonObject.getJSONArray("bundle");
                int bundleSize = bundle.length();
                for (int i = 0; i < bundleSize; i++) {
                    JSONObject item = bundle.getJSONObject(i);

                    // The extra's type follows the JSON value's runtime type. org.json parses
                    // small whole numbers as Integer, larger ones as Long and decimals as Double.
                    // Values of other types, such as nested objects or arrays, are skipped.
                    Object value = item.get("value");
                    if (value instanceof Integer) {
                        intent.putExtra(item.getString("key"), (int) value);
                    }
                    if (value instanceof String) {
                        intent.putExtra(item.getString("key"), (String) value);
                    }
                    if (value instanceof Long) {
                        intent.putExtra(item.getString("key"), (Long) value);
                    }
                    if (value instanceof Boolean) {
                        intent.putExtra(item.getString("key"), (boolean) value);
                    }
                    if (value instanceof Double) {
                        intent.putExtra(item.getString("key"), (double) value);
                    }
                }
            }
            if (jsonObject.has("flag")){
                // optInt turns a non-numeric "flag" into 0, which clears all flags.
                intent.setFlags(jsonObject.optInt("flag"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }
    public static void startFromJson(Context context,JSONObject jsonObject){
        Intent intent = buildIntent(jsonObject);
        // The checks allow only an intent with both a package and a class name to start, so a
        // failed parse never launches anything.
        if (   intent.getComponent() != null
            && !StringUtils.isEmpty(intent.getComponent().getPackageName())
            && !StringUtils.isEmpty(intent.getComponent().getClassName())
        ){
            context.startActivity(intent);
        }
    }
}
