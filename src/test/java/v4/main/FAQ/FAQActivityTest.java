/*
 * Logs in as the demo member and goes through the settings drawer into the FAQ screen. It waits
 * for the server's topics to render, then scrolls to the list's final row and taps that row's ask
 * action. It submits a question and checks that the question appears in the personal FAQ chat
 * list. Each step waits on the AppDriver for the next activity or row before it acts, because
 * these screens load asynchronously.
 */
package v4.main.FAQ;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.message.MessageScreens;
import v4.main.FAQ.Add.AddFAQActivity;
import v4.main.FAQ.My.MyFAQActivity;

/** Settings -> customer service: the FAQ list from the stand-in, and a question of my own from its last row. */
@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Test
    public void showsTheFaqAndAsksAQuestion() {
        AppDriver d = new AppDriver();
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_settingLinearLayout);
        d.waitFor(SettingActivity.class, 10000);
        d.click(R.id.activitySetting_customerServiceTextView);
        d.waitFor(FAQActivity.class, 10000);
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "Topic 1") != null, 10000);

        RecyclerView list = d.current.findViewById(R.id.recyclerView);
        // The ask row is the adapter's final item and may not be bound yet; scrolling to
        // getItemCount() - 1 makes RecyclerView lay it out so the row lookup below can find it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The row is found by the app's own string resource, so the test follows the current
        // locale's wording instead of a fixed position.
        String ask = d.current.getString(R.string.ipartapp_string00002239);
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, ask) != null, 10000);
        d.click(MessageScreens.row(d.current, R.id.recyclerView, ask).findViewById(R.id.fl));
        d.waitFor(AddFAQActivity.class, 10000);
        ((TextView) d.current.findViewById(R.id.et_question)).setText("How do I change my photo?");
        d.click(R.id.btn_send);
        d.waitFor(MyFAQActivity.class, 10000);
        // The check passes once the sent text is bound as a row of the chat-room list on
        // MyFAQActivity.
        d.until(a -> MessageScreens.row(a, R.id.activityCustomerChatRoom_recyclerView, "How do I change my photo?") != null, 10000);
    }
}
