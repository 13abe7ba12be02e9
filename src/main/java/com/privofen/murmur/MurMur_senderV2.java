package com.privofen.murmur;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts a mood entry: uploads each selected image one after another, then sends the text with the
 * collected image ids. Progress is shown as a system notice.
 */
public class MurMur_senderV2 extends Thread {
	IpartActivity m_context = null;
	File f;
	String sendMsg;
	int process = 0;
	JSONArray RESULT = new JSONArray();
	ArrayList<String> SelectImage = new ArrayList<String>();
	/**
	 * Bit flags: 4 picks type 1, else 2 picks type 2, else type 8; bit 8 sets open=1.
	 */
	byte publishOption = 9;
	String promotion;
	 
    SharedPreferences.Editor editor = null;
    
    
	public MurMur_senderV2(IpartActivity context, ArrayList<String> selectImage,String msg,byte option,String promotion) {
		m_context = context;
		this.SelectImage = selectImage;
		this.sendMsg = msg;
		this.publishOption = option;
		this.promotion = promotion;
		
		// The draft is saved before sending and cleared only after the server reports s == 1, so a
		// failed send leaves it restorable.
		saveToSPF();
	}

	@Override
	public void run() {
		// Just posts 801 to the handler; the actual work runs on the thread that created handler.
		Message msg = new Message();
		msg.what = 801;
		handler.sendMessage(msg);
	}
	
    private void saveToSPF() {
        SharedPreferences sharedData = m_context.getSharedPreferences(
                                                                       "MURMUR",
                                                                       Context.MODE_PRIVATE);
        editor = sharedData.edit();
        editor.putBoolean("hasArchive", true);
        editor.putString("sendMsg",this.sendMsg);
        // Images are stored as photo0..photo(size-1) with the count under "size".
        editor.putInt("size", this.SelectImage.size());
        for(int i = 0; i<this.SelectImage.size(); i++)
        {
        	editor.putString("photo"+i, this.SelectImage.get(i));
        }
        editor.commit();
    }
	
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			JSONObject json;
			switch (msg.what) {
			case (801):
				if(SelectImage.size() == 0)
				{
					CommonFunction.addSystemNotice(m_context, m_context.getResources().getString(R.string.ipartapp_string00000195), m_context.getResources().getString(R.string.ipartapp_string00001952));
			        HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/add_msg.php?", handler, 1, -1);
			        http.set_paraData("msg", sendMsg);

			        if((publishOption & 4) == 4)
				    {
				        http.set_paraData("type", 1);
				    }
				    else if((publishOption & 2) == 2)
				    {
				    	http.set_paraData("type", 2);
				    }
				    else
				    {
				    	http.set_paraData("type", 8);
				    }

			        if(promotion!=null)http.set_paraData("promotion", promotion);
				    

				    http.set_paraData("open", ((publishOption & 8) > 0) ? 1 : 0);
				    
			        http.set_paraData("lat", AppConfig.lat);
			        http.set_paraData("lng", AppConfig.lng);
			        
			        
			        
			        http.setPost().start();
				}
				else
				{
					try{
						// Integer division, so this shows 0% for the first upload.
						CommonFunction.addSystemNotice(m_context, m_context.getResources().getString(R.string.ipartapp_string00000195), m_context.getResources().getString(R.string.ipartapp_string00001952) + "(" + process/SelectImage.size()*100 + "%)");
			        	// process indexes the next image to upload; each 300 reply advances it by
			        	// one.
			        	f = new File(SelectImage.get(process));
			        	new HttpLoader("https://upload.imagehost.example/binary-upload", handler,300, -300).set_paraData(f).setPut().start();
					}catch(Exception e)
					{
						e.printStackTrace();
						CommonFunction.addSystemNotice(m_context, m_context.getResources().getString(R.string.ipartapp_string00000195), m_context.getResources().getString(R.string.ipartapp_string00001134));
					}
				}

				break;
			// PutImage
			case (300):
				try{
					json = new JSONObject(msg.getData().getString("result"));
					
					// Results are appended in upload order, matching SelectImage order.
					RESULT.put(new JSONObject().put("image_photo_id", json.getJSONObject("data").getString("image_id"))
							.put("image_photo_suffix", json.getJSONObject("data").getString("image_suffix")));
					process++;
					// Multiplying first gives real percentages, e.g. 1 of 3 gives 33.
					CommonFunction.addSystemNotice(m_context, m_context.getResources().getString(R.string.ipartapp_string00000195), m_context.getResources().getString(R.string.ipartapp_string00001952) + "(" + 100*process/SelectImage.size() + "%)");
					// Only after the last image is the message posted; otherwise the next image
					// upload is started.
					if(process == SelectImage.size())
					{
				        HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/add_msg.php?", handler, 1, -1);
				        http.set_paraData("msg", sendMsg);

				        if((publishOption & 4) == 4)
				        {
					        http.set_paraData("type", 1);
				        }
				        else if((publishOption & 2) == 2)
				        {
				        	http.set_paraData("type", 2);
				        }
				        else
				        {
				        	http.set_paraData("type", 8);
				        }

				        if(promotion!=null)http.set_paraData("promotion", promotion);
				        http.set_paraData("open", ((publishOption & 8) > 0) ? 1 : 0);

				        http.set_paraData("lat", AppConfig.lat);
				        http.set_paraData("lng", AppConfig.lng);

				        http.set_paraData("image_bucket_id", "");
				        http.set_paraData("image", RESULT.toString());
				        
				        http.setPost().start();
					}
					else
					{
						f = new File(SelectImage.get(process));
						new HttpLoader("https://upload.imagehost.example/binary-upload", handler, 300, -300).set_paraData(f).setPut().start();
					}
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				break;
			// 發送文字訊息
			case (1):
				try{
					json = new JSONObject(msg.getData().getString("result"));
					// s == 1 success; -1 and -5 failure, -5 also showing a toast. Other codes are
					// ignored.
					switch (json.getInt("s")) {
						case 1:
							CommonFunction.addSystemNotice(m_context, m_context.getResources().getString(R.string.ipartapp_string00000195), m_context.getResources().getString(R.string.ipartapp_string00001266));
							if(editor != null)
							{
								editor.clear();
								editor.commit();
							}
							break;
						case -1:
							CommonFunction.addSystemNotice(m_context, m_context.getResources().getString(R.string.ipartapp_string00000195), m_context.getResources().getString(R.string.ipartapp_string00001134));
							break;
						case -5:
							CommonFunction.addSystemNotice(m_context, m_context.getResources().getString(R.string.ipartapp_string00000195), m_context.getResources().getString(R.string.ipartapp_string00001134));
							RareFunction.ToastMsg(m_context, m_context.getResources().getString(R.string.ipartapp_string00001281));
							break;
					}
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				break;
			case (-1):
				CommonFunction.addSystemNotice(m_context, m_context.getResources().getString(R.string.ipartapp_string00000195), m_context.getResources().getString(R.string.ipartapp_string00001134));
				break;
			case (-300):
				CommonFunction.addSystemNotice(m_context, m_context.getResources().getString(R.string.ipartapp_string00000195), m_context.getResources().getString(R.string.ipartapp_string00001134));
				break;
			}
		}
	};
}
