package v4.main.Chat.Delete;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Binding for the activity: it looks up the toolbar, list, refresh view and both buttons from the
 * content view.
 */
public class ChatDeleteActivity_ViewBinding implements Unbinder
{
    private ChatDeleteActivity target;

    @UiThread
    public ChatDeleteActivity_ViewBinding(ChatDeleteActivity target, View source)
    {
        this.target = target;

        // Each lookup is required, so v4_del_mode_view must contain every one of these ids with a
        // matching view type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", IpairRefresh.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);

    }

    @Override
    @CallSuper
    public void unbind()
    {
        ChatDeleteActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.recyclerView = null;
        target.refresh = null;
        target.btn_cancel = null;
        target.btn_delete = null;

    }
}
