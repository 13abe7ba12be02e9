package com.privofen.im;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.anim.FilterAnimation;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.moudle.PicText;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;
import com.nispok.snackbar.listeners.EventListener;
import com.wdullaer.swipeactionadapter.SwipeActionAdapter;
import com.wdullaer.swipeactionadapter.SwipeDirection;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Chat list screen: it observes the shared server listener and refreshes its rows on every update.
 */
public class IMList extends IpartFragment implements Observer{

	View title;
	View filter = null;
	View nodata = null;
	TextView tv_title;
	ListView listView;
	ImageButton ibtn_title;
	SwipeRefreshLayout refresh;
	imV3_ServerListener listener;
	Adapter adapter;
	SwipeActionAdapter swipeAdapter;
	FilterAnimation filterAnimation = null;
	
	int ServerType = 1;
	
	int prevPos = 0;
	boolean isclickSnackBar = false;
	boolean isFlurry = false;
	
	public static IpartFragment newInstance() {
		return new IMList();
	}
	
	@Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  
		// The timed analytics event starts only once per instance, so a recreated view does not
		// open a second one.
		if(!isFlurry){
			Analytics_Sender.getInstance(self).LogEventTime("聊天列表");
			isFlurry = true;
		}
		Analytics_Sender.getInstance(self).setNowScreenName("聊天列表");
		
		// The fragment is registered as an observer on every view creation; onDestroy removes it
		// once.
		html = inflater.inflate(R.layout.im_list, null);
		listener = imV3_ServerListener.getInstance(self);
		listener.addObserver(this);
		initView();
		
		return html;
	}
	
	private void initView(){
		
		title = html.findViewById(R.id.include);
		title.findViewById(R.id.btn_home).setOnClickListener(onClickListener);
		title.findViewById(R.id.right).setOnClickListener(allreadClick);
		tv_title = (TextView) title.findViewById(R.id.tv_title);
		tv_title.setText(R.string.ipartapp_string00000206);
		if(!UserConfig.isFemale()){
			tv_title.setPadding(0, 0, 10, 0);
			tv_title.setCompoundDrawablePadding(10);
			tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.filter_arrow, 0);
			tv_title.setOnClickListener(onClickListener);
		}
		
		ibtn_title = (ImageButton) title.findViewById(R.id.right);
		ibtn_title.setImageResource(R.drawable.title_icon_12);
		
		refresh = (SwipeRefreshLayout) html.findViewById(R.id.swipyrefreshlayout);
		refresh.setColorSchemeResources(R.color.title_background);
		
		// setRefreshing is posted because the spinner does not show if it is set before the layout
		// has been laid out.
		if(listener.getListData().size()==0){
			// show refreshing
			refresh.post(new Runnable(){
				@Override
				public void run(){
					refresh.setRefreshing(true);
				}
			});
		}
		listView = (ListView) html.findViewById(R.id.listView);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// The adapter wraps the listener's own list rather than a copy, so notifyDataSetChanged
		// shows whatever the listener has put into that list.
		adapter = new Adapter(listener.getListData());
		swipeAdapter = new SwipeActionAdapter(adapter);
		
		swipeAdapter.setListView(listView);
		listView.setAdapter(swipeAdapter);

		swipeAdapter.addBackground(SwipeDirection.DIRECTION_FAR_LEFT, R.layout.undo_row)
	            .addBackground(SwipeDirection.DIRECTION_NORMAL_LEFT, R.layout.undo_row)
	            .addBackground(SwipeDirection.DIRECTION_FAR_RIGHT, R.layout.undo_row)
	            .addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.undo_row);
		// A swipe past 80% of the row width counts as a normal swipe; every direction dismisses
		// the row.
		swipeAdapter.setNormalSwipeFraction(0.8f);
		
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
			public void onSwipe(int[] positionList, SwipeDirection[] directionList) {
				
				final int[] positionL = positionList;
				
				// Only the first swiped position is handled; the row leaves the list at once, and
				// the server delete waits until the snackbar closes.
				listener.delete(positionList[0]);
				
				SnackbarManager.show(
						Snackbar.with(self) // context
							.duration(3000)
							.actionColorResource(R.color.font_red_3)
							.actionLabel(R.string.ipartapp_string00002226)
						    .actionListener(new ActionClickListener() {
								
								@Override
								public void onActionClicked(Snackbar snackbar) {
									
									// Undo restores the row only while the listener still holds
									// the deleted data.
									if(listener.deleteData != null){
										listener.redelete(positionL[0]);
										// 按下按鈕
										isclickSnackBar = true;
									}
								}
							})
						    .eventListener(new EventListener() {
								
								@Override
								public void onShow(Snackbar snackbar) {
									RareFunction.debug("snackbar","onShow");
								}
								
								@Override
								public void onShowByReplace(Snackbar snackbar) {
									RareFunction.debug("snackbar","onShowByReplace");
								}
								
								@Override
								public void onShown(Snackbar snackbar) {
									RareFunction.debug("snackbar","onShown");
								}
								
								@Override
								public void onDismiss(Snackbar snackbar) {
									RareFunction.debug("snackbar","onDismiss");
									// The server delete runs only if undo was not pressed; the
									// flag is then cleared for the next swipe.
									if(!isclickSnackBar){
										listener.deleteServer();
									}
									isclickSnackBar = false;
								}
								
								@Override
								public void onDismissByReplace(Snackbar snackbar) {
									RareFunction.debug("snackbar","onDismissByReplace");
									// A snackbar replaced by the next swipe also commits its
									// delete, so deleting rows quickly in a row loses none of
									// them.
									if(!isclickSnackBar){
										listener.deleteServer();
									}
									isclickSnackBar = false;
								}
								
								@Override
								public void onDismissed(Snackbar snackbar) {
									RareFunction.debug("snackbar","onDismissed");
								}
							}),self); // activity where it is displayed
				
			}
		});
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
				// Both branches store the same value, so prevPos always ends up equal to
				// firstVisibleItem.
				if(firstVisibleItem > prevPos){
					prevPos = firstVisibleItem;
				}else if(firstVisibleItem < prevPos){
					prevPos = firstVisibleItem;
				}
				
				// The next page loads when the last row comes into view, only if a next URI exists
				// and no refresh is running, which keeps requests from piling up.
				if(listener.nxtUri != null && !refresh.isRefreshing() && firstVisibleItem >= totalItemCount - visibleItemCount){
					refresh.setRefreshing(true);
					listener.loadingNxtUri();
				}
				
			}
		});
		
		refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				reload();
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				imObj_list o = (imObj_list) adapter.getItem(position);
				self.IMOne(o);
				// The badge is cleared only in the local object; the count is held as a string, so
				// "0" means no unread messages.
				if(!o.unread_count.equals("0")){
					o.unread_count = "0";
					adapter.notifyDataSetChanged();
				}
			}
		});
		
		// With an empty list the spinner started in initView is stopped again and the empty-state
		// view is shown.
		if(adapter.getCount()==0){
			refresh.post(new Runnable(){
				@Override
				public void run(){
					refresh.setRefreshing(false);
				}
			});
			showNoData();
		}
	}
    
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_home:
				self.ClosedisplayALLFragment();
				break;
			case R.id.tv_title:
				// The filter panel comes from a ViewStub, which can be inflated only once; after
				// that its visibility is switched.
				if(filter == null){
					filter = ((ViewStub)html.findViewById(R.id.filter)).inflate(); 
					filter.findViewById(R.id.rl_all).setOnClickListener(filterClickListener);
					filter.findViewById(R.id.rl_all).setClickable(false);
					filter.findViewById(R.id.rl_open).setOnClickListener(filterClickListener);
					filterAnimation = new FilterAnimation(filter,title,tv_title);
					filterAnimation.openFilter();
				}else{
					if(filterAnimation == null){
						filterAnimation = new FilterAnimation(filter,title,tv_title);
					}
					
					// Taps during an open or close animation are ignored, so the two animations
					// cannot overlap.
					if(!filterAnimation.isAnimation){
						if(filter.getVisibility() == View.VISIBLE){
							filterAnimation.closeFilter();
						}else{
							filterAnimation.openFilter();
						}
					}
				}
				break;
			}
		}
	};
	
	private View.OnClickListener filterClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			ImageView all = (ImageView) filter.findViewById(R.id.filter_all);
			ImageView open = (ImageView) filter.findViewById(R.id.filter_open);
			TextView tv_all = (TextView) filter.findViewById(R.id.tv_filter_all);
			TextView tv_open = (TextView) filter.findViewById(R.id.tv_filter_open);
			all.setImageResource(R.drawable.filter_icon_1_off);
			open.setImageResource(R.drawable.filter_icon_2_off);
			tv_all.setTextColor(getResources().getColor(R.color.font_888));
			tv_open.setTextColor(getResources().getColor(R.color.font_888));
			// Everything is reset to off first; then the tapped option is switched on and made
			// unclickable, so the filter already chosen cannot start a second reload.
			filter.findViewById(R.id.rl_all).setClickable(true);
			filter.findViewById(R.id.rl_open).setClickable(true);
			
			v.setClickable(false);
			switch (v.getId()) {
				case R.id.rl_open:
					// ServerType 1 lists all chats and 2 lists open ones; it is passed to getList
					// and picks the empty-state text.
					ServerType = 2;
					open.setImageResource(R.drawable.filter_icon_2_on);
					tv_open.setTextColor(getResources().getColor(R.color.font_red_3));
					break;
				case R.id.rl_all:
					ServerType = 1;
					all.setImageResource(R.drawable.filter_icon_1_on);
					tv_all.setTextColor(getResources().getColor(R.color.font_red_3));
					break;
			}
			
			reload();
			filterAnimation.closeFilter();
		}
	};
	
	/**
	 * The spinner is switched on here; update() switches it off when the listener reports the new
	 * data.
	 */
	private void reload(){
		
		refresh.post(new Runnable(){
			@Override
			public void run(){
				refresh.setRefreshing(true);
			}
		});
		
		listener.getList(ServerType);
	}
	
	private class Adapter extends BaseAdapter {

		ArrayList data;
		
		private Adapter(ArrayList data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		public int getViewTypeCount() { 
			return 1; 
		} 
		
		public int getItemViewType(int position) { 
			return 0;
		} 
		
		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			if (view == null) {
				view = makeView();
			}

			Holder holder = (Holder) view.getTag();

			imObj_list o;

			o = (imObj_list) data.get(position);
			IpartImageCenterV2.LoaderByCache_Rect(o.photo, holder.iv_photo);
			holder.tv_nickname.setText(o.user_nickname+", "+o.user_age);
			
			if(o.unread_count.equals("0")){
				holder.tv_cnt.setVisibility(View.GONE);
			}else{
				holder.tv_cnt.setVisibility(View.VISIBLE);
				holder.tv_cnt.setText(String.valueOf(o.unread_count));
			}
			
			// For open chats the preview depends on msg_type: -1, 4 and other values show fixed
			// texts, 0 shows nothing, and 1 shows the message text.
			if(o.isOpen == 1){
				switch (o.msg_type) {
				case -1:
					holder.tv_msg.setText(R.string.ipartapp_string00001978);
					break;
				case 0:
					holder.tv_msg.setText("");
					break;
				case 1:
					if("".equals(o.msg_data)){
						holder.tv_msg.setText("");
					}else{
						holder.tv_msg.setText(new PicText(self,o.msg_data).getText());
						// The preview is blue when the user's own last post is newer than the
						// friend's, and dark grey otherwise.
						if(o.my_last_post_ts > o.friend_lastpost_ts){
							holder.tv_msg.setTextColor(getResources().getColor(R.color.font_blue_1));
						}else{
							holder.tv_msg.setTextColor(getResources().getColor(R.color.font_333));
						}
					}
			
					break;
				case 4:
					holder.tv_msg.setText(R.string.ipartapp_string00002191);
					if(o.my_last_post_ts > o.friend_lastpost_ts){
						holder.tv_msg.setTextColor(getResources().getColor(R.color.font_blue_1));
					}else{
						holder.tv_msg.setTextColor(getResources().getColor(R.color.font_333));
					}
					break;
				default:
					holder.tv_msg.setText(R.string.ipartapp_string00001939);
					
					if(o.my_last_post_ts > o.friend_lastpost_ts){
						holder.tv_msg.setTextColor(getResources().getColor(R.color.font_blue_1));
					}else{
						holder.tv_msg.setTextColor(getResources().getColor(R.color.font_333));
					}
					break;
				}
			}else{
				if(o.my_last_post_ts > o.friend_lastpost_ts){
					holder.tv_msg.setText(new PicText(self,o.msg_data).getText());
					holder.tv_msg.setTextColor(getResources().getColor(R.color.font_blue_1));
				}else{
					// The nickname and age were already set above, so this line sets them again to
					// the same value.
					holder.tv_msg.setTextColor(getResources().getColor(R.color.font_333));
					holder.tv_nickname.setText(o.user_nickname+", "+o.user_age);
					holder.tv_msg.setText(o.msg_data);
				}
			}
			
			holder.tv_ts.setText(StringParser.TimeFormat(self,o.ts));
			holder.tv_moreinfo.setText(o.address + " | "+o.user_job);
			
			if(o.is_online == 1){
				holder.iv_online.setVisibility(View.VISIBLE);
			}else{
				holder.iv_online.setVisibility(View.GONE);
			}
			return view;
		}

		View makeView() {
			View v = LayoutInflater.from(self).inflate(R.layout.imlist_item, null);

			Holder holder = new Holder();
			holder.iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
			holder.iv_online = (ImageView) v.findViewById(R.id.iv_online);
			holder.tv_nickname = (TextView) v.findViewById(R.id.tv_nickname);
			holder.tv_moreinfo = (TextView) v.findViewById(R.id.tv_moreinfo);
			holder.tv_cnt = (TextView) v.findViewById(R.id.tv_cnt);
			holder.tv_msg = (TextView) v.findViewById(R.id.tv_text);
			holder.tv_ts = (TextView) v.findViewById(R.id.tv_ts);
			v.setTag(holder);

			return v;
		}

		class Holder {
			ImageView iv_photo;
			ImageView iv_online;
			TextView tv_nickname;
			TextView tv_moreinfo;
			TextView tv_cnt;
			TextView tv_msg;
			TextView tv_ts;
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		
		if(isFlurry){
			Analytics_Sender.getInstance(self).endLogEvent("聊天列表");
		}
		// If onCreateView never ran, listener may still be null; the exception is caught so that
		// destroying the fragment still completes.
		try{
			listener.deleteObserver(this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		RareFunction.debug("imv3","update");
		adapter.notifyDataSetChanged();
		refresh.post(new Runnable(){
			@Override
			public void run(){
				refresh.setRefreshing(false);
			}
		});
		if(adapter.getCount()==0)showNoData();
		else if(nodata != null)nodata.setVisibility(View.GONE);
	}
	
	private View.OnClickListener allreadClick = new View.OnClickListener() {
		
		@Override
		public void onClick(final View v) {
			new AlertDialog.Builder(self).setMessage(getString(R.string.ipartapp_string00001854)).setPositiveButton(getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The button stays disabled after mark-all-read; nothing in this class enables
					// it again.
					v.setClickable(false);
					listener.readALL();
				}
			}) .setNegativeButton(getString(R.string.ipartapp_string00000223), null).show();
		}
	};
	
	private void showNoData(){
		
		// The no-data view is inflated from its ViewStub the first time and only made visible
		// again later; update() hides it once data arrives.
		if(nodata == null){
			nodata = ((ViewStub)html.findViewById(R.id.nodata)).inflate(); 	
		} else {
			nodata.setVisibility(View.VISIBLE);
		}
		
		if(ServerType == 2){
			((TextView)nodata.findViewById(R.id.tv_nodata)).setText(new PicText(self,self.getString(R.string.ipartapp_string00000510)+"<br/>"+self.getString(R.string.ipartapp_string00001977)).getText());	
		} else {
			((TextView)nodata.findViewById(R.id.tv_nodata)).setText(new PicText(self,self.getString(R.string.ipartapp_string00001976)+"<br/>"+self.getString(R.string.ipartapp_string00001977)).getText());
		}
		
	}
}
