/*
 * Wraps one ViewStub: the constructor picks the layout, inflates it hidden and looks up four
 * optional child views, and the setters then fill whichever of them exist. Text setters hide their
 * line when the text is empty. Several setter names are aliases that end in the same call.
 */
package v4.main.Helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.R;

/**
 * Inflates an empty-list view (icon, title, message and an area for extra views such as a
 * button) from a ViewStub, once, and fills it. The view starts hidden; callers show it with
 * getRootView()/getView().setVisibility.
 */
public class NoDataHelper {

    private final View rootView;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final ViewGroup contentLayout;

    public NoDataHelper(ViewStub stub, int layoutResId) {
        stub.setLayoutResource(layoutResId);
        // A ViewStub inflates only once, so each stub can back a single helper; a second helper on
        // the same stub would fail here.
        rootView = stub.inflate();
        rootView.setVisibility(View.GONE);
        // Any of these ids missing from the layout leaves its field null; every setter checks for
        // that, except setBackgroundColor, which needs only the root.
        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        messageView = (TextView) rootView.findViewById(R.id.tv_message);
        contentLayout = (ViewGroup) rootView.findViewById(R.id.ll);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Same view as getRootView.
     */
    public View getView() {
        return rootView;
    }

    public void setIconResource(int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    /**
     * setIcon, setImage and setImageResource all end in setIconResource.
     */
    public void setIcon(int resId) {
        setIconResource(resId);
    }

    public void setImage(int resId) {
        setIconResource(resId);
    }

    public void setImageResource(int resId) {
        setIconResource(resId);
    }

    public void setTitle(CharSequence title) {
        setText(titleView, title);
    }

    public void setMessage(CharSequence message) {
        setText(messageView, message);
    }

    /**
     * setSubtitle, setDescription and setContent all go through setMessage, so an empty one hides
     * the message line.
     */
    public void setSubtitle(CharSequence message) {
        setMessage(message);
    }

    public void setDescription(CharSequence message) {
        setMessage(message);
    }

    public void setContent(CharSequence message) {
        setMessage(message);
    }

    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    /**
     * Removes the extra views added with addContent.
     */
    public void clearContent() {
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
    }

    /**
     * Views are appended in call order; call clearContent first to replace them rather than add
     * more.
     */
    public void addContent(View view) {
        if (contentLayout != null) {
            contentLayout.addView(view);
        }
    }

    private static void setText(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        // An empty text hides its line, so a title-only screen has no blank gap.
        textView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
