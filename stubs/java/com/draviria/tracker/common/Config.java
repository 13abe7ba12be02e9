/* Stand-in for the sticker/filter tracker engine (com.draviria.tracker): not the real engine; only the members the app's code uses. */
package com.draviria.tracker.common;

import java.io.File;

/** Where the engine keeps stickers and the filter list: under the running app's files folder. */
public class Config {
    private static String root() {
        android.content.Context context = com.prirovio.common.env.Env.getApplicationContext();
        return context == null ? "" : context.getFilesDir().getAbsolutePath();
    }

    public static String getStickerPath() {
        return root() + File.separator + "stickers";
    }

    public static String getFilterConfigPath() {
        return root() + File.separator + "filters" + File.separator + "filters.json";
    }
}
