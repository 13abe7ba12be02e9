/*
 * Checks the feed screens against posts seeded in the test server, where member 100001 is the
 * logged-in demo member. Tab 0 lists every post, tab 1 only the posts that member liked, and tab 2
 * only their own; the older mood tab opened from MainActivity shows the liked posts too. A post
 * author's photo opens a list of that author's posts, and a post's photo opens a large preview
 * with a counter.
 */
package com.privofen.android.activity.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.MainActivity;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.FeedRoutes;
import standin.Store;

/** Tab 4: everyone's posts, the ones I liked, and mine; a post's photos seen large. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabFragmentTest {

    @Test
    public void showsEveryonesPostsThenTheLikedOnesThenMine() {
        AppDriver d = new AppDriver();
        Store.Member other = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        // A like keyed by 100001 makes this the only post the demo member liked, which is what the
        // liked tabs must show.
        d.server.state().feeds().add(other.no, "Amy's post").likes.put("100001", 1L);
        d.server.state().feeds().add(other.no, "Amy's other post");
        d.server.state().feeds().add("100001", "My post");
        FeedScreens.openFeedTab(d);
        // Both another member's post and the member's own post must show on the first tab before
        // the other tabs are checked.
        d.until(a -> FeedScreens.row(a, R.id.fragmentNearbyFeed_customRecyclerView, "Amy's other post") != null
                && FeedScreens.row(a, R.id.fragmentNearbyFeed_customRecyclerView, "My post") != null, 10000);

        TabLayout tabs = FeedScreens.feedTabs(d);
        d.click(tabs.getTabAt(1).view);
        d.until(a -> FeedScreens.row(a, R.id.fragmentLikeFeed_customRecyclerView, "Amy's post") != null, 10000);
        // The unliked post must be absent from the liked tab.
        assertNull(FeedScreens.row(d.current, R.id.fragmentLikeFeed_customRecyclerView, "Amy's other post"));

        d.click(tabs.getTabAt(2).view);
        d.until(a -> FeedScreens.row(a, R.id.fragmentMyFeed_customRecyclerView, "My post") != null, 10000);
        // Only the member's own post may show on the last tab.
        assertNull(FeedScreens.row(d.current, R.id.fragmentMyFeed_customRecyclerView, "Amy's post"));
    }

    @Test
    public void theLegacyMoodTabShowsAManTheLikedPosts() throws Exception {
        AppDriver d = new AppDriver();
        Store.Member other = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        d.server.state().feeds().add(other.no, "Amy's post").likes.put("100001", 1L);
        d.server.state().feeds().add(other.no, "Amy's other post");
        // The activity is opened from a push with an empty extra, not through login, which brings
        // up the older screen with its mood tab.
        d.openFromPush(MainActivity.class, "");
        d.click(R.id.div_moodpost_tag);
        d.until(a -> FeedScreens.row(a, R.id.recyclerView, "Amy's post") != null, 10000);
        assertNull(FeedScreens.row(d.current, R.id.recyclerView, "Amy's other post"));
    }

    @Test
    public void showsAMembersPostsFromTheirPhoto() {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        d.server.state().feeds().add(amy.no, "Amy's post");
        d.server.state().feeds().add("100001", "My post");
        FeedScreens.openFeedTab(d);
        d.until(a -> FeedScreens.row(a, R.id.fragmentNearbyFeed_customRecyclerView, "Amy's post") != null, 10000);
        // The tap goes to the author's photo inside the row, not to the row itself.
        d.click(FeedScreens.row(d.current, R.id.fragmentNearbyFeed_customRecyclerView, "Amy's post")
                .findViewById(R.id.adapterFeedItem_userPhotoFrescoImageView));
        d.waitFor(FeedListActivity.class, 5000);
        d.until(a -> FeedScreens.row(a, R.id.activityFeedList_customRecyclerView, "Amy's post") != null, 10000);
        // The author's list must leave out posts by others.
        assertNull(FeedScreens.row(d.current, R.id.activityFeedList_customRecyclerView, "My post"));
    }

    @Test
    public void previewsTheTappedPhotoOfAPost() {
        AppDriver d = new AppDriver();
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        FeedRoutes.Data.Feed post = d.server.state().feeds().add(amy.no, "Two photos");
        // Both photos are added while the lock on the feeds object is held, the object the server
        // state hands out.
        synchronized (d.server.state().feeds()) {
            post.photos.add("/chat-files/one.jpg");
            post.photos.add("/chat-files/two.jpg");
        }
        FeedScreens.openFeedTab(d);
        d.until(a -> FeedScreens.row(a, R.id.fragmentNearbyFeed_customRecyclerView, "Two photos") != null, 10000);
        d.click(FeedScreens.row(d.current, R.id.fragmentNearbyFeed_customRecyclerView, "Two photos")
                .findViewById(R.id.adapterFeedItem_photo22FrescoImageView));
        d.waitFor(FeedPhotoPreviewActivity.class, 5000);
        // 2/2 means the preview opened on the second of the post's two photos, the one whose view
        // was tapped.
        assertEquals("2/2", ((TextView) d.current.findViewById(R.id.activityFeedPhotoPreview_photoCountTextView)).getText().toString());
    }
}
