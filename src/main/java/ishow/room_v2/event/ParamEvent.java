/*
 * Immutable generic event. T varies with the setting, so a receiver reads type first and then
 * casts value to match.
 */
package ishow.room_v2.event;

/**
 * A beauty setting changed on BeautyFilterActivity: type names the setting (1 big eyes, 2 thin
 * face, 3 warm, 4 whitening, 5 smoothing, 6 saturation, 7 filter, 8 beauty on/off, 9 sticker off),
 * value is its new value.
 */
public class ParamEvent<T> {
    public final int type;
    public final T value;

    public ParamEvent(int type, T value) {
        this.type = type;
        this.value = value;
    }
}
