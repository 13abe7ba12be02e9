package com.privofen.gift;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.record.Error_log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for choosing and sending a gift to the user whose number arrives as the "tno" extra. When
 * a "gid" extra is given, only that product's category is listed, and the send button is bound to
 * that product.
 */
public class Gift_Activity extends IpartActivity {
	
	/**
	 * Category keys ("ename") in server order. showGiftList walks this array so the rows keep that
	 * order, because the SparseArray below is keyed by hash and sorts by key.
	 */
	String[] gift_key =null;
	/**
	 * Keyed by ename.hashCode(). Two enames with the same hash would overwrite each other, and a
	 * category skipped in lock mode is missing here, so lookups can return null.
	 */
	SparseArray<GiftV2ListItem> list = new SparseArray<GiftV2ListItem>();
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	ProgressDialog m_progress = null;
	String tno = null;
	String nickname = "";
	/**
	 * Product id passed in by the caller. -1 means no product was preselected.
	 */
	int gid = -1;
	int gid_price = -1;
	/**
	 * True when a product was preselected. Categories that have products are then listed only if
	 * one of them has pid equal to gid.
	 */
	boolean isBuyLockMode = false;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.gift_v3_buy);
		
        Bundle data = this.getIntent().getExtras();
		Error_log.SaveTrack("送禮中");
		Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "送禮中", 0);
		try{
			if(data.containsKey("tno"))
				tno = data.getString("tno");
			if(data.containsKey("gid"))
				gid = data.getInt("gid");
			if(data.containsKey("nickname")){
				nickname = data.getString("nickname");
				((TextView) this.findViewById(R.id.nickname)).setText(nickname);
			}
			// Any gid of 0 or more counts as preselected, so 0 also turns lock mode on.
			if (gid > -1) {
				isBuyLockMode = true;
			}
		}catch(Exception e){
			e.printStackTrace();
			this.finish();
			this.overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
		}

    	
    	findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Gift_Activity.this.finish();
			}});
    	
    	
    	
    	load_data();
		return;
		
	}
	
	/**
	 * Handles all network replies on the main thread. msg.what is the request code given to
	 * HttpLoader: 1 is the catalogue, 31 the relation check, 771 and 772 the send results, 671 an
	 * older send reply. Negative codes are failure codes.
	 */
	private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
        	
        	switch(msg.what){
        		// Failure code of the relation check. It only closes the progress dialog so the
        		// screen does not stay blocked.
        		case -31:
            		if(m_progress != null) m_progress.dismiss();
            		break;
        		case -772:
        			if(m_progress != null) m_progress.dismiss();
        		case -671:
        			Toast.makeText(self,R.string.ipartapp_string00000176, Toast.LENGTH_LONG).show();
        			break;
                case 1:
                    try {

                        JSONObject json = new JSONObject(msg.getData().getString("result"));

            	        if (json.getInt("s") == 1)
	        	        { 
            	        	
            	        	JSONArray pic = json.getJSONArray("pic");
            	        	JSONObject product = json.getJSONObject("product");
            	        	
            	        	// Sized to every pic entry. A slot whose item fails to parse stays
            	        	// null, and showGiftList would then throw on its hashCode().
            	        	gift_key =new String[pic.length()];
            	        	
            	        	for(int i=0;i<pic.length();i++){

	            	        	try{
	            	        		JSONObject list_item = pic.getJSONObject(i);
	            	        		gift_key[i] = list_item.getString("ename");
	            	        		GiftV2ListItem l = new GiftV2ListItem(list_item.getString("ename"), list_item.getString("cname"), list_item.getString("url"), list_item.getString("type"));
	            	        		boolean isAddtoList = true;
	            	        		if ( product.has(list_item.getString("ename")) ){
	            	        			// In lock mode a category starts out hidden and becomes
	            	        			// visible only when the loop below finds the preselected
	            	        			// pid. A category with no product entry stays listed.
	            	        			if(isBuyLockMode) isAddtoList = false;
	            	        			else isAddtoList = true;
	            	        			JSONArray subdata = product.getJSONArray(list_item.getString("ename"));
	            	        			l.data = new GiftV2DetailItem[subdata.length()]; 
	            	        			for(int j=0;j<subdata.length();j++){
	            	        				JSONObject lastInfo = subdata.getJSONObject(j);
	            	        				l.data[j] = new GiftV2DetailItem();
	            	        				l.data[j].pid = lastInfo.getInt("sendid");
	            	        				l.data[j].pname = lastInfo.getString("pname");
	            	        				l.data[j].price = lastInfo.getInt("price");
	            	        				// Fills the price panel for the preselected product
	            	        				// and stores its price for the bound send button.
	            	        				if(gid == l.data[j].pid){
		            	        				TextView sub_itemname = (TextView) findViewById(R.id.gname);
		            	        				sub_itemname.setText(l.data[j].pname);
		            	        				TextView gmoney = (TextView) findViewById(R.id.gmoney);
		            	        				gmoney.setText(String.valueOf(l.data[j].price));
		            	        				gid_price = l.data[j].price;
		            	        				((ImageView) findViewById(R.id.money_icon)).setImageResource(R.drawable.i_money);
		            	        				isAddtoList = true;
	            	        				}
	            	        			}
	            	        		}
	            	        		else l.data = null;
	            	        		
	            	        		if(isAddtoList){
	            	        			// append assumes keys arrive in ascending order and falls
	            	        			// back to a sorted insert otherwise. Either way, lookup by
	            	        			// hash still works.
	            	        			list.append(list_item.getString("ename").hashCode(), l);
	            	        		}
	            	        	}catch(Exception e){
	            	        		e.printStackTrace();
	            	        	}
            				}
            		        
            	        	
            	        	showGiftList();
            	        	// The send button is wired here only for a preselected product.
            	        	// Otherwise it gets wired when the user picks an item in
            	        	// showDetailDialog.
            	        	if( gid > -1 ){
            	        		isBuyLockMode = true;
	            	       		self.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener(){
	            					@Override
	            					public void onClick(View v) {
	            						sendGiftCheckRequest(gid, gid_price);								
	            					}
	                			});
            	        	}
            	        	
        	        	} 
                    } catch( JSONException e){
                    	Error_log.ipart_ErrProcess(e, msg);
                    } catch (Exception e){
                    	Error_log.ipart_ErrProcess(e, msg);
                    }
                	break;
                case 31:
                	//送禮之前檢查雙方親密度
                	try{
                		if(m_progress != null) m_progress.dismiss();
                		// The bundle holds the request parameters, including to_user_no and
                		// product_id. The 771 case and onActivityResult read those keys later to
                		// send the gift.
                		CommonFunction.OpenRelationCheck(self, msg.getData().getString("result"),msg.getData());
                   }catch(ParseException e){
	            		Error_log.ipart_ErrProcess(e,msg.getData().getString("result"));
	            	}catch(Exception e){
	            		Error_log.ipart_ErrProcess(e,msg.getData().getString("result"));
	            	}	
                	break;
                case 671:
                	//送禮請求
                    try{
                        JSONObject json = new JSONObject(msg.getData().getString("result"));
            	        // Result code 7788 is set before the status is checked, so the caller gets
            	        // it even when the send failed.
            	        setResult(7788);
            	        switch(json.getInt("s")){
            	        	case 1:
            	                //禮物已寄出
        	        			Toast.makeText(self,R.string.ipartapp_string00001266, Toast.LENGTH_LONG).show();
        	        			Gift_Activity.this.finish();
        	        			Gift_Activity.this.overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
            	        		break;
            	        	case -4:
            	        		//id錯誤
        	        			Toast.makeText(self,R.string.ipartapp_string00000016, Toast.LENGTH_LONG).show();
            	        		break;
            	        	case -5:
            	        		//檔期過期
        	        			Toast.makeText(self,R.string.ipartapp_string00000017, Toast.LENGTH_LONG).show();
            	        		break;
            	        	case -6:
            	        		//錢不夠
        	        			Toast.makeText(self,R.string.ipartapp_string00000018, Toast.LENGTH_LONG).show();
		        	        	Gift_Activity.this.finish();
		        	        	Gift_Activity.this.overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
            	        		break;
            	        	default:
            	        		Gift_Activity.this.finish();
        	        			Gift_Activity.this.overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
            	        		break;
            	        }

                    }catch(JSONException e){
                    	Error_log.ipart_ErrProcess(e,msg);
	                }catch(Exception e){
	                	Error_log.ipart_ErrProcess(e,msg);
	                }
                	break;
                
                case 771:
                	{
	                	try{

	                		if(m_progress != null){
	                			m_progress.dismiss();
	                			m_progress = null;
	                		}
	                		
	                		Bundle data = msg.getData();
	                		JSONObject json = new JSONObject(data.getString("result"));
	                		switch(json.getInt("status")){
	                			case 1:
	                				// Copied to a final local so the dialog listener can read the
	                				// request parameters after this message is gone.
	                				final Bundle m_data = data;
	                				new AlertDialog.Builder(self)
	    								.setMessage(json.getString("msg"))
	    								.setPositiveButton( R.string.ipartapp_string00000222, new DialogInterface.OnClickListener (){
	                                        @Override
	                                        public void onClick(DialogInterface dialog, int which) {
	                                        	// The message is read again from the edit field at
	                                        	// confirm time, so any edits made while the dialog
	                                        	// was open get sent.
	                                        	sendGiftRequest(m_data.getInt("to_user_no"),
                        	        				m_data.getInt("product_id"),	        				
                        	        				((EditText)findViewById(R.id.edt_msg)).getText().toString());
	                                        	dialog.dismiss();
	                                        }
	                                    })
	    								.setNegativeButton( R.string.ipartapp_string00000223, new DialogInterface.OnClickListener (){
	                                        @Override
	                                        public void onClick(DialogInterface dialog, int which) {
	                                        	dialog.dismiss();
	                                        }
	                                    })
	    								.show();
			        				break;
			        			case -1:
			        				Toast.makeText(self,json.getString("msg"), Toast.LENGTH_LONG).show();
			        				break;
			        			// Status 995 opens the value-add dialog instead of a message.
			        			case 995:
			        				CommonFunction.ValueAddDialog(self);
			        				break;
		        				default:
		        					break;
	                		}
	                		
	                	}catch(JSONException e){
	                		Error_log.ipart_ErrProcess(e, msg);
	                		if (AppConfig.DEBUG_MODE)
		        				RareFunction.ToastMsg(self, e.getMessage());
		                }catch(Exception e){
		                	Error_log.ipart_ErrProcess(e, msg);
		                	if (AppConfig.DEBUG_MODE)
		        				RareFunction.ToastMsg(self, e.getMessage());
		                }
                	}
                	break;
                case 772:
                	try{
                		if(m_progress != null){
                			m_progress.dismiss();
                			m_progress = null;
                		}
                		
                		Bundle data = msg.getData();
                		JSONObject json = new JSONObject(data.getString("result"));
                		switch(json.getInt("status")){
                			case 1:
                				Toast.makeText(self,json.getString("msg"), Toast.LENGTH_LONG).show();
                				Gift_Activity.this.finish();
		        				break;
		        			case -1:
		        				Toast.makeText(self,json.getString("msg"), Toast.LENGTH_LONG).show();
		        				break;
		        			case 995:
		        				CommonFunction.ValueAddDialog(self);
		        				break;
	        				default:
	        					break;
                		}
                		
                			
                	}catch(JSONException e){
                		Error_log.ipart_ErrProcess(e, msg);
	                }catch(Exception e){
	                	Error_log.ipart_ErrProcess(e, msg);
	                }
        			break;
            	default:
            		break;
            	
            }        	
        	
     
        }
        
    };
    
    private void load_data(){
    	
    	 // Catalogue request. The reply arrives as code 1 and a failure as -1. No progress dialog
    	 // is shown for it.
    	 new HttpLoader( AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?", 
    			 			handler, 
    			 			1, 
    			 			-1)
    	 		.set_paraData("type", "giftProduct")
    	 		.setGet()
    	 		.setKeepAlive()
    	 		.start();
    	 
         return;
    }
    
    
   
    private void showGiftList(){

		// Sets the shared layout params once per call. Every row reuses this same params object.
		lp.setMargins(6,4,6,4);
		
		RelativeLayout r;
		if(gift_key!=null){
			
			LinearLayout giftbuylist = (LinearLayout) this.findViewById(R.id.giftbuylist);
			// Clears the container first, so calling this again does not duplicate rows.
			giftbuylist.removeAllViews();
	
			for(int i=0;i<gift_key.length;i++){
	
				// Returns null for categories hidden in lock mode, and those rows are skipped.
				GiftV2ListItem g = list.get(gift_key[i].hashCode());
				
				if( g != null ){
					
					r = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.gift_v3_wish_item, null);
					TextView tv = (TextView)r.findViewById(R.id.item_name);
					ImageView iv = (ImageView)r.findViewById(R.id.item_pic);
					IpartImageCenterV2.LoaderByCache_Rect(g.img, iv);
					tv.setText(g.name);
					r.setTag(g);
					r.setOnClickListener(show_detail);
					giftbuylist.addView(r,lp);
	
				}
			}
		}
	}
    
    
    private View.OnClickListener show_detail = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			GiftV2ListItem g = (GiftV2ListItem)v.getTag();
			showDetailDialog(g);
			return;
		}	
    };
    
    
    
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

        super.onActivityResult(requestCode, resultCode, data);
        
        // Request 117 with result 5550 means the relation check passed in another screen, which
        // sent back the target user and product.
        if (requestCode == 117){

            switch (resultCode){

            case 5550:
            	try {
    				sendGiftRequest(data.getExtras().getInt("to_user_no"),
    	    				data.getExtras().getInt("product_id"),	        				
    	    				((EditText)findViewById(R.id.edt_msg)).getText().toString());
    			} catch (Exception e) {
    			}
				break;
	        	default:
                break;
	        } 
        }
        return;
    }
	
    
    private void showDetailDialog(final GiftV2ListItem g){
        // Shown when there is no category or it has no products. Picking it then does nothing,
        // because g.data is null there.
        CharSequence[]  items = {"NoData"};
        if (g != null){
            if (g.data != null){
            	items = new CharSequence[g.data.length];
                for (int i=0;i<items.length;i++){
                    items[i] = g.data[i].pname;
                }
            }
        }
        
        try{
        	AlertDialog.Builder builder = new AlertDialog.Builder(self);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                	if (g == null || g.data == null) return;
                	// item indexes g.data directly, because items was built from g.data in the
                	// same order.
                	final int id = g.data[item].pid;
                	
                	TextView sub_itemname = (TextView) findViewById(R.id.gname);
                	sub_itemname.setText(g.data[item].pname);
                
                    TextView gmoney = (TextView) findViewById(R.id.gmoney);
                    gmoney.setText(String.valueOf(g.data[item].price));
                    ((ImageView) findViewById(R.id.money_icon)).setImageResource(R.drawable.icon_money);
                    final Button btn_send = ((Button)self.findViewById(R.id.btn_send));
                    btn_send.setClickable(true);
                    btn_send.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // Reads the price from g.data again at click time. The latest pick
                            // overwrites the listener.
                            sendGiftCheckRequest(id, g.data[item].price);
                            
                            }});
                }
            });
            builder.show();
        } catch (ParseException e) {
        	Error_log.ipart_ErrProcess(e,"");
        } catch (Exception e) {
        	Error_log.ipart_ErrProcess(e,"");
        }

    }
	
	
	/**
	 * Sends the gift. The result comes back on handler code 772. The progress dialog is reused if
	 * it exists and is cleared by the 772 handler.
	 */
	private void sendGiftRequest(int Sendtno, int data, String msg){

		if(m_progress == null)
			m_progress = new ProgressDialog(self);
		m_progress.setMessage(getResources().getString(
				R.string.ipartapp_string00000154));
		m_progress.show();
		
		try{
			
			HttpLoader loader = new HttpLoader( AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gbox/familymart_give_gift.php?", 
		 			 handler, 
		 			 772, 
		 			 -772);
			
			loader.set_paraData("to_user_no", Sendtno);
			loader.set_paraData("product_id", data);
			loader.set_paraData("msg", msg);
			
			// A target of 0 or less posts nothing, so the progress dialog stays open.
			if(Sendtno > 0)
				loader.setPost().start();
			
		}catch(NumberFormatException e){
			Gift_Activity.this.finish();
			Gift_Activity.this.overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
		}
		
		return;
	}
	
	
	/**
	 * Checks the relation with the target before sending. The product id and the price go out as
	 * "sid", and the reply comes back as 31 or -31.
	 */
	private void sendGiftCheckRequest(int data, int price){

		EditText edt_msg = (EditText)findViewById(R.id.edt_msg);
		// A message made only of whitespace counts as empty and blocks the check.
		if (edt_msg != null && edt_msg.getText().toString().trim().length() == 0){
			Toast.makeText(self,R.string.ipartapp_string00000500, Toast.LENGTH_SHORT).show();
		}else{
			if(m_progress == null)
				m_progress = new ProgressDialog(self);
			m_progress.setMessage(getResources().getString(
					R.string.ipartapp_string00000154));
			m_progress.show();
			
			try{
					// Without a target user no request is made, and the progress dialog stays
					// showing.
					if(tno != null){
					new HttpLoader( AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_pay_ipoint_checkV2.php?", 
							handler, 
							31, 
							-31)
					.set_paraData("sid", price)
					.set_paraData("t", "ipoint")
					.set_appendData("to_user_no", Integer.parseInt(tno))
					.set_appendData("product_id", data)
					.setPost().start();
					}
			}catch(NumberFormatException e){
				Gift_Activity.this.finish();
				Gift_Activity.this.overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
			}
		}
		
		return;
	}
	
	
}
