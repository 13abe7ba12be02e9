/*
 * decodeBitmap reads a content Uri twice: once for the image's bounds, then again to decode with a
 * power-of-two sample size chosen from them. saveBitmap picks the target directory on the calling
 * thread and hands the write to SaveBitmapTask. The task's result reaches the callback on the main
 * thread.
 */
package photo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoding a picture at a size that fits the screen, and saving an edited bitmap as a JPEG file.
 */
public class BitmapUtils {

    /**
     * Decodes the image at uri, sampled down by powers of two while it is still at least
     * reqWidth x reqHeight (0 = no limit). Null when it can't be read.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels; it
            // consumes the stream, so a second one is opened for the real decode.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            if (reqWidth > 0 && reqHeight > 0) {
                // Doubles the sample while the next halving still meets both limits. Example:
                // 4000x3000 with 1000x750 asked gives 2000x1500 at 2 and 1000x750 at 4 (still
                // enough); 8 would give 500 wide, so the sample stays 4.
                while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                    sample *= 2;
                }
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, decode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves bitmap as JPEG to &lt;pictures dir&gt;/folderName/fileName off the main thread; the callback
     * gets the file's Uri (null when writing failed). With scanFile the file is also handed to the
     * media scanner so the gallery lists it.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String folderName, String fileName,
                                  SaveBitmapTask.SaveCallback callback, boolean scanFile) {
        // getExternalFilesDir returns null when shared storage is not available; the app's
        // internal files dir is used then.
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, folderName);
        // The application context goes to the task so the running write does not hold on to the
        // calling screen.
        new SaveBitmapTask(context.getApplicationContext(), bitmap, new File(dir, fileName), callback, scanFile).execute();
    }

    public static class SaveBitmapTask extends AsyncTask<Void, Void, Uri> {

        public interface SaveCallback {
            void onSaveBitmapFinished(Uri imageUri);
        }

        private final Context context;
        private final Bitmap bitmap;
        private final File file;
        private final SaveCallback callback;
        private final boolean scanFile;

        public SaveBitmapTask(Context context, Bitmap bitmap, File file, SaveCallback callback, boolean scanFile) {
            this.context = context;
            this.bitmap = bitmap;
            this.file = file;
            this.callback = callback;
            this.scanFile = scanFile;
        }

        @Override
        protected Uri doInBackground(Void... voids) {
            // A null bitmap skips writing, and the callback gets null.
            if (bitmap == null) {
                return null;
            }
            // The mkdirs result is not checked; if the directory can't be made, opening the stream
            // fails and the catch returns null.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            if (scanFile) {
                // The scan runs asynchronously with no callback; the Uri is returned without
                // waiting for it.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            }
            return Uri.fromFile(file);
        }

        @Override
        protected void onPostExecute(Uri uri) {
            if (callback != null) {
                callback.onSaveBitmapFinished(uri);
            }
        }
    }
}
