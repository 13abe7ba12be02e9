package v4.main.Message.Group;

import android.content.DialogInterface;

/**
 * The positive button of the revoke confirmation. It sends set_manager with checked=false for the
 * member that was chosen.
 */
class RevokeManagerListener implements DialogInterface.OnClickListener {
    final MemberMenuListener menuListener;

    RevokeManagerListener(MemberMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GroupMemberListActivity.revokeManager(menuListener.adapter.activity, menuListener.member.uno, false);
    }
}
