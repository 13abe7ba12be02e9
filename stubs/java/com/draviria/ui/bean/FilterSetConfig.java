/* Stand-in for the sticker/filter tracker engine (com.draviria.tracker): not the real engine; only the members the app's code uses. */
package com.draviria.ui.bean;

import com.draviria.tracker.bean.KwFilter;

import java.util.ArrayList;
import java.util.List;

/** The filter list as read from filters.json with Gson. */
public class FilterSetConfig {
    private List<KwFilter> filters = new ArrayList<>();

    public List<KwFilter> getFilters() {
        return filters;
    }
}
