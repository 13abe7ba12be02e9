package com.privofen.android.activity.live.room.fragment;

import com.google.gson.reflect.TypeToken;
import com.privofen.android.webservice.task.live.entity.LiveStickerItemEntity;

import java.util.List;

/**
 * Captures List<LiveStickerItemEntity> for Gson. The fragment field is only stored here.
 */
class StickerListTypeToken extends TypeToken<List<LiveStickerItemEntity>> {
    final PreviewLiveFragment fragment;

    StickerListTypeToken(PreviewLiveFragment fragment) {
        this.fragment = fragment;
    }
}
