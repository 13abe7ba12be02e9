/*
 * Packs the member id and room id into a LiveSimpleProfileInputDataEntity and hands it to
 * ActivityNavigator, which decides how the profile opens.
 */
package ishow.room.profile;

import android.content.Context;

import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;

import app.navigation.ActivityNavigator;

/**
 * The v4 live profile's entry point. The profile itself is LiveSimpleProfileActivity (the newest
 * generation; IntentUtils maps this class name to it as well), opened for the member and, when
 * given, the room the user came from. The v4 mode arguments and the source are not carried over.
 */
public abstract class iShowProfileActivity {

    public static void start(Context context, String userNo, String channelId, int mode, boolean isLiveProfile,
                             boolean isInLiveRoom, String from, boolean isOnlineList) {
        LiveSimpleProfileInputDataEntity inputData = new LiveSimpleProfileInputDataEntity();
        inputData.setMemberId(userNo);
        // channelId is passed through as is, including null when the user did not come from a
        // room.
        inputData.setChannelId(channelId);
        ActivityNavigator.openLiveSimpleProfile(context, inputData);
    }
}
