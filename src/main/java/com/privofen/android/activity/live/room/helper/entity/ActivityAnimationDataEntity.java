package com.privofen.android.activity.live.room.helper.entity;

import java.io.Serializable;

/**
 * Immutable once built: the five frame values are fixed by the constructor and only getters are
 * exposed. The constructor copies arguments as given, with no check that from is at most to or
 * that either lies within totalFrames.
 */
public class ActivityAnimationDataEntity implements Serializable {

    /**
     * 总帧数
     */
    private int totalFrames = 0;

    /**
     * 当前帧从
     */
    private int currentFrom = 0;

    /**
     * 当前帧到
     */
    private int currentTo = 0;

    /**
     * 下一帧从
     */
    private int nextFrom = 0;

    /**
     * 下一帧到
     */
    private int nextTo = 0;

    public ActivityAnimationDataEntity(int totalFrames, int currentFrom, int currentTo, int nextFrom, int nextTo) {
        this.totalFrames = totalFrames;
        this.currentFrom = currentFrom;
        this.currentTo = currentTo;
        this.nextFrom = nextFrom;
        this.nextTo = nextTo;
    }

    public int getCurrentFrom() {
        return currentFrom;
    }

    public int getCurrentTo() {
        return currentTo;
    }

    public int getNextFrom() {
        return nextFrom;
    }

    public int getNextTo() {
        return nextTo;
    }

    public int getTotalFrames() {
        return totalFrames;
    }
}
