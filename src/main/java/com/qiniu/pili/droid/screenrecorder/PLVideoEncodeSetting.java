package com.qiniu.pili.droid.screenrecorder;

import android.content.Context;
import android.content.res.Configuration;

public class PLVideoEncodeSetting {
    // {long side, short side} for each VideoEncodingSizeLevel, in declaration order
    private static final int[][] ENCODE_SIZES = {
            {120, 120}, {160, 120},  // 1:1 and 4:3
            {240, 240}, {320, 240}, {424, 240},  // 1:1, 4:3 and widescreen
            {352, 352}, {640, 352},
            {360, 360}, {480, 360}, {640, 360},  // 1:1, 4:3 and 16:9
            {480, 480}, {640, 480}, {848, 480},  // 1:1, 4:3 and widescreen
            {544, 544}, {720, 544},
            {720, 720}, {960, 720}, {1280, 720},  // 1:1, 4:3 and 16:9
            {1088, 1088}, {1440, 1088}};

    public enum EncodingPriority {
        QUALITY_PRIORITY,
        BITRATE_PRIORITY
    }

    /**
     * Ordinals index ENCODE_SIZES directly, so constants must keep the same order and count as the
     * table rows; adding or reordering one silently shifts every size.
     */
    public enum VideoEncodingSizeLevel {
        VIDEO_ENCODING_SIZE_LEVEL_120P_1,
        VIDEO_ENCODING_SIZE_LEVEL_120P_2,
        VIDEO_ENCODING_SIZE_LEVEL_240P_1,
        VIDEO_ENCODING_SIZE_LEVEL_240P_2,
        VIDEO_ENCODING_SIZE_LEVEL_240P_3,
        VIDEO_ENCODING_SIZE_LEVEL_352P_1,
        VIDEO_ENCODING_SIZE_LEVEL_352P_2,
        VIDEO_ENCODING_SIZE_LEVEL_360P_1,
        VIDEO_ENCODING_SIZE_LEVEL_360P_2,
        VIDEO_ENCODING_SIZE_LEVEL_360P_3,
        VIDEO_ENCODING_SIZE_LEVEL_480P_1,
        VIDEO_ENCODING_SIZE_LEVEL_480P_2,
        VIDEO_ENCODING_SIZE_LEVEL_480P_3,
        VIDEO_ENCODING_SIZE_LEVEL_544P_1,
        VIDEO_ENCODING_SIZE_LEVEL_544P_2,
        VIDEO_ENCODING_SIZE_LEVEL_720P_1,
        VIDEO_ENCODING_SIZE_LEVEL_720P_2,
        VIDEO_ENCODING_SIZE_LEVEL_720P_3,
        VIDEO_ENCODING_SIZE_LEVEL_1088P_1,
        VIDEO_ENCODING_SIZE_LEVEL_1088P_2,
    }

    private int frameRate;
    private VideoEncodingSizeLevel sizeLevel;
    private int bitrate;
    // explicit size; 0 means derive it from sizeLevel and the screen orientation
    private int width;
    private int height;

    private Context context;

    public PLVideoEncodeSetting(Context context) {
        this.context = context;
    }

    public PLVideoEncodeSetting setEncodingSizeLevel(VideoEncodingSizeLevel sizeLevel) {
        this.sizeLevel = sizeLevel;
        return this;
    }

    public PLVideoEncodeSetting setPreferredEncodingSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public PLVideoEncodeSetting setEncodingBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public PLVideoEncodeSetting setEncodingFps(int frameRate) {
        this.frameRate = frameRate;
        return this;
    }

    public int getWidth() {
        // A nonzero explicit width is returned as is, regardless of orientation; only zero falls
        // through to the table, which needs a size level set.
        if (width != 0) {
            return width;
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait swaps the table pair so the short side becomes the width, e.g. 720P_3 gives
            // 720 wide here and 1280 wide in landscape.
            return ENCODE_SIZES[sizeLevel.ordinal()][1];
        } else {
            return ENCODE_SIZES[sizeLevel.ordinal()][0];
        }
    }

    public int getHeight() {
        if (height != 0) {
            return height;
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Mirrors getWidth, so in portrait the long side is the height; the pair stays
            // consistent only while the orientation does not change between the two calls.
            return ENCODE_SIZES[sizeLevel.ordinal()][0];
        } else {
            return ENCODE_SIZES[sizeLevel.ordinal()][1];
        }
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFrameRate() {
        return frameRate;
    }

}
