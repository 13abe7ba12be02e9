package v4.main.Setting.CustomizeMessage;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * Sends the delete request and removes the row at once, without waiting for the reply; the request
 * has no handler, so a failure is never reported.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
  final ItemDeleteListener itemDeleteListener;

  ConfirmDeleteListener(ItemDeleteListener itemDeleteListener) {
    this.itemDeleteListener = itemDeleteListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    new HttpRequest(
            ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/user/app_user_mod_stmt_custom.php?t=del",
            null,
            101,
            -101
    )
            .addParam("sid", itemDeleteListener.item.optString("seq_id"))
            .build()
            .execute();

    // The position is read from the holder when the tap happens, so earlier removals do not move
    // it onto the wrong item.
    itemDeleteListener.adapter.items.remove(itemDeleteListener.holder.getAdapterPosition());
    itemDeleteListener.adapter.notifyItemRemoved((itemDeleteListener.holder.getAdapterPosition()));

    itemDeleteListener.adapter.activity.setResult(Activity.RESULT_OK);

    // When the last item is removed, the empty state is shown and the menu item hidden, as
    // loadMessages does for an empty list.
    if (itemDeleteListener.adapter.items.size() == 0) {
      itemDeleteListener.adapter.activity.ll.setVisibility(View.VISIBLE);
      itemDeleteListener.adapter.activity.hasMessages = false;
      itemDeleteListener.adapter.activity.invalidateOptionsMenu();
    }
  }
}
