package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the views of the fragment_pet_gift_pay layout, with a LinearLayout root.
 */
public final class PetGiftPayFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView fragmentPetGiftPayCustomRecyclerView;

  @NonNull
  public final TextView fragmentPetGiftPayGiftCountTextView;

  @NonNull
  public final FrescoImageView fragmentPetGiftPayGiftIconFrescoImageView;

  @NonNull
  public final NestedScrollView fragmentPetGiftPayNestedScrollView;

  @NonNull
  public final TextView fragmentPetGiftPaySendTextView;

  private PetGiftPayFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView fragmentPetGiftPayCustomRecyclerView,
      @NonNull TextView fragmentPetGiftPayGiftCountTextView,
      @NonNull FrescoImageView fragmentPetGiftPayGiftIconFrescoImageView,
      @NonNull NestedScrollView fragmentPetGiftPayNestedScrollView,
      @NonNull TextView fragmentPetGiftPaySendTextView) {
    this.rootView = rootView;
    this.fragmentPetGiftPayCustomRecyclerView = fragmentPetGiftPayCustomRecyclerView;
    this.fragmentPetGiftPayGiftCountTextView = fragmentPetGiftPayGiftCountTextView;
    this.fragmentPetGiftPayGiftIconFrescoImageView = fragmentPetGiftPayGiftIconFrescoImageView;
    this.fragmentPetGiftPayNestedScrollView = fragmentPetGiftPayNestedScrollView;
    this.fragmentPetGiftPaySendTextView = fragmentPetGiftPaySendTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetGiftPayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params; attaching happens only on the
    // branch below.
    View root = inflater.inflate(R.layout.fragment_pet_gift_pay, parent, false);
    // With attachToParent true and parent null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetGiftPayFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Each of the five views must exist; the search stops at the first one missing.
    missingId: {
      id = R.id.fragmentPetGiftPay_customRecyclerView;
      CustomRecyclerView fragmentPetGiftPayCustomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPetGiftPayCustomRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftPay_giftCountTextView;
      TextView fragmentPetGiftPayGiftCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPetGiftPayGiftCountTextView == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftPay_giftIconFrescoImageView;
      FrescoImageView fragmentPetGiftPayGiftIconFrescoImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPetGiftPayGiftIconFrescoImageView == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftPay_nestedScrollView;
      NestedScrollView fragmentPetGiftPayNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPetGiftPayNestedScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentPetGiftPay_sendTextView;
      TextView fragmentPetGiftPaySendTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPetGiftPaySendTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PetGiftPayFragmentBinding((LinearLayout) rootView,
          fragmentPetGiftPayCustomRecyclerView, fragmentPetGiftPayGiftCountTextView,
          fragmentPetGiftPayGiftIconFrescoImageView, fragmentPetGiftPayNestedScrollView,
          fragmentPetGiftPaySendTextView);
    }
    // id still holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
