/*
 * Carries the raw reply text, which subscribers parse themselves. The constructor stores whatever
 * it is given, null included.
 */
package ishow.mylive;

/**
 * Posted on the EventBus when the custom gift list changes; json is the server's reply, whose
 * "custom_gift_name" array holds the new gift rows.
 */
public class CustomGiftEvent {

    public String json;

    public CustomGiftEvent(String json) {
        this.json = json;
    }
}
