package v4.android;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Binds DialogInfoActivity's views by id and releases them in unbind.
 */
public class DialogInfoActivity_ViewBinding implements Unbinder {
  private DialogInfoActivity target;



  @UiThread
  public DialogInfoActivity_ViewBinding(DialogInfoActivity target, View source) {
    this.target = target;

    // Fails naming the field if the layout lacks the id or has another view type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_close = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close'");
  }

  @Override
  public void unbind() {
    DialogInfoActivity target = this.target;
    // Guards against a second unbind after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_close = null;
  }
}
