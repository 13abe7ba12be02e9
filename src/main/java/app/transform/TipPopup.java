package app.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import widget.CachedImageSpan;

/**
 * Shows a coloured pill-shaped tip with an upward pointer inside a popup.
 */
public class TipPopup {
    private final Context context;
    private final PopupWindow popupWindow;
    private final TextView textView;

    public TipPopup(Context context) {
        this.context = context;
        textView = new TextView(context);
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the popup dismiss on outside touches on older platforms.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * Uses system display metrics, so it needs no context.
     */
    public static int dp(int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, Resources.getSystem().getDisplayMetrics());
    }

    public static Spannable createTipSpannable(Context context, int color, String text) {
        // Bitmap is 40x19 dp; the top 3 dp are left for the pointer triangle.
        Bitmap bitmap = Bitmap.createBitmap(dp(40), dp(19), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dp(10));
        drawable.setColor(color);
        drawable.setBounds(0, dp(3), bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Raw 12 px; this paint draws only the filled path, so its text size has no effect.
        paint.setTextSize(12);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // Triangle apex at top centre, base 8 dp wide at the top of the pill.
        path.moveTo(dp(40) / 2f, 0);
        path.lineTo(dp(40) / 2f + dp(4), dp(3));
        path.lineTo(dp(40) / 2f - dp(4), dp(3));
        path.lineTo(dp(40) / 2f, 0);
        path.close();

        canvas.drawPath(path, paint);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(dp(12));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Centres the text by subtracting the bounds centre, then shifts 2 dp right and down to
        // offset the pointer.
        canvas.drawText(text, dp(40) / 2 - bounds.centerX() + dp(2), dp(19) / 2 - bounds.centerY() + dp(2), paint);

        // A single no-break space carries the image span, so the bitmap is the visible content.
        Spannable spannable = new SpannableString("\u00a0");
        spannable.setSpan(new CachedImageSpan(context, bitmap), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showText(int color, String text) {
        textView.setText(TipPopup.createTipSpannable(context, color, text));
    }

    public void showAt(View anchorView) {
        // Shifts right by half the anchor width, then left by 20 dp, half the 40 dp tip.
        popupWindow.showAsDropDown(anchorView, anchorView.getWidth() / 2 - dp(20), 0);
    }
}
