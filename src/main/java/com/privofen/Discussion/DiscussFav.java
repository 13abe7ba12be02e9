package com.privofen.Discussion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment listing the user's favourite discussion boards. It is seeded from the JSON passed to
 * newInstance, then refreshed from the favourite endpoint.
 */
public class DiscussFav extends IpartFragment {
	
	TextView unreadView;
	ListView boardlist;
	DiscussFavAdapter adapter;
	/**
	 * Stores the JSON for Init() to read on first display. Init() calls json.getInt and
	 * json.getJSONArray, so a null here throws inside Init's outer try and is silently swallowed.
	 */
	public static IpartFragment newInstance(JSONObject json) {
		DiscussFav init = new DiscussFav();
		init.json=json;
		return init;
	}
	JSONObject json;
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the timed analytics event opened in onCreateView. The name must match exactly or
		// the timing is never ended.
		Analytics_Sender.getInstance(self).endLogEvent(
				"討論看板我的最愛列表");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Starts the timed event that onDestroyView ends, under the same screen name.
		Analytics_Sender.getInstance(self).LogEventTime(
				"討論看板我的最愛列表");
		Analytics_Sender.getInstance(self).setNowScreenName(
				"討論看板我的最愛列表");
		html = inflater.inflate(R.layout.discuss_favlist, container,
				false);
		unreadView   = (TextView)html.findViewById(R.id.tv_unread2);
		html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				self.ClosedisplayFragment();
			}});
		html.findViewById(R.id.btn_noti).setOnClickListener(new View.OnClickListener(){
			@Override
				public void onClick(View v) {
					self.DiscussNoti();
					// The unread count is reset as soon as the notification screen is opened. The
					// badge is recomputed from UnreadCenter on the next view creation.
					UnreadCenter.setDiscussUnReadCnt(0);
				}});
		html.findViewById(R.id.div_menu2).setOnClickListener(new View.OnClickListener(){
			@Override
				public void onClick(View v) {				
					self.DiscussALLBoard();
				}});
		boardlist=(ListView) html.findViewById(R.id.boardlist);
		
		adapter =new DiscussFavAdapter();
		boardlist.setAdapter(adapter);

		// data is a field and outlives the view. It is empty only on first creation, so only then
		// are the newInstance JSON parsed and the badge seeded from "unreadCnt". Later view
		// recreations just refetch from the server.
		if(data.size() == 0)
			Init();
		else {
			FavGet();
			if(UnreadCenter.getDiscussUnReadCnt() > 0){
				unreadView.setText(Integer.toString(UnreadCenter.getDiscussUnReadCnt()));
				unreadView.setVisibility(View.VISIBLE);
			}
			else{
				unreadView.setVisibility(View.INVISIBLE);
			}
		}
		boardlist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				//進入看板
				position=pos;
				self.DiscussBoard(data.get(pos).id);
				unreadView.setVisibility(View.INVISIBLE);
			}});
		self.CloseTag();// 把tag頁面關掉
		return html;
	}

	ArrayList<DiscussOb> data = new ArrayList<DiscussOb>();
	
	
	/**
	 * Fills data from the newInstance JSON, then always calls FavGet, even if parsing failed. A
	 * missing "unreadCnt" leaves the previous UnreadCenter value in place, and the badge shows
	 * that value. If any entry in "data" lacks a field, the loop stops there, keeping the entries
	 * added before it.
	 */
	public void Init() {
			try {
				try {
					UnreadCenter.setDiscussUnReadCnt(json.getInt("unreadCnt"));
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
				if(UnreadCenter.getDiscussUnReadCnt() > 0){
					unreadView.setText(Integer.toString(UnreadCenter.getDiscussUnReadCnt()));
					unreadView.setVisibility(View.VISIBLE);
				}
				else{
					unreadView.setVisibility(View.INVISIBLE);
				}	
				try {
					JSONArray dataarry = json.getJSONArray("data");
					for (int i = 0; i < dataarry.length(); i++) {
						JSONObject found = dataarry.getJSONObject(i);

						data.add(new DiscussOb(found.getString("id"), found
								.getString("name"), found.getString("title"),
								found.getString("pic"), found.getInt("latest"),
								found.getInt("pin"), found.getInt("signIn")));

					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// Reached only if every step above succeeded. Any non-JSON exception skips this
				// refresh but not the FavGet below.
				adapter.notifyDataSetChanged();

			} catch (Exception e) {
			}

			FavGet();
	}
	int position;
	/**
	 * Result codes 100 and -100 are what handler.handleMessage switches on. Only 100 is acted on,
	 * so a failure code leaves the list as it was.
	 */
	public void FavGet(){
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/favorite.php?",
				handler, 100, -100).setGet().start();

	}
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
		
			switch (msg.what) {
			case 100:
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					switch (json.getInt("s")) {
					case 1:
						// favExist 1 replaces the whole list with the server's order. Any other
						// value leaves this screen, closing it and opening the general discussion
						// screen.
						if(json.getInt("favExist") == 1){
							data.clear();
							JSONArray dataarry = json.getJSONArray("data");
							for (int i = 0; i < dataarry.length(); i++) {
								JSONObject found = dataarry.getJSONObject(i);
								
								data.add(new DiscussOb(found.getString("id"),
										found.getString("name"), found
												.getString("title"), found
												.getString("pic"), found
												.getInt("latest"), found
												.getInt("pin"), found
												.getInt("signIn")));

							}
							adapter.notifyDataSetChanged();
						}else{
							self.ClosedisplayFragment();
							self.Discussion();
						}
						//併快取
						CacheMain cache = CacheMain
							.getInstance(self);
						cache.writeCache(
							cache.getWritableDatabase(),
							"Favorite",
							"0", 
							json);
						break;

					default:
						break;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			}

		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
		switch (requestCode) {
			// Request code 100 means a screen launched from here returned, so the favourites are
			// fetched again to pick up changes.
			case (100):
				FavGet();
				break;
			default:
				break;
		}
	}
	
	public class DiscussFavAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater = LayoutInflater.from(self);

		@Override
		public int getCount() {
			return data.size();
	
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the index rather than the DiscussOb. Callers read data directly instead.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		class box {
			ImageView boardpic;
			TextView name;
			TextView title;
			ImageView signpic;
			ImageView lockpic;
			TextView notepic;

		}
		@Override
		public int getViewTypeCount() {
			// menu type count
			return 1;
		}

		@Override
		public int getItemViewType(int position) {
			// With getViewTypeCount returning 1, the only legal type is 0. The value 1 returned
			// here is outside the range ListView expects for its recycler.
			return 1;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			box VIEWITEM;
			View v = convertView;
			if(v==null) {
				v = mLayoutInflater.inflate(R.layout.discuss_favlist_view, null);
				VIEWITEM = new box();
				VIEWITEM.boardpic = (ImageView) v.findViewById(R.id.iv_fav);
				VIEWITEM.lockpic = (ImageView) v.findViewById(R.id.iv_board_lock);
				VIEWITEM.signpic = (ImageView) v.findViewById(R.id.iv_sign);
				VIEWITEM.notepic = (TextView) v.findViewById(R.id.tv_new);
				VIEWITEM.name = (TextView) v.findViewById(R.id.tv_fav_name);
				VIEWITEM.title = (TextView) v.findViewById(R.id.tv_fav_title);

				v.setTag(VIEWITEM);
			} else {
				VIEWITEM = (box) v.getTag();
			}
			// latest 0 hides the "new" marker. Any non-zero value shows it.
			if (data.get(position).latest == 0) {
				VIEWITEM.notepic.setVisibility(v.GONE);
			} else {
				VIEWITEM.notepic.setVisibility(v.VISIBLE);
			}
			if(data.get(position).signIn==0){
				VIEWITEM.signpic.setImageResource(R.drawable.forums_icon_2_off);
			}else{
				VIEWITEM.signpic.setImageResource(R.drawable.forums_icon_2_on);
			}
			if(data.get(position).pin==0){
				VIEWITEM.lockpic.setImageResource(R.drawable.forums_icon_1_off);
			}else{
				VIEWITEM.lockpic.setImageResource(R.drawable.forums_icon_1_on);
			}
			// The row holder is captured for the click below. Rows are recycled, so the adapter's
			// shared VIEWITEM is set only when a click happens, not on bind.
			final box holder=VIEWITEM;
			IpartImageCenterV2.LoaderByCache_Rect(data.get(position).pic, VIEWITEM.boardpic);
			VIEWITEM.lockpic.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) {
					// POS and VIEWITEM are shared fields. If a second pin tap lands before the
					// first reply, the first reply updates the second row.
					DiscussFavAdapter.this.VIEWITEM=holder;
					POS=position;
					new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/pinFavorite.php?",
							handler, 337, -337).set_paraData("boardId", data.get(position).id).setGet().start();
				}});
			VIEWITEM.name.setText(data.get(position).name);
			VIEWITEM.title.setText(data.get(position).title);

			return v;
		}

		int POS;
		box VIEWITEM;
		public Handler handler = new Handler() {
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case 337:// 釘選
					try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						switch (json.getInt("s")) {
						case 1:
							// The server's pin value, 0 or 1, is authoritative. The local flag and
							// icon follow it rather than being toggled.
							int nowPin=json.getInt("pin");
							if(nowPin==0){
								data.get(POS).pin=0;
								VIEWITEM.lockpic.setImageResource(R.drawable.forums_icon_1_off);
								// After unpinning, the item moves down one slot each time it sits
								// next to an item whose pin differs. For example, pins [1,0,1,1]
								// with POS 1 become [1,1,1,0]. The loop keeps running past the
								// moved item, so any later pair with differing pins is also
								// swapped.
								for (int i=POS;i<data.size()-1;i++){
									int q = data.get(i).pin;
									switch( q^data.get(i+1).pin)
									{
										case 1: //false!=true
											Collections.swap(data, i, i+1);
											break;
										default:
											break;
									}
								}
							}else{
								data.get(POS).pin=1;
								VIEWITEM.lockpic.setImageResource(R.drawable.forums_icon_1_on);
								// After pinning, the item is swapped with each earlier unpinned
								// entry in turn. For example, pins [1,0,0,1] with POS 3 become
								// [1,1,0,0]: first the item moves to index 1, then the displaced 0
								// at index 3 swaps with index 2.
								for (int i=0;i<POS;i++){
									if(data.get(i).pin==0)
										Collections.swap(data, POS, i);
								}
							}
							DiscussFavAdapter.this.notifyDataSetChanged();
							break;
						default:
							break;
						}
						break;
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// On s == 1 this marks the sign-in icon on the row last captured in VIEWITEM. That
				// field is set only by a pin tap, so before any tap it is null.
				case 247:// 簽到					
					try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						switch (json.getInt("s")) {
						case 1:
							VIEWITEM.signpic.setImageResource(R.drawable.forums_icon_2_on);
							break;
						default:
							break;
						}
						break;
					} catch (JSONException e) {
						e.printStackTrace();
					}

					break;

				default:
					break;
				}
			}
		};


	}
	
}
