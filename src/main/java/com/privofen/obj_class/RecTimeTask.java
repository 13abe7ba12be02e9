package com.privofen.obj_class;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

/**
 * Sends one tick per run carrying the running second count 1 to 31, then goes quiet; it does not
 * cancel itself.
 */
public class RecTimeTask extends TimerTask {
	public static final int NOTIFY_SEC_EVEN = 778878;
	Handler handler = null;
	int sec = 0;

	public RecTimeTask(Handler _handler) {
		handler = _handler;
	}

	@Override
	public void run() {
		if (handler != null) {
			// sec stops at 31, so the last message has arg1 31.
			if (sec < 31) {
				Message msg = new Message();
				msg.what = NOTIFY_SEC_EVEN;
				msg.arg1 = ++sec;
				handler.sendMessage(msg);
			}
		}

	}

}
