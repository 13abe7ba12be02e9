package com.privofen.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LocationDb extends SQLiteOpenHelper {
	/**
	 * Any version change drops NearBy and rebuilds it, discarding cached entries.
	 */
	private static final int DB_VERSION = 18;
	private static final String DB_FILE = "LocationDb.db";

	// 附近的人表
	public static final String TABLE_NEARBY = "NearBy";

	private static SQLiteDatabase db = null;
	private Context context = null;

	public LocationDb(Context context) {
		super(context, DB_FILE, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE IF NOT EXISTS `" + TABLE_NEARBY + "`("
				+ "`no` varchar(20) NOT NULL "// 會員編號
				+ ",`distance` varchar(10)  "// 距離
				+ ",`img` varchar(100) NOT NULL "// 圖片URL
				+ ",`show` int(3) NOT NULL "// 是否顯示圈圈
				+ ",`time` int(11) NOT NULL "// 加入時間
				+ ",PRIMARY KEY (`no`));";

		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEARBY + ";");

		// Same schema as onCreate; both must change together.
		String sql = "CREATE TABLE IF NOT EXISTS `" + TABLE_NEARBY + "`("
				+ "`no` varchar(20) NOT NULL "// 會員編號
				+ ",`distance` varchar(10)  "// 距離
				+ ",`img` varchar(100) NOT NULL "// 圖片URL
				+ ",`show` int(3) NOT NULL "// 是否顯示圈圈
				+ ",`time` int(11) NOT NULL "// 加入時間
				+ ",PRIMARY KEY (`no`));";

		db.execSQL(sql);

	}

	public void clearAllData() {
		if (initDB(true)) {
			db.delete(TABLE_NEARBY, null, null);
		}

	}

	/*
	 * @parameter sql sql語法 執行select語法 傳回資料
	 */
	public String[][] select(String sql) {
		return select(sql, false);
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
			if (cursor.getColumnCount() <= 0 || cursor.getCount() <= 0) {
				res = null;
			} else {
				int now_row = 0;
				if (isGetTitle) {
					// With titles, row 0 holds column names, so data starts at index 1.
					res = new String[cursor.getCount() + 1][cursor
							.getColumnCount()];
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
			}
		} catch (Exception e) {
			e.printStackTrace();
			// After a failed insert the shared handle is closed; initDB reopens it on the next
			// call.
			if (db != null && db.isOpen()) {
				close();
			}
			result = -1;
		}
		return result;
	}

	// 刪除資料庫資料
	public int delete(String table_name, String Wherefield_name, String[] values) {
		int result = 0;
		if (initDB(false)) {
			result = db.delete(table_name, Wherefield_name + "=?", values);
		}
		return result;
	}

	// 更新資料
	public int update(String table_name, ContentValues updateData,
			String Wherefield_name, String[] values) {
		int result = 0;
		if (initDB(false)) {
			result = db.update(table_name, updateData, Wherefield_name + "=?",
					values);
		}
		return result;
	}

	public long replace(String TableName, ContentValues data) {
		long result = 0;
		try {
			// The initDB result is not checked, so a null context ends with a NullPointerException
			// that is caught and returns -1.
			initDB(false);
			result = db.replaceOrThrow(TableName, null, data);

		} catch (Exception e) {
			e.printStackTrace();
			if (db != null && db.isOpen()) {
				close();
			}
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

		try {
			if (initDB(false) && sql != null && db != null) {
				db.execSQL(sql);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean initDB(boolean isReadOnly) {
		boolean res = false;
		if (context == null) {
			res = false;
		} else {
			// Always opens writable, whatever isReadOnly says.
			if (db == null) {
				db = getWritableDatabase();
			} else if (!db.isOpen()) {
				db = getWritableDatabase();
			}
			res = true;
		}
		return res;
	}

	/**
	 * 取得會員列表
	 */
	public String[][] getNearByList(int num) {
		// Newest entries first, capped at num rows; null when the table is empty.
		String[][] temp = select("SELECT `no`,`distance`,`img`,`show`,`time` FROM "
								+ TABLE_NEARBY
								+ " ORDER BY `time` DESC LIMIT "
								+ num
								+ ";");
		// Closes the shared handle after reading; other LocationDb instances must reopen it
		// through initDB.
		if (db.isOpen()) {
			close();
		}
		return temp;
	}
}
