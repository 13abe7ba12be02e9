/*
 * A SQLite cache that stores JSON text per row, keyed by an id and stamped with a millisecond
 * timestamp ts. Tables are created lazily: writeCache checks isTableExists and calls CreatTable
 * before replacing the row, since onCreate builds nothing. readCache and isCacheExists take raw
 * WHERE text that is appended straight after the table name. One shared helper comes from
 * getInstance, and DelCache works only once that instance exists.
 */
package com.privofen.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheMain extends SQLiteOpenHelper {

	private static int DBVersion = 1;
	/**
	 * Set by getInstance; DelCache does nothing while it is still null.
	 */
	static CacheMain instance;
	private static String DBName = "CacheDB";
	
	public final static String TableName_Favorite="Favorite";
	public final static String TableName_BoardList="BoardList";
	public final static String TableName_MsgList="MsgList";
	public final static String TableName_Msg1by1 = "Msg1by1";
	public final static String TableName_topicList="topicList";
	public final static String TableName_topicReply="topicReply";
	public final static String TableName_Interest="Interest";
	
	public static CacheMain getInstance(Context context){
		if(instance==null)
			instance=new CacheMain(context);
		return instance;
	}
	
	public CacheMain(Context context)
	{ 
		super(context, DBName, null, DBVersion); 
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only these four tables are dropped; MsgList, Msg1by1 and Interest keep their rows across
		// an upgrade.
		if (newVersion > oldVersion) {
			db.execSQL("DROP TABLE IF EXISTS "+ TableName_Favorite+";");
			db.execSQL("DROP TABLE IF EXISTS "+ TableName_BoardList+";");
			db.execSQL("DROP TABLE IF EXISTS "+TableName_topicList+";");
			db.execSQL("DROP TABLE IF EXISTS "+TableName_topicReply+";");
		}
		// onCreate is empty, so dropped tables come back only when writeCache next writes to them.
		onCreate(db);
		
	}

	/** Removes topic caches older than three days. */
	public static void DelCache() {
		// The cutoff is now minus 259,200,000 ms (3 days), which still fits in an int; any
		// failure, such as a table that was never created, is swallowed.
		try {
			if (instance != null) {
				instance.getWritableDatabase()
						.execSQL(
								"DELETE FROM "
										+ TableName_topicList
										+ " WHERE ts<="
										+ (System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000)
										+ ";");
				instance.getWritableDatabase()
						.execSQL(
								"DELETE FROM "
										+ TableName_topicReply
										+ " WHERE ts<="
										+ (System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000)
										+ ";");
			}
		} catch (Exception e) {

		}
	}

	public void CreatTable(SQLiteDatabase db,String TableName)
	{
		//仅考虑了需缓存id与json的字段情况
		String SQLCreatTable = "CREATE TABLE IF NOT EXISTS " + TableName+"(";
		// ts holds System.currentTimeMillis values, 13 digits today, which SQLite's integer
		// storage keeps as 64-bit.
		String id="id VARCHAR PRIMARY KEY, ts int(13) NOT NULL,";		
		String string_varchar="json VARCHAR";
		db.execSQL(SQLCreatTable+id+string_varchar+");");
	}
	
	public void CreatTable(SQLiteDatabase db,String TableName, String[] columns)
	{
		String SQLCreatTable = "CREATE TABLE IF NOT EXISTS " + TableName+"(";
		String id="id VARCHAR PRIMARY KEY, ts int(13) NOT NULL,";
		String columnsName="";
		// A column named id is skipped because id is already declared as the primary key; json is
		// always the last column.
		for (String columnName:columns){
			if (!columnName.equals("id"))
				columnsName+=columnName+" VARCHAR ,";
		}		
		columnsName+="json VARCHAR";
		db.execSQL(SQLCreatTable+id+columnsName+");");
	}

	public boolean isTableExists(SQLiteDatabase db,String TableName)
	{
        boolean result = false;  
        if(TableName == null || db==null || !db.isOpen())  
            return false;  
        Cursor cursor = db.rawQuery(  
                "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",  
                new String[] { "table", TableName });  
        // With no result row, result stays false.
        if (cursor.moveToFirst()) {  
            int count = cursor.getInt(0);  
            cursor.close();  
            result  = count <= 0  ? false : true;   
        }
		return result;  
	}  

	public boolean isCacheExists(SQLiteDatabase db,String TableName,String WhereClause)
	{
		if (isTableExists(db, TableName)){
			// WhereClause must begin with a space, for example " WHERE id='5'"; an empty clause
			// counts every row.
			String sql="SELECT COUNT(*) FROM "+TableName+WhereClause;
			Cursor cursor = db.rawQuery(sql,null);
			if (cursor.moveToFirst()) {  
				int count = cursor.getInt(0);
				cursor.close();
				return count<=0?false:true;
			}
		}
		return false;
	}
	
	public synchronized void writeCache(SQLiteDatabase db,String TableName, String id,JSONObject jsonobj) throws JSONException {
		if (!isTableExists(db, TableName))
			CreatTable(db, TableName);
		
		ContentValues cache=new ContentValues();
		cache.put("id", id);
		cache.put("json", jsonobj.toString());
		cache.put("ts", System.currentTimeMillis());
		// replace acts as insert-or-replace on the id key, so rewriting an id overwrites its json
		// and refreshes ts.
		db.replace(TableName, null, cache);
	}
	
	public synchronized void writeCache(SQLiteDatabase db,String TableName, String[] colume,String[]values,JSONObject jsonobj) throws JSONException {
		// colume and values are parallel arrays; values needs at least as many entries. The
		// table's columns are fixed by the first write's colume.
		int length=colume.length;
		if (!isTableExists(db, TableName))
			CreatTable(db, TableName,colume);
		
		ContentValues cache=new ContentValues();
		for (int i=0;i<length;i++)
		{
			cache.put(colume[i], values[i]);
		}		
		cache.put("json", jsonobj.toString());
		cache.put("ts", System.currentTimeMillis());			
		db.replace(TableName, null, cache);
	}
	
	public String readCache(SQLiteDatabase db,String TableName, String WhereClause)
	{
		String sql="SELECT * FROM "+TableName+WhereClause;
		String json="";
		Cursor cursor = db.rawQuery(sql,null);
		// Every matching row is visited and json is overwritten each time, so the last row wins;
		// with no match the initial value is returned.
		while (cursor.moveToNext()){
			String[] items=cursor.getColumnNames();
			for (String item:items)
			{
				if (item.equals("json"))
					json=cursor.getString(cursor.getColumnIndex(item));
			}
		}
		cursor.close();
		return json;
	}
	
}
