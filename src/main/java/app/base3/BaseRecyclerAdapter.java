package app.base3;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View type numbers shared by subclasses: 0 for default, 1 for header, 2 for VIP, 3 for loading.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {
    public int defaultViewType = 0;
    public int vipViewType = 2;
    public int headerViewType = 1;
    public int loadingViewType = 3;
}
