/*
 * Immutable one-flag event: true switches microphone playback on, false switches it off.
 */
package ishow.room_v2.event;

/** Turns hearing one's own microphone (playback) on or off. */
public class PlaybackEvent {
    public final boolean value;

    public PlaybackEvent(boolean value) {
        this.value = value;
    }
}
