/*
 * An immutable pair of a key and a millisecond time. The one-argument constructor stamps it with
 * the current wall-clock time.
 */
package entry;

/**
 * One record kept by app.database.DbManager: a key and the time it was stored.
 */
public class DbEntry {
    public final String key;
    public final long time;

    public DbEntry(String key, long time) {
        this.key = key;
        this.time = time;
    }

    public DbEntry(String key) {
        this(key, System.currentTimeMillis());
    }
}
