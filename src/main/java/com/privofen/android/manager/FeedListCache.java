package com.privofen.android.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.task.feed.entity.FeedListDataEntity;

public class FeedListCache {

    private Context context;
    private static FeedListCache instance;
    private SharedPreferences preferences;
    private FeedListDataEntity feedList;

    private String feedListKey = "SHARED_PREFERENCES_STRING_JSON_SAVE_FEED_LIST_DATA_ENTITY";

    /**
     * Requires AppPreferences.setContext to have been called before first use.
     */
    public static FeedListCache getInstance() {
        if (instance == null) {
            instance = new FeedListCache(AppPreferences.getInstance().getContext());
        }

        return instance;
    }

    private FeedListCache(Context context) {
        this.context = context;
        if (this.preferences == null) {
            this.preferences = this.context.getSharedPreferences("SHARED_PREFERENCES_FILE_FEED", Context.MODE_PRIVATE);
        }
    }


    public void clear() {
        setFeedList(null);
    }

    /**
     * The result is cached in memory after the first read, so later changes to the stored JSON are
     * not seen. The returned object is shared and mutable.
     */
    public FeedListDataEntity getFeedList() {
        if (this.feedList == null) {
            Gson gson = null;
            String data = this.preferences.getString(feedListKey, "");
            if (!StringUtils.isEmpty(data)) {
                gson = new Gson();
                this.feedList = gson.fromJson(data, FeedListDataEntity.class);
            } else {
                // Nothing stored gives a fresh entity, but it is not persisted until setFeedList
                // is called.
                this.feedList = new FeedListDataEntity();
            }
        }

        return this.feedList;
    }

    public void setFeedList(FeedListDataEntity feedList) {
        this.feedList = feedList;
        // A null list is stored as "", which getFeedList treats as absent. clear relies on this.
        String data = "";
        if (this.feedList != null) {
            Gson gson = new Gson();
            data = gson.toJson(this.feedList);
        }
        Editor editor = this.preferences.edit();
        editor.putString(feedListKey, data);
        editor.commit();
    }


}
