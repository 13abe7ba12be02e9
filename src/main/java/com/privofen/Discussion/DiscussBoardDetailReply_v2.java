package com.privofen.Discussion;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.cache.CacheMain;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.AppMsg;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DiscussBoardDetailReply_v2 extends IpartFragment{
	Adapter adapter;
	Intent mIntent;
	ListView list;
	String boardId,topicId;
	int fav;
	CacheMain cache;
	Date day;
	ArrayList<DiscussOb> data = new ArrayList<DiscussOb>();
	ArrayList<ArrayList<String>> pic = new ArrayList<ArrayList<String>>();
	String pageTS = "",openId = "",replyId = "",replyListId = "",suspended_day = "";
	boolean isLoading = false,isSuspended = false,isMenuShow = false,isChecking = false;
	public static IpartFragment newInstance(int fav,String boardId,String id) {
		IpartFragment f = new DiscussBoardDetailReply_v2();
		((DiscussBoardDetailReply_v2) f).fav = fav;
		((DiscussBoardDetailReply_v2) f).boardId = boardId;
		((DiscussBoardDetailReply_v2) f).topicId = id;
		return f;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Analytics_Sender.getInstance(self).endLogEvent("討論文章");
	}
	ProgressDialog m_progress = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Analytics_Sender.getInstance(self).LogEventTime("討論文章");
		Analytics_Sender.getInstance(self).setNowScreenName("討論文章");
		html = inflater.inflate(R.layout.discuss_board_topic_detailreply_v2, container, false);
		list = (ListView)html.findViewById(R.id.listview);
		adapter = new Adapter();
		list.setAdapter(adapter);
		html.findViewById(R.id.btn_home).setOnClickListener(Listener);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// load the next page when the list nears its end
				if(!pageTS.matches("")&&!isLoading){
					// Fetch the next page once the last visible row comes within three screens of
					// the end. Example: with 10 rows visible and 50 loaded, loading starts when
					// first+visible reaches 20.
					if(firstVisibleItem+visibleItemCount >= totalItemCount - (visibleItemCount * 3)){
						// Set the flag before the request starts, because onScroll fires many
						// times per fling. Every page result, including a failed one (-101),
						// clears it again.
						isLoading = true;
						// Page requests carry the last ts the server returned and report back on
						// 101, or on -101 if they fail.
						new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/topicReply.php?", handler, 101, -101)
						.set_paraData("boardId",boardId)
						.set_paraData("topicId",topicId)
						.set_paraData("ts", pageTS)
						.setGet()
						.start();
					}

				}
			}
		});
		if (m_progress == null) {
        	m_progress = new ProgressDialog(self);
        }
		m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
        m_progress.show();
        LoadCache("topicReply");
		return html;
	}
	
	/**
	 * Shows the cached topic at once if there is one, and always fetches fresh data too. The cache
	 * row is keyed by both topicId and boardId.
	 */
	public void LoadCache(final String TableName){
        cache = CacheMain.getInstance(self);
        // Both ids go through sqlEscapeString because they are spliced into a raw WHERE clause.
        final String where = " where id = " + DatabaseUtils.sqlEscapeString(String.valueOf(topicId)) + " and boardid = " + DatabaseUtils.sqlEscapeString(String.valueOf(boardId));
        if(cache.isCacheExists(cache.getReadableDatabase(), TableName, where)){
        	AppMsg.makeAlphaMsg(self,getResources().getString(R.string.ipartapp_string00000154) , R.color.alpha_00_cc, 10000, getResources().getDimensionPixelSize(R.dimen.titlebar_height), 100).show();
        	// The cache read runs off the main thread. Its result goes through the handler as what
        	// 99, which shares the 100 parsing path but is never written back to the cache.
        	new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putString("result", cache.readCache(cache.getReadableDatabase(), TableName, where));
						msg.what = 99;
						msg.setData(data);
						handler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
        	// The network load starts right after the cache read thread is launched. If the
        	// network reply comes first, the late cache reply replaces the list with older data.
        	init();
        } else {
        	init();
        }
	}
	
	/**
	 * Loads the first page of the topic and its replies. This clears the list and is reused as the
	 * refresh after every change that succeeds.
	 */
	public void init(){
		new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/topicReply.php?", handler, 100, -100)
		.set_paraData("boardId",boardId)
		.set_paraData("topicId",topicId)
		.setGet()
		.start();
	}
	
	/**
	 * Tag object for menu buttons and nested-reply delete links. The (ll, position) form is used
	 * by the menu buttons; the (replyId, replylistId) form is used only by the tv_reply_delN
	 * links.
	 */
	public class info{
		LinearLayout ll;
		int position;
		String replyId,replylistId;
		info(LinearLayout ll,int position){
			this.ll = ll;
			this.position = position;
		}
		info(String replyId,String replylistId){
			this.replyId = replyId;
			this.replylistId = replylistId;
		}
	}
	
	/**
	 * All network and cache results arrive here on the main thread. Negative codes are failure
	 * callbacks, and only -100 shows anything to the user.
	 */
	public Handler handler = new Handler(){	
		public void handleMessage(Message msg){
			switch(msg.what){
			case -100:
				if(m_progress!=null){
					m_progress.dismiss();
				}
				if(isAdded())
					RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001434));
				break;	
			case -500:
				break;
			case -501:
				break;
			case -600:
				if(m_progress!=null){
					m_progress.dismiss();
				}
				break;
			case -101:
				isLoading = false;
				break;
			case 12:
				parseCheckV2(msg);
				break;
			case 500:
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s")==1){
						((TextView)html.findViewById(R.id.discuss_board_topic_view_tv_like)).setText(json.getString("cnt"));
						// The like count shown is copied to DiscussConfig so the screen that
						// opened this one can refresh its own count.
						DiscussConfig.Likes = ((TextView)html.findViewById(R.id.discuss_board_topic_view_tv_like)).getText().toString();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;			
			case 501:
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s")==1){
						// After the topic is deleted, these shared flags tell the list screen to
						// drop it. Then this fragment closes.
						DiscussConfig.isDelArchive = true;
						DiscussConfig.Replies = "";
						DiscussConfig.Likes = "";
						self.ClosedisplayFragment();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 600:
				if(m_progress!=null){
					m_progress.dismiss();
				}
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s")==1){
						if(AppConfig.DEBUG_MODE)
							RareFunction.ToastMsg(self,"Success");
						init();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 100:
			// A cache reply (99) and a live reply (100) are parsed the same way. The only
			// difference is the cache write at the end.
			case 99:	//Cache
				// Dismiss the progress dialog before parsing, so a malformed reply cannot leave it
				// on screen.
				if(m_progress!=null){
					m_progress.dismiss();
				}
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					switch(json.getInt("s")){
						case 1:
						case 0:
							// The suspended array is [flag, days, end time in epoch seconds]. When
							// the flag is 1, isSuspended blocks replying in the click handlers.
							if(json.getJSONArray("suspended").getInt(0)==1){
								// The end time is in seconds and Date needs milliseconds. Example:
								// 1700000000 becomes 1700000000000.
								day = new Date(json.getJSONArray("suspended").getLong(2)*1000);
								isSuspended = true;
								suspended_day = json.getJSONArray("suspended").getString(1);
								RareFunction.ToastMsg(self,StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002130),suspended_day)+StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002131),String.valueOf(new SimpleDateFormat("yyyy/MM/dd").format(day.getTime()))));
							}
							// The list is rebuilt from scratch, so the topic always ends up at
							// index 0. getItemViewType and every data.get(0) lookup depend on
							// that.
							data.clear();
							// Store the server's paging cursor. The scroll listener sends it back
							// as ts to fetch the next page.
							pageTS = json.getString("ts");
							((TextView)html.findViewById(R.id.discuss_board_topic_view_tv_like)).setText(json.getJSONObject("topic").getString("likes"));
							((TextView)html.findViewById(R.id.discuss_board_topic_view_tv_msg)).setText(json.getJSONObject("topic").getString("replies"));
							DiscussConfig.Replies = json.getJSONObject("topic").getString("replies");
							((TextView)html.findViewById(R.id.tv_board_topic_detailreply_windos_title_boardname)).setText((StringEscapeUtils.unescapeHtml4(json.getJSONObject("topic").getString("title"))));
							if(json.getJSONObject("topic").getInt("liked") == 0){
								((ImageView)html.findViewById(R.id.iv_like)).setImageResource(R.drawable.forums_icon_12);
								// The tag records which like icon is showing, because the iv_like
								// handler reads it back to decide whether to add or subtract.
								html.findViewById(R.id.iv_like).setTag(R.drawable.forums_icon_12);
							}	                            
							else{
								((ImageView)html.findViewById(R.id.iv_like)).setImageResource(R.drawable.forums_icon_12_on);
								html.findViewById(R.id.iv_like).setTag(R.drawable.forums_icon_12_on);
							}	                                
							html.findViewById(R.id.iv_like).setOnClickListener(Listener);
							html.findViewById(R.id.iv_msg).setOnClickListener(Listener);
							// A topic that fails to parse is skipped. Replies would then shift to
							// index 0 and be drawn as the header row.
							try {
								//Topic
								data.add(new DiscussOb(
										json.getJSONObject("topic").getString("id"),
										json.getJSONObject("topic").getString("board_id"),
										json.getJSONObject("topic").getString("title"),
										json.getJSONObject("topic").getString("content"),
										json.getJSONObject("topic").getString("member_id"),
										json.getJSONObject("topic").getInt("collection"),
										json.getJSONObject("topic").getString("collection_by"),
										json.getJSONObject("topic").getString("collection_ts"),
										json.getJSONObject("topic").getInt("pin"),
										json.getJSONObject("topic").getString("pin_by"),
										json.getJSONObject("topic").getString("pin_ts"),
										json.getJSONObject("topic").getString("status"),
										json.getJSONObject("topic").getString("status_by"),
										json.getJSONObject("topic").getString("status_ts"),
										json.getJSONObject("topic").getString("ts"),
										json.getJSONObject("topic").getInt("anonymous"),
										json.getJSONObject("topic").getString("dtStr"),
										json.getJSONObject("topic").getJSONArray("pic"),
										json.getJSONObject("topic").getString("userPic_c"),
										json.getJSONObject("topic").getString("avatarURL"),
										json.getJSONObject("topic").getString("appPic"),
										json.getJSONObject("topic").getString("user_nickname"),
										json.getJSONObject("topic").getString("user_age"),
										json.getJSONObject("topic").getString("user_sex"),
										json.getJSONObject("topic").getString("uJob"),
										json.getJSONObject("topic").getString("user_zone"),
										json.getJSONObject("topic").getString("user_from"),
										json.getJSONObject("topic").getString("user_country"),	
										json.getJSONObject("topic").getString("level"),
										json.getJSONObject("topic").getBoolean("isManager"),
										json.getJSONObject("topic").getInt("unlock"),
										json.getJSONObject("topic").getString("likes"),
										json.getJSONObject("topic").getString("replies"),
										json.getJSONObject("topic").getString("liked")
										));
							} catch (Exception e) {
								e.printStackTrace();
							}

							
							//Reply
							try {
								for (int i = 0; i < json.getJSONArray("reply").length(); i++) {
									// A reply that has encodedId uses the form without msg,
									// nickname or pictures. These are locked replies, and the row
									// draws placeholders for them.
									if(json.getJSONArray("reply").getJSONObject(i).has("encodedId"))
										data.add(new DiscussOb(
												json.getJSONArray("reply").getJSONObject(i).getString("id"),
												json.getJSONArray("reply").getJSONObject(i).getString("board_id"),
												json.getJSONArray("reply").getJSONObject(i).getString("topic_id"),
												json.getJSONArray("reply").getJSONObject(i).getInt("reply_to"),
												json.getJSONArray("reply").getJSONObject(i).getString("status"),
												json.getJSONArray("reply").getJSONObject(i).getString("status_by"),
												json.getJSONArray("reply").getJSONObject(i).getString("status_ts"),
												json.getJSONArray("reply").getJSONObject(i).getString("ts"),
												json.getJSONArray("reply").getJSONObject(i).getInt("anonymous"),
												json.getJSONArray("reply").getJSONObject(i).getInt("unlock"),
												json.getJSONArray("reply").getJSONObject(i).getString("user_age"),
												json.getJSONArray("reply").getJSONObject(i).getString("user_sex"),
												json.getJSONArray("reply").getJSONObject(i).getString("uJob"),
												json.getJSONArray("reply").getJSONObject(i).getString("user_zone"),
												json.getJSONArray("reply").getJSONObject(i).getString("user_from"),
												json.getJSONArray("reply").getJSONObject(i).getString("user_country"),
												json.getJSONArray("reply").getJSONObject(i).getString("level"),
												json.getJSONArray("reply").getJSONObject(i).getString("dtStr"),
												json.getJSONArray("reply").getJSONObject(i).getString("encodedId"),
												json.getJSONArray("reply").getJSONObject(i).getString("userPic_c"),
												json.getJSONArray("reply").getJSONObject(i).getInt("replyListCnt"),
												json.getJSONArray("reply").getJSONObject(i).getJSONArray("replyList")
												));
									else
										data.add(new DiscussOb(
												json.getJSONArray("reply").getJSONObject(i).getString("id"),
												json.getJSONArray("reply").getJSONObject(i).getString("board_id"),
												json.getJSONArray("reply").getJSONObject(i).getString("topic_id"),
												json.getJSONArray("reply").getJSONObject(i).getString("member_id"),
												json.getJSONArray("reply").getJSONObject(i).getInt("reply_to"),
												json.getJSONArray("reply").getJSONObject(i).getString("msg"),
												json.getJSONArray("reply").getJSONObject(i).getString("status"),
												json.getJSONArray("reply").getJSONObject(i).getString("status_by"),
												json.getJSONArray("reply").getJSONObject(i).getString("status_ts"),
												json.getJSONArray("reply").getJSONObject(i).getString("ts"),
												json.getJSONArray("reply").getJSONObject(i).getInt("anonymous"),
												json.getJSONArray("reply").getJSONObject(i).getInt("unlock"),
												json.getJSONArray("reply").getJSONObject(i).getString("user_age"),
												json.getJSONArray("reply").getJSONObject(i).getString("user_sex"),
												json.getJSONArray("reply").getJSONObject(i).getString("uJob"),
												json.getJSONArray("reply").getJSONObject(i).getString("user_zone"),
												json.getJSONArray("reply").getJSONObject(i).getString("user_from"),
												json.getJSONArray("reply").getJSONObject(i).getString("user_country"),	
												json.getJSONArray("reply").getJSONObject(i).getString("level"),
												json.getJSONArray("reply").getJSONObject(i).getString("dtStr"),
												json.getJSONArray("reply").getJSONObject(i).getString("user_nickname"),
												json.getJSONArray("reply").getJSONObject(i).getString("userPic_c"),
												json.getJSONArray("reply").getJSONObject(i).getString("avatarURL"),
												json.getJSONArray("reply").getJSONObject(i).getString("appPic"),
												json.getJSONArray("reply").getJSONObject(i).getJSONArray("pic"),
												json.getJSONArray("reply").getJSONObject(i).getInt("replyListCnt"),
												json.getJSONArray("reply").getJSONObject(i).getJSONArray("replyList")
												));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Redraw before the cache write, so the list updates even if that
							// write throws.
							adapter.notifyDataSetChanged();		

							// Only live results are cached. Writing a cache reply back again would
							// be pointless.
							if(msg.what!=99){
								cache.writeCache(cache.getWritableDatabase(), "topicReply", new String[]{"id","boardid"}, new String[]{topicId,boardId}, json);					
								AppMsg.cancelAll();
							}
							break;
						// Status -1: the topic no longer exists. Close the screen and flag the
						// list to drop it.
						case -1:
							self.ClosedisplayFragment();
							RareFunction.ToastMsg(self,getString(R.string.ipartapp_string00002127));
							DiscussConfig.isDelArchive = true;
							break;
					}
				} catch(Exception e){
					e.printStackTrace();
				}
				break;
			// Next-page result: rows are appended to the list rather than replacing it.
			case 101:
				isLoading = false;
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					switch(json.getInt("s")){
					case 1:
					case 0:
						// Advance the cursor before parsing the rows, so the next scroll asks for
						// the page after this one.
						pageTS = json.getString("ts");
						try {
							for (int i = 0; i < json.getJSONArray("reply").length(); i++) {
								if(json.getJSONArray("reply").getJSONObject(i).has("encodedId"))
									data.add(new DiscussOb(
											json.getJSONArray("reply").getJSONObject(i).getString("id"),
											json.getJSONArray("reply").getJSONObject(i).getString("board_id"),
											json.getJSONArray("reply").getJSONObject(i).getString("topic_id"),
											json.getJSONArray("reply").getJSONObject(i).getInt("reply_to"),
											json.getJSONArray("reply").getJSONObject(i).getString("status"),
											json.getJSONArray("reply").getJSONObject(i).getString("status_by"),
											json.getJSONArray("reply").getJSONObject(i).getString("status_ts"),
											json.getJSONArray("reply").getJSONObject(i).getString("ts"),
											json.getJSONArray("reply").getJSONObject(i).getInt("anonymous"),
											json.getJSONArray("reply").getJSONObject(i).getInt("unlock"),
											json.getJSONArray("reply").getJSONObject(i).getString("user_age"),
											json.getJSONArray("reply").getJSONObject(i).getString("user_sex"),
											json.getJSONArray("reply").getJSONObject(i).getString("uJob"),
											json.getJSONArray("reply").getJSONObject(i).getString("user_zone"),
											json.getJSONArray("reply").getJSONObject(i).getString("user_from"),
											json.getJSONArray("reply").getJSONObject(i).getString("user_country"),
											json.getJSONArray("reply").getJSONObject(i).getString("level"),
											json.getJSONArray("reply").getJSONObject(i).getString("dtStr"),
											json.getJSONArray("reply").getJSONObject(i).getString("encodedId"),
											json.getJSONArray("reply").getJSONObject(i).getString("userPic_c"),
											json.getJSONArray("reply").getJSONObject(i).getInt("replyListCnt"),
											json.getJSONArray("reply").getJSONObject(i).getJSONArray("replyList")
											));
								else
									data.add(new DiscussOb(
											json.getJSONArray("reply").getJSONObject(i).getString("id"),
											json.getJSONArray("reply").getJSONObject(i).getString("board_id"),
											json.getJSONArray("reply").getJSONObject(i).getString("topic_id"),
											json.getJSONArray("reply").getJSONObject(i).getString("member_id"),
											json.getJSONArray("reply").getJSONObject(i).getInt("reply_to"),
											json.getJSONArray("reply").getJSONObject(i).getString("msg"),
											json.getJSONArray("reply").getJSONObject(i).getString("status"),
											json.getJSONArray("reply").getJSONObject(i).getString("status_by"),
											json.getJSONArray("reply").getJSONObject(i).getString("status_ts"),
											json.getJSONArray("reply").getJSONObject(i).getString("ts"),
											json.getJSONArray("reply").getJSONObject(i).getInt("anonymous"),
											json.getJSONArray("reply").getJSONObject(i).getInt("unlock"),
											json.getJSONArray("reply").getJSONObject(i).getString("user_age"),
											json.getJSONArray("reply").getJSONObject(i).getString("user_sex"),
											json.getJSONArray("reply").getJSONObject(i).getString("uJob"),
											json.getJSONArray("reply").getJSONObject(i).getString("user_zone"),
											json.getJSONArray("reply").getJSONObject(i).getString("user_from"),
											json.getJSONArray("reply").getJSONObject(i).getString("user_country"),	
											json.getJSONArray("reply").getJSONObject(i).getString("level"),
											json.getJSONArray("reply").getJSONObject(i).getString("dtStr"),
											json.getJSONArray("reply").getJSONObject(i).getString("user_nickname"),
											json.getJSONArray("reply").getJSONObject(i).getString("userPic_c"),
											json.getJSONArray("reply").getJSONObject(i).getString("avatarURL"),
											json.getJSONArray("reply").getJSONObject(i).getString("appPic"),
											json.getJSONArray("reply").getJSONObject(i).getJSONArray("pic"),
											json.getJSONArray("reply").getJSONObject(i).getInt("replyListCnt"),
											json.getJSONArray("reply").getJSONObject(i).getJSONArray("replyList")
											));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						adapter.notifyDataSetChanged();
						isLoading = false;
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			// Suspend result. pos 0 means the topic author was suspended, and the topic is then
			// dropped. Any other pos drops the reply whose id went with the request. Both requests
			// send isSuspend=1.
			case 502:
				if(m_progress!=null){
					m_progress.dismiss();
				}
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					switch(json.getInt("s")){
					case 1:
						if(msg.getData().getInt("pos") == 0){
							new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/dropTopic.php?", handler, 501, -501)
							.set_paraData("boardId", boardId)
							.set_paraData("topicId", topicId)
							.set_paraData("isSuspend", 1)
							.setGet()
							.start();
						} else {
							new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/dropReply.php?", handler, 600, -600)
							.set_paraData("boardId", boardId)
							.set_paraData("topicId", topicId)
							.set_paraData("replyId", msg.getData().getString("replyId"))
							.set_paraData("isSuspend", 1)
							.setGet()
							.start();
						}
						break;
					}
					
				} catch(Exception e){
					e.printStackTrace();
				}
				break;
			// Relationship-open result. openType, set by whichever click started the check,
			// decides what follows: 1 replies to the topic, 2 fetches a reply, and 3 fetches a
			// nested reply.
			case 21:
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s")==1){						
						switch(openType){				
						case 1:
							// Reload the topic before opening the reply screen, so that the topic
							// shows as unlocked when the user comes back.
							init();		
							Intent mIntent = new Intent(self,DiscussBoardReplyTopic.class);
							mIntent.putExtra("boardId",boardId);
							mIntent.putExtra("topicId",topicId);
							mIntent.putExtra("content",data.get(0).title);
							startActivityForResult(mIntent,100);
							break;
						case 2:
							new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/fetchReply.php?", handler, 22)
							.set_paraData("boardId",boardId)
							.set_paraData("topicId",topicId)
							.set_paraData("encodedId",openId)
							.set_paraData("replyId",replyId)
							.setGet()
							.start();
							break;
						case 3:
							new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/fetchReplyList.php?", handler, 22)
							.set_paraData("boardId",boardId)
							.set_paraData("topicId",topicId)
							.set_paraData("encodedId",openId)
							.set_paraData("replyId",replyId)
							.set_paraData("replyListId",replyListId)
							.setGet()
							.start();
							break;
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 22:
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s")==1){	
						if(AppConfig.DEBUG_MODE)
							RareFunction.ToastMsg(self,"Success");
						init();	
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 503:
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s")==1){		
						if(AppConfig.DEBUG_MODE)
							RareFunction.ToastMsg(self,"Success");	
						DiscussConfig.isPin = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 504:
				try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s")==1){		
						if(AppConfig.DEBUG_MODE)
							RareFunction.ToastMsg(self,"Success");	
						DiscussConfig.isCollection = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	
	/**
	 * Row 0 is always the topic, drawn with the top layout. Every other row is a reply. Row views
	 * are reused, so every field that can differ between rows has to be set again on each call.
	 */
	public class Adapter extends BaseAdapter{
		private LayoutInflater mLayoutInflater = LayoutInflater.from(self);
		@Override
		public int getCount() {
			return data.size();
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
	    @Override
	    public int getViewTypeCount() {
	        // Variation: There are 2 types of row view.
	        return 2;
	    }
	    @Override
	    public int getItemViewType(int position) {    	
	        // Two view types keep recycled reply rows from being bound to the topic layout, and
	        // the other way round.
	        if (position==0) {
	        	return 0;
	        } else {
	        	return 1;
	        }
	    }
		class box{
			ImageView photo,reply_photo1,reply_photo2,reply_photo3;
			LinearLayout ll_reply,ll_setting,ll_info;
			RelativeLayout r0,reply1,reply2,reply3;
			TextView name,lv,info,time,hash,msg,title,content,ismypo
					,reply_name1,reply_name2,reply_name3,reply_msg1,reply_msg2,reply_msg3
					,reply_time1,reply_time2,reply_time3,reply_lv1,reply_lv2,reply_lv3,reply_reply1,reply_reply2,reply_reply3
					,reply_report1,reply_report2,reply_report3,reply_del1,reply_del2,reply_del3,seeall;
			ImageView iv1,iv2,iv3,iv4,iv5,iv6,setting;
			/**
			 * This array is built while iv1–iv6 are still null. The slots are filled through iv[i]
			 * afterwards, so the named fields stay null.
			 */
			ImageView[] iv={iv1,iv2,iv3,iv4,iv5,iv6};
			Button open,reply,report,del,limit,pin,col;
			FrameLayout f0,f1,f2,f3,f4,f5;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
	        box viewitem;
	        final int arrPos = position;
	        if (convertView == null) {		        			        	
	        	viewitem = new box();
	            switch (getItemViewType(arrPos)) {
	                case 0:
	                	convertView = mLayoutInflater.inflate(R.layout.discuss_board_topic_detailreply_top_view, null);
	                	viewitem.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
	                	viewitem.name = (TextView) convertView.findViewById(R.id.tv_nickname);
	                	viewitem.lv = (TextView) convertView.findViewById(R.id.tv_lv);
	                	viewitem.info = (TextView) convertView.findViewById(R.id.tv_info);
	                	viewitem.ll_info = (LinearLayout) convertView.findViewById(R.id.ll_info);
	                	viewitem.ll_setting = (LinearLayout) convertView.findViewById(R.id.div_submenu);
	                	viewitem.open = (Button) convertView.findViewById(R.id.btn_open);
	                	viewitem.reply = (Button) convertView.findViewById(R.id.btn_reply);
	                	viewitem.report = (Button) convertView.findViewById(R.id.btn_report);
	                	viewitem.del = (Button) convertView.findViewById(R.id.btn_del);
	                	viewitem.limit = (Button) convertView.findViewById(R.id.btn_limit);
	                	viewitem.pin = (Button) convertView.findViewById(R.id.btn_pin);
	                	viewitem.col = (Button) convertView.findViewById(R.id.btn_collection);
	                	viewitem.f0 = (FrameLayout) convertView.findViewById(R.id.frameLayout0);
	                	viewitem.f1 = (FrameLayout) convertView.findViewById(R.id.frameLayout1);
	                	viewitem.f2 = (FrameLayout) convertView.findViewById(R.id.frameLayout2);
	                	viewitem.f3 = (FrameLayout) convertView.findViewById(R.id.frameLayout3);
	                	viewitem.f4 = (FrameLayout) convertView.findViewById(R.id.frameLayout4);
	                	viewitem.f5 = (FrameLayout) convertView.findViewById(R.id.frameLayout5);
	                	viewitem.setting = (ImageView) convertView.findViewById(R.id.iv_setting);
	                	viewitem.title = (TextView) convertView.findViewById(R.id.discuss_board_topic_detailreply_title);
	                	viewitem.content = (TextView) convertView.findViewById(R.id.discuss_board_topic_detailreply_archive);
	                	viewitem.time = (TextView) convertView.findViewById(R.id.tv_time);
	                	viewitem.hash = (TextView) convertView.findViewById(R.id.tv);
	                	viewitem.iv[0] = (ImageView) convertView.findViewById(R.id.iv1);
	                	viewitem.iv[1] = (ImageView) convertView.findViewById(R.id.iv2);
	                	viewitem.iv[2] = (ImageView) convertView.findViewById(R.id.iv3);
	                	viewitem.iv[3] = (ImageView) convertView.findViewById(R.id.iv4);
	                	viewitem.iv[4] = (ImageView) convertView.findViewById(R.id.iv5);
	                	viewitem.iv[5] = (ImageView) convertView.findViewById(R.id.iv6);
	        			break;
	                case 1:	                	
	                	convertView = mLayoutInflater.inflate(R.layout.discuss_board_reply_view, null);
	                	viewitem.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
	                	viewitem.ismypo = (TextView) convertView.findViewById(R.id.tv_ismypo);
	                	viewitem.name = (TextView) convertView.findViewById(R.id.tv_name);
	                	viewitem.lv = (TextView) convertView.findViewById(R.id.tv_lv);
	                	viewitem.msg = (TextView) convertView.findViewById(R.id.tv_msg);
	                	viewitem.time = (TextView) convertView.findViewById(R.id.tv_time);
	                	viewitem.hash = (TextView) convertView.findViewById(R.id.tv_num);
	                	viewitem.r0 = (RelativeLayout) convertView.findViewById(R.id.rl_personal);              	
	                	viewitem.iv[0] = (ImageView) convertView.findViewById(R.id.iv1);
	                	viewitem.iv[1] = (ImageView) convertView.findViewById(R.id.iv2);
	                	viewitem.iv[2] = (ImageView) convertView.findViewById(R.id.iv3);
	                	viewitem.iv[3] = (ImageView) convertView.findViewById(R.id.iv4);
	                	viewitem.iv[4] = (ImageView) convertView.findViewById(R.id.iv5);
	                	viewitem.iv[5] = (ImageView) convertView.findViewById(R.id.iv6);
	                	viewitem.ll_setting = (LinearLayout) convertView.findViewById(R.id.menu);
	                	viewitem.setting = (ImageView) convertView.findViewById(R.id.iv_setting);
	                	viewitem.open = (Button) convertView.findViewById(R.id.btn_open);
	                	viewitem.reply = (Button) convertView.findViewById(R.id.btn_reply);
	                	viewitem.report = (Button) convertView.findViewById(R.id.btn_report);
	                	viewitem.del = (Button) convertView.findViewById(R.id.btn_del);
	                	viewitem.limit = (Button) convertView.findViewById(R.id.btn_limit);
	                	viewitem.f0 = (FrameLayout) convertView.findViewById(R.id.frameLayout0);
	                	viewitem.f1 = (FrameLayout) convertView.findViewById(R.id.frameLayout1);
	                	viewitem.f2 = (FrameLayout) convertView.findViewById(R.id.frameLayout2);
	                	viewitem.f3 = (FrameLayout) convertView.findViewById(R.id.frameLayout3);
	                	viewitem.ll_reply = (LinearLayout) convertView.findViewById(R.id.ll);
	                	viewitem.reply1 = (RelativeLayout) convertView.findViewById(R.id.rl_reply1);
	                	viewitem.reply2 = (RelativeLayout) convertView.findViewById(R.id.rl_reply2);
	                	viewitem.reply3 = (RelativeLayout) convertView.findViewById(R.id.rl_reply3);
	                	viewitem.reply_photo1 = (ImageView) convertView.findViewById(R.id.iv_reply_photo1);
	                	viewitem.reply_photo2 = (ImageView) convertView.findViewById(R.id.iv_reply_photo2);
	                	viewitem.reply_photo3 = (ImageView) convertView.findViewById(R.id.iv_reply_photo3);
	                	viewitem.reply_name1 = (TextView) convertView.findViewById(R.id.tv_reply_name1);
	                	viewitem.reply_name2 = (TextView) convertView.findViewById(R.id.tv_reply_name2);
	                	viewitem.reply_name3 = (TextView) convertView.findViewById(R.id.tv_reply_name3);
	                	viewitem.reply_lv1 = (TextView) convertView.findViewById(R.id.tv_reply_lv1);
	                	viewitem.reply_lv2 = (TextView) convertView.findViewById(R.id.tv_reply_lv2);
	                	viewitem.reply_lv3 = (TextView) convertView.findViewById(R.id.tv_reply_lv3);
	                	viewitem.reply_msg1 = (TextView) convertView.findViewById(R.id.tv_reply_msg1);
	                	viewitem.reply_msg2 = (TextView) convertView.findViewById(R.id.tv_reply_msg2);
	                	viewitem.reply_msg3 = (TextView) convertView.findViewById(R.id.tv_reply_msg3);
	                	viewitem.reply_time1 = (TextView) convertView.findViewById(R.id.tv_reply_datetime1);
	                	viewitem.reply_time2 = (TextView) convertView.findViewById(R.id.tv_reply_datetime2);
	                	viewitem.reply_time3 = (TextView) convertView.findViewById(R.id.tv_reply_datetime3);
	                	viewitem.reply_reply1 = (TextView) convertView.findViewById(R.id.tv_reply_reply1);
	                	viewitem.reply_reply2 = (TextView) convertView.findViewById(R.id.tv_reply_reply2);
	                	viewitem.reply_reply3 = (TextView) convertView.findViewById(R.id.tv_reply_reply3);
	                	viewitem.reply_report1 = (TextView) convertView.findViewById(R.id.tv_report1);
	                	viewitem.reply_report2 = (TextView) convertView.findViewById(R.id.tv_report2);
	                	viewitem.reply_report3 = (TextView) convertView.findViewById(R.id.tv_report3);
	                	viewitem.reply_del1 = (TextView) convertView.findViewById(R.id.tv_reply_del1);
	                	viewitem.reply_del2 = (TextView) convertView.findViewById(R.id.tv_reply_del2);
	                	viewitem.reply_del3 = (TextView) convertView.findViewById(R.id.tv_reply_del3);
	                	viewitem.seeall = (TextView) convertView.findViewById(R.id.tv_seeall);
		                break;
	            }	            

	            convertView.setTag(viewitem);
	        } else {
	            viewitem = (box) convertView.getTag();
	        }
	        switch (getItemViewType(arrPos)) {
             case 0:
    			viewitem.name.setText(data.get(0).user_nickname+", "+data.get(0).user_age);
    			viewitem.lv.setText("Lv "+data.get(0).level);	
    			viewitem.info.setText(data.get(0).user_from+" | "+data.get(0).uJob);
                viewitem.title.setText(StringEscapeUtils.unescapeHtml4(data.get(0).title));
                viewitem.content.setText(StringEscapeUtils.unescapeHtml4(data.get(0).content));
                viewitem.time.setText(StringParser.TimeFormat(self,Long.parseLong(data.get(0).ts) * 1000));
                viewitem.hash.setText("#1");
                
                // Pictures go into at most six slots. A seventh path would go past iv and is
                // caught below. A slot is loaded only if it is empty or already holds this same
                // picture.
                for(int i=0;i<data.get(position).picarry.length();i++)
                {
					try {
						if(viewitem.iv[i].getTag()==null || viewitem.iv[i].getTag().equals(new DiscussOb(position,data.get(position).picarry.getJSONObject(i).getString("path"), i))){
							IpartImageCenterV2.LoaderByCache_Rect(data.get(position).picarry.getJSONObject(i).getString("path"), viewitem.iv[i]);
                            viewitem.iv[i].setVisibility(View.VISIBLE);
                            viewitem.iv[i].setTag(new DiscussOb(position,data.get(position).picarry.getJSONObject(i).getString("path"), i));
                            viewitem.iv[i].setOnClickListener(Listener);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}			
                }

                // Clicks on the info area look up the row through this integer tag. Listener casts
                // it with (int).
                viewitem.ll_info.setTag(position);
                viewitem.ll_info.setOnClickListener(Listener);    
                
                viewitem.photo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(UserConfig.isGuest())
							self.callLogin();
						else{
							// A non-null encodedId means the author is locked. The relationship
							// check runs first, and the profile does not open.
							if(data.get(0).encodedId!=null){
								openId = data.get(0).encodedId;
								replyId = data.get(0).id;
								openCheck(data.get(0).encodedId,0);
								openType = 2;
							}
							else{
								if(Integer.parseInt(data.get(0).member_id)!=UserConfig.UNO)
									self.OtherProfileClick(Integer.parseInt(data.get(0).member_id));
							}
						}
					}
				}); 
				
                 //匿名
                 if(data.get(0).anonymous==1){
						viewitem.info.setVisibility(View.GONE);
						viewitem.lv.setVisibility(View.GONE);
						viewitem.name.setText(getString(R.string.ipartapp_string00002171));
						viewitem.photo.setImageResource(R.drawable.discussboard_photo);
						viewitem.ll_info.setClickable(false);
						viewitem.photo.setClickable(false);
				 } else {
					 if(data.get(0).userPic_c.matches("")){
 						IpartImageCenterV2.LoaderByCache_Rect(data.get(0).appPic,viewitem.photo);
 					} else {
 						IpartImageCenterV2.LoaderByCache_Rect(data.get(0).userPic_c,viewitem.photo);
 					}
					 viewitem.ll_info.setClickable(true);
					 viewitem.photo.setClickable(true);
				 }
                 
                viewitem.setting.setTag(new info(viewitem.ll_setting,position));
                viewitem.setting.setOnClickListener(Listener);
                
                // Locked topic (unlock 0): only reply is shown, and pressing it starts the open
                // check. Unlocked topic: the menu entries depend on manager status and on whether
                // the viewer is the author.
                if(data.get(0).unlock==0)
                {
                	viewitem.reply.setVisibility(View.VISIBLE);

                }
                else
                {
                	if(data.get(0).isManager){
                		viewitem.f2.setVisibility(View.VISIBLE);
    					viewitem.del.setVisibility(View.VISIBLE);
    					viewitem.f3.setVisibility(View.VISIBLE);
    					viewitem.limit.setVisibility(View.VISIBLE);
    					viewitem.f4.setVisibility(View.VISIBLE);
    					viewitem.pin.setVisibility(View.VISIBLE);
    					viewitem.f5.setVisibility(View.VISIBLE);
    					viewitem.col.setVisibility(View.VISIBLE);
                	}
    				
    				// When the topic is the viewer's own, limit and its divider are hidden and
    				// delete is shown, even for a manager.
    				if(data.get(0).member_id.matches(Integer.toString(UserConfig.UNO)))
    				{
    					viewitem.f2.setVisibility(View.GONE);
    					viewitem.del.setVisibility(View.VISIBLE);
    					viewitem.limit.setVisibility(View.GONE);
    					viewitem.f4.setVisibility(View.GONE);
    					
    				}else
    				{
    					viewitem.reply.setVisibility(View.VISIBLE);
    					viewitem.f1.setVisibility(View.VISIBLE);
    					viewitem.report.setVisibility(View.VISIBLE);
    				}
                }
                
				viewitem.open.setTag(new info(viewitem.ll_setting,position));
				viewitem.reply.setTag(new info(viewitem.ll_setting,position));
				viewitem.report.setTag(new info(viewitem.ll_setting,position));
				viewitem.del.setTag(new info(viewitem.ll_setting,position));
				viewitem.limit.setTag(new info(viewitem.ll_setting,position));
				viewitem.pin.setTag(new info(viewitem.ll_setting,position));
				viewitem.col.setTag(new info(viewitem.ll_setting,position));
				
				viewitem.open.setOnClickListener(Listener);
				viewitem.reply.setOnClickListener(Listener);
				viewitem.report.setOnClickListener(Listener);
				viewitem.del.setOnClickListener(Listener);
				viewitem.limit.setOnClickListener(Listener);
				viewitem.pin.setOnClickListener(Listener);
				viewitem.col.setOnClickListener(Listener);
				
				if(data.get(position).collection==1)
					viewitem.col.setText(getString(R.string.ipartapp_string00002135));
				
				if(data.get(position).pin==1)
					viewitem.pin.setText(getString(R.string.ipartapp_string00002134));
				
    			break;
             case 1:
            	 // Locked reply: draw a placeholder name and message by sex, and hide all six
            	 // picture slots. The author's identity is not shown.
            	 if(data.get(position).unlock==0){
            		 if(data.get(position).userPic_c.matches("")){
            					IpartImageCenterV2.LoaderByCache_Rect(data.get(position).appPic,viewitem.photo);
            				} else {
            					IpartImageCenterV2.LoaderByCache_Rect(data.get(position).userPic_c,viewitem.photo);
            				}
	            	 if(data.get(position).user_sex.matches("M"))
	            		 viewitem.name.setText(getString(R.string.ipartapp_string00000495));
	            	 else
	            		 viewitem.name.setText(getString(R.string.ipartapp_string00000494));
	     			 viewitem.msg.setText(" * "+self.getString(R.string.ipartapp_string00000099)+" * ");					
    			 	 viewitem.ismypo.setVisibility(View.GONE);
    			 	 viewitem.iv[0].setVisibility(View.GONE);
    			     viewitem.iv[1].setVisibility(View.GONE);
    			     viewitem.iv[2].setVisibility(View.GONE);
    			     viewitem.iv[3].setVisibility(View.GONE);
    			     viewitem.iv[4].setVisibility(View.GONE);
    			     viewitem.iv[5].setVisibility(View.GONE);
    			 	
            	 }else{
	    			// Mark replies written by the topic author. member_id is used as a regex here,
	    			// and numeric ids match literally.
	    			if(data.get(position).member_id.matches(data.get(0).member_id))
	    				viewitem.ismypo.setVisibility(View.VISIBLE);
	    			else
	    				viewitem.ismypo.setVisibility(View.GONE);
	            	viewitem.name.setText(data.get(position).user_nickname);
	            	// Reply text comes HTML-escaped from the server. It is unescaped before
	            	// display.
	            	viewitem.msg.setText(StringEscapeUtils.unescapeHtml4(data.get(position).msg));
	            	
	                // Hide every slot first, so that a recycled row does not show pictures from an
	                // earlier reply.
	                viewitem.iv[0].setVisibility(View.GONE);
	                viewitem.iv[1].setVisibility(View.GONE);
	                viewitem.iv[2].setVisibility(View.GONE);
	                viewitem.iv[3].setVisibility(View.GONE);
	                viewitem.iv[4].setVisibility(View.GONE);
	                viewitem.iv[5].setVisibility(View.GONE);
	                
	                try 
	                {
	                	for (int i = 0; i < data.get(position).picarry.length(); i++) { 
	                		// Reply pictures load a smaller version by putting "/-150-" in front
	                		// of "/discussimg" in the path. The full photo viewer still gets the
	                		// original array.
	                		IpartImageCenterV2.LoaderByCache_Rect(data.get(position).picarry.getJSONObject(i).getString("path").replace("/discussimg", "/-150-/discussimg"),viewitem.iv[i]);
			                viewitem.iv[i].setVisibility(View.VISIBLE);
	                        viewitem.iv[i].setTag(new DiscussOb(position,data.get(position).picarry.getJSONObject(i).getString("path").replace("/discussimg", "/-150-/discussimg"), i));
	                        viewitem.iv[i].setOnClickListener(Listener);
	                    }
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }            	      
            	 }
            	 viewitem.lv.setText("Lv "+data.get(position).level);
     			 viewitem.time.setText(StringParser.TimeFormat(self,Long.parseLong(data.get(position).ts) * 1000));
     			 // The number shown is one more than the list index, so the topic is #1 and the
     			 // first reply is #2.
     			 viewitem.hash.setText("#"+(position+1));
     			    
     			 viewitem.r0.setTag(position);
     			 viewitem.r0.setOnClickListener(Listener);
     			 
                 // This overwrites the name set above so that the age is appended as well.
                 if(data.get(position).unlock==0){ 
 					if(data.get(position).user_sex.matches("M"))
	            		 viewitem.name.setText(getString(R.string.ipartapp_string00000495)+", "+data.get(position).user_age);
	            	else
	            		 viewitem.name.setText(getString(R.string.ipartapp_string00000494)+", "+data.get(position).user_age);
                 }
                 else{    
                     viewitem.name.setText(data.get(position).user_nickname+", "+data.get(position).user_age);
                 }

				//匿名
                 if(data.get(position).anonymous==1){
					 viewitem.lv.setVisibility(View.GONE);
					 
					 viewitem.name.setText(getString(R.string.ipartapp_string00002171));
					 viewitem.photo.setImageResource(R.drawable.discussboard_photo);
					 viewitem.r0.setClickable(false);
				 } else {
					 viewitem.lv.setVisibility(View.VISIBLE);
					 if(data.get(position).unlock!=0)
						 viewitem.name.setText(data.get(position).user_nickname+", "+data.get(position).user_age);
					if(data.get(position).userPic_c.matches("")){
						IpartImageCenterV2.LoaderByCache_Rect(data.get(position).appPic,viewitem.photo);
					} else {
						IpartImageCenterV2.LoaderByCache_Rect(data.get(position).userPic_c,viewitem.photo);
					}
					 viewitem.r0.setClickable(true);
				 }
                 
                 viewitem.setting.setTag(new info(viewitem.ll_setting,position));
                 viewitem.setting.setOnClickListener(Listener);
                 
                 // On a locked reply, only the open entry is offered in the menu. Other entries
                 // keep any visibility left from a recycled row.
                 if(data.get(position).unlock==0){ 
	            	 viewitem.open.setVisibility(View.VISIBLE);
                 }
	            else{
	    			viewitem.open.setVisibility(View.GONE);   	
	    			// Manager status comes from the topic row, not from the reply.
	    			if(data.get(0).isManager){
	    				viewitem.f2.setVisibility(View.VISIBLE);
	    				viewitem.del.setVisibility(View.VISIBLE);
	    				viewitem.f3.setVisibility(View.VISIBLE);
	    				viewitem.limit.setVisibility(View.VISIBLE);	
	    				
	    			}
	    			
	    			if(data.get(position).member_id.matches(Integer.toString(UserConfig.UNO)))
	    			{
						viewitem.reply.setVisibility(View.GONE);
						viewitem.f1.setVisibility(View.GONE);

	    				viewitem.f2.setVisibility(View.GONE);
	    				viewitem.report.setVisibility(View.GONE);	    				
	    				
	    				//更多選單
	    				viewitem.del.setVisibility(View.VISIBLE);
	    				viewitem.f3.setVisibility(View.GONE);
	    				viewitem.limit.setVisibility(View.GONE);
	    				
	    			}else
	    			{
	    				viewitem.reply.setVisibility(View.VISIBLE);
	    				viewitem.f1.setVisibility(View.VISIBLE);
	    				viewitem.report.setVisibility(View.VISIBLE);	    				
	    				
	    				//更多選單
	    				if(data.get(0).isManager)
	    					viewitem.del.setVisibility(View.VISIBLE);
	    				else
	    					viewitem.del.setVisibility(View.GONE);
	    			}

	            }
				viewitem.open.setTag(new info(viewitem.ll_setting,position));
				viewitem.reply.setTag(new info(viewitem.ll_setting,position));
				viewitem.report.setTag(new info(viewitem.ll_setting,position));
				viewitem.del.setTag(new info(viewitem.ll_setting,position));
				viewitem.limit.setTag(new info(viewitem.ll_setting,position));
				
				viewitem.open.setOnClickListener(Listener);
				viewitem.reply.setOnClickListener(Listener);
				viewitem.report.setOnClickListener(Listener);
				viewitem.del.setOnClickListener(Listener);
				viewitem.limit.setOnClickListener(Listener);
				
				// Collapse all three nested slots first. Each is shown again below only if the
				// reply list fills it.
				viewitem.ll_reply.setVisibility(View.GONE);
				viewitem.reply1.setVisibility(View.GONE);
				viewitem.reply2.setVisibility(View.GONE);
				viewitem.reply3.setVisibility(View.GONE);
				viewitem.seeall.setVisibility(View.GONE);
				
				if(data.get(position).replyListCnt>0){
					viewitem.ll_reply.setVisibility(View.VISIBLE);
					try {
						final JSONArray replyList = data.get(position).replyList;
						int r = replyList.length();
						// cases fall through so that up to three nested replies are filled
						switch(r){
					    	case 3:
					    		//reply3
					    		if(replyList.getJSONObject(2).getInt("unlocked")==0){
					    			viewitem.reply_report3.setVisibility(View.GONE);
					    			if(replyList.getJSONObject(2).getString("user_sex").matches("M"))
					            		 viewitem.reply_name3.setText(self.getString(R.string.ipartapp_string00000495));
					            	else
					            		 viewitem.reply_name3.setText(self.getString(R.string.ipartapp_string00000494));
					    			viewitem.reply_msg3.setText(" * "+self.getString(R.string.ipartapp_string00000099)+" * ");
					    		} else {
						    		viewitem.reply_name3.setText(replyList.getJSONObject(2).getString("user_nickname"));
						    		viewitem.reply_msg3.setText(StringEscapeUtils.unescapeHtml4(replyList.getJSONObject(2).getString("msg")));
						    		// Mask 1 is Linkify.WEB_URLS. Together with LinkMovementMethod
						    		// it makes URLs in the message tappable.
						    		viewitem.reply_msg3.setAutoLinkMask(1); 
						    		viewitem.reply_msg3.setMovementMethod(LinkMovementMethod.getInstance());
					    		}
			    				viewitem.reply_name3.setText(viewitem.reply_name3.getText()+", "+replyList.getJSONObject(2).getString("user_age"));	    				
				    			viewitem.reply_lv3.setText("Lv "+replyList.getJSONObject(2).getString("level"));
					    		viewitem.reply_time3.setText(StringParser.TimeFormat(self,Long.parseLong(replyList.getJSONObject(2).getString("ts")) * 1000));
					    		viewitem.reply_reply3.setText("|"+self.getString(R.string.ipartapp_string00001788)+"|");
					    		// On the viewer's own nested reply, the reply link is relabelled
					    		// and acts as delete, with a confirmation first.
					    		if(replyList.getJSONObject(2).getInt("member_id")==UserConfig.UNO)
					    			viewitem.reply_reply3.setText("|"+self.getString(R.string.ipartapp_string00000432)+"|");
					    		
					    		viewitem.reply3.setOnClickListener(new View.OnClickListener() {						
									@Override
									public void onClick(View v) {
										try {
											if(UserConfig.isGuest())
												self.callLogin();
											else{
												// An unlocked author opens that profile, unless it
												// is the viewer. A locked author starts the open
												// check with openType 3.
												if(replyList.getJSONObject(2).getInt("unlocked")==1){
													if(replyList.getJSONObject(2).getInt("member_id")!=UserConfig.UNO){
														self.OtherProfileClick(replyList.getJSONObject(2).getInt("member_id"));
													}
												}
												else{
													openType = 3;
													openId = replyList.getJSONObject(2).getString("encodedId");
													replyId = data.get(position).id;
													replyListId = replyList.getJSONObject(2).getString("id");
													openCheck(replyList.getJSONObject(2).getString("encodedId"),0);
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
					    		
					    		viewitem.reply_reply3.setOnClickListener(new View.OnClickListener() {						
									@Override
									public void onClick(View v) {
										try {
											if(UserConfig.isGuest())
												self.callLogin();
											else{
												if(replyList.getJSONObject(2).getInt("member_id")==UserConfig.UNO){
													new AlertDialog.Builder(self)			
											          .setMessage(getString(R.string.ipartapp_string00000007))
											          .setPositiveButton(getString(R.string.ipartapp_string00000222),
											        		  new DialogInterface.OnClickListener(){
											            public void onClick(DialogInterface dialog, int which){
											            	if (m_progress == null) {
											                	m_progress = new ProgressDialog(self);
											                }
											                m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
											                m_progress.show();
											                try {
																new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/dropReplyList.php?", handler, 600, -600)
																		.set_paraData("boardId", boardId)
																		.set_paraData("topicId", topicId)
																		.set_paraData("replyId", data.get(position).id)
																		.set_paraData("replyListId", replyList.getJSONObject(2).getString("id"))
																		.set_paraData("isSuspend", 0)
																		.setGet()
																		.start();
															} catch (Exception e) {
																e.printStackTrace();
															}
											                
										                }}).setNegativeButton(getString(R.string.ipartapp_string00000223), null).show();  	
												}else{
													if(replyList.getJSONObject(2).getInt("unlocked")==1){				
													// Replying to a nested reply requires fav 1 and no
													// active suspension. Any other fav value silently
													// does nothing.
													if(fav==1){
														if(isSuspended){
															RareFunction.ToastMsg(self,StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002130),suspended_day)+StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002131),String.valueOf(new SimpleDateFormat("yyyy/MM/dd").format(day.getTime()))));
														} else {
															Intent mIntent = new Intent(self,DiscussBoardReplyTopic.class);
															mIntent.putExtra("isRRtag",true);
															mIntent.putExtra("name",replyList.getJSONObject(2).getString("user_nickname"));
															mIntent.putExtra("memberId",replyList.getJSONObject(2).getString("member_id"));
															mIntent.putExtra("boardId",boardId);
															mIntent.putExtra("topicId",topicId);
															mIntent.putExtra("replyId",data.get(position).id);	
															mIntent.putExtra("content",replyList.getJSONObject(2).getString("msg"));
															startActivityForResult(mIntent,100);
														}
													}
												}
												else{
													openType = 3;
													openId = replyList.getJSONObject(2).getString("encodedId");
													replyId = data.get(position).id;
													replyListId = replyList.getJSONObject(2).getString("id");
													openCheck(replyList.getJSONObject(2).getString("encodedId"),0);
												}
											}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
					    		viewitem.reply_report3.setText("|"+self.getString(R.string.ipartapp_string00000297)+"|");
					    		viewitem.reply_report3.setOnClickListener(new View.OnClickListener() {						
									@Override
									public void onClick(View v) {
										try {
											CommonFunction.takeReport(self, replyList.getJSONObject(2).getString("member_id"),boardId,topicId,data.get(position).id,replyList.getJSONObject(2).getString("id"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
									}
								});			
					    		// Hide report when the nested reply is the viewer's own or is
					    		// locked.
					    		if(replyList.getJSONObject(2).getString("member_id").matches(Integer.toString(UserConfig.UNO))||replyList.getJSONObject(2).getInt("unlocked")==0){
					    			viewitem.reply_report3.setVisibility(View.GONE);		
					    		}
					    		
				    			if(!replyList.getJSONObject(2).getString("userPic_c").matches("")){
				    				IpartImageCenterV2.LoaderByCache_Rect(replyList.getJSONObject(2).getString("userPic_c"),viewitem.reply_photo3);
				    			} else {
				    				IpartImageCenterV2.LoaderByCache_Rect(replyList.getJSONObject(2).getString("appPic"),viewitem.reply_photo3);	
				    			}
				    			
				    			// Managers get a separate delete link on other people's nested
				    			// replies. The tag carries both ids for the confirmed request.
				    			if(data.get(0).isManager&&(!replyList.getJSONObject(2).getString("member_id").matches(Integer.toString(UserConfig.UNO))))
				    			{
				    				viewitem.reply_del3.setText("|"+self.getString(R.string.ipartapp_string00000432)+"|");
				    				viewitem.reply_del3.setVisibility(View.VISIBLE);
				    				viewitem.reply_del3.setTag(new info(data.get(position).id,replyList.getJSONObject(2).getString("id")));
				    				viewitem.reply_del3.setOnClickListener(Listener);
				    			} else{
				    				viewitem.reply_del3.setVisibility(View.GONE);
				    			}
				    			
					    		viewitem.reply3.setVisibility(View.VISIBLE);	
					    		
					    	case 2:
					    		//reply2
					    		if(replyList.getJSONObject(1).getInt("unlocked")==0){
					    			viewitem.reply_report2.setVisibility(View.GONE);
					    			if(replyList.getJSONObject(1).getString("user_sex").matches("M"))
					            		 viewitem.reply_name2.setText(self.getString(R.string.ipartapp_string00000495));
					            	else
					            		 viewitem.reply_name2.setText(self.getString(R.string.ipartapp_string00000494));
					    			viewitem.reply_msg2.setText(" * "+self.getString(R.string.ipartapp_string00000099)+" * ");
					    		} else {
						    		viewitem.reply_name2.setText(replyList.getJSONObject(1).getString("user_nickname"));
						    		viewitem.reply_msg2.setText(StringEscapeUtils.unescapeHtml4(replyList.getJSONObject(1).getString("msg")));
						    		viewitem.reply_msg2.setAutoLinkMask(1); 
						    		viewitem.reply_msg2.setMovementMethod(LinkMovementMethod.getInstance());

					    		}
			    				viewitem.reply_name2.setText(viewitem.reply_name2.getText()+", "+replyList.getJSONObject(1).getString("user_age"));	    				
				    			viewitem.reply_lv2.setText("Lv "+replyList.getJSONObject(1).getString("level"));
					    		viewitem.reply_time2.setText(StringParser.TimeFormat(self,Long.parseLong(replyList.getJSONObject(1).getString("ts")) * 1000));
					    		viewitem.reply_reply2.setText("|"+self.getString(R.string.ipartapp_string00001788)+"|");
					    		if(replyList.getJSONObject(1).getInt("member_id")==UserConfig.UNO)
					    			viewitem.reply_reply2.setText("|"+self.getString(R.string.ipartapp_string00000432)+"|");
					    		viewitem.reply2.setOnClickListener(new View.OnClickListener() {						
									@Override
									public void onClick(View v) {
										try {
											if(UserConfig.isGuest())
												self.callLogin();
											else{
												if(replyList.getJSONObject(1).getInt("unlocked")==1){
													if(replyList.getJSONObject(1).getInt("member_id")!=UserConfig.UNO){
														self.OtherProfileClick(replyList.getJSONObject(1).getInt("member_id"));
													}
												}
												else{
													openType = 3;
													openId = replyList.getJSONObject(1).getString("encodedId");
													replyId = data.get(position).id;
													replyListId = replyList.getJSONObject(1).getString("id");
													openCheck(replyList.getJSONObject(1).getString("encodedId"),0);
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
					    		viewitem.reply_reply2.setOnClickListener(new View.OnClickListener() {						
									@Override
									public void onClick(View v) {
										try {
											if(UserConfig.isGuest())
												self.callLogin();
											else{
												if(replyList.getJSONObject(1).getInt("member_id")==UserConfig.UNO){
													new AlertDialog.Builder(self)			
											          .setMessage(getString(R.string.ipartapp_string00000007))
											          .setPositiveButton(getString(R.string.ipartapp_string00000222),
											        		  new DialogInterface.OnClickListener(){
											            public void onClick(DialogInterface dialog, int which){
											            	if (m_progress == null) {
											                	m_progress = new ProgressDialog(self);
											                }
											                m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
											                m_progress.show();
											                try {
																new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/dropReplyList.php?", handler, 600, -600)
																		.set_paraData("boardId", boardId)
																		.set_paraData("topicId", topicId)
																		.set_paraData("replyId", data.get(position).id)
																		.set_paraData("replyListId", replyList.getJSONObject(1).getString("id"))
																		.set_paraData("isSuspend", 0)
																		.setGet()
																		.start();
															} catch (Exception e) {
																e.printStackTrace();
															}
											                
										                }}).setNegativeButton(getString(R.string.ipartapp_string00000223), null).show();  	
												}else{
													if(replyList.getJSONObject(1).getInt("unlocked")==1){			
														if(fav==1){
															if(isSuspended){
																RareFunction.ToastMsg(self,StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002130),suspended_day)+StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002131),String.valueOf(new SimpleDateFormat("yyyy/MM/dd").format(day.getTime()))));
															} else {
																Intent mIntent = new Intent(self,DiscussBoardReplyTopic.class);
																mIntent.putExtra("isRRtag",true);
																mIntent.putExtra("name",replyList.getJSONObject(1).getString("user_nickname"));
																mIntent.putExtra("memberId",replyList.getJSONObject(1).getString("member_id"));
																mIntent.putExtra("boardId",boardId);
																mIntent.putExtra("topicId",topicId);
																mIntent.putExtra("replyId",data.get(position).id);	
																mIntent.putExtra("content",replyList.getJSONObject(1).getString("msg"));
																startActivityForResult(mIntent,100);
															}
														}
												}else{
													openType = 3;
													openId = replyList.getJSONObject(1).getString("encodedId");
													replyId = data.get(position).id;
													replyListId = replyList.getJSONObject(1).getString("id");
													openCheck(replyList.getJSONObject(1).getString("encodedId"),0);
												}
												
											}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
					    		viewitem.reply_report2.setText("|"+self.getString(R.string.ipartapp_string00000297)+"|");
					    		viewitem.reply_report2.setOnClickListener(new View.OnClickListener() {						
									@Override
									public void onClick(View v) {
										try {
											CommonFunction.takeReport(self, replyList.getJSONObject(1).getString("member_id"),boardId,topicId,data.get(position).id,replyList.getJSONObject(1).getString("id"));
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});			
					    		if(replyList.getJSONObject(1).getString("member_id").matches(Integer.toString(UserConfig.UNO))||replyList.getJSONObject(1).getInt("unlocked")==0){
					    			viewitem.reply_report2.setVisibility(View.GONE);		
					    		}
				    			if(!replyList.getJSONObject(1).getString("userPic_c").matches("")){
				    				IpartImageCenterV2.LoaderByCache_Rect(replyList.getJSONObject(1).getString("userPic_c"),viewitem.reply_photo2);	
				    			} else {
				    				IpartImageCenterV2.LoaderByCache_Rect(replyList.getJSONObject(1).getString("appPic"),viewitem.reply_photo2);	
				    			}
				    			
				    			if(data.get(0).isManager&&(!replyList.getJSONObject(1).getString("member_id").matches(Integer.toString(UserConfig.UNO))))
				    			{
				    				viewitem.reply_del2.setText("|"+self.getString(R.string.ipartapp_string00000432)+"|");
				    				viewitem.reply_del2.setVisibility(View.VISIBLE);
				    				viewitem.reply_del2.setTag(new info(data.get(position).id,replyList.getJSONObject(1).getString("id")));
				    				viewitem.reply_del2.setOnClickListener(Listener);
				    			} else{
				    				viewitem.reply_del2.setVisibility(View.GONE);
				    			}
				    			
					    		viewitem.reply2.setVisibility(View.VISIBLE);
					    	case 1:
					    		//reply1
					    		if(replyList.getJSONObject(0).getInt("unlocked")==0){
					    			viewitem.reply_report1.setVisibility(View.GONE);
					    			if(replyList.getJSONObject(0).getString("user_sex").matches("M"))
					            		 viewitem.reply_name1.setText(self.getString(R.string.ipartapp_string00000495));
					            	else
					            		 viewitem.reply_name1.setText(self.getString(R.string.ipartapp_string00000494));
					    			viewitem.reply_msg1.setText(" * "+self.getString(R.string.ipartapp_string00000099)+" * ");
					    		} else {
						    		viewitem.reply_name1.setText(replyList.getJSONObject(0).getString("user_nickname"));
						    		viewitem.reply_msg1.setText(StringEscapeUtils.unescapeHtml4(replyList.getJSONObject(0).getString("msg")));
						    		viewitem.reply_msg1.setAutoLinkMask(1); 
						    		viewitem.reply_msg1.setMovementMethod(LinkMovementMethod.getInstance());
					    		}
			    				viewitem.reply_name1.setText(viewitem.reply_name1.getText()+", "+replyList.getJSONObject(0).getString("user_age"));	    				
				    			viewitem.reply_lv1.setText("Lv "+replyList.getJSONObject(0).getString("level"));
					    		viewitem.reply_time1.setText(StringParser.TimeFormat(self,Long.parseLong(replyList.getJSONObject(0).getString("ts")) * 1000));
					    		viewitem.reply_reply1.setText("|"+self.getString(R.string.ipartapp_string00001788)+"|");
					    		if(replyList.getJSONObject(0).getInt("member_id")==UserConfig.UNO)
					    			viewitem.reply_reply1.setText("|"+self.getString(R.string.ipartapp_string00000432)+"|");
					    		
					    		viewitem.reply1.setOnClickListener(new View.OnClickListener() {						
									@Override
									public void onClick(View v) {
										try {
											if(UserConfig.isGuest())
												self.callLogin();
											else{
												if(replyList.getJSONObject(0).getInt("unlocked")==1){
													if(replyList.getJSONObject(0).getInt("member_id")!=UserConfig.UNO){
														self.OtherProfileClick(replyList.getJSONObject(0).getInt("member_id"));
													}
												}
												else{
													openType = 3;
													openId = replyList.getJSONObject(0).getString("encodedId");
													replyId = data.get(position).id;
													replyListId = replyList.getJSONObject(0).getString("id");
													openCheck(replyList.getJSONObject(0).getString("encodedId"),0);
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
					    		viewitem.reply_reply1.setOnClickListener(new View.OnClickListener() {						
									@Override
									public void onClick(View v) {
										try {
											if(UserConfig.isGuest())
												self.callLogin();
											else{
												if(replyList.getJSONObject(0).getInt("member_id")==UserConfig.UNO){
													new AlertDialog.Builder(self)			
											          .setMessage(getString(R.string.ipartapp_string00000007))
											          .setPositiveButton(getString(R.string.ipartapp_string00000222),
											        		  new DialogInterface.OnClickListener(){
											            public void onClick(DialogInterface dialog, int which){
											            	if (m_progress == null) {
											                	m_progress = new ProgressDialog(self);
											                }
											                m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
											                m_progress.show();
											                try {
																new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/dropReplyList.php?", handler, 600, -600)
																		.set_paraData("boardId", boardId)
																		.set_paraData("topicId", topicId)
																		.set_paraData("replyId", data.get(position).id)
																		.set_paraData("replyListId", replyList.getJSONObject(0).getString("id"))
																		.set_paraData("isSuspend", 0)
																		.setGet()
																		.start();
															} catch (Exception e) {
																e.printStackTrace();
															}
											                
										                }}).setNegativeButton(getString(R.string.ipartapp_string00000223), null).show();  	
												}else{
													if(replyList.getJSONObject(0).getInt("unlocked")==1){		
													if(fav==1){
														if(isSuspended){
															RareFunction.ToastMsg(self,StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002130),suspended_day)+StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002131),String.valueOf(new SimpleDateFormat("yyyy/MM/dd").format(day.getTime()))));
														} else {
															Intent mIntent = new Intent(self,DiscussBoardReplyTopic.class);
															mIntent.putExtra("isRRtag",true);
															mIntent.putExtra("name",replyList.getJSONObject(0).getString("user_nickname"));
															mIntent.putExtra("memberId",replyList.getJSONObject(0).getString("member_id"));
															mIntent.putExtra("boardId",boardId);
															mIntent.putExtra("topicId",topicId);
															mIntent.putExtra("replyId",data.get(position).id);	
															mIntent.putExtra("content",replyList.getJSONObject(0).getString("msg"));
															startActivityForResult(mIntent,100);
														}
													}
												}else{
													openType = 3;
													openId = replyList.getJSONObject(0).getString("encodedId");
													replyId = data.get(position).id;
													replyListId = replyList.getJSONObject(0).getString("id");
													openCheck(replyList.getJSONObject(0).getString("encodedId"),0);
												}
											}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
					    		viewitem.reply_report1.setText("|"+self.getString(R.string.ipartapp_string00000297)+"|");
					    		viewitem.reply_report1.setOnClickListener(new View.OnClickListener() {						
									@Override
									public void onClick(View v) {
										try {
											CommonFunction.takeReport(self, replyList.getJSONObject(0).getString("member_id"),boardId,topicId,data.get(position).id,replyList.getJSONObject(0).getString("id"));
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});	
					    		if(replyList.getJSONObject(0).getString("member_id").matches(Integer.toString(UserConfig.UNO))||replyList.getJSONObject(0).getInt("unlocked")==0){
					    			viewitem.reply_report1.setVisibility(View.GONE);		
					    		}
				    			if(!replyList.getJSONObject(0).getString("userPic_c").matches("")){
				    				IpartImageCenterV2.LoaderByCache_Rect(replyList.getJSONObject(0).getString("userPic_c"),viewitem.reply_photo1);
				    			} else {
				    				IpartImageCenterV2.LoaderByCache_Rect(replyList.getJSONObject(0).getString("appPic"),viewitem.reply_photo1);
				    			}
				    			if(data.get(0).isManager&&(!replyList.getJSONObject(0).getString("member_id").matches(Integer.toString(UserConfig.UNO))))
				    			{
				    				viewitem.reply_del1.setText("|"+self.getString(R.string.ipartapp_string00000432)+"|");
				    				viewitem.reply_del1.setVisibility(View.VISIBLE);
				    				viewitem.reply_del1.setTag(new info(data.get(position).id,replyList.getJSONObject(0).getString("id")));	
				    				viewitem.reply_del1.setOnClickListener(Listener);
				    			}
				    			else{
				    				viewitem.reply_del1.setVisibility(View.GONE);
				    			}
				    			
				    			viewitem.reply1.setVisibility(View.VISIBLE);
					    	break;
					    	default:
					    		break;
					    }  
						
						
						// Only three nested replies are drawn inline. Beyond that, a see-all link
						// opens the full list.
						if(data.get(position).replyListCnt>3)
				    	{
				    		viewitem.seeall.setVisibility(View.VISIBLE);
				    		viewitem.seeall.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002067),String.valueOf(Integer.toString(data.get(position).replyListCnt))));
				    		
				    		viewitem.seeall.setOnClickListener(new View.OnClickListener() {									
								@Override
								public void onClick(View v) {
									self.DiscussBoardReplyReply(boardId, topicId, data.get(position).id, data.get(0).isManager);		
								}
							});
				    	}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
        		    	
               break;
	        }
			return convertView;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode , Intent i) {
		super.onActivityResult(requestCode, resultCode , i);
		switch(requestCode) {
		// Code 117 returns from the relationship-open flow. 5550/5552 and 5551 send open requests
		// of type 1 and 2 for openId, and these report back on 21.
		case 117:
			switch (resultCode) {
	        case 202:
	        	init();
				break;        
	        case 5550:  //開通送出
	        case 5552:
	        	new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/guestbook/api_relationship_open.php?", handler, 21)
				.set_paraData("tu", openId)
				.set_paraData("t", 1)
				.set_paraData("m", "1")
				.setGet()
				.start();
	        	break;
	        case 5551:
	        	new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/guestbook/api_relationship_open.php?", handler, 21)
				.set_paraData("tu", openId)
				.set_paraData("t", 2)
				.set_paraData("m", "1")
				.setGet()
				.start();
	        	break;	    
	        case 4000:
	        	if(AppConfig.DEBUG_MODE)
	        		RareFunction.ToastMsg(self,"已經開通囉");
	    		break;
	        }
			
			break;
		case 100:
			switch (resultCode) {
	        case 202:
	        	// After the reply screen (code 100) returns 202, reload only if a reply was
	        	// actually sent.
	        	if(i.getBooleanExtra("isSend", false)){
	        		init();
	        	}
	        	break;
	        case 203:
	        	init();
	        	break;
			}
			break;
			
		}
		
	}

	/**
	 * Records which action started the running open check. The 21 handler reads it after the check
	 * finishes.
	 */
	int openType = -1;
	public View.OnClickListener Listener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch(view.getId()) {
			case R.id.btn_home:
				self.ClosedisplayFragment();
				break;
			case R.id.tv_reply_del3:
			case R.id.tv_reply_del2:
			case R.id.tv_reply_del1:
				new AlertDialog.Builder(self)			
		          .setMessage(getString(R.string.ipartapp_string00000007))
		          .setPositiveButton(getString(R.string.ipartapp_string00000222),
		        		  new DialogInterface.OnClickListener(){
		            public void onClick(DialogInterface dialog, int which){
		            	if (m_progress == null) {
		                	m_progress = new ProgressDialog(self);
		                }
		                // The progress dialog is shared with the initial load. Only the 100/99,
		                // 502, 600 and failure handlers dismiss it.
		                m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
		                m_progress.show();
						new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/dropReplyList.php?", handler, 600, -600)
						.set_paraData("boardId", boardId)
						.set_paraData("topicId", topicId)
						.set_paraData("replyId", ((info)view.getTag()).replyId)
						.set_paraData("replyListId", ((info)view.getTag()).replylistId)
						.set_paraData("isSuspend", 0)
						.setGet()
						.start();
		                
	                }}).setNegativeButton(getString(R.string.ipartapp_string00000223), null).show(); 
				break;
			case R.id.btn_open:
				isMenuShow = false;
				((info)view.getTag()).ll.setVisibility(View.GONE);
				if(UserConfig.isGuest()){
					self.callLogin();
				}else{
					// For the topic, the open check uses member_id. For a reply, it uses encodedId
					// and remembers the reply id for fetchReply.
					if(((info)view.getTag()).position==0){
						openId = data.get(((info)view.getTag()).position).member_id;
						openCheck(data.get(((info)view.getTag()).position).member_id,0);
						openType = 1;
					}
					else{
						openId = data.get(((info)view.getTag()).position).encodedId;
						replyId = data.get(((info)view.getTag()).position).id;
						openCheck(data.get(((info)view.getTag()).position).encodedId,0);
						openType = 2;
					}
				}
				
				break;	
			case R.id.btn_reply:
				isMenuShow = false;
				((info)view.getTag()).ll.setVisibility(View.GONE);
				
				// fav 0 blocks replying with a message. A suspension blocks it with the suspension
				// period and end date.
				if(fav==0){
					RareFunction.ToastMsg(self,getString(R.string.ipartapp_string00002129));
				} else {
					if(isSuspended){
						RareFunction.ToastMsg(self,StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002130),suspended_day)+StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002131),String.valueOf(new SimpleDateFormat("yyyy/MM/dd").format(day.getTime()))));
					} else {
						if(((info)view.getTag()).position==0){
							//DiscussBoardReplyTopic
							if(data.get(((info)view.getTag()).position).unlock==0){
								openId = data.get(((info)view.getTag()).position).member_id;
								openCheck(data.get(((info)view.getTag()).position).member_id,0);
								openType = 1;
							}
							else{
								mIntent = new Intent(self,DiscussBoardReplyTopic.class);
								mIntent.putExtra("boardId",boardId);
								mIntent.putExtra("topicId",topicId);
								mIntent.putExtra("content",data.get(((info)view.getTag()).position).title);					
								startActivityForResult(mIntent,100);
							}
						}
						else
						{
							if(data.get(((info)view.getTag()).position).unlock==0){
								openId = data.get(((info)view.getTag()).position).encodedId;
								replyId = data.get(((info)view.getTag()).position).id;
								openCheck(data.get(((info)view.getTag()).position).encodedId,0);
								openType = 2;
							}
							else{
								mIntent = new Intent(self,DiscussBoardReplyTopic.class);
								mIntent.putExtra("isRR",true);
								mIntent.putExtra("boardId",boardId);
								mIntent.putExtra("topicId",topicId);
								mIntent.putExtra("replyId",data.get(((info)view.getTag()).position).id);
								mIntent.putExtra("content",data.get(((info)view.getTag()).position).msg);
								startActivityForResult(mIntent,100);
								
							}
						}
					}		
				}	
				
				break;	
			case R.id.btn_report:	
				isMenuShow = false;
				((info)view.getTag()).ll.setVisibility(View.GONE);
				 if(((info)view.getTag()).position==0){
					 CommonFunction.takeReport(self, data.get(((info)view.getTag()).position).member_id,boardId,topicId,null,null);		
				 }else{
					 CommonFunction.takeReport(self, data.get(((info)view.getTag()).position).member_id,boardId,topicId,data.get(((info)view.getTag()).position).reply_id,null);		
				 }
				
				break;	
			case R.id.btn_del:
				isMenuShow = false;
				((info)view.getTag()).ll.setVisibility(View.GONE);
				
				new AlertDialog.Builder(self)			
		          .setMessage(getString(R.string.ipartapp_string00000007))
		          .setPositiveButton(getString(R.string.ipartapp_string00000222)
		        		  ,new DialogInterface.OnClickListener(){
		            public void onClick(DialogInterface dialog, int which){
		            	if(((info)view.getTag()).position==0){
		            		new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/dropTopic.php?", handler, 501, -501)
							.set_paraData("boardId", boardId)
							.set_paraData("topicId", topicId)
							.set_paraData("isSuspend", 0)
							.setGet()
							.start();
		            	}
		            	else{
		            		new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/dropReply.php?", handler, 600, -600)
							.set_paraData("boardId", boardId)
							.set_paraData("topicId", topicId)
							.set_paraData("replyId", data.get(((info)view.getTag()).position).id)
							.set_paraData("isSuspend", 0)
							.setGet()
							.start();
		            	}
		            	
		                
	                }		           
	                })
	          .setNegativeButton(getString(R.string.ipartapp_string00000223), null).show();  
				
				break;	
			case R.id.btn_limit:
				isMenuShow = false;
				((info)view.getTag()).ll.setVisibility(View.GONE);
				
				// Suspension length is chosen from 1 to 10 days. The row position goes with the
				// request so the 502 handler knows which post to drop afterwards.
				final String[] str = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
				new AlertDialog.Builder(self) 
						.setTitle(getString(R.string.ipartapp_string00002137))
						.setItems(str, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,final int item) {												  
	            				if (m_progress == null) {
	                            	m_progress = new ProgressDialog(self);
	                            }
	                            m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
	                            m_progress.show();
	                            new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/suspend.php?", handler, 502, -502)
	    						.set_paraData("action", "set")
	    						.set_paraData("boardId", boardId)
	    						.set_paraData("memberId", data.get(((info)view.getTag()).position).member_id)
	    						.set_paraData("day", str[item])
	    						.set_appendData("pos", ((info)view.getTag()).position)
	    						.set_appendData("replyId", data.get(((info)view.getTag()).position).id)
	    						.setGet()
	    						.start();
								
							}
						}).setNegativeButton(getString(R.string.ipartapp_string00000223), null)
						.show();
				break;	
			case R.id.btn_pin:
				isMenuShow = false;
				((info)view.getTag()).ll.setVisibility(View.GONE);
				new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/pin.php?", handler, 503, -503)
				.set_paraData("boardId", boardId)
				.set_paraData("topicId", topicId)
				.setGet()
				.start();
				break;	
			case R.id.btn_collection:
				isMenuShow = false;
				((info)view.getTag()).ll.setVisibility(View.GONE);
				new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/setCollection.php?", handler, 504, -504)
				.set_paraData("boardId", boardId)
				.set_paraData("topicId", topicId)
				.setGet()
				.start();
				break;	
			case R.id.iv_photo:
			case R.id.rl_personal:
			case R.id.ll_info:
				
				if(UserConfig.isGuest())
					self.callLogin();
				else{
					// The tag here is the Integer row position set in getView. An encodedId on
					// that row means the author is locked.
					if(data.get((int) view.getTag()).encodedId!=null){
						openId = data.get((int) view.getTag()).encodedId;
						replyId = data.get((int) view.getTag()).id;

						openCheck(data.get((int) view.getTag()).encodedId,0);
						openType = 2;
					}
					else{
						if(Integer.parseInt(data.get((int) view.getTag()).member_id)!=UserConfig.UNO)
							self.OtherProfileClick(Integer.parseInt(data.get((int) view.getTag()).member_id));
					}
						
				}
				break;	
			case R.id.iv1:
			case R.id.iv2:
			case R.id.iv3:
			case R.id.iv4:
			case R.id.iv5:
			case R.id.iv6:
				Intent intent = new Intent(self,DiscussBoardShowPhoto.class);
				// Photo tags are DiscussOb objects carrying the row and the slot index. The viewer
				// gets the picture array of that whole row.
				intent.putExtra("index", ((DiscussOb) view.getTag()).index);
				intent.putExtra("pic", data.get(((DiscussOb) view.getTag()).position).picarry.toString());
				startActivity(intent);			
				break;		
			
			case R.id.iv_setting:
				if(UserConfig.isGuest())
					self.callLogin();
				else{
					// isMenuShow is one flag for the whole fragment. Opening a menu on one row and
					// then pressing the gear on another row hides that other row's menu instead of
					// opening it.
					if(isMenuShow){
						((info)view.getTag()).ll.setVisibility(View.GONE);
						isMenuShow = false;
					}else{
						((info)view.getTag()).ll.setVisibility(View.VISIBLE);
						isMenuShow = true;
					}
				}
				break;	             		
			case R.id.iv_like:															
				if(UserConfig.isGuest())
					self.callLogin();
				else{
					// Like is toggled on screen right away, and the count is adjusted by ±1. The
					// 500 reply then replaces the count with the server's figure.
					if(((Integer)(html.findViewById(R.id.iv_like).getTag()))==R.drawable.forums_icon_12_on){
						((ImageView)html.findViewById(R.id.iv_like)).setImageResource(R.drawable.forums_icon_12);
						html.findViewById(R.id.iv_like).setTag(R.drawable.forums_icon_12);
						((TextView)html.findViewById(R.id.discuss_board_topic_view_tv_like)).setText(Integer.toString(Integer.parseInt(((TextView)html.findViewById(R.id.discuss_board_topic_view_tv_like)).getText().toString())-1));
					}
					else{
						((ImageView)html.findViewById(R.id.iv_like)).setImageResource(R.drawable.forums_icon_12_on);
						html.findViewById(R.id.iv_like).setTag(R.drawable.forums_icon_12_on);
						((TextView)html.findViewById(R.id.discuss_board_topic_view_tv_like)).setText(Integer.toString(Integer.parseInt(((TextView)html.findViewById(R.id.discuss_board_topic_view_tv_like)).getText().toString())+1));
				        
					}
					new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/forum/like.php?", handler, 500, -500)
						.set_paraData("boardId", boardId)
						.set_paraData("topicId", topicId)
						.setGet()
						.start();
				}
				break;

			case R.id.iv_msg:
				if(fav==0){
					RareFunction.ToastMsg(self,getString(R.string.ipartapp_string00002129));
				} else {
					// A locked topic must go through the open check before the user can reply to
					// it.
					if(data.get(0).unlock==0){
						openId = data.get(0).member_id;
						openCheck(data.get(0).member_id,0);
						openType = 1;
					}
					else{
						if(isSuspended){
							RareFunction.ToastMsg(self,StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002130),suspended_day)+StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002131),String.valueOf(new SimpleDateFormat("yyyy/MM/dd").format(day.getTime()))));
						} else {
							mIntent = new Intent(self,DiscussBoardReplyTopic.class);
							mIntent.putExtra("boardId",boardId);
							mIntent.putExtra("topicId",topicId);
							mIntent.putExtra("content",data.get(0).title);					
							startActivityForResult(mIntent,100);
						}
					}	
				}	
				
				break;
			}

		}
	};
	
	
	/**
	 * Only one payment and VIP check runs at a time. Clicks made while one is pending are dropped,
	 * and parseCheckV2 clears the flag.
	 */
	void openCheck(String tno,int pos){
		if(!isChecking){
			isChecking = true;
			new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_checkV2.php?", 
					handler, 12)
					.set_paraData("sid", tno)
					.set_paraData("t", "vip")
					.set_appendData("pos", pos)
					.setPost().start();
		}
	}
	
	/**
	 * Clear the flag first, so a failure while parsing does not block later checks. pos is passed
	 * on to the shared relationship-open flow.
	 */
	void parseCheckV2(Message msg){
		isChecking = false;
		try {
			Bundle data = new Bundle();
			data.putInt("pos", msg.getData().getInt("pos"));
			CommonFunction.OpenRelationCheck(self, msg.getData().getString("result"),data);
		} catch (Exception e) {
			Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
		}
	}
}
