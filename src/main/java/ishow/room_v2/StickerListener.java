package ishow.room_v2;

/**
 * Handed to the face tracker with a sticker that the v4 push applies (StreamingController.applySticker);
 * the tracker hears the sticker through it.
 */
public interface StickerListener {
}
