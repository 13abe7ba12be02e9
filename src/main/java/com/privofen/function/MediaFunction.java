package com.privofen.function;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Media helpers of the legacy screens.
 */
public class MediaFunction {

	/**
	 * The picture at a web address (downloaded) or a file path; null when it cannot be read.
	 * Downloads block, so call it off the main thread.
	 */
	public static Bitmap getBmp(String src) {
		if (src == null || src.length() == 0) return null;
		if (src.startsWith("http://") || src.startsWith("https://")) {
			return RareFunction.decodeToBmp(RareFunction.getByteArrayFromUrl(src));
		}
		if (src.startsWith("file://")) src = src.substring("file://".length());
		return BitmapFactory.decodeFile(src);
	}
}
