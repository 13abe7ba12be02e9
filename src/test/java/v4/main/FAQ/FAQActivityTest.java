package v4.main.FAQ;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.message.MessageScreens;
import v4.main.FAQ.Add.AddFAQActivity;
import v4.main.FAQ.My.MyFAQActivity;

/** Settings -> customer service: the FAQ list, then a question to customer service that shows in "my questions". */
@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Test
    public void showsTheFaqAndSendsAQuestionButNotAnEmptyOne() {
        AppDriver d = new AppDriver();
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_settingLinearLayout);
        d.waitFor(SettingActivity.class, 10000);
        d.click(R.id.activitySetting_customerServiceTextView);
        d.waitFor(FAQActivity.class, 10000);
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "Topic 1") != null, 10000);

        String ask = d.current.getString(R.string.ipartapp_string00002239);
        d.click(MessageScreens.row(d.current, R.id.recyclerView, ask));
        d.waitFor(AddFAQActivity.class, 10000);
        d.click(R.id.btn_send);
        d.follow(1000);
        assertTrue(d.current instanceof AddFAQActivity);

        ((TextView) d.current.findViewById(R.id.et_question)).setText("Where is my gift?");
        d.click(R.id.btn_send);
        d.waitFor(MyFAQActivity.class, 10000);
        d.until(a -> MessageScreens.row(a, R.id.activityCustomerChatRoom_recyclerView, "Where is my gift?") != null, 10000);
    }
}
