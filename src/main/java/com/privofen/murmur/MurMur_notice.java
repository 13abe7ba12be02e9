package com.privofen.murmur;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.android.UnreadCenter;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.obj_class.replyData;
import com.privofen.record.Error_log;
import com.privofen.ui.MyScrollView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MurMur_notice extends IpartActivity {
	Activity m_activity;
    
	/**
	 * Set once the server answers s == 0; from then on scrolling to the bottom no longer requests
	 * another page.
	 */
	boolean isEnd = false;
	/**
	 * True while a page request is in flight, so a second bottom-scroll cannot start a duplicate
	 * request for the same page.
	 */
	boolean m_loadingMore = false;
	/**
	 * Zero-based page index sent to the server; it advances only after a reply with s == 1.
	 */
	short page = 0;
	/**
	 * Number of leading rows drawn as new; read once from UnreadCenter, which is then cleared, so
	 * a reopened screen shows none as new.
	 */
	int unread = 0;	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
    	// The count is taken before clearing it; swapping these two calls would always leave
    	// unread at 0.
    	if(UnreadCenter.center !=null){
	    	unread = UnreadCenter.center.getMurMurNewNotify();
	    	UnreadCenter.center.ClearMurMurNewNotify();
    	}

        Error_log.SaveTrack("心情貼通知");
        Analytics_Sender.getInstance(self).sendEvent("點擊事件","子畫面", "心情貼通知", 0);
        setContentView(R.layout.murmur_notice);
        m_activity = this;
        // Default result for the caller; the row click handlers replace it with 3615 or 3613 plus
        // an Intent.
        setResult(-2);
        
        // The first page is requested before the scroll listener is attached, so only later pages
        // come from scrolling.
        load_ReplyData();

        MyScrollView scrollView = (MyScrollView) findViewById(ipart.ad.R.id.scrollView);
        scrollView.setOnScrollListener(scrollBottomListener);
		
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
		    	m_activity.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
			}
		});        
    }

	/**
	 * Builds one notice row and appends it to the content list. Open rows show the real user and
	 * let the photo or nickname return 3613 with "tno"; masked rows show a placeholder by sex and
	 * return 3615 with "murmur_id" and "uno".
	 */
	void makeReplyView(final replyData rp){
		LinearLayout ll_othermsg = (LinearLayout) findViewById(R.id.content);
		View v2 = LayoutInflater.from(m_activity).inflate(R.layout.murmur_notice_item, null);

		RelativeLayout rl_open = (RelativeLayout)v2.findViewById(R.id.rl_open);
		RelativeLayout rl_close = (RelativeLayout)v2.findViewById(R.id.rl_close);
		
		if(rp.isOpen){
			v2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent it = new Intent(MurMur_notice.this.m_activity, MurMur_One.class);
					it.putExtra("murmur_id", rp.id);
					it.putExtra("uno", rp.user_no);
					// The Intent names MurMur_One but is only handed back through setResult; this
					// screen never starts it.
					setResult(3615, it);
					finish();
				}
			});
			rl_open.setVisibility(View.VISIBLE);
			rl_close.setVisibility(View.GONE);
			
			ImageView iv_photo = (ImageView) v2.findViewById(R.id.iv_photo);
			ImageView iv_type = (ImageView) v2.findViewById(R.id.iv_type);


			IpartImageCenterV2.LoaderByCache_Rect(rp.userPic_c, iv_photo);


	        
			TextView tv_nickname = (TextView) v2.findViewById(R.id.tv_nicename);
			tv_nickname.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Intent it = new Intent();
		    		it.putExtra("tno", rp.target_no);
		    		setResult(3613, it);
					finish();
				}
			});
			iv_photo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent it = new Intent();
		    		it.putExtra("tno", rp.target_no);
		    		setResult(3613, it);
					finish();
				}
			});
			TextView tv_msg = (TextView) v2.findViewById(R.id.tv_msg);
	        TextView tv_date = (TextView) v2.findViewById(R.id.tv_date);

	        // Types 1 and 2 share an icon; any other type keeps the layout's default image.
	        switch(rp.notice_type)
	        {
	        case 1:
				iv_type.setImageResource(R.drawable.mur_listicon_12);
				break;
	        case 2:
				iv_type.setImageResource(R.drawable.mur_listicon_12);
				break;
	        case 3:
				iv_type.setImageResource(R.drawable.mur_listicon_11);
				break;
	        }
	        
	        
	        
	        tv_nickname.setText(rp.user_nickname);
	        tv_msg.setText(Html.fromHtml(rp.msg,null,null));
	        // "timestamp" is parsed as milliseconds and divided down to seconds, e.g.
	        // "1700000000000" becomes 1700000000; a non-numeric value throws
	        // NumberFormatException, which escapes the per-item JSONException catch and drops the
	        // rest of the page.
	        tv_date.setText(StringParser.TimeFormat(self, Long.parseLong(rp.show_date)/1000));		
		}
		else{
			rl_open.setVisibility(View.INVISIBLE);
			rl_close.setVisibility(View.VISIBLE);
			
			if(rp.notice_type==1){
				rl_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent it = new Intent(MurMur_notice.this.m_activity, MurMur_One.class);
						it.putExtra("murmur_id", rp.id);
						it.putExtra("uno", rp.user_no);
						setResult(3615, it);
						finish();
					}
				});
			}
			else{
				rl_close.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent it = new Intent(MurMur_notice.this.m_activity, MurMur_One.class);
						it.putExtra("murmur_id", rp.id);
						it.putExtra("uno", rp.user_no);
						setResult(3615, it);
						finish();
					}
				});
			}

			TextView tv_mask_info1 = (TextView) v2.findViewById(R.id.tv_mask_info1);
			TextView tv_mask_info2 = (TextView) v2.findViewById(R.id.tv_mask_info2);
			TextView tv_mask_date = (TextView) v2.findViewById(R.id.tv_mask_date);
			ImageView iv_mask_photo = (ImageView) v2.findViewById(R.id.iv_mask_photo);

			if(rp.isFemale){
				iv_mask_photo.setImageResource(R.drawable.stranggirl);
				tv_mask_info2.setText(m_activity.getResources().getString(R.string.ipartapp_string00001285));
			}
			else{
				iv_mask_photo.setImageResource(R.drawable.strangman);
				tv_mask_info2.setText(m_activity.getResources().getString(R.string.ipartapp_string00001284));	
			}
	        // For types 1 and 2 this text replaces the sex-based text set just above; the order of
	        // these two blocks matters.
	        if(rp.notice_type==1){
	        	tv_mask_info2.setText(m_activity.getResources().getString(R.string.ipartapp_string00001990));
	        }
	        else if(rp.notice_type==2){
	        	tv_mask_info2.setText(m_activity.getResources().getString(R.string.ipartapp_string00001989));
	        }

			tv_mask_info1.setText(rp.user_nickname+ ","+rp.title);
			// The masked row shows the raw timestamp string, unlike the formatted date on open
			// rows.
			tv_mask_date.setText(rp.show_date);
		}
		// the first "unread" rows are highlighted as new notices
		if (ll_othermsg.getChildCount() < unread) {
			v2.setBackgroundResource(R.color.bg_no_open);
		}
		ll_othermsg.addView(v2);
	}

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JSONObject json;
            switch (msg.what) {
                case (11):
                    try {

						// Cleared before parsing so a bad reply does not leave further loading
						// blocked.
						m_loadingMore = false;
						m_activity.findViewById(R.id.loading_mask).setVisibility(View.GONE);
                        json = new JSONObject(msg.getData().getString("result"));
                        if (json.getInt("s") == 1) {

							// Incremented before the items are parsed, so a page with a broken
							// item is still not requested again.
							page++;
							JSONArray arr = json.getJSONArray("data");
							// A byte index is enough for the 15 items per page requested; more
							// than 127 items would overflow it.
							for (byte i = 0; i < arr.length(); i++) {
								try {

									replyData reply = new replyData();
									reply.id = "";
									reply.oid = "";
									reply.reply_to_user_no = 0;
									reply.reply_to_user_name = "";

									reply.msg = arr.getJSONObject(i).getString("msg");
									reply.target_no = arr.getJSONObject(i).getString("target_no");
									reply.isFemale = "F".equals(arr.getJSONObject(i).getString("user_sex"));
									reply.user_no = arr.getJSONObject(i).getString("user_no");
									reply.userPic_c = arr.getJSONObject(i).getString("userPic_c");
									reply.user_nickname = arr.getJSONObject(i).getString("user_nickname");

									reply.show_date = arr.getJSONObject(i).getString("timestamp");
									reply.notice_type = arr.getJSONObject(i).getInt("type");

									// The notice id is the timestamp string, overwriting the empty
									// default set above.
									reply.id = arr.getJSONObject(i).getString("timestamp");
									reply.isOpen = arr.getJSONObject(i).getInt("relation")==1;
									reply.title = arr.getJSONObject(i).getString("title");

									makeReplyView(reply);
								} catch (JSONException e) {
									Error_log.ipart_ErrProcess(e, msg);
								}
							}
                        }
                        else if (json.getInt("s") == 0) {
							((TextView) m_activity.findViewById(R.id.nodata_text)).setText(R.string.ipartapp_string00000157);
							isEnd = true;
                        }
                        else {
                            Error_log.ipart_ErrMsg(m_activity, json.getString("sysType"), json.getString("sysDesc"));
                        }

						// Shows the empty placeholder only when no row has ever been added, not
						// when just this page is empty.
						if ( ((LinearLayout) findViewById(R.id.content) ).getChildCount()==0)
							m_activity.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
						else
						    m_activity.findViewById(R.id.nodata).setVisibility(View.GONE);

                    } catch (JSONException e) {
                        Error_log.ipart_ErrProcess(e, msg);
                    } catch (Exception e) {
                        Error_log.ipart_ErrProcess(e, msg);
                    }
                    break;

                case (-11):
                    m_loadingMore = false;
                    m_activity.findViewById(R.id.loading_mask).setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

	 private MyScrollView.ScrollListener scrollBottomListener = new MyScrollView.ScrollListener() {
 		@Override
		public void onScrollTop() {}

		@Override
		public void onScrollUp() {}

		@Override
		public void onScrollDown() {}

		@Override
		public void onScrollBottom() {
			if(!m_loadingMore&& !isEnd)load_ReplyData();
		}
	 };
	    
	void load_ReplyData(){
		m_loadingMore = true;
        // Reply arrives on handler as what 11, failure as -11; -11 clears m_loadingMore so a
        // later bottom-scroll can request the page again.
        HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/moodpost/get_notice_all.php?", handler, 11, -11);
        http.set_paraData("uno", UserConfig.UNO);
        http.set_paraData("page",page);
        http.set_paraData("page_data",15);
        // Cached for 30000 ms, 30 seconds.
        http.SetCache(11, 30000L, false);
        http.setPost().start();
	}
	
    @Override
    public void onBackPressed() {
    	finish();
    	m_activity.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
	}
}
