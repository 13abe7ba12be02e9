package v4.main.System.LoveBoom;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class LoveBoomActivity_ViewBinding implements Unbinder {
    private LoveBoomActivity target;

    @UiThread
    public LoveBoomActivity_ViewBinding(LoveBoomActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or has the wrong
        // view type. The string names the field in that error.
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.iv_static = Utils.findRequiredViewAsType(source, R.id.iv_static, "field 'iv_static'", ImageView.class);
        target.ibtn_close = Utils.findRequiredViewAsType(source, R.id.ibtn_close, "field 'ibtn_close'", ImageButton.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
        target.rl_count = Utils.findRequiredViewAsType(source, R.id.rl_count, "field 'rl_count'", RelativeLayout.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.rl_pay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
        target.tv_other_message = Utils.findRequiredViewAsType(source, R.id.tv_other_message, "field 'tv_other_message'", TextView.class);
    }

    /**
     * Can be called only once; the second call throws. After it, every bound view field is null,
     * so no handler or listener may touch views after unbinding.
     */
    @Override
    public void unbind() {
        LoveBoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that a repeated unbind fails fast at the guard
        // above.
        this.target = null;

        target.rl = null;
        target.progressBar = null;
        target.ll_container = null;
        target.fl = null;
        target.iv = null;
        target.iv_static = null;
        target.ibtn_close = null;
        target.tv_title = null;
        target.tv_description = null;
        target.rl_message = null;
        target.tv_message = null;
        target.ll_detail = null;
        target.rl_count = null;
        target.tv_count = null;
        target.rl_pay = null;
        target.tv_pay = null;
        target.btn_send = null;
        target.tv_other_message = null;
    }
}
