/*
 * Immutable event carrying the page type whose gift list should be reloaded.
 */
package ishow.room.gift;

/**
 * Asks GiftListActivityV2 to reload the gift list of one page (its page type).
 */
public class GiftPageSelectEvent {
    public final int page;

    public GiftPageSelectEvent(int page) {
        this.page = page;
    }
}
