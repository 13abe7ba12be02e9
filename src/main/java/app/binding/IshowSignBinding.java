package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

import v4.main.ui.SignDaysView;

/**
 * Binding class for ishow_sign.xml.
 */
public final class IshowSignBinding implements ViewBinding {
    private final LinearLayout root;
    public final Button signButton;
    public final LinearLayout containerLayout;
    public final SignDaysView signDaysView;
    public final TextView linkTextView;
    public final TextView textView;
    public final TextView timeTextView;

    /**
     * The fields are public and final, and they are set once here from views that bind has already
     * checked.
     */
    private IshowSignBinding(LinearLayout root,
            Button signButton,
            LinearLayout containerLayout,
            SignDaysView signDaysView,
            TextView linkTextView,
            TextView textView,
            TextView timeTextView) {
        this.root = root;
        this.signButton = signButton;
        this.containerLayout = containerLayout;
        this.signDaysView = signDaysView;
        this.linkTextView = linkTextView;
        this.textView = textView;
        this.timeTextView = timeTextView;
    }

    public static IshowSignBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // These IDs carry no layout prefix, so another layout using the same names would also
            // satisfy this lookup. IshowSignFinishBinding shares ll_container and tv_text with
            // this one.
            id = R.id.btn_sign;
            Button signButton = ViewBindings.findChildViewById(rootView, id);
            if (signButton == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.signDaysView;
            SignDaysView signDaysView = ViewBindings.findChildViewById(rootView, id);
            if (signDaysView == null) {
                break missingId;
            }

            id = R.id.tv_link;
            TextView linkTextView = ViewBindings.findChildViewById(rootView, id);
            if (linkTextView == null) {
                break missingId;
            }

            // The field is named textView but the lookup uses the tv_text ID. Renaming the field
            // does not change which view is found.
            id = R.id.tv_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's top element must be a
            // LinearLayout.
            return new IshowSignBinding((LinearLayout) rootView, signButton, containerLayout, signDaysView,
                    linkTextView, textView, timeTextView);
        }
        // id still holds whichever lookup broke out, so the message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static IshowSignBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // This overload inflates with no parent, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static IshowSignBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that bind receives the layout root. The root is added
        // to parent by hand only when asked.
        View root = inflater.inflate(R.layout.ishow_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
