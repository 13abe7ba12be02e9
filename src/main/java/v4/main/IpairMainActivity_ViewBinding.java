package v4.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.privofen.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import v4.main.ui.IpairViewPager;

/**
 * Binds the main screen's views to IpairMainActivity fields and clears them again in unbind.
 */
public class IpairMainActivity_ViewBinding implements Unbinder {
    private IpairMainActivity target;

    /**
     * Every lookup is required. If the layout lacks any of these ids, or a view has a different
     * type, Butter Knife throws and the activity cannot start. Debug views such as ll_debug and
     * the radio buttons must therefore be in the layout for every build.
     */
    public IpairMainActivity_ViewBinding(IpairMainActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.ibtn_home = Utils.findRequiredViewAsType(source, R.id.ibtn_home, "field 'ibtn_home'", ImageButton.class);
        target.iv_home_dot = Utils.findRequiredViewAsType(source, R.id.iv_home_dot, "field 'iv_home_dot'", ImageView.class);
        // Field title maps to id toolbar_title, not to an id named title.
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.ibtn_notice = Utils.findRequiredViewAsType(source, R.id.ibtn_notice, "field 'ibtn_notice'", ImageButton.class);
        target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
        // Field and id names differ from here on: viewPager uses viewpager, pagerTab uses
        // pagertab, appBarLayout uses appbar, and mDrawerLayout uses drawer.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", IpairViewPager.class);
        target.pagerTab = Utils.findRequiredViewAsType(source, R.id.pagertab, "field 'pagerTab'", PagerSlidingTabStrip.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
        // Bound as a plain View with no type check, so any view type may carry this id. The same
        // holds for ll_debug, left_love_bomb, left_invite and iv_settimg_unread.
        target.leftMenuView = Utils.findRequiredView(source, R.id.left_scrollview, "field 'leftMenuView'");
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.ibtn_setting = Utils.findRequiredViewAsType(source, R.id.ibtn_setting, "field 'ibtn_setting'", ImageButton.class);
        target.ibtn_faq = Utils.findRequiredViewAsType(source, R.id.ibtn_faq, "field 'ibtn_faq'", ImageButton.class);
        target.btn_bill = Utils.findRequiredViewAsType(source, R.id.btn_bill, "field 'btn_bill'", Button.class);
        target.rl_profilemy = Utils.findRequiredViewAsType(source, R.id.rl_profilemy, "field 'rl_profilemy'", RelativeLayout.class);
        target.fl_left_photo_container = Utils.findRequiredViewAsType(source, R.id.fl_left_photo_container, "field 'fl_left_photo_container'", FrameLayout.class);
        target.left_background = Utils.findRequiredViewAsType(source, R.id.left_background, "field 'left_background'", ImageView.class);
        // The type check needs a CircleImageView here; a plain ImageView under this id fails.
        target.left_photo = Utils.findRequiredViewAsType(source, R.id.left_photo, "field 'left_photo'", CircleImageView.class);
        target.ibtn_left_photo_pen = Utils.findRequiredViewAsType(source, R.id.ibtn_left_photo_pen, "field 'ibtn_left_photo_pen'", ImageButton.class);
        target.left_information_tv_charges = Utils.findRequiredViewAsType(source, R.id.left_information_tv_charges, "field 'left_information_tv_charges'", TextView.class);
        target.ll_left_information = Utils.findRequiredViewAsType(source, R.id.ll_left_information, "field 'll_left_information'", LinearLayout.class);
        target.ll_left_information_balance = Utils.findRequiredViewAsType(source, R.id.ll_left_information_balance, "field 'll_left_information_balance'", LinearLayout.class);
        target.left_information_tv_ipoint = Utils.findRequiredViewAsType(source, R.id.left_information_tv_ipoint, "field 'left_information_tv_ipoint'", TextView.class);
        target.left_information_tv_crystal = Utils.findRequiredViewAsType(source, R.id.left_information_tv_crystal, "field 'left_information_tv_crystal'", TextView.class);
        target.left_information_btn_bill = Utils.findRequiredViewAsType(source, R.id.left_information_btn_bill, "field 'left_information_btn_bill'", Button.class);
        target.ll_debug = Utils.findRequiredView(source, R.id.ll_debug, "field 'll_debug'");
        target.debug_tv_version = Utils.findRequiredViewAsType(source, R.id.debug_tv_version, "field 'debug_tv_version'", TextView.class);
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
        target.radioButton_dev = Utils.findRequiredViewAsType(source, R.id.radioButton_dev, "field 'radioButton_dev'", RadioButton.class);
        target.radioButton_w0 = Utils.findRequiredViewAsType(source, R.id.radioButton_w0, "field 'radioButton_w0'", RadioButton.class);
        target.radioButton_www = Utils.findRequiredViewAsType(source, R.id.radioButton_www, "field 'radioButton_www'", RadioButton.class);
        target.left_rl_action = Utils.findRequiredViewAsType(source, R.id.left_rl_action, "field 'left_rl_action'", RelativeLayout.class);
        target.left_rl_getfree = Utils.findRequiredViewAsType(source, R.id.left_rl_getfree, "field 'left_rl_getfree'", RelativeLayout.class);
        target.left_rl_faq = Utils.findRequiredViewAsType(source, R.id.left_rl_faq, "field 'left_rl_faq'", RelativeLayout.class);
        target.left_tv_faq = Utils.findRequiredViewAsType(source, R.id.left_tv_faq, "field 'left_tv_faq'", TextView.class);
        target.left_rl_game = Utils.findRequiredViewAsType(source, R.id.left_rl_game, "field 'left_rl_game'", RelativeLayout.class);
        target.left_action_tv_unread = Utils.findRequiredViewAsType(source, R.id.left_action_tv_unread, "field 'left_action_tv_unread'", TextView.class);
        target.left_game_tv_unread = Utils.findRequiredViewAsType(source, R.id.left_game_tv_unread, "field 'left_game_tv_unread'", TextView.class);
        target.ll_left_promote = Utils.findRequiredViewAsType(source, R.id.ll_left_promote, "field 'll_left_promote'", LinearLayout.class);
        target.left_rl_date = Utils.findRequiredViewAsType(source, R.id.left_rl_date, "field 'left_rl_date'", RelativeLayout.class);
        target.left_rl_property = Utils.findRequiredViewAsType(source, R.id.left_rl_property, "field 'left_rl_property'", RelativeLayout.class);
        target.left_love_bomb = Utils.findRequiredView(source, R.id.left_love_bomb, "field 'left_love_bomb'");
        target.left_invite = Utils.findRequiredView(source, R.id.left_invite, "field 'left_invite'");
        target.iv_settimg_unread = Utils.findRequiredView(source, R.id.iv_settimg_unread, "field 'iv_settimg_unread'");
        target.rl_main_container = Utils.findRequiredViewAsType(source, R.id.rl_main_container, "field 'rl_main_container'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and this.target is cleared first. A second unbind then
        // throws instead of nulling the fields twice.
        IpairMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields the constructor set. A field added to the constructor must be
        // added here too, or the activity keeps holding that view after unbind.
        target.toolbar = null;
        target.coordinatorLayout = null;
        target.ibtn_home = null;
        target.iv_home_dot = null;
        target.title = null;
        target.ibtn_notice = null;
        target.iv_dot = null;
        target.viewPager = null;
        target.pagerTab = null;
        target.appBarLayout = null;
        target.mDrawerLayout = null;
        target.leftMenuView = null;
        target.fab = null;
        target.ibtn_setting = null;
        target.ibtn_faq = null;
        target.btn_bill = null;
        target.rl_profilemy = null;
        target.fl_left_photo_container = null;
        target.left_background = null;
        target.left_photo = null;
        target.ibtn_left_photo_pen = null;
        target.left_information_tv_charges = null;
        target.ll_left_information = null;
        target.ll_left_information_balance = null;
        target.left_information_tv_ipoint = null;
        target.left_information_tv_crystal = null;
        target.left_information_btn_bill = null;
        target.ll_debug = null;
        target.debug_tv_version = null;
        target.radiogroup = null;
        target.radioButton_dev = null;
        target.radioButton_w0 = null;
        target.radioButton_www = null;
        target.left_rl_action = null;
        target.left_rl_getfree = null;
        target.left_rl_faq = null;
        target.left_tv_faq = null;
        target.left_rl_game = null;
        target.left_action_tv_unread = null;
        target.left_game_tv_unread = null;
        target.ll_left_promote = null;
        target.left_rl_date = null;
        target.left_rl_property = null;
        target.left_love_bomb = null;
        target.left_invite = null;
        target.iv_settimg_unread = null;
        target.rl_main_container = null;
    }
}
