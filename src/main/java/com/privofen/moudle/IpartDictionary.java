/*
 * Loads two static code tables lazily from JSON cache files and lets callers clear them. init
 * reads a table only while its loaded flag is false, and the flag is set only by a successful
 * read, so a missing or broken file is tried again on the next init. DropCache empties both maps,
 * resets the flags and deletes the files, so the next init finds no file and the tables stay empty
 * until new files are written.
 */
package com.privofen.moudle;

import com.privofen.config.AppConfig;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The code tables PicText reads: DB (type 1) maps a four-character slash code to the drawable it
 * shows, TextDB (type 3) maps a bracketed code to its text. Each table is read once from its cache
 * file ("dictionary_<type>.json" in the cache folder, a JSON object of code to value); DropCache
 * forgets both, e.g. after the language changed.
 */
public class IpartDictionary {

	public static final HashMap<String, String> DB = new HashMap<String, String>();
	public static final HashMap<String, String> TextDB = new HashMap<String, String>();

	private static boolean dbLoaded = false;
	private static boolean textLoaded = false;

	public static synchronized void init(int type) {
		// Types other than 1 and 3 are ignored.
		switch (type) {
		case 1:
			if (!dbLoaded) dbLoaded = load(type, DB);
			break;
		case 3:
			if (!textLoaded) textLoaded = load(type, TextDB);
			break;
		}
	}

	public static synchronized void DropCache() {
		DB.clear();
		TextDB.clear();
		dbLoaded = false;
		textLoaded = false;
		File dir = AppConfig.CACHE_DIR;
		if (dir != null) {
			// The delete results are not checked; a file that is still present would be read again
			// by the next init.
			cacheFile(dir, 1).delete();
			cacheFile(dir, 3).delete();
		}
	}

	static File cacheFile(File dir, int type) {
		return new File(dir, "dictionary_" + type + ".json");
	}

	/**
	 * A false result leaves the flag unset, so the next init tries this file again.
	 */
	private static boolean load(int type, HashMap<String, String> table) {
		File dir = AppConfig.CACHE_DIR;
		if (dir == null) return false;
		File f = cacheFile(dir, type);
		if (!f.exists()) return false;
		try {
			FileInputStream in = new FileInputStream(f);
			// The buffer is sized to the file's length; the loop stops early at end of stream, and
			// only the n bytes actually read are decoded as UTF-8.
			byte[] buf = new byte[(int) f.length()];
			int n = 0, r;
			while (n < buf.length && (r = in.read(buf, n, buf.length - n)) > 0) n += r;
			in.close();
			JSONObject json = new JSONObject(new String(buf, 0, n, "UTF-8"));
			for (Iterator<String> it = json.keys(); it.hasNext();) {
				String key = it.next();
				table.put(key, json.getString(key));
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
