package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Binding for the level-up view; it has only bind, so the caller must supply an already inflated
 * root.
 */
public final class ViewLiveRoomLevelUpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView viewLiveRoomLevelUpMessageTextView;

    @NonNull
    public final TextView viewLiveRoomLevelUpNicknameTextView;

    @NonNull
    public final ImageView viewLiveRoomLevelUpPhotoImageView;

    @NonNull
    public final TextView viewLiveRoomLevelUpTitleTextView;

    private ViewLiveRoomLevelUpBinding(@NonNull LinearLayout rootView, @NonNull TextView viewLiveRoomLevelUpMessageTextView, @NonNull TextView viewLiveRoomLevelUpNicknameTextView, @NonNull ImageView viewLiveRoomLevelUpPhotoImageView, @NonNull TextView viewLiveRoomLevelUpTitleTextView) {
        this.rootView = rootView;
        this.viewLiveRoomLevelUpMessageTextView = viewLiveRoomLevelUpMessageTextView;
        this.viewLiveRoomLevelUpNicknameTextView = viewLiveRoomLevelUpNicknameTextView;
        this.viewLiveRoomLevelUpPhotoImageView = viewLiveRoomLevelUpPhotoImageView;
        this.viewLiveRoomLevelUpTitleTextView = viewLiveRoomLevelUpTitleTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewLiveRoomLevelUpBinding bind(@NonNull View rootView) {
        // On the first missing child, id holds the id that was not found.
        int id;
        // Children are looked up in field order, and the first null stops the search with id set
        // to that child.
        missingId: {
            id = R.id.viewLiveRoomLevelUp_messageTextView;
            TextView viewLiveRoomLevelUpMessageTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (viewLiveRoomLevelUpMessageTextView == null) {
                break missingId;
            }
            id = R.id.viewLiveRoomLevelUp_nicknameTextView;
            TextView viewLiveRoomLevelUpNicknameTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (viewLiveRoomLevelUpNicknameTextView == null) {
                break missingId;
            }
            id = R.id.viewLiveRoomLevelUp_photoImageView;
            ImageView viewLiveRoomLevelUpPhotoImageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (viewLiveRoomLevelUpPhotoImageView == null) {
                break missingId;
            }
            id = R.id.viewLiveRoomLevelUp_titleTextView;
            TextView viewLiveRoomLevelUpTitleTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (viewLiveRoomLevelUpTitleTextView == null) {
                break missingId;
            }
            // The root must be a LinearLayout, otherwise this cast throws before any binding is
            // returned.
            return new ViewLiveRoomLevelUpBinding((LinearLayout)rootView, viewLiveRoomLevelUpMessageTextView, viewLiveRoomLevelUpNicknameTextView, viewLiveRoomLevelUpPhotoImageView, viewLiveRoomLevelUpTitleTextView);
        }
        // Only reached by a break; getResourceName turns the numeric id into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
