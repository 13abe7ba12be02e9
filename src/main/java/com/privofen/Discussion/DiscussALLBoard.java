package com.privofen.Discussion;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.android.UnreadCenter;
import com.privofen.cache.CacheMain;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussALLBoard extends IpartFragment {

	public static IpartFragment newInstance( ) {
		return new DiscussALLBoard();
	}
	ListView boardlist;
	ArrayList<DiscussOb> board = new ArrayList<DiscussOb>();
	DiscussALLBoardAdapter adapter;
	DiscussALLBoardAdapterClass adapterC;
	ArrayList<DiscussOb> dataC = new ArrayList<DiscussOb>();
	CacheMain cache;
	ProgressDialog m_progress = null;
	UnreadCenter unreadcenter;
	String ts;
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	Analytics_Sender.getInstance(self).setNowScreenName("看板列表");
        html = inflater.inflate(R.layout.discuss_all_board_list,container,false);
        boardlist = (ListView)html.findViewById(R.id.boardlist);
        html.findViewById(R.id.btn_home).setOnClickListener(new OnClickListener(){
        	public void onClick(View arg0) {
				self.ClosedisplayFragment();
			}
        });
        html.findViewById(R.id.btn_noti).setOnClickListener(new OnClickListener(){
        	public void onClick(View arg0) {
        		if ( UserConfig.isGuest() ){
                    self.callLogin();
                }else{
                
                	self.DiscussNoti();
                	html.findViewById(R.id.tv_unread2).setVisibility(View.INVISIBLE);
                }
			}
        });
        html.findViewById(R.id.div_menu1).setOnClickListener(new OnClickListener(){
        	public void onClick(View arg0) {
        		if ( UserConfig.isGuest() ){
                    self.callLogin();
                }else{
                
        			self.Discussion();
                }
			}
        });
        html.findViewById(R.id.iv_all_board_search).setOnClickListener(new OnClickListener(){
        	public void onClick(View arg0) {
        		self.DiscussSearchAndCreate();
			}
        });
        adapter = new DiscussALLBoardAdapter(board);
    	boardlist.setAdapter(adapter);
		
		boardlist.setOnItemClickListener(new OnItemClickListener()
		{ 
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3){
				self.DiscussBoard(board.get(arg2).id);
			}
		});
		if(board.size()>0){
			html.findViewById(R.id.rl_loading).setVisibility(View.GONE);
    	}
		// Loads the board list from the "BoardList" cache table if present, then always fetches it
		// over HTTP; the cached copy arrives as what 99 and the network copy as what 100.
		LoadCache("BoardList");
		//互動解除鎖定
		self.CloseTag();
		return html;
	}
	public void LoadCache(final String TableName){
		cache = CacheMain.getInstance(self);
		//判斷cache是否有東西
		if(cache.isCacheExists(cache.getReadableDatabase(), TableName, "")){
			new Thread(new Runnable(){
				public void run() {
					try{
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putString("result",cache.readCache(cache.getReadableDatabase(),TableName, ""));
						msg.what = 99;
						msg.setData(data);
						// Posting to handler moves the parse and the adapter update back onto the
						// thread that owns handler, since the list views may only be touched
						// there.
						handler.sendMessage(msg);
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
			}).start();
			BoardGet();
		}
		else{
			BoardGet();
		}
	}
	/**
	 * The reply comes back to handler as what 100; -100 is passed to HttpLoader as the second
	 * code.
	 */
	public void BoardGet(){
		//要連的頁面
		HttpLoader httploader = new HttpLoader(
			AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/boardList.php?", handler,100,-100);
			httploader.setGet()
					.start();
	}
	//-----------------------------主要動作切換
	public Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch (msg.what){
			// Cache (99) and network (100) replies share one parser; a reply whose "s" is not 1
			// leaves the list and badge unchanged.
			case 99: //看板
			case 100:
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					switch(json.getInt("s")){
					 case 1: //成功
						JSONArray boardarry = json.getJSONArray("data");
						// The list is cleared before refilling, so a network reply replaces rows
						// shown from the cache rather than appending to them. Any missing key
						// makes getString throw, the loop stops, and the list is left partly
						// filled with no notifyDataSetChanged call.
						board.clear();
							for(int i = 0;i<boardarry.length();i++){
								board.add(new DiscussOb(
										boardarry.getJSONObject(i).getString("id"),
										boardarry.getJSONObject(i).getString("name"),
										boardarry.getJSONObject(i).getString("title"),
										boardarry.getJSONObject(i).getString("pic"),
										boardarry.getJSONObject(i).getString("members"),
										boardarry.getJSONObject(i).getString("topics"),
										boardarry.getJSONObject(i).getString("latest"),
										boardarry.getJSONObject(i).getString("experience"),
										boardarry.getJSONObject(i).getString("new"),
										boardarry.getJSONObject(i).getString("level")));
							}
							unreadcenter = self.unreadCenter;
							TextView un = (TextView) html.findViewById(R.id.tv_unread2);
							try {
								// A reply with no "unreadCnt" keeps the previous count; the badge
								// below still shows whatever UnreadCenter holds.
								UnreadCenter.setDiscussUnReadCnt( json.getInt("unreadCnt") );
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if ( UnreadCenter.getDiscussUnReadCnt()>0 ){
									un.setText(Integer.toString(UnreadCenter.getDiscussUnReadCnt()));
									un.setVisibility(View.VISIBLE);
							}else{
		                        un.setVisibility(View.INVISIBLE);
		                    }
							
	                		html.findViewById(R.id.rl_loading).setVisibility(View.GONE);
	                    	adapter.notifyDataSetChanged();
	                    	// Only network replies (what 100) are written back, so re-parsing a
	                    	// cached copy never rewrites the cache with itself.
	                    	if (msg.what!=99)
	                    		cache.writeCache(cache.getWritableDatabase(), "BoardList", "0", json);
	                    	break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				break;
			case -100:
				html.findViewById(R.id.rl_loading).setVisibility(View.GONE);
				break;
			// Builds category rows: "class" and "board" are objects keyed "1", "2", ... and both
			// loops assume keys run from 1 without gaps, so a missing key throws JSONException.
			case 1542://全部看板+我的看板，所有看板預設列表
				if (m_progress != null)
					m_progress.dismiss();
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					switch(json.getInt("s")){
					 case 1: //成功
						 unreadcenter = self.unreadCenter;
							TextView un = (TextView) html.findViewById(R.id.tv_unread2);
							try {
								UnreadCenter.setDiscussUnReadCnt( json.getInt("unreadCnt") );
							} catch (JSONException e) {
								e.printStackTrace();
							}
	                        
							if ( UnreadCenter.getDiscussUnReadCnt()>0 ){
									un.setText(Integer.toString(UnreadCenter.getDiscussUnReadCnt()));
									un.setVisibility(View.VISIBLE);
							}else{
		                        un.setVisibility(View.INVISIBLE);
		                    }
							ts = json.getString("ts");
	                        for (int i = 1;i<=json.getJSONObject("class").length();i++){
								// For every class i, every board group z is walked again, so one
								// row is added per (i, z) pair whose array is not empty. With 2
								// classes and 2 groups, 4 rows are added.
								for(int z = 1;z<=json.getJSONObject("board").length();z++){
									JSONArray boardArray = json.getJSONObject("board").getJSONArray(Integer.toString(z));
									StringBuffer boardstr = new StringBuffer();
									for(int y=0;y<boardArray.length();y++){
										boardstr.append(boardArray.getJSONObject(y).getString("name"));
										// The last name ends the joined string; e.g. names A, B, C
										// give "A/B/C" and a count of "3". An empty board array
										// adds no row.
										if(y!=boardArray.length()-1)
											boardstr.append("/");
										else{
											dataC.add(new DiscussOb(json.getJSONObject("class").getJSONObject(Integer.toString(i)).getString("caption"),
											json.getJSONObject("class").getJSONObject(Integer.toString(i)).getString("id"),
											boardstr.toString(),
											Integer.toString(y+1)
											));
											// boardstr is rebuilt on the next z pass, so this
											// reverse has no effect on any stored row.
											boardstr.reverse();
										}
									}
								}
							}
							// Rows are appended to dataC, which is never cleared here, so a second
							// 1542 reply adds to the rows already there.
							adapterC = new DiscussALLBoardAdapterClass(self,dataC);
		    				boardlist.setAdapter(adapterC);
	                    	break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				break;
			}
		}
	};
	/**
	 * Lists every board from the shared board list; the fragment refills that list in place, so
	 * notifyDataSetChanged is enough to redraw.
	 */
	public class DiscussALLBoardAdapter extends BaseAdapter{
		ArrayList<DiscussOb> data = new ArrayList<DiscussOb>();
		// 加入看板的回應不需處理
		public Handler handler = new Handler(){
			public void handleMessage(Message msg){
				switch (msg.what){
				default:
					return;
				}
			}
		};
		private LayoutInflater mLayoutInflater;
		public DiscussALLBoardAdapter(ArrayList<DiscussOb> data){
			this.data = data;
			mLayoutInflater = LayoutInflater.from(self);
		}
		public int getCount() {
			return data.size();
		}
		/**
		 * Returns the position, not the DiscussOb; callers read board by index instead.
		 */
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int arg0) {
			return arg0;
		}
		public int getViewTypeCount() {
			return 1;
		}
		public int getItemViewType(int position) {
			return 1;
		}
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			box viewitem = null;

			//判斷有無convertView
			if(view==null){
				view = mLayoutInflater.inflate(R.layout.discuss_all_board_list_view, null);
				viewitem= new box();
				viewitem.boardpic = (ImageView)view.findViewById(R.id.iv_all_board_pic);
				viewitem.notepic = (ImageView)view.findViewById(R.id.iv_all_board_note);
				viewitem.name = (TextView)view.findViewById(R.id.tv_all_board_name);
				viewitem.title = (TextView)view.findViewById(R.id.tv_all_board_title);
				viewitem.member = (TextView)view.findViewById(R.id.tv_all_board_member);
				viewitem.archive = (TextView)view.findViewById(R.id.tv_all_board_archive);
				viewitem.addorLV = (TextView)view.findViewById(R.id.tv_all_board_tv_addorlv);
				
				//儲存設定值
				view.setTag(viewitem);
			}else{
				//取出設定值
				viewitem = (box) view.getTag();	
			}
			//指定樣式設定值
			IpartImageCenterV2.LoaderByCache_Rect(data.get(position).pic, viewitem.boardpic);
			viewitem.name.setText(data.get(position).name);
			viewitem.title.setText(data.get(position).title);
			viewitem.member.setText(data.get(position).members);
			viewitem.archive.setText(data.get(position).topics);
			// matches() needs the whole string to match, so only exactly "0" hides the new-post
			// mark.
			if(data.get(position).newi.matches("0")){
				viewitem.notepic.setVisibility(View.GONE);
			}else{
				viewitem.notepic.setVisibility(View.VISIBLE);
			}
			
			// Level "-1" marks a board the user has not joined; other values are shown as "LV n".
			if(data.get(position).level.matches("-1")){//加入
				viewitem.addorLV.setText("加入");
				viewitem.addorLV.setTextColor(Color.WHITE);
				viewitem.addorLV.setBackgroundResource(R.drawable.bg_blue_circle_2);
				final box itemBox = viewitem;
				viewitem.addorLV.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View arg0) {
						if ( UserConfig.isGuest() ){
		                    // A guest's chosen board id is kept in DiscussConfig before login.
		                    DiscussConfig.addboardId=data.get(position).id;
							self.callLogin();
		                }else{
		                	HttpLoader httploader = new HttpLoader(
		                		AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/addBoard.php?", handler, 1544, -1544
		                		);
		                	httploader.set_paraData("boardId", data.get(position).id)
					                .setGet()
					                .start();
		                	// The row is shown as joined at level 1 at once, without waiting for
		                	// the join reply.
		                	itemBox.addorLV.setText("LV 1");
		        			itemBox.addorLV.setTextColor(Color.parseColor("#ffaacce9"));
		        			itemBox.addorLV.setBackgroundColor(Color.WHITE);
		                }
					}
					
				});
			}else{
				// Recycled rows can keep a join click listener from an earlier position, since
				// only the "-1" branch sets one.
				viewitem.addorLV.setText("LV "+data.get(position).level);
				viewitem.addorLV.setTextColor(Color.parseColor("#ffaacce9"));
				viewitem.addorLV.setBackgroundColor(Color.WHITE);
			}
			
			return view;
		}
		//記憶用的暫存
		class box{
			ImageView boardpic;
			ImageView notepic;
			TextView name;
			TextView title;
			TextView member;
			TextView archive;
			TextView addorLV;
		}
	}
}
