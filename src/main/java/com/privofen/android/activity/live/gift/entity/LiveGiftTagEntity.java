package com.privofen.android.activity.live.gift.entity;

import java.io.Serializable;

/**
 * Tag for a gift with its location, hash and whether it has an SVGA animation.
 */
public class LiveGiftTagEntity implements Serializable {

    private boolean hasSVGAAnimation;
    private int location;
    private String hash;

    public LiveGiftTagEntity(boolean hasSVGAAnimation, int location, String hash) {
        this.hasSVGAAnimation = hasSVGAAnimation;
        this.location = location;
        this.hash = hash;
    }

    public String getHash() {
        return hash;
    }

    public int getLocation() {
        return location;
    }

    public boolean isHasSVGAAnimation() {
        return hasSVGAAnimation;
    }
}
