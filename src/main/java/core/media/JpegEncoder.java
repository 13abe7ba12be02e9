/*
 * Wraps the pixel array in an ARGB_8888 Bitmap, compresses it to JPEG in memory and returns the
 * bytes; each call builds a new bitmap.
 */
package core.media;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Encodes one frame of ARGB pixels (width * height, row by row) as a JPEG of the given quality
 * (0..100).
 */
public class JpegEncoder {
    private final int width;
    private final int height;
    private final short quality;
    private final int[] pixels;

    public JpegEncoder(int width, int height, short quality, int[] pixels) {
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.pixels = pixels;
    }

    public byte[] encode() {
        // pixels must hold at least width * height values, row by row.
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Recycled right after compress, since the bytes are already in the stream.
        bitmap.recycle();
        return out.toByteArray();
    }
}
