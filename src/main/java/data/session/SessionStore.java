/*
 * Holds one process-wide text value that pairs with AccountSession's page. It starts as the empty
 * string rather than null and is lost with the process.
 */
package data.session;

/**
 * The value that goes with AccountSession's pending page; the v4 start page opens that page only
 * while both are set, and clears both. Kept in memory for the process.
 */
public class SessionStore {

    private static SessionStore instance;

    private String value = "";

    /**
     * The method is synchronized so that two first callers share a single instance.
     */
    public static synchronized SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
