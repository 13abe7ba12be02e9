/*
 * Immutable event; path points at files already on disk, so a receiver can load the sticker
 * without fetching it.
 */
package ishow.room_v2.event;

/** A sticker was picked on BeautyFilterActivity: its id and the folder it was unpacked to. */
public class StickerEvent {
    public final String stickerId;
    public final String path;

    public StickerEvent(String stickerId, String path) {
        this.stickerId = stickerId;
        this.path = path;
    }
}
