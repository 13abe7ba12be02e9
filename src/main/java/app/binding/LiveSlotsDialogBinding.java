package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privofen.android.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of R.layout.activity_live_slots_dialog, whose root must be a FrameLayout. Every
 * listed child is required, so bind fails rather than leaving any field null.
 */
public final class LiveSlotsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView minTextView;

  @NonNull
  public final TextView secTextView;

  @NonNull
  public final SVGAImageView slotsSVGAImageView;

  @NonNull
  public final LinearLayout slotsTimerLinearLayout;

  @NonNull
  public final TextView tenMinTextView;

  @NonNull
  public final TextView tenSecTextView;

  private LiveSlotsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull TextView minTextView,
      @NonNull TextView secTextView, @NonNull SVGAImageView slotsSVGAImageView,
      @NonNull LinearLayout slotsTimerLinearLayout, @NonNull TextView tenMinTextView,
      @NonNull TextView tenSecTextView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.minTextView = minTextView;
    this.secTextView = secTextView;
    this.slotsSVGAImageView = slotsSVGAImageView;
    this.slotsTimerLinearLayout = slotsTimerLinearLayout;
    this.tenMinTextView = tenMinTextView;
    this.tenSecTextView = tenSecTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSlotsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come from no container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSlotsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below, so the returned root is the inflated
    // view itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_live_slots_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSlotsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before the null check, so a break out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.activityLiveSlotsDialog_contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.activityLiveSlotsDialog_minTextView;
      TextView minTextView = ViewBindings.findChildViewById(rootView, id);
      if (minTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSlotsDialog_secTextView;
      TextView secTextView = ViewBindings.findChildViewById(rootView, id);
      if (secTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSlotsDialog_slotsSVGAImageView;
      SVGAImageView slotsSVGAImageView = ViewBindings.findChildViewById(rootView, id);
      if (slotsSVGAImageView == null) {
        break missingId;
      }

      id = R.id.activityLiveSlotsDialog_slotsTimerLinearLayout;
      LinearLayout slotsTimerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (slotsTimerLinearLayout == null) {
        break missingId;
      }

      id = R.id.activityLiveSlotsDialog_tenMinTextView;
      TextView tenMinTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenMinTextView == null) {
        break missingId;
      }

      id = R.id.activityLiveSlotsDialog_tenSecTextView;
      TextView tenSecTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenSecTextView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new LiveSlotsDialogBinding((FrameLayout) rootView, contentView, minTextView, secTextView,
          slotsSVGAImageView, slotsTimerLinearLayout, tenMinTextView, tenSecTextView);
    }
    // Reports the resource name of the missing ID, which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
