package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.apm.lite.ApmLite;
import com.apm.lite.util.ApmLog;

import entry.DbEntry;
import store.DbStore;

/**
 * Process-wide holder of the database and its store; every public operation is synchronized on the
 * instance.
 */
public class DbManager {

    private SQLiteDatabase database;

    private DbStore store;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile DbManager instance;

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    private DbManager() {

    }

    // Initialises lazily with the application context if init() was never called
    private void ensureStore() {
        if (store == null) {
            init(ApmLite.getContext());
        }
    }

    public synchronized void init(Context context) {
        try {
            // If opening fails the error is only reported and database stays null, yet store is
            // still created below.
            database = new DbHelper(context).getWritableDatabase();
        } catch (Throwable t) {
            ApmLog.e(t);
        }
        store = new DbStore();
    }

    public synchronized void put(DbEntry dbEntry) {
        ensureStore();
        if (store != null) {
            store.save(database, dbEntry);
        }
    }

    /**
     * Returns false only when no store exists; otherwise the store decides.
     */
    public synchronized boolean has(String key) {
        ensureStore();
        if (store != null) {
            return store.contains(database, key);
        }
        return false;
    }

}
