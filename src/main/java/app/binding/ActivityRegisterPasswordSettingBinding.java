package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding class for activity_register_password_setting.xml.
 */
public final class ActivityRegisterPasswordSettingBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout, so the layout's outer element must stay one.
     */
    private final RelativeLayout root;
    public final EditText checkPasswordEditText;
    public final EditText passwordEditText;
    public final Button sendButton;
    public final TextView titleTextView;
    public final Toolbar toolbar;
    public final ImageView visibleCheckPasswordImageView;
    public final ImageView visiblePasswordImageView;

    private ActivityRegisterPasswordSettingBinding(RelativeLayout root,
            EditText checkPasswordEditText,
            EditText passwordEditText,
            Button sendButton,
            TextView titleTextView,
            Toolbar toolbar,
            ImageView visibleCheckPasswordImageView,
            ImageView visiblePasswordImageView) {
        this.root = root;
        this.checkPasswordEditText = checkPasswordEditText;
        this.passwordEditText = passwordEditText;
        this.sendButton = sendButton;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.visibleCheckPasswordImageView = visibleCheckPasswordImageView;
        this.visiblePasswordImageView = visiblePasswordImageView;
    }

    public static ActivityRegisterPasswordSettingBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Seven children are checked in declaration order, and a missing one exits to the error
        // path with its ID in id.
        missingId: {
            id = R.id.activityRegisterPasswordSetting_checkPasswordEditText;
            EditText checkPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (checkPasswordEditText == null) {
                break missingId;
            }

            id = R.id.activityRegisterPasswordSetting_passwordEditText;
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.activityRegisterPasswordSetting_sendButton;
            Button sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.activityRegisterPasswordSetting_titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.activityRegisterPasswordSetting_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.activityRegisterPasswordSetting_visibleCheckPasswordImageView;
            ImageView visibleCheckPasswordImageView = ViewBindings.findChildViewById(rootView, id);
            if (visibleCheckPasswordImageView == null) {
                break missingId;
            }

            id = R.id.activityRegisterPasswordSetting_visiblePasswordImageView;
            ImageView visiblePasswordImageView = ViewBindings.findChildViewById(rootView, id);
            if (visiblePasswordImageView == null) {
                break missingId;
            }

            // All seven lookups succeeded to get here, so no public field is left null.
            return new ActivityRegisterPasswordSettingBinding((RelativeLayout) rootView, checkPasswordEditText,
                    passwordEditText, sendButton, titleTextView, toolbar, visibleCheckPasswordImageView,
                    visiblePasswordImageView);
        }
        // The exception names only the first missing view's resource, even if later ones are
        // absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityRegisterPasswordSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // This overload gives no parent and never attaches.
        return inflate(inflater, null, false);
    }

    public static ActivityRegisterPasswordSettingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that the layout's root is returned. It is added to
        // parent separately when requested.
        View root = inflater.inflate(R.layout.activity_register_password_setting, parent, false);
        // A true flag requires a non-null parent.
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
