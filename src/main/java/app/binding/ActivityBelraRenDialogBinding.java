package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

/**
 * Holds the views of activity_live_notice_dialog; the root must be a FrameLayout, and every listed
 * child must exist or bind throws.
 */
public final class ActivityBelraRenDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addTimeTextView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final CustomRecyclerView customRecyclerView;

  @NonNull
  public final LinearLayout dateLinearLayout;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView doneTextView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final ImageView promptImageView;

  @NonNull
  public final LinearLayout selectLinearLayout;

  @NonNull
  public final TextView selectTimeTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TimePicker timePicker;

  /**
   * Only bind() calls this, after checking each view is non-null, so the fields can be marked
   * NonNull.
   */
  private ActivityBelraRenDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addTimeTextView, @NonNull TextView cancelTextView,
      @NonNull CustomRecyclerView customRecyclerView, @NonNull LinearLayout dateLinearLayout,
      @NonNull DatePicker datePicker, @NonNull TextView doneTextView,
      @NonNull FrameLayout frameLayout, @NonNull NumberPicker numberPicker,
      @NonNull ImageView promptImageView, @NonNull LinearLayout selectLinearLayout,
      @NonNull TextView selectTimeTextView, @NonNull TabLayout tabLayout,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.addTimeTextView = addTimeTextView;
    this.cancelTextView = cancelTextView;
    this.customRecyclerView = customRecyclerView;
    this.dateLinearLayout = dateLinearLayout;
    this.datePicker = datePicker;
    this.doneTextView = doneTextView;
    this.frameLayout = frameLayout;
    this.numberPicker = numberPicker;
    this.promptImageView = promptImageView;
    this.selectLinearLayout = selectLinearLayout;
    this.selectTimeTextView = selectTimeTextView;
    this.tabLayout = tabLayout;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBelraRenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBelraRenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, so bind() still gets the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.activity_live_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBelraRenDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.activityBelraRenDialog_addTimeTextView;
      TextView addTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (addTimeTextView == null) {
        break missingId;
      }

      id = R.id.activityBelraRenDialog_cancelTextView;
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.activityBelraRenDialog_customRecyclerView;
      CustomRecyclerView customRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customRecyclerView == null) {
        break missingId;
      }

      id = R.id.activityBelraRenDialog_dateLinearLayout;
      LinearLayout dateLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityBelraRenDialog_datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.activityBelraRenDialog_doneTextView;
      TextView doneTextView = ViewBindings.findChildViewById(rootView, id);
      if (doneTextView == null) {
        break missingId;
      }

      // frameLayout is the root itself, not a looked-up child, so it needs no null check and is
      // the same object as getRoot().
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.activityBelraRenDialog_numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.activityBelraRenDialog_promptImageView;
      ImageView promptImageView = ViewBindings.findChildViewById(rootView, id);
      if (promptImageView == null) {
        break missingId;
      }

      id = R.id.activityBelraRenDialog_selectLinearLayout;
      LinearLayout selectLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityBelraRenDialog_selectTimeTextView;
      TextView selectTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeTextView == null) {
        break missingId;
      }

      id = R.id.activityBelraRenDialog_tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.activityBelraRenDialog_timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The order of arguments must match the constructor; two neighbours share a type here, so a
      // swap would still compile.
      return new ActivityBelraRenDialogBinding((FrameLayout) rootView, addTimeTextView,
          cancelTextView, customRecyclerView, dateLinearLayout, datePicker, doneTextView,
          frameLayout, numberPicker, promptImageView, selectLinearLayout, selectTimeTextView,
          tabLayout, timePicker);
    }
    // id still holds the id that failed, because each step sets it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
