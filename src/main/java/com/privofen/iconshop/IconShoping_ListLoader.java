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

/**
 * Background task that fetches the sticker shop list and posts the outcome to the handler as one
 * message.
 */
public class IconShoping_ListLoader implements Runnable {
	private static final String TAG = IconShoping_ListLoader.class
			.getSimpleName();
	private List<NameValuePair> m_params = null;
	private Message m_message;
	private Handler m_handler;
	public volatile boolean isStop = false;
	public boolean isSuccess = false;

	/**
	 * Result codes: 0x62000 + 0x200 = 0x62200 success, + 0x500 failure, + 0x400 stopped by user.
	 */
	public static final int EXECUTE_BASE = 0x62000;
	public static final int EXECUTE_SUCCESS = EXECUTE_BASE + 0x200;								// 建立成功 
	public static final int EXECUTE_FAIL = EXECUTE_BASE + 0x500;													// 介面無法連接
	public static final int EXECUTE_USER_STOP = EXECUTE_BASE + 0x400;											// 使用者跳離
	public static final String EXECUTE_RESULT = "result";

	public IconShoping_ListLoader(Context context,
			Handler handler) {
		m_handler = handler;
		m_params = new ArrayList<NameValuePair>();
		m_message = new Message();
	}

	@Override
	public void run() {

		callServer();

		// isStop wins over isSuccess, so a stop after a good response still reports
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
			// Clears only what == 0 messages; result messages from these codes are not removed.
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
			sb.append(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/chat/app_chat_expression_list.php?");
			String url = sb.toString();

			// Appends each parameter as name=value& and then trims the final '&'; values are not
			// URL-encoded.
			if (m_params.size() > 0) {
				for (NameValuePair pair : m_params) {
					sb.append(pair.getName()).append("=")
							.append(pair.getValue()).append("&");
				}
				url = sb.toString();
				url = url.substring(0, url.lastIndexOf("&"));
			}
			IpartHttpResult IHR = IHPC.doGet(url);
			if (IHR.getState_code() == 200 && !isStop) {
				String result = IHR.getResult_str();
				Log.d(TAG, "response raw data: " + result);

				// An empty body leaves isSuccess false, so run reports EXECUTE_FAIL with no data
				// bundle.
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
