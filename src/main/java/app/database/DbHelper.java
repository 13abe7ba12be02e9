package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of DbManager: one table of keys with the time each was stored.
 */
public class DbHelper extends SQLiteOpenHelper {
    static final String DB_FILE = "app_records.db";
    static final int DB_VERSION = 1;

    public static final String TABLE = "records";
    public static final String COLUMN_KEY = "record_key";
    public static final String COLUMN_TIME = "record_time";

    public DbHelper(Context context) {
        super(context, DB_FILE, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMN_KEY + " TEXT PRIMARY KEY, "
                + COLUMN_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
