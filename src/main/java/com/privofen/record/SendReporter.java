package com.privofen.record;

import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.IpartHttp;
import com.privofen.obj_class.IpartHttpResult;

import java.util.List;

import org.apache.http.NameValuePair;

public class SendReporter extends Thread{
	
	String URL=null;
	List<NameValuePair> m_params=null;
	
	public SendReporter(String _URL,List<NameValuePair> _m_params) {
		super();
		this.URL=_URL;
		this.m_params=_m_params;
	}

	@Override
	public void run() {
		try {
			IpartHttp IHPC = new IpartHttp();
			IHPC.setCookie(UserConfig.m_cookieStore);
			IpartHttpResult IHR=null;
			IHR= IHPC.doPost(this.URL, this.m_params);
			if(AppConfig.DEBUG_MODE)
				RareFunction.debug("IpartHttp","[Error Event]Bug Report response "+IHR.getState_code()+":"+IHR.getResult_str(),4);
			else RareFunction.debug("IpartHttp","Http response "+IHR.getState_code(),4);
			// The list was handed in by the caller and is emptied and dropped after a send, so it
			// must not be reused after the thread starts. When the post throws, this step is
			// skipped and the list is left as it was.
			m_params.clear();
			m_params=null;
		} catch (Exception e) {
	
		}
	}
	


	
}
