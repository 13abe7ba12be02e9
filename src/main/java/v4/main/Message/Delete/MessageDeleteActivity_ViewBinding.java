package v4.main.Message.Delete;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Wires the delete screen's toolbar, list, refresh view and buttons to the activity fields;
 * missing ids throw during construction.
 */
public class MessageDeleteActivity_ViewBinding implements Unbinder {
    private MessageDeleteActivity target;

    public MessageDeleteActivity_ViewBinding(MessageDeleteActivity target, View view) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", IpairRefresh.class);
        target.btn_cancel = Utils.findRequiredViewAsType(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        // Both buttons must exist before onCreate attaches their listeners.
        target.btn_delete = Utils.findRequiredViewAsType(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    }

    @Override
    public void unbind() {
        // A second unbind() throws rather than silently doing nothing.
        MessageDeleteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.title = null;
            target.recyclerView = null;
            target.refresh = null;
            target.btn_cancel = null;
            target.btn_delete = null;
        }
    }
}
