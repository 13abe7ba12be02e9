/*
 * Holds one draggable corner handle: the icon is decoded once at construction, the top-left
 * position is moved by the drag code through setX and setY, and the id never changes. The size
 * getters read the icon and give 0 when decoding returned null, so the centre getters then fall
 * back to the top-left point.
 */
package com.privofen.gd_tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One corner handle of the crop frame in DrawView: its icon, its top-left position (x, y) on the
 * view and its id (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left).
 */
public class ColorBall {
    private final Bitmap bitmap;
    private int x;
    private int y;
    private final int id;

    public ColorBall(Context context, int drawableId, int x, int y, int id) {
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        this.x = x;
        this.y = y;
        this.id = id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getID() {
        return id;
    }

    public int getWidthOfBall() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeightOfBall() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /** The centre's x: the handle's left edge plus half its width. */
    public int getHalfWidthOfBallandX() {
        // Integer division rounds down: a 45-pixel-wide icon at x = 100 gives 100 + 22 = 122.
        return x + getWidthOfBall() / 2;
    }

    /** The centre's y: the handle's top edge plus half its height. */
    public int getHalfHeightOfBallandY() {
        return y + getHeightOfBall() / 2;
    }
}
