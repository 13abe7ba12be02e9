/*
 * Drives the guild join and create screens through a push and checks what reaches the server state
 * behind `d.server`. The helpers fill fields, answer the photo and bank pickers in place, and
 * press the screen's next button. Each test seeds members and guilds first, then opens a screen,
 * then reads back the membership or guild the screen's requests produced. Photo picks have to be
 * answered before `next` is pressed, because the screen reads the returned paths when it sends the
 * form.
 */
package ishow.mylive.alliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.Function;

import standin.GuildRoutes;
import v4.main.System.ChooseObject;
import standin.Store;

/**
 * The guild screens as the program opens them: a push of type OPENCLASS naming the screen (NotificationActionHandler).
 * Joining sends an application that waits for the owner; creating makes the guild with the member as its owner.
 */
@RunWith(RobolectricTestRunner.class)
public class GuildTest {

    /**
     * JUnit builds a new instance, and with it a new AppDriver, for every test method, so nothing
     * seeded in one test is seen by the next.
     */
    private final AppDriver d = new AppDriver();

    private JoinAllianceActivity openJoinForm(GuildRoutes.Data.Guild g) throws Exception {
        // Builds the push extras as JSON key/value pairs: the guild's id and name from `g`, with
        // type and category both "1". The name is spliced in as is.
        return d.openFromPush(JoinAllianceActivity.class, "{\"key\":\"guild_id\",\"value\":\"" + g.id + "\"},"
                + "{\"key\":\"guild_name\",\"value\":\"" + g.name + "\"},{\"key\":\"type\",\"value\":\"1\"},"
                + "{\"key\":\"category\",\"value\":\"1\"}");
    }

    /** Taps the view and answers the screen it starts (a gallery or a chooser) with the result made from its intent. */
    private static void answer(Activity a, int view, Function<Intent, Intent> result) {
        // Clicking starts the picker with startActivityForResult, which is what puts an entry on
        // the for-result queue read next.
        a.findViewById(view).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Pops the same start off the plain started-activity queue, so later reads of that queue
        // don't treat the picker as an opened screen.
        shadowOf(a).getNextStartedActivity(); // answered here instead of opened
        // Hands back RESULT_OK with the intent built from the request, so `result` can read extras
        // the screen sent (the chooser's list) and return a modified copy.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result.apply(started.intent));
    }

    private static void pickPhoto(Activity a, int area) throws Exception {
        // A new temp file per call, so the two ID areas get distinct paths.
        File photo = File.createTempFile("idcard", ".png");
        // The file gets a few bytes of content before its path is returned under the "path" extra.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        answer(a, area, started -> new Intent().putExtra("path", photo.getPath()));
    }

    private static void type(Activity a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    private void next(Activity a) {
        // The button is the first child of `div_next_btn_layout`, clicked through the driver
        // rather than by `performClick`.
        d.click(((ViewGroup) a.findViewById(R.id.div_next_btn_layout)).getChildAt(0));
    }

    @Test
    public void theApplicationWithBothIdPhotosWaitsForTheOwnersAudit() throws Exception {
        // Every guild test sets this config property to 0 before opening a screen.
        d.server.state().initConfig().addProperty("ishow", 0);
        Store.Member owner = d.server.state().addMember("owner@mail.example", "owner123", "Owner", "F");
        GuildRoutes.Data.Guild g = d.server.state().guilds().create("Night Owls", owner.no);
        JoinAllianceActivity a = openJoinForm(g);
        type(a, R.id.ed_realname, "Demo Lin");
        type(a, R.id.ed_phone, "0912345678");
        pickPhoto(a, R.id.fl_idcard_upload);
        pickPhoto(a, R.id.fl_real_idcard_upload);
        ((CheckBox) a.findViewById(R.id.check_checkrule)).setChecked(true);
        next(a);
        // The status screen appears only after the application was accepted, and it must name the
        // guild the push carried.
        AllianceStatusActivity status = d.waitFor(AllianceStatusActivity.class, 15000);
        assertEquals("Night Owls", ((TextView) status.findViewById(R.id.tv_guild_name)).getText().toString());
        GuildRoutes.Data.Membership m = d.server.state().guilds().current(d.server.state().memberByEmail("demo@mail.example").no);
        assertEquals(g.id, m.guildId);
        // 0 is the status this test expects for an application still waiting on the owner's audit.
        assertEquals(0, m.status);
        assertEquals("0912345678", m.phone);
        // Both uploads must have reached the server under their own names, one per ID area.
        assertTrue(m.files.contains("ID_pic1") && m.files.contains("ID_pic2"));
    }

    @Test
    public void withoutTheIdPhotosNothingIsSentAndAMemberWaitingOnAnotherGuildIsRefused() throws Exception {
        d.server.state().initConfig().addProperty("ishow", 0);
        Store.Member owner = d.server.state().addMember("owner@mail.example", "owner123", "Owner", "F");
        GuildRoutes.Data.Guild g = d.server.state().guilds().create("Night Owls", owner.no);
        Store.Member other = d.server.state().addMember("other@mail.example", "other123", "Other", "M");
        GuildRoutes.Data.Guild first = d.server.state().guilds().create("Early Birds", other.no);
        // Demo is put on a pending (status 0) membership of another guild, which is what the later
        // refusal rests on.
        d.server.state().guilds().join(d.server.state().memberByEmail("demo@mail.example").no, first.id, 0);
        JoinAllianceActivity a = openJoinForm(g);
        type(a, R.id.ed_realname, "Demo Lin");
        type(a, R.id.ed_phone, "0912345678");
        ((CheckBox) a.findViewById(R.id.check_checkrule)).setChecked(true);
        // With no photos picked, pressing next must send nothing.
        next(a);
        AppDriver.pump(1000);
        // Three memberships: the two created guilds' and demo's pending one. An unchanged count
        // shows the form was not sent.
        assertEquals(3, d.server.state().guilds().memberships().size());
        pickPhoto(a, R.id.fl_idcard_upload);
        pickPhoto(a, R.id.fl_real_idcard_upload);
        next(a);
        // With the photos, the form is sent and the server refuses it because of the pending
        // membership, shown as this toast.
        d.until(x -> "You are in a guild or waiting for one already.".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertTrue(d.follow(500) instanceof JoinAllianceActivity);
        assertEquals(3, d.server.state().guilds().memberships().size());
    }

    @Test
    public void aRealNameGuildIsCreatedWithItsBankAccountAndTheMemberAsOwner() throws Exception {
        d.server.state().initConfig().addProperty("ishow", 0);
        CreateAllianceStepFirstActivity first = d.openFromPush(CreateAllianceStepFirstActivity.class, "");
        type(first, R.id.ed_alliance_name, "Lanterns");
        type(first, R.id.ed_realname, "Demo Lin");
        type(first, R.id.ed_phone, "0912345678");
        type(first, R.id.ed_email, "demo@mail.example");
        type(first, R.id.ed_idno, "A123456789");
        // `performClick` goes through the views' click handlers, where `setChecked` alone might
        // not.
        first.findViewById(R.id.check_private).performClick();
        first.findViewById(R.id.check_checktype_realname).performClick();
        pickPhoto(first, R.id.fl_idcard_upload);
        pickPhoto(first, R.id.fl_real_idcard_upload);
        next(first);
        CreateAllianceStepAccountActivity account = d.waitFor(CreateAllianceStepAccountActivity.class, 15000);
        type(account, R.id.ed_bank_name, "Demo Lin");
        type(account, R.id.ed_branch_code, "0101");
        type(account, R.id.ed_bank_account, "000123456789");
        d.follow(2000); // the bank list of /user/myWallet.php
        // A one-slot array, because the lambda can only capture an effectively final local but
        // must hand back the chosen bank's id.
        String[] bank = new String[1];
        answer(account, R.id.tv_bank, started -> {
            // The chooser gets the bank list as a serializable ArrayList under "data". The first
            // entry is marked chosen and the list is returned under the same key.
            ArrayList<ChooseObject> banks = (ArrayList<ChooseObject>) started.getSerializableExtra("data");
            banks.get(0).isChoosed = true;
            bank[0] = banks.get(0).id;
            return new Intent().putExtra("data", banks);
        });
        pickPhoto(account, R.id.fl_upload);
        ((CheckBox) account.findViewById(R.id.check_checkrule)).setChecked(true);
        next(account);
        AllianceStatusActivity status = d.waitFor(AllianceStatusActivity.class, 15000);
        assertEquals("Lanterns", ((TextView) status.findViewById(R.id.tv_guild_name)).getText().toString());
        GuildRoutes.Data.Guild g = d.server.state().guilds().byName("Lanterns");
        assertEquals(d.server.state().memberByEmail("demo@mail.example").no, g.ownerNo);
        // The guild's form must carry the chosen bank's id as `bank_swiftCode`.
        assertEquals(bank[0], g.form.get("bank_swiftCode"));
        assertEquals("1", g.form.get("category"));
    }
}
