/*
 * Immutable one-flag event: true asks for mirroring, false for none.
 */
package ishow.room_v2.event;

/** Turns the mirroring of the pushed picture on or off. */
public class MirrorEvent {
    public final boolean value;

    public MirrorEvent(boolean value) {
        this.value = value;
    }
}
