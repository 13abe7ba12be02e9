package property.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * ButterKnife binder for BankView; its fields must stay non-private to be assigned here.
 */
public class ApplyActivity$BankView_ViewBinding implements Unbinder {
  private ApplyActivity.BankView target;

  @UiThread
  public ApplyActivity$BankView_ViewBinding(ApplyActivity.BankView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the bound layout.
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.ed_branch_code = Utils.findRequiredViewAsType(source, R.id.ed_branch_code, "field 'ed_branch_code'", EditText.class);
    target.ed_account = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'ed_account'", EditText.class);
    target.fl_upload = Utils.findRequiredView(source, R.id.fl_upload, "field 'fl_upload'");
    target.iv_bank_photo = Utils.findRequiredViewAsType(source, R.id.iv_bank_photo, "field 'iv_bank_photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplyActivity.BankView target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_name = null;
    target.tv_bank = null;
    target.ed_branch_code = null;
    target.ed_account = null;
    target.fl_upload = null;
    target.iv_bank_photo = null;
  }
}
