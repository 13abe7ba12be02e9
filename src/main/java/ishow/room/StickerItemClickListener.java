/*
 * Flips the tapped sticker's isUsed and sends the matching action for its id. It then lets the
 * adapter's markSingleUsed settle which sticker stays on before a full redraw.
 */
package ishow.room;

import android.view.View;

import ishow.Listener.IshowRoomManager;
import ishow.room.sticker.StickerObject;

/**
 * A tap on a sticker of the beauty popup turns it on or off: the server hears "set" or "del", at
 * most one sticker stays on, and the list is redrawn (binding the one that is on applies it).
 */
class StickerItemClickListener implements View.OnClickListener {
    private final BeautyFilterController.StickerAdapter adapter;
    private final StickerObject sticker;
    private final int position;

    StickerItemClickListener(BeautyFilterController.StickerAdapter adapter, StickerObject sticker, int position) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Flipped before the server call so the action matches the new state: a sticker that was
        // off sends "set".
        sticker.isUsed = !sticker.isUsed;
        IshowRoomManager.getInstance(v.getContext().getApplicationContext())
                .setDynamicSticker(sticker.getStickerId(), sticker.isUsed ? "set" : "del");
        // position is fixed when the listener is made, and markSingleUsed runs after the flip so
        // it sees the new state.
        adapter.markSingleUsed(position);
        adapter.notifyDataSetChanged();
    }
}
