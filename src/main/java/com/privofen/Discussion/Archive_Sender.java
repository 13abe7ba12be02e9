package com.privofen.Discussion;

import android.os.Handler;
import android.os.Message;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a forum topic, first uploading each selected image one at a time, then sending the
 * collected image paths with the topic. Every step runs as a message on the handler, so uploads
 * are chained by result codes rather than by this thread.
 */
public class Archive_Sender extends Thread{
	IpartActivity m_context;
	String isAnonymous = "";
	String boardId,title,content;
	File currentFile;
	ArrayList<DiscussOb> data ;
	int process = 0;
	JSONArray RESULT = new JSONArray();
	ArrayList<String> SelectImage = new ArrayList<String>();
	public Archive_Sender(IpartActivity context,
			String boardId,
			String title,
			String content,
			ArrayList<String> SelectImage,
			String isAnonymous){
		m_context = context;
		this.boardId = boardId;
		this.title = title;
		this.content = content;
		this.SelectImage = SelectImage;
		this.isAnonymous = isAnonymous;
	}
	/**
	 * The thread only picks the starting message: 301 posts the topic right away, 801 begins the
	 * image uploads. A null SelectImage throws here.
	 */
	public void run(){
		if(SelectImage.size() == 0){
			Message msg = new Message();
			msg.what = 301;
			handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = 801;
			handler.sendMessage(msg);
		}
	}
    /**
     * This handler is created when the object is built, so it is bound to the looper of the
     * constructing thread, and every step below runs there.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        	switch (msg.what) {
            case -1713://發表文章失敗
    			CommonFunction.addSystemNotice(m_context, 
    					m_context.getResources().getString(R.string.ipartapp_string00000195),
    					m_context.getResources().getString(R.string.ipartapp_string00001134));
            	break;
            // Each successful upload appends its path to RESULT and advances process. RESULT
            // therefore keeps the order of SelectImage, because the next upload starts only after
            // this one returns.
            case 300://上傳圖片結果
                try {
                    JSONObject json = new JSONObject(msg
                    		.getData().getString("result"));
                    RESULT.put(new JSONObject().put("path", json.getJSONObject("data").getString("image_path")));
                    process +=1;
        			CommonFunction.addSystemNotice(m_context, 
        					m_context.getResources().getString(R.string.ipartapp_string00000195),
        					m_context.getResources().getString(R.string.ipartapp_string00001952)+"("+100/SelectImage.size()*process+"%)");
                    // Once every image is in, the topic goes out with the paths as a JSON array
                    // string. Otherwise the next file is uploaded with the same 300/-300 codes,
                    // which brings control back here.
                    if(process==SelectImage.size()){
    					new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/newTopic.php?",
    							handler,1713,-1713)
    					.set_paraData("boardId",boardId)
    					.set_paraData("title",title)
    					.set_paraData("content",content)
    					.set_paraData("img",RESULT.toString())
    					.set_paraData("anonymous",isAnonymous)
    					.setPost().start();
                    }else{
                    	currentFile = new File(SelectImage.get(process));
                    	new HttpLoader("http://upload.example/binary-upload?",
                        		handler,300,-300)
                    	.set_paraData(currentFile)
                    	.setPut().start();
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                break;
            case 301://沒有圖片，直接發表文章
				new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/newTopic.php?",
						handler,1713,-1713)
				.set_paraData("boardId",boardId)
				.set_paraData("title",title)
				.set_paraData("content",content)
				.set_paraData("anonymous",isAnonymous)
				.setPost().start();
            	break;
            // A failed upload ends the chain. Images already uploaded are left unused and the
            // topic is not posted.
            case -300://上傳圖片失敗
    			CommonFunction.addSystemNotice(m_context, 
    					m_context.getResources().getString(R.string.ipartapp_string00000195),
    					m_context.getResources().getString(R.string.ipartapp_string00001134));
            	break;
            case 801://開始上傳圖片
    			CommonFunction.addSystemNotice(m_context, 
    					m_context.getResources().getString(R.string.ipartapp_string00000195),
    					m_context.getResources().getString(R.string.ipartapp_string00001952)+"("+process/SelectImage.size()*100+"%)");
            	currentFile = new File(SelectImage.get(process));
            	new HttpLoader("http://upload.example/binary-upload?",
                		handler,300,-300)
            	.set_paraData(currentFile)
            	.setPut().start();
            	break;
            case 1713://發表文章結果
                try {
    				JSONObject json = new JSONObject(msg.getData().getString("result"));
    				switch(json.getInt("s")){
    				case -2://封鎖
    					// suspended[2] is taken as epoch seconds and turned into milliseconds for
    					// Date. suspended[1] fills the first message.
    					Date day=new Date(json.getJSONArray("suspended").getLong(2)*1000);
    					CommonFunction.addSystemNotice(m_context, 
    							m_context.getResources().getString(R.string.ipartapp_string00000195),
    							StringParser.iPairStrFormat(m_context.getResources().getString(R.string.ipartapp_string00002130),json.getJSONArray("suspended").getString(1))+
    							StringParser.iPairStrFormat(m_context.getResources().getString(R.string.ipartapp_string00002131),String.valueOf(new SimpleDateFormat("yyyy/MM/dd").format(day.getTime())))
    						);
    					break;
    				case -1://失敗
    			        CommonFunction.addSystemNotice(m_context, 
    			        		m_context.getResources().getString(R.string.ipartapp_string00000195), 
    			        		m_context.getResources().getString(R.string.ipartapp_string00001134));
    					break;
    				case 1://發表成功
    			        CommonFunction.addSystemNotice(m_context, 
    			        		m_context.getResources().getString(R.string.ipartapp_string00000195), 
    			        		m_context.getResources().getString(R.string.ipartapp_string00001266));
    			        // Raised only on success. Any other value of s, including ones not listed,
    			        // shows nothing.
    			        DiscussConfig.isPost = true;
    					break;
    				}
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        	}
        }
    };
}
