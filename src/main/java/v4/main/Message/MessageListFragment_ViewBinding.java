package v4.main.Message;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Wires each view field of a MessageListFragment to its view in the inflated layout; unbind()
 * clears them so the fragment does not hold views after they are gone.
 */
public class MessageListFragment_ViewBinding implements Unbinder {
    private MessageListFragment target;

    public MessageListFragment_ViewBinding(MessageListFragment target, View view) {
        this.target = target;
        // findRequiredView throws if the id is absent from the layout, so every field here is
        // non-null after construction.
        target.rl = Utils.findRequiredViewAsType(view, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ishow_recyclerView = Utils.findRequiredViewAsType(view, R.id.ishow_recyclerView, "field 'ishow_recyclerView'", RecyclerView.class);
        target.ll_ishow_container = Utils.findRequiredView(view, R.id.ll_ishow_container, "field 'll_ishow_container'");
        target.tv_live_title = Utils.findRequiredView(view, R.id.tv_live_title, "field 'tv_live_title'");
        target.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", IpairRefresh.class);
        target.nodata = Utils.findRequiredViewAsType(view, R.id.nodata, "field 'nodata'", ViewStub.class);
        target.group_list_itemview = Utils.findRequiredView(view, R.id.group_list_itemview, "field 'group_list_itemview'");
        target.ll_message_header_container = Utils.findRequiredViewAsType(view, R.id.ll_message_header_container, "field 'll_message_header_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws, so callers must call unbind() exactly once per binding.
        MessageListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is dropped first, so a second unbind() hits the null check
            // above.
            this.target = null;
            target.rl = null;
            target.recyclerView = null;
            target.ishow_recyclerView = null;
            target.ll_ishow_container = null;
            target.tv_live_title = null;
            target.refresh = null;
            target.nodata = null;
            target.group_list_itemview = null;
            target.ll_message_header_container = null;
        }
    }
}
