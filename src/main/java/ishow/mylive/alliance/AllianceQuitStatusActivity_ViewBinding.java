package ishow.mylive.alliance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds the status screen's views; div_quitreason is bound as a plain View since only its
 * visibility is changed.
 */
public class AllianceQuitStatusActivity_ViewBinding implements Unbinder {
  private AllianceQuitStatusActivity target;

  @UiThread
  public AllianceQuitStatusActivity_ViewBinding(AllianceQuitStatusActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_guild_name = Utils.findRequiredViewAsType(source, R.id.tv_guild_name, "field 'tv_guild_name'", TextView.class);
    target.tv_owner_nickname = Utils.findRequiredViewAsType(source, R.id.tv_owner_nickname, "field 'tv_owner_nickname'", TextView.class);
    target.div_quitreason = Utils.findRequiredView(source, R.id.div_quitreason, "field 'div_quitreason'");
    target.tv_quitreason = Utils.findRequiredViewAsType(source, R.id.tv_quitreason, "field 'tv_quitreason'", TextView.class);
    target.support_message = Utils.findRequiredViewAsType(source, R.id.support_message, "field 'support_message'", TextView.class);
    target.tv_done = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tv_done'", TextView.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
  }

  @Override
  public void unbind() {
    AllianceQuitStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so any later unbind call fails fast.
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.tv_message = null;
    target.tv_guild_name = null;
    target.tv_owner_nickname = null;
    target.div_quitreason = null;
    target.tv_quitreason = null;
    target.support_message = null;
    target.tv_done = null;
    target.tv_support = null;
  }
}
