package com.privofen.bill;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.DialogBuilder;
import com.privofen.function.RareFunction;
import v4.main.GetFree.GetFreeActivity;
import com.privofen.moudle.HttpLoader;
import com.privofen.record.Error_log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bill_Page1 extends IpartActivity {

		private Activity m_activity;
		private ProgressDialog m_progress = null;
		String CID,SID,REF;
		Region [] Region_arr;
		ProductType [] ProductType_arr;
		String select_region_txt = null;
		String product_name = null;
		String product_ct = null;
		String product_txt = null;
		int iCoin = 0;
		public static String select_region_val = "tw";
		public static String IAP = "";
		public static String nonPMsg = "";
		/**
		 * Every reply first dismisses the shared progress dialog, then dispatches on the request
		 * code passed to HttpLoader. Negative codes are failure callbacks, and only -643 is
		 * handled.
		 */
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (m_progress != null) {
					m_progress.dismiss();
					m_progress = null;
				}
				switch(msg.what){

				// 1112 and 2112 are the cache codes given to SetCache, so cached and fresh region
				// or product replies go through the same parser.
				case 1111:
				case 1112:
					parseRegion(msg);
					break;

				case 2111:
				case 2112:
					parseRegion(msg);
					break;

				case 3111:
					parsePurchaseType(msg);
					break;
				case 4444:
					try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						if(json.getInt("s") == 1){
							startActivityForResult(new Intent(m_activity,Bill_cancel.class), 117);
							overridePendingTransition(R.anim.slid_left,R.anim.slid_out_left);
						}else{
                            AlertDialog.Builder message = new AlertDialog.Builder(m_activity);
							
							message.setMessage(json.getString("sysDesc")).setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener(){

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
								
							});
							message.show();
						}
					} catch (Exception e) {
						Error_log.ipart_ErrProcess(e, msg);
					}
					break;
				case 1222:
					try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						if(json.getInt("s") == 1){
							JSONArray arr = json.getJSONArray("Product");
							if(arr.length() > 0){
								startActivityForResult(new Intent(m_activity,com.privofen.android.activity.purchase.icoin.PurchaseICoinActivity.class),117);
								overridePendingTransition(R.anim.slid_left,R.anim.slid_out_left);
							}
						}else{
							RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));
						}
					} catch (Exception e) {
						Error_log.ipart_ErrProcess(e, msg);
					}
					break;
					
				case 643:
					
					try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						nonPMsg = json.getString("nonPMsg");
						if(json.getInt("s")==1){
							IAP=json.getString("iap");
						}else{
							// When the IAP lookup succeeds but "s" is not 1, it is re-requested up
							// to 3 times in all. The retry count travels with the request, so each
							// reply carries the attempt number it came from.
							if(msg.getData().getInt("retry",0) < 3){
								String _inspiration = "";
								try{
								// If there is no Google account, the [0] index throws and is
								// swallowed, leaving the payload empty; the request is still sent.
								_inspiration = AccountManager.get(m_activity).getAccountsByType("com.google")[0].name;
								}catch(Exception ee){}
								new HttpLoader (AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/pay/apps.google.iap.php?", 
									  handler, 643, -643)
								.set_paraData("developerPayload",_inspiration)
								.set_appendData("retry", msg.getData().getInt("retry",0)+1)
								.setGet()
								.start();
							}
						}
						
					} catch (JSONException e) {
						Error_log.ipart_ErrProcess(e, msg);
						
						
					} catch (NumberFormatException e) {
						Error_log.ipart_ErrProcess(e, msg);
					}
					catch (Exception e) {
						Error_log.ipart_ErrProcess(e, msg);
					}
					
					break;
				case -643:
					// A failed request is retried only while IAP is still empty, so a retry chain
					// stops once any earlier reply has filled it in.
					if("".equals(IAP) && msg.getData().getInt("retry",0) < 3){
						String _inspiration = "";
						try{
						_inspiration = AccountManager.get(m_activity).getAccountsByType("com.google")[0].name;
						}catch(Exception ee){}
						new HttpLoader (AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/pay/apps.google.iap.php?", 
								  handler, 643, -643)
						.set_paraData("developerPayload",_inspiration)
						.set_appendData("retry", msg.getData().getInt("retry",0)+1)
						.setGet()
						.start();
					}
					break;
				}
			}
		};
		
		@Override
		protected void onDestroy() {
			// IAP is static and outlives this screen, so it is cleared here to make the next visit
			// fetch it again.
			IAP="";
			super.onDestroy();
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) { 
			super.onCreate(savedInstanceState); 		
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.valueadd_page1);
			m_activity = this;
			Error_log.SaveTrack("金流PAGE1");
			Analytics_Sender.getInstance(self).sendEvent("點擊事件", "金流", "金流PAGE1", 0);
			
			findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
				}
			});
			
			// The IAP lookup is skipped when an earlier instance already stored a value that has
			// not been cleared yet.
			if("".equals(IAP)){
				new HttpLoader (AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/pay/apps.google.iap.php?", 
						  handler, 643, -643)
				.set_appendData("retry", 0)
				.setGet()
				.start();
			}
			
			try {
				// CID is an MD5 hash of a fixed prefix plus the user number, and it is sent with
				// every request below.
				CID = RareFunction.getMD5("CID_SALT_PLACEHOLDER" + UserConfig.UNO  );
				SID = RareFunction.getCookie("SID");
				// If the REF cookie cannot be decoded, loadProduct is never called and the page
				// stays empty.
				REF = URLDecoder.decode(RareFunction.getCookie("REF"), "UTF-8");
				loadProduct();
			} catch (UnsupportedEncodingException e) {
				Error_log.ipart_ErrProcess(e);
			}
			
			
		}
		
		
		
		void parsePurchaseType(Message msg){
			try {
				JSONObject json = new JSONObject(msg.getData().getString("result"));
				if(json.getInt("s") == 1){
					
					// A null or missing "RUrl" means the purchase can go ahead on page 2. When it
					// is set, the user is offered the cancel-info flow, which "s"==2 also leads
					// to.
					if(json.isNull("RUrl")){
						Intent it = new Intent(m_activity,Bill_Page2.class);
						it.putExtra("json", msg.getData().getString("result"));
						it.putExtra("select_region_txt", select_region_txt);
						it.putExtra("select_region_val", select_region_val);
						it.putExtra("product_ct", product_ct);
						it.putExtra("product_name", product_name);
						it.putExtra("product_txt", product_txt);
						// Request code 1: onActivityResult finishes on a negative result, and on
						// 200 it re-fetches IAP using the "acc" extra as the payload.
						startActivityForResult(it, 1);
					}else{
						final DialogBuilder talk = new DialogBuilder(self,0);                            
						talk.setMessage(json.getString("RMsg"))
						.setYesClick (getString(R.string.ipartapp_string00000222), new View.OnClickListener() {
		                    @Override
		                    public void onClick(View v) {
	                            talk.dismiss();  
	                            loadCANCELInfo();
		                    }
		                })
		                .setNoClick (getString(R.string.ipartapp_string00000223), new View.OnClickListener() {
		                    @Override
		                    public void onClick(View v) {
	                              talk.dismiss(); 
		                    }
		                }).show();
					}
				}else if(json.getInt("s") == 2){
					final DialogBuilder talk = new DialogBuilder(self,0);                            
					talk.setMessage(json.getString("RMsg"))
					.setYesClick (getString(R.string.ipartapp_string00000222), new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
                            talk.dismiss();  
                            loadCANCELInfo();
	                    }
	                })
	                .setNoClick (getString(R.string.ipartapp_string00000223), new View.OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
                              talk.dismiss(); 
	                    }
	                }).show();
				}else{
					RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));
				}
			} catch (JSONException je) {
				Error_log.ipart_ErrProcess(je, msg);
				Error_log.send_WebViewreport(995, "[SOS ValueAdd Can`t parse JSON]", msg.getData().getString("result"));
			}catch (Exception e) {
				Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
			}
		}
		void parseRegion(Message msg){
			try {
				JSONObject json = new JSONObject(msg.getData().getString("result"));
				// The click listeners read "iCoins" from the captured json when clicked and fall
				// back to 0 if it is absent, though iCoins was already read once above.
				if(json.getInt("s") == 1){
					JSONArray arr = json.getJSONArray("Region");
					JSONArray productArr = json.getJSONArray("ProductType");
					iCoin = json.getInt("iCoins");
					findViewById(R.id.ll_secbody).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent it = new Intent(m_activity, Page1Menu.class);
							try{
							it.putExtra("iCoin", json.getInt("iCoins"));
							}catch(JSONException e){
								it.putExtra("iCoin", 0);
							}
							m_activity.startActivityForResult(it, 8899);//to page1menu
							m_activity.overridePendingTransition(R.anim.slid_up,R.anim.not_move);
						}
					});
					findViewById(R.id.ititle).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent it = new Intent(m_activity, Page1Menu.class);
							try{
							it.putExtra("iCoin", json.getInt("iCoins"));
							}catch(JSONException e){
								it.putExtra("iCoin", 0);
							}
							m_activity.startActivityForResult(it, 8899);//to page1menu
							m_activity.overridePendingTransition(R.anim.slid_up,R.anim.not_move);
						}
					});
					// An empty Region array is treated as a data failure: it is reported and the
					// page closes.
					if(arr.length() > 0){
						String [] items = new String [arr.length()];
						Region_arr = new Region[arr.length()];
						LinearLayout ll = (LinearLayout)findViewById(R.id.ll_secbody);
						// Short counters limit the loop to 32767 entries. Region selection updates
						// only the text; select_region_val stays the static value ("tw" by
						// default) that is sent with loadPurchaseType.
						for(short i = 0; i < arr.length(); i++){
							JSONObject item = arr.getJSONObject(i);
							Region_arr[i]= new Region(item.getString("val"),item.getString("txt"));
							items[i] = item.getString("txt");
							// Every entry with def=true overwrites the label, so the last default
							// wins.
							if(item.getBoolean("def")){
								((TextView)findViewById(R.id.tv_firstbody)).setText(item.getString("txt"));
							}
						}
						
						findViewById(R.id.first_layout).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								AlertDialog.Builder dialog = new AlertDialog.Builder(m_activity);
								dialog.setItems(items, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										((TextView)findViewById(R.id.tv_firstbody)).setText(Region_arr[which].txt);
										select_region_txt = Region_arr[which].txt;
										dialog.dismiss();
									}
								});
								dialog.show();
							}
						});

						if(productArr.length() > 0 ){
							ProductType_arr = new ProductType[productArr.length()];
							for( short i = 0 ; i < productArr.length(); i++){
								JSONObject item = productArr.getJSONObject(i);
								View v = getLayoutInflater().inflate(R.layout.valueadd_page1_item, null);
								v.setTag(new ProductType(item.getString("ct"),item.getString("txt"),item.getString("show")));

								if("loveplan".equals(item.getString("ct"))){
									((TextView)v.findViewById(ipart.ad.R.id.title)).setTextColor(Color.parseColor("#FFF8B600"));
								}

								((TextView)v.findViewById(ipart.ad.R.id.title)).setText(item.getString("txt"));
								((TextView)v.findViewById(R.id.body)).setText(item.getString("show"));
								v.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										product_ct = ((ProductType)v.getTag()).ct;
										product_txt = ((ProductType)v.getTag()).txt;
										product_name = ((ProductType)v.getTag()).show;
										loadPurchaseType(Bill_Page1.select_region_val,((ProductType)v.getTag()).ct);
									}
								});
								// Inserts before the last child, so whatever view sits at the end
								// of the layout stays last.
								ll.addView(v, ll.getChildCount()-1);
							}
						}
					}else{
						Error_log.send_WebViewreport(995, "[SOS ValueAdd NODATA]", msg.getData().getString("result"));
						finish();
					}
					// Invite banner
					if(!json.isNull("inviteBanner")){
						RareFunction.debug("Get inviteBanner : "+json.getString("inviteBanner"),2);
						if("1".equals(json.getString("inviteBanner"))){
							findViewById(R.id.iv_banner).setVisibility(View.VISIBLE);
							findViewById(R.id.iv_banner).setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Error_log.SaveTrack("金流Check框-去賺取免費獎勵");
									Analytics_Sender.getInstance(self).sendEvent("點擊事件", "金流", "金流Check框-去賺取免費獎勵", 0);
									startActivity(new Intent(self,GetFreeActivity.class));
								}
							});
						}else{
							findViewById(R.id.iv_banner).setVisibility(View.GONE);
						}
					
							
					}
				}else{
					RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));	
				}
			} catch (JSONException je) {
				Error_log.ipart_ErrProcess(je, msg);
				Error_log.send_WebViewreport(995, "[SOS ValueAdd Can`t parse JSON]", msg.getData().getString("result"));
			}catch (Exception e) {
				Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
			}
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
				
			if(requestCode == 1){
				if(resultCode<0){
					finish();
				}
				if(resultCode==200){
				new HttpLoader (AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/pay/apps.google.iap.php?", 
						  handler, 643, -643)
							.set_paraData("developerPayload",data.getStringExtra("acc"))
							.set_appendData("retry", 0)
							.setGet()
							.start();
				}
			}
			if(requestCode == 8899){
				switch(resultCode){
				case 1:
					loadIcoinProduct();
					break;
				case 2:
					loadCANCELInfo();
					break;
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
			
		}

		
		
		public void loadNation(){
			HttpLoader http = new HttpLoader (AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/pay/android/apps_region.api.php?", 
					  handler, 1111, -1111);
			http.set_paraData("CID", CID);
			http.set_paraData("SID", SID);
			http.set_paraData("REF", REF);
			// Replies may come from a cache kept for 60000 ms (one minute) and arrive on what
			// 1112.
			http.SetCache(1112, 60000L, true);
			http.setPost().start();
		}

		public void callProcessBox(){
			// The dialog is reused if one is already showing, so overlapping requests share it and
			// the first reply to arrive closes it.
			if(m_progress == null){
				m_progress = new ProgressDialog(m_activity);
			}
			m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
			m_progress.setCancelable(false);
			m_progress.show();
		}
		public void loadProduct (){
			callProcessBox();
			HttpLoader http = new HttpLoader (AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/pay/android/apps_value.api.php?", 
					  handler, 2111, -2111);
			http.set_paraData("CID", CID);
			http.set_paraData("SID", SID);
			http.set_paraData("REF", REF);
			// Same one-minute cache as the region call; cached replies come back as 2112.
			http.SetCache(2112, 60000L, true);
			http.setPost().start();
		}
		
		public void loadPurchaseType(String site, String mode){
			callProcessBox();
			HttpLoader http = new HttpLoader (AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/pay/android/apps_ptype.api.php?", 
					  handler, 3111, -3111);
			http.set_paraData("CID", CID);
			http.set_paraData("SID", SID);
			http.set_paraData("REF", REF);
			http.set_paraData("site",site);
			http.set_paraData("mode",mode);
			http.setPost().start();
		}
		
		public void loadCANCELInfo(){
			callProcessBox();
			HttpLoader http = new HttpLoader (AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/pay/android/apps_apply_cancel.api.php?", 
					  handler, 4444, -4444);
			http.set_paraData("CID", CID);
			http.set_paraData("SID", SID);
			http.set_paraData("REF", REF);
			http.setPost().start();
		}
		
		public void loadIcoinProduct(){
			callProcessBox();
			HttpLoader http = new HttpLoader (AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/pay/android/apps_point_product.api.php?", 
					  handler, 1222, -1222);			
			http.set_paraData("CID", CID);			
			http.set_paraData("SID", SID);			
			http.set_paraData("REF", REF);
			http.setPost().start();
		}

		/**
		 * Holds region option data; val is stored but only txt is read on this page.
		 */
		class Region{
			public Region(String val,String txt){
				this.txt = txt;
				this.val = val;
			}
			String val = null;
			String txt = null;
		}
		class ProductType{
			public ProductType(String ct, String txt, String show) {
				this.ct = ct;
				this.txt = txt;
				this.show = show;
			}
			
			String ct;
			String txt;
			String show;
		}
}
