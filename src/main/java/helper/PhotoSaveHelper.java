/*
 * Declares the callback through which a saver hands back the Uri of the written image.
 */
package helper;

import android.net.Uri;

/**
 * Saving an edited photo: the screen that asks for a save hears here when the file is written.
 */
public class PhotoSaveHelper {

    public interface SaveListener {
        void onSaveBitmapFinished(Uri imageUri);
    }
}
