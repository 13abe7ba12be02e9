package com.privofen.Discussion;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.cache.CacheMain;
import com.privofen.config.AppConfig;
import com.privofen.moudle.HttpLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick favourite forum boards. It loads the list from cache or the server, and
 * saving posts the chosen ids and then reloads.
 */
public class Discuss extends IpartFragment{
	ArrayAdapter adapter;
	ArrayList<DiscussOb> data = new ArrayList<DiscussOb>();
	DiscussAdapter disap;
	CacheMain cache;
	ListView listView;
	HorizontalListView horlistview;
	ArrayList<String> hor_data = new ArrayList<String>();
	ArrayList<String> hor_pos = new ArrayList<String>();
	ProgressDialog m_progress=null;
    public static IpartFragment newInstance() {
    	
        return new Discuss();
    }
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Analytics_Sender.getInstance(self).endLogEvent("討論看板");
		
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		Analytics_Sender.getInstance(self).LogEventTime("討論看板");
		Analytics_Sender.getInstance(self).setNowScreenName("討論看板");
		html = inflater.inflate(R.layout.discuss_main, container, false);
		// The list and the enter button stay hidden until a board list without favourites has been
		// parsed (case 1 below).
		html.findViewById(R.id.ll).setVisibility(View.GONE);
		html.findViewById(R.id.btn_enter).setVisibility(View.GONE);
		html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				self.ClosedisplayFragment();
			}
		});
		html.findViewById(R.id.btn_noti).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		html.findViewById(R.id.div_menu2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {		

				self.DiscussALLBoard();
			}
		});

		html.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(m_progress==null){
					m_progress = new ProgressDialog(self);
				}
				m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
				m_progress.show();
				submit();
			}
		});

		horlistview = (HorizontalListView) html.findViewById(R.id.horlistview);
		listView = (ListView) html.findViewById(R.id.faclist);
		adapter = new ArrayAdapter<DiscussOb>(self, R.layout.discuss_textview, R.id.t_name, data);
		// Reads the "Favorite" table if it exists, otherwise asks the server.
		LoadCache("Favorite");
		self.CloseTag();
		return html;
	}
    public void LoadCache(final String TableName){
    	cache = CacheMain.getInstance(self);
		if(cache.isCacheExists(cache.getReadableDatabase(), TableName,"")){

        	// The cache is read off the UI thread. Its text reaches the handler as code 99 and is
        	// parsed exactly like the server reply (100).
        	Thread sd = new Thread(new Runnable() {
                public void run() {
                    try {
                    	Message msg = new Message();
                    	Bundle data = new Bundle();
            			data.putString("result",cache.readCache(cache.getReadableDatabase(), TableName,""));
                		msg.what=99;
                		msg.setData(data);
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            sd.start();
    	}else{
    		FavGet();
    	}
    }
	public void FavGet(){
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/favorite.php?",handler,
        		100,-100).setGet().start();
	}
	/**
	 * Builds a comma-joined id list with a trailing comma. For ids 3 and 7 shown, boardId is
	 * "3,7,". If nothing is shown it sends an empty string.
	 */
	public void submit(){
		String add="";
		for(int i = 0;i<this.data.size();i++){
			if(this.data.get(i).getshow()){
				add = add + this.data.get(i).getid()+",";
			}
		}
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/addBoard.php?",handler,
        		1544,-1544).set_paraData("boardId", add).setGet().start();
	}
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        	switch (msg.what) {
        	// After saving, the favourites are always fetched again from the server, not from
        	// cache, so the new favExist state is picked up.
        	case 1544:
        		if(m_progress!=null){
        			m_progress.dismiss();
        		}
        		FavGet();
        		break;
        	case -1544:
        		if(m_progress!=null){
        			m_progress.dismiss();
        		}
        		break;
        	case -100:
        		html.findViewById(R.id.rl_loading).setVisibility(View.GONE);
        		break;
            case 99://從CACHE拿到
            case 100:
                try {
                	JSONObject json = new JSONObject(msg.getData().getString("result"));
                	switch(json.getInt("s")){
            		case 1://取得看板列表
            			// If favourites exist, control passes to the activity and the reply is
            			// stored as the cache. A reply without favourites is never cached, so that
            			// path always asks the server again next time.
            			if(json.getInt("favExist")==1){
            				self.DiscussFavSubmitClick(json);
        					cache.writeCache(cache.getWritableDatabase(), "Favorite", "0", json);
            				break;
            			}
            			// data, hor_pos and hor_data are appended to, never cleared, so a second
            			// pass here adds duplicates.
            			JSONArray dataarry = json.getJSONArray("data");
                    	for(int size=0;size<dataarry.length();size++){
                        	JSONObject detail = dataarry.getJSONObject(size);
                        	// These two board names start out selected. hor_data gets them as the
                        	// two initial chips, in that fixed order.
                        	if(detail.getString("name").matches("男女_BoyGirl")||detail.getString("name").matches("聯誼_Party")){
                        		data.add(new DiscussOb(detail.getString("id"),detail.getString("name"),true));
                        	}else{
                        		data.add(new DiscussOb(detail.getString("id"),detail.getString("name"),false));
                        	}
                        	// hor_pos keeps the same order as data, so indexOf on a name gives its
                        	// row in data.
                        	hor_pos.add(detail.getString("name"));
                    	}
                    	hor_data.add("男女_BoyGirl");
                    	hor_data.add("聯誼_Party");
                    	html.findViewById(R.id.ll).setVisibility(View.VISIBLE);
                		html.findViewById(R.id.btn_enter).setVisibility(View.VISIBLE);
                		html.findViewById(R.id.rl_loading).setVisibility(View.GONE);
                        disap = new DiscussAdapter(self, data,horlistview, hor_data,html);
                        listView.setAdapter(disap);
                        horlistview.mDataObserver.onInvalidated();
                		horlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                			@Override
                			public void onItemClick(AdapterView<?> arg0, View arg1,
                					int position, long arg3) {
                				// Tapping a chip unselects the matching board and removes the
                				// chip. With no chips left, the enter button is disabled and
                				// dimmed.
                				data.get(hor_pos.indexOf(hor_data.get(position))).show = false;
                				hor_data.remove(position);
                				disap.notifyDataSetChanged();
                    			horlistview.mDataObserver.onInvalidated();
                    			if(hor_data.size()>0){
                					html.findViewById(R.id.btn_enter).setClickable(true);
                    				((TextView) html.findViewById(R.id.btn_enter)).setTextColor(getResources().getColor(R.color.font_white));
                    			}else{
                					html.findViewById(R.id.btn_enter).setClickable(false);
                    				((TextView) html.findViewById(R.id.btn_enter)).setTextColor(getResources().getColor(R.color.font_white_60));
                    			}
                			}
                		});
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
