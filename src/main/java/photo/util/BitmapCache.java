/*
 * One shared map guarded by the instance's lock: every access is synchronized, so all threads see
 * one consistent set of entries.
 */
package photo.util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide cache of bitmaps by key (the photo editor keeps its filtered versions here). clear()
 * drops every entry; the bitmaps are not recycled, since a view may still show one.
 */
public class BitmapCache {
    /**
     * Built lazily on the first getInstance() call and never replaced.
     */
    private static BitmapCache instance;

    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /**
     * HashMap accepts a null value, so contains() can be true while getBitmap() returns null; an
     * absent key also gives null.
     */
    public synchronized boolean contains(String key) {
        return bitmaps.containsKey(key);
    }

    public synchronized Bitmap getBitmap(String key) {
        return bitmaps.get(key);
    }

    public synchronized void addBitmap(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    public synchronized void clear() {
        bitmaps.clear();
    }
}
