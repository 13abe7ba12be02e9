/*
 * Opens the sticker shop from a push, opens the first pack and taps its buy button, then confirms
 * the dialog, which leads to the pay sheet. With 100 points the test checks the 30 taken, the pack
 * recorded as bought on the server and the eight sticker files saved under the app's files. It
 * then checks that the pack shows in a chat room's sticker panel and that its first sticker is
 * sent. With 10 points, the top-up screen opens and nothing is bought.
 */
package v4.main.Chat.Emoji.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.chat.msg.ChatRoomActivity;
import com.privofen.android.activity.purchase.icoin.PurchaseICoinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.message.MessageScreens;
import standin.Store;
import v4.main.IpairMainActivity;
import v4.main.Bill.OpenRelation.OpenCallbackActivity;

/**
 * The sticker shop (EmojiListActivity), which the program opens from a push of type OPENCLASS naming the screen
 * (NotificationActionHandler): its only opener in the tree is the emoji panel of a chat screen that no longer exists.
 * A pack is bought with points in the pay check, then its stickers are fetched into the app's files and offered in
 * the chat room's sticker panel.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiListActivityTest {

    private final AppDriver d = new AppDriver();
    /**
     * This is the demo member's number, set in tapBuyOnTheFirstPack and read by the assertions.
     */
    private String me;

    /** With {@code points}, opens the shop, then the first pack, and taps its button once the pack has loaded. */
    private EmojiDetailActivity tapBuyOnTheFirstPack(int points) throws Exception {
        me = d.server.state().memberByEmail("demo@mail.example").no;
        d.server.state().purchases().setPoints(me, points);
        // An empty extra is enough for the shop, which loads its packs from the server itself.
        d.openFromPush(EmojiListActivity.class, "");
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "Pack 1") != null, 10000);
        d.click(MessageScreens.row(d.current, R.id.recyclerView, "Pack 1"));
        EmojiDetailActivity detail = d.waitFor(EmojiDetailActivity.class, 10000);
        String buy = detail.getString(R.string.ipartapp_string00000519);
        // The button shows the buy label only once the pack's details have loaded, so the tap
        // below never lands on a screen that is still loading.
        d.until(a -> buy.equals(((TextView) a.findViewById(R.id.btn_shop)).getText().toString()), 10000);
        d.follow(500);
        // The tap opens a confirm dialog; the next line presses its positive button on the latest
        // dialog Robolectric recorded.
        d.click(R.id.btn_shop);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return detail;
    }

    @Test
    public void buysAPackWithPointsAndGetsItsStickers() throws Exception {
        Store.Member amy = d.server.state().addMember("amy@mail.example", "amy12345", "Amy", "F");
        // Amy's message gives demo a chat to open from the message list later on.
        d.server.state().addChatMessage(amy.no, d.server.state().memberByEmail("demo@mail.example").no, "Hi from Amy");
        EmojiDetailActivity detail = tapBuyOnTheFirstPack(100);
        OpenCallbackActivity pay = d.waitFor(OpenCallbackActivity.class, 10000);
        d.until(a -> ((LinearLayout) a.findViewById(R.id.ll_container)).getChildCount() > 0, 10000);
        // Option 0 of the pay sheet pays with points.
        d.click(((LinearLayout) pay.findViewById(R.id.ll_container)).getChildAt(0));
        d.until(a -> pay.isFinishing(), 10000);
        // Robolectric hands back no result by itself: as Android does, the pack's screen gets the pay check's.
        AppDriver.handBack(pay, detail);
        // handBack does not move the driver, so current is set back to the pack screen for the
        // waits that follow.
        d.current = detail;

        String bought = detail.getString(R.string.ipartapp_string00000521);
        // The label switches to the bought text once the pay sheet's result has been handled.
        d.until(a -> bought.equals(((TextView) a.findViewById(R.id.btn_shop)).getText().toString()), 10000);
        // 100 before and 70 after: the pack took 30 points.
        assertEquals(70, d.server.state().purchases().points(me));
        assertEquals("[1001]", d.server.state().emojiBought(me).toString());
        // The stickers are saved under files/emoji/1001, one file for each of the pack's eight
        // stickers.
        File[] stickers = new File(detail.getFilesDir(), "emoji/1001").listFiles();
        assertEquals(8, stickers.length);

        // The pack is offered in a chat room's sticker panel, after the stock ones, and its stickers are sent.
        detail.finish();
        // Closes the pack screen, then whatever screen is current 300 ms later, so the main screen
        // comes back.
        d.follow(300).finish();
        // Tab 2 of the home screen holds the message list.
        d.click(((TabLayout) d.waitFor(IpairMainActivity.class, 10000).findViewById(R.id.activityHome_tabLayout)).getTabAt(2).view);
        d.until(a -> MessageScreens.row(a, R.id.fragmentMessageList_recyclerView, "Hi from Amy") != null, 10000);
        d.click(MessageScreens.row(d.current, R.id.fragmentMessageList_recyclerView, "Hi from Amy"));
        d.waitFor(ChatRoomActivity.class, 10000);
        d.click(R.id.activityMessageRoom_bottomStickerImageView);
        d.click(R.id.activityMessageRoom_stickerTabImageView);
        RecyclerView packs = d.current.findViewById(R.id.activityMessageRoom_stickerGroupRecyclerView);
        // Three groups means the stock ones plus the bought pack, which comes last at index 2.
        d.until(a -> packs.getChildCount() == 3, 10000);
        d.click(packs.getChildAt(2));
        d.click(((RecyclerView) d.current.findViewById(R.id.activityMessageRoom_stickerRecyclerView)).getChildAt(0));
        // A second message beyond Amy's means the sticker was sent.
        d.until(a -> d.server.state().chatMessages().size() == 2, 10000);
        // The sent path names the pack 1001 and its first sticker.
        assertTrue(d.server.state().chatMessages().get(1).typePath.endsWith("/stickers/1001_1.png"));
    }

    @Test
    public void tooFewPointsOffersATopUpAndBuysNothing() throws Exception {
        tapBuyOnTheFirstPack(10);
        // Too few points leads to the top-up screen rather than the pay sheet.
        d.waitFor(PurchaseICoinActivity.class, 10000);
        assertEquals(10, d.server.state().purchases().points(me));
        assertTrue(d.server.state().emojiBought(me).isEmpty());
    }
}
