/*
 * Calls parseGifts with isBag true, so every gift is marked as a backpack item. On success the
 * list replaces bagGiftList and clears bagMessage; on refusal the old list stays. The pager is
 * refreshed only while tab 8 is selected; otherwise the list is only stored on the activity.
 */
package ishow.room.gift;

import java.util.ArrayList;

import ishow.Listener.IshowRoomManager;

/**
 * Fills the bag tab of GiftListActivity with backpack gifts; a refused list leaves the server's message to
 * show on that tab.
 */
public class BagGiftCallback extends IshowRoomManager.GiftCallback {

    final GiftListActivity activity;

    public BagGiftCallback(GiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        ArrayList<GiftObject> gifts = GiftListCallback.parseGifts((String) object, true);
        if (gifts != null) {
            activity.bagGiftList = gifts;
            activity.bagMessage = "";
        } else {
            activity.bagMessage = GiftListCallback.message((String) object);
        }
        if (activity.selectedTab == 8) {
            activity.pagerAdapter.setGifts(activity.bagGiftList);
        }
    }
}
