package widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * ImageSpan that caches its drawable weakly and centers it vertically on the text line.
 */
@SuppressWarnings("all")
public class CachedImageSpan extends ImageSpan {

   /**
    * A weak reference lets the drawable be collected; it is fetched again from getDrawable when
    * that happens.
    */
   private WeakReference drawableRef;

   public CachedImageSpan(Context context, int resourceId) {
      super(context, resourceId);
   }

   public CachedImageSpan(Context context, Bitmap bitmap) {
      super(context, bitmap);
   }

   private Drawable getDrawableCached() {
      Drawable drawable = (drawableRef != null) ? (Drawable) drawableRef.get() : null;
      if (drawable == null) {
         drawable = getDrawable();
         drawableRef = new WeakReference(drawable);
      }
      return drawable;
   }

   @Override
   public void draw(Canvas canvas, CharSequence text,
                    int start, int end, float x,
                    int top, int y, int bottom, Paint paint) {

      Drawable b = getDrawableCached();
      if (b == null) return;

      canvas.save();
      Paint.FontMetricsInt fm = paint.getFontMetricsInt();
      // Moves the drawable's vertical center onto the text center. Example: ascent -20, descent 5,
      // drawable height 30 gives y + 5 - 12 - 15 = y - 22.
      int transY = y + fm.descent - (fm.descent - fm.ascent) / 2
          - b.getBounds().height() / 2;
      canvas.translate(x, transY);
      b.draw(canvas);
      canvas.restore();
   }

   @Override
   public int getSize(Paint paint, CharSequence text,
                      int start, int end, Paint.FontMetricsInt fm) {
      Drawable d = getDrawableCached();
      if (d == null) return 0;
      Rect bounds = d.getBounds();

      // Expands the line metrics so the drawable stays centered on the text and is not clipped
      // when it is taller than the font.
      if (fm != null) {
         Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
         int fontHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
         int drHeight = bounds.height();
         int centerY = fontMetricsInt.ascent + fontHeight / 2;

         // Integer halving truncates, so an odd drawable height can make the reported span one
         // pixel shorter than the drawable.
         fm.ascent = centerY - drHeight / 2;
         fm.top = fm.ascent;
         fm.bottom = centerY + drHeight / 2;
         fm.descent = fm.bottom;
      }

      // The width comes from the drawable's bounds, so those bounds must be set before layout.
      return bounds.width();
   }
}
