/*
 * Holds the two brush enums the editor view reads when a stroke starts. The style picks the shader
 * source, and the size gives a width in dp.
 */
package lib.image.processing.paint;

/**
 * Brush settings of the photo editor's paint mode: the style (blur the picture under the stroke,
 * or erase earlier strokes back to the picture) and the stroke width in dp.
 */
public class PaintManager {

    public enum PaintStyle { BLUR, ERASER }

    public enum PaintSize {
        /**
         * The view multiplies these dp values by screen density. MEDIUM on a density-2 screen is
         * 40 view pixels.
         */
        TINY(6), SMALL(12), MEDIUM(20), LARGE(32);

        private final int widthDp;

        PaintSize(int widthDp) {
            this.widthDp = widthDp;
        }

        public int getWidthDp() {
            return widthDp;
        }
    }
}
