/* Stand-in for the sticker/filter tracker engine (com.draviria.tracker): not the real engine; only the members the app's code uses. */
package com.draviria.tracker.face;

import android.app.Activity;

import com.draviria.sticker.StickerMgr;
import com.draviria.tracker.bean.Sticker;
import com.draviria.tracker.bean.conf.StickerConfig;

import java.util.List;

public interface IStickerMgr {
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestory(Activity activity);

    void switchSticker(StickerConfig sticker);

    List<Sticker> getCurrentStickers();

    List<Sticker> loadCurrentStickersTexture();

    void setSoundController(StickerMgr.SoundController controller);
}
