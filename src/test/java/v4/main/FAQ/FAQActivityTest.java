package v4.main.FAQ;

import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.message.MessageScreens;

/** Settings -> customer service: the FAQ list from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Test
    public void showsTheFaqFromTheSettings() {
        AppDriver d = new AppDriver();
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_settingLinearLayout);
        d.waitFor(SettingActivity.class, 10000);
        d.click(R.id.activitySetting_customerServiceTextView);
        d.waitFor(FAQActivity.class, 10000);
        d.until(a -> MessageScreens.row(a, R.id.recyclerView, "Topic 1") != null, 10000);
    }
}
