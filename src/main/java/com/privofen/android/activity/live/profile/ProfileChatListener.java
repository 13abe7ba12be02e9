package com.privofen.android.activity.live.profile;

import ishow.Listener.IshowRoomManager;

/**
 * Runs the kick after the room action succeeds; a failure does nothing.
 */
class ProfileChatListener implements IshowRoomManager.ActionCallback {

    final LiveSimpleProfileActivity activity;

    ProfileChatListener(LiveSimpleProfileActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {

        // Reads the member id from the input data and the nickname from the profile data of the
        // activity that holds this listener.
        IshowRoomManager.getInstance(activity.getApplicationContext())
                .kickUser(LiveSimpleProfileActivity.getInputData(activity).getMemberId(),
                        LiveSimpleProfileActivity.getProfileData(activity).getNickname(), true);
    }

    @Override
    public void onFailure(Object o) {

    }
}
