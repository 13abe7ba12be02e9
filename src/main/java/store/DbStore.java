/*
 * Keeps no state, and each call takes the database to use. save writes one row of key and time,
 * and contains checks whether a row with the key exists.
 */
package store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DbHelper;
import entry.DbEntry;

/**
 * Reads and writes DbEntry records in the table of app.database.DbHelper. A null database (it
 * could not be opened) stores nothing and contains nothing.
 */
public class DbStore {

    public void save(SQLiteDatabase db, DbEntry entry) {
        if (db == null || entry == null || entry.key == null) return;
        ContentValues cv = new ContentValues();
        cv.put(DbHelper.COLUMN_KEY, entry.key);
        cv.put(DbHelper.COLUMN_TIME, entry.time);
        // CONFLICT_REPLACE replaces a row that breaks a table constraint instead of failing the
        // insert.
        db.insertWithOnConflict(DbHelper.TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean contains(SQLiteDatabase db, String key) {
        if (db == null || key == null) return false;
        Cursor c = db.query(DbHelper.TABLE, new String[] { DbHelper.COLUMN_KEY }, DbHelper.COLUMN_KEY + "=?",
                new String[] { key }, null, null, null);
        try {
            // Returns true when at least one row matches. The finally block closes the cursor on
            // both the return and the throw path.
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }
}
