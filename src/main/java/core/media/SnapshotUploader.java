/*
 * Holds the Callback through which snapshot code reports a saved JPEG file and whether it was
 * already uploaded.
 */
package core.media;

import java.io.File;

/** Snapshots of the pushed stream: who hears that one was saved. */
public class SnapshotUploader {

    public interface Callback {
        /** imageFile holds the saved JPEG; uploaded tells whether it has already been sent. */
        void onSnapshotSaved(File imageFile, boolean uploaded);
    }
}
