/*
 * Each test seeds the server's Store with members, dates, posts and card likes, logs in the demo
 * member and opens NoticeActivity from the home screen's notice button. It then waits on the
 * printed view tree until the expected names or strings appear. The helpers myDatePage and
 * moodPage open the screen and return the date page's view or the post tab's fragment once it has
 * loaded. moodPage seeds Bea's like five seconds before Ann's reply, so their order in the list is
 * fixed. The tests cover the three tabs, cancelling the member's own date, the tags of a date
 * posted after a cancel, rebinding a masked row and a tap right after a refresh.
 */
package v4.main.Notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.DatingRoutes;
import standin.FeedRoutes;
import standin.Store;
import v4.main.Dating.Add.DateAddActivity;
import v4.main.Notice.Date.MyDateFragment;
import v4.main.Notice.Mood.MoodNoticeFragment;
import v4.main.Notice.Mood.MoodNoticeItem;
import v4.main.Notice.Mood.MoodNoticeLoader;

/** The notice screen's tabs of dates, posts and matches (the visitors tab: SeeMeFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void theTabsShowWhoAppliedToMyDateLikedMyPostAndMatchedMe() {
        AppDriver d = new AppDriver();
        Store s = d.server.state();
        String demo = s.memberByEmail("demo@mail.example").no;
        Store.Member ann = s.addMember("ann@mail.example", "ann12345", "Ann", "F");
        Store.Member bea = s.addMember("bea@mail.example", "bea12345", "Bea", "F");
        Store.Member cid = s.addMember("cid@mail.example", "cid12345", "Cid", "F");
        DatingRoutes.Data.Date mine = s.dating().dates().get(0);
        mine.owner = demo; // the member's own open date, and Ann applies to it
        mine.applicants.put(ann.no, "Hi");
        s.feeds().add(demo, "My post").likes.put(bea.no, System.currentTimeMillis());
        // Cid likes the member and the member likes Cid back, so the two likes together make the
        // match the match tab lists.
        s.cards().like(cid.no, demo, true);
        s.cards().like(demo, cid.no, true);

        d.loginDemo();
        d.click(R.id.activityHome_noticeImageButton);
        NoticeActivity notice = d.waitFor(NoticeActivity.class, 5000);
        // The tab bar is taken by position, as the second child of the screen's root view.
        ViewGroup root = (ViewGroup) ((ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0);
        TabLayout tabs = (TabLayout) root.getChildAt(1);
        // The quote mark before the name ties the match to the start of a shown text, so the name
        // inside some other text does not count.
        d.until(a -> AppDriver.viewTree(root).contains("\"Ann"), 20000);
        d.click(tabs.getTabAt(NoticeActivity.PAGE_MOOD).view);
        d.until(a -> AppDriver.viewTree(root).contains("Bea"), 20000);
        d.click(tabs.getTabAt(NoticeActivity.PAGE_MATCH).view);
        d.until(a -> AppDriver.viewTree(root).contains("\"Cid"), 20000);
    }

    /** Opens the notice screen from the main screen; its date page once loaded (the date's block or the empty state's add button). */
    private static View myDatePage(AppDriver d) {
        // The click needs d.current to be the screen that holds the notice button; callers reset
        // d.current when another screen is current.
        d.click(R.id.activityHome_noticeImageButton);
        NoticeActivity notice = d.waitFor(NoticeActivity.class, 5000);
        Fragment page = notice.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyDateFragment).findFirst().get();
        // Either the date block is shown or the empty state's string is in the tree; the wait ends
        // on whichever comes first, and the caller tells them apart.
        d.until(a -> page.getView().findViewById(R.id.ll).isShown()
                || AppDriver.viewTree(page.getView()).contains("ipartapp_string00001657"), 20000);
        return page.getView();
    }

    @Test
    public void myDatePageShowsTheDateAndItsApplicantsOnlyUntilTheDateIsCancelled() {
        AppDriver d = new AppDriver();
        Store s = d.server.state();
        Activity main = d.loginDemo();
        // At this point the member owns no date yet, so only the empty state shows.
        assertFalse(myDatePage(d).findViewById(R.id.ll).isShown()); // only the empty state and its add button

        DatingRoutes.Data.Date mine = s.dating().dates().get(0);
        mine.owner = s.memberByEmail("demo@mail.example").no;
        mine.applicants.put(s.addMember("ann@mail.example", "ann12345", "Ann", "F").no, "Hi");
        // d.current is put back on the main screen so that myDatePage clicks the notice button
        // there, opening a second notice screen that loads the new date.
        d.current = main;
        View date = myDatePage(d).findViewById(R.id.ll);
        d.until(a -> date.isShown() && AppDriver.viewTree(date).contains(mine.content)
                && AppDriver.viewTree(date).contains("\"Ann"), 20000);
        // The date's button and then the dialog's positive button cancel the date.
        d.click(date.findViewById(R.id.btn));
        d.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The parent is watched because the date block itself is hidden once the date is
        // cancelled.
        d.until(a -> AppDriver.viewTree((View) date.getParent()).contains("ipartapp_string00001657"), 10000);
        assertFalse(date.isShown());
    }

    /** A date posted from the empty state after a cancel shows its own tags, not also the cancelled date's. */
    @Test
    public void aDatePostedAfterACancelShowsOnlyItsOwnTags() {
        AppDriver d = new AppDriver();
        Store s = d.server.state();
        d.loginDemo();
        s.dating().dates().get(0).owner = s.memberByEmail("demo@mail.example").no;
        View page = myDatePage(d);
        // The notice screen is kept so that the posting form, once finished, can be handed back to
        // it.
        NoticeActivity notice = (NoticeActivity) d.current;
        View date = page.findViewById(R.id.ll);
        d.click(date.findViewById(R.id.btn));
        d.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        d.until(a -> AppDriver.viewTree(page).contains("ipartapp_string00001657"), 10000);
        // The first child of the view holding the empty state's string is the add button that
        // opens the posting form.
        d.click(((ViewGroup) AppDriver.holderOf(page, "ipartapp_string00001657")).getChildAt(0));
        Activity form = d.waitFor(DateAddActivity.class, 5000);
        ((TextView) form.findViewById(R.id.edt_datecost_num)).setText("800");
        ((TextView) form.findViewById(R.id.ed_description)).setText("Dinner on Friday");
        d.click(R.id.btn_send);
        // The form finishes only after the send is done, so its finishing marks the end of the
        // post.
        d.until(a -> form.isFinishing(), 10000);
        // The finished form goes back to the notice screen, which must then show the new date in
        // the same block that showed the cancelled one.
        AppDriver.handBack(form, notice);
        d.current = notice;
        d.until(a -> date.isShown() && AppDriver.viewTree(date).contains("Dinner on Friday"), 10000);
        // type, time, pay, area and budget
        assertEquals(5, ((ViewGroup) date.findViewById(R.id.ll_tag)).getChildCount());
    }

    /** Opens the notice screen's post page once Bea's like (type 3) and, newer, Ann's reply (type 1) on the member's post show. */
    private static Fragment moodPage(AppDriver d) {
        Store s = d.server.state();
        FeedRoutes.Data.Feed post = s.feeds().add(s.memberByEmail("demo@mail.example").no, "My post");
        // The like is dated five seconds earlier than the reply below, so Ann's reply is the newer
        // notice and takes the first row, with Bea's like in the second.
        post.likes.put(s.addMember("bea@mail.example", "bea12345", "Bea", "F").no, System.currentTimeMillis() - 5000);
        FeedRoutes.Data.Reply reply = new FeedRoutes.Data.Reply();
        reply.id = "1";
        reply.memberNo = s.addMember("ann@mail.example", "ann12345", "Ann", "F").no;
        reply.msg = "Nice";
        reply.ts = System.currentTimeMillis();
        post.replies.add(reply);
        d.loginDemo();
        d.click(R.id.activityHome_noticeImageButton);
        NoticeActivity notice = d.waitFor(NoticeActivity.class, 5000);
        // The post tab is picked by its index PAGE_MOOD in the tab bar.
        d.click(((TabLayout) ((ViewGroup) ((ViewGroup) notice.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getTabAt(NoticeActivity.PAGE_MOOD).view);
        Fragment page = notice.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MoodNoticeFragment).findFirst().get();
        // Bea's name showing means the like notice, and so the list, has been loaded.
        d.until(a -> AppDriver.viewTree(page.getView()).contains("Bea"), 20000);
        return page;
    }

    /** A masked like (relation 0, type 3) bound to the row that showed a masked reply keeps none of its message. */
    @Test
    public void aMaskedLikeShowsNoMessageLeftFromTheRowBefore() {
        Fragment page = moodPage(new AppDriver());
        // The loader is a private field of the fragment. Setting relation to 0 on every item masks
        // all the rows.
        MoodNoticeLoader loader = ReflectionHelpers.getField(page, "noticeLoader");
        for (MoodNoticeItem item : loader.items) item.relation = 0;
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // A single holder of view type 0 is bound first to row 0, Ann's masked reply, and then to
        // row 1, Bea's masked like. Reusing the holder this way shows whether the bind clears the
        // message text or leaves the previous row's.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        TextView message = row.itemView.findViewById(R.id.tv_message);
        assertEquals("ipartapp_string00001990", message.getText().toString());
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("", message.getText().toString());
    }

    /** A tap on a row just after a pull to refresh emptied the list (before the next layout) is ignored. */
    @Test
    public void aRowTappedJustAfterARefreshDoesNotCrash() {
        Fragment page = moodPage(new AppDriver());
        // The first row's view is kept before the refresh, so it goes stale once the list is
        // emptied.
        View row = ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getChildAt(0);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(page.getView().findViewById(R.id.refresh), "mListener")).onRefresh();
        // The test has no assertion: it passes as long as this click on the stale row throws
        // nothing.
        row.performClick();
    }
}
