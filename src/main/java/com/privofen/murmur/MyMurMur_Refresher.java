package com.privofen.murmur;

import android.os.Handler;

import com.privofen.config.AppConfig;
import com.privofen.moudle.HttpLoader;

import java.util.TimerTask;

/**
 * Timer task asking the server for entries older than m_activity.t for the given user; the reply
 * goes to handler as 51, failure as -51.
 */
public class MyMurMur_Refresher extends TimerTask {
	public MyMurMur_Refresher(MurMur_MyList _m_activity, Handler _handler, int uno) { 
		m_activity = _m_activity;
		handler = _handler;
		this.uno = uno;
	}
	int uno;
	private MurMur_MyList m_activity;
	private Handler handler;
	
	@Override
	public void run() {
		try {
	        HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/get_msg_all_prev.php?", handler, 51, -51);
	        http.set_paraData("uno", uno);
	        // t is read at each run, so it follows the list's current value.
	        http.set_paraData("t", m_activity.t);
	       	http.setPost().start();
		} catch (Exception e) {}
	}
}
