package ishow.room.gift;

/**
 * Posted by a gift page when it attaches, so GiftListActivityV2 rebinds the indicator and restores its page.
 */
public class GiftRefreshEvent {
}
