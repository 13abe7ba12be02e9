package v4.main.Profile.My;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds the views of ProfileMyActivity by resource id; the layout must provide every id below with
 * the stated type.
 */
public class ProfileMyActivity_ViewBinding implements Unbinder {
  private ProfileMyActivity target;

  @UiThread
  public ProfileMyActivity_ViewBinding(ProfileMyActivity target, View source) {
    // Kept for unbind(); null marks the bindings as already cleared.
    this.target = target;

    // A missing id or a mismatched view type throws here with the quoted field name, during
    // ButterKnife.bind in onCreate.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // The field is viewPager but the resource id is viewpager; the id must match the layout
    // exactly.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // The indicator is bound through indicator_default, not an id named after the field.
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_default, "field 'circleIndicator'", CircleIndicator.class);
    target.tv_edit_photo = Utils.findRequiredViewAsType(source, R.id.tv_edit_photo, "field 'tv_edit_photo'", TextView.class);
    // btn_edit_info and btn_edit_about are TextViews, so the layout may use any TextView for them,
    // not only a Button.
    target.btn_edit_info = Utils.findRequiredViewAsType(source, R.id.btn_edit_info, "field 'btn_edit_info'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_blood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tv_blood'", TextView.class);
    target.tv_astro = Utils.findRequiredViewAsType(source, R.id.tv_astro, "field 'tv_astro'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_race = Utils.findRequiredViewAsType(source, R.id.tv_race, "field 'tv_race'", TextView.class);
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
    target.tv_relationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tv_relationship'", TextView.class);
    target.tv_about_title = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'tv_about_title'", TextView.class);
    target.btn_edit_about = Utils.findRequiredViewAsType(source, R.id.btn_edit_about, "field 'btn_edit_about'", TextView.class);
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the views are released.
    ProfileMyActivity target = this.target;
    // Calling unbind() twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view is nulled so the activity holds no views once unbound.
    target.toolbar = null;
    target.rl = null;
    target.viewPager = null;
    target.circleIndicator = null;
    target.tv_edit_photo = null;
    target.btn_edit_info = null;
    target.tv_name = null;
    target.tv_birthday = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_location = null;
    target.tv_blood = null;
    target.tv_astro = null;
    target.tv_job = null;
    target.tv_race = null;
    target.tv_relation = null;
    target.tv_relationship = null;
    target.tv_about_title = null;
    target.btn_edit_about = null;
    target.tv_about = null;
    target.tv_id = null;
  }
}
