package ishow.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the five views of one search result row; every id is required in ishow_search_itemview.
 */
public class iShowSearchActivity$Holder_ViewBinding implements Unbinder {
  private iShowSearchActivity.Holder target;

  @UiThread
  public iShowSearchActivity$Holder_ViewBinding(iShowSearchActivity.Holder target, View source) {
    this.target = target;

    // The typed lookups throw when the view exists but has a different class than the field.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.liveTextView = Utils.findRequiredView(source, R.id.ishowSearchItemView_liveTextView, "field 'liveTextView'");
  }

  @Override
  public void unbind() {
    iShowSearchActivity.Holder target = this.target;
    // Clears the row fields once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_info = null;
    target.tv_number = null;
    target.tv_follow = null;
    target.liveTextView = null;
  }
}
