package ishow.mylive.alliance.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the member list, the audit container and its text. All three views are required to be in
 * the layout.
 */
public class LiveMemberFragment_ViewBinding implements Unbinder {
  private LiveMemberFragment target;

  @UiThread
  public LiveMemberFragment_ViewBinding(LiveMemberFragment target, View source) {
    this.target = target;

    target.recyler = Utils.findRequiredViewAsType(source, R.id.recyler, "field 'recyler'", RecyclerView.class);
    target.div_audit = Utils.findRequiredView(source, R.id.div_audit, "field 'div_audit'");
    target.tv_audit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'tv_audit'", TextView.class);
  }

  /**
   * Like the other binding, this can only be called once, and it nulls the fragment's view fields.
   */
  @Override
  public void unbind() {
    LiveMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyler = null;
    target.div_audit = null;
    target.tv_audit = null;
  }
}
