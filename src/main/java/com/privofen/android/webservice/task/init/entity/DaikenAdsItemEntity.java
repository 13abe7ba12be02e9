package com.privofen.android.webservice.task.init.entity;

import com.privofen.android.webservice.task.live.entity.LiveHomeListBannerEntity;

/**
 * One banner of the "msg" list of the "daiken" object. It has the same keys as the live list's
 * banners ("img", "type", "destination"), so it is that entity under the message list's name; the
 * message list hands each item on as its JSON.
 */
public class DaikenAdsItemEntity extends LiveHomeListBannerEntity {
}
