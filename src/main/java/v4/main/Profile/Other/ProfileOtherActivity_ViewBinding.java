package v4.main.Profile.Other;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;
import com.privofen.android.ui.FrescoImageView;
import com.privofen.android.ui.recyclerview.CustomRecyclerView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Connects the views of a ProfileOtherActivity layout to the activity's fields, and unbind()
 * clears those fields so the activity no longer holds references to its views.
 */
public class ProfileOtherActivity_ViewBinding implements Unbinder {
    private ProfileOtherActivity target;

    /**
     * Must run on the UI thread, after the layout that contains every id below has been inflated
     * into source; each lookup is required, so a missing id or a view of the wrong class fails
     * here instead of leaving a field null.
     */
    @UiThread
    public ProfileOtherActivity_ViewBinding(ProfileOtherActivity target, View source) {
        // Kept so unbind() can reach the same activity; it is the only state this binder holds.
        this.target = target;

        // The string passed with each lookup only names the field in the failure message; it has
        // no effect on which view is found.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_default, "field 'circleIndicator'", CircleIndicator.class);
        target.ibtn_like = Utils.findRequiredViewAsType(source, R.id.ibtn_like, "field 'ibtn_like'", ImageButton.class);
        target.ibtn_message = Utils.findRequiredViewAsType(source, R.id.ibtn_message, "field 'ibtn_message'", ImageButton.class);
        target.btn_edit_info = Utils.findRequiredViewAsType(source, R.id.btn_edit_info, "field 'btn_edit_info'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
        target.ll_mood = Utils.findRequiredViewAsType(source, R.id.ll_mood, "field 'll_mood'", LinearLayout.class);
        target.ll_mood_photo_1 = Utils.findRequiredViewAsType(source, R.id.ll_mood_photo_1, "field 'll_mood_photo_1'", LinearLayout.class);
        target.ll_mood_photo_2 = Utils.findRequiredViewAsType(source, R.id.ll_mood_photo_2, "field 'll_mood_photo_2'", LinearLayout.class);
        target.iv_mood_photo_1 = Utils.findRequiredViewAsType(source, R.id.iv_mood_photo_1, "field 'iv_mood_photo_1'", ImageView.class);
        target.iv_mood_photo_2 = Utils.findRequiredViewAsType(source, R.id.iv_mood_photo_2, "field 'iv_mood_photo_2'", ImageView.class);
        target.iv_mood_photo_3 = Utils.findRequiredViewAsType(source, R.id.iv_mood_photo_3, "field 'iv_mood_photo_3'", ImageView.class);
        target.iv_mood_photo_4 = Utils.findRequiredViewAsType(source, R.id.iv_mood_photo_4, "field 'iv_mood_photo_4'", ImageView.class);
        target.iv_mood_photo_5 = Utils.findRequiredViewAsType(source, R.id.iv_mood_photo_5, "field 'iv_mood_photo_5'", ImageView.class);
        target.iv_mood_photo_6 = Utils.findRequiredViewAsType(source, R.id.iv_mood_photo_6, "field 'iv_mood_photo_6'", ImageView.class);
        target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
        target.tv_date_timestamp = Utils.findRequiredViewAsType(source, R.id.tv_date_timestamp, "field 'tv_date_timestamp'", TextView.class);
        target.ll_date_tag = Utils.findRequiredViewAsType(source, R.id.ll_date_tag, "field 'll_date_tag'", LinearLayout.class);
        target.tv_date_text = Utils.findRequiredViewAsType(source, R.id.tv_date_text, "field 'tv_date_text'", TextView.class);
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
        // nodata is held as the ViewStub itself, so it is only valid until the stub is inflated,
        // at which point the stub leaves the hierarchy and this reference no longer points at a
        // displayed view.
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
        target.ll_ishow = Utils.findRequiredViewAsType(source, R.id.ll_ishow, "field 'll_ishow'", LinearLayout.class);
        target.tv_live_status = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tv_live_status'", TextView.class);
        target.tv_fan_count = Utils.findRequiredViewAsType(source, R.id.tv_fan_count, "field 'tv_fan_count'", TextView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        // treeRelativeLayout is bound with the untyped lookup, so the field can be any View and no
        // class check is made on it.
        target.treeRelativeLayout = Utils.findRequiredView(source, R.id.profileOther_treeRelativeLayout, "field 'treeRelativeLayout'");
        target.treeCountTextView = Utils.findRequiredViewAsType(source, R.id.profileOther_treeCountTextView, "field 'treeCountTextView'", TextView.class);
        // FrescoImageView and CustomRecyclerView come from the app's own UI package; the layout
        // must declare these exact classes or a subclass, or the typed lookup fails.
        target.treeIconFrescoImageView = Utils.findRequiredViewAsType(source, R.id.profileOther_treeIconFrescoImageView, "field 'treeIconFrescoImageView'", FrescoImageView.class);
        target.otherTextView = Utils.findRequiredViewAsType(source, R.id.profileOther_otherTextView, "field 'otherTextView'", TextView.class);
        // belraRenLinearLayout is bound the same untyped way as treeRelativeLayout, so the
        // layout may change its class freely.
        target.belraRenLinearLayout = Utils.findRequiredView(source, R.id.belraRenLinearLayout, "field 'belraRenLinearLayout'");
        target.belraRenEmptyTextView = Utils.findRequiredViewAsType(source, R.id.belraRenEmptyTextView, "field 'belraRenEmptyTextView'", TextView.class);
        target.belraRenTimeCustomRecyclerView = Utils.findRequiredViewAsType(source, R.id.belraRenTimeCustomRecyclerView, "field 'belraRenTimeCustomRecyclerView'", CustomRecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields below can still be cleared after the member is reset to
        // null.
        ProfileOtherActivity target = this.target;
        // A null target means unbind() already ran on this instance; throwing here reports a
        // double release instead of silently ignoring it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field before nulling the views makes a second unbind() call hit the check
        // above and throw, so each binding can be released exactly once.
        this.target = null;

        // Every field set in the constructor is nulled here; a field added to the constructor but
        // not to this list would keep its view alive after unbinding.
        target.toolbar = null;
        target.rl = null;
        target.viewPager = null;
        target.circleIndicator = null;
        target.ibtn_like = null;
        target.ibtn_message = null;
        target.btn_edit_info = null;
        target.tv_name = null;
        target.tv_distance = null;
        target.tv_online = null;
        target.ll_mood = null;
        target.ll_mood_photo_1 = null;
        target.ll_mood_photo_2 = null;
        target.iv_mood_photo_1 = null;
        target.iv_mood_photo_2 = null;
        target.iv_mood_photo_3 = null;
        target.iv_mood_photo_4 = null;
        target.iv_mood_photo_5 = null;
        target.iv_mood_photo_6 = null;
        target.ll_date = null;
        target.tv_date_timestamp = null;
        target.ll_date_tag = null;
        target.tv_date_text = null;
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
        target.nodata = null;
        target.ll_ishow = null;
        target.tv_live_status = null;
        target.tv_fan_count = null;
        target.tv_level = null;
        target.treeRelativeLayout = null;
        target.treeCountTextView = null;
        target.treeIconFrescoImageView = null;
        target.otherTextView = null;
        target.belraRenLinearLayout = null;
        target.belraRenEmptyTextView = null;
        target.belraRenTimeCustomRecyclerView = null;
    }
}
