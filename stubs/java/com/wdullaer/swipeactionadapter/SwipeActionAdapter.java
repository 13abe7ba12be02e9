// Stand-in for SwipeActionAdapter (com.wdullaer:swipeactionadapter): not the real library; only the
// members the project calls, written from its callers. It shows the wrapped adapter's rows as they
// are; swipe gestures are not recognised here, so onSwipe is only reached through swipe(...).
package com.wdullaer.swipeactionadapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.EnumMap;
import java.util.Map;

/** Wraps a list adapter and reports rows swiped aside to a listener. */
public class SwipeActionAdapter extends BaseAdapter {

    public interface SwipeActionListener {
        boolean hasActions(int position, SwipeDirection direction);

        boolean shouldDismiss(int position, SwipeDirection direction);

        void onSwipe(int[] positionList, SwipeDirection[] directionList);
    }

    private final BaseAdapter adapter;
    private final Map<SwipeDirection, Integer> backgrounds = new EnumMap<>(SwipeDirection.class);
    private AbsListView listView;
    private float normalSwipeFraction = 0.5f;
    private SwipeActionListener listener;

    public SwipeActionAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                SwipeActionAdapter.super.notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                SwipeActionAdapter.super.notifyDataSetInvalidated();
            }
        });
    }

    public SwipeActionAdapter addBackground(SwipeDirection direction, int layoutId) {
        backgrounds.put(direction, layoutId);
        return this;
    }

    public SwipeActionAdapter setListView(AbsListView listView) {
        this.listView = listView;
        return this;
    }

    /**
     * Stored but never read; the library throws IllegalArgumentException for a value outside 0 to
     * 1 and uses the value to tell normal swipes from far ones.
     */
    public SwipeActionAdapter setNormalSwipeFraction(float fraction) {
        this.normalSwipeFraction = fraction;
        return this;
    }

    public SwipeActionAdapter setSwipeActionListener(SwipeActionListener listener) {
        this.listener = listener;
        return this;
    }

    /** The row at position swiped in the direction, as a finished gesture would report it. */
    public void swipe(int position, SwipeDirection direction) {
        if (listener != null && listener.hasActions(position, direction)) {
            listener.onSwipe(new int[]{position}, new SwipeDirection[]{direction});
        }
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }
}
