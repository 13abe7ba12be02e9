package com.privofen.friend;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;
import com.nispok.snackbar.listeners.EventListener;
import com.wdullaer.swipeactionadapter.SwipeActionAdapter;
import com.wdullaer.swipeactionadapter.SwipeDirection;

import db.DataObject;
import db.dbMain;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Friend extends IpartFragment {
	
	String nxtUri = null ;
	Adapter adapter ;
	ListView listView;
	DataObject MsgObject = null;
	dbMain db_2;
	JSONObject dbJson = null;
	boolean isLoading = false;
	SwipeRefreshLayout refresh ;
	SwipeActionAdapter swipeAdapter ;
	boolean isFriend = false; //是否為好友列表
	byte delType = 0; //刪除類型 0:好友 1:壞友
	String[] del = {"white" , "black"} ; 
	HashMap<String, String> deleteData = null ;
	boolean isclickSnackBar = false ;
	
	public static IpartFragment newInstance()
	{
		IpartFragment f = new Friend()  ;
		return f ;  
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Analytics_Sender.getInstance(self).endLogEvent("好友列表");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Analytics_Sender.getInstance(self).LogEventTime("好友列表");
		Analytics_Sender.getInstance(self).setNowScreenName("好友列表");
		html = inflater.inflate(R.layout.seeme_friend_list, null);
		
		((TextView)html.findViewById(ipart.ad.R.id.title)).setText(getString(R.string.ipartapp_string00001786));

		html.findViewById(R.id.ll_submenu).setVisibility(View.VISIBLE) ;
		html.findViewById(R.id.nodata).setVisibility(View.GONE) ;
		
		html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				self.ClosedisplayALLFragment();
			}
		});
		
		html.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics_Sender.getInstance(self).sendEvent("點擊事件", "主功能", "壞友名單", 0);
				if(refresh.isRefreshing()) return ;
				
				html.findViewById(R.id.rl_submenu2).setBackgroundResource(R.drawable.navtagbg_on);
				html.findViewById(R.id.rl_submenu1).setBackgroundResource(R.drawable.navtagbg_off);
				
				((TextView)html.findViewById(R.id.button2)).setTextColor(getResources().getColor(R.color.font_drakblue_1));
				((TextView)html.findViewById(R.id.button)).setTextColor(getResources().getColor(R.color.text_btn_topmenu));
				
				// setRefreshing is posted rather than called directly so the spinner shows even
				// when the layout has not finished measuring.
				refresh.post(new Runnable() {
					@Override
					public void run() {
						refresh.setRefreshing(true) ;
					}
				});
				// Only the clear() is guarded by the null check; notifyDataSetChanged() runs on
				// its own and throws if no adapter has been created yet.
				if(MsgObject != null) MsgObject.arrayList.clear(); adapter.notifyDataSetChanged(); 
				// nxtUri must be reset before loading so the loader requests page one, with what
				// 1, instead of appending the next page to a cleared list.
				nxtUri = null ;
				
				// Making the active tab unclickable keeps a second tap from starting a duplicate
				// first-page load for the same list.
				html.findViewById(R.id.button2).setClickable(false);
				html.findViewById(R.id.button).setClickable(true);
				
				// delType indexes del, so it must stay 0 or 1; 0 sends "white" and 1 sends "black"
				// when a swiped row is deleted.
				delType = 1 ;
				loadBadFriend() ;
				Analytics_Sender.getInstance(self).LogEvent("好友列表-壞");
			}
		});
		
		html.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(refresh.isRefreshing()) return ;
				
				html.findViewById(R.id.rl_submenu1).setBackgroundResource(R.drawable.navtagbg_on);
				html.findViewById(R.id.rl_submenu2).setBackgroundResource(R.drawable.navtagbg_off);
				
				((TextView)html.findViewById(R.id.button)).setTextColor(getResources().getColor(R.color.font_drakblue_1));
				((TextView)html.findViewById(R.id.button2)).setTextColor(getResources().getColor(R.color.text_btn_topmenu));
				
				refresh.post(new Runnable() {
					@Override
					public void run() {
						refresh.setRefreshing(true) ;
					}
				});
				if(MsgObject != null) MsgObject.arrayList.clear(); adapter.notifyDataSetChanged(); 
				nxtUri = null ;
				
				html.findViewById(R.id.button2).setClickable(true);
				html.findViewById(R.id.button).setClickable(false);
				
				delType = 0 ;
				init() ;
			}
		});
		
		listView = (ListView) html.findViewById(R.id.listView) ;
		refresh = (SwipeRefreshLayout) html.findViewById(R.id.swipyrefreshlayout);
		refresh.setColorSchemeResources(R.color.title_background);
		refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				refresh.post(new Runnable() {
					@Override
					public void run() {
						refresh.setRefreshing(true) ;
					}
				});
				if(MsgObject != null) MsgObject.arrayList.clear(); adapter.notifyDataSetChanged();
				nxtUri = null ;
				// isFriend is set by whichever loader ran last, so pull-to-refresh reloads the tab
				// currently shown.
				if(isFriend){
					loadServer() ;
				}else{
					loadBadFriend() ;
				}
			}
		});
		

		html.findViewById(R.id.button2).setClickable(true);
		html.findViewById(R.id.button).setClickable(false);
		
		
		// The friend tab is the initial state, so button is disabled and button2 enabled to match.
		init() ;
		return html ;

	}
	
	/**
	 * Shows the cached FriendList table at once when it has rows, then always refreshes from the
	 * server; an empty or missing cache goes straight to the server.
	 */
	private void init(){
		refresh.post(new Runnable() {
			@Override
			public void run() {
				refresh.setRefreshing(true) ;
			}
		});
		if(db_2 == null){
			db_2 = dbMain.getInstance(self);
		}
		Cursor c = db_2.readDB(db_2.getReadableDatabase(), "FriendList", "") ;
		if(c != null)
		{
			if (c.getCount()>0 )
			{
				try {
					// If reading the cache throws, loadServer is not reached from here and the
					// list stays on the spinner.
					loaddb(c);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
				loadServer() ;
			c.close();
		}
		else{
			loadServer();
		}
	}
	
	/**
	 * What 1 replaces the whole list with the first page of up to 40 entries; what 2 appends the
	 * page at nxtUri.
	 */
	private void loadServer(){
		if(nxtUri == null){
			new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/friends/index.php?", handler, 1, -1)
			.set_paraData("type", "white")
			.set_paraData("size", 40)
			.setGet().start();
		}else{
			new HttpLoader(nxtUri, handler, 2)
			.setGet().start();
		}
		// Marks the friend list as current so refresh reloads it and the first-page result is
		// cached.
		isFriend = true ;
	}
	
	private void loadBadFriend(){
		if(nxtUri == null){
			new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/friends/index.php?", handler, 1, -1)
			.set_paraData("type", "black")
			.set_paraData("size", 40)
			.setGet().start();
		}else{
			new HttpLoader(nxtUri, handler, 2)
			.setGet().start();
		}
		isFriend = false ;
	}
	
	/**
	 * Cached rows are displayed first; the server response then replaces them through handler case
	 * 1.
	 */
	private void loaddb(Cursor c) throws Exception
	{
    	MsgObject = new DataObject(c);
    	
    	createAdapter(MsgObject.arrayList);
		loadServer() ;
	}
	
	/**
	 * Builds a fresh adapter on every first-page load; the swipe wrapper must also be rebuilt and
	 * reattached because it wraps that adapter.
	 */
	private void createAdapter(ArrayList data){
		if(data.size() == 0){
			html.findViewById(R.id.nodata).setVisibility(View.VISIBLE) ;
			((TextView)html.findViewById(R.id.textView)).setText(getString(R.string.ipartapp_string00000157)) ;
		}else{
			html.findViewById(R.id.nodata).setVisibility(View.GONE) ;
		}
		adapter = new Adapter(data) ;
    	swipeAdapter = new SwipeActionAdapter(adapter) ;
    	swipeAdapter.setListView(listView) ;
    	listView.setAdapter(swipeAdapter);
    	
    	swipeAdapter.addBackground(SwipeDirection.DIRECTION_FAR_LEFT,R.layout.undo_row)
    	.addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT,R.layout.undo_row)
    	.addBackground(SwipeDirection.DIRECTION_FAR_RIGHT,R.layout.undo_row)
    	.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT,R.layout.undo_row);
    	// At 0.8 a swipe must cover most of the row width before it counts as a far swipe.
    	swipeAdapter.setNormalSwipeFraction(0.8f) ;
    	
    	swipeAdapter.setSwipeActionListener(new SwipeActionAdapter.SwipeActionListener() {
			
			@Override
			public boolean hasActions(int position, SwipeDirection direction) {
				return true;
			}
			
			@Override
			public boolean shouldDismiss(int position, SwipeDirection direction) {
				return true;
			}
			
			@Override
			public void onSwipe(final int[] positionList, SwipeDirection[] directionList) {
				// Only the first swiped position is handled; deleteData keeps the removed row so
				// undo can put it back.
				deleteData = MsgObject.arrayList.get(positionList[0]) ;
				final HashMap<String, String> swipedData = deleteData ;
				final byte swipedType = delType ;
				MsgObject.arrayList.remove(deleteData) ;
				swipeAdapter.notifyDataSetChanged();
				
				SnackbarManager.show(Snackbar.with(self)
	            		.duration(3000)
	            		.actionColorResource(R.color.font_red_3)
	            		.actionLabel(R.string.ipartapp_string00002226)
	            		.actionListener(new ActionClickListener() {
				        	@Override
				            public void onActionClicked(Snackbar snackbar) {
					        	if(deleteData != null){
					        		// The row goes back at its old index; this assumes the list
					        		// has not changed since the swipe.
					        		MsgObject.arrayList.add(positionList[0] , deleteData) ;
					        		swipeAdapter.notifyDataSetChanged();
					        		
					        		// This flag tells the dismiss callbacks to skip the server
					        		// delete; it is reset after each dismissal.
					        		isclickSnackBar = true ;
					        	}
				        	}
        		        })
        		        .eventListener(new EventListener() {
        	
							@Override
							public void onShow(Snackbar snackbar) {
								RareFunction.debug("snackbar", "onShow") ;
							}

							@Override
							public void onShowByReplace(Snackbar snackbar) {
								RareFunction.debug("snackbar", "onShowByReplace") ;
							}

							@Override
							public void onShown(Snackbar snackbar) {
								RareFunction.debug("snackbar", "onShown") ;
							}

							@Override
							public void onDismiss(Snackbar snackbar) {
								RareFunction.debug("snackbar", "onDismiss") ;
						    	// The server delete is sent only after the snackbar closes without
						    	// undo, so an undone swipe never reaches the server.
						    	if(!isclickSnackBar){
						    		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/friends/index.php?", handler, 10)
									.set_paraData("type", del[swipedType] )
									.set_paraData("fno", swipedData.get("id") )
									.setDelete().start();
						    	}
						    	isclickSnackBar = false ;
							}

							@Override
							public void onDismissByReplace(Snackbar snackbar) {
								RareFunction.debug("snackbar", "onDismissByReplace") ;
						    	// A snackbar replaced by a newer swipe still commits its pending
						    	// delete, using the row and list type captured at its own swipe.
						    	if(!isclickSnackBar){
						    		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/friends/index.php?", handler, 10)
									.set_paraData("type", del[swipedType] )
									.set_paraData("fno", swipedData.get("id") )
									.setDelete().start();
						    	}
						    	isclickSnackBar = false ;
							}

							@Override
							public void onDismissed(Snackbar snackbar) {
								RareFunction.debug("snackbar", "onDismissed") ;
							}
				        }), self);
			}
		});
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				 // Row ids come from the server "no" field, which the handler renames to "id";
				 // parseInt throws if it is not numeric.
				 self.OtherProfileClick(Integer.parseInt(MsgObject.arrayList.get(position).get("id"))) ;
			}
		});
    	listView.setOnScrollListener(onScrollListener);
	}
    int prevPos = 0;
	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
			if (firstVisibleItem > prevPos) {
				prevPos = firstVisibleItem;
			} else if (firstVisibleItem < prevPos) {
				prevPos = firstVisibleItem;
			}
			// Fetches the next page when the last visible row is within two screens of the end;
			// for example, with 10 visible and 40 total, loading starts once row 20 is visible.
			// isLoading blocks repeat requests until case 2 or a failure (-1) clears it.
			if (isLoading == false && nxtUri != null && firstVisibleItem + visibleItemCount >= (totalItemCount - (visibleItemCount*2))) {
				isLoading = true;
				new HttpLoader(nxtUri, handler, 2, -1).setGet().start();
				
				refresh.post(new Runnable() {
					@Override
					public void run() {
						refresh.setRefreshing(true) ;
					}
				});
			}
		}
	};
	
	
	/**
	 * Only first-page friend-list JSON is written back to the local FriendList cache, so appended
	 * pages and the bad-friend list are never cached.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		
		try {
			if(dbJson != null) db_2.writeDBThread("FriendList", dbJson.getJSONArray("d"), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class Adapter extends  BaseAdapter{
		ArrayList data ;
		Adapter(ArrayList data){
			this.data = data ;
		}
		
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public int getViewTypeCount()
		{
		    return 1;
		}
		
		@Override
		public int getItemViewType(int position)
		{
			return 0 ;
		}
		@Override
		public Object getItem(int position) {
			// Returns the position rather than the row; callers read MsgObject.arrayList directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final HashMap<String, String> Profile = (HashMap) data.get(position);
			View view = convertView ;
			if( convertView == null){
				view = MakeView();
			}
			
			Holder holder = (Holder) view.getTag() ;
			IpartImageCenterV2.LoaderByCache_Rect(Profile.get("img"), holder.iv_photo) ;
			
			holder.tv_nickname.setText(Profile.get("nickname") + ", " + Profile.get("age"));
			
			// A missing is_online key throws here, since equals is called on the value.
			if (Profile.get("is_online").equals("1"))
			{
				holder.iv_online.setVisibility(View.VISIBLE);
			}else
				holder.iv_online.setVisibility(View.INVISIBLE);

			return view;
		}
		
		View MakeView(){
			View convertView = LayoutInflater.from(self).inflate(R.layout.friend_listitem, null, false);
			Holder holder = new Holder() ;

			holder.iv_online = (ImageView) convertView.findViewById(R.id.iv_online);
			holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.mask = (ImageView) convertView.findViewById(R.id.mask) ;
			holder.text = (TextView) convertView.findViewById(R.id.tv_text);
			holder.tv_ts = (TextView) convertView.findViewById(R.id.tv_ts);
			holder.tv_moreinfo = (TextView) convertView.findViewById(R.id.tv_moreinfo);
			holder.tv_total = (TextView) convertView.findViewById(R.id.tv_total);
			holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);

			convertView.setTag(holder);
			
			return convertView ;
		}
		
		class Holder{
			ImageView iv_online ;
			TextView tv_distance ;
			ImageView iv_photo ;
			ImageView mask ;
			TextView text ;
			TextView tv_ts ;
			TextView tv_moreinfo ;
			TextView tv_total ;
			TextView tv_nickname ;
		}
	}
	
	
	Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
			// A failed request stops the spinner and lets paging be tried again.
			case -1:
				isLoading = false ;
				if(refresh.isRefreshing()) refresh.setRefreshing(false);
				break ;
			case 1:
				try {
					String s = msg.getData().getString("result") ;
					// Renames every quoted "no" token, values included, so rows expose their id
					// under the key "id".
					s = s.replaceAll("\"no\"", "\"id\"") ;
					JSONObject json = new JSONObject(s);
					// A first-page result always discards existing rows, including cached ones,
					// before adding the new page.
					if(MsgObject == null){
						MsgObject = new DataObject() ;
					}else{
						MsgObject.arrayList.clear(); 
					}
					if(!json.isNull("d")){
						for(int i = 0 ;i<json.getJSONArray("d").length() ;i++){
				    		JSONObject j = json.getJSONArray("d").getJSONObject(i) ;
				        	MsgObject.addJsonToData(j);
				    	}
					}
					createAdapter(MsgObject.arrayList);
					if(!json.isNull("nxtUri")) nxtUri = json.getString("nxtUri") ;
					
					if(refresh.isRefreshing()) refresh.setRefreshing(false);
					// Only the white list is kept for caching; dbJson holds the first page only.
					if(isFriend)
						dbJson = json ;
				} catch (Exception e) {
					e.printStackTrace();
					if(refresh.isRefreshing()) refresh.setRefreshing(false);
				}
				break ;
			case 2:
				try {
					String s = msg.getData().getString("result") ;
					s = s.replaceAll("\"no\"", "\"id\"") ;
					JSONObject json = new JSONObject(s);
					if(!json.isNull("d")){
						for(int i = 0 ;i<json.getJSONArray("d").length() ;i++){
				    		JSONObject j = json.getJSONArray("d").getJSONObject(i) ;
				        	// This assumes MsgObject already exists, which holds because case 2 is
				        	// only requested while nxtUri is set by an earlier case 1.
				        	MsgObject.addJsonToData(j);
				    	}
					}
					adapter.notifyDataSetChanged();
					// A missing nxtUri marks the last page and stops further scroll loads.
					if(json.isNull("nxtUri")) {
						nxtUri = null ;
						refresh.setRefreshing(false) ;
					}
					else
						nxtUri = json.getString("nxtUri") ;
					isLoading = false ;
					if(refresh.isRefreshing()) refresh.setRefreshing(false);
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e , msg.getData().getString("result"));
					isLoading = false ;
					if(refresh.isRefreshing()) refresh.setRefreshing(false);
				}
		    	break ;
			}
		}
	};
}
