/*
 * Runs one chat conversation with the contact `tno`. It loads history from the local `imOne` table
 * and from the chat server, and it sends text, feeling and photo messages. Each request is an
 * `HttpLoader` whose reply comes back as a message code on the shared `handler`, which passes it
 * to a parser. The parsers and send methods change the `data` list shared with the caller, then
 * call the listener so the view can redraw. Server messages that have a non-negative state are
 * copied into `imOne` on background threads.
 */
package com.privofen.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privofen.android.MainActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;

import db.dbMain;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMOne_controller {
	/**
	 * Reply codes for the send requests. The same values, negated, are passed as each request's
	 * second code, and `handleMessage` treats all three the same way.
	 */
	private final int HANDLER_SEND_TEXT = 100;
	private final int HANDLER_SEND_FEELING = 101;
	private final int HANDLER_SEND_PHOTO = 102;
	
	imOne_interface listener;
	MainActivity self;
	dbMain db_2;
	
	String tno = "";
	ArrayList<imObj_one> data = new ArrayList<imObj_one>();
	
	/**
	 * Contact status taken from the latest full or after-ts reply. Until the first such reply, the
	 * defaults stay in place: 0 for `isFreind` and -1 for the two flags.
	 */
	int isFreind = 0;
	int CloseByUser = -1;
	int isOpen = -1;
	String nickname = "";
	String photo = "";
	
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Codes 1, 2 and 3 come from `loadServer`, `loadOLDMsg` and `loadServerAfterTS`. Code
			// 222 from `clearUnread` has no case, so its reply goes unused here.
			switch(msg.what){
				case 1:
					 paserData(msg.getData());
					break;
				case 2:
					paserOLDData(msg.getData());
					break;
				case 3:
					paserAfterData(msg.getData());
					break;
				case HANDLER_SEND_PHOTO:
				case HANDLER_SEND_TEXT:
				case HANDLER_SEND_FEELING:
					try{
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						imObj_one one=(imObj_one) msg.getData().getSerializable("one");
						// Stamps the server time `s` on the message object read back from the
						// reply under "one". If parsing fails, `ts` is left unset, but
						// `sendSuccess` below still runs.
						one.ts=json.getLong("s");
						
					}catch(Exception e){
						e.printStackTrace();
					}
					listener.sendSuccess();
					break;
				case 300:
					// photo uploaded; now post its image path as a chat message
					try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						// Second step of a photo send. The uploaded image path is posted as a
						// "pic" message, with a token made from the MD5 of "pic" plus that path.
						new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/chat/app_chat_add_icon.php?",handler,HANDLER_SEND_PHOTO,-HANDLER_SEND_PHOTO)
						.set_paraData("t", tno)
						.set_paraData("msg", json.getJSONObject("data").getString("image_path"))
						.set_paraData("icon", "pic")
						.set_paraData("token", RareFunction.getMD5("pic"+json.getJSONObject("data").getString("image_path")))
						.set_appendData("one",msg.getData().getSerializable("one"))
						.setPost()
						.start();
						break;
					} catch (Exception e) {
						e.printStackTrace();
					}
					// a reply without the image path is a failed upload
				case -300:
					// the photo was not uploaded: it leaves the list and the user is told
					data.remove(msg.getData().getSerializable("one"));
					listener.sendSuccess();
					RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001139));
					break;
			}
		}
	};
	/**
	 * Stores a reference to the caller's list rather than a copy. Every add and remove here
	 * therefore changes the list that the caller shows.
	 */
	public IMOne_controller(imOne_interface listener,MainActivity context,String tno,ArrayList data){
		this.listener = listener;
		self = context;
		db_2 = dbMain.getInstance(context);
		this.tno = tno;
		this.data = data;
	}

	public void loaddb(){
		// Reads up to 30 of the newest rows for this contact, ordered newest first.
		Cursor cursor = db_2.readDB(db_2.getWritableDatabase(), "imOne", " where friend_id = "+DatabaseUtils.sqlEscapeString(tno)+ " ORDER BY ts DESC limit 30");
		if(cursor != null){
			if(cursor.getCount()>0){
				while(cursor.moveToNext()){
					imObj_one o = new imObj_one();
					o.msg_type = cursor.getInt(cursor.getColumnIndex("msg_type"));
					o.sender = cursor.getString(cursor.getColumnIndex("sender"));
					o.msg_data = cursor.getString(cursor.getColumnIndex("msg_data"));
					o.msg_extradata = cursor.getString(cursor.getColumnIndex("msg_extradata"));
					o.msg_state =  cursor.getInt(cursor.getColumnIndex("msg_state"));
					o.ts = cursor.getLong(cursor.getColumnIndex("ts"));
					// Inserting each row at index 0 reverses the order. For example, rows with ts
					// 30, 20, 10 give the list [10, 20, 30], so the newest message ends up last.
					data.add(0,o);
				}
				cursor.close();
				// Asks the server only for messages after the newest cached ts, which is 30 in the
				// example above.
				loadServerAfterTS(data.get(data.size()-1).ts);
			}else{
				// No cached rows, or no cursor, so the full list is requested from the server
				// instead.
				loadServer();
			}
		}else{
			loadServer();
		}
		
	}
	
	public void loadServer(){
		 new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN_IMAPI, handler, 1, -1)
		 	.set_paraData("CCUID",UserConfig.CCUID)
		 	.set_paraData("lang",UserConfig.mobile_charset)
		 	.set_paraData("fno",tno)
		 	.set_paraData("type","getOneList")
		 	.setGet()
		 	.start();
	}
	/**
	 * Requests messages around the given ts. The reply goes to `paserOLDData`, which puts them at
	 * the front of the list.
	 */
	public synchronized void loadOLDMsg(long ts){
		 new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN_IMAPI, handler, 2, -2)
		 	.set_paraData("CCUID",UserConfig.CCUID)
		 	.set_paraData("lang",UserConfig.mobile_charset)
		 	.set_paraData("fno",tno)
		 	.set_paraData("ts",ts)
		 	.set_paraData("type","getOneList")
		 	.setGet()
		 	.start();
	}
	public void loadServerAfterTS(long ts){
		 new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN_IMAPI, handler, 3,-3)
		 	.set_paraData("CCUID",UserConfig.CCUID)
		 	.set_paraData("lang",UserConfig.mobile_charset)
		 	.set_paraData("fno",tno)
		 	.set_paraData("type","getOneList")
		 	.set_paraData("mode","after")
		 	.set_paraData("ts",ts)
		 	.setGet()
		 	.start();
	}
	
	
	/**
	 * Adds the message with `msg_state` 1 and calls `sendSuccess` before the request goes out, so
	 * the text shows at once. Type codes set by the send methods are 1 for text, 2 for feeling and
	 * 4 for photo.
	 */
	public void sendTextMessage(String msg){
		imObj_one one = new imObj_one();
		one.msg_id = "";
		one.msg_state = 1; 
		one.msg_type = 1;
		one.sender = String.valueOf(UserConfig.UNO);
		one.msg_data = msg;
		data.add(one);
		listener.sendSuccess();
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/chat/index.php?",handler,HANDLER_SEND_TEXT,-HANDLER_SEND_TEXT)
		.set_paraData("fno", tno)
		.set_paraData("msg", msg)
		.set_appendData("one", one)
		.setPost()
		.start();
	}
	
	public void sendPhotoMessage(String path){
		imObj_one one = new imObj_one();
		one.msg_id = "";
		one.msg_state = 1; 
		one.msg_type = 4;
		one.sender = String.valueOf(UserConfig.UNO);
		one.msg_extradata = "file://"+path;
		data.add(one);	
		listener.sendSuccess();
		// The upload reply arrives as code 300, which posts the path as a chat message. Code -300
		// removes the message and shows a toast.
		new HttpLoader("http://upload.example/binary-upload?",handler,300,-300)
		.set_paraData(new File(path))
		.set_appendData("one", one)
		.setPut().start();
	}
	
	public void sendFeelMessage(String url,String code){
		imObj_one one = new imObj_one();
		one.msg_id = "";
		one.msg_state = 1; 
		one.msg_type = 2;
		one.sender = String.valueOf(UserConfig.UNO);
		one.msg_extradata = url;
		data.add(one);
		listener.sendSuccess();
		// Only a success code is passed here, so no failure case removes a feeling message that
		// was not sent.
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/chat/app_chat_add_icon.php?",handler,HANDLER_SEND_FEELING)
		.set_paraData("t", tno)
		.set_paraData("msg", code)
		.set_appendData("one", one)
		.setPost()
		.start();
	}
	
	public void clearUnread(){
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN_IMAPI, handler, 222) 
	 	.set_paraData("CCUID",UserConfig.CCUID)
	 	.set_paraData("lang",UserConfig.mobile_charset)
	 	.set_paraData("fno",tno)
	 	.set_paraData("type","ClearOneUnread")
	 	.setPost()
	 	.start();
	}
	

	
	private void paserData(Bundle bundle){
		try {
			
			JSONObject json = new JSONObject(bundle.getString("result"));
			// Any missing key throws an exception. The catch then stops the loop, messages already
			// added stay in the list, and `loadingFinish` is not called.
			isFreind = json.getInt("isFriend");
			CloseByUser = json.getInt("CloseByUser");
			isOpen = json.getJSONObject("ppl").getJSONObject(tno).getInt("isOpen");
			nickname = json.getJSONObject("ppl").getJSONObject(tno).getString("user_nickname");
			photo = json.getJSONObject("ppl").getJSONObject(tno).getString("photo");
			
			JSONArray array = json.getJSONArray("d");
			int e = array.length();
			for(int i = 0;i< e;i++){
				JSONObject d= array.getJSONObject(i);
				imObj_one o = new imObj_one();
				o.msg_id = d.getString("msg_id");
				o.msg_state = d.getInt("msg_state");
				o.friend_id = d.getString("friend_id");
				o.msg_type = d.getInt("msg_type");
				o.sender = d.getString("sender");
				o.msg_extradata = d.getString("msg_extradata");
				o.ts = d.getLong("ts");
				// A negative state gets a local placeholder text chosen by the contact's
				// `user_sex` ("F" or other). That message is never written to the database.
				if(o.msg_state < 0){
					if(json.getJSONObject("ppl").getJSONObject(tno).getString("user_sex").equals("F")){
						o.msg_data = self.getString(R.string.ipartapp_string00001980);
					}else{
						o.msg_data = self.getString(R.string.ipartapp_string00001981);
					}
					
				}else{
					o.msg_data = d.getString("msg_data");
					ToIMOneDB(o);
				}
				
				data.add(o);
			}
			
			listener.loadingFinish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void paserAfterData(Bundle bundle){
		try {
			JSONObject json = new JSONObject(bundle.getString("result"));
			isFreind = json.getInt("isFriend");
			CloseByUser = json.getInt("CloseByUser");
			isOpen = json.getJSONObject("ppl").getJSONObject(tno).getInt("isOpen");
			nickname = json.getJSONObject("ppl").getJSONObject(tno).getString("user_nickname");
			photo = json.getJSONObject("ppl").getJSONObject(tno).getString("photo");
			
			JSONArray array = json.getJSONArray("d");
			int e = array.length();
			// Walks the array from last to first and appends each item. An array [a, b, c]
			// therefore adds c, b, a to the end of the list.
			for(int i = e-1;i>=0;i--){
				JSONObject d= array.getJSONObject(i);
				imObj_one o = new imObj_one();
				o.msg_id = d.getString("msg_id");
				o.msg_state = d.getInt("msg_state");
				o.friend_id = d.getString("friend_id");
				o.msg_type = d.getInt("msg_type");
				o.sender = d.getString("sender");
				o.msg_extradata = d.getString("msg_extradata");
				o.ts = d.getLong("ts");
				if(o.msg_state < 0){
					if(json.getJSONObject("ppl").getJSONObject(tno).getString("user_sex").equals("F")){
						o.msg_data = self.getString(R.string.ipartapp_string00001980);
					}else{
						o.msg_data = self.getString(R.string.ipartapp_string00001981);
					}
					
				}else{
					o.msg_data = d.getString("msg_data");
					ToIMOneDB(o);
				}
				
				data.add(o);
			}
			
			listener.loadingFinish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void paserOLDData(Bundle bundle){
		try {
			JSONObject json = new JSONObject(bundle.getString("result"));
			JSONArray array = json.getJSONArray("d");
			// An empty reply returns without calling `loadingNxtUri`.
			if(array.length() == 0) return;
			int e = array.length();
			for(int i = 0;i< e;i++){
				JSONObject d= array.getJSONObject(i);
				imObj_one o = new imObj_one();
				o.msg_id = d.getString("msg_id");
				o.msg_state = d.getInt("msg_state");
				o.friend_id = d.getString("friend_id");
				o.msg_type = d.getInt("msg_type");
				o.sender = d.getString("sender");
				o.msg_extradata = d.getString("msg_extradata");
				o.ts = d.getLong("ts");
				if(o.msg_state < 0){
					if(json.getJSONObject("ppl").getJSONObject(tno).getString("user_sex").equals("F")){
						o.msg_data = self.getString(R.string.ipartapp_string00001980);
					}else{
						o.msg_data = self.getString(R.string.ipartapp_string00001981);
					}
					
				}else{
					o.msg_data = d.getString("msg_data");
				}
				// The size is checked before each insert, so saving stops as the list grows. For
				// example, with 28 items and 5 messages received, only the first two are saved, at
				// sizes 28 and 29.
				if(data.size()<30){
					ToIMOneDB(o);	
				}
				// Each item goes to index 0. The array [a, b, c] therefore ends up as c, b, a
				// ahead of the older list.
				data.add(0,o);
				
			}
			// Passes the number of messages added, which a caller can use to keep its scroll
			// position.
			listener.loadingNxtUri(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
  
	/**
	 * Each call starts its own thread. The method lock is held only while the thread is being
	 * started.
	 */
	private synchronized void ToIMOneDB(final imObj_one object){
		new Thread(new Runnable(){
			public void run(){
				try{
				ContentValues values = new ContentValues();
				values.put("msg_id", object.msg_id);
				values.put("friend_id", object.friend_id);
				values.put("sender", object.sender);
				values.put("msg_type", object.msg_type);
				values.put("msg_data", object.msg_data);
				values.put("msg_extradata", object.msg_extradata);
				values.put("msg_state", object.msg_state);
				values.put("ts", object.ts);
				
				Cursor cursor = db_2.readDB(db_2.getWritableDatabase(), "imOne", " where msg_id = "+DatabaseUtils.sqlEscapeString(object.msg_id));
				// `msg_id` is the duplicate check. A message that is already stored is logged and
				// skipped, not updated.
				if(cursor.getCount() == 0){
					db_2.getWritableDatabase().insert("imOne", null, values);
				}else{
					RareFunction.debug("imv3", "this msg_id:"+object.msg_id+" is exist");
				}
				cursor.close();
				
				Thread.sleep(10);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}).start();
		
		
	}
	
}
