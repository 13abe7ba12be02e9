package app.model;

import com.privofen.android.webservice.task.ishow.entity.ActivityStickerEntity;

/**
 * A mutable box for one ActivityStickerEntity.
 */
public class StickerHolder {

    public ActivityStickerEntity sticker;

    public StickerHolder(ActivityStickerEntity sticker) {
        this.sticker = sticker;
    }
}
