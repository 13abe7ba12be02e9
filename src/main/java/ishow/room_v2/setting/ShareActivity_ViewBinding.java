package ishow.room_v2.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills the seven option views of ShareActivity from the inflated layout; every id is required.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout, so a renamed or removed view
    // fails at bind time.
    target.ll_messenger = Utils.findRequiredView(source, R.id.ll_messenger, "field 'll_messenger'");
    target.ll_line = Utils.findRequiredView(source, R.id.ll_line, "field 'll_line'");
    target.ll_whatsapp = Utils.findRequiredView(source, R.id.ll_whatsapp, "field 'll_whatsapp'");
    target.ll_wechat = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat'");
    target.ll_friend = Utils.findRequiredView(source, R.id.ll_friend, "field 'll_friend'");
    target.ll_email = Utils.findRequiredView(source, R.id.ll_email, "field 'll_email'");
    target.ll_copylink = Utils.findRequiredView(source, R.id.ll_copylink, "field 'll_copylink'");
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // unbind works only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_messenger = null;
    target.ll_line = null;
    target.ll_whatsapp = null;
    target.ll_wechat = null;
    target.ll_friend = null;
    target.ll_email = null;
    target.ll_copylink = null;
  }
}
