package ishow.mylive.manager;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.privofen.android.R;

import v4.main.ui.IpairViewPager;

/**
 * Binds the activity's views after setContentView; every id is required, so a layout without one
 * fails in onCreate.
 */
public class ManageActivity_ViewBinding implements Unbinder {
  private ManageActivity target;

  @UiThread
  public ManageActivity_ViewBinding(ManageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // iv_cancel is looked up as a plain View, since only click handling is needed.
    target.iv_cancel = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", IpairViewPager.class);
    target.pagerTab = Utils.findRequiredViewAsType(source, R.id.ishowpagertab, "field 'pagerTab'", PagerSlidingTabStrip.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ManageActivity target = this.target;
    // Throws on repeated unbind; the target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editText = null;
    target.iv_cancel = null;
    target.viewPager = null;
    target.pagerTab = null;
    target.recyclerView = null;
  }
}
