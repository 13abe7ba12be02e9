package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the views of one right-side text chat item. The root is a LinearLayout. The reply views
 * are required fields even though a given row may not show a reply.
 */
public final class AdapterChatMsgItemTextRightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is a plain View, so no cast is needed beyond View.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout msgLayout;

    @NonNull
    public final TextView msgTextView;

    @NonNull
    public final ConstraintLayout replyMsgLayout;

    @NonNull
    public final TextView replyMsgTextView;

    @NonNull
    public final TextView replyNicknameTextView;

    @NonNull
    public final ImageView replyPhotoImageView;

    @NonNull
    public final TextView timeTextView;

    private AdapterChatMsgItemTextRightBinding(@NonNull LinearLayout rootView,
            @NonNull View dividerView,
            @NonNull ConstraintLayout msgLayout,
            @NonNull TextView msgTextView,
            @NonNull ConstraintLayout replyMsgLayout,
            @NonNull TextView replyMsgTextView,
            @NonNull TextView replyNicknameTextView,
            @NonNull ImageView replyPhotoImageView,
            @NonNull TextView timeTextView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.msgLayout = msgLayout;
        this.msgTextView = msgTextView;
        this.replyMsgLayout = replyMsgLayout;
        this.replyMsgTextView = replyMsgTextView;
        this.replyNicknameTextView = replyNicknameTextView;
        this.replyPhotoImageView = replyPhotoImageView;
        this.timeTextView = timeTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists, since rows are inflated against their list parent.
     * Inflating with attachToParent false keeps the parent's layout params, and the list can then
     * attach the row itself. Passing true requires a non-null parent.
     */
    @NonNull
    public static AdapterChatMsgItemTextRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_chat_msg_item_text_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All eight ids must resolve under rootView, which must be a LinearLayout. A missing id throws
     * NullPointerException naming it; a root of another type throws ClassCastException.
     */
    @NonNull
    public static AdapterChatMsgItemTextRightBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A failed lookup breaks out with id set to that view's id. The lookups run in field
        // order, so the first missing view is the one reported.
        missingId: {
            id = R.id.adapterChatMsgItemView_dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.adapterChatMsgItemView_msgLayout;
            ConstraintLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgLayout == null) {
                break missingId;
            }

            id = R.id.adapterChatMsgItemView_msgTextView;
            TextView msgTextView = ViewBindings.findChildViewById(rootView, id);
            if (msgTextView == null) {
                break missingId;
            }

            id = R.id.adapterChatMsgItemView_replyMsgLayout;
            ConstraintLayout replyMsgLayout = ViewBindings.findChildViewById(rootView, id);
            if (replyMsgLayout == null) {
                break missingId;
            }

            id = R.id.adapterChatMsgItemView_replyMsgTextView;
            TextView replyMsgTextView = ViewBindings.findChildViewById(rootView, id);
            if (replyMsgTextView == null) {
                break missingId;
            }

            id = R.id.adapterChatMsgItemView_replyNicknameTextView;
            TextView replyNicknameTextView = ViewBindings.findChildViewById(rootView, id);
            if (replyNicknameTextView == null) {
                break missingId;
            }

            id = R.id.adapterChatMsgItemView_replyPhotoImageView;
            ImageView replyPhotoImageView = ViewBindings.findChildViewById(rootView, id);
            if (replyPhotoImageView == null) {
                break missingId;
            }

            id = R.id.adapterChatMsgItemView_timeTextView;
            TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            return new AdapterChatMsgItemTextRightBinding((LinearLayout) rootView, dividerView,
                    msgLayout, msgTextView, replyMsgLayout, replyMsgTextView, replyNicknameTextView,
                    replyPhotoImageView, timeTextView);
        }
        // Converts the failed id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
