/*
 * Drives the privacy screen from the home drawer and checks what the server state holds afterwards
 * for member 100001. Each test calls chooseNobody with a VIP level. chooseNobody builds a fresh
 * driver and sets that level before login. It then walks drawer, settings and privacy in that
 * order, waiting for each activity class before clicking on it, and finally picks the nobody
 * option.
 */
package com.privofen.android.activity.setting;

import static org.junit.Assert.assertEquals;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Who may message me (drawer, settings, privacy): "nobody" is for VIP members only. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    private AppDriver d;

    private void chooseNobody(int vipLevel) {
        d = new AppDriver();
        // The level is written before loginDemo, so it is already in the profile for the whole
        // session; level 1 is accepted and level 0 is refused.
        d.server.state().profiles().info("100001").vipLevel = vipLevel;
        d.loginDemo();
        d.click(R.id.viewHomeDrawer_settingLinearLayout);
        d.waitFor(SettingActivity.class, 5000);
        d.click(R.id.activitySetting_privacySettingTextView);
        d.waitFor(PrivacySettingActivity.class, 5000);
        d.follow(1500);
        d.click(R.id.activityPrivacySetting_nobodyCheckedTextView);
        d.follow(1500);
    }

    @Test
    public void storesThatNobodyMayMessageAVipMember() {
        chooseNobody(1);
        assertEquals(0, d.server.state().profiles().info("100001").userShowMsg);
    }

    @Test
    public void refusesTheChoiceToAMemberWithoutVip() {
        chooseNobody(0);
        // On refusal the toast shows that resource string and userShowMsg keeps 1, whereas the
        // accepted case above stores 0.
        assertEquals(d.current.getString(R.string.ipartapp_string00001912), ShadowToast.getTextOfLatestToast());
        assertEquals(1, d.server.state().profiles().info("100001").userShowMsg);
    }
}
