package ishow.room.managerfast;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

public class ManagerFastHolder_ViewBinding implements Unbinder
{
    private ManagerFastHolder target;

    @UiThread
    public ManagerFastHolder_ViewBinding(ManagerFastHolder target, View source)
    {
        this.target = target;

        // Each lookup is required, so a layout without tv_index, tv_text or ll throws here instead
        // of leaving a null field.
        target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    }

    @Override
    public void unbind()
    {
        ManagerFastHolder target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.tv_index = null;
        target.tv_text = null;
        target.ll = null;
    }
}
