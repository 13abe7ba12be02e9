/*
 * A LinearLayout subclass with no behaviour of its own; its constructors cover creation in code
 * and inflation from XML, where the attributes set orientation and the other layout values.
 */
package v4.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of sign-in days in the live sign dialog; its day cells are the layout's children.
 */
public class SignDaysView extends LinearLayout {

    public SignDaysView(Context context) {
        super(context);
    }

    public SignDaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
