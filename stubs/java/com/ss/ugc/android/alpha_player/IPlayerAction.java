// Stand-in for the alpha-channel video player library (com.ss.ugc.android.alpha_player): not the real library; plain types and the player contract only.
package com.ss.ugc.android.alpha_player;

import com.ss.ugc.android.alpha_player.model.ScaleType;

public interface IPlayerAction {
    void onVideoSizeChanged(int videoWidth, int videoHeight, ScaleType scaleType);

    void startAction();

    void endAction();
}
