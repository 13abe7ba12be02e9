package ishow.room.gift;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class GiftViewPageFragment_ViewBinding implements Unbinder {
  private GiftViewPageFragment target;

  public GiftViewPageFragment_ViewBinding(GiftViewPageFragment target, View source) {
    this.target = target;

    // Throws if the page layout lacks the inner pager id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_gift_page_view, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GiftViewPageFragment target = this.target;
    // Release is one-shot; calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
