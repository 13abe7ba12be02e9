package com.privofen.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privofen.function.RareFunction;

public class ErrorDB extends SQLiteOpenHelper {
	private static final int DB_VERSION = 7;
	private static final String DB_FILE = "iPartV3Error.db";
	/**
	 * One static handle serves reads and writes; initDB always opens it writable.
	 */
	private static SQLiteDatabase db = null;
	// 錯誤
	public static final String TABLE_ERROR = "Error_log";
	// 事件
	public static final String TABLE_EVENT = "EVENT_log";
	// 追蹤
	public static final String TABLE_USERTARCK = "TARCK_log";
	private Context context = null;

	public ErrorDB(Context context) {
		super(context, DB_FILE, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 512 * 1024 * 1024 = 536870912 bytes, the 512MB ceiling.
		db.setMaximumSize(512 * 1024 * 1024);// 設定資料庫最大為512MB
		RareFunction.debug("onCreate", 3);
		init(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		RareFunction.debug("onUpgrade", 3);
		// Any version change drops all three log tables, so stored logs are lost on upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ERROR + ";");
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT + ";");
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERTARCK + ";");
		init(db);
	}

	public void clearUserTrackData() {
		// Deleting works through the read flag because initDB ignores it and always yields a
		// writable handle.
		if (initDB(true)) {
			db.delete(TABLE_USERTARCK, null, null);
		}
	}

	public void clearAllErrorData() {
		if (initDB(true)) {
			db.delete(TABLE_ERROR, null, null);
		}
	}

	public void clearAllEventData() {
		if (initDB(true)) {
			db.delete(TABLE_EVENT, null, null);
		}
	}

	private void init(SQLiteDatabase db) {
		String sql = " CREATE TABLE IF NOT EXISTS `" + TABLE_ERROR + "`("
				+ "`ts` int(13) NOT NULL "// 事件發生時間點
				+ ",`error_code` varchar(20) NOT NULL "// 錯誤代碼
				+ ",`uno` varchar(20) NOT NULL "// 會員編號
				+ ",`err_msg` text" // 錯誤訊息(發生事件)
				+ ",`cookie` text"// COOKIE
				+ ",`GPS` varchar(30)"// GPS位置
				+ ",`append_data` text"// 附加資料
				+ ",`append_data2` text"// 附加資料
				+ ", PRIMARY KEY (`ts`)"
				+ ");";

		db.execSQL(sql);

		// 事件資料表
		sql = " CREATE TABLE IF NOT EXISTS `" + TABLE_EVENT + "`("
				+ "`ts` int(13) NOT NULL "// 事件發生時間點
				+ ",`event_code` varchar(50) NOT NULL "// 事件代碼
				+ ",`uno` varchar(20) NOT NULL "// 會員編號
				+ ",`event_msg` text" // 錯誤訊息(發生事件)
				+ ",`cookie` text"// COOKIE
				+ ",`GPS` varchar(30)"// GPS位置
				+ ",`append_data` text"// 附加資料
				+ ",`append_data2` text"// 附加資料
				+ ", PRIMARY KEY (`ts`)"
				+ ");";

		db.execSQL(sql);

		// log資料表
		sql = " CREATE TABLE IF NOT EXISTS `" + TABLE_USERTARCK + "`("
				+ "`ts` int(13) NOT NULL "// 事件發生時間點
				+ ",`track_code` varchar(50) NOT NULL " + ", PRIMARY KEY (`track_code`)"
				+ ");";

		db.execSQL(sql);
	}

	/*
	 * @return String[][] 取得所有Track紀錄
	 */
	public String[][] getTrackLog() {
		String[][] res = null;
		if (initDB(true)) {
			res = select("SELECT " + "`ts`,`track_code` FROM " + TABLE_USERTARCK + ";");
		}
		return res;
	}

	/*
	 * @return String[][] 取得所有Event紀錄
	 */
	public String[][] getEventLog() {
		String[][] res = null;
		if (initDB(true)) {
			res = select("SELECT " + "`ts`,`uno`,`event_code`,`event_msg`,`append_data`,`append_data2`,`GPS`,`cookie` FROM " + TABLE_EVENT + ";");
		}
		return res;
	}

	/*
	 * @return String[][] 取得Error紀錄(最多50筆)
	 */
	public String[][] getLog() {
		String[][] res = null;
		if (initDB(true)) {
			// LIMIT 0,50 returns at most the first 50 rows in table order, not the newest.
			res = select("SELECT " + "`ts`,`uno`,`error_code`,`err_msg`,`append_data`,`append_data2`,`GPS`,`cookie` FROM " + TABLE_ERROR + " LIMIT 0,50;");
		}
		return res;
	}

	/*
	 * @parameter sql sql語法 執行select語法 傳回資料
	 */
	public String[][] select(String sql) {
		return select(sql, false);
	}

	/*
	 * @return 字串陣列
	 */
	public String[] select_Array(String sql) {
		String[] res = null;
		if (initDB(true)) {
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor.getColumnCount() <= 0 || cursor.getCount() <= 0) {
				res = null;
			} else {
				int now_row = 0;
				res = new String[cursor.getCount()];
				while (cursor.moveToNext()) {
					try {
						res[now_row] = cursor.getString(0);
					} catch (Exception e) {
					}
					now_row++;
				}
			}
			cursor.close();
			// Closes the helper after each call, so the static handle must be reopened next time.
			if (db.isOpen()) {
				close();
			}
		}
		return res;
	}

	/*
	 * @parameter sql sql語法 isGetTitle 是否需取得欄位名稱 執行select語法 傳回資料
	 */
	public String[][] select(String sql, boolean isGetTitle) {
		String[][] res = null;
		if (!initDB(true)) {
			res = null;
		} else {
			Cursor cursor = db.rawQuery(sql, null);
			// isOpen is checked because another call may have closed the shared handle.
			if (!db.isOpen() || cursor.getColumnCount() <= 0 || cursor.getCount() <= 0) {
				res = null;
			} else {
				int now_row = 0;
				if (isGetTitle) {
					res = new String[cursor.getCount() + 1][cursor.getColumnCount()];
					res[0] = cursor.getColumnNames();
					now_row++;
				} else {
					res = new String[cursor.getCount()][cursor.getColumnCount()];
				}

				while (cursor.moveToNext()) {
					try {
						for (int i = 0; i < cursor.getColumnCount(); i++) {
							res[now_row][i] = cursor.getString(i);
						}
					} catch (Exception e) {
					}
					now_row++;
				}
			}
			cursor.close();
		}
		return res;
	}

	// 新增資料至資料庫
	public long insert(String TableName, ContentValues data) {

		long result = 0;
		try {
			if (!initDB(false)) {
				result = 0;
			} else {
				result = db.insertOrThrow(TableName, null, data);
				if (db.isOpen()) {
					close();
				}
			}
		} catch (Exception e) {
			// Any failure, including a key clash, gives 0, the same value as no context.
			result = 0;
		}
		return result;
	}

	// 刪除資料庫資料
	public int delete(String table_name, String Wherefield_name, String[] values) {
		int result = 0;
		if (initDB(false)) {
			result = db.delete(table_name, Wherefield_name + "=?", values);
			// 關閉DB
			if (db.isOpen()) {
				close();
			}
		}
		return result;
	}

	// 更新資料
	public int update(String table_name, ContentValues updateData, String Wherefield_name, String[] values) {
		int result = 0;
		if (initDB(false)) {
			result = db.update(table_name, updateData, Wherefield_name + "=?", values);
			// 關閉DB
			if (db.isOpen()) {
				close();
			}
		}
		return result;
	}

	// 更新資料
	public int update2(String table_name, ContentValues updateData, String Wherefield_name, String[] values) {
		int result = 0;
		if (initDB(false)) {

			// Unlike update, the where clause is used as given, so callers write their own "=?"
			// placeholders.
			result = db.update(table_name, updateData, Wherefield_name, values);
			// 關閉DB
			if (db.isOpen()) {
				close();
			}
		}
		return result;
	}

	public long replace(String TableName, ContentValues data) {
		long result = 0;
		try {
			// The initDB result is not checked; a null handle throws here and becomes -1.
			initDB(false);
			result = db.replaceOrThrow(TableName, null, data);
			if (db.isOpen()) {
				close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	public static boolean isOpen(boolean isReadOnlyDB) {
		boolean res = false;
		if (isReadOnlyDB) {
			if (db != null) {
				res = db.isOpen();
			}
		} else {
			if (db != null) {
				res = db.isOpen();
			}
		}

		return res;
	}

	/*
	 * @parameter sql sql語法 執行execSQL
	 */
	public void execSQL(String sql) {

		if (initDB(false)) {
			if (sql != null && db != null) {
				db.execSQL(sql);
				if (db.isOpen()) {
					close();
				}
			}
		}

	}

	public boolean initDB(boolean isReadOnly) {
		boolean res = false;
		if (context == null) {
			res = false;
		} else {
			if (db == null) {
				db = getWritableDatabase();
			} else if (!db.isOpen()) {
				db = getWritableDatabase();
			} else if (db.isReadOnly()) {
				db = getWritableDatabase();
			}
			res = true;
		}
		return res;

	}

}
