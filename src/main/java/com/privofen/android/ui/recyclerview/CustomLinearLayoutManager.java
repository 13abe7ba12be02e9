/*
 * Wraps LinearLayoutManager so that a layout pass which throws IndexOutOfBoundsException is logged
 * under the class name and dropped instead of propagating. It also turns off predictive item
 * animations.
 */
package com.privofen.android.ui.recyclerview;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data is replaced from network callbacks: a layout pass that
 * meets a list changed without a matching notify is logged and skipped instead of crashing the
 * screen ("Inconsistency detected").
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception still propagates. When it
        // is caught, the rest of that layout pass is lost.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("CustomLinearLayoutManager", "onLayoutChildren", e);
        }
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass used for predictive animations,
     * which removes one pass that reads adapter positions.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
