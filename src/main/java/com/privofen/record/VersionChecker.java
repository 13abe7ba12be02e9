package com.privofen.record;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privofen.android.Analytics_Sender;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;

public class VersionChecker extends Thread{
	
	
	public static final int EXECUTE_SUCCESS=99865;
	public static final int EXECUTE_OK=99866;
	public static final int EXECUTE_Failure=-99866;
	
	private Handler m_handler=null;
	private Context m_context=null;
	
	public VersionChecker(Context _m_context,Handler _handler){
		m_handler=_handler;
		m_context=_m_context;
	}
	

	public void run(){
		
		try {	
			long apiStartTime = System.currentTimeMillis();
			// The request runs on this worker thread, and the result is read from the bundle it
			// returns.
			Bundle data=new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/error_report/AndroidVer.php?mn=gp",
					m_handler,1,-1).setGet().RunINMainThread();
			// A null bundle and http_status 999 are both reported as a failure plus a timeout
			// event, carrying the elapsed time since the request began.
			if(data==null){
            	m_handler.sendEmptyMessage(EXECUTE_Failure);
            	Analytics_Sender.getInstance(m_context).sendTimeout("API Timeout"
                		,System.currentTimeMillis() - apiStartTime,
                		"\u7248\u672c\u6aa2\u67e5","data null");
            }
            else if(data.getInt("http_status") == 999){
            	m_handler.sendEmptyMessage(EXECUTE_Failure);
            	Analytics_Sender.getInstance(m_context).sendTimeout("API Timeout"
                		,System.currentTimeMillis() - apiStartTime,
                		"\u7248\u672c\u6aa2\u67e5",String.valueOf(data.getInt("http_status")));
            }else{
            	
            	String result = data.getString("result").trim();
            	
            	PackageInfo info = m_context.getPackageManager().getPackageInfo(m_context.getPackageName(), 0);
            	
            	RareFunction.debug("AiOut", "Version "+result + ":"+ String.valueOf(info.versionCode),3);
            	
            	boolean isOldVer,isForce;
            	
            	try{
            		//讀ver；0x10000位元為強制更新旗標，其餘位元為版本號
	        		isOldVer = info.versionCode<(Integer.parseInt(result) & ~0x10000)?true:false;
	        		isForce = (Integer.parseInt(result) & 0x10000)==65536?true:false;
	        		
	        		
            	}catch(NumberFormatException e){
                    // If the reply carries stray characters, the digits are kept in order and
                    // parsed again, so "v27\n" becomes 27. If the reply holds no digit at all, the
                    // second parse throws and the outer catch ends the run with no message sent.
                    StringBuffer temp = new StringBuffer();
                    for (int i = 0; i < result.length(); i++) {
                        try {
                        	temp.append(Integer.parseInt(String.valueOf(result.charAt(i))));
                        } catch (NumberFormatException exception) {
                        }
                    }  

                    isOldVer = info.versionCode<(Integer.parseInt(temp.toString()) & ~0x10000)?true:false;
                    isForce = (Integer.parseInt(temp.toString()) & 0x10000)==65536?true:false;
                }
            	
            	if(isOldVer){
            		RareFunction.debug("AiOut", "Version old");
            		Message m_message = new Message();
                    m_message.what=EXECUTE_SUCCESS;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOldVer", true);
                    bundle.putBoolean("isForce", isForce);
                    m_message.setData(bundle);
                    // Pending what=0 messages are cleared before the old-version result is posted.
                    // The new-version branch does not clear them.
                    m_handler.removeMessages(0);
                    m_handler.sendMessage(m_message);
            		
            	}else{
            		RareFunction.debug("AiOut", "Version new");
            		Message m_message = new Message();
                    m_message.what=EXECUTE_OK;
                    m_handler.sendMessage(m_message);
            		
            		
            	}
            	
            	
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
