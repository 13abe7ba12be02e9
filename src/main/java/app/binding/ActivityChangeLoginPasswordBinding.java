package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding class for activity_change_login_password.xml.
 */
public final class ActivityChangeLoginPasswordBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout, so changing the layout's top element breaks every
     * caller of bind.
     */
    private final RelativeLayout root;
    public final EditText checkPasswordEditText;
    public final EditText oldPasswordEditText;
    public final EditText passwordEditText;
    public final Button sendButton;
    public final Toolbar toolbar;
    public final ImageView visibleCheckPasswordImageView;
    public final ImageView visibleOldPasswordImageView;
    public final ImageView visiblePasswordImageView;

    private ActivityChangeLoginPasswordBinding(RelativeLayout root,
            EditText checkPasswordEditText,
            EditText oldPasswordEditText,
            EditText passwordEditText,
            Button sendButton,
            Toolbar toolbar,
            ImageView visibleCheckPasswordImageView,
            ImageView visibleOldPasswordImageView,
            ImageView visiblePasswordImageView) {
        this.root = root;
        this.checkPasswordEditText = checkPasswordEditText;
        this.oldPasswordEditText = oldPasswordEditText;
        this.passwordEditText = passwordEditText;
        this.sendButton = sendButton;
        this.toolbar = toolbar;
        this.visibleCheckPasswordImageView = visibleCheckPasswordImageView;
        this.visibleOldPasswordImageView = visibleOldPasswordImageView;
        this.visiblePasswordImageView = visiblePasswordImageView;
    }

    public static ActivityChangeLoginPasswordBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // Eight views are looked up in a fixed order and the first null one stops the search.
            // Only that one ID is reported, even when several are missing.
            id = R.id.activityChangeLoginPassword_checkPasswordEditText;
            EditText checkPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (checkPasswordEditText == null) {
                break missingId;
            }

            id = R.id.activityChangeLoginPassword_oldPasswordEditText;
            EditText oldPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordEditText == null) {
                break missingId;
            }

            id = R.id.activityChangeLoginPassword_passwordEditText;
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.activityChangeLoginPassword_sendButton;
            Button sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.activityChangeLoginPassword_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.activityChangeLoginPassword_visibleCheckPasswordImageView;
            ImageView visibleCheckPasswordImageView = ViewBindings.findChildViewById(rootView, id);
            if (visibleCheckPasswordImageView == null) {
                break missingId;
            }

            id = R.id.activityChangeLoginPassword_visibleOldPasswordImageView;
            ImageView visibleOldPasswordImageView = ViewBindings.findChildViewById(rootView, id);
            if (visibleOldPasswordImageView == null) {
                break missingId;
            }

            id = R.id.activityChangeLoginPassword_visiblePasswordImageView;
            ImageView visiblePasswordImageView = ViewBindings.findChildViewById(rootView, id);
            if (visiblePasswordImageView == null) {
                break missingId;
            }

            // This is reached only when all eight lookups return non-null, so callers can use
            // every field without a null check.
            return new ActivityChangeLoginPasswordBinding((RelativeLayout) rootView, checkPasswordEditText,
                    oldPasswordEditText, passwordEditText, sendButton, toolbar, visibleCheckPasswordImageView,
                    visibleOldPasswordImageView, visiblePasswordImageView);
        }
        // getResourceName turns the failing ID into its package:type/name form for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityChangeLoginPasswordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The no-parent overload always passes false. Passing true with a null parent would throw
        // from addView.
        return inflate(inflater, null, false);
    }

    public static ActivityChangeLoginPasswordBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false so that the returned view is this
        // layout's root and not parent.
        View root = inflater.inflate(R.layout.activity_change_login_password, parent, false);
        // With attachToParent true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
