package v4.main.Setting.CustomizeMessage;

import android.app.AlertDialog;
import android.view.View;

import com.privofen.android.R;

import org.json.JSONObject;

/**
 * Asks for confirmation before deleting one message. It keeps the adapter, the item and the row
 * holder for ConfirmDeleteListener.
 */
class ItemDeleteListener implements View.OnClickListener {
  final CMActivity.MessageAdapter adapter;
  final JSONObject item;
  final CMActivity.Holder holder;

  ItemDeleteListener(CMActivity.MessageAdapter adapter, final JSONObject item, CMActivity.Holder holder) {
    this.adapter = adapter;
    this.item = item;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // The dialog is built on the activity from the adapter, because a listener has no context of
    // its own.
    new AlertDialog
            .Builder(adapter.activity, R.style.IpairDialogStyle)
            .setMessage(adapter.activity.getString(R.string.ipartapp_string00000007))
            .setPositiveButton(adapter.activity.getString(R.string.ipartapp_string00000222),
                    new ConfirmDeleteListener(this))
            .setNegativeButton(adapter.activity.getString(R.string.ipartapp_string00003130), null)
            .show();
  }
}
