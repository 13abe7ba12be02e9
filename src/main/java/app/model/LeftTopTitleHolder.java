/*
 * Carries four values as one event object. They are stored as given in public, writable fields.
 * The lists are raw ArrayLists, so element types are not checked and readers must cast. index is
 * stored without a range check against billboards.
 */
package app.model;

import java.util.ArrayList;

/**
 * The room's top-left title strip, posted on the event bus when a room loads: how it is shown,
 * the billboard profiles, the index of the host among them, and the title items.
 */
public class LeftTopTitleHolder {

    public int displayType;
    public ArrayList billboards;
    public int index;
    public ArrayList titles;

    public LeftTopTitleHolder(int displayType, ArrayList billboards, int index, ArrayList titles) {
        this.displayType = displayType;
        this.billboards = billboards;
        this.index = index;
        this.titles = titles;
    }
}
