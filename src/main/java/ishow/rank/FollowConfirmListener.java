package ishow.rank;

import android.content.DialogInterface;

import ishow.Listener.IshowRoomManager;
import app.live.notify.FollowButtonStyler;

/**
 * Positive button of the unfollow dialog, which is shown only when is_attention is 1.
 */
class FollowConfirmListener implements DialogInterface.OnClickListener {
    final FollowClickListener listener;

    FollowConfirmListener(FollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Toggle between followed (1) and not followed (0)
        listener.item.is_attention = Math.abs(listener.item.is_attention - 1);
        // From 1, Math.abs(1 - 1) gives 0, so the button is restyled as not followed before the
        // request is sent.
        FollowButtonStyler.applyFollowStyle(listener.adapter.fragment.getContext(), listener.holder.tv_follow, listener.item.is_attention == 1, 10, 2);
        listener.holder.tv_follow.setSelected(listener.item.is_attention == 1);
        IshowRoomManager.getInstance(listener.adapter.fragment.getContext()).likeLive(listener.item.user_no);
    }
}
