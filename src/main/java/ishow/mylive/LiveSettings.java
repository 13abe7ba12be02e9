/*
 * Holds the live setting values as public ints, which the screen sets before calling an apply
 * method. All three apply methods run the same save. save copies every field into one
 * LiveInfoResponseEntity and starts a LiveSettingSetTask. The result callbacks are empty, so the
 * fields keep the edited values whether or not the request succeeds.
 */
package ishow.mylive;

import android.content.Context;

import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.live.LiveSettingSetTask;
import com.privofen.android.webservice.task.live.entity.LiveInfoResponseEntity;

/**
 * The live privacy/level settings edited on LiveSettingActivity. Every apply call saves the whole
 * set in one request to /user/hideInRoom.php (the server takes all values together); this screen
 * has no "hide message" option, so that one is sent as 0.
 */
public class LiveSettings {

    /**
     * All fields start at 0, so a field the screen never set is sent as 0.
     */
    public int hideInRoom = 0;
    public int hideAnchorLv = 0;
    public int hideRichLv = 0;
    public int hideTitle = 0;
    public int hideFanClubLv = 0;
    public int hideGiveGift = 0;
    public int customRich = 0;
    public int customRichLevel = 0;
    public int customFanClub = 0;
    public int customFanLevel = 0;

    private final Context context;

    public LiveSettings(Context context) {
        // The application context is kept, so a pending request does not hold on to the activity.
        this.context = context.getApplicationContext();
    }

    public void applySettings() {
        save();
    }

    public void applyCustomRich() {
        save();
    }

    public void applyCustomFan() {
        save();
    }

    private void save() {
        // Each call builds a fresh entity, so a request carries the values as they are at that
        // moment, and two quick applies send two full requests.
        LiveInfoResponseEntity entity = new LiveInfoResponseEntity();
        entity.setHideInRoomType(hideInRoom);
        entity.setHideAnchorLVType(hideAnchorLv);
        entity.setHideRichLVType(hideRichLv);
        entity.setHideMsgLiveType(0);
        entity.setHideTitleType(hideTitle);
        entity.setHideFanClubLVType(hideFanClubLv);
        entity.setHideGiveGiftType(hideGiveGift);
        entity.setCustomRichType(customRich);
        entity.setCustomRichLV(customRichLevel);
        entity.setCustomFanClubType(customFanClub);
        entity.setCustomFanClubLV(customFanLevel);
        WebServiceTaskManager.getInstance().startTask(new LiveSettingSetTask(new LiveSettingSetTask.LiveSettingSetTaskListener() {
            @Override
            public void onLiveSettingSetTaskNetworkError(ErrorType errorType) {
            }

            @Override
            public void onLiveSettingSetTaskFailed(int returnCode, String sysDesc) {
            }

            @Override
            public void onLiveSettingSetTaskSuccess() {
            }
        }, entity), context);
    }
}
