package com.draviria.ui.model;

import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.draviria.tracker.bean.KwFilter;
import com.draviria.tracker.common.Config;
import com.draviria.ui.bean.FilterSetConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the filter list from the JSON file at Config.getFilterConfigPath() on every call, with no
 * caching.
 */
public class FilterConfigMgr {

    public static List<KwFilter> getFilters() {
        Gson gson = new Gson();
        String json = FileIOUtils.readFile2String(new File(Config.getFilterConfigPath()),
                "UTF-8");
        // Gson returns null for a missing or empty file, so an empty list is returned then;
        // malformed JSON throws from fromJson itself.
        FilterSetConfig filterSetConfig = gson.fromJson(json, FilterSetConfig.class);
        if (filterSetConfig == null) {
            return new ArrayList<KwFilter>();
        }
        List<KwFilter> filters = filterSetConfig.getFilters();
        Log.d("GifHeaderParser","read filters from filters.json,size:"+filters.size());
        return filters;
    }

}
