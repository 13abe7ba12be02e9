/* Stand-in for the sticker/filter tracker engine (com.draviria.tracker): not the real engine; only the members the app's code uses. */
package com.draviria.tracker.bean.conf;

/** One sticker choice: the folder (under the sticker path) that holds its config.json and images. */
public class StickerConfig {
    public static final StickerConfig NO_STICKER = new StickerConfig(null);

    private final String dir;

    public StickerConfig(String dir) {
        this.dir = dir;
    }

    public String getDir() {
        return dir;
    }
}
