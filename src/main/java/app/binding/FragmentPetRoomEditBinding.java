package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the views of fragment_pet_room_edit. The root is a LinearLayout, and all thirteen child
 * views are required.
 */
public final class FragmentPetRoomEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deleteSearchUserImageView;

    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final TextView privateTextView;

    @NonNull
    public final TextView publicTextView;

    @NonNull
    public final TextView saveTextView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final FrescoImageView searchPhotoFrescoImageView;

    @NonNull
    public final LinearLayout searchUserLinearLayout;

    @NonNull
    public final TextView searchUserMemberIdTextView;

    @NonNull
    public final TextView searchUserNicknameTextView;

    @NonNull
    public final TextView searchUserTextView;

    @NonNull
    public final TextView searchUserTitleTextView;

    @NonNull
    public final CustomRecyclerView userCustomRecyclerView;

    private FragmentPetRoomEditBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView deleteSearchUserImageView,
            @NonNull EditText nameEditText,
            @NonNull TextView privateTextView,
            @NonNull TextView publicTextView,
            @NonNull TextView saveTextView,
            @NonNull ScrollView scrollView,
            @NonNull FrescoImageView searchPhotoFrescoImageView,
            @NonNull LinearLayout searchUserLinearLayout,
            @NonNull TextView searchUserMemberIdTextView,
            @NonNull TextView searchUserNicknameTextView,
            @NonNull TextView searchUserTextView,
            @NonNull TextView searchUserTitleTextView,
            @NonNull CustomRecyclerView userCustomRecyclerView) {
        this.rootView = rootView;
        this.deleteSearchUserImageView = deleteSearchUserImageView;
        this.nameEditText = nameEditText;
        this.privateTextView = privateTextView;
        this.publicTextView = publicTextView;
        this.saveTextView = saveTextView;
        this.scrollView = scrollView;
        this.searchPhotoFrescoImageView = searchPhotoFrescoImageView;
        this.searchUserLinearLayout = searchUserLinearLayout;
        this.searchUserMemberIdTextView = searchUserMemberIdTextView;
        this.searchUserNicknameTextView = searchUserNicknameTextView;
        this.searchUserTextView = searchUserTextView;
        this.searchUserTitleTextView = searchUserTitleTextView;
        this.userCustomRecyclerView = userCustomRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Always inflates with attachToParent false, then adds the view to the parent by hand if
     * asked. Passing true requires a non-null parent.
     */
    @NonNull
    public static FragmentPetRoomEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pet_room_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each of the thirteen ids must resolve under rootView, or a NullPointerException names the
     * first missing one. rootView must be a LinearLayout, or construction throws
     * ClassCastException.
     */
    @NonNull
    public static FragmentPetRoomEditBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Any null lookup breaks here with id still set, skipping construction. Lookups follow
        // field order.
        missingId: {
            id = R.id.fragmentPetRoomEdit_deleteSearchUserImageView;
            ImageView deleteSearchUserImageView = ViewBindings.findChildViewById(rootView, id);
            if (deleteSearchUserImageView == null) {
                break missingId;
            }

            id = R.id.fragmentPetRoomEdit_nameEditText;
            EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.fragmentPetRoomEdit_privateTextView;
            TextView privateTextView = ViewBindings.findChildViewById(rootView, id);
            if (privateTextView == null) {
                break missingId;
            }

            id = R.id.fragmentPetRoomEdit_publicTextView;
            TextView publicTextView = ViewBindings.findChildViewById(rootView, id);
            if (publicTextView == null) {
                break missingId;
            }

            id = R.id.fragmentPetRoomEdit_saveTextView;
            TextView saveTextView = ViewBindings.findChildViewById(rootView, id);
            if (saveTextView == null) {
                break missingId;
            }

            // The ScrollView is looked up by id like the others, not assumed to be the root, so it
            // must be a descendant of rootView.
            id = R.id.fragmentPetRoomEdit_scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.fragmentPetRoomEdit_searchPhotoFrescoImageView;
            FrescoImageView searchPhotoFrescoImageView = ViewBindings.findChildViewById(rootView, id);
            if (searchPhotoFrescoImageView == null) {
                break missingId;
            }

            id = R.id.fragmentPetRoomEdit_searchUserLinearLayout;
            LinearLayout searchUserLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchUserLinearLayout == null) {
                break missingId;
            }

            id = R.id.fragmentPetRoomEdit_searchUserMemberIdTextView;
            TextView searchUserMemberIdTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchUserMemberIdTextView == null) {
                break missingId;
            }

            id = R.id.fragmentPetRoomEdit_searchUserNicknameTextView;
            TextView searchUserNicknameTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchUserNicknameTextView == null) {
                break missingId;
            }

            id = R.id.fragmentPetRoomEdit_searchUserTextView;
            TextView searchUserTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchUserTextView == null) {
                break missingId;
            }

            id = R.id.fragmentPetRoomEdit_searchUserTitleTextView;
            TextView searchUserTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchUserTitleTextView == null) {
                break missingId;
            }

            id = R.id.fragmentPetRoomEdit_userCustomRecyclerView;
            CustomRecyclerView userCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (userCustomRecyclerView == null) {
                break missingId;
            }

            return new FragmentPetRoomEditBinding((LinearLayout) rootView, deleteSearchUserImageView,
                    nameEditText, privateTextView, publicTextView, saveTextView, scrollView,
                    searchPhotoFrescoImageView, searchUserLinearLayout, searchUserMemberIdTextView,
                    searchUserNicknameTextView, searchUserTextView, searchUserTitleTextView,
                    userCustomRecyclerView);
        }
        // Turns the failed id into its resource name. An id unknown to these resources throws
        // Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
