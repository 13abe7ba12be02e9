/*
 * A ListView with one extra int that a scroll listener can store and other code can read back;
 * nothing in this class changes it except setFirstItemIndex.
 */
package com.privofen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that keeps the index of its first visible row, as its scroll listener reports it.
 */
public class MyListView extends ListView {

    /**
     * Starts at 0 until a caller sets it.
     */
    private int firstItemIndex;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFirstItemIndex(int firstItemIndex) {
        this.firstItemIndex = firstItemIndex;
    }

    public int getFirstItemIndex() {
        return firstItemIndex;
    }
}
