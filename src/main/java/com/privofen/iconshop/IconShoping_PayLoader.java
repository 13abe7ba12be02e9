package com.privofen.iconshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.moudle.IpartHttp;
import com.privofen.obj_class.IpartHttpResult;
import com.privofen.record.Error_log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Background task that buys an item by POST with parameters t (item number) and p, and posts the
 * result to the handler.
 */
public class IconShoping_PayLoader implements Runnable {
	private static final String TAG = IconShoping_PayLoader.class
			.getSimpleName();
	private List<NameValuePair> m_params = null;
	private Message m_message;
	private Handler m_handler;
	public volatile boolean isStop = false;
	public boolean isSuccess = false;

	/**
	 * 512 is 0x200, so failure is 0x700 and user stop 0x600; success is 0x8007.
	 */
	public static final int EXECUTE_BASE = 512;
	public static final int EXECUTE_SUCCESS = 0x8007;
	public static final int EXECUTE_FAIL = EXECUTE_BASE + 0x500;
	public static final int EXECUTE_USER_STOP = EXECUTE_BASE + 0x400;
	public static final String EXECUTE_RESULT = "result";

	public IconShoping_PayLoader(Context context, Handler handler, int item_no,
			int p) {
		m_handler = handler;
		m_params = new ArrayList<NameValuePair>();
		m_params.add(new BasicNameValuePair("t", String.valueOf(item_no)));
		m_params.add(new BasicNameValuePair("p", String.valueOf(p)));
		m_message = new Message();
	}

	@Override
	public void run() {

		callServer();

		// Stop has priority over the purchase outcome, so a completed request can still be
		// reported as EXECUTE_USER_STOP.
		if (isStop) {
			Log.d(TAG, "Runable user stop");
			m_message.what = EXECUTE_USER_STOP;
		} else {
			if (isSuccess) {
				m_message.what = EXECUTE_SUCCESS;

			} else {
				m_message.what = EXECUTE_FAIL;
			}
		}
		try {
			// A 10 ms pause before posting; an interrupt here drops the message and the handler is
			// never told.
			Thread.sleep(10);
			m_handler.removeMessages(0);
			m_handler.sendMessage(m_message);
		} catch (InterruptedException e) {

		}
	}

	private void callServer() {
		IpartHttp IHPC = new IpartHttp();
		IHPC.setCookie(UserConfig.m_cookieStore);
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/chat/app_chat_expression_buy.php?");
			String url = sb.toString();
			// The built query URL also carries t and p, and the same pairs go as the POST body in
			// doPost.
			if (m_params.size() > 0) {
				for (NameValuePair pair : m_params) {
					sb.append(pair.getName()).append("=")
							.append(pair.getValue()).append("&");
				}
				url = sb.toString();
				url = url.substring(0, url.lastIndexOf("&"));
			}
			IpartHttpResult IHR = IHPC.doPost(url, m_params);
			if (IHR.getState_code() == 200 && !isStop) {
				String result = IHR.getResult_str();
				Log.d(TAG, "response raw data: " + result);

				// An empty body is treated as failure even with status 200.
				if (!result.equals("")) {
					Bundle bundle = new Bundle();
					bundle.putString(EXECUTE_RESULT, result);
					m_message.setData(bundle);
					isSuccess = true;
				}
			}
		} catch (Exception e) {
			Error_log.ipart_ErrProcess(e);
		}
	}

}
