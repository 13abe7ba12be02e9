/*
 * Only holds the nested callback. PhotoProcessingView.notifyHistory reaches it only when the
 * view's Context implements it.
 */
package lib.image.processing.sticker;

/**
 * What the photo editor's view tells its screen: the sticker panel closed, and whether a step back
 * (previous) or forward (next) through the edit history is possible.
 */
public class StickerListener {

    public interface Listener {
        void onStickerPanelHidden();

        void setPreviousButtonEnabled(boolean enabled);

        void setNextButtonEnabled(boolean enabled);
    }
}
