package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;

/**
 * Holds the seven profile text views of the adapter_card_user_info layout. All of them are
 * required.
 */
public final class AdapterCardUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bloodTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView heightTextView;

  @NonNull
  public final TextView introductionTextView;

  @NonNull
  public final TextView jobTextView;

  @NonNull
  public final TextView weightTextView;

  @NonNull
  public final TextView zodiacTextView;

  /**
   * Private so that instances come only from bind(), after every child view has been checked.
   */
  private AdapterCardUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bloodTextView, @NonNull TextView distanceTextView,
      @NonNull TextView heightTextView, @NonNull TextView introductionTextView,
      @NonNull TextView jobTextView, @NonNull TextView weightTextView,
      @NonNull TextView zodiacTextView) {
    this.rootView = rootView;
    this.bloodTextView = bloodTextView;
    this.distanceTextView = distanceTextView;
    this.heightTextView = heightTextView;
    this.introductionTextView = introductionTextView;
    this.jobTextView = jobTextView;
    this.weightTextView = weightTextView;
    this.zodiacTextView = zodiacTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCardUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that, in a list, the parent's layout params apply without the row
    // being added to it. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_card_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in alphabetical field order and stops at the first one that is missing.
   */
  @NonNull
  public static AdapterCardUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so the message after the block names the view that is missing.
    missingId: {
      id = R.id.adapterCardUserInfo_bloodTextView;
      TextView bloodTextView = ViewBindings.findChildViewById(rootView, id);
      if (bloodTextView == null) {
        break missingId;
      }

      id = R.id.adapterCardUserInfo_distanceTextView;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.adapterCardUserInfo_heightTextView;
      TextView heightTextView = ViewBindings.findChildViewById(rootView, id);
      if (heightTextView == null) {
        break missingId;
      }

      id = R.id.adapterCardUserInfo_introductionTextView;
      TextView introductionTextView = ViewBindings.findChildViewById(rootView, id);
      if (introductionTextView == null) {
        break missingId;
      }

      id = R.id.adapterCardUserInfo_jobTextView;
      TextView jobTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobTextView == null) {
        break missingId;
      }

      id = R.id.adapterCardUserInfo_weightTextView;
      TextView weightTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightTextView == null) {
        break missingId;
      }

      id = R.id.adapterCardUserInfo_zodiacTextView;
      TextView zodiacTextView = ViewBindings.findChildViewById(rootView, id);
      if (zodiacTextView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new AdapterCardUserInfoBinding((LinearLayout) rootView, bloodTextView,
          distanceTextView, heightTextView, introductionTextView, jobTextView, weightTextView,
          zodiacTextView);
    }
    // getResourceName turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
