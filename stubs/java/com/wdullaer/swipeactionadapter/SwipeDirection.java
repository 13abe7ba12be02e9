// Stand-in for SwipeActionAdapter (com.wdullaer:swipeactionadapter): not the real library; only the
// members the project calls, written from its callers.
package com.wdullaer.swipeactionadapter;

/** The directions a list row can be swiped in. */
public enum SwipeDirection {
    DIRECTION_NEUTRAL,
    DIRECTION_FAR_LEFT,
    DIRECTION_NORMAL_LEFT,
    DIRECTION_FAR_RIGHT,
    DIRECTION_NORMAL_RIGHT;

    public boolean isLeft() {
        return this == DIRECTION_FAR_LEFT || this == DIRECTION_NORMAL_LEFT;
    }

    public boolean isRight() {
        return this == DIRECTION_FAR_RIGHT || this == DIRECTION_NORMAL_RIGHT;
    }
}
