/*
 * Holds one enum, and ACCESSORY is its only sticker kind.
 */
package lib.image.processing.sticker;

/**
 * Sticker kinds of the photo editor's sticker mode.
 */
public class StickerManager {

    public enum StickerType { ACCESSORY }
}
