package ishow.room;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privofen.android.R;

import v4.main.ui.IpairRefresh;

/**
 * Looks up the recycler, refresh and nodata views; each id must exist in the inflated layout, or
 * construction throws.
 */
public class MoreItemFragment_ViewBinding implements Unbinder {

    private MoreItemFragment target;

    public MoreItemFragment_ViewBinding(MoreItemFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh,"field 'refresh'", IpairRefresh.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata,"field 'nodata'", ViewStub.class);

    }

    /**
     * Releases the three views; calling this after bindings are cleared throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        MoreItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.nodata = null;

    }
}
