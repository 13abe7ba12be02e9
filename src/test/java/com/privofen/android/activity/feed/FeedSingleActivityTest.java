package com.privofen.android.activity.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FeedRoutes;
import standin.Store;

import v4.main.Bill.OpenRelation.OpenCallbackActivity;

/** One post with its replies, reached by tapping its row on tab 4: like it, reply to it. */
@RunWith(RobolectricTestRunner.class)
public class FeedSingleActivityTest {

    private AppDriver d;
    private FeedRoutes.Data.Feed post;

    /** A post of Amy (matched with the demo member when {@code matched}) with one reply, opened from the list. */
    private void openPost(boolean matched) {
        d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        if (matched) {
            d.server.state().cards().like("100001", amy.no, true);
            d.server.state().cards().like(amy.no, "100001", true);
        }
        post = d.server.state().feeds().add(amy.no, "Amy's post");
        FeedRoutes.Data.Reply reply = new FeedRoutes.Data.Reply();
        reply.id = "1";
        reply.memberNo = amy.no;
        reply.msg = "First reply";
        reply.ts = System.currentTimeMillis();
        post.replies.add(reply);
        FeedScreens.openFeedTab(d);
        d.until(a -> FeedScreens.row(a, R.id.fragmentNearbyFeed_customRecyclerView, "Amy's post") != null, 10000);
        d.click(FeedScreens.row(d.current, R.id.fragmentNearbyFeed_customRecyclerView, "Amy's post"));
        d.waitFor(FeedSingleActivity.class, 5000);
        d.until(a -> FeedScreens.row(a, R.id.activityFeedSingle_customRecyclerView, "Amy's post") != null, 10000);
    }

    private void send(String text) {
        ((EditText) d.current.findViewById(R.id.activityFeedSingle_messageEditText)).setText(text);
        d.click(R.id.activityFeedSingle_sendTextView);
        d.follow(1500);
    }

    @Test
    public void storesAReplyAndShowsIt() {
        openPost(true);
        send("Nice one");
        d.until(a -> FeedScreens.row(a, R.id.activityFeedSingle_customRecyclerView, "Nice one") != null, 10000);
        assertEquals(2, post.replies.size());
        assertEquals("100001", post.replies.get(1).memberNo);
    }

    @Test
    public void refusesAnEmptyReply() {
        openPost(true);
        send("");
        assertNotNull(((EditText) d.current.findViewById(R.id.activityFeedSingle_messageEditText)).getError());
        assertEquals(1, post.replies.size());
    }

    @Test
    public void asksForVipInsteadOfReplyingToAnUnmatchedMember() {
        openPost(false);
        send("Hello");
        assertTrue(d.current instanceof OpenCallbackActivity);
        assertEquals(1, post.replies.size());
    }
}
