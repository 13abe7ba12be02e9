package com.privofen.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privofen.function.RareFunction;

/**
 * The app's local cache: profiles of other users (userInfo, userPhoto), the like / dislike marks
 * waiting to be sent (interestList) and the pictures of a mood post being written
 * (murmur_sendPic).
 */
public class iPartDB extends SQLiteOpenHelper {
	private static final int DB_VERSION = 1;
	private static final String DB_FILE = "iPartV3.db";

	public static final String TABLE_USERINFO = "userInfo";
	public static final String TABLE_USERPHOTO = "userPhoto";
	public static final String TABLE_INTEREST = "interestList";
	public static final String TABLE_MURMUR_SENDPIC = "murmur_sendPic";

	private static iPartDB instance = null;

	public static synchronized iPartDB getInstance(Context context) {
		if (instance == null) {
			instance = new iPartDB(context.getApplicationContext());
		}
		return instance;
	}

	public iPartDB(Context context) {
		super(context, DB_FILE, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		RareFunction.debug("iPartDB onCreate", 3);
		init(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		RareFunction.debug("iPartDB onUpgrade", 3);
		// Everything here is a cache, so an upgrade starts it afresh.
		db.execSQL("DROP TABLE IF EXISTS `" + TABLE_USERINFO + "`;");
		db.execSQL("DROP TABLE IF EXISTS `" + TABLE_USERPHOTO + "`;");
		db.execSQL("DROP TABLE IF EXISTS `" + TABLE_INTEREST + "`;");
		db.execSQL("DROP TABLE IF EXISTS `" + TABLE_MURMUR_SENDPIC + "`;");
		init(db);
	}

	private void init(SQLiteDatabase db) {
		// Column order of userInfo follows Profile's field list.
		db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE_USERINFO + "`("
				+ "`uno` INTEGER NOT NULL PRIMARY KEY"
				+ ",`flno` TEXT"
				+ ",`nickname` TEXT"
				+ ",`age` INTEGER"
				+ ",`vip` INTEGER"
				+ ",`job` TEXT"
				+ ",`address` TEXT"
				+ ",`gender` TEXT"
				+ ",`date_type` INTEGER"
				+ ",`date_time` INTEGER"
				+ ",`date_pay` INTEGER"
				+ ",`dateText` TEXT"
				+ ",`mutterIds` TEXT"
				+ ",`mutterMsg` TEXT"
				+ ",`mutterPhoto` TEXT"
				+ ",`distance` TEXT"
				+ ",`brief` TEXT"
				+ ",`relationshipdetail` TEXT"
				+ ",`birth` TEXT"
				+ ",`country` INTEGER"
				+ ",`height` TEXT"
				+ ",`weight` TEXT"
				+ ",`iheight` TEXT"
				+ ",`iweight` TEXT"
				+ ",`blood` TEXT"
				+ ",`race` TEXT"
				+ ",`astro` TEXT"
				+ ",`img` TEXT"
				+ ",`is_friend` INTEGER"
				+ ",`zodiac` TEXT"
				+ ",`interest` TEXT"
				+ ",`wish` TEXT"
				+ ",`data_id` TEXT"
				+ ",`user_last_login_date` TEXT"
				+ ",`stared` INTEGER DEFAULT 0"
				+ ",`albumCover` TEXT"
				+ ",`albumPhotos` TEXT"
				+ ",`interested` TEXT DEFAULT '0'"
				+ ",`find` TEXT"
				+ ",`dateid` TEXT"
				+ ",`MsgOpenState` INTEGER DEFAULT 0"
				+ ",`local_update_ts` INTEGER NOT NULL DEFAULT 0"
				+ ",`show` INTEGER DEFAULT 1"
				+ ");");
		db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE_USERPHOTO + "`("
				+ "`uno` INTEGER NOT NULL"
				+ ",`img_id` TEXT NOT NULL"
				+ ",`img` TEXT"
				+ ",`isCover` INTEGER DEFAULT 0"
				+ ",`local_update_ts` INTEGER"
				+ ", PRIMARY KEY (`uno`,`img_id`)"
				+ ");");
		// state bits: 2 liked, 4 not liked, 16 sent to the server
		db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE_INTEREST + "`("
				+ "`uno` INTEGER NOT NULL PRIMARY KEY"
				+ ",`state` INTEGER NOT NULL DEFAULT 0"
				+ ",`local_update_ts` INTEGER"
				+ ");");
		db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLE_MURMUR_SENDPIC + "`("
				+ "`data_id` INTEGER"
				+ ",`file_path` TEXT NOT NULL PRIMARY KEY"
				+ ",`image_id` TEXT"
				+ ",`image_suffix` TEXT"
				+ ",`backet_id` TEXT"
				+ ",`time` INTEGER"
				+ ");");
	}

	// ---------------------------------------------------------------- profiles

	/** The given columns of the cached profile of uno (one row), or null. */
	public String[][] getProfile(int uno, String fields) {
		return select("SELECT " + fields + " FROM `" + TABLE_USERINFO + "` WHERE `uno`=?;",
				new String[] { String.valueOf(uno) }, false);
	}

	/** The given columns of the cached profile with this flno (one row), or null. */
	public String[][] getProfileFromFlno(String flno, String fields) {
		return select("SELECT " + fields + " FROM `" + TABLE_USERINFO + "` WHERE `flno`=? LIMIT 1;",
				new String[] { flno }, false);
	}

	/** The photo addresses of uno, the cover first, or null. */
	public String[][] getPhoto(int uno) {
		return select("SELECT `img`,`img_id`,`isCover` FROM `" + TABLE_USERPHOTO
				+ "` WHERE `uno`=? ORDER BY `isCover` DESC, `img_id`;", new String[] { String.valueOf(uno) }, false);
	}

	/** Empties the profile cache and the pictures of an unfinished post. */
	public void clearAllData() {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE_USERINFO, null, null);
		db.delete(TABLE_USERPHOTO, null, null);
		db.delete(TABLE_MURMUR_SENDPIC, null, null);
	}

	/** Empties the like / dislike marks. */
	public void DropInterestData() {
		getWritableDatabase().delete(TABLE_INTEREST, null, null);
	}

	// ---------------------------------------------------------------- general

	/** Runs a select and gives its rows as text, or null when there is none. */
	public String[][] select(String sql) {
		return select(sql, null, false);
	}

	/** As select(sql); with isGetTitle the column names come first as row 0. */
	public String[][] select(String sql, boolean isGetTitle) {
		return select(sql, null, isGetTitle);
	}

	public String[][] select(String sql, String[] args, boolean isGetTitle) {
		String[][] res = null;
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		try {
			if (cursor.getColumnCount() > 0 && cursor.getCount() > 0) {
				int row = 0;
				if (isGetTitle) {
					res = new String[cursor.getCount() + 1][];
					res[row++] = cursor.getColumnNames();
				} else {
					res = new String[cursor.getCount()][];
				}
				while (cursor.moveToNext()) {
					String[] r = new String[cursor.getColumnCount()];
					for (int i = 0; i < r.length; i++) {
						r[i] = cursor.getString(i);
					}
					res[row++] = r;
				}
			}
		} finally {
			cursor.close();
		}
		return res;
	}

	public void execSQL(String sql) {
		if (sql != null) {
			getWritableDatabase().execSQL(sql);
		}
	}

	/** Adds a row; gives its row id, or 0 when it could not be added (e.g. the key exists). */
	public long insert(String TableName, ContentValues data) {
		try {
			return getWritableDatabase().insertOrThrow(TableName, null, data);
		} catch (Exception e) {
			return 0;
		}
	}

	/** Adds or overwrites a row by its key; -1 on failure. */
	public long replace(String TableName, ContentValues data) {
		try {
			return getWritableDatabase().replaceOrThrow(TableName, null, data);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** Deletes the rows whose column Wherefield_name equals values[0]; all rows when it is null. */
	public int delete(String table_name, String Wherefield_name, String[] values) {
		if (Wherefield_name == null) {
			return getWritableDatabase().delete(table_name, null, null);
		}
		return getWritableDatabase().delete(table_name, "`" + Wherefield_name + "`=?", values);
	}

	/** Updates the rows whose column Wherefield_name equals values[0]. */
	public int update(String table_name, ContentValues updateData, String Wherefield_name, String[] values) {
		return getWritableDatabase().update(table_name, updateData, "`" + Wherefield_name + "`=?", values);
	}
}
