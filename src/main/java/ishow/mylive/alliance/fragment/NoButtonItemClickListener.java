package ishow.mylive.alliance.fragment;

import android.content.DialogInterface;

import ishow.mylive.alliance.AlertEditTextActivity;
import ishow.mylive.alliance.model.AuditApplyModel;

/**
 * Handles the reason picked right after pressing reject. This matches the behavior of
 * ReasonItemClickListener.
 */
class NoButtonItemClickListener implements android.content.DialogInterface.OnClickListener{
    final NoButtonClickListener listener;
    NoButtonItemClickListener(NoButtonClickListener noButtonClickListener) {
        this.listener = noButtonClickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(!listener.fragment.guild.auditReasonModels.get(which).key.equals("99")){
            listener.model.auditStatus = AuditApplyModel.AuditStatus.NO;
            listener.model.reason_key = listener.fragment.guild.auditReasonModels.get(which).key;
            listener.model.reason_msg = listener.fragment.guild.auditReasonModels.get(which).message;
            listener.fragment.adapter.notifyItemChanged(listener.position);
        }else{// enter reason message.
            listener.model.reason_key = listener.fragment.guild.auditReasonModels.get(which).key;
            AlertEditTextActivity.launchFromFragment(listener.fragment, listener.fragment.context, 10011, listener.position);
        }
    }
}
