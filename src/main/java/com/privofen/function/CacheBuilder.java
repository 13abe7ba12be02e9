package com.privofen.function;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

/**
 * Builds the in-memory picture caches of the list screens.
 */
public class CacheBuilder {

	/** A picture cache keyed by address, holding up to an eighth of the app's memory. */
	public static LruCache<String, Bitmap> getImgCacheSpaceStrkey() {
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
		return new LruCache<String, Bitmap>(Math.max(1024, maxKb / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}
}
