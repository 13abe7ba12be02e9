/*
 * Opens the beauty panel by push and checks what outlives it. Slider levels and the filter choice
 * go to the PRE_BEAUTY_PARAMS shared preferences, and a sticker picked on the panel is recorded by
 * d.server as the one in use. A white-face level counts only once ibtn_comfire confirms it, and a
 * later cancel leaves it as it was. me is read at construction because giveSticker needs the
 * member's number before the panel opens.
 */
package ishow.room_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.AppDriver;
import com.privofen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The v4 beauty panel of a host (BeautyFilterActivity). Nothing in the program's screens starts it; it opens the way
 * the program opens a screen the server names: a push of type OPENCLASS (NotificationActionHandler).
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyFilterActivityTest {

    private final AppDriver d = new AppDriver();
    private final String me = d.server.state().memberByEmail("demo@mail.example").no;

    @Test
    public void aConfirmedBeautyLevelAndAPickedFilterAreKeptWhenThePanelCloses() throws Exception {
        BeautyFilterActivity panel = d.openFromPush(BeautyFilterActivity.class, "");
        // Selects the white-face setting, so the slider's progress applies to it.
        d.click(R.id.ll_white_face);
        ((SeekBar) panel.findViewById(R.id.seekBar)).setProgress(80);
        d.click(R.id.ibtn_comfire);
        d.click(R.id.ll_filter_03);
        assertTrue(panel.findViewById(R.id.iv_filter_03).isSelected());
        panel.finish(); // what a tap outside the panel does (setFinishOnTouchOutside)

        SharedPreferences prefs = panel.getSharedPreferences("PRE_BEAUTY_PARAMS", Context.MODE_PRIVATE);
        assertEquals(80, prefs.getInt("INT_BEAUTY_WHITE_FACE", 0));
        // Filter tile 03 is stored as the number 3 under INT_FITER.
        assertEquals(3, prefs.getInt("INT_FITER", 0));
    }

    @Test
    public void aConfirmedWhiteFaceLevelStaysWhenTheSliderIsOpenedAgainAndCancelled() throws Exception {
        BeautyFilterActivity panel = d.openFromPush(BeautyFilterActivity.class, "");
        SeekBar slider = panel.findViewById(R.id.seekBar);
        d.click(R.id.ll_white_face);
        slider.setProgress(80);
        d.click(R.id.ibtn_comfire);
        // Opening the white-face setting again loads the confirmed 80 back into the slider, and
        // the cancel that follows leaves the stored 80 untouched.
        d.click(R.id.ll_white_face);
        assertEquals(80, slider.getProgress());
        d.click(R.id.ibtn_cancel);
        panel.finish();

        assertEquals(80, panel.getSharedPreferences("PRE_BEAUTY_PARAMS", Context.MODE_PRIVATE).getInt("INT_BEAUTY_WHITE_FACE", 0));
    }

    @Test
    public void aHeldStickerPickedOnThePanelIsTheOneInUseAtTheServer() throws Exception {
        d.server.state().liveHost().giveSticker(me, "st7", "Bunny ears", 3);
        BeautyFilterActivity panel = d.openFromPush(BeautyFilterActivity.class, "");
        d.click(R.id.ll_sticky);
        RecyclerView list = panel.findViewById(R.id.rv_sticky);
        // The sticker list loads from the server, so the test waits until the held sticker's name
        // shows before tapping the first row.
        d.until(a -> AppDriver.viewTree(list).contains("Bunny ears"), 10000);
        d.click(list.getChildAt(0));

        // The pick reaches the server asynchronously, so the test polls until some sticker is in
        // use before checking its id.
        d.until(a -> d.server.state().liveHost().stickerInUse(me) != null, 10000);
        assertEquals("st7", d.server.state().liveHost().stickerInUse(me).id);
    }
}
