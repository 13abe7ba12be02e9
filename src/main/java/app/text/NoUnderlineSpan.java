package app.text;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

//无下划线
public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
