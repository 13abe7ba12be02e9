/* Stand-in for the sticker/filter tracker engine (com.draviria.tracker): not the real engine; only the members the app's code uses. */
package com.draviria.tracker.bean;

/** One image layer of a sticker set; there is no GL here, so loading its texture does nothing. */
public class Sticker {
    public void loadTexture() {
    }
}
