/*
 * Opens the effect sheet of the host's preview on a chosen tab and checks what a pick does. A
 * filter is marked, shows its strength bar and is held by BeautyEffectManager. A held sticker
 * becomes the server's sticker in use and BeautyEffectManager's sticker id. openSheet waits for
 * the preview's filter button before clicking it, and sheet() looks the fragment up by its tag
 * each time.
 */
package com.privofen.android.activity.live.room.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.AppDriver;
import com.privofen.android.R;
import com.privofen.android.activity.live.room.LiveRoomActivity;
import com.privofen.android.manager.BeautyEffectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The host's preview: the filter button opens the effect sheet; a picked filter is kept for the next show, a
 * picked sticker is the one in use at the server. */
@RunWith(RobolectricTestRunner.class)
public class EffectSheetFragmentTest {

    private final AppDriver d = new AppDriver();
    /**
     * Field initializers run in order, so d already exists here.
     */
    private final String me = d.server.state().memberByEmail("demo@mail.example").no;

    /** The host's preview (AppDriver.openLivePreview), then its filter button: the effect sheet on tab {@code tab}. */
    private View openSheet(int tab) {
        d.openLivePreview();
        LiveRoomActivity room = (LiveRoomActivity) d.current;
        d.until(a -> a.findViewById(R.id.fragmentPreviewLive_filterImageView) != null, 10000);
        d.click(R.id.fragmentPreviewLive_filterImageView);
        // The fragment is added only after the click, so sheet returns null until then; polling
        // avoids using a null view.
        d.until(a -> sheet(room) != null, 5000);
        View sheet = sheet(room);
        TabLayout effectTabs = sheet.findViewById(R.id.fragmentLiveEffect_effectTabLayout);
        d.click(effectTabs.getTabAt(tab).view);
        return sheet;
    }

    @Test
    public void aFilterPickedOnTheEffectSheetIsMarkedAndStored() {
        View sheet = openSheet(2); // filters
        RecyclerView list = sheet.findViewById(R.id.fragmentLiveEffect_effectRecyclerView);
        // At least three rows must exist before index 2 is taken.
        d.until(a -> list.getChildCount() > 2, 5000);
        d.click(list.getChildAt(2));

        // Row index 2 of the filter tab is expected to hold this filter.
        assertEquals("Filter_43_S1", BeautyEffectManager.getInstance().getFilterName());
        assertTrue(list.getChildAt(2).isSelected());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.fragmentLiveEffect_effectSeekBarLayout).getVisibility());
    }

    @Test
    public void aHeldStickerPickedIsTheOneInUseAtTheServer() {
        // The member holds st7 before the preview opens, so the sticker list can include it.
        d.server.state().liveHost().giveSticker(me, "st7", "Bunny ears", 3);
        View sheet = openSheet(3); // stickers: "none", then the member's
        RecyclerView list = sheet.findViewById(R.id.fragmentLiveEffect_effectRecyclerView);
        d.until(a -> AppDriver.viewTree(list).contains("Bunny ears"), 10000);
        // Index 1 is the first held sticker, after the none row at index 0.
        d.click(list.getChildAt(1));

        // The server sets the sticker in use only after a request, so the id is read once it is
        // non-null.
        d.until(a -> d.server.state().liveHost().stickerInUse(me) != null, 10000);
        assertEquals("st7", d.server.state().liveHost().stickerInUse(me).id);
        assertEquals("st7", BeautyEffectManager.getInstance().getStickerId());
    }

    /**
     * Returns null while the fragment is not added or has no view yet.
     */
    private static View sheet(LiveRoomActivity room) {
        EffectSheetFragment f = (EffectSheetFragment) room.getSupportFragmentManager().findFragmentByTag("liveEffectFragment");
        return f == null ? null : f.getView();
    }
}
