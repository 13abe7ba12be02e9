package ishow.room;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

/**
 * Assigns FroceLikeActivity's seven view fields; every id is required, so the layout must contain
 * all of them, including rookie-only panels.
 */
public class FroceLikeActivity_ViewBinding implements Unbinder {

    private FroceLikeActivity target;

    public FroceLikeActivity_ViewBinding(FroceLikeActivity target, View source) {
        this.target = target;

        target.tv_like = Utils.findRequiredViewAsType(source,R.id.tv_like,"field 'tv_like'",TextView.class);
        target.tv_exit = Utils.findRequiredViewAsType(source,R.id.tv_exit,"field 'tv_exit'",TextView.class);
        target.ll_button = Utils.findRequiredView(source, R.id.ll_button, "field 'll_button'");
        target.ll_message = Utils.findRequiredViewAsType(source,R.id.ll_message,"field 'll_message'", LinearLayout.class);
        target.ll_rookie = Utils.findRequiredView(source, R.id.ll_rookie, "field 'll_rookie'");
        target.ll_say_hi = Utils.findRequiredView(source, R.id.ll_say_hi, "field 'll_say_hi'");
        target.ll_love = Utils.findRequiredView(source, R.id.ll_love, "field 'll_love'");
    }

    /**
     * Clears every bound field; a second call throws because target is already null.
     */
    @Override
    public void unbind() {
        FroceLikeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_like = null;
        target.tv_exit = null;
        target.ll_button = null;
        target.ll_message = null;
        target.ll_rookie = null;
        target.ll_say_hi = null;
        target.ll_love = null;

    }
}
