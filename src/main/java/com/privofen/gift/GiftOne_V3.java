package com.privofen.gift;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.moudle.PicText;
import com.privofen.record.Error_log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Shows one gift's details. The intent extras pick which of four endpoints is loaded, and the gift
 * can be a regular one or a true gift.
 */
public class GiftOne_V3 extends IpartActivity {
	int gid = 0;
    boolean isTrueGift = false;
    boolean isSend = false,isReply;
    String img = null;
    /**
     * The "what" codes match the ones passed to HttpLoader. 1 is a regular gift, 2 is a true gift,
     * and 33665 is the result of posting a reply.
     */
    private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {
			    case 1:
			        parse_gifts(data.getString("result"));
			    	break;
			    case 2:
			    	parse_Truegifts(data.getString("result"));
			    	break;
			    case 33665:
			    	try{
			    		JSONObject json = new JSONObject(data.getString("result"));
			    		// On "s" == 1 the reply was accepted, so the reply button and message box
			    		// are hidden to stop a second reply.
			    		if(json.getInt("s")==1){
			    			findViewById(R.id.btn_ty).setVisibility(View.GONE);
			    			findViewById(R.id.edt_msg).setVisibility(View.GONE);
			    		}else{
			    			RareFunction.ToastMsg(self, data.getString("sysDesc"));
			    		}
			    	}catch(Exception e){
			    		Error_log.ipart_ErrProcess(e, data.getString("result"));
			    	}
			    	break;
			}
		}
	};
    /**
     * The extras must be read before load_data, because isTrueGift and isSend pick the endpoint
     * and the handler code.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gift_v3_one);
    	// Hidden until the extras or the server response show that a reply is allowed.
    	findViewById(R.id.btn_ty).setVisibility(View.GONE);
    	Error_log.SaveTrack("禮物內容");
		Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "禮物內容", 0);
		Bundle data =getIntent().getExtras();
		try{
			// Without "gid" there is nothing to show, so the screen closes.
			if(data.containsKey("gid")){
				this.gid = data.getInt("gid");
				if(data.containsKey("trueGift")){
					this.isTrueGift = data.getBoolean("trueGift");
					if(isTrueGift){
						img=data.getString("img");
						isReply= data.getBoolean("isReply");
						// The thank-you button is offered only for a true gift that has not been
						// replied to yet.
						findViewById(R.id.btn_ty).setVisibility(isReply ? View.GONE :View.VISIBLE);
					}
				}
				if(data.containsKey("isSend")){
					this.isSend = data.getBoolean("isSend");
				}

			}
			else{
				RareFunction.debug("NO GID", 4);
				this.finish();
			}
		}catch(Exception e){
			e.printStackTrace();
			this.finish();
		}

		load_data(this.gid);
        findViewById(R.id.close).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}});
    }
    
    /**
     * Fills the true-gift layout from a response with status 1, and closes the screen on status 0.
     * Parse errors are logged with the raw response.
     */
    public void parse_Truegifts(String jsonStr){
        try{
    	    SimpleDateFormat sdf_s=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            JSONObject json = new JSONObject(jsonStr);
            if (json.getInt("status")==1){
            	
            	json = json.getJSONObject("data");
            	json.getString("from_user_no");
            	// A reply is offered only when the server has no reply recorded and the viewer is
            	// the receiver, not the sender.
            	if(json.isNull("reply_msg_id")  && !isSend){
            		final Button ty = (Button) findViewById(R.id.btn_ty);
            		final EditText edt_msg = (EditText) findViewById(R.id.edt_msg);
            		ty.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// First tap shows the message box, second tap sends the reply
							if(edt_msg.getVisibility() != View.VISIBLE){
								edt_msg.setVisibility(View.VISIBLE);
							}else{
								// This is the same request that onActivityResult sends for code
								// 3367. Both report back through handler code 33665.
								HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/ilife/familymart/brand12/api/gift_reply.php?", handler, 33665);
					    		http.setPost();
					    		http.set_paraData("m", 1);
					    		http.set_paraData("msg", edt_msg.getText().toString());
					    		http.set_paraData("gid", gid);
					    		http.start();
							}
						}
					});
                    if("F".equalsIgnoreCase("F")){
                        ty.setText(R.string.ipartapp_string00001001);
                    }else{
                        ty.setText(R.string.ipartapp_string00001000);
                    }
    				ty.setVisibility(View.VISIBLE);	
            	}else{
            		findViewById(R.id.btn_ty).setVisibility(View.GONE);
            	}

                final TextView itemname =(TextView)findViewById(R.id.itemname);
                final ImageView itemimg =(ImageView) findViewById(R.id.iv_photo);
                final TextView usermsg = (TextView) findViewById(R.id.usermsg);
                final TextView usetime = (TextView) findViewById(R.id.textView2);
                final TextView expiretime =  (TextView) findViewById(R.id.gift_daylimit);
                final TextView giftnum =  (TextView) findViewById(R.id.gift_serial);
                final Button btn_getgift = (Button) findViewById(R.id.btn_get_gift);
                final TextView get_text= (TextView) findViewById(R.id.textView7);
                get_text.setText(new PicText(this, "<u>"+getResources().getString(R.string.ipartapp_string00000019)+"</u>").getText());
                get_text.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Uri uri = Uri.parse("http://www.gift-portal.example/ilife/familymart/brand12/data.php");
						
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
				        GiftOne_V3.this.startActivityForResult(it , 117);
					}
				});
                
                itemname.setText(json.getString("product_name"));
                usermsg.setText(json.getString("msg"));
                // The displayed time is create_dt moved by the fixed millisecond offset below. It
                // is formatted with the same pattern and then hidden.
                Date expire = sdf_s.parse(json.getString("create_dt"));
                	expire.setTime(expire.getTime()+ -1702967296L);
                usetime.setText(sdf_s.format(expire));
                usetime.setVisibility(View.GONE);
                btn_getgift.setVisibility(View.GONE);
                expiretime.setVisibility(View.GONE);
                // The sender sees when the gift was opened, or a red notice if it is still
                // unopened. The redeem controls stay hidden for the sender.
                if(isSend){
                	TextView helpmsg =  (TextView) findViewById(R.id.textView6);
                	TextView helpmsgTitle =  (TextView) findViewById(R.id.textView3);
                	helpmsg.setText(R.string.ipartapp_string00000024);
                	helpmsgTitle.setText(R.string.ipartapp_string00001945);
                	if("1".equals(json.getString("open_status"))){
                		giftnum.setText(json.getString("open_dt"));
                	}else{
                		giftnum.setText(R.string.ipartapp_string00000023);
                		giftnum.setTextColor(Color.RED);
                	}
                	btn_getgift.setVisibility(View.GONE);
                    expiretime.setVisibility(View.GONE);
                    get_text.setVisibility(View.GONE);
                }else{
                	TextView helpmsg =  (TextView) findViewById(R.id.textView6);
                	helpmsg.setText(getResources().getString(R.string.ipartapp_string00000020)+"\n"+getResources().getString(R.string.ipartapp_string00000022));
                	// For the receiver, an unopened gift ("0") shows the redeem button and time
                	// limit. An opened gift shows its pin instead.
                	if("0".equals(json.getString("open_status"))){
                		giftnum.setText(R.string.ipartapp_string00000023);
                		giftnum.setTextColor(Color.RED);
                        giftnum.setVisibility(View.VISIBLE);
                        btn_getgift.setVisibility(View.VISIBLE);
                        expiretime.setVisibility(View.VISIBLE);
                	}else{
                		giftnum.setText(json.getString("pin"));
                        giftnum.setVisibility(View.VISIBLE);
                        btn_getgift.setVisibility(View.GONE);
                        expiretime.setVisibility(View.GONE);
                	}
                	get_text.setVisibility(View.VISIBLE);
                }
                
                // Both true-gift sections are shown here. parse_gifts hides them, so views reused
                // by the regular layout stay consistent.
                findViewById(R.id.div_get_gift).setVisibility(View.VISIBLE); 
                findViewById(R.id.div_get_gift_line).setVisibility(View.VISIBLE);
                // The image comes from the "img" extra, not from the response.
                IpartImageCenterV2.LoaderByCache_Rect(img, itemimg);
            	
            }else if(json.getInt("status")==0){
            	this.finish();
            }
        }catch (Exception e) {
			Error_log.ipart_ErrProcess(e, jsonStr);
		}
        
    }
    
    /**
     * Fills the regular-gift layout. It hides the true-gift sections, the serial and the redeem
     * link that parse_Truegifts may show.
     */
    public void parse_gifts(String jsonStr){
        try{
            JSONObject json = new JSONObject(jsonStr);
            if (json.getInt("status")==1){
            	JSONObject UseMsg = json.getJSONObject("data");
            	
            	findViewById(R.id.div_get_gift).setVisibility(View.GONE);
                findViewById(R.id.div_get_gift_line).setVisibility(View.GONE);
                
                TextView itemname =  (TextView) findViewById(R.id.itemname);
                ImageView itemimg = (ImageView) findViewById(R.id.iv_photo) ;
                TextView usermsg = (TextView) findViewById(R.id.usermsg);
                TextView usetime = (TextView) findViewById(R.id.textView2);
                TextView expiretime =  (TextView) findViewById(R.id.gift_daylimit);
                TextView giftnum =  (TextView) findViewById(R.id.gift_serial);
                TextView get_text= (TextView) findViewById(R.id.textView7);
                
                giftnum.setVisibility(View.GONE);
               
               get_text.setVisibility(View.GONE);
                itemname.setText(UseMsg.getString("title"));
                IpartImageCenterV2.LoaderByCache_Rect(UseMsg.getString("img"), itemimg);
                usermsg.setText(UseMsg.getString("msg"));
                usetime.setText(UseMsg.getString("expire_dt"));
                if (UseMsg.getInt("type")==7){
                	
                	
                }
                
                // Type 5 adds extra help text. The sender sees only that text, and the receiver
                // sees it after the general text.
                if (UseMsg.getInt("type")==5){
                TextView helpmsg =  (TextView) findViewById(R.id.textView6);
				if(isSend)
					helpmsg.setText(R.string.ipartapp_string00000021);
				else
					helpmsg.setText(getResources().getString(R.string.ipartapp_string00000020)+"\n\n"+getResources().getString(R.string.ipartapp_string00000021));
              
                }else{
                	((TextView) findViewById(R.id.textView6)).setText(R.string.ipartapp_string00000020);
                }
            }else if(json.getInt("status")==0){
            	this.finish();
            }
        }catch (Exception e) {
            e.printStackTrace();
        	Error_log.ipart_ErrProcess(e, jsonStr);
		}
    }
    /**
     * Both branches send "gid" and cache the response for 1200000 ms (20 minutes). Cache slot 1 is
     * for regular gifts and slot 2 for true gifts.
     */
    private void load_data(int gid) {
    	HttpLoader _http = null;
    	if(this.isTrueGift){
    		// Sent gifts and received gifts use different endpoints, but both feed the same
    		// handler code.
    		if(isSend){
    			_http =  new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gbox/familymart_get_gift_self.php?", handler, 2, -1);
    		}else{
    			_http =  new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gbox/familymart_get_gift.php?", handler, 2, -1);
    		}
    		_http.set_paraData("gid", gid);
    		_http.SetCache(2, 1200000L);
    	}else{
    		if(isSend){
    			_http =  new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gbox/gbox_new_fetch_presented.php?", handler, 1, -1);
    		}else{
    			_http =  new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gbox/gbox_new_fetch_get_gift.php?", handler, 1, -1);
    		}
    		_http.set_paraData("gid", gid);
			_http.SetCache(1, 1200000L);
    	}
    	
    	
    	_http.setGet().setKeepAlive().start();
   }
    /**
     * Request code 3367 posts the "message_result" extra as a reply. Its outcome returns through
     * handler code 33665.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        RareFunction.debug("gift requestCode:"+requestCode,3);
        switch (requestCode)
		{
		case 3367: //回覆訊息
			if(resultCode == 455360){
				
			}else{
				Bundle bundle = data.getExtras();
				if (bundle.containsKey("message_result"))
		    	{
					HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/ilife/familymart/brand12/api/gift_reply.php?", handler, 33665);
		    		http.setPost();
		    		http.set_paraData("m", 1);
		    		http.set_paraData("msg", bundle.getString("message_result"));
		    		http.set_paraData("gid", gid);
		    		http.start();
		    	}
			}
			
			break;
        }
        super.onActivityResult(requestCode,resultCode,data);
    }
}
