package ishow.mylive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class LiveSettingActivity_ViewBinding implements Unbinder {
    private LiveSettingActivity target;

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws here, naming the
     * field in the message.
     */
    public LiveSettingActivity_ViewBinding(LiveSettingActivity target, View source) {
        this.target = target;

        // Lookups use the given source view, so this must run after the layout holding these ids
        // is inflated into it.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        // Fields bound with findRequiredView take the plain View type, with no cast check.
        target.ll_hide_in = Utils.findRequiredView(source, R.id.ll_hide_in, "field 'll_hide_in'");
        target.sw_hide_in = Utils.findRequiredViewAsType(source, R.id.sw_hide_in, "field 'sw_hide_in'", SwitchCompat.class);
        target.ll_hide_list = Utils.findRequiredView(source, R.id.ll_hide_list, "field 'll_hide_list'");
        target.sw_hide_list = Utils.findRequiredViewAsType(source, R.id.sw_hide_list, "field 'sw_hide_list'", SwitchCompat.class);
        target.ll_down_animation = Utils.findRequiredView(source, R.id.ll_down_animation, "field 'll_down_animation'");
        target.tv_download_time = Utils.findRequiredViewAsType(source, R.id.tv_download_time, "field 'tv_download_time'", TextView.class);
        target.iv_download = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download'");
        target.ll_hide_liver = Utils.findRequiredView(source, R.id.ll_hide_liver, "field 'll_hide_liver'");
        target.sw_hide_liver = Utils.findRequiredViewAsType(source, R.id.sw_hide_liver, "field 'sw_hide_liver'", SwitchCompat.class);
        target.ll_hide_rich_lv = Utils.findRequiredView(source, R.id.ll_hide_rich_lv, "field 'll_hide_rich_lv'");
        target.sw_hide_rich_lv = Utils.findRequiredViewAsType(source, R.id.sw_hide_rich_lv, "field 'sw_hide_rich_lv'", SwitchCompat.class);
        target.ll_hide_title = Utils.findRequiredView(source, R.id.ll_hide_title, "field 'll_hide_title'");
        target.sw_hide_title = Utils.findRequiredViewAsType(source, R.id.sw_hide_title, "field 'sw_hide_title'", SwitchCompat.class);
        target.ll_hide_fan_club_lv = Utils.findRequiredView(source, R.id.ll_hide_fan_club_lv, "field 'll_hide_fan_club_lv'");
        target.sw_hide_fan_club_lv = Utils.findRequiredViewAsType(source, R.id.sw_hide_fan_club_lv, "field 'sw_hide_fan_club_lv'", SwitchCompat.class);
        target.ll_custom_rich_lv = Utils.findRequiredView(source, R.id.ll_custom_rich_lv, "field 'll_custom_rich_lv'");
        target.sw_custom_rich_lv = Utils.findRequiredViewAsType(source, R.id.sw_custom_rich_lv, "field 'sw_custom_rich_lv'", SwitchCompat.class);
        target.ll_custom_rich_lv_detail = Utils.findRequiredView(source, R.id.ll_custom_rich_lv_detail, "field 'll_custom_rich_lv_detail'");
        target.tv_custom_rich_lv_detail = Utils.findRequiredViewAsType(source, R.id.tv_custom_rich_lv_detail, "field 'tv_custom_rich_lv_detail'", TextView.class);
        // Unlike the other ll_ rows, this one is cast to LinearLayout, so its layout element must
        // be a LinearLayout or a subclass.
        target.ll_custom_gift = Utils.findRequiredViewAsType(source, R.id.ll_custom_gift, "field 'll_custom_gift'", LinearLayout.class);
        target.ll_vibrate = Utils.findRequiredView(source, R.id.ll_vibrate, "field 'll_vibrate'");
        target.sw_vibrate = Utils.findRequiredViewAsType(source, R.id.sw_vibrate, "field 'sw_vibrate'", SwitchCompat.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        // The class checked here is androidx RecyclerView, so the layout must use that class or a
        // subclass.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        // This view must be a FrameLayout or a subclass, or binding fails.
        target.fl_ipoint = Utils.findRequiredViewAsType(source, R.id.fl_ipoint, "field 'fl_ipoint'", FrameLayout.class);
        target.tv_ipoint = Utils.findRequiredViewAsType(source, R.id.tv_ipoint, "field 'tv_ipoint'", TextView.class);
        target.ll_change = Utils.findRequiredView(source, R.id.ll_change, "field 'll_change'");
        target.ll_custom_fan_lv = Utils.findRequiredView(source, R.id.ll_custom_fan_lv, "field 'll_custom_fan_lv'");
        target.sw_custom_fan_lv = Utils.findRequiredViewAsType(source, R.id.sw_custom_fan_lv, "field 'sw_custom_fan_lv'", SwitchCompat.class);
        target.ll_custom_fan_lv_detail = Utils.findRequiredView(source, R.id.ll_custom_fan_lv_detail, "field 'll_custom_fan_lv_detail'");
        target.tv_custom_fan_lv_detail = Utils.findRequiredViewAsType(source, R.id.tv_custom_fan_lv_detail, "field 'tv_custom_fan_lv_detail'", TextView.class);
        target.ll_hide_send_gift = Utils.findRequiredView(source, R.id.ll_hide_send_gift, "field 'll_hide_send_gift'");
        target.sw_hide_send_gift = Utils.findRequiredViewAsType(source, R.id.sw_hide_send_gift, "field 'sw_hide_send_gift'", SwitchCompat.class);
    }

    /**
     * Clears every bound field so the activity no longer holds its views; call it once, when the
     * views are torn down.
     */
    @Override
    public void unbind() {
        LiveSettingActivity target = this.target;
        // A second unbind call throws here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields are nulled, so a later call hits the
        // check above even if clearing fails partway.
        this.target = null;

        // Each field set in the constructor must be nulled here too; a field added there but left
        // out here keeps its view reachable after unbind.
        target.toolbar = null;
        target.title = null;
        target.ll_hide_in = null;
        target.sw_hide_in = null;
        target.ll_hide_list = null;
        target.sw_hide_list = null;
        target.ll_down_animation = null;
        target.tv_download_time = null;
        target.iv_download = null;
        target.ll_hide_liver = null;
        target.sw_hide_liver = null;
        target.ll_hide_rich_lv = null;
        target.sw_hide_rich_lv = null;
        target.ll_hide_title = null;
        target.sw_hide_title = null;
        target.ll_hide_fan_club_lv = null;
        target.sw_hide_fan_club_lv = null;
        target.ll_custom_rich_lv = null;
        target.sw_custom_rich_lv = null;
        target.ll_custom_rich_lv_detail = null;
        target.tv_custom_rich_lv_detail = null;
        target.ll_custom_gift = null;
        target.ll_vibrate = null;
        target.sw_vibrate = null;
        target.tv_info = null;
        target.recyclerView = null;
        target.tv_level = null;
        target.fl_ipoint = null;
        target.tv_ipoint = null;
        target.ll_change = null;
        target.ll_custom_fan_lv = null;
        target.sw_custom_fan_lv = null;
        target.ll_custom_fan_lv_detail = null;
        target.tv_custom_fan_lv_detail = null;
        target.ll_hide_send_gift = null;
        target.sw_hide_send_gift = null;
    }
}
