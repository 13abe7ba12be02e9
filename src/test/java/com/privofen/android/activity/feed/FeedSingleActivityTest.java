package com.privofen.android.activity.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.EditText;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        openPost(matched, false);
    }

    /** As above; with {@code mine} the post is the demo member's own and Amy wrote its reply. */
    private void openPost(boolean matched, boolean mine) {
        d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        if (matched) {
            // Likes in both directions make the two members a match.
            d.server.state().cards().like("100001", amy.no, true);
            d.server.state().cards().like(amy.no, "100001", true);
        }
        String text = mine ? "My post" : "Amy's post";
        // The post's author is "100001", the demo member, when mine is set; otherwise it is Amy.
        // The reply below is Amy's in both cases.
        post = d.server.state().feeds().add(mine ? "100001" : amy.no, text);
        FeedRoutes.Data.Reply reply = new FeedRoutes.Data.Reply();
        reply.id = "1";
        reply.memberNo = amy.no;
        reply.msg = "First reply";
        reply.ts = System.currentTimeMillis();
        // The seeded reply is why the reply counts below start at 1.
        post.replies.add(reply);
        FeedScreens.openFeedTab(d);
        d.until(a -> FeedScreens.row(a, R.id.fragmentNearbyFeed_customRecyclerView, text) != null, 10000);
        d.click(FeedScreens.row(d.current, R.id.fragmentNearbyFeed_customRecyclerView, text));
        d.waitFor(FeedSingleActivity.class, 5000);
        // Waits for the post itself on the single-post screen before any test acts on it.
        d.until(a -> FeedScreens.row(a, R.id.activityFeedSingle_customRecyclerView, text) != null, 10000);
    }

    private void send(String text) {
        ((EditText) d.current.findViewById(R.id.activityFeedSingle_messageEditText)).setText(text);
        d.click(R.id.activityFeedSingle_sendTextView);
        // Gives the send time to take effect before the caller checks the result.
        d.follow(1500);
    }

    @Test
    public void storesAReplyAndShowsIt() {
        openPost(true);
        send("Nice one");
        d.until(a -> FeedScreens.row(a, R.id.activityFeedSingle_customRecyclerView, "Nice one") != null, 10000);
        // Two replies: the seeded one plus the new one at index 1, written by the demo member.
        assertEquals(2, post.replies.size());
        assertEquals("100001", post.replies.get(1).memberNo);
    }

    @Test
    public void likesThePostWhenItsAnimationEnds() {
        // As on a test device with animations off: Lottie then jumps to the last frame and ends the animation at once
        // (Robolectric never shows the row's animation drawable, so a running animation would wait for it).
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        openPost(false);
        // The like is tapped on the post row of the single-post screen, not in the feed list.
        d.click(FeedScreens.row(d.current, R.id.activityFeedSingle_customRecyclerView, "Amy's post")
                .findViewById(R.id.adapterFeedItem_goodLinearLayout));
        d.until(a -> post.likes.containsKey("100001"), 10000);
    }

    @Test
    public void showsWhoLikedThePost() {
        openPost(false, true);
        Store.Member amy = d.server.state().memberByNo(post.replies.get(0).memberNo);
        // Added after the screen is open, so the like list must fetch it fresh when opened.
        post.likes.put(amy.no, System.currentTimeMillis());
        d.click(FeedScreens.row(d.current, R.id.activityFeedSingle_customRecyclerView, "My post")
                .findViewById(R.id.adapterFeedItem_goodCountTextView));
        d.waitFor(FeedGoodListActivity.class, 5000);
        d.until(a -> FeedScreens.row(a, R.id.activityFeedGoodList_customRecyclerView,
                "Amy, " + d.server.state().cards().profile(amy.no).age) != null, 10000);
    }

    @Test
    public void deletesAReplyToMyPost() {
        openPost(true, true);
        // Reply rows load separately from the post row, so the test waits for the reply before
        // tapping its delete button.
        d.until(a -> FeedScreens.row(a, R.id.activityFeedSingle_customRecyclerView, "First reply") != null, 10000);
        d.click(FeedScreens.row(d.current, R.id.activityFeedSingle_customRecyclerView, "First reply")
                .findViewById(R.id.adapterFeedReplyItem_deleteMessageTextView));
        // Deleting asks for confirmation; the positive button carries it out.
        d.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        d.until(a -> post.replies.isEmpty(), 10000);
        d.until(a -> FeedScreens.row(a, R.id.activityFeedSingle_customRecyclerView, "First reply") == null, 5000);
    }

    @Test
    public void refusesAnEmptyReply() {
        openPost(true);
        send("");
        // An empty reply leaves an error on the input and sends nothing, so the count stays at the
        // seeded 1.
        assertNotNull(((EditText) d.current.findViewById(R.id.activityFeedSingle_messageEditText)).getError());
        assertEquals(1, post.replies.size());
    }

    @Test
    public void asksForVipInsteadOfReplyingToAnUnmatchedMember() {
        openPost(false);
        send("Hello");
        // Without a match the send opens OpenCallbackActivity instead of posting the reply.
        assertTrue(d.current instanceof OpenCallbackActivity);
        assertEquals(1, post.replies.size());
    }
}
