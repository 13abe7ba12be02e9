/*
 * Hands its GiftListActivity to BillActivity.startIpointTab, which opens the bill screen from it.
 */
package ishow.room.gift;

import android.view.View;

import v4.main.Bill.BillActivity;

/**
 * The points label of GiftListActivity: opens the points tab of the bill screen.
 */
public class BillClickListener implements View.OnClickListener {

    final GiftListActivity activity;

    public BillClickListener(GiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BillActivity.startIpointTab(activity);
    }
}
