/*
 * Uses GiftListCallback's parser with isBag false. A good list replaces fansGiftList and clears
 * fansMessage, and a refused one keeps the old list and stores sysDesc. The pager is refreshed
 * only while tab 4 is selected, so after a refusal it redraws the previous list.
 */
package ishow.room.gift;

import java.util.ArrayList;

import ishow.Listener.IshowRoomManager;

/**
 * Fills the fans-gift tab of GiftListActivity; a refused list leaves the server's message to show on that tab.
 */
public class FansGiftCallback extends IshowRoomManager.GiftCallback {

    final GiftListActivity activity;

    public FansGiftCallback(GiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        ArrayList<GiftObject> gifts = GiftListCallback.parseGifts((String) object, false);
        if (gifts != null) {
            activity.fansGiftList = gifts;
            activity.fansMessage = "";
        } else {
            activity.fansMessage = GiftListCallback.message((String) object);
        }
        if (activity.selectedTab == 4) {
            activity.pagerAdapter.setGifts(activity.fansGiftList);
        }
    }
}
