/*
 * Holds one pending page address for the whole process. It starts as the empty string rather than
 * null and is lost when the process ends.
 */
package data.session;

/**
 * The page the signed-in account is to be taken to on the next start (the v4 start page opens it
 * in the web view and then clears it). Kept in memory for the process.
 */
public class AccountSession {

    private static AccountSession instance;

    private String url = "";

    /**
     * The method is synchronized so that two first callers share a single instance.
     */
    public static synchronized AccountSession getInstance() {
        if (instance == null) {
            instance = new AccountSession();
        }
        return instance;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
