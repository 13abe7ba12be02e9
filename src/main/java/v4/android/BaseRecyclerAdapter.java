/*
 * Holds the view-type numbers that list adapters compare when they choose and build rows. The
 * fields are public and not final, so each adapter instance has its own copies, and changing one
 * name leaves its twins unchanged.
 */
package v4.android;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the v4 paged lists: one view type for the rows and one for the loading row at the end.
 * The screens name the two types in several ways; every name of a type has the same value.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {
    public int TYPE_ITEM = 0;
    public int TYPE_LOADING = 1;
    public int TYPE_FOOTER = 1;

    public int typeItem = 0;
    public int typeLoading = 1;

    public int itemType = 0;
    public int loadingType = 1;
}
