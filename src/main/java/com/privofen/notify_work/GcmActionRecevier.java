package com.privofen.notify_work;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privofen.function.RareFunction;
import com.privofen.obj_class.GCM_BOX;

/**
 * Receives taps and dismissals from notifications that carry a serialized GCM_BOX under "box". A
 * "DELETE" action cancels the notification; any other action is passed on to Notify_Checker.
 */
public class GcmActionRecevier extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		RareFunction.debug("get onReceive",4);
		GCM_BOX notifyBox =(GCM_BOX) intent.getSerializableExtra("box");
		// A notify_id of -1 or lower means there is no notification to act on, so the intent is
		// ignored.
		if( notifyBox.notify_id > -1){
			RareFunction.debug("cancel notify_id:"+notifyBox.notify_id,3);
			if (intent.getAction().equals("DELETE")) {
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		    	// The tag "iPart" must match the tag used when posting, or cancel() removes
		    	// nothing.
		    	notificationManager.cancel("iPart",notifyBox.notify_id );
			}else {
				// Collapses the notification shade before the activity opens on top of it.
				context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
				Intent it = new Intent(context, Notify_Checker.class);
				it.setAction(intent.getAction());
				// Starting an activity from a receiver context needs a new task.
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  );
				it.putExtras(intent.getExtras());
				context.startActivity(it);				
			}

		}
	}

 
}
