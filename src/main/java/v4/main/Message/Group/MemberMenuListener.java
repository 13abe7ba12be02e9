package v4.main.Message.Group;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.privofen.android.R;

import v4.main.Message.Group.model.GroupMember;

/**
 * Handles a choice from the member menu. It identifies the option by comparing the tapped label
 * with string resources, because the item array varies by role.
 */
class MemberMenuListener implements DialogInterface.OnClickListener {
    final GroupMemberListActivity.RecyclerViewAdapter adapter;
    final String[] items;
    final GroupMember member;

    MemberMenuListener(final GroupMemberListActivity.RecyclerViewAdapter adapter, final String[] items, final GroupMember member) {
        this.adapter = adapter;
        this.items = items;
        this.member = member;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // `which` indexes the same array that was shown in the dialog, so it always falls within
        // range.
        String item = items[which];
        if (item.equals(adapter.activity.context.getString(R.string.ipartapp_string00003511))) {
            // Promotion happens immediately. Revoking and both kick options first open a
            // confirmation dialog.
            GroupMemberListActivity.revokeManager(adapter.activity, member.uno, true);
        }
        else if (item.equals(adapter.activity.context.getString(R.string.ipartapp_string00003512))) {
            // "##" in the resource is replaced by the member's nickname. Every occurrence is
            // replaced.
            String tmp = adapter.activity.context.getString(R.string.ipartapp_string00003497).replace("##",member.nickname);

            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity.context);
            builder.setTitle(tmp);
            builder.setNegativeButton(R.string.ipartapp_string00003130, null);
            // The negative button has no listener, so it only closes the dialog.
            builder.setPositiveButton(R.string.ipartapp_string00000222, new RevokeManagerListener(this));

            builder.show();
        } else if (item.equals(adapter.activity.context.getString(R.string.ipartapp_string00003601))) {
            String tmp = adapter.activity.context.getString(R.string.ipartapp_string00003488).replace("##",member.nickname);

            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity.context);
            builder.setTitle(tmp);
            builder.setNegativeButton(R.string.ipartapp_string00003130, null);
            builder.setPositiveButton(R.string.ipartapp_string00000222, new KickOutListener(this));

            builder.show();

        } else if (item.equals(adapter.activity.context.getString(R.string.ipartapp_string00003602))) {
            String tmp = adapter.activity.context.getString(R.string.ipartapp_string00003752).replace("##",member.nickname);
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity.context);
            builder.setTitle(tmp);
            builder.setNegativeButton(R.string.ipartapp_string00003130, null);
            builder.setPositiveButton(R.string.ipartapp_string00000222, new KickOutConfirmListener(this));

            builder.show();
        }
    }
}
