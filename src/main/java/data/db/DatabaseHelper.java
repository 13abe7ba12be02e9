/*
 * Keeps one SQLite helper per process for the MsgOne message table, built from the application
 * context so no activity is held. The table is made on first open. Any version change drops it and
 * builds it again, so every kept message is lost then. Because msg_no is the primary key, a second
 * row with the same number can't sit beside the first.
 */
package data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The v4 message screens' local store: MsgOne holds the 1:1 messages kept on the phone, one row a
 * message, msg_with = the other member (v4.main.Message.Controller removes a conversation's rows
 * when it is deleted from the list).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes onUpgrade run on the next open, which wipes MsgOne.
     */
    private static final int DB_VERSION = 1;
    private static final String DB_FILE = "ipairV4.db";

    private static DatabaseHelper instance;

    /**
     * The method is synchronized so that two threads arriving first can't each build a helper over
     * the same file.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DB_FILE, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `MsgOne`("
                + "`msg_no` TEXT NOT NULL PRIMARY KEY"
                + ",`msg_with` TEXT"
                + ",`poster_no` TEXT"
                + ",`text` TEXT"
                + ",`msg_type` INTEGER"
                + ",`msg_post_time` INTEGER"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a cache: start it afresh.
        db.execSQL("DROP TABLE IF EXISTS `MsgOne`;");
        onCreate(db);
    }
}
