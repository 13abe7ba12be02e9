/*
 * Click handler that opens PropertyActivity from the GiftListActivity it holds, whichever view was
 * tapped.
 */
package ishow.room.gift;

import android.view.View;

import property.PropertyActivity;

/**
 * The property label of GiftListActivity: opens the member's property screen.
 */
public class PropertyClickListener implements View.OnClickListener {

    final GiftListActivity activity;

    public PropertyClickListener(GiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is ignored; the held activity serves as the launch context.
        PropertyActivity.start(activity);
    }
}
