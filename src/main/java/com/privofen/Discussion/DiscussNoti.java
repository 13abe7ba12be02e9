package com.privofen.Discussion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartFragment;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussNoti extends IpartFragment{
	DiscussNotiAdapter adapter;
	ArrayList<DiscussOb> data = new ArrayList<DiscussOb>();
	ListView notilist;
	int POS;
	
	boolean isChecking = false;
	boolean isLoading = false;
	String pageTS = "";
    //instance
    public static IpartFragment newInstance()
    {
        return new DiscussNoti();
    }
    //處理函式
    public Handler handler = new Handler(){ // handler 處理
    	@Override
        public void handleMessage(Message msg){
        	switch (msg.what){            
				case 100:
				case 101:
				    // Only a page load (101) clears isLoading; a fresh load (100) never set it, so
				    // both codes share the parsing below.
				    if(msg.what==101){
				        isLoading = false;
				    }
				    try{	
	                    JSONObject temp = new JSONObject(msg.getData().getString("result"));	             
				        
				        // The returned ts becomes the cursor for the next page request, so a
				        // failed parse leaves the old cursor in place.
				        pageTS = temp.getString("ts");
				        
				        JSONArray arrry = temp.getJSONArray("data");
				        // An empty page shows the empty-state view only when no earlier page
				        // filled the list, since this runs for paged loads too.
				        if(arrry.length()==0 && data.size()==0){
							html.findViewById(R.id.relativeLayout21).setVisibility(View.VISIBLE);
						}
				        for(int i=0;i<arrry.length();i++){
				            JSONObject json = arrry.getJSONObject(i);
				            // Types 1 and 3 carry a named counterpart; 2 and 4 are anonymous and
				            // keyed by encodedId with no nickname or pictures; 5 is always treated
				            // as unlocked; 6 to 11 hold only a value; 12 and 13 describe a board.
				            // Any other type is dropped.
				            switch(json.getInt("type")){
				            	case 1:
			                        data.add(new DiscussOb(
				        					json.getInt("type")
		                        			,json.getString("counterpart_id")
		                        			,json.getString("user_sex")
		                        			,json.getInt("unlocked")
				        					,json.getString("user_nickname")
		                        			,json.getString("userPic_c")
		                        			,json.getString("avatarURL")
		                        			,json.getString("appPic")
		                        			,json.getString("replyListMsg")
		                        			,json.getString("replyMsg")
	        								,json.getString("board_id")
	        								,json.getString("topic_id")
	        								,json.getString("reply_id")
	        								,json.getString("reply_list_id")
	        								,json.getString("liked")
		                        			,json.getString("ts")
				        					));	     
				            		break;
				            	case 2:
			                        data.add(new DiscussOb(
				        					json.getInt("type")
		                        			,json.getString("encodedId")
		                        			,json.getString("user_sex")
		                        			,json.getInt("unlocked")
		                        			,null
		                        			,json.getString("userPic_c")
		                        			,null
		                        			,null
		                        			,null
		                        			,json.getString("replyMsg")
	        								,json.getString("board_id")
	        								,json.getString("topic_id")
	        								,json.getString("reply_id")
	        								,json.getString("reply_list_id")
	        								,json.getString("liked")
		                        			,json.getString("ts")
				        					));	     
				            		break;
				            	case 3:
			                        data.add(new DiscussOb(
				        					json.getInt("type")
		                        			,json.getString("counterpart_id")
		                        			,json.getString("user_sex")
		                        			,json.getInt("unlocked")
				        					,json.getString("user_nickname")
		                        			,json.getString("userPic_c")
		                        			,json.getString("avatarURL")
		                        			,json.getString("appPic")
		                        			,json.getString("replyMsg")
		                        			,json.getString("title")
	        								,json.getString("board_id")
	        								,json.getString("topic_id")
	        								,json.getString("reply_id")
	        								,json.getString("reply_list_id")
	        								,json.getString("liked")
		                        			,json.getString("ts")
				        					));	     
				            		break;
				            	case 4:
			                        data.add(new DiscussOb(
				        					json.getInt("type")
		                        			,json.getString("encodedId")
		                        			,json.getString("user_sex")
		                        			,json.getInt("unlocked")
		                        			,null
		                        			,json.getString("userPic_c")
		                        			,null
		                        			,null
		                        			,null
		                        			,json.getString("title")
	        								,json.getString("board_id")
	        								,json.getString("topic_id")
	        								,json.getString("reply_id")
	        								,json.getString("reply_list_id")
	        								,json.getString("liked")
		                        			,json.getString("ts")
				        					));	     
				            		break;
				            	case 5:
			                        data.add(new DiscussOb(
				        					json.getInt("type")
		                        			,json.getString("counterpart_id")
		                        			,json.getString("user_sex")
		                        			,1
				        					,json.getString("user_nickname")
		                        			,json.getString("userPic_c")
		                        			,json.getString("avatarURL")
		                        			,json.getString("appPic")
		                        			,null
		                        			,json.getString("title")
	        								,json.getString("board_id")
	        								,json.getString("topic_id")
	        								,json.getString("reply_id")
	        								,json.getString("reply_list_id")
	        								,json.getString("liked")
		                        			,json.getString("ts")
				        					));	     
				            		break;	
				            	case 6:
				            	case 7:
				            	case 8:
				            	case 9:
				            	case 10:
				            	case 11:
				            		data.add(new DiscussOb(
				            				json.getInt("type"),
				            				json.getString("ts"),
				            				json.getString("value")
				            			));
				            		break;
				            	case 12:
				            	case 13:
				            		data.add(new DiscussOb(
				            				json.getString("board_id")
				            				,json.getInt("type")
				            				,json.getString("ts")
				            				,json.getString("name")
				            				,json.getString("pic")
				            			));
				            		break;
				            }
				            // The adapter is told about each added row; after a JSONException part
				            // way through, rows parsed so far stay in the list.
				            adapter.notifyDataSetChanged();
				        }
				        // The progress bar is hidden only on a successful parse; a JSONException
				        // leaves it visible.
				        html.findViewById(R.id.progressBar2).setVisibility(View.GONE);
				    }catch(JSONException e){		            
				        e.printStackTrace();
				    }  
					break;
            	case 12:
            		parseCheckV2(msg);
            		break;
            	case 21:
            		try{
	                    JSONObject json = new JSONObject(msg.getData().getString("result"));
	                    if (json.getInt("s") == 1) {
	                    	// POS is the last tapped row; if the list was reloaded since, it may
	                    	// now point at a different or missing entry.
	                    	new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/fetchReply.php?", handler, 22)
	                    	.set_paraData("boardId",data.get(POS).board_id)
	    					.set_paraData("topicId",data.get(POS).topic_id)
	                    	.set_paraData("encodedId",data.get(POS).counterpart_id)
	                    	.set_paraData("replyId",data.get(POS).reply_id)
	                    	.setGet()
	                    	.start();
						}
	                }catch(JSONException e){
	                    e.printStackTrace();
	                }
            		break;
            	case 22:
            		try{
	                    JSONObject json = new JSONObject(msg.getData().getString("result"));
	                    if (json.getInt("s") == 1) {
	                    	if(AppConfig.DEBUG_MODE){
								RareFunction.ToastMsg(self, "Success");
							}
	                    	// A successful fetch reloads the whole list from the first page.
	                    	init();
						}
	                }catch(JSONException e){
	                    e.printStackTrace();
	                }
            		break;
				case -101:
					isLoading = false;
					break;
				default:
					break;
        	}
        }
    };
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    	Analytics_Sender.getInstance(self).setNowScreenName("討論通知列表");
		html = inflater.inflate(R.layout.discuss_noti,container,false);
		notilist = (ListView)html.findViewById(R.id.notilist);
		
        html.findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener(){    public void onClick(View v){
        	self.ClosedisplayFragment();
        }});
		
		adapter = new DiscussNotiAdapter();
		notilist.setAdapter(adapter);
		notilist.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCounts) {

				// Prefetch starts when the last visible row is within two screenfuls of the end,
				// e.g. first 10, visible 5, total 20 gives 15 >= 10. An empty pageTS means no list
				// has loaded yet, so nothing is paged.
				if (!pageTS.matches("") && !isLoading && firstVisibleItem + visibleItemCount >= totalItemCounts - visibleItemCount*2){
					isLoading = true;
					new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/noticeList.php?", handler, 101,-101)
					.set_paraData("ts", pageTS)
					.setGet()
					.start();
				}
			}
		});
		notilist.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id){
				// Stored so later network replies can find the tapped row again.
				POS = pos;
				
				// Types 1 to 5 open the topic; 12 and 13 open the board intro, where 12 means the
				// user has already joined.
				if(data.get(pos).type <= 5){
					self.DiscussBoardDetailReply_v2(1, data.get(pos).board_id, data.get(pos).topic_id);
				}
				
				if(data.get(pos).type == 12 || data.get(pos).type == 13){
					int isJoined = data.get(pos).type == 12 ? 1:0;
					self.DiscussBoardIntro(data.get(pos).board_id, ""+isJoined);
				}
			}
        });
		
		// A retained fragment whose view is recreated keeps its rows and skips the reload.
		if(data.size()==0){
			init();
		}else{
			html.findViewById(R.id.progressBar2).setVisibility(View.GONE);
			DiscussConfig.isDelArchive = false;
		}
		
		return html;
	}
    
    public void init(){
		// Clearing before the request means the list is empty until the reply arrives; pageTS is
		// kept, so scrolling may still page from the old cursor.
		data.clear();
		adapter.notifyDataSetChanged();
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/forum/noticeList.php?", handler, 100,-100)
			.setGet()
			.start();
	}
    
    void openCheck(String tno, int pos){
    	// Drops repeat taps while a check is pending; parseCheckV2 clears the flag.
    	if (!isChecking) {
        	isChecking = true;
        	
			new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_checkV2.php?", handler, 12)
			.set_paraData("sid", tno)
			.set_paraData("t", "vip")
			.set_appendData("pos", pos)
			.setPost()
			.start();
		}
	}
    
    void parseCheckV2(Message msg){
    	isChecking = false;
    	
    	try{
    		Bundle data = new Bundle();
    		// The row position travels with the request so the result screen can hand it back in
    		// its Intent.
    		data.putInt("pos", msg.getData().getInt("pos"));
    		
    		CommonFunction.OpenRelationCheck(self, msg.getData().getString("result"),data);
			
		}catch(Exception e){
			Error_log.ipart_ErrProcess(e,msg.getData().getString("result"));
		}
	}
    
    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Request 117 returns with the row position; 5550 and 5552 open the relationship with t=1,
		// 5551 with t=2, and a success reply chains into fetching the reply.
		if(requestCode==117){
			switch(resultCode){
			case 5550:
			case 5552:
				// A missing extra falls back to row 0, which may not be the row that was tapped.
				int pos = intent.getIntExtra("pos", 0);
				
				new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/guestbook/api_relationship_open.php?", handler, 21)
					.set_paraData("tu", data.get(pos).counterpart_id)
					.set_paraData("t", 1)
					.set_paraData("m", "1")
					.setGet()
					.start();
				break;
			case 5551:
				int posA = intent.getIntExtra("pos", 0);
				
				new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/guestbook/api_relationship_open.php?", handler, 21)
					.set_paraData("tu", data.get(posA).counterpart_id)
					.set_paraData("t", 2)
					.set_paraData("m", "1")
					.setGet()
					.start();
				break;
			case 4000:
				if(AppConfig.DEBUG_MODE){
					RareFunction.ToastMsg(self, "已經開通嚕");
				}	
				break;
			}
		}
	}
    
    public class DiscussNotiAdapter extends BaseAdapter{
		private LayoutInflater mLayoutInflater;
		
		public DiscussNotiAdapter(){
			mLayoutInflater = LayoutInflater.from(self);
		}
		public int getCount(){
			return data.size();
		}
		public Object getItem(int position){
			// Returns the position itself, not the DiscussOb.
			return position;
		}
		public long getItemId(int position){
			return position;
		}
		/**
		 * Every row shares one layout, so each branch below must reset the visibility and colours
		 * that other types change on a recycled view.
		 */
		public int getViewTypeCount(){
			return 1;
		}
	    /**
	     * This returns the position, not a value below getViewTypeCount, which ListView expects
	     * for recycling.
	     */
	    public int getItemViewType(int position){
	       return position;
	    }
		public View getView(final int position, View convertView, ViewGroup parent){
			View rv = convertView;
			final ViewHolder viewitem;
            
            if(rv == null){
            	rv = mLayoutInflater.inflate(R.layout.discuss_noti_view, null);
                viewitem = new ViewHolder();
                viewitem.pic = (ImageView)rv.findViewById(R.id.iv_user_pic);
                
                viewitem.name = (TextView)rv.findViewById(R.id.tv_noti_name);
                viewitem.detail = (TextView) rv.findViewById(R.id.tv_noti_detail);
                viewitem.message = (TextView) rv.findViewById(R.id.tv_noti_message);
                viewitem.date = (TextView) rv.findViewById(R.id.tv_noti_date);
                viewitem.background = (RelativeLayout)rv.findViewById(R.id.rl_noti);
                
                rv.setTag(viewitem);
            }else{
                viewitem = (ViewHolder) rv.getTag();
            }
            
            switch(data.get(position).type){
            	case 1: {
            			viewitem.name.setText(data.get(position).user_nickname);
	            		viewitem.detail.setText(
	            				StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002081),
	            				String.valueOf(data.get(position).replyMsg)),
	            				TextView.BufferType.SPANNABLE);
	            		Spannable span = (Spannable)viewitem.detail.getText();
	                    // The highlight assumes the reply text starts at offset 4 of the formatted
	                    // string; if the template's prefix length changes, the span covers the
	                    // wrong characters or throws when its end passes the text length.
	                    span.setSpan(new ForegroundColorSpan(0xffe68eb6), 4, 4+data.get(position).replyMsg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	            		viewitem.message.setText(data.get(position).replyListMsg);
	            	break;
            	}
            	case 2: {
            			// Anonymous rows show a generic label chosen by sex instead of a nickname.
            			if (data.get(position).user_sex.matches("M")) {
	            			viewitem.name.setText(self.getString(R.string.ipartapp_string00000495));
	            		}else{
	            			viewitem.name.setText(self.getString(R.string.ipartapp_string00000494));
	            		}
	            		viewitem.detail.setText(
	            				StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002081),
	            				String.valueOf(data.get(position).replyMsg)),
	            				TextView.BufferType.SPANNABLE);
	            		Spannable span = (Spannable)viewitem.detail.getText();
	                    span.setSpan(new ForegroundColorSpan(0xffe68eb6), 4, 4+data.get(position).replyMsg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	                    viewitem.message.setVisibility(View.GONE);
	            	break;
            	}
            	case 3: {
		            	viewitem.name.setText(data.get(position).user_nickname);
	            		viewitem.detail.setText(
	            				StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002079),
	            				String.valueOf(data.get(position).replyMsg)),
	            				TextView.BufferType.SPANNABLE);
	            		Spannable span = (Spannable)viewitem.detail.getText();
	                    span.setSpan(new ForegroundColorSpan(0xffe68eb6), 4, 4+data.get(position).replyMsg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	            		viewitem.message.setText(data.get(position).replyListMsg);
	                break;
            	}
            	case 4: {
	            		if (data.get(position).user_sex.matches("M")) {
	            			viewitem.name.setText(self.getString(R.string.ipartapp_string00000495));
	            		}else{
	            			viewitem.name.setText(self.getString(R.string.ipartapp_string00000494));
	            		}
	            		viewitem.detail.setText(
	            				StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002079),
	            				String.valueOf(data.get(position).replyMsg)),
	            				TextView.BufferType.SPANNABLE);
	            		Spannable span = (Spannable)viewitem.detail.getText();
	                    span.setSpan(new ForegroundColorSpan(0xffe68eb6), 4, 4+data.get(position).replyMsg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	                    viewitem.message.setVisibility(View.GONE);
            		break;
            	}
            	case 5: {
            			viewitem.name.setText(data.get(position).user_nickname);
	            		viewitem.detail.setText(
	            				StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002080),
	            				String.valueOf(data.get(position).replyMsg)),
	            				TextView.BufferType.SPANNABLE);
	            		Spannable span = (Spannable)viewitem.detail.getText();
	                    // Type 5 uses a 3 character prefix rather than 4, matching its different
	                    // template.
	                    span.setSpan(new ForegroundColorSpan(0xffe68eb6), 3, 3+data.get(position).replyMsg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); 
	            		viewitem.message.setVisibility(View.GONE);
            		break;
            	}
            	default:
            		break;
            }
            
            viewitem.pic.setOnClickListener(null);
            viewitem.pic.setClickable(false);
            if(data.get(position).type == 12 || data.get(position).type == 13){
            	viewitem.message.setVisibility(View.GONE);
            	viewitem.detail.setVisibility(View.GONE);
            	viewitem.pic.setVisibility(View.VISIBLE);
            	viewitem.name.setVisibility(View.VISIBLE);
            	viewitem.background.setBackgroundResource(R.color.bg_ff);
            	// ts is in seconds; multiplying by 1000 gives milliseconds, e.g. 1500000000
            	// becomes 1500000000000.
            	viewitem.date.setText(StringParser.TimeFormat(self, Long.parseLong(data.get(position).ts)*1000));
            	IpartImageCenterV2.LoaderByCache_Rect(data.get(position).pic, viewitem.pic);
            	
            	switch (data.get(position).type){
            	case 12:
            		viewitem.name.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002149),String.valueOf(data.get(position).name)),
        					TextView.BufferType.SPANNABLE);
            		Spannable span = (Spannable)viewitem.name.getText();
					// Offsets 8 and 9 plus the name length are tied to this template's prefix; the
					// end is one past the name.
					span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_red_3)), 8,9+data.get(position).name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            		break;
            	case 13:
            		viewitem.name.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002150),String.valueOf(data.get(position).name)),
        					TextView.BufferType.SPANNABLE);
            		Spannable span2 = (Spannable)viewitem.name.getText();
					span2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_red_3)), 9,10+data.get(position).name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            		break;
            	}
            	
            }else if(data.get(position).type > 5 && data.get(position).type < 12){
            	viewitem.pic.setVisibility(View.GONE);
            	viewitem.message.setVisibility(View.GONE);
            	viewitem.detail.setVisibility(View.GONE);
            	viewitem.date.setText(StringParser.TimeFormat(self, Long.parseLong(data.get(position).ts)*1000));
            	viewitem.background.setBackgroundResource(R.color.bg_no_open);
            	// This grey text colour is never reset in the other branches, so a recycled row
            	// can keep it.
            	viewitem.name.setTextColor(getResources().getColor(R.color.font_888));
            	switch(data.get(position).type){
    			case 6: 
					viewitem.name.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002138),String.valueOf(data.get(position).value)),
							TextView.BufferType.SPANNABLE);
					Spannable span6 = (Spannable)viewitem.name.getText();
					span6.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_333)), 6,6+data.get(position).value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					break;
    			case 7:
    				viewitem.name.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002141),String.valueOf(data.get(position).value)),
                					TextView.BufferType.SPANNABLE);
    				Spannable span7 = (Spannable)viewitem.name.getText();
					span7.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_333)), 5,5+data.get(position).value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    				break;
    			case 8:
    				viewitem.name.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002143),String.valueOf(data.get(position).value)),
            					TextView.BufferType.SPANNABLE);
				Spannable span8 = (Spannable)viewitem.name.getText();
				span8.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_333)), 5,5+data.get(position).value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				break;
    			case 9:
    				viewitem.name.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002140),String.valueOf(data.get(position).value)),
        					TextView.BufferType.SPANNABLE);
    				Spannable span9 = (Spannable)viewitem.name.getText();
    				span9.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_333)), 6,6+data.get(position).value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        			break;
    			case 10:
    				viewitem.name.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002142),String.valueOf(data.get(position).value)),
    					TextView.BufferType.SPANNABLE);
    				Spannable span10 = (Spannable)viewitem.name.getText();
    				span10.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_333)), 5,5+data.get(position).value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    				break;
    			case 11:
    				viewitem.name.setText(StringParser.iPairStrFormat(self.getString(R.string.ipartapp_string00002144),String.valueOf(data.get(position).value)),
					TextView.BufferType.SPANNABLE);
    				Spannable span11 = (Spannable)viewitem.name.getText();
    				span11.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_333)), 5,5+data.get(position).value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    				break;
    			}
            }else{
            	viewitem.date.setText(StringParser.TimeFormat(self, Long.parseLong(data.get(position).ts)*1000));
	             // 先載入cache的
	            if(data.get(position).userPic_c.matches("")){
	            	IpartImageCenterV2.LoaderByCache_Rect(data.get(position).appPic, viewitem.pic);
	            }else{
	            	IpartImageCenterV2.LoaderByCache_Rect(data.get(position).userPic_c, viewitem.pic);
	            }
	            
	            switch(data.get(position).type){
	        	case 1:
	        		viewitem.pic.setOnClickListener(new View.OnClickListener(){
        				public void onClick(View v){
        					// counterpart_id must be numeric here or parseInt throws on tap.
        					self.OtherProfileClick(Integer.parseInt(data.get(position).counterpart_id));
        				}
	        		});
	        		break;
	    		case 2:
	    			break;
	    		case 3:
	    			viewitem.pic.setOnClickListener(new View.OnClickListener(){
        				public void onClick(View v){
        					self.OtherProfileClick(Integer.parseInt(data.get(position).counterpart_id));
        				}
	        		});
	    			break;
	    		case 4:
	        		break;
	    		case 5:
	    			viewitem.pic.setOnClickListener(new View.OnClickListener(){
        				public void onClick(View v){
        					self.OtherProfileClick(Integer.parseInt(data.get(position).counterpart_id));
        				}
	        		});
	        		break;
    			default:
    				break;
					
    			}
	            // These are set again because type 6 to 13 rows hide them on a recycled view.
	            viewitem.pic.setVisibility(View.VISIBLE);
            	viewitem.detail.setVisibility(View.VISIBLE);
	            if(data.get(position).type==1 || data.get(position).type==3){
	            	viewitem.message.setVisibility(View.VISIBLE);
	            }else{
	            	viewitem.message.setVisibility(View.GONE);
	            }
                viewitem.background.setBackgroundResource(R.color.bg_ff);
            }
			return(rv);
		}
		
		/**
		 * Caches the row's child views so findViewById runs only when a row is first inflated.
		 */
		class ViewHolder{//用來組合一個item內包含的元件
			ImageView pic;
			TextView detail;
			RelativeLayout background;
			TextView message;
			TextView date;
			TextView name;
		}
	}
}
