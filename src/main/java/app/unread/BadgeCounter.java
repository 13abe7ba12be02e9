package app.unread;

/**
 * One unread count of the badges (MSG_NEW, USR_VST, INT_MIN ...): its key, the count and the time
 * (ms) of its last change.
 */
public class BadgeCounter {

    private final String key;
    private int count;
    private long timestamp;

    public BadgeCounter(String key, int count, long timestamp) {
        this.key = key;
        this.count = count;
        this.timestamp = timestamp;
    }

    public String getKey() {
        return key;
    }

    /** The badge type, which is its key. */
    public String getType() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Takes the new count and time when the count differs or the time is newer; returns whether
     * anything changed.
     */
    public boolean updateIfChanged(int newCount, long newTimestamp) {
        if (newCount != count || newTimestamp > timestamp) {
            count = newCount;
            timestamp = Math.max(timestamp, newTimestamp);
            return true;
        }
        return false;
    }
}
