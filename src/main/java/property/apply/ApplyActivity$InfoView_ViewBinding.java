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
 * ButterKnife binder for InfoView. The ed_name id is also bound by BankView, and each class
 * searches only its own root view.
 */
public class ApplyActivity$InfoView_ViewBinding implements Unbinder {
  private ApplyActivity.InfoView target;

  @UiThread
  public ApplyActivity$InfoView_ViewBinding(ApplyActivity.InfoView target, View source) {
    this.target = target;

    // Required lookups throw if an id is absent, so both layout variants must keep every view and
    // toggle only visibility.
    target.ll_country = Utils.findRequiredView(source, R.id.ll_country, "field 'll_country'");
    target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", EditText.class);
    target.ll_identity = Utils.findRequiredView(source, R.id.ll_identity, "field 'll_identity'");
    target.ed_identity = Utils.findRequiredViewAsType(source, R.id.ed_identity, "field 'ed_identity'", EditText.class);
    target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", EditText.class);
    target.ll_birthday = Utils.findRequiredView(source, R.id.ll_birthday, "field 'll_birthday'");
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_description_identity = Utils.findRequiredViewAsType(source, R.id.tv_description_identity, "field 'tv_description_identity'", TextView.class);
    target.iv_identity_photo_1 = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo_1, "field 'iv_identity_photo_1'", ImageView.class);
    target.iv_identity_photo_2 = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo_2, "field 'iv_identity_photo_2'", ImageView.class);
    target.fl_upload_1 = Utils.findRequiredView(source, R.id.fl_upload_1, "field 'fl_upload_1'");
    target.fl_upload_2 = Utils.findRequiredView(source, R.id.fl_upload_2, "field 'fl_upload_2'");
    target.tv_description_taiwan = Utils.findRequiredViewAsType(source, R.id.tv_description_taiwan, "field 'tv_description_taiwan'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyActivity.InfoView target = this.target;
    // A second unbind throws, and the target is released before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_country = null;
    target.tv_country = null;
    target.tv_type_name = null;
    target.ed_name = null;
    target.ll_identity = null;
    target.ed_identity = null;
    target.ed_address = null;
    target.ll_birthday = null;
    target.tv_birthday = null;
    target.tv_description_identity = null;
    target.iv_identity_photo_1 = null;
    target.iv_identity_photo_2 = null;
    target.fl_upload_1 = null;
    target.fl_upload_2 = null;
    target.tv_description_taiwan = null;
  }
}
