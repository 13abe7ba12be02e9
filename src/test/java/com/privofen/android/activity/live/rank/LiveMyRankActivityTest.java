/*
 * Seeds two members who gave the demo member gifts, opens "my rank" from a push and reads the list
 * in the tab whose fragment was created with rank type "all". The two rows are checked by
 * nickname, so Big Giver must rank before Small Giver on the points of their gifts.
 */
package com.privofen.android.activity.live.rank;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/**
 * "My rank", as the program opens it: a push of type OPENCLASS naming the screen
 * (NotificationActionHandler; the "my live" screen that would list it is not in the tree). Its first
 * tab lists the members who gave the host the most points, best first.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMyRankActivityTest {

    private final AppDriver d = new AppDriver();

    @Test
    public void theFirstTabListsWhoGaveTheHostMostBestFirst() throws Exception {
        String me = d.server.state().memberByEmail("demo@mail.example").no;
        Store.Member small = d.server.state().addMember("small@mail.example", "small1234", "Small Giver", "F");
        Store.Member big = d.server.state().addMember("big@mail.example", "big12345", "Big Giver", "M");
        d.server.state().live().gave(small.no, me, "11");
        d.server.state().live().gave(big.no, me, "12");
        LiveMyRankActivity screen = d.openFromPush(LiveMyRankActivity.class, "");

        // The tab is found by its arguments rather than its position: each fragment carries its
        // rank type, and the last one tagged "all" is kept.
        Fragment all = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if ("all".equals(f.getArguments().getString("STRING_RANK_TYPE"))) {
                all = f;
            }
        }
        RecyclerView list = all.getView().findViewById(R.id.fragmentLiveMyRankList_customRecyclerView);
        // Waiting for exactly two rows makes sure both givers have loaded before the order is
        // read.
        d.until(a -> list.getChildCount() == 2, 10000);
        assertEquals("Big Giver", ((TextView) list.getChildAt(0).findViewById(R.id.adapterLiveRankTop50_nicknameTextView)).getText().toString());
        assertEquals("Small Giver", ((TextView) list.getChildAt(1).findViewById(R.id.adapterLiveRankTop50_nicknameTextView)).getText().toString());
    }
}
