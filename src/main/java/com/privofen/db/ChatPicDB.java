package com.privofen.db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privofen.obj_class.ChatPic;
import com.privofen.record.Error_log;

public class ChatPicDB extends SQLiteOpenHelper {
	private static final int DB_VERSION = 4;
	private static final String DB_FILE = "ipart_chat.db";

	// 圖片清單
	public static final String TABLE_CHAT_PICLIST = "cache_receiver";
	// 圖片資料
	public static final String TABLE_CHAT_PICDATA = "cache_receiver_data";
	// 聊天記錄
	public static final String TABLE_CHAT_MSG = "chat_msg";
	// 聊天用戶
	public static final String TABLE_CHAT_USERDATA = "chat_user";

	/**
	 * Handles are static, so every ChatPicDB instance shares them; closing through one instance
	 * affects queries made through any other.
	 */
	static SQLiteDatabase dbr = null;
	static SQLiteDatabase dbw = null;
	private Activity context = null;

	public ChatPicDB(Activity context) {
		super(context, DB_FILE, null, DB_VERSION);
		this.context = context;
	}

	/**
	 * Returns false without opening anything when the activity is gone or finishing, so callers
	 * skip their query and return null or 0.
	 */
	public boolean initDB(boolean isReadOnly) {
		boolean res = false;
		if (context == null || context.isFinishing()) {
			res = false;
		} else {
			if (isReadOnly) {
				// A handle closed elsewhere is reopened rather than reused, since a closed
				// SQLiteDatabase throws on any call.
				if (dbr == null) {
					dbr = getReadableDatabase();
				} else if (!dbr.isOpen()) {
					dbr = getReadableDatabase();
				}
			} else {
				if (dbw == null) {
					dbw = getWritableDatabase();
				} else if (!dbw.isOpen()) {
					dbw = getWritableDatabase();
				}
			}

			res = true;
		}
		return res;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = " CREATE TABLE IF NOT EXISTS `" + TABLE_CHAT_PICLIST + "`("
				+ "`library_ID` int(11) NOT NULL "// library ID
				+ ",`Uno` int(11) NOT NULL "// 使用者編號
				+ ",`library_ICON_on` BLOB NOT NULL"// library圖案
				+ ",`library_ICON_off` BLOB NOT NULL"// library圖案
				+ ",`update_DATE` int(11) NOT NULL,PRIMARY KEY (`library_ID`,`Uno`));";
		db.execSQL(sql);

		sql = " CREATE TABLE IF NOT EXISTS `" + TABLE_CHAT_PICDATA + "`("
				+ "`library_ID` int(11) NOT NULL "// library ID
				+ ",`Uno` int(11) NOT NULL "// 使用者編號
				+ ",`entry_ID` varchar(30) NOT NULL "// entry ID
				+ ",`entry_DATA` BLOB NOT NULL"// entry圖案
				+ ",`url` varchar(255) DEFAULT NULL"// 下載圖片的基礎URL
				+ ",`use_time` int(11) DEFAULT '0',PRIMARY KEY (`entry_ID`,`Uno`));";
		db.execSQL(sql);

		// 聊天記錄表
		sql = " CREATE TABLE IF NOT EXISTS `" + TABLE_CHAT_MSG + "`("
				+ "`uno` int(11) NOT NULL "// 使用者編號
				+ ",`tno` int(11) NOT NULL "// 聊天對象編號
				+ ",`poster` int(11) NOT NULL "// 發文者
				+ ",`seq_id` int(11) NOT NULL "// seq_id
				+ ",`chat_msg` varchar(300) NOT NULL"// 文字內容
				+ ",`chat_icon` varchar(300) NOT NULL"// icon圖片
				+ ",`voice` varchar(300) NOT NULL"// 語音
				+ ",`time` int(11) NOT NULL"// 發布時間
				+ ",`resend_type` int(11) NOT NULL"// 補發類型
				+ ",`resend_info` varchar(300) NOT NULL"// 補發資料
				+ ",PRIMARY KEY (`uno`,`tno`,`seq_id`)"
				+ ");";
		db.execSQL(sql);

		// 用戶表
		sql = " CREATE TABLE IF NOT EXISTS `" + TABLE_CHAT_USERDATA + "`("
				+ "`mno` varchar(30) NOT NULL "// 自己的會員編號
				+ ",`tno` varchar(30) NOT NULL "// 對方的會員編號
				+ ",`nickname` varchar(30) NOT NULL "// 暱稱
				+ ",`gender` varchar(5) NOT NULL "// 性別
				+ ",`image` varchar(30) NOT NULL"// 現在用的圖片
				+ ",`job` varchar(30) NOT NULL"// 職業
				+ ",`address` varchar(30) NOT NULL"// 現在地址
				+ ",`age` int(11) NOT NULL"// 年齡
				+ ",`vip` int(11) NOT NULL, PRIMARY KEY (`mno`,`tno`)"// 是否為VIP
				+ ");";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql;
		// Only the target version is checked: an upgrade to 4 drops just the chat message table,
		// whatever the old version was; the other tables keep their rows.
		if (newVersion < 2) {
			// 圖片清單
			sql = "DROP TABLE IF EXISTS " + TABLE_CHAT_PICLIST;
			db.execSQL(sql);
			// 圖片設定資料
			sql = "DROP TABLE IF EXISTS " + TABLE_CHAT_PICDATA;
			db.execSQL(sql);

		} else if (newVersion == 3) {

		} else if (newVersion == 4) {
			// 聊天記錄表
			sql = "DROP TABLE IF EXISTS " + TABLE_CHAT_MSG;
			db.execSQL(sql);
		}

		// Runs after any drop so dropped tables come back; CREATE IF NOT EXISTS leaves surviving
		// tables untouched.
		onCreate(db);
	}

	/*
	 * @parameter sql sql語法 (要查詢兩個欄位的Blob) 執行select語法
	 */
	public ChatPic[] select_TwoBlob(String sql) {
		ChatPic[] res = null;
		if (initDB(true)) {
			Cursor cursor = dbr.rawQuery(sql, null);
			// An empty result gives null, not an empty array, so callers must check for null.
			if (cursor.getColumnCount() <= 0 || cursor.getCount() <= 0) {
				res = null;
			} else {
				int now_row = 0;
				res = new ChatPic[cursor.getCount()];
				while (cursor.moveToNext()) {
					try {
						// Expects column 0 as text and columns 1 and 2 as blobs; a row that fails
						// to convert stays null in the array while the index still advances.
						res[now_row] = new ChatPic(cursor.getString(0), cursor.getBlob(1), cursor
								.getBlob(2));
					} catch (Exception e) {
					}
					now_row++;
				}
			}
			cursor.close();
		}
		return res;
	}

	public ChatPic[] select_Blob(String sql) {
		ChatPic[] res = null;
		if (initDB(true)) {
			Cursor cursor = dbr.rawQuery(sql, null);
			if (cursor.getColumnCount() <= 0 || cursor.getCount() <= 0) {
				res = null;
			} else {
				int now_row = 0;
				res = new ChatPic[cursor.getCount()];
				while (cursor.moveToNext()) {
					try {
						res[now_row] = new ChatPic(cursor.getString(0), cursor.getBlob(1));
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
				// insertOrThrow returns the new row id; 0 means the activity was finishing, -1
				// means the insert threw.
				result = dbw.insertOrThrow(TableName, null, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (dbw != null) {
				// After a failed insert the shared write handle is closed; the next call reopens
				// it through initDB.
				dbw.close();
			}
			result = -1;
		}
		return result;
	}

	// 刪除資料庫資料
	public int delete(String table_name, String Wherefield_name, String[] values) {
		int result = 0;
		if (initDB(false)) {
			result = dbw.delete(table_name, Wherefield_name + "=?", values);
		}
		return result;
	}

	// 更新資料
	public int update(String table_name, ContentValues updateData,
			String Wherefield_name, String[] values) {
		int result = 0;
		if (initDB(false)) {
			result = dbw.update(table_name, updateData, Wherefield_name + "=?",
					values);
		}
		return result;
	}

	/*
	 * @parameter sql sql語法 執行execSQL
	 */
	public void execSQL(String sql) {
		try {
			if (initDB(false)) {
				dbw.execSQL(sql);
			}
		} catch (Exception e) {
			e.printStackTrace();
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
			Cursor cursor = dbr.rawQuery(sql, null);
			if (cursor.getColumnCount() <= 0 || cursor.getCount() <= 0) {
				res = null;
			} else {
				int now_row = 0;
				if (isGetTitle) {
					// With titles, row 0 holds column names, so a 3-row result gives an array of
					// length 4.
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

	@Override
	protected void finalize() throws Throwable {
		close();
		super.finalize();
	}

	/**
	 * Closes both shared handles; IllegalStateException is ignored so closing twice or during use
	 * does not throw.
	 */
	public static void closedb() {
		try {
			if (dbr != null && dbr.isOpen()) {
				dbr.close();
			}
			if (dbw != null && dbw.isOpen()) {
				dbw.close();
			}
		} catch (IllegalStateException e) {
		}
	}

	public static boolean isOpen(boolean isReadOnlyDB) {
		boolean res = false;
		if (isReadOnlyDB) {
			if (dbr != null) {
				res = dbr.isOpen();
			}
		} else {
			if (dbw != null) {
				res = dbw.isOpen();
			}
		}

		return res;
	}

	public long replace(String TableName, ContentValues data) {
		long result = 0;
		try {
			if (!initDB(false)) {
				result = 0;
			} else {
				// Replace deletes any row with the same primary key and inserts the new one.
				result = dbw.replaceOrThrow(TableName, null, data);
			}
		} catch (Exception e) {
			Error_log.ipart_ErrProcess(e, "db replace error");
			if (dbw != null) {
				dbw.close();
			}
			result = -1;
		}
		return result;
	}

}
