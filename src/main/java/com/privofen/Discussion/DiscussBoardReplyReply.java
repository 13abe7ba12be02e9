package com.privofen.Discussion;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that lists the replies under one reply and lets the user post, tag, delete, report and,
 * for managers, suspend. All network results come back through the handler, switched on request
 * code.
 */
public class DiscussBoardReplyReply extends IpartFragment{
	
	EditText ed_reply;
	ListView replylist;
	Adapter adapter;
	String boardId;
	String topicId;
	String replyId;
	ProgressDialog m_progress =null;
	ArrayList<DiscussOb> data = new ArrayList<DiscussOb>();
	Boolean isChecking = false;
	Boolean isManager = false;
	String isTag = "";
	String pageTS = "";
	Boolean isSend = false;
	Boolean isLoading = false;
	String suspendReplyListId = "";
	HashMap datamap = new HashMap();

	
	/**
	 * 
	 * @param boardId	討論板編號
	 * @param topicId	討論主題問題編號
	 * @param replyId 	回覆列表編號
	 * @param isManager 是否是管理者身分
	 */
	public static IpartFragment newInstance(String boardId , String topicId , String replyId , boolean isManager){
		DiscussBoardReplyReply fragment = new DiscussBoardReplyReply();
		
		fragment.boardId = boardId;
		fragment.topicId = topicId;
		fragment.replyId = replyId;
		fragment.isManager = isManager;
		return fragment;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		Analytics_Sender.getInstance(self).setNowScreenName("討論看板回覆的回覆");
		
		html =inflater.inflate(R.layout.discuss_board_topic_reply_reply, container , false);
		html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		
		html.findViewById(R.id.btn_reply_send).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				if(UserConfig.isGuest())
				{
					self.callLogin();
				}
				else 
				{
					// isSend guards against double submission. send() clears it when the text
					// is too short, and the 1000 or -1000 reply clears it.
					if(!isSend)
					{
						isSend = true;
						send();
					}
					else{
						if(AppConfig.DEBUG_MODE)
							RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001952));
					}
				}
			}
		});
		
		
		
		
		
		ed_reply = (EditText)html.findViewById(R.id.ed_reply);
		
		InputMethodManager imm = (InputMethodManager)self.getSystemService(self.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(ed_reply.getWindowToken(), 0);
		
		
		
		replylist = (ListView)html.findViewById(R.id.replylist);
		
		adapter = new Adapter();
		replylist.setAdapter(adapter);
		replylist.setOnScrollListener(new AbsListView.OnScrollListener() {

	  		
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			
			}
			
			public void onScroll(AbsListView view, int firstVisibleItem,
			   					int visibleItemCount, int totalItemCount) {
			
				// An empty pageTS means the first page has not arrived yet, or the server gave no
				// cursor, so no paging request is made. isLoading is cleared by the page reply
				// (what 101) or its failure (what -101), so a failed page request can be retried.
				if(pageTS.matches("") || isLoading)
				{
				
				}
				else
				{
					// Prefetch trigger: load the next page once the last visible row is within two
					// screenfuls of the end. Example: 10 visible rows and 40 total means loading
					// starts when first+visible reaches 20. isLoading is set before the request so
					// repeated scroll callbacks do not start duplicate page loads.
					if(firstVisibleItem + visibleItemCount >= totalItemCount - (visibleItemCount*2) )
					{
						isLoading = true;
						
						
						new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/topicReplyList.php?", handler, 101 ,-101)
						.set_paraData("boardId", boardId)
						.set_paraData("topicId", topicId)
						.set_paraData("replyId", replyId)
						.set_paraData("ts", pageTS)
						.setGet().start();
						
					}
				}
							
				
			
			}
		});
		
		
		replylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				
				
				if(UserConfig.isGuest())
				{
					self.callLogin();
				}
				else
				{
					// Unlocked rows open the poster's profile unless the poster is the current
					// user. member_id must parse as an int here, or parseInt throws.
					if(data.get(position).unlocked == 1)
					{
						
						if(Integer.parseInt(data.get(position).member_id) != UserConfig.UNO)
							self.OtherProfileClick(Integer.parseInt(data.get(position).member_id));
					}
					else{
						// The row's ids are kept in datamap because the unlock flow finishes later
						// in onActivityResult and handler case 21, after the clicked position is
						// gone. Only the latest clicked row is kept.
						datamap.put("id", replyId);
						datamap.put("board_id", boardId);
						datamap.put("topic_id", topicId);
						datamap.put("encodedId", data.get(position).member_id);
						datamap.put("replyListId", data.get(position).id);
						datamap.put("POS", 0);
						
						
						openCheck(data.get(position).member_id ,0);
					}
				
				}
			}
		});
		// Stacking from the bottom together with normal transcript mode keeps the newest rows in
		// view as data is added.
		replylist.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		
		replylist.setStackFromBottom(true);
		
		Init();
		
		return html;
	}
	
	
	public void Init() 
	{
		
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/topicReplyList.php?", handler, 100 ,-100)
		.set_paraData("boardId", boardId)
		.set_paraData("topicId", topicId)
		.set_paraData("replyId", replyId)
		.setGet().start();
	
	}

	public void onBackPressed(){
		self.ClosedisplayALLFragment();
	}
	
	
	public void send() {
		 
		 // Replies shorter than two characters are not sent.
		 if(ed_reply.getText().length()<2){
				// nothing is sent, so allow sending again
				isSend = false;
			}
			else
			{
				new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/newReplyList.php?", handler, 1000 ,-1000)
				.set_paraData("boardId", boardId)
				.set_paraData("topicId", topicId)
				.set_paraData("replyId", replyId)
				.set_paraData("replyTo", isTag)
				.set_paraData("msg", ed_reply.getText().toString())
				.setPost().start();
				
			}
		 
		 
	}
	
	
	/**
	 ┌─────────────────────────────────────────────────────────
	 │ 檢查是否可開通
	 └─────────────────────────────────────────────────────────	 */
	void openCheck(String tno ,int pos)
	{
		// isChecking lets only one check request run at a time. parseCheckV2 clears it, so if no
		// reply ever arrives, later checks are blocked.
		if(!isChecking)
		{
			isChecking=true;
			
			// The "pos" value is appended to the request so it comes back in the reply message and
			// is forwarded to OpenRelationCheck.
			new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/user/app_pay_ipoint_checkV2.php?" , handler , 12)
				.set_paraData("sid",tno )
				.set_paraData("t","vip" )
				.set_appendData("pos",pos )
				.setPost().start();
		}
	}
	/**
	 ┌─────────────────────────────────────────────────────────
	 │ 收到回應處理
	 └─────────────────────────────────────────────────────────	 */
	void parseCheckV2(Message msg)
	{
		isChecking=false;
		try {
			Bundle data = new Bundle();
			data.putInt("pos", msg.getData().getInt("pos"));
			CommonFunction.OpenRelationCheck(self,msg.getData().getString("result") ,data );
		} catch (Exception e) {
			Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		super.onActivityResult(requestCode, resultCode, i);
	
		// Request code 117 is the result of the relation check. Result codes 5550 and 5552 open
		// one relation type (t=1), 5551 opens type 2, and 4000 means it is already open.
		switch(requestCode){
	
			case 117:
				switch(resultCode){
					case 5550:	//開朋友
					case 5552:
						new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/guestbook/api_relationship_open.php?" , handler , 21)
							.set_paraData("tu", datamap.get("encodedId").toString())
							.set_paraData("t",1)
							.set_paraData("m","1")
							.setGet().start();
						break;
					
					case 5551:	//開密友
						new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/guestbook/api_relationship_open.php?" , handler , 21)
							.set_paraData("tu", datamap.get("encodedId").toString())
							.set_paraData("t",2)
							.set_paraData("m","1")
							.setGet().start();
						break;
					
					case 4000: 
						if(AppConfig.DEBUG_MODE)
						RareFunction.ToastMsg(self,"已經開通囉");
						break;
					
					default:
						 
						break;
				}
				break;
	
		}
	
		
	}
	
	
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) 
		{
			JSONObject json;
			switch (msg.what) 
			{
			case 12://* 檢查是否可開通	
				parseCheckV2(msg);
				break;
			
			case 21://* vip開通
				
				
				try {
					json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s") ==1)
					{
							// Once the relation is opened, the row is fetched again using the ids
							// stored in datamap. A success reply (22) then reloads the whole list.
							new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/fetchReplyList.php?" , handler , 22)
							.set_paraData("boardId", datamap.get("board_id").toString())
							.set_paraData("topicId", datamap.get("topic_id").toString())
							.set_paraData("encodedId", datamap.get("encodedId").toString())
							.set_paraData("replyId", datamap.get("id").toString())
							.set_paraData("replyListId", datamap.get("replyListId").toString())
							.setGet().start();
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				
				break;
			case 22://* 	刷新列表
				try {
					json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s") ==1)
					{
						if(AppConfig.DEBUG_MODE)
						{
							RareFunction.ToastMsg(self,"Success");
						}	
						// Data is cleared before Init() so the reloaded first page replaces the
						// list rather than being appended to it.
						data.clear();
						Init();
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				break;
				
				
				
				
			case 100://// * 	初始化列表
				
				if(m_progress!=null){
					m_progress.dismiss();
				}
				try {
					json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s") ==1)
					{
						JSONArray arry = json.getJSONObject("data").getJSONArray("replyList");
						for (int i = 0; i < arry.length(); i++) 
						{
							if(arry.getJSONObject(i).has("encodedId"))
							{
								// Rows that carry "encodedId" use it as the displayed name in
								// place of "user_nickname". Every other field is read the same way
								// in both branches, and a missing field throws and ends the loop.
								data.add(new DiscussOb(
										arry.getJSONObject(i).getString("id"), //編號
										arry.getJSONObject(i).getString("member_id"), //加密編號
										arry.getJSONObject(i).getInt("reply_to"), //回覆對象
										arry.getJSONObject(i).getString("msg"), //內容
										arry.getJSONObject(i).getString("ts"), //表示時間
										arry.getJSONObject(i).getInt("unlocked"), //是否解鎖
										arry.getJSONObject(i).getString("user_sex"), //使用者性別
										arry.getJSONObject(i).getString("user_age"), //使用者年齡
										arry.getJSONObject(i).getString("uJob"), //Job
										arry.getJSONObject(i).getString("user_zone"), //使用者地區
										arry.getJSONObject(i).getString("user_from"), //使用者出生地
										arry.getJSONObject(i).getString("user_country"), //使用者生活地
										arry.getJSONObject(i).getString("level"), //使用者等級
										arry.getJSONObject(i).getString("encodedId"), //使用者名稱
										arry.getJSONObject(i).getString("userPic_c"), //已解鎖 >> 大頭貼
										arry.getJSONObject(i).getString("appPic") //未解鎖>> 大頭貼
								));
							}
							else{
								data.add(new DiscussOb(
										arry.getJSONObject(i).getString("id"), //編號
										arry.getJSONObject(i).getString("member_id"), //加密編號
										arry.getJSONObject(i).getInt("reply_to"), //回覆對象
										arry.getJSONObject(i).getString("msg"), //內容
										arry.getJSONObject(i).getString("ts"), //表示時間
										arry.getJSONObject(i).getInt("unlocked"), //是否解鎖
										arry.getJSONObject(i).getString("user_sex"), //使用者性別
										arry.getJSONObject(i).getString("user_age"), //使用者年齡
										arry.getJSONObject(i).getString("uJob"), //Job
										arry.getJSONObject(i).getString("user_zone"), //使用者地區
										arry.getJSONObject(i).getString("user_from"), //使用者出生地
										arry.getJSONObject(i).getString("user_country"), //使用者生活地
										arry.getJSONObject(i).getString("level"), //使用者等級
										arry.getJSONObject(i).getString("user_nickname"), //使用者名稱
										arry.getJSONObject(i).getString("userPic_c"), //已解鎖 >> 大頭貼
										arry.getJSONObject(i).getString("appPic") //未解鎖>> 大頭貼
								));
							}
							
						}
						html.findViewById(R.id.loading).setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
						// pageTS is the cursor for the next page; later pages send it as "ts". It
						// is set after the rows are added, so paging cannot start before the first
						// page is in the list.
						pageTS = json.getString("ts");
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
				
				
			case 101://// *  分頁查詢
				
				try {
					json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s") ==1)
					{
						JSONArray arry = json.getJSONObject("data").getJSONArray("replyList");
						
						for (int i = 0; i < arry.length(); i++) 
						{
							if(arry.getJSONObject(i).has("encodedId"))
							{	
								data.add(new DiscussOb(
										arry.getJSONObject(i).getString("id"), //編號
										arry.getJSONObject(i).getString("member_id"), //加密編號
										arry.getJSONObject(i).getInt("reply_to"), //回覆對象
										arry.getJSONObject(i).getString("msg"), //內容
										arry.getJSONObject(i).getString("ts"), //表示時間
										arry.getJSONObject(i).getInt("unlocked"), //是否解鎖
										arry.getJSONObject(i).getString("user_sex"), //使用者性別
										arry.getJSONObject(i).getString("user_age"), //使用者年齡
										arry.getJSONObject(i).getString("uJob"), //Job
										arry.getJSONObject(i).getString("user_zone"), //使用者地區
										arry.getJSONObject(i).getString("user_from"), //使用者出生地
										arry.getJSONObject(i).getString("user_country"), //使用者生活地
										arry.getJSONObject(i).getString("level"), //使用者等級
										arry.getJSONObject(i).getString("encodedId"), //使用者名稱
										arry.getJSONObject(i).getString("userPic_c"), //已解鎖 >> 大頭貼
										arry.getJSONObject(i).getString("appPic") //未解鎖>> 大頭貼
								));
							}
							else
							{
								data.add(new DiscussOb(
										arry.getJSONObject(i).getString("id"), //編號
										arry.getJSONObject(i).getString("member_id"), //加密編號
										arry.getJSONObject(i).getInt("reply_to"), //回覆對象
										arry.getJSONObject(i).getString("msg"), //內容
										arry.getJSONObject(i).getString("ts"), //表示時間
										arry.getJSONObject(i).getInt("unlocked"), //是否解鎖
										arry.getJSONObject(i).getString("user_sex"), //使用者性別
										arry.getJSONObject(i).getString("user_age"), //使用者年齡
										arry.getJSONObject(i).getString("uJob"), //Job
										arry.getJSONObject(i).getString("user_zone"), //使用者地區
										arry.getJSONObject(i).getString("user_from"), //使用者出生地
										arry.getJSONObject(i).getString("user_country"), //使用者生活地
										arry.getJSONObject(i).getString("level"), //使用者等級
										arry.getJSONObject(i).getString("user_nickname"), //使用者名稱
										arry.getJSONObject(i).getString("userPic_c"), //已解鎖 >> 大頭貼
										arry.getJSONObject(i).getString("appPic") //未解鎖>> 大頭貼
								));
							}
						}
						
						adapter.notifyDataSetChanged();
						
						pageTS = json.getString("ts");
						// isLoading is cleared here after pageTS has been updated, so the next
						// scroll uses the new cursor.
						isLoading = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case -101:
				isLoading = false;
				break;
				
				
			case 103://// * 	刪除回覆
				if(m_progress!=null){
					m_progress.dismiss();
				}
				try {
					json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s") ==1)
					{
						data.clear();
						// After a delete isSend is cleared so the send button works again.
						isSend = false;
						Init();
						self.onactivityEvent(117, 202, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
				
				
				
			case 502://// * 	停權結果, 成功後刪除該回覆
				try {
					json = new JSONObject(msg.getData().getString("result"));
					switch(json.getInt("s"))
					{
					case 1://* 回傳結果 ok 
						// A suspension ends with deleting the row whose id was stored when the
						// suspension was chosen.
						new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/dropReplyList.php?", handler, 103 ,-103)
						.set_paraData("boardId", boardId)
						.set_paraData("topicId", topicId)
						.set_paraData("replyId", replyId)
						.set_paraData("replyListId", suspendReplyListId)
						.set_paraData("isSuspend", 1)
						.setGet().start();
						break;
					case -1:
						
						break;
					}
					
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				
				break;
				
				
				
				
			case -1000://// *  發表回覆失敗
				isSend = false;
				break;
			case 1000://// *  發表回覆
				isSend = false;
				try {
					json = new JSONObject(msg.getData().getString("result"));
					if(json.getInt("s") ==1)
					{
						// After a successful post the list is cleared and reloaded from the first
						// page. isSend is reset whatever the outcome, so a failed post can be
						// sent again.
						data.clear();
						isSend = false;					
						ed_reply.setText("");
						Init();
						InputMethodManager inputmanger = (InputMethodManager)self.getSystemService(self.INPUT_METHOD_SERVICE);  
						inputmanger.hideSoftInputFromWindow(ed_reply.getWindowToken(), 0);
						self.onactivityEvent(117, 202, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	
	
	
	
	public class Adapter extends BaseAdapter{
		
		public int getCount() {
			return data.size();
		}

		/**
		 * getItem returns the position itself rather than the row object.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}
		public int getViewTypeCount() {
			return 1;
		}
		public int getItemViewType(int position) {
			return 1;
		}
		
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view=convertView;
			ViewHolder holder;
			if(view==null){
				
				view = LayoutInflater.from(self).inflate(R.layout.discuss_board_reply_reply_view, null);
				
				holder = new ViewHolder();
				
				holder.photo = (ImageView)view.findViewById(R.id.iv_photo);
				
				holder.age = (TextView)view.findViewById(R.id.tv_age);
				
				holder.name = (TextView)view.findViewById(R.id.tv_name);
				
				holder.lv = (TextView)view.findViewById(R.id.tv_lv);
				
				holder.msg = (TextView)view.findViewById(R.id.tv_msg);
				
				holder.time = (TextView)view.findViewById(R.id.tv_datetime);
				
				holder.reply = (TextView)view.findViewById(R.id.tv_reply);
				
				holder.report = (TextView)view.findViewById(R.id.tv_report);
				
				holder.del = (TextView)view.findViewById(R.id.tv_del);
				
				holder.limit = (TextView)view.findViewById(R.id.tv_limit);
				
				holder.rl_manager = (RelativeLayout)view.findViewById(R.id.rl_manager);
				
				view.setTag(holder);
			}else
				holder = (ViewHolder)view.getTag();
			
			//年齡與時間
			holder.age.setText(data.get(position).user_age);
			// "ts" is in seconds and TimeFormat takes milliseconds, so a ts of 1000 becomes
			// 1000000.
			holder.time.setText(StringParser.TimeFormat(self,Long.parseLong(data.get(position).ts)*1000));
			
			//性別判斷
			if (data.get(position).user_sex.matches("M")) {
				holder.age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_icon_boy, 0, 0, 0);
				holder.age.setBackgroundResource(R.drawable.sex_male_bg);
			} else {
				holder.age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_icon_girl, 0, 0, 0);
				holder.age.setBackgroundResource(R.drawable.sex_female_bg);
			}
			
			// Locked rows show a placeholder name chosen by sex, and the message text is shown only
			// for unlocked rows; locked rows clear it.
			if(data.get(position).unlocked==0){
				//性別確認  依照性別獲取名字
				if (data.get(position).user_sex.matches("M")) {
					holder.name.setText(getString(R.string.ipartapp_string00000495));
				}
				else{
					holder.name.setText(getString(R.string.ipartapp_string00000494));
				}
				holder.msg.setText("");
			}
			else
			{
				holder.name.setText(data.get(position).user_nickname);
				holder.msg.setText(StringEscapeUtils.unescapeHtml4(data.get(position).msg));
			}
			holder.lv.setText("Lv "+data.get(position).level);
			// The unlocked photo is used when it is non-empty; otherwise appPic is shown.
			if(!data.get(position).userPic_c.matches("")){
				IpartImageCenterV2.LoaderByCache_Rect(data.get(position).userPic_c,holder.photo);
			}
			else{
				IpartImageCenterV2.LoaderByCache_Rect(data.get(position).appPic,holder.photo);
			}
			holder.reply.setText("|"+self.getString(R.string.ipartapp_string00001788)+"|");
			holder.report.setText("|"+getString(R.string.ipartapp_string00000297)+"|");
			holder.reply.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					// On the user's own row the reply action becomes delete, with no confirmation.
					// On other rows it prefills "@nickname " and remembers the member id as the
					// reply target.
					if(data.get(position).member_id.matches(Integer.toString(UserConfig.UNO)))
					{//自己刪除自己
						if(m_progress==null){
							m_progress = new ProgressDialog(self); 
							 
						}
						m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
						m_progress.show();
						
						new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/dropReplyList.php?", handler, 103 ,-103)
						.set_paraData("boardId", boardId)
						.set_paraData("topicId", topicId)
						.set_paraData("replyId", replyId)
						.set_paraData("replyListId", data.get(position).id)
						.set_paraData("isSuspend", 0)
						.setGet().start();
						
						
					}
					else
					{//回覆別人
						ed_reply.setText("@"+data.get(position).user_nickname + " ");
						
						ed_reply.setSelection(ed_reply.getText().length());
						
						ed_reply.setHintTextColor(getResources().getColor(R.color.font_666));	
						InputMethodManager imm = (InputMethodManager) self.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(ed_reply, InputMethodManager.SHOW_IMPLICIT);
						// isTag stays set after a post, so later replies go to the same target
						// until another row is tagged.
						isTag = data.get(position).member_id;
					}
				}
			});
			holder.report.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					CommonFunction.takeReport(self, data.get(position).member_id,boardId, topicId, replyId,data.get(position).id);
					 
				}
			});
			
			
			// Own rows hide the report action. Other rows set reply and report back to visible
			// because the row views are recycled.
			if(data.get(position).member_id.matches(Integer.toString(UserConfig.UNO)))
			{
				holder.report.setVisibility(View.GONE);
				holder.reply.setText("|"+self.getString(R.string.ipartapp_string00000432)+"|");
			}
			else{
				holder.report.setVisibility(View.VISIBLE);
				holder.reply.setVisibility(View.VISIBLE);
			}
			
			
			
			
			// Moderator tools are shown only to managers, and never on their own rows.
			if(isManager && !data.get(position).member_id.matches(Integer.toString(UserConfig.UNO)))
			{
				holder.rl_manager.setVisibility(View.VISIBLE);
				holder.del.setText("|"+self.getString(R.string.ipartapp_string00000432)+"|");
				
				holder.del.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						

						new AlertDialog.Builder(self)
						.setMessage(getString(R.string.ipartapp_string00000007))
						.setPositiveButton( getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener(){

							public void onClick(DialogInterface dialog,int which) {
								if(m_progress==null){
									m_progress = new ProgressDialog(self); 
									 
								}
								m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
								m_progress.show();
								new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/dropReplyList.php?", handler, 103 ,-103)
								.set_paraData("boardId", boardId)
								.set_paraData("topicId", topicId)
								.set_paraData("replyId", replyId)
								.set_paraData("replyListId", data.get(position).id)
								.set_paraData("isSuspend", 0)
								.setGet().start();	
							}
						})
						
						.setNegativeButton( getString(R.string.ipartapp_string00000223),null)
						.show();
						
					
						
					}
				});
				

				holder.limit.setText("|"+self.getString(R.string.ipartapp_string00002072)+"|");
				
				holder.limit.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						
						// Suspension length is chosen from 1 to 10 days; the chosen label is sent
						// as "day".
						final String[] days = {"1","2","3","4","5","6","7","8","9","10"};
						
						new AlertDialog.Builder(self)
						.setTitle(getString(R.string.ipartapp_string00002137))
					    .setItems(days, new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
								if(m_progress==null){
									m_progress = new ProgressDialog(self); 	 
								}
								m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
								m_progress.show();
								suspendReplyListId = data.get(position).id;
								new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/suspend.php?", handler, 502 ,-502)
								.set_paraData("action", "set")				//行為
								.set_paraData("boardId", boardId)			//板編號
								.set_paraData("memberId", data.get(position).member_id)//該使用者編號
								.set_paraData("day", days[which])		 	//天數
								.set_appendData("pos", position)
								.setGet().start();
					        }
					    })
					    .setNegativeButton( getString(R.string.ipartapp_string00000223) ,null)
					    .show();
						
					}
				});
			}
			else
			{
				holder.rl_manager.setVisibility(View.GONE);
			}
			
			
			return view;
		}
		
		
		class ViewHolder{
			ImageView photo;
			TextView age;
			TextView name;
			TextView lv;
			TextView msg;
			TextView time;
			TextView reply;
			TextView report;
			TextView del;
			TextView limit;
			RelativeLayout rl_manager;
		}
	}

}
