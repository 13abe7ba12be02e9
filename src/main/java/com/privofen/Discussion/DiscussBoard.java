package com.privofen.Discussion;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.android.UnreadCenter;
import com.privofen.cache.CacheMain;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.AppMsg;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussBoard extends IpartFragment{
	
	public static IpartFragment newInstance(String boardId) {
		DiscussBoard init=new DiscussBoard();
		init.boardId=boardId;
		return init;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Analytics_Sender.getInstance(self).endLogEvent("\u8a0e\u8ad6\u6587\u7ae0\u5217\u8868");
}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Analytics_Sender.getInstance(self).LogEventTime("\u8a0e\u8ad6\u6587\u7ae0\u5217\u8868");
		Analytics_Sender.getInstance(self).setNowScreenName("\u8a0e\u8ad6\u6587\u7ae0\u5217\u8868");
		html= inflater.inflate(R.layout.discuss_board_top,container, false);
		archivelist=(ListView)html.findViewById(R.id.archivelist);
		
		html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {
			self.ClosedisplayFragment();
			}});
		html.findViewById(R.id.btn_noti).setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {self.DiscussNoti();UnreadCenter.setDiscussUnReadCnt(0);}});
		loadbar=new ImageView(self);
		adapter=new DiscussBoardAdapter();
		// The footer must be added before setAdapter; it is taken away only once pageTS is empty.
		archivelist.addFooterView(loadbar);
		archivelist.setAdapter(adapter);
		archivelist.setOnItemClickListener(new AdapterView.OnItemClickListener(){	
		    @Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
		    	// POSITION remembers the clicked row. onActivityResult and the DiscussConfig flags
		    	// apply their changes to that row when control comes back. data.get(0) is the
		    	// board header, so its fav is passed for every row.
		    	POSITION=pos;
				self.DiscussBoardDetailReply_v2(data.get(0).fav,data.get(pos).board_id ,data.get(pos).id);
			}});
		archivelist.setOnScrollListener(new AbsListView.OnScrollListener(){
			@Override public void onScrollStateChanged(AbsListView view,int scrollState) {}

			@Override public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// An empty pageTS means the last page has been loaded, so scrolling requests
				// nothing more.
				if(!pageTS.matches("")){
					// Loads the next page while the last visible row is within three
					// screen-heights of the end. For example, with 10 rows visible and 60 in
					// total, it starts once firstVisibleItem+10 reaches 30. isLoading stops a
					// second request until case 101 or -101 clears it.
					if (!isLoading && (firstVisibleItem + visibleItemCount >= totalItemCount-(visibleItemCount*3))) {
						isLoading=true;
						new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/topicList.php?",
								handler, 101, -101)
								.set_paraData("boardId", boardId)
								.set_paraData("ts", pageTS).setGet().start();
					}
				}
			}});	
		 html.findViewById(R.id.rl_submit_archive).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (!AvoidFastClick.isFastDoubleClick()) {
						// Posting opens only when the board allows it and the user is not
						// suspended. Otherwise a toast explains why, using the date kept from the
						// last reply.
						if(isPostArchive==true&&isSuspended==false){
				    		Intent mIntent = new Intent(
									self,
									DiscussBoardPostArchive.class);
				    		mIntent.putExtra("id", boardId);
							startActivityForResult(mIntent, 100); 
							}else if(isSuspended){
								RareFunction.ToastMsg(self, StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002130), suspended_day)
										+ StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002131), String.valueOf(new SimpleDateFormat("yyyy/MM/dd").format(day.getTime()))));
							}else if(!isPostArchive){
								RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00002136));
							}
					}}});
		 // An empty list means a first load: the top bar stays hidden until case 100 fills the
		 // list. Otherwise the view is being rebuilt, and changes made elsewhere through the
		 // DiscussConfig flags are applied to the kept list.
		 if(data.size()==0){
			 LoadCache("topicList");
			 html.findViewById(R.id.rl).setVisibility(View.INVISIBLE);
			 html.findViewById(R.id.btn_noti).setVisibility(View.GONE);
			 html.findViewById(R.id.tv_unread2).setVisibility(View.INVISIBLE);
		 }else{
			 // A pin or other change reloads the whole list. A deletion or a collection toggle
			 // only touches the row at POSITION.
			 if(DiscussConfig.isChanged==true||DiscussConfig.isPin==true){
				 DiscussConfig.isChanged=false;
				 DiscussConfig.isPin=false;
				 InitBoard();
			 }else if(DiscussConfig.isDelArchive){
			 		DiscussConfig.isDelArchive=false;
					DiscussConfig.Likes="";DiscussConfig.Replies="";
					data.remove(POSITION);
					adapter.notifyDataSetChanged();
				}else if(DiscussConfig.isCollection){
					DiscussConfig.isCollection=false;
					if(data.get(POSITION).collection==0){
						data.get(POSITION).collection=1;
					}else{
						data.get(POSITION).collection=0;
					}
				}
		 }
		 if(data.size()!=0){
			 //動態抓到title
			 ((TextView)html.findViewById(R.id.tv_board_top_windos_title_boardname)).setText(data.get(0).name);
			// set add board or not
			 if(data.get(0).fav==0){
				 html.findViewById(R.id.postboard).setVisibility(View.GONE);
			 }
			 //module callback to set likes && replies
			if(DiscussConfig.Likes!=""&&DiscussConfig.isDelArchive==false){
				 data.get(POSITION).likes=DiscussConfig.Likes;DiscussConfig.Likes="";
			}if(DiscussConfig.Replies!=""&&DiscussConfig.isDelArchive==false){
				 data.get(POSITION).replies=DiscussConfig.Replies;DiscussConfig.Replies="";
			}//set the unreadcount
			 TextView un=((TextView)html.findViewById(R.id.tv_unread2));
			 if(UnreadCenter.getDiscussUnReadCnt()>0){
				 un.setText(Integer.toString(UnreadCenter.getDiscussUnReadCnt()));
				 un.setVisibility(View.VISIBLE);
			 }else{
				 un.setVisibility(View.INVISIBLE);
			 }
			//remove the loadbar
			 if(pageTS.matches("")&&archivelist.getFooterViewsCount()>0&&archivelist.getAdapter()!=null){
				 archivelist.removeFooterView(loadbar);
			 }
		 }
		 return html;
	}
	/**
	 * Shows the cached copy of this board first when one exists, then always asks the server
	 * through InitBoard, so the list is filled twice: once from cache, once from the network.
	 */
	public void LoadCache(final String TableName) {
		cache = CacheMain.getInstance(self);
		if(cache.isCacheExists(cache.getReadableDatabase(), TableName," where id = "+boardId)){
			AppMsg appMsg = AppMsg.makeAlphaMsg(self, getResources().getString(R.string.ipartapp_string00000154), R.color.alpha_00_cc,10000,
					getResources().getDimensionPixelSize(R.dimen.titlebar_height), 100);
			appMsg.show();
			// The cache is read off the main thread; the result goes to the handler as message 99
			// and is parsed there like a network reply.
			new Thread(new Runnable(){
				@Override public void run() {
					try {
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putString("result",cache.readCache(cache.getReadableDatabase(),TableName," where id = "+boardId));
						msg.what = 99;
						msg.setData(data);
						handler.sendMessage(msg);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}}).start();
					// Runs right after the reader thread starts, so the cached and network replies
					// may reach the handler in either order; each one clears and rebuilds the
					// list.
					InitBoard();
		}else InitBoard();
	}
	/**
	 * Loads the first page of topics as message 100, or -100 on failure. It always starts from the
	 * first page, because no "ts" is sent.
	 */
	public void InitBoard(){
		if(m_progress==null)m_progress=new ProgressDialog(self);
		// getResources needs the fragment to be attached; when it is not, the dialog is shown
		// without setting a message.
		if(isAdded())m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
		m_progress.show();
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/topicList.php?",
		handler, 100, -100).set_paraData("boardId", boardId)
		.setGet().start();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
			// Code 201 edits the clicked row in place. A pin clears the list and reloads it. Code
			// 204 means a new post was sent.
			switch(requestCode){
			case 100:{
				if(resultCode==201){
					// del archive
					if((i.getBooleanExtra("del",false)==true)){
						data.remove(POSITION);	
					//update collection
					}else if((i.getBooleanExtra("collection",false)==true)){
						if(data.get(POSITION).collection==0){
							data.get(POSITION).collection=1;
						}else{
							data.get(POSITION).collection=0;
						}
					//re update topicList
					}else if((i.getBooleanExtra("pin",false)==true)){
						// The list is cleared before reloading. The likechange and replychange
						// lines below then skip the emptied list.
						data.clear();
						InitBoard();
					}				
					//update likes & replies
					if(i.getBooleanExtra("likechange",false)==true&&data.size()>POSITION)data.get(POSITION).likes=i.getStringExtra("like");
					if(i.getBooleanExtra("replychange",false)==true&&data.size()>POSITION)data.get(POSITION).replies=i.getStringExtra("reply");
					//update listview
					adapter.notifyDataSetChanged();
				}else if(resultCode==204){//user add one post
					// Checks once per second until DiscussConfig.isPost is set, then sends 888 to
					// reload and stops the timer. If the flag is never set, the timer keeps
					// running.
					Timer t = new Timer();//在计时器里设置定时通信
					t.schedule(new TimerTask(){
						@Override public void run() {
							if(DiscussConfig.isPost==true){
						    Message msg = new Message();
							msg.what=888;
							handler.sendMessage(msg);
							t.cancel();}
						    }},1000,1000);
				}
			};break;
			}
	}
	String 		boardId;
	int 		POSITION;
	DiscussBoardAdapter 		adapter;
	ListView 	archivelist;
	ImageView	loadbar;
	String 		pageTS="",suspended_day="";
	Date day;
	boolean isPostArchive;
	String id;
	CacheMain cache;
	ProgressDialog m_progress=null;
	ArrayList<DiscussOb> data = new ArrayList<>();
	boolean isLoading=false,isSuspended=false,isUpdate=false;
	/**
	 * Every reply is handled on the main thread. Codes 100/-100 are the first page, 101/-101 the
	 * next pages, 99 the cached copy, 247 sign-in, 1544 joining the board, and 888 the poll after
	 * posting.
	 */
	public Handler handler = new Handler(){
		public void handleMessage(Message msg){
			switch (msg.what) {
			// This falls through on purpose. A cached reply is parsed by the same code as case
			// 100. isUpdate stays true until a network reply comes, and while it is true the
			// sign-in box ignores clicks.
			case 99:
				isUpdate = true;
			case 100:
				if(m_progress!=null)
					m_progress.dismiss();
				try {
					JSONObject json= new JSONObject(msg.getData().getString("result"));
					// Both 0 and 1 are accepted for the first page. An empty "ts" means there is
					// no later page.
					if(json.getInt("s")==1||json.getInt("s")==0){
						pageTS=json.getString("ts");
						//remove loadbar
						if(pageTS.matches("")&&archivelist.getFooterViewsCount()>0&&archivelist.getAdapter()!=null){
							archivelist.removeFooterView(loadbar);
						}
						// The list is only cleared once "ts" has been read. If the reply fails to
						// parse before this point, the old rows stay.
						data.clear();
						//get the board post permission
						isPostArchive=json.getJSONObject("intro").getInt("post_status")==0?false:true;
						//suspended: [0]=flag | [1]=suspended_day | [2]=date in seconds
						if(json.getJSONArray("suspended").getInt(0)==1){
							isSuspended=true;
							// Element 2 is in seconds and Date expects milliseconds, so 1700000000
							// becomes 1700000000000.
							day = new Date(json.getJSONArray("suspended").getLong(2)*1000);
							suspended_day =  json.getJSONArray("suspended").getString(1);
							RareFunction.ToastMsg(self, StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002130), suspended_day)
									+ StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002131), String.valueOf(new SimpleDateFormat("yyyy/MM/dd").format(day.getTime()))));
						}
						//get the unread count
						TextView un=((TextView)html.findViewById(R.id.tv_unread2));
						if(json.getJSONObject("intro").getInt("unreadCnt")>0){
							UnreadCenter.setDiscussUnReadCnt(json.getJSONObject("intro").getInt("unreadCnt"));
							un.setText(json.getJSONObject("intro").getString("unreadCnt"));
							 un.setVisibility(View.VISIBLE);
						}else un.setVisibility(View.INVISIBLE);
						// Element 0 of data is always the board header built from "intro", and
						// topics start at index 1. The adapter, the item click and the sign-in
						// code all depend on this. When the user has not joined (fav 0), the level
						// and streak fields are filled with -1 or null.
						if(json.getJSONObject("intro").getInt("fav")==0){
							html.findViewById(R.id.postboard).setVisibility(View.GONE);
							data.add(new DiscussOb(json.getJSONObject("intro").getString("id"),json.getJSONObject("intro").getString("name"),json.getJSONObject("intro").getString("pic"),json.getJSONObject("intro").getString("cover_img"),json.getJSONObject("intro").getString("members"),json.getJSONObject("intro").getString("post_level"),json.getJSONObject("intro").getInt("fav"),-1,null,-1,null,-1,-1,json.getJSONObject("intro").getString("manager")));
						}else{
							html.findViewById(R.id.postboard).setVisibility(View.VISIBLE);
							//has signin and streak data
							if(json.getJSONObject("intro").has("streak")){
								data.add(new DiscussOb(json.getJSONObject("intro").getString("id"),json.getJSONObject("intro").getString("name"),json.getJSONObject("intro").getString("pic"),json.getJSONObject("intro").getString("cover_img")
										,json.getJSONObject("intro").getString("members"),json.getJSONObject("intro").getString("post_level"),json.getJSONObject("intro").getInt("fav"),json.getJSONObject("intro").getInt("signIn")
										,json.getJSONObject("intro").getString("streak"),json.getJSONObject("intro").getInt("currentLevel"),json.getJSONObject("intro").getString("experience"),json.getJSONObject("intro").getInt("LevelStartExp")
										,json.getJSONObject("intro").getInt("nextLevelExp"),json.getJSONObject("intro").getString("manager")));
							}else{
								data.add(new DiscussOb(json.getJSONObject("intro").getString("id"),json.getJSONObject("intro").getString("name"),json.getJSONObject("intro").getString("pic"),json.getJSONObject("intro").getString("cover_img")
										,json.getJSONObject("intro").getString("members"),json.getJSONObject("intro").getString("post_level"),json.getJSONObject("intro").getInt("fav"),json.getJSONObject("intro").getInt("signIn"),null
										,json.getJSONObject("intro").getInt("currentLevel"),json.getJSONObject("intro").getString("experience"),json.getJSONObject("intro").getInt("LevelStartExp")
										,json.getJSONObject("intro").getInt("nextLevelExp"),json.getJSONObject("intro").getString("manager")));
							}
						}
						//set board name
						((TextView)html.findViewById(R.id.tv_board_top_windos_title_boardname)).setText(data.get(0).name);
						
						// Rows are added in the order the server sends them, after the header.
						for(int i =0; i < json.getJSONArray("list").length(); i++){
							JSONObject list = json.getJSONArray("list").getJSONObject(i);
							data.add(new DiscussOb(list.getString("id"), list.getString("board_id"),list.getString("title"), list.getString("member_id"),list.getInt("anonymous"), list.getInt("collection"),list.getInt("pin"),list.getString("user_nickname"),list.getString("userPic_c"),list.getString("avatarURL"),list.getString("appPic"), list.getJSONArray("pic"), list.getString("likes"),list.getString("replies"), list.getString("ts"),list.getString("liked")));
						}
						html.findViewById(R.id.rl).setVisibility(View.VISIBLE);
						html.findViewById(R.id.btn_noti).setVisibility(View.VISIBLE);
						// Only network replies are written back to the cache; a cached reply is
						// never rewritten. The cache is keyed by boardId, and the notice shown by
						// LoadCache is dismissed here.
						if(msg.what !=99){
							isUpdate=false;
							//write cache
							cache.writeCache(cache.getWritableDatabase(), "topicList", boardId,json);
							AppMsg.cancelAll();
						}
					}adapter.notifyDataSetChanged();
				} catch (JSONException e) {e.printStackTrace();} ;break;
			// Next page: new rows are appended to the end of data without clearing it. isLoading
			// is only reset when s is 1. With any other status, or a parse error, no further page
			// is requested.
			case 101:
				try {
					JSONObject json= new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s")==1){
						for(int i =0; i < json.getJSONArray("list").length(); i++){
							JSONObject list = json.getJSONArray("list").getJSONObject(i);
							data.add(new DiscussOb(list.getString("id"), list.getString("board_id"),list.getString("title"), list.getString("member_id"),list.getInt("anonymous"), list.getInt("collection"),list.getInt("pin"),list.getString("user_nickname"),list.getString("userPic_c"),list.getString("avatarURL"),list.getString("appPic"), list.getJSONArray("pic"), list.getString("likes"),list.getString("replies"), list.getString("ts"),list.getString("liked")));
						}
							isLoading=false;
							pageTS=json.getString("ts");
							//remove loadbar
							if(pageTS.matches("")&&archivelist.getFooterViewsCount()>0&&archivelist.getAdapter()!=null){
								archivelist.removeFooterView(loadbar);
							}adapter.notifyDataSetChanged();
					}else if(json.getInt("s")==0){
						pageTS=json.getString("ts");
						//remove loadbar
						if(pageTS.matches("")&&archivelist.getFooterViewsCount()>0&&archivelist.getAdapter()!=null){
							archivelist.removeFooterView(loadbar);
						}
					}
					} catch (JSONException e) { e.printStackTrace();} ;break;
			case -100:
				if(m_progress!=null)
					m_progress.dismiss();
				break;
			case -101:
				isLoading=false;
				if(isAdded()){RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001434));}
					break;
			//addboard callback
			case 1544:
				// After joining, the whole board is reloaded so that the header gets its fav,
				// level and sign-in fields.
				InitBoard();
				break;
				//add archive callback for send cache
			case 888:
				// The flag is reset first, so the timer started in onActivityResult sends this
				// message only once.
				DiscussConfig.isPost=false;
				InitBoard();
				break;
				//sign in
			case 247:
			try {
				JSONObject json= new JSONObject(msg.getData().getString("result"));
				if(json.getInt("s")==1){
					// Sign-in changes only the header at index 0. The header views are also set
					// directly here, so the new values show before the next getView.
					data.get(0).streak=json.getJSONObject("data").getString("streak");
					data.get(0).signIn=1;
					data.get(0).currentLevel=json.getJSONObject("data").getInt("currentLevel");
					data.get(0).experience=json.getJSONObject("data").getString("experience");
					data.get(0).nextLevelExp=json.getJSONObject("data").getInt("nextLevelExp");
					((TextView)html.findViewById(R.id.tv_board_top_sign)).setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002096),json.getJSONObject("data").getString("streak")));
					((TextView)html.findViewById(R.id.tv_board_top_lv)).setText("Lv. "+json.getJSONObject("data").getString("currentLevel"));
					((TextView)html.findViewById(R.id.tv_board_top_lv2)).setText(json.getJSONObject("data").getString("experience")+"/"+json.getJSONObject("data").getString("nextLevelExp"));
					ProgressBar lvbar=(ProgressBar)html.findViewById(R.id.tv_board_top_lv_bar);
					// Worked example: LevelStartExp 100, nextLevelExp 300 and experience 150 give
					// max 200 and progress 51. The +1 matches the adapter's own calculation.
					lvbar.setMax((json.getJSONObject("data").getInt("nextLevelExp")-json.getJSONObject("data").getInt("LevelStartExp")));
					lvbar.setProgress(json.getJSONObject("data").getInt("experience")-json.getJSONObject("data").getInt("LevelStartExp")+1);
				} }catch (JSONException e) {e.printStackTrace();} ;  	break;
			}}  	};
			/**
			 * Row 0 is always the board header (type 3). Pinned topics use type 0; topics with up
			 * to 2 pictures use type 1, and those with more use type 2.
			 */
			public class DiscussBoardAdapter extends BaseAdapter{
				private LayoutInflater mLayoutInflater;
				public DiscussBoardAdapter(){mLayoutInflater = LayoutInflater.from(self);}
				@Override public int getCount() {return data.size();}
				@Override public int getViewTypeCount() {//0置頂 1圖文 2三圖排列 3board
					return 4;
				}
				@Override public int getItemViewType(int position) {
					// Type 2 is chosen only when there are more than 2 pictures, so getView can
					// read indexes 0 to 2 safely. Type 1 shows only the first picture.
					return  position ==0?3:(data.get(position).pin==1?0:data.get(position).picarry.length()<=2?1:data.get(position).picarry.length()>2?2:1);
				}
				@Override public Object getItem(int position) {return position;}
				@Override public long getItemId(int position) {return position;}
				@Override public View getView(final int position, View convertView, ViewGroup parent) {
					final int type=getItemViewType(position);
					View view = convertView;final ViewHolder viewitem;
					// Each type inflates its own layout and only the fields it needs.
					// getViewTypeCount makes sure a recycled view always comes from the same type.
					if (view == null) {
						viewitem = new ViewHolder();
						switch(type) {
							case 0:
								view = mLayoutInflater.inflate(R.layout.discuss_board_topic_view_0, null);
								viewitem.title  = (TextView)view.findViewById(R.id.discuss_board_topic_view_title);
							break;
							case 1:
								view = mLayoutInflater.inflate(R.layout.discuss_board_topic_view_1, null);
								viewitem.title =  (TextView)view.findViewById(R.id.discuss_board_topic_view_title);
								viewitem.name  =  (TextView)view.findViewById(R.id.discuss_board_topic_view_name);
								viewitem.like = (TextView)view.findViewById(R.id.discuss_board_topic_view_tv_like);
								viewitem.replies=(TextView)view.findViewById(R.id.discuss_board_topic_view_tv_msg);
								viewitem.time = (TextView)view.findViewById(R.id.discuss_board_topic_view_tv_time);
								viewitem.img0 = (ImageView)view.findViewById(R.id.discuss_board_topic_view_img);
								viewitem.coltv=(TextView)view.findViewById(R.id.tv);//for collection
								viewitem.right  = (RelativeLayout)view.findViewById(R.id.leftbox);
							break;
							case 2:
								view = mLayoutInflater.inflate(R.layout.discuss_board_topic_view_2, null);
								viewitem.title =  (TextView)view.findViewById(R.id.discuss_board_topic_view_title);
								viewitem.like = (TextView)view.findViewById(R.id.discuss_board_topic_view_tv_like);
								viewitem.replies=(TextView)view.findViewById(R.id.discuss_board_topic_view_tv_msg);
								viewitem.time = (TextView)view.findViewById(R.id.discuss_board_topic_view_tv_time);
								viewitem.img0 = (ImageView)view.findViewById(R.id.discuss_board_topic_view_img_0);
								viewitem.img1 = (ImageView)view.findViewById(R.id.discuss_board_topic_view_img_1);
								viewitem.img2 = (ImageView)view.findViewById(R.id.discuss_board_topic_view_img_2);
								viewitem.coltv = (TextView) view.findViewById(R.id.tv);//for collection
							break;
							case 3:
								view = mLayoutInflater.inflate(R.layout.discuss_board_topic_view_top, null);
								viewitem.img0 = (ImageView)view.findViewById(R.id.iv_cover_photo);
								viewitem.img1 = (ImageView)view.findViewById(R.id.iv_board_top_boardpic);
								viewitem.name = (TextView)view.findViewById(R.id.tv_board_top_name);
								viewitem.member = (TextView)view.findViewById(R.id.tv_board_top_member);
								viewitem.sign = (TextView)view.findViewById(R.id.tv_board_top_sign);
								viewitem.lv = (TextView)view.findViewById(R.id.tv_board_top_lv);
								viewitem.lv2 = (TextView)view.findViewById(R.id.tv_board_top_lv2);
								viewitem.lvbar = (ProgressBar)view.findViewById(R.id.tv_board_top_lv_bar);
								viewitem.right = (RelativeLayout)view.findViewById(R.id.div_rightbox);
							break;					
						}view.setTag(viewitem);
					}else viewitem = (ViewHolder) view.getTag();
						switch(type) {
						case 0:
							viewitem.title.setText(StringEscapeUtils.unescapeHtml4(data.get(position).title));
						break;
						case 1:
							viewitem.title.setText(StringEscapeUtils.unescapeHtml4(data.get(position).title));
							if(data.get(position).anonymous==0){
								viewitem.name.setText(data.get(position).user_nickname);
							}else{
								viewitem.name.setText(getString(R.string.ipartapp_string00002171));
							}
							
							viewitem.like.setText(data.get(position).likes);
							viewitem.replies.setText(data.get(position).replies);
							// ts is in seconds and is turned into milliseconds, for example
							// 1700000000 becomes 1700000000000.
							viewitem.time.setText(StringParser.TimeFormat(self,Long.parseLong(data.get(position).ts)*1000));
							try {//first picture, or hide the picture box
									// With no pictures the right-hand box is hidden. Recycled rows
									// have to set it either way.
									if(data.get(position).picarry.length()!=0){
										IpartImageCenterV2.LoaderByCache_Rect(data.get(position).picarry.getJSONObject(0).getString("path"),viewitem.img0);
										viewitem.right.setVisibility(View.VISIBLE);
									}else{
										viewitem.right.setVisibility(View.GONE);
									}
							} catch (JSONException e) {e.printStackTrace();}  	
							//collection
							if(data.get(position).collection==0){
								viewitem.coltv.findViewById(R.id.tv).setVisibility(View.GONE);
							}else{
								viewitem.coltv.findViewById(R.id.tv).setVisibility(View.VISIBLE);
							}
						break;
						case 2:
						try {
							viewitem.title.setText(StringEscapeUtils.unescapeHtml4(data.get(position).title));
							viewitem.like.setText(data.get(position).likes);
							viewitem.replies.setText(data.get(position).replies);
							viewitem.time.setText(StringParser.TimeFormat(self,Long.parseLong(data.get(position).ts)*1000));
							//collection
							if(data.get(position).collection==0){
								viewitem.coltv.findViewById(R.id.tv).setVisibility(View.GONE);
							}else{
								viewitem.coltv.findViewById(R.id.tv).setVisibility(View.VISIBLE);
							}
								IpartImageCenterV2.LoaderByCache_Rect(data.get(position).picarry.getJSONObject(0).getString("path"),viewitem.img0);
								IpartImageCenterV2.LoaderByCache_Rect(data.get(position).picarry.getJSONObject(1).getString("path"),viewitem.img1);
								IpartImageCenterV2.LoaderByCache_Rect(data.get(position).picarry.getJSONObject(2).getString("path"),viewitem.img2);
						} catch (JSONException e) {e.printStackTrace();} ;
						break;
						case 3:
								IpartImageCenterV2.LoaderByCache_Rect(data.get(position).pic,viewitem.img1);
								IpartImageCenterV2.LoaderByCache_Rect(data.get(position).cover_img,viewitem.img0);
								// The level views show only for a joined board (fav 1). With fav 0
								// they are hidden and the prompt text is used instead.
								switch(data.get(0).fav){
							case 0:		
								viewitem.lv.setVisibility(View.GONE);
								viewitem.lv2.setVisibility(View.GONE);
								viewitem.lvbar.setVisibility(View.GONE);
								viewitem.sign.setText(R.string.ipartapp_string00002064);
							break;
							case 1:		
								viewitem.lv.setVisibility(View.VISIBLE);
								viewitem.lv2.setVisibility(View.VISIBLE);
								viewitem.lvbar.setVisibility(View.VISIBLE);
								viewitem.sign.setText(R.string.ipartapp_string00002048);
								viewitem.lv.setText("Lv. "+data.get(position).currentLevel);
								viewitem.lv2.setText(data.get(position).experience+"/"+data.get(position).nextLevelExp);
								viewitem.lvbar.setMax(data.get(position).nextLevelExp-data.get(position).LevelStartExp);
								// This uses the same formula as case 247: with experience "150"
								// and a start of 100, the progress is 51.
								viewitem.lvbar.setProgress((Integer.parseInt(data.get(position).experience)-data.get(position).LevelStartExp)+1);
							break;
							}
							// Once the user has signed in, the streak text replaces whichever
							// prompt was set above.
							if(data.get(0).signIn==1)
								viewitem.sign.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002096),data.get(position).streak));
								viewitem.name.setText(data.get(position).name);
								viewitem.member.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002051),data.get(position).members));
								//sign in
								viewitem.right.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) { 
									// Clicks are ignored while only cached data is shown. A guest
									// is sent to log in, and the board id is kept so it can be
									// joined after login. A user who has not joined joins the
									// board, one who has joined but not signed in signs in, and
									// otherwise a level dialog is shown.
									if(isUpdate==false){
										if(UserConfig.isGuest()){
											DiscussConfig.addboardId=data.get(position).id;
											self.callLogin();
									//not joined
									}else if(data.get(0).fav==0){
										new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/addBoard.php?",
												handler, 1544, -1544)
												.set_paraData("boardId", data.get(position).id).setGet().start();												
												// The text changes as soon as the join request is
												// sent. The full header is refreshed when reply 1544
												// reloads the board.
												viewitem.sign.setText(getString(R.string.ipartapp_string00002048));
										//joined not signin
									}else if(data.get(0).signIn==0){
										new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/signIn.php?",
										handler, 247, -247)
										.set_paraData("boardId", data.get(position).id).setGet().start();												
										//joined and signin
									}else{	
										LayoutInflater inflater = LayoutInflater.from(self);
										View dialoglayout = inflater.inflate(R.layout.discuss_board_sign_dialog,null);
										IpartImageCenterV2.LoaderByCache_Rect(data.get(position).cover_img,(ImageView)dialoglayout.findViewById(R.id.iv_photo));
										((TextView)dialoglayout.findViewById(R.id.tv_lv)).setText("LV. "+data.get(position).currentLevel);
										((TextView)dialoglayout.findViewById(R.id.tv_xp)).setText("XP:  "+data.get(position).experience+"/"+data.get(position).nextLevelExp);
										((TextView)dialoglayout.findViewById(R.id.textView18)).setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002050),"\n"));										
										AlertDialog.Builder dialog = new AlertDialog.Builder(self);	
										dialog.setView(dialoglayout);
										dialog.show();
									}
									}
								}});
								viewitem.img0.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) { self.DiscussBoardIntro(boardId, data.get(position).manager);}});
								viewitem.img1.setOnClickListener(new View.OnClickListener(){@Override public void onClick(View v) {self.DiscussBoardIntro(boardId, data.get(position).manager);}});
								break;
						}
					return view;
				} class ViewHolder{TextView title,time,name,member,replies,like,sign,lv,lv2,coltv;RelativeLayout right;ImageView img0,img1,img2;ProgressBar lvbar;}  }
	}
