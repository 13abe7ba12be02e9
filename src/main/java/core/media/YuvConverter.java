/*
 * Converts NV21 to ARGB_8888 pixels with integer arithmetic: each output pixel uses its own luma
 * byte and the chroma pair shared by its 2x2 block.
 */
package core.media;

/**
 * Turns a camera preview frame in NV21 (a width * height luma plane, then interleaved V/U at half
 * resolution) into opaque ARGB pixels, row by row.
 */
public class YuvConverter {

    public static int[] toPixels(byte[] nv21, int width, int height) {
        int frameSize = width * height;
        int[] pixels = new int[frameSize];
        for (int row = 0; row < height; row++) {
            // Two image rows share one chroma row: row 5 reads from frameSize + 2 * width.
            int uvRow = frameSize + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                int y = Math.max((nv21[row * width + col] & 0xff) - 16, 0);
                // Clearing the low bit makes columns 6 and 7 read the same pair, V first and then
                // U.
                int uvIndex = uvRow + (col & ~1);
                int v = (nv21[uvIndex] & 0xff) - 128;
                int u = (nv21[uvIndex + 1] & 0xff) - 128;
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // The channels carry 10 extra fraction bits and are clamped to 18 bits, so these
                // shifts move bits 10 to 17 of each into the red, green and blue bytes.
                pixels[row * width + col] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return pixels;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 262143);
    }
}
