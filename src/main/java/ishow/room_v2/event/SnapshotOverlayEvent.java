/*
 * Immutable request holding the overlay bitmap and the place to report the upload. The receiver
 * takes the snapshot, draws the overlay, uploads it and calls callback.
 */
package ishow.room_v2.event;

import android.graphics.Bitmap;

import core.media.SnapshotUploader;

/** Asks for a snapshot of the stream with bitmap drawn over it; callback gets the upload's result. */
public class SnapshotOverlayEvent {
    public final Bitmap bitmap;
    public final SnapshotUploader.Callback callback;

    public SnapshotOverlayEvent(Bitmap bitmap, SnapshotUploader.Callback callback) {
        this.bitmap = bitmap;
        this.callback = callback;
    }
}
