package com.privofen.android.activity.live.gift;

import ishow.Listener.iShowChatObject;

import java.util.Comparator;

/**
 * Orders by higher priority first, then older ServerTs first. Equal priority and timestamp compare
 * as equal. A null item compares as equal to anything.
 */
public class GiftPriorityComparator implements Comparator {
    public int compareByPriority(iShowChatObject firstGift, iShowChatObject secondGift) {
        if (firstGift == null || secondGift == null) {
            return 0;
        }
        if (firstGift.priority == secondGift.priority) {
            return firstGift.ServerTs > secondGift.ServerTs ? 1 : (firstGift.ServerTs < secondGift.ServerTs ? -1 : 0);
        }
        return firstGift.priority > secondGift.priority ? -1 : 1;
    }

    @Override
    public int compare(Object first, Object second) {
        iShowChatObject firstGift = (iShowChatObject) first;
        iShowChatObject secondGift = (iShowChatObject) second;
        return compareByPriority(firstGift, secondGift);
    }
}
