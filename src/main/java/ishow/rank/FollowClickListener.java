package ishow.rank;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.privofen.android.R;

import ishow.Listener.IshowRoomManager;
import ishow.room.profile.iShowProfileObject;
import app.live.notify.FollowButtonStyler;

/**
 * Follow button handler for one bound row. Unfollowing needs confirmation, while following happens
 * at once.
 */
class FollowClickListener implements View.OnClickListener {
        final RankListFragment.RankAdapter adapter;
        final iShowProfileObject item;
        final RankListFragment.AdapterHolder holder;

        FollowClickListener(RankListFragment.RankAdapter adapter, iShowProfileObject item,
                            RankListFragment.AdapterHolder holder) {
            this.adapter = adapter;
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Only the dialog's positive button changes state. The negative button just dismisses,
            // leaving is_attention at 1.
            if (item.is_attention == 1) {
                // Need unfollow confirm;
                new AlertDialog.Builder(adapter.fragment.getActivity())
                        .setMessage(adapter.fragment.getString(R.string.ipartapp_string00003505))
                        .setPositiveButton(adapter.fragment.getString(R.string.ipartapp_string00000222),
                                new FollowConfirmListener(this))
                        .setNegativeButton(adapter.fragment.getString(R.string.ipartapp_string00003130),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
            } else {
                // just follow
                item.is_attention = Math.abs(item.is_attention - 1);
                // is_attention was 0 here, so Math.abs(0 - 1) set it to 1. Style, selected state
                // and request follow in the same order as the confirm path.
                FollowButtonStyler.applyFollowStyle(adapter.fragment.getContext(), holder.tv_follow, item.is_attention == 1, 10, 2);
                holder.tv_follow.setSelected(item.is_attention == 1);
                IshowRoomManager.getInstance(adapter.fragment.getContext()).likeLive(item.user_no);
            }
        }
    }
