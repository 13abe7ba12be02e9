/*
 * One SQLite helper per process for the legacy cache file. It holds four list tables, which keep
 * each row as JSON text under an autoincrement idx, plus the imOne message table. Readers query
 * through readDB and hand the cursor to DataObject. Writers go through writeDBThread, which
 * replaces or extends a table in one transaction on a new thread. Any version change drops every
 * table and recreates it.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;

/**
 * The legacy screens' local cache: the last first page of each list (NearByList, AreaList,
 * FriendList, DatingHot; one JSON object a row) and the 1:1 messages (imOne).
 */
public class dbMain extends SQLiteOpenHelper {
    private static final int DB_VERSION = 1;
    private static final String DB_FILE = "iPartMain.db";

    /**
     * Package-visible so DataObject can find the column holding each row's JSON.
     */
    static final String COLUMN_JSON = "json";
    /**
     * onCreate and onUpgrade both loop over this array, so a table added here is created and
     * dropped with the others.
     */
    private static final String[] LIST_TABLES = {"NearByList", "AreaList", "FriendList", "DatingHot"};

    private static dbMain instance;

    public static synchronized dbMain getInstance(Context context) {
        if (instance == null) {
            instance = new dbMain(context.getApplicationContext());
        }
        return instance;
    }

    private dbMain(Context context) {
        super(context, DB_FILE, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : LIST_TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "`(`idx` INTEGER PRIMARY KEY AUTOINCREMENT, `" + COLUMN_JSON + "` TEXT NOT NULL);");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS `imOne`("
                + "`msg_id` TEXT NOT NULL PRIMARY KEY"
                + ",`friend_id` TEXT"
                + ",`sender` TEXT"
                + ",`msg_type` INTEGER"
                + ",`msg_data` TEXT"
                + ",`msg_extradata` TEXT"
                + ",`msg_state` INTEGER"
                + ",`ts` INTEGER"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a cache: start it afresh.
        for (String table : LIST_TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`;");
        }
        db.execSQL("DROP TABLE IF EXISTS `imOne`;");
        onCreate(db);
    }

    /**
     * All rows of the table, followed by the caller's clause (" where ... order by ... limit ..."),
     * whose values the caller has escaped; null when the table can't be read.
     */
    public Cursor readDB(SQLiteDatabase db, String table, String clause) {
        try {
            // No arguments are bound, so every value must already be in the clause text. The
            // clause must start with a space, and a null clause reads the whole table.
            return db.rawQuery("SELECT * FROM `" + table + "`" + (clause == null ? "" : clause), null);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing table or a bad clause is logged and gives null, which DataObject's cursor
            // constructor treats as no rows.
            return null;
        }
    }

    /** Stores the list's rows on a background thread; without append the table's old rows go first. */
    public void writeDBThread(final String table, final JSONArray rows, final boolean append) {
        // Each call starts its own thread. Because writeDB is synchronized, overlapping writes run
        // one at a time, in whatever order the threads take the lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                writeDB(table, rows, append);
            }
        }).start();
    }

    /**
     * Runs on the calling thread. The delete and the inserts share one transaction, so if a step
     * throws, the table keeps its previous rows instead of ending half replaced.
     */
    synchronized void writeDB(String table, JSONArray rows, boolean append) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            if (!append) {
                db.delete(table, null, null);
            }
            for (int i = 0; i < rows.length(); i++) {
                Object row = rows.opt(i);
                // A null entry is skipped because the json column is NOT NULL.
                if (row == null) {
                    continue;
                }
                ContentValues values = new ContentValues();
                // Each element is stored as its JSON text, so an object {"id":1} is kept as that
                // string for DataObject to parse back.
                values.put(COLUMN_JSON, row.toString());
                db.insert(table, null, values);
            }
            // The transaction is marked successful only after every row is in. endTransaction in
            // finally then commits, or rolls back after an exception.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
