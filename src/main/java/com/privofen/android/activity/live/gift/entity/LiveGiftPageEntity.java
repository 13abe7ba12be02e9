package com.privofen.android.activity.live.gift.entity;

import com.privofen.android.activity.live.gift.LiveGiftListActivity;
import com.privofen.android.webservice.task.live.entity.LiveGiftItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of gift items, keyed by tab, inner page and page index.
 */
public class LiveGiftPageEntity implements Serializable {

    private LiveGiftListActivity.LiveGiftListType giftType;
    private int tabIndex, innerPageIndex, pageIndex;
    private List<LiveGiftItemEntity> items;

    public LiveGiftPageEntity(LiveGiftListActivity.LiveGiftListType giftType, int tabIndex, int innerPageIndex, int pageIndex, List<LiveGiftItemEntity> items) {
        this.giftType = giftType;
        this.tabIndex = tabIndex;
        this.innerPageIndex = innerPageIndex;
        this.pageIndex = pageIndex;
        this.items = items;
    }

    public int getInnerPageIndex() {
        return innerPageIndex;
    }

    public List<LiveGiftItemEntity> getItems() {
        return items;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
