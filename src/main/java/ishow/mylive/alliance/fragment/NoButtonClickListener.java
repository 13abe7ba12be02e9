package ishow.mylive.alliance.fragment;

import android.app.AlertDialog;
import android.view.View;

import ishow.mylive.alliance.model.AuditApplyModel;

/**
 * The reject button opens the reason picker unless the row is already rejected. To change the
 * reason afterwards, the user taps the reason text instead.
 */
class NoButtonClickListener implements View.OnClickListener {
    final int position;
    final AuditApplyFragment fragment;
    final AuditApplyModel model;

    NoButtonClickListener(AuditApplyFragment fragment, AuditApplyModel model, int position) {
        this.fragment = fragment;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (model.auditStatus != AuditApplyModel.AuditStatus.NO) {
            // Labels are taken in auditReasonModels order, so the dialog's which index selects the
            // matching model.
            String[]  controlStrs = new String[fragment.guild.auditReasonModels.size()];
            for(int i = 0 ;i< fragment.guild.auditReasonModels.size();i++){
                controlStrs[i] = fragment.guild.auditReasonModels.get(i).message;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
            builder.setItems(controlStrs, new NoButtonItemClickListener(this));
            builder.show();
        }
    }
}
