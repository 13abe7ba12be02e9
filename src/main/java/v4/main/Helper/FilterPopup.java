/*
 * Passes its anchor, content view and size straight to PopupHelper and adds nothing; the nested
 * listener type only renames PopupWindow's dismiss callback.
 */
package v4.main.Helper;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import ui.PopupHelper;

/**
 * The v4 screens' filter panel: a PopupHelper of the given size, with a listener for when it
 * closes.
 */
public class FilterPopup extends PopupHelper {

    public interface OnDismissListener extends PopupWindow.OnDismissListener {
    }

    public FilterPopup(Context context, View anchor, View contentView, int width, int height) {
        super(context, anchor, contentView, width, height);
    }
}
