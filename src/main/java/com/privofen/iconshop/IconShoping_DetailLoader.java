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

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class IconShoping_DetailLoader implements Runnable {
	
	
	private static final String TAG = IconShoping_DetailLoader.class.getSimpleName() ;
	/**
	 * Result codes start at 0x8000, well above the small codes the Detail handler also uses: 31,
	 * -31 and 888. EXECUTE_SUCCESS+1 and +6 are used there for the purchase and download results.
	 */
	public final static int EXECUTE_BASE = 0x8000;
	public final static int EXECUTE_SUCCESS = EXECUTE_BASE + 1 ;
	public final static int EXECUTE_FAIL = 0x8500;
	public final static int EXECUTE_USER_STOP = 0x8400 ;
	public final static String EXECUTE_RESULT = "result" ;
	
	// === VARIABLE === //
	private Handler m_handler ;

	/**
	 * Volatile so a stop set from another thread is seen. If it is set, the message reports
	 * USER_STOP even when the request succeeded.
	 */
	public volatile boolean isStop = false ;
	public boolean isSuccess = false ;
	private Message m_message ;
	private List<NameValuePair> m_params ;
	
	// === CONSTRUCT === //
	public IconShoping_DetailLoader(final Context context,final Handler handler, final int item_no) {	
		m_handler = handler ;
		m_params = new ArrayList<NameValuePair>() ;
		m_params.add(new BasicNameValuePair( "t", String.valueOf(item_no) ));
		// One Message per loader. run() fills and sends it once, so a loader instance should not
		// be run twice.
		m_message = new Message() ;
	}
	// === METHOD === //
	@Override
	public void run() {
		callServer() ;
		if ( isStop ) {
			Log.d( TAG , "Runable user stop" ) ;
			m_message.what = EXECUTE_USER_STOP ;
		} else if ( isSuccess ) {
			m_message.what = EXECUTE_SUCCESS ;
		} else {
			m_message.what = EXECUTE_FAIL ;
		}
		try {
		    // Waits 10 ms, then clears any pending what==0 messages before sending the result.
		    Thread.sleep(10L);
		    m_handler.removeMessages(0);
			m_handler.sendMessage(m_message);
		} catch (InterruptedException e) {}
	}
	
	private void callServer() {
		IpartHttp IHPC = null ;
        IHPC = new IpartHttp() ;
        IHPC.setCookie(UserConfig.m_cookieStore);
        try {
            // The base URL ends in "?" and each parameter is appended as name=value&. For t=1001
            // the URL ends "...detail.php?t=1001".
            StringBuilder sb = new StringBuilder(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/chat/app_chat_expression_detail.php?");//要執行連接的PHP
            String url = sb.toString() ;
            //參數組成
            if (m_params.size() > 0) {
                for (NameValuePair pair : m_params) {
                    sb.append(pair.getName()).append("=").append(pair.getValue()).append("&");
                }
                url = sb.toString() ;
                url = url.substring(0, url.lastIndexOf("&"));	//抽離最後一個&
            }
            IpartHttpResult IHR = IHPC.doGet(url);
            // Only an HTTP 200 with a non-empty body counts as success. A body with s=0 still
            // reaches the handler as EXECUTE_SUCCESS.
            if (IHR.getState_code() == HttpURLConnection.HTTP_OK && !isStop) {
                String result = IHR.getResult_str();
                Log.d(TAG, "response raw data: " + result);
                if (!result.equals("")) {
                    //成功，丟回結果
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
