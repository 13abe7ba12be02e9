package dravenix;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import v4.main.Notice.Match.DraveNixObj;

import app.base3.BaseData;
import app.base3.BaseFragment;
import app.config.ServerUrls;
import app.thread.HttpRequest;

/**
 * 缘分匹配
 * 
 */
public class DraveNixList extends BaseData{
	/**
	 * types[typeIndex] is sent as the "type" parameter, so typeIndex must stay in 0..2.
	 */
	private String[] types = {"interestMe", "interestMutual", "myLike"};
	public int typeIndex = 0;
	public ArrayList matches = new ArrayList();
	public int count = 0;
	
	public DraveNixList(BaseFragment callback) {
		this.callback = callback;
	}
	
	/**
	 * Fields read with getString/getInt are required. If one is missing, only this item is dropped
	 * and reported, and the later items still parse. The opt* fields default to "" or 0.
	 */
	private void parseMatch(JSONObject obj){
		try {
			DraveNixObj bean = new DraveNixObj();
			bean.data_id = obj.getString("data_id");
			bean.no = obj.getString("no");
			bean.img = obj.getString("img");
			
			bean.from = obj.getString("from");
			bean.job = obj.getString("job");
			bean.nickname = obj.getString("nickname");
			bean.gender = obj.getString("gender");
			bean.visible = obj.getInt("visible");
			
			bean.timesticker = obj.getString("timesticker");
			bean.distance = obj.getString("distance");
			bean.role = obj.getString("role");
			bean.age = obj.getString("age");
			bean.online = obj.getInt("online");
			
			bean.channel_id = obj.optString("channel_id");
			bean.anchor_LV = obj.optInt("anchor_LV");
			bean.rich_LV = obj.optInt("rich_LV");
			bean.svip_LV = obj.optInt("svip_LV");
			
			matches.add(bean);
		} catch (Exception e) {
			callback.onError(obj.toString(), e);
		}
	}
	
	public void loadNextPage(){
		// This blocks overlapping requests. It is set before a request starts and cleared by the
		// handler after every message.
		if(checked){
			return;
		}
		
		// A null or empty title means there is no next page.
		if(title==null || "".equals(title) ){
			return;
		}
		
		checked = true;
		new HttpRequest(title, responseHandler, 1, -1).prepare().start();
	}
	
	private Handler responseHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
		    	// What 1 appends a page. What 3, sent by refresh, clears the list first and then
		    	// shares the same parsing.
		    	case 1://load next page
		    	case 3://load first page
		    		if(msg.what == 3){
		    			matches.clear();
		    		}
		    		try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
								
						if (json.getInt("s") == 1) {
							count = json.optInt("count");
							if(!json.isNull("d")){
								JSONArray arr = json.getJSONArray("d");
								int len = arr.length();
								for(int i=0; i<len; i++){
			        		 		parseMatch(arr.getJSONObject(i));
			        		 	}
							}
							
							// The next request URL comes from nxtUri. When nxtUri is absent, title
							// becomes null and loadNextPage stops.
							if(!json.isNull("nxtUri")){
	     						title = json.getString("nxtUri");
	     					}else{
	     						title = null;
	     					}
			        		 
			        		callback.initViews();
			        		
						} else {
							// On a status other than 1, a count of 0 is handled as an empty
							// result. Any other count falls back to initData.
							count = json.getInt("count");
							if(count == 0){
								if(!json.isNull("nxtUri")){
		     						title = json.getString("nxtUri");
		     					}else{
		     						title = null;
		     					}
								
								callback.initViews();
							}else{
								callback.initData();
							}
						}
					} catch (Exception e) {
						callback.onError(msg.getData().getString("result"), e);
						callback.initData();
					}
	        		break;
		    	case -1:
		    		callback.onNetworkError(msg.getData().getInt("http_status"));
		    		callback.initData();
		    		break;
	    		default:
	    			break;
			}
			
			// This is reset for every message, including errors and unknown codes, so a failed
			// load can be retried.
			checked = false;
		}
	};
	
	public BaseFragment callback;
	
	public void refresh(){
		checked = true;
		// The first page is page 0 with 60 items. The reply uses what 3, so the handler replaces
		// the list.
		new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/interest/indexV4.php?", responseHandler, 3, -1)
			.putString("type", types[typeIndex])
			.putInt("page", 0).putInt("size", 60)
			.prepare().start();
	}
	
	/**
	 * index must be valid in matches. On s == 1 that entry is patched in place and marked visible
	 * (1).
	 */
	public void updateMatch(final int index, String res){
		try {
			JSONObject json = new JSONObject(res);
			if (json.getInt("s") == 1) {
				JSONObject pro = json.getJSONObject("d");
				
				DraveNixObj match = (DraveNixObj)matches.get(index);
				match.no = pro.getString("no");
				match.img = pro.getString("img");
				match.nickname = pro.getString("nickname");
				match.visible = 1;
				
				callback.initViews();
			}
		} catch (Exception e) {
			callback.onError(res, e);
		}
	}
	
	public void setType(int type){
		typeIndex = type;
	}
}
