package com.privofen.murmur;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.collection.LruCache;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.LeftMenu;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CacheBuilder;
import com.privofen.function.CommonFunction;
import com.privofen.function.DialogBuilder;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.moudle.PicText;
import com.privofen.obj_gson.IPartApiMurMurResult;
import com.privofen.record.Error_log;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class MurMur_MyList extends IpartFragment {

	static Timer callToServer60;
	MurMur_MyList list;
	private LruCache<String, Bitmap> mMemoryCache;

	public ArrayList<MurMur_ListRes> arrayList = new ArrayList<MurMur_ListRes>();
	public static IpartFragment newInstance() {
		return new MurMur_MyList();
	}
	
	public static IpartFragment newInstance(int tno) {
		MurMur_MyList m= new MurMur_MyList();
		m.tno=tno;
		return m;
	}
	
	/**
	 * Defaults to the logged-in user's list. newInstance(tno) overrides this to show another
	 * user's posts.
	 */
	public MurMur_MyList () {
		tno = UserConfig.UNO;
	}
	
	String nt = null;//得到使用者標題date紀錄
	byte load_count = 0;
	ListView ls;
	boolean Loading = false;
	boolean isEnd = false;
	String nxtUrl = null;

	SwipeRefreshLayout refresh;//下拉更新
	float Ratio = 1f;
	int tno = 1;
	public String t = null;//更新header時log第一筆的time
	int page = 0;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		Analytics_Sender.getInstance(self).LogEventTime("我的心情貼");

		Ratio = RareFunction.getPixelRatio(self);
		list=this;
		mMemoryCache=CacheBuilder.getImgCacheSpaceStrkey();
		// The user's own list gets the full menu bar, notice and post buttons. Other users get a
		// reduced layout whose back button closes all fragments.
		if(this.tno == UserConfig.UNO) {
			Analytics_Sender.getInstance(self).setNowScreenName("我的心情貼");
	    	html = inflater.inflate(R.layout.murmur_my, null);
	    	
	    	html.findViewById(R.id.nodata).setVisibility(View.VISIBLE);	// 提示資料正在讀取中
	    	IpartImageCenterV2.LoaderByCache_Rect("drawable://2130838369",(ImageView) html.findViewById(R.id.tip_pattern_icon));
	    	html.findViewById(R.id.loading_mask).setVisibility(View.VISIBLE); // 加入一個遮罩
	    	html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					LeftMenu.getInstance(self).openLeftMen();
				}});
			if(isAdded()){
				if(self.unreadCenter!=null){
					if(self.unreadCenter.getLeftTopUnread()>0){
						((TextView)html.findViewById(R.id.tv_unread)).setText("N");
					}else{
						((TextView)html.findViewById(R.id.tv_unread)).setText("");
					}
				}
			}
			// 綁定所有menu_bar事件
			html.findViewById(R.id.div_menu1).setOnClickListener(new View.OnClickListener(){
				@Override public void onClick(View v) {self.MurMur_NearbyClick();}});
			html.findViewById(R.id.div_menu2).setOnClickListener(new View.OnClickListener(){
				@Override public void onClick(View v) {self.MurMur_FavClick();}});
			html.findViewById(R.id.div_menu3).setOnClickListener(new View.OnClickListener(){
					@Override public void onClick(View v) {
					}}); 
			if(self.unreadCenter!=null&&self.unreadCenter.WAL_NEW!=null&&self.unreadCenter.WAL_NEW.n>0){
				html.findViewById(R.id.tv_sub_unread).setVisibility(View.VISIBLE);
			}else{
				html.findViewById(R.id.tv_sub_unread).setVisibility(View.INVISIBLE);
			}
			tv=((TextView)html.findViewById(R.id.title_num));
			if(self.unreadCenter!=null&&self.unreadCenter.getMurMurNewNotify()>0){
				tv.setText("N");
				tv.setVisibility(View.VISIBLE);
			}else{
				tv.setVisibility(View.GONE);
			}
	    	//收到通知中心
	    	html.findViewById(R.id.tv_window_title).setOnClickListener(new View.OnClickListener() {	
				public void onClick(View v) {
					html.findViewById(R.id.title_num).setVisibility(View.GONE);//將new字樣移除
					self.startActivityForResult(new Intent(self, MurMur_notice.class),117);
					self.overridePendingTransition(R.anim.slid_up, R.anim.not_move);
     	    	                        }               
            });
	    	   	
	    	//收到通知中心
	    	html.findViewById(R.id.gdata).setOnClickListener(new View.OnClickListener() {	
				public void onClick(View v) {
					html.findViewById(R.id.title_num).setVisibility(View.GONE);//將new字樣移除
					self.startActivityForResult(new Intent(self, MurMur_notice.class),117);
					self.overridePendingTransition(R.anim.slid_up, R.anim.not_move);
	   	    	                        }               
           });
	    	
	        View more_menu=html.findViewById(R.id.iv_moremenu);
	        more_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it=new Intent(self,PostMurMur.class);
					self.startActivityForResult(it, 117);
				}});
	        
	        self.OpenTag();
			
		} else {
			Analytics_Sender.getInstance(self).setNowScreenName("他人心情貼");
			
			html = inflater.inflate(R.layout.murmur_other, null);
			
			html.findViewById(R.id.loading_mask).setVisibility(View.VISIBLE); // 加入一個遮罩
			
			View top=html.findViewById(R.id.iv_moremenu);
	        top.setVisibility(View.GONE);	
	        html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(tno==UserConfig.UNO){
						self.ClosedisplayFragment();
					}else{
						self.ClosedisplayALLFragment();
					}
				}});
			self.CloseTag();
		}
		ls = (ListView) html.findViewById(R.id.listView);

		refresh = (SwipeRefreshLayout) html.findViewById(R.id.swipyrefreshlayout);
		refresh.setColorSchemeResources(R.color.title_background);	
		refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				reload();
				initAdapter();
			}
		});
		// listview捲軸事件
		ls.setOnScrollListener(new AbsListView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(AbsListView view,int scrollState){
				
			}
			@Override
			public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount){
				// Hides the tag bar when scrolling down and shows it when scrolling up. prevPos
				// only changes when the first visible row changes.
				if(firstVisibleItem>prevPos){
					self.CloseTag();
					prevPos=firstVisibleItem;
				}else if(firstVisibleItem<prevPos){
					self.OpenTag();
					prevPos=firstVisibleItem;
				}
				if(tv!=null && self.unreadCenter!=null && self.unreadCenter.getMurMurNewNotify()>0){
					if(tv!=null && tv.getVisibility()!=View.VISIBLE)
					{
						tv.setText("N");
						tv.setVisibility(View.VISIBLE);
					}
				}
				
				//文字貼文
				if(!Loading  && !isEnd && (firstVisibleItem + visibleItemCount >= totalItemCount - (visibleItemCount * 2))){
				  	//List Scrolled Down, Reached Bottom 
					load();
					refresh.post(new Runnable(){
						@Override
						public void run() {
							refresh.setRefreshing(true);
						}});
				}
			}});
		ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			}});
		
		initAdapter();
		
		return html;
	}
	 int prevPos = 0;

	@Override
	public void onResume() {
		super.onResume();
		// Loads only when nothing is held, so coming back to the fragment keeps the rows already
		// loaded.
		if (arrayList.size() == 0)
			reload();
		if(arrayList.size()>0 && html!=null){
	    	html.findViewById(R.id.nodata).setVisibility(View.GONE);
	    	html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
		}
		
		self.OpenTag();
		
		if(isAdded())
		super.onActivityResult(774, 0, null);
		
		// 定時更新
		if(callToServer60!=null)
		{
			callToServer60.cancel();
			callToServer60 = null;
		}
		if(this.tno == UserConfig.UNO){ 
			// The timer is static and shared by every instance, so any earlier one is cancelled
			// before a new one is started. The refresher runs every 5 seconds after a 5-second
			// delay, and only on the user's own list.
			callToServer60 = new Timer();
			try{
				callToServer60.schedule(new MyMurMur_Refresher(this,handler,UserConfig.UNO),5000,5000);	
				
			}catch (Exception e) {
				try{
					callToServer60.cancel();
					callToServer60 = null;
				}catch (Exception e2) {
				}
			}
		}
		super.onResume();
		self.OpenTag();//有開有關，確保一定開啟
		if(isAdded())
		super.onActivityResult(774, 0, null);
	}

	@Override
	public void onPause() {
		// Stops background refreshes while the fragment is not visible.
		if(callToServer60!=null)
		{
			callToServer60.cancel();
			callToServer60 = null;
		}
		super.onPause();
	}
	
	/**
	 * A refresh restarts from page 0. The list is cleared and the next load is started while
	 * holding the list's lock.
	 */
	void reload() {
		nxtUrl = null;
		page = 0;
		synchronized (arrayList) 
		{arrayList.clear();
		if(baseAdapter!=null)
			baseAdapter.notifyDataSetChanged();
		load();}
	}

	
	@Override public void onDestroyView() { 
		// Bitmaps cached for this list are released together with its views.
		if (mMemoryCache != null) mMemoryCache.evictAll();
		super.onDestroyView();
		Analytics_Sender.getInstance(self).endLogEvent("我的心情貼");
		}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		//set option
		case 9996:
			if(data!=null) {
				if(data.getExtras()!=null&&data.getExtras().containsKey("index")){
					//選擇結果
					arrayList.get(data.getExtras().getInt("index")).isOpenMsg = (resultCode&8)>0;
					// The result code is a bit set. Bit 8 means messages are open, and the low
					// three bits pick the audience: 4 gives "1", 2 gives "2", 1 gives "8". For
					// example, 12 (8|4) sets isOpenMsg true and to "1". It is the inverse of the
					// optionVal sent from the limit menu.
					switch(resultCode&7){
					case 4:
							arrayList.get(data.getExtras().getInt("index")).to="1";
						break;
					case 2:
							arrayList.get(data.getExtras().getInt("index")).to="2";
						break;
					case 1:
							arrayList.get(data.getExtras().getInt("index")).to="8";
						break;
					}
				}
				if(baseAdapter != null && isAdded()) baseAdapter.notifyDataSetChanged();
				// Sends the post's new audience and open flag so the server matches the row just
				// redrawn. Responses come back to the handler as 451 or -451.
				HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/set_msg.php?",handler, 451, -451);
				http.set_paraData("t", arrayList.get(data.getExtras().getInt("index")).timestamp);
				http.set_paraData("type",arrayList.get(data.getExtras().getInt("index")).to);
				http.set_paraData("open",arrayList.get(data.getExtras().getInt("index")).isOpenMsg?1:0);
				http.setGet().start();
			}
		break;
		
		}
		super.onActivityResult(requestCode,resultCode,data);
	}
	
	/**
	 * Builds a fresh adapter each time, so the swing-in animation starts again after a refresh.
	 */
	void initAdapter() {
		baseAdapter = new SwingBottomInAnimationAdapter(new BaseAdapter());
		baseAdapter.setAbsListView(ls);
		ls.setAdapter(baseAdapter);
	}
	
	public SwingBottomInAnimationAdapter baseAdapter;
	TextView tv;
	//跟著HttpLoad的頁數作更新,自動更新第一頁資料
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A failed request only clears the flags so that the next scroll can try again.
			case -1: //給予下次載入
				Loading = false;
				refresh.setRefreshing(false);
				break;
			case 1:
				if(ls!=null){
					refresh.setRefreshing(false);
				}
				parseMurMur(msg);
				
				break;
			case 31://刪除貼文
			{
					int success=0;
				try {
						JSONObject res = new JSONObject(msg.getData().getString("result"));
						success=res.getInt("s");
						} catch (JSONException e1) {
							e1.printStackTrace();
							}
						
					if(success==1){//如果是true
						// pos is the list position captured when delete was pressed.
						int pos=msg.getData().getInt("pos");
						arrayList.remove(pos);//刪除陣列資料
						baseAdapter.notifyDataSetChanged();//重整
					}
			}
			break;
			case 51:{
				parseNewMurMur(msg.getData().getString("result"));
			}break;
			}

		}
	};
	
	class BaseAdapter extends android.widget.BaseAdapter {
		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return arrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Row 0 is always the photo header, and every other row is a post, so each position
			// needs its own layout.
			if (null == convertView) {
				if(position>0){
					convertView=makeItemView();//非header
				}else{
					convertView=build_onlypic_layout();
				}
			}
			Holder holder = (Holder) convertView.getTag();
			// A recycled view can be the other kind of layout. layout_id in its Holder is checked,
			// and the view is rebuilt when it does not match.
			if(position>0){
				if(holder.layout_id!=R.layout.murmur_listitem){
					convertView=makeItemView();//非header
					holder = (Holder) convertView.getTag();
					}
				final MurMur_ListRes r = arrayList.get(position);
				if (r == null) return convertView;

				// Memory cache hits are shown at once; misses go through the image loader.
				Bitmap b = mMemoryCache.get(r.userPic_c);
				if (b == null){
					IpartImageCenterV2.LoaderByCache_Rect(r.userPic_c,holder.iv_photo);
				} else holder.iv_photo.setImageBitmap(b);
				holder.tv_nickname.setText(r.user_nickname+", "+r.user_age);

				// user_no is a string, so it is compared with the logged-in UNO as text. Only
				// other users' photos and names open a profile.
				boolean isMe=r.user_no.equals(String.valueOf(UserConfig.UNO));
				if(!isMe)
				{
					holder.iv_photo.setOnClickListener(new View.OnClickListener(){
						
						@Override
						public void onClick(View v) {
							try {
								self.OtherProfileClick(Integer.parseInt(r.user_no));
							} catch (Exception e) {}
						}});
					holder.tv_nickname.setOnClickListener(new View.OnClickListener(){
						
						@Override
						public void onClick(View v) {
							try {
								self.OtherProfileClick(Integer.parseInt(r.user_no));
							} catch (Exception e) {}
						}});
				}
				// Any "to" value other than 2 or 8, including "1", takes the default branch. The
				// owner sees the audience and its icon, while others see title2.
				switch (Integer.parseInt(r.to)){
				default:
					if(isMe){
						holder.tv_info.setText(R.string.ipartapp_string00001215);
						holder.limit.setVisibility(View.VISIBLE);
						if( r.isOpenMsg ) holder.limit.setImageResource(R.drawable.mur_limit_3);
						else holder.limit.setImageResource(R.drawable.mur_limit_3_off);
					}else{
						holder.limit.setVisibility(View.GONE);
						try{
						// title2 is expected as "a,b" and shown as " | a | b | ". With fewer than
						// two parts, the exception falls back to the raw text.
						String[] data = r.title2.split(",");
						holder.tv_info.setText(String.format(" | %1$s | %2$s | ", data[0], data[1]));
						}catch(Exception e){
							holder.tv_info.setText(r.title2);
						}
						}
					break;
				case 2:
					if(isMe){
						holder.tv_info.setText(R.string.ipartapp_string00000515);
						holder.limit.setVisibility(View.VISIBLE);
						if( r.isOpenMsg ) holder.limit.setImageResource(R.drawable.mur_limit_2);
						else holder.limit.setImageResource(R.drawable.mur_limit_2_off);
					}else{
						holder.limit.setVisibility(View.GONE);
						try{
							String[] data = r.title2.split(",");
							holder.tv_info.setText(String.format(" | %1$s | %2$s | ", data[0], data[1]));
							}catch(Exception e){
								holder.tv_info.setText(r.title2);
							}
						}
					break;
				case 8:
					if(isMe){
						holder.tv_info.setText(R.string.ipartapp_string00001213);
						holder.limit.setVisibility(View.VISIBLE);
						if( r.isOpenMsg ) holder.limit.setImageResource(R.drawable.mur_limit_1);
						else holder.limit.setImageResource(R.drawable.mur_limit_1_off);
					}else{
						holder.limit.setVisibility(View.GONE);
						try{
							String[] data = r.title2.split(",");
							holder.tv_info.setText(String.format(" | %1$s | %2$s | ", data[0], data[1]));
							}catch(Exception e){
								holder.tv_info.setText(r.title2);
							}
						}
					break;
				}
				
				final Holder h2 = holder;
				if(r.good_state){
					holder.iv_like.setImageResource(R.drawable.mur_listicon_1_on);
					holder.tv_likenum.setText(String.valueOf(r.good_cnt));
				}else{
					holder.iv_like.setImageResource(R.drawable.mur_listicon_1_off);
					holder.tv_likenum.setText(String.valueOf(r.good_cnt));
				}
				
				//讚事件
				holder.div_like.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						HttpLoader good = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/add_msg_good.php?",handler, 912);
						good.set_paraData("ot", r.timestamp);//timestamp=>貼文流水號
						good.set_paraData("o_uno", r.user_no);//user_no=>使用者流水號
						good.setPost().start();
						r.good_state=!r.good_state;
						
						if( r.good_state )
						{
							r.good_cnt=String.valueOf(Integer.parseInt(r.good_cnt)+1);
							h2.iv_like.setImageResource(R.drawable.mur_listicon_1_on);
							h2.tv_likenum.setText(String.valueOf(r.good_cnt));
						}
						else
						{
							r.good_cnt=String.valueOf(Integer.parseInt(r.good_cnt)-1);
							h2.iv_like.setImageResource(R.drawable.mur_listicon_1_off);
							h2.tv_likenum.setText(String.valueOf(r.good_cnt));	
						}
					}});
				
				//改變權限
				if(isMe)
				{
					holder.limit_menu.setVisibility(View.VISIBLE);
					holder.limit_menu.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {	
							Intent it=new Intent(self,MurMurPrivateSetting.class);
							// Each optionVal is the audience bit (4, 2 or 1) plus 8 when messages
							// are open. For example, friends with open messages gives 2+8 = 10.
							// Any "to" other than 1 or 2 is treated as everyone.
							switch(Integer.parseInt(r.to)){
								case 1:{//自己
									it.putExtra("optionVal", r.isOpenMsg?(byte)12:(byte)4);//12,4
								}break;
								case 2:{//好友
									it.putExtra("optionVal", r.isOpenMsg?(byte)10:(byte)2);//10,2
								}break;
								default:{//所有
									it.putExtra("optionVal", r.isOpenMsg?(byte)9:(byte)1);//9,1
								}break;
							}
							it.putExtra("t", r.timestamp);
							it.putExtra("index", position);
							self.startActivityForResult(it, 9996);
						}});
						}else{
							holder.limit_menu.setVisibility(View.GONE);
						}
				
				//留言板
				if("".equals(r.msg)){
					holder.tv_msg.setVisibility(View.GONE);
				}else{
					holder.tv_msg.setVisibility(View.VISIBLE);
					holder.tv_msg.setText(new PicText(self,String.valueOf(r.slice_msg)).getText());
				}
				holder.div_msg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						self.MurMur_OneALlClick(r.timestamp ,r.user_no , list,position);//timestamp=>貼文流水號
					}
				});
				//留言按鈕
				 holder.iv_msg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						self.MurMur_OneALlClick(r.timestamp ,r.user_no , list,position);//timestamp=>貼文流水號
					}
				});
				//留言數字點下去
				holder.tv_msgnum.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						self.MurMur_OneALlClick(r.timestamp ,r.user_no , list,position);//timestamp=>貼文流水號
					}
				});
				
				try{
				// Only the first 13 characters are parsed, as epoch milliseconds. A shorter or
				// unparsable value falls through to the catch.
				holder.tv_distance_time.setText(StringParser.TimeFormat(self,Long.parseLong(r.timestamp.substring(0, 13))));
				}catch(Exception e){
					// 不足13位時補零成毫秒
					int less=13-r.timestamp.length();
							long ts=Long.parseLong(r.timestamp.substring(0, r.timestamp.length()));       
							for(byte k=0;k<less;k++) ts*=10; 
						holder.tv_distance_time.setText(StringParser.TimeFormat(self,ts));
						}
				
				//按讚總數字
				holder.tv_likenum.setText((String.valueOf(r.good_cnt)));
				//留言總數字
				holder.tv_msgnum.setText((String.valueOf(r.reply_cnt)));
				//刪除　按鈕
				if(isMe)
				{
					holder.div_delete.setVisibility(View.VISIBLE);
					holder.div_delete.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							final DialogBuilder talk=new DialogBuilder(self,0);
							// The delete request carries the row position, and handler case 31
							// removes that index when the server returns s == 1.
							talk.setMessage(getString(R.string.ipartapp_string00000007)).setYesClick(getString(R.string.ipartapp_string00000537),new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									talk.dismiss();
									HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/del_msg.php?",handler, 31);//刪除單一貼文
									http.set_paraData("t", r.timestamp);//timestamp=>貼文流水號
									http.set_appendData("pos", position);
									http.setPost().start();
								}
							}).setNoClick(getString(R.string.ipartapp_string00000544), new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									talk.dismiss();
								}}).show();			
							}
						});
				}else{
					holder.div_delete.setVisibility(View.GONE);
				}
				
				
				if(r.image != null) {
				// No images hides the block. One image shows its thumbnail. Two or more are shown
				// full size in a horizontal strip, and the strip is cleared first because the view
				// may be reused.
				switch( r.image.length ) {
					case 0:
						holder.div_photos.setVisibility(View.GONE);break;
					case 1:
						// 顯示圖片
						holder.photos_sum.setVisibility(View.GONE);
						holder.div_photos.setVisibility(View.VISIBLE); 
						holder.iv_onephoto.setVisibility(View.VISIBLE); 
						holder.div_manyphotos.setVisibility(View.GONE);
						
						b = mMemoryCache.get(r.image[0].thumb);
						if (b == null)
						{
							IpartImageCenterV2.LoaderByCache_Rect(r.image[0].thumb,holder.iv_onephoto);
						} else holder.iv_onephoto.setImageBitmap(b);
				        try{
							holder.iv_onephoto.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent it=new Intent(self,PhotoShowMeMurMur2.class);
									it.putExtra("m_item", r);
									it.putExtra("index", 0);
									self.startActivityForResult(it, 117);
									}});
				        }catch(Exception e){e.printStackTrace();}
					break;
					default:
						holder.photos_sum.setVisibility(View.VISIBLE);
						holder.photos_sum.setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001787),String.valueOf(r.image.length)));
						
						holder.div_photos.setVisibility(View.VISIBLE);
						holder.iv_onephoto.setVisibility(View.GONE);
						holder.div_manyphotos.setVisibility(View.VISIBLE);
						
						holder.scroll_manyphoto.removeAllViews();
						for(byte k2=0;k2<r.image.length;k2++)
						{
							View p = LayoutInflater.from(self).inflate(R.layout.murmur_ninepic, null);
							ImageView iv = (ImageView)p.findViewById(R.id.iv);
							
							holder.scroll_manyphoto.addView(p,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
							b = mMemoryCache.get(r.image[k2].ori);
							if (b == null)
							{
							IpartImageCenterV2.LoaderByCache_Rect(r.image[k2].ori,iv);
							} else iv.setImageBitmap(b);
								
							final int index = k2;
							try{
								iv.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										Intent it=new Intent(self,PhotoShowMeMurMur2.class);
										it.putExtra("m_item", r);
										it.putExtra("index", index);
										self.startActivityForResult(it, 117);
										click_pos=position;
									}});
								}catch(Exception e){e.printStackTrace();}
							}
						break;
					}
				}
			}else{//header放大
				if(holder.layout_id!=R.layout.murmur_listonlypic){
					convertView=build_onlypic_layout();
					holder = (Holder) convertView.getTag();
					}
				final MurMur_ListRes m_item=arrayList.get(position);
				if(m_item!=null&&m_item.onlypic!=null)//放大block
				{
					holder.rl_onlypic.setVisibility(View.VISIBLE);
					holder.tv_onlypic_num.setText(String.valueOf(m_item.image_cnt));
						// The header shows at most five recent pictures, while the count label
						// shows the full image_cnt.
						byte max=0;
						if(m_item.onlypic.length>5) max=5;
						else max=(byte) m_item.onlypic.length;
						holder.ll_onlypic.removeAllViews();
						for(byte m=0;m<max;m++){
						 View sv = LayoutInflater.from(self).inflate(R.layout.photo5050, null);
					     ImageView iv = (ImageView)sv.findViewById(R.id.iv);
						 holder.ll_onlypic.addView(sv);
							IpartImageCenterV2.LoaderByCache_Rect(m_item.onlypic[m],iv);	
						}
					holder.rl_onlypic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Opens the photo grid only when there is at least one picture.
							if(m_item.onlypic.length>0)
							{
								Intent it=new Intent(self,PhotoGridOnlyPic.class);
								it.putExtra("uno", tno);
								self.startActivityForResult(it, 117);
								self.overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);
							}
						}});
				}else{
					holder.rl_onlypic.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
		
		
		View makeItemView() {
			Holder holder = new Holder();
			View v = LayoutInflater.from(self).inflate(R.layout.murmur_mylistitem, null);
			holder.iv_photo = (ImageView)v.findViewById(R.id.iv_photo);
			holder.iv_onephoto = (ImageView)v.findViewById(R.id.iv_onephoto);
			holder.iv_like = (ImageView)v.findViewById(R.id.iv_like);
			holder.iv_msg = (ImageView)v.findViewById(R.id.iv_msg);
			holder.tv_likenum = (TextView) v.findViewById(R.id.tv_likenum);
			holder.tv_msgnum = (TextView) v.findViewById(R.id.tv_msgnum);
			holder.tv_nickname= (TextView) v.findViewById(R.id.tv_nickname);
			holder.tv_msg= (TextView) v.findViewById(R.id.tv_msg);
			CommonFunction.setCopyEvent(holder.tv_msg);
			holder.tv_info = (TextView) v.findViewById(R.id.limit_info);
			holder.limit = (ImageView) v.findViewById(R.id.limit);
			holder.photos_sum = (TextView)v.findViewById(R.id.photos_sum);
			
			holder.tv_distance_time = (TextView) v.findViewById(R.id.tv_distance_time);
			
			holder.div_manyphotos = (HorizontalScrollView)v.findViewById(R.id.div_manyphotos);
			holder.scroll_manyphoto = (LinearLayout)v.findViewById(R.id.scroll_manyphoto);
			holder.div_like= (RelativeLayout) v.findViewById(R.id.div_like);
			holder.div_msg= (RelativeLayout) v.findViewById(R.id.div_msg);
			holder.div_delete= (RelativeLayout) v.findViewById(R.id.div_delete);
			holder.div_photos = (RelativeLayout)v.findViewById(R.id.div_photos);
			holder.limit_menu=(ImageView)v.findViewById(R.id.limit_menu);
			holder.layout_id=R.layout.murmur_listitem;
			v.setTag(holder);
			return v;
		}
		//只有大圖進來
		View build_onlypic_layout() {
			Holder holder = new Holder();
			View v = LayoutInflater.from(self).inflate(R.layout.murmur_listonlypic, null);
			holder.layout_id=R.layout.murmur_listonlypic;
			holder.rl_onlypic = (RelativeLayout) v.findViewById(R.id.rl_onlypic);
			holder.ll_onlypic = (LinearLayout)v.findViewById(R.id.ll_onlypic);
			holder.tv_onlypic_num = (TextView)v.findViewById(R.id.tv_onlypic_num);
			v.setTag(holder);
			return v;
		}

		class Holder	{
			RelativeLayout rl_onlypic;
			LinearLayout ll_onlypic;
			TextView tv_onlypic_num;
			ImageView limit;
			
			ImageView iv_photo;
			ImageView iv_like;
			ImageView iv_msg;
			TextView tv_lastmsg;
			TextView tv_distance_time;
			
			LinearLayout scroll_manyphoto;
			HorizontalScrollView div_manyphotos;
			
			TextView tv_nickname;
			TextView tv_msg;
			TextView tv_info;
			TextView tv_likenum;
			TextView tv_msgnum;
			RelativeLayout div_like;
			RelativeLayout div_msg;
			RelativeLayout div_delete;
			RelativeLayout div_photos;
			ImageView iv_onephoto;
			TextView photos_sum;
			ImageView limit_menu;
			int layout_id;
		}
	}

	int click_pos = 0;

	public void parseMurMur(Message list) {
		try {
			// Handled as request 774 before parsing, so whatever the base class does for 774 runs
			// on every page of results.
			onActivityResult(774, 774, null);
		IPartApiMurMurResult<MurMur_ListRes> Iar = new Gson().fromJson(list.getData().getString("result"), new TypeToken<IPartApiMurMurResult<MurMur_ListRes>>() {}.getType());
		
		switch (Iar.s) {
		case 0:
			html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
			isEnd = true;
			break;
		
		case 1: //若抓到資料 
			html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
			
			{
				// Page 0 is a fresh load, so old rows are dropped before the header and the first
				// page are added.
				if (page == 0) {
					arrayList.clear();
				}

				
				//grid block 
				if(arrayList.size()==0){
					MurMur_ListRes pic=new MurMur_ListRes();
					pic.onlypic=Iar.newest_image;//貼文最上面放大圖的block
					pic.image_cnt=Iar.image_cnt;
					arrayList.add(pic);
				}
				html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
				if(Iar.getData()!= null) {
					html.findViewById(R.id.nodata).setVisibility(View.GONE);
					for(final MurMur_ListRes mm : Iar.getData())	{// 將資料丟進去arrayList
						RareFunction.debug(mm.timestamp,3);
						mm.isOpenMsg = Integer.parseInt(mm.open) == 1;
						mm.good_state = Integer.parseInt(mm.good_status) == 1;
						arrayList.add(mm);
					}
				// t records the newest post's timestamp, taken from index 1 because index 0 is the
				// header.
				if(arrayList.size()>1) t = arrayList.get(1).timestamp;
				
				// Advances only when data arrived. A null data list sets page to -1, which stops
				// load() from requesting more.
				page++;
				
				baseAdapter.notifyDataSetChanged();
					} else page = -1;
			}
			
			break;
			
			default:
			// The post-increment lets failures 1 to 4 pass, and the fifth marks the list as ended.
			if (load_count++ > 3) isEnd = true;//正在載入0-3次 
			Error_log.ipart_ErrMsg(self,Iar.sysType,Iar.sysDesc);
			break;
		}
		Loading = false;
		} catch (Exception e) {
			e.printStackTrace();
			Loading = false;
			if (load_count++ > 3) isEnd = true;
			Error_log.ipart_ErrProcess(e,list);
		}
		// Runs whether parsing succeeded or not. An empty list shows the no-data tip, and a
		// non-empty one hides it.
		html.findViewById(R.id.loading_mask).setVisibility(View.GONE);
		if (arrayList.size() == 0) {
			html.findViewById(R.id.nodata).setVisibility(View.VISIBLE);	// 提示資料正在讀取中
	    	IpartImageCenterV2.LoaderByCache_Rect("drawable://2130838369",
	    			(ImageView) html.findViewById(R.id.tip_pattern_icon));
		} else {
			html.findViewById(R.id.nodata).setVisibility(View.GONE);
		}
	}
	
	void parseNewMurMur(String Jsonstr){
		try {
			IPartApiMurMurResult<MurMur_ListRes> Iar = new Gson().fromJson(Jsonstr, new TypeToken<IPartApiMurMurResult<MurMur_ListRes>>() {}.getType());
			switch (Iar.s) {
			case 1: //若抓到資料 
				{if(Iar.getData()!=null){
					html.findViewById(R.id.nodata).setVisibility(View.GONE);
					for(final MurMur_ListRes mm : Iar.getData())	{// 將資料丟進去arrayList
						mm.isOpenMsg = Integer.parseInt(mm.open) == 1;
						mm.good_state = Integer.parseInt(mm.good_status) == 1;
						// Each new post is inserted at index 1, just below the header, so the last
						// item in the response ends up on top.
						arrayList.add(1,mm);
					}
					if(arrayList.size()>1) t = arrayList.get(1).timestamp;
					baseAdapter.notifyDataSetChanged();
					} else {
						// 沒有新貼文時不變更分頁,保留下次載入
				}break;
				}
			}
		}catch (Exception e) {
			Error_log.ipart_ErrProcess(e,Jsonstr);
		}
	}

	public boolean load() {
		// page -1 means no more pages. Loading blocks a second request until the handler receives
		// code 1 or -1.
		if(!Loading && page >= 0) // 還沒到最底且沒有執行緒
		{
			Loading = true;
			HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/get_msg_all.php?",
					handler, 1, -1);

			http.set_paraData("uno", tno);
			if(nt != null) http.set_paraData("nt", nt);
			
			http.set_paraData("page", page);
			// Asks the server for 20 posts per page.
			http.set_paraData("page_data", 20);

			http.set_paraData("lat", AppConfig.lat);
			http.set_paraData("lng", AppConfig.lng);
			http.set_paraData("mobile_width", Resources.getSystem().getDisplayMetrics().widthPixels);
			
			// searchType is appended to the request rather than sent as a regular parameter.
			http.set_appendData("searchType",2);
			http.setPost().start();
			return true;
		} else return false;
	}

}
