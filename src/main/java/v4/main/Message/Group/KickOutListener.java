package v4.main.Message.Group;

import android.content.DialogInterface;

/**
 * The positive button of the first kick confirmation. It sends kicked_out, and the reply is
 * handled as code 12.
 */
class KickOutListener implements DialogInterface.OnClickListener {
    final MemberMenuListener menuListener;

    KickOutListener(MemberMenuListener listener) {
        menuListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        GroupMemberListActivity.kickOut(menuListener.adapter.activity, menuListener.member.uno, false);
    }
}
