package app.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.R;

import app.navigation.ErrorHandler;

/**
 * Fragment that builds the shared custom message layout from resource ids.
 */
public class MessageFragment extends BaseFragment {

    protected void showToast(int targetCode, String message) {
        ErrorHandler.handleError(getContext(), targetCode, message);
    }

    /**
     * Pass -1 for iconId, description1, description2 or buttonLabel to hide that part. The button
     * also needs a non-null listener. getRootView must not be null here.
     */
    protected void showCustomMessageView(View parentView, int iconId, int description1, int description2,
                                         int buttonLabel, int buttonIcon, View.OnClickListener buttonClickListener) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        View view = getRootView().findViewById(R.id.viewCustomMessageView_contentView);
        // The content view is reused when it is already in the hierarchy, so text and listeners
        // are overwritten in place.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.view_custom_message_view, null);
        }

        ImageView iconImageView = view.findViewById(R.id.viewCustomMessageView_iconImageView);
        if (iconId != -1) {
            iconImageView.setVisibility(View.VISIBLE);
            iconImageView.setImageResource(iconId);
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        TextView description1TextView = view.findViewById(R.id.viewCustomMessageView_description1TextView);
        if (description1 != -1) {
            description1TextView.setVisibility(View.VISIBLE);
            description1TextView.setText(description1);
        } else {
            description1TextView.setVisibility(View.GONE);
        }

        TextView description2TextView = view.findViewById(R.id.viewCustomMessageView_description2TextView);
        if (description2 != -1) {
            description2TextView.setVisibility(View.VISIBLE);
            description2TextView.setText(description2);
        } else {
            description2TextView.setVisibility(View.GONE);
        }

        TextView settingButton = view.findViewById(R.id.viewCustomMessageView_settingButton);
        if (buttonLabel != -1 && buttonClickListener != null) {
            settingButton.setVisibility(View.VISIBLE);
            settingButton.setText(buttonLabel);
            // A buttonIcon of 0 sets no left drawable.
            settingButton.setCompoundDrawablesWithIntrinsicBounds(buttonIcon, 0, 0, 0);
            settingButton.setOnClickListener(buttonClickListener);
        } else {
            settingButton.setVisibility(View.GONE);
        }



        // parentView may be null; showCustomMessage then uses the shared overlay under the root
        // view.
        showCustomMessage(parentView, view);
    }

    /**
     * Same as showCustomMessageView with no icon on the button.
     */
    protected void showCustomMessageWithoutDrawable(View parentView, int iconId, int description1, int description2,
                                                    int buttonLabel, View.OnClickListener buttonClickListener) {
        showCustomMessageView(parentView, iconId, description1, description2,
                buttonLabel, 0, buttonClickListener);
    }

}
