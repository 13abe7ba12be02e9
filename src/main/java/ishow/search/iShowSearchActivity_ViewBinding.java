package ishow.search;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Binds the search screen views from ishow_search; a missing id or a wrong view type throws at
 * bind time.
 */
public class iShowSearchActivity_ViewBinding implements Unbinder {
  private iShowSearchActivity target;

  @UiThread
  public iShowSearchActivity_ViewBinding(iShowSearchActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.iv_cancel = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel'");
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
    // Kept as a ViewStub; NoDataHelper inflates it later only when a search comes back empty.
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ViewStub.class);
  }

  @Override
  public void unbind() {
    iShowSearchActivity target = this.target;
    // Throws when unbind is called a second time, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.editText = null;
    target.iv_cancel = null;
    target.refresh = null;
    target.nodata = null;
  }
}
