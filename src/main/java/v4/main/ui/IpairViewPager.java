/*
 * A ViewPager subclass with no behaviour of its own; its two constructors cover creation in code
 * and from a layout.
 */
package v4.main.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The v4 screens' page container.
 */
public class IpairViewPager extends ViewPager {

    public IpairViewPager(Context context) {
        super(context);
    }

    public IpairViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
