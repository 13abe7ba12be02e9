package v4.main.Profile.My;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the views of EditorInformationActivity by resource id; each view must exist in the layout
 * with the stated type or binding fails at construction.
 */
public class EditorInformationActivity_ViewBinding implements Unbinder {
  private EditorInformationActivity target;

  @UiThread
  public EditorInformationActivity_ViewBinding(EditorInformationActivity target, View source) {
    // Kept so unbind() can reach the same activity; a null value later marks the bindings as
    // already cleared.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_birthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
    target.ll_blood = Utils.findRequiredViewAsType(source, R.id.ll_blood, "field 'll_blood'", LinearLayout.class);
    target.ll_height = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'll_height'", LinearLayout.class);
    target.ll_weight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'll_weight'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.ll_race = Utils.findRequiredViewAsType(source, R.id.ll_race, "field 'll_race'", LinearLayout.class);
    target.ll_job = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'll_job'", LinearLayout.class);
    target.ll_relation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'll_relation'", LinearLayout.class);
    target.ll_relationship = Utils.findRequiredViewAsType(source, R.id.ll_relationship, "field 'll_relationship'", LinearLayout.class);
    // Each row's value text view is bound separately from its row layout, so a layout change must
    // keep both ids.
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_blood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tv_blood'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_race = Utils.findRequiredViewAsType(source, R.id.tv_race, "field 'tv_race'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
    target.tv_relationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tv_relationship'", TextView.class);
    // Both buttons are bound here, so layouts for this activity must contain btn_cancel and
    // btn_submit.
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be nulled before the views are released.
    EditorInformationActivity target = this.target;
    // A second call to unbind() fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree after unbinding.
    target.ll = null;
    target.ll_birthday = null;
    target.ll_blood = null;
    target.ll_height = null;
    target.ll_weight = null;
    target.ll_address = null;
    target.ll_race = null;
    target.ll_job = null;
    target.ll_relation = null;
    target.ll_relationship = null;
    target.tv_birthday = null;
    target.tv_blood = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_address = null;
    target.tv_race = null;
    target.tv_job = null;
    target.tv_relation = null;
    target.tv_relationship = null;
    target.btn_cancel = null;
    target.btn_submit = null;
  }
}
