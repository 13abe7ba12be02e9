/*
 * A plain holder filled from one reply row and read field by field by the screen that shows it.
 */
package pay;

/**
 * One row of an ipoint/VIP check reply (IpointPayController.parseItem): its type decides the view
 * OpenCallbackActivity builds ("all" opens the VIP purchase, "ipoint"/"crystal" submit the item's
 * action path, "invite" opens the free-points screen), text is what the row shows.
 */
public class IpointItem {
    /**
     * Text fields start as empty strings so readers need no null check; product alone starts as
     * null.
     */
    public String type = "";
    public String balance = "";
    public String text = "";
    /** Path (with its query) that a link row posts to, joined to the API host. */
    public String action = "";
    public String name = "";
    /** The item's product array as JSON text, when it has one. */
    public String product;
}
