package v4.test;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Fills AdapterHolder.tv from the row view; it throws if textView19 is missing or is not a
 * TextView.
 */
public class TestFragment$AdapterHolder_ViewBinding implements Unbinder {
  private TestFragment.AdapterHolder target;

  public TestFragment$AdapterHolder_ViewBinding(TestFragment.AdapterHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TestFragment.AdapterHolder target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
