package ishow.room;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the list and title. onCreate uses both at once, so these ids must exist in
 * ishow_live_dialog_recyclerview.
 */
public class LiverRankActivity_ViewBinding implements Unbinder {
  private LiverRankActivity target;

  @UiThread
  public LiverRankActivity_ViewBinding(LiverRankActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    LiverRankActivity target = this.target;
    // Repeated unbind() throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;
  }
}
