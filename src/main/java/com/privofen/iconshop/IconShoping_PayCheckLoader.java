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
 * Background task that checks one item by number, sent as parameter t, and posts the result to the
 * handler.
 */
public class IconShoping_PayCheckLoader implements Runnable {
	private static final String TAG = IconShoping_PayCheckLoader.class
			.getSimpleName();
	private List<NameValuePair> m_params = null;
	private Message m_message;
	private Handler m_handler;
	public volatile boolean isStop = false;
	public boolean isSuccess = false;

	/**
	 * Codes here are 0x8002 success, 0x400 + 0x100 = 0x500 failure and 0x400 user stop, unlike the
	 * list loader.
	 */
	public static final int EXECUTE_BASE = 0x400;

	public static final int EXECUTE_SUCCESS = 0x8002;
	public static final int EXECUTE_FAIL = EXECUTE_BASE + 0x100; 		
	public static final int EXECUTE_USER_STOP = EXECUTE_BASE + 0x00; 													
	public static final String EXECUTE_RESULT = "result";

	public IconShoping_PayCheckLoader(Context context,
			Handler handler, int item_no) {
		m_handler = handler;
		m_params = new ArrayList<NameValuePair>();
		// item_no becomes the single query parameter, giving "...check.php?t=<item_no>".
		m_params.add(new BasicNameValuePair("t", String.valueOf(item_no)));
		m_message = new Message();
	}

	@Override
	public void run() {

		callServer();

		// A stop request overrides success, so a response that did arrive is reported as
		// EXECUTE_USER_STOP.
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
			sb.append(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/chat/app_chat_expression_check.php?");
			String url = sb.toString();

			if (m_params.size() > 0) {
				for (NameValuePair pair : m_params) {
					sb.append(pair.getName()).append("=")
							.append(pair.getValue()).append("&");
				}
				url = sb.toString();
				url = url.substring(0, url.lastIndexOf("&"));
			}
			IpartHttpResult IHR = IHPC.doGet(url);
			// A non-200 status or a stop set during the request leaves isSuccess false.
			if (IHR.getState_code() == 200 && !isStop) {
				String result = IHR.getResult_str();
				Log.d(TAG, "response raw data: " + result);

				// An empty body counts as failure; the bundle is only attached when text came
				// back.
				if(!result.equals("")){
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
