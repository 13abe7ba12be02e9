package ishow.mylive.alliance.fragment;

import android.app.AlertDialog;
import android.view.View;

import ishow.mylive.alliance.model.AuditApplyModel;

/**
 * Opens the reason picker for a row that is already rejected, so the reason can be changed; taps
 * on other rows do nothing.
 */
class ReasonTextClickListener implements View.OnClickListener {
    final int position;
    final AuditApplyFragment fragment;
    final AuditApplyModel model;

    ReasonTextClickListener(AuditApplyFragment fragment, AuditApplyModel model, int position) {
        this.fragment = fragment;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (model.auditStatus==AuditApplyModel.AuditStatus.NO) {
            // Dialog items follow the auditReasonModels order, so an item index maps directly back
            // to a model.
            String[]  controlStrs = new String[fragment.guild.auditReasonModels.size()];
            for(int i = 0 ;i< fragment.guild.auditReasonModels.size();i++){
                controlStrs[i] = fragment.guild.auditReasonModels.get(i).message;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
            builder.setItems(controlStrs, new ReasonItemClickListener(this));
            builder.show();
        }
    }
}
