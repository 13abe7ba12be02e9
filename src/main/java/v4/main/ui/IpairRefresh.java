/*
 * Sets the spinner colour to v4_mainpink in the constructor used both from code and from layout
 * inflation, so every instance gets it without further setup.
 */
package v4.main.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privofen.android.R;

/**
 * The app's pull-to-refresh layout: a SwipeRefreshLayout with the app's spinner colour.
 */
public class IpairRefresh extends SwipeRefreshLayout {

    public IpairRefresh(Context context) {
        // Delegates to the two-argument constructor, so the colour is also applied when the view
        // is built in code.
        this(context, null);
    }

    public IpairRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.v4_mainpink);
    }
}
