package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of the activity_login layout. The root is a FrameLayout, and all five child
 * views are required.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final FrameLayout googleLoginFrameLayout;

    @NonNull
    public final Button mobileLoginButton;

    @NonNull
    public final Button otherLoginButton;

    @NonNull
    public final TextView privacyPolicyTextView;

    private ActivityLoginBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout contentContainer,
            @NonNull FrameLayout googleLoginFrameLayout,
            @NonNull Button mobileLoginButton,
            @NonNull Button otherLoginButton,
            @NonNull TextView privacyPolicyTextView) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.googleLoginFrameLayout = googleLoginFrameLayout;
        this.mobileLoginButton = mobileLoginButton;
        this.otherLoginButton = otherLoginButton;
        this.privacyPolicyTextView = privacyPolicyTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the root gets no container layout params.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and then adds the view to the parent itself.
     * attachToParent true needs a non-null parent, or addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed id must be present under rootView, and rootView must be a FrameLayout. A
     * missing view throws NullPointerException naming the id; a wrong root type throws
     * ClassCastException at construction.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A null lookup breaks here with id holding the failed id. Only the first missing view in
        // this order is reported.
        missingId: {
            id = R.id.activityLogin_contentContainer;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.activityLogin_googleLoginFrameLayout;
            FrameLayout googleLoginFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (googleLoginFrameLayout == null) {
                break missingId;
            }

            id = R.id.activityLogin_mobileLoginButton;
            Button mobileLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (mobileLoginButton == null) {
                break missingId;
            }

            id = R.id.activityLogin_otherLoginButton;
            Button otherLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (otherLoginButton == null) {
                break missingId;
            }

            id = R.id.activityLogin_privacyPolicyTextView;
            TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyTextView == null) {
                break missingId;
            }

            return new ActivityLoginBinding((FrameLayout) rootView, contentContainer,
                    googleLoginFrameLayout, mobileLoginButton, otherLoginButton,
                    privacyPolicyTextView);
        }
        // The numeric id is turned into its resource name so the exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
