package com.privofen.bill;

import android.accounts.Account;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.billCenter.BillTAG;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.DialogBuilder;
import com.privofen.function.RareFunction;
import v4.main.GetFree.GetFreeActivity;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.PicText;
import com.privofen.record.Error_log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Billing landing page. It fetches the region and product-type list, builds one row per product
 * type, and forwards the chosen type's payment options to Bill_Page2. It also opens the point
 * shop, the refund page and the invite banner.
 */
public class Bill_Page1_v3 extends IpartActivity{
	public static String
			select_region_val = "tw";
	/**
	 * Static, so a value fetched by one instance stays for the next while the process lives.
	 * onDestroy clears IAP, so every fresh page asks the server again.
	 */
	public static String IAP ="",nonPMsg="";
	
	String 
			CID,
			SID,
			REF;
	
	private Activity m_activity;
	
	Region[] 
			Region_arr;
	
	ProductType[]
			ProductType_arr;
	/**
	 * 轉圈圈
	 */
	private ProgressDialog m_progress = null;
	
	//記錄選擇的値，顯示用
	String select_region_txt = null;
	String product_name = null;
	String product_ct = null;
	String product_txt = null;
	int iCoin=0;
	
	@Override
	public void onResume(){
		super.onResume();
		// A null cookie store means the process was restarted and the static user state was lost.
		// It is reloaded from files storage first, with the cache dir as the fallback.
		if(UserConfig.m_cookieStore == null)
		{
			AppConfig.CACHE_DIR = this.getFilesDir();
			if(!UserConfig.Load(AppConfig.CACHE_DIR))
				UserConfig.Load(this.getCacheDir());
		}
	}
	@Override
	protected void onDestroy()
	{
		// Clearing IAP makes the next onCreate fetch the IAP value again instead of reusing this
		// one.
		IAP="";
		super.onDestroy();
	}
	/**
	 * Outcome label sent with the timing event in finish(). It is overwritten by the payment path
	 * and the request-code-1 result.
	 */
	String TAG="無任何操作"; 
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.valueadd_sea_v3);
        
        m_activity=this;
        Error_log.SaveTrack("金流PAGE1");
        
        // Start of the timing that finish() reports. It is shared through BillTAG, so a later page
        // that resets it changes this measurement.
        BillTAG.startTime=System.currentTimeMillis();
        BillTAG.PageName="(舊)金流頁";
		
		findViewById(R.id.btn_home).setOnClickListener(
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Bill_Page1_v3.this.finish();
						Bill_Page1_v3.this.overridePendingTransition(R.anim.slid_right, R.anim.slid_out_right);
					}
				});
		findViewById(R.id.pointbuy).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						loadIcoinProduct();
					}
				});
		findViewById(R.id.cancelbuy).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						loadCANCELInfo();
					}
				});
		// The IAP value is only requested when none is held yet. The handler retries on failure up
		// to three times.
		if("".equals(IAP))
		{
			
			String g_id = "";
			// Any failure here, including no Google account (index 0 out of bounds) or a missing
			// permission, is swallowed. developerPayload is then sent as an empty string.
			try {
				Account[] accounts;
				accounts = AccountManager.get(m_activity).getAccountsByType("com.google");
				g_id = accounts[0].name;
			} catch (Exception ex) {
				
	        }
			new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google.iap.php?", handler, 643, -643).set_paraData("developerPayload",g_id).set_appendData("retry", 0).setGet().start();
		}
		// CID, SID and REF must be set before loadProduct, because every later request sends them.
		// A decode failure skips loadProduct, and the page then stays empty.
		try{
			CID = RareFunction.getMD5("CID_SALT_PLACEHOLDER" + UserConfig.UNO);
			SID = RareFunction.getCookie("SID");
			REF = java.net.URLDecoder.decode(RareFunction.getCookie("REF"), "UTF-8");
			loadProduct();
		}catch(UnsupportedEncodingException e) {
			Error_log.ipart_ErrProcess(e);
		}
		
    }
	/**
	 * One handler for all requests on this page. It dismisses the progress dialog on any reply
	 * first, so every branch below runs with the spinner already gone.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(!isFinishing() && m_progress != null)
			{
				m_progress.dismiss();
				m_progress = null;
			}
			switch(msg.what) {
				// Network failure. The request is repeated only while IAP is still empty and fewer
				// than three retries were made, so at most four requests are sent in all.
				case -643:{//google:purchaseID
					if("".equals(IAP))
						if(msg.getData().getInt("retry", 0) < 3)
						{
							
							String g_id = "";
							try {
								Account[] accounts;
								accounts = AccountManager.get(m_activity).getAccountsByType("com.google");
								g_id = accounts[0].name;
							} catch (Exception ex) {
								
					        }
							new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google.iap.php?", handler, 643, -643).set_paraData("developerPayload",g_id).set_appendData("retry", msg.getData().getInt("retry", 0) +1).setGet().start();
						}
				}
				break;
				case 643:{//google:purchaseID
					try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						// Read before the "s" check. A reply without nonPMsg throws, and then
						// neither IAP is set nor a retry is made.
						nonPMsg=json.getString("nonPMsg");
						if(json.getInt("s")==1)
						{
							IAP=json.getString("iap");
						}else if(msg.getData().getInt("retry", 0) < 3){
							
								String g_id = "";
								try {
									Account[] accounts;
									accounts = AccountManager.get(m_activity).getAccountsByType("com.google");
									g_id = accounts[0].name;
								} catch (Exception ex) {
									
						        }
								new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google.iap.php?", handler, 643, -643).set_paraData("developerPayload",g_id).set_appendData("retry", msg.getData().getInt("retry", 0) +1).setGet().start();
							
						}
						
					} catch(JSONException e) {
						Error_log.ipart_ErrProcess(e, msg);
					} catch(NumberFormatException e) {
						Error_log.ipart_ErrProcess(e, msg);
					} catch(Exception e) {
						Error_log.ipart_ErrProcess(e, msg);
					}
				}break;
				case 1111:{//region
					parseRegion(msg);
				}break;
				case 1112:{//region(cache)
					parseRegion(msg);
				}break;
				// Both the live reply and the cached copy of the product request go through
				// parseRegion. That works because this reply also holds Region and ProductType.
				case 2111:
				case 2112:{//ProductType
					parseRegion(msg);
					
				}break;
				case 3111:{//PurchaseType
					parsePurchaseType(msg);
					
				}break;
				case 1222:{//icoinbuy
					try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						
						int s = json.getInt("s");
						if(s==1){
							//有資料
							JSONArray arr = json.getJSONArray("Product");
							if(arr.length()>0){
								//開啟點數商店
								startActivityForResult(new Intent(m_activity, com.privofen.android.activity.purchase.icoin.PurchaseICoinActivity.class), 117);
								overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);
							}
						}else{
							//沒有資料
							RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));
						}
						
					} catch (Exception e) {
						Error_log.ipart_ErrProcess(e, msg);
					}
				}break;
				case 4444:{//cancelbuy
					try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						
						int s = json.getInt("s");
						if(s==1){
							//有資料
								//開啟退款頁面
								startActivityForResult(new Intent(m_activity, Bill_cancel.class), 117);
								overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);
						}else{
							//沒有資料
							
							new AlertDialog.Builder(m_activity)
									.setMessage(json.getString("sysDesc"))
									.setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
				
										public void onClick(DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									})
									.show();
						}
						
					} catch (Exception e) {
						Error_log.ipart_ErrProcess(e, msg);
					}
				}break;
			}
		}
	};
	
	void parsePurchaseType(Message msg)
	{
		try {
			JSONObject json = new JSONObject(msg.getData().getString("result"));
			
			int s = json.getInt("s");
			if(s==1){
				//有資料
					if(json.isNull("RUrl"))
					{
						TAG="付款其他";
						Intent it = new Intent(m_activity, Bill_Page2.class);
						it.putExtra("json", msg.getData().getString("result"));
						it.putExtra("select_region_txt", select_region_txt);
						it.putExtra("select_region_val", select_region_val);
						it.putExtra("product_ct", product_ct);
						it.putExtra("product_name", product_name);
						it.putExtra("product_txt", product_txt);
						// Request code 1. A negative result closes this page, and 1231 or 1232 set
						// the timing label.
						this.startActivityForResult(it,  1);
					}else
					{
						final DialogBuilder talk=new DialogBuilder(self,0);
						talk.setMessage(json.getString("RMsg")).setYesClick(getString(R.string.ipartapp_string00000222),
																			new View.OnClickListener() {
																				
																				@Override
																				public void onClick(View v) {
																					talk.dismiss();
																					loadCANCELInfo();
																				}
																			}).setNoClick(getString(R.string.ipartapp_string00000223),
																					new View.OnClickListener() {
																						
																						@Override
																						public void onClick(View v) {
																							talk.dismiss();
																						}
																					}).show();
					}
			}else if(json.getInt("s")==2){
				final DialogBuilder talk=new DialogBuilder(self,0);
				talk.setMessage(json.getString("RMsg")).setYesClick(getString(R.string.ipartapp_string00000222),
																	new View.OnClickListener() {
																		
																		@Override
																		public void onClick(View v) {
																			talk.dismiss();
																			loadCANCELInfo();
																		}
																	}).setNoClick(getString(R.string.ipartapp_string00000223),
																			new View.OnClickListener() {
																				
																				@Override
																				public void onClick(View v) {
																					talk.dismiss();
																				}
																			}).show();
				
			}else{
				//沒有資料
				RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));
			}
			
		} catch (JSONException je) {
			Error_log.ipart_ErrProcess(je, msg);
			Error_log.send_WebViewreport(995, "[SOS ValueAdd Can`t parse JSON]", msg.getData().getString("result"));
		} catch (Exception e) {
			Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
		}
	}
	/**
	 * Handles the region/product reply. It requires both Region and ProductType arrays and iCoins.
	 * If any is missing, JSONException goes to the parse-error report and no rows are built.
	 */
	void parseRegion(Message msg)
	{
		try {
			final JSONObject json = new JSONObject(msg.getData().getString("result"));
			
			int s = json.getInt("s");
			if(s==1){
				//有資料
				final JSONArray arr = json.getJSONArray("Region");
				
				final JSONArray Parr = json.getJSONArray("ProductType");
				iCoin=json.getInt("iCoins");
				((View)findViewById(R.id.top_box)).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent it=new Intent(m_activity,Page1Menu.class);
						try {
							it.putExtra("iCoin", json.getInt("iCoins"));
						} catch (JSONException e) {
							it.putExtra("iCoin", 0);
						}
						m_activity.startActivityForResult(it, 8899);
						m_activity.overridePendingTransition(R.anim.slid_up,R.anim.not_move);
						
					}
				});
				if(arr.length()>0)//parse regions
				{
					final String items[] = new String[arr.length()];
					// Region_arr and items are filled but never read here. The "def" flag is read
					// but has no effect, so select_region_val stays at its static value.
					Region_arr = new Region[arr.length()];
					LinearLayout ll = (LinearLayout)findViewById(R.id.top_box);
					for(short i=0; i<arr.length(); i++)
					{
						final JSONObject val = arr.getJSONObject(i);
						
						Region_arr[i] = new Region(val.getString("val"), val.getString("txt"));
						items[i] = val.getString("txt");
						if(val.getBoolean("def"))
						{
						}
						
					}
					
					// Product rows are built only when at least one region exists. With Region
					// empty the page reports NODATA and closes, even if product types were sent.
					if(Parr.length()>0)
					{
						ProductType_arr = new ProductType[Parr.length()];
						for(short i=0; i<Parr.length(); i++)
						{
							final JSONObject val = Parr.getJSONObject(i);
							
							View item = getLayoutInflater().inflate(R.layout.valueadd_sea_item_v3, null);
							
							// The ProductType in the tag is what the click handler reads back. Row
							// text and the request both come from it, not from the loop variable.
							item.setTag(new ProductType(val.getString("ct"), val.getString("txt"), val.getString("show")));
							if("loveplan".equals(val.getString("ct"))){
								((TextView)item.findViewById(ipart.ad.R.id.title)).setTextColor(Color.parseColor("#FFF8B600"));
								((ImageView)item.findViewById(R.id.iv_icon)).setImageResource(R.drawable.valueadd_sea_3);
							}else if("pgc".equals(val.getString("ct"))){
								((ImageView)item.findViewById(R.id.iv_icon)).setImageResource(R.drawable.valueadd_sea_2);
							}else if("p".equals(val.getString("ct"))){
								((ImageView)item.findViewById(R.id.iv_icon)).setImageResource(R.drawable.valueadd_sea_7);
							}else if("g".equals(val.getString("ct"))){
								((ImageView)item.findViewById(R.id.iv_icon)).setImageResource(R.drawable.valueadd_sea_6);
							}else if("c".equals(val.getString("ct"))){
								((ImageView)item.findViewById(R.id.iv_icon)).setImageResource(R.drawable.valueadd_sea_8);
							}else if("i".equals(val.getString("ct"))){
								((ImageView)item.findViewById(R.id.iv_icon)).setImageResource(R.drawable.valueadd_sea_4);
							}
							
							// Badge shown only when remark is exactly 1. When remark is missing or
							// null the badge is hidden, but the row keeps its space.
							if(!val.isNull("remark")){
								item.findViewById(R.id.valuesea_new).setVisibility(val.getInt("remark")==1?View.VISIBLE:View.INVISIBLE);
							}else{
								item.findViewById(R.id.valuesea_new).setVisibility(View.INVISIBLE);
							}
							
							((TextView)item.findViewById(ipart.ad.R.id.title)).setText(new PicText(self, val.getString("txt")).getText());
							((TextView)item.findViewById(R.id.body)).setText(new PicText(self, val.getString("show")).getText());
							item.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									product_ct = ((ProductType)v.getTag()).ct;
									product_txt = ((ProductType)v.getTag()).txt;
									product_name = ((ProductType)v.getTag()).show;
									
									loadPurchaseType(select_region_val, ((ProductType)v.getTag()).ct);
								}
							});
							
							// The last row hides its divider line.
							if(i == Parr.length()-1)
								item.findViewById(R.id.line).setVisibility(View.GONE);
							// Rows are appended after the views already in top_box. Both the live
							// and the cached reply call this method, so a second reply can add the
							// rows again.
							ll.addView(item, ll.getChildCount());
							
						}
					}
				}else
				{
					//沒有資料
					Error_log.send_WebViewreport(995, "[SOS ValueAdd NODATA]", msg.getData().getString("result"));
					this.finish();
				}
				//呼請邀請好友贈點
				if(!json.isNull("inviteBanner"))
				{
					RareFunction.debug("Get inviteBanner : " + json.getString("inviteBanner"), 2);
					// Banner shown only for the string "1". Any other value hides it. If
					// inviteBanner is missing or null, its visibility is left unchanged.
					if("1".equals(json.getString("inviteBanner")))
					{
						//有資料
						findViewById(R.id.iv_banner).setVisibility(View.VISIBLE);
						findViewById(R.id.iv_banner).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Error_log.SaveTrack("金流Check框-去賺取免費獎勵");
								
								Analytics_Sender.getInstance(self).sendEvent("點擊事件", "金流","金流Check框-去賺取免費獎勵", 0);
								
								startActivity(new Intent(self, GetFreeActivity.class));
							}
						});
					}else{
						findViewById(R.id.iv_banner).setVisibility(View.GONE);
					}
					
				
				}
			}else{
				//沒有資料
				RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));
			}
			
		} catch (JSONException je) {
			Error_log.ipart_ErrProcess(je, msg);
			Error_log.send_WebViewreport(995, "[SOS ValueAdd Can`t parse JSON]", msg.getData().getString("result"));
		} catch (Exception e) {
			Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		// Results for 8899 come from Page1Menu: 1 opens the point shop and 2 opens the refund
		// flow.
		if(requestCode==1)
		{
			if(resultCode<0)
			{
				finish();
			}else if(resultCode==1231)
			{
				//回來後如果有取消
				TAG="付款取消";
			}else if(resultCode==1232)
					{
						TAG="付款成功";
					}
		}
		if(requestCode==8899)
		{
			if(resultCode ==1){
				loadIcoinProduct();
			}else if(resultCode ==2){
				loadCANCELInfo();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	/**
	 * 不管第一次或之後都會load cache
	 */
	public void loadNation()
	{
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/android/apps_region.api.php?", handler, 1111, -1111);
		http.set_paraData("CID", CID);
		http.set_paraData("SID", SID);
		http.set_paraData("REF", REF);
		// Cached replies come back as 1112 and are parsed like live ones. loadNation is not called
		// in this class.
		http.SetCache(1112, 60000,true);
		http.setPost().start();
	}
	public void callProcessBox()
	{
		// The dialog is reused while still present. The handler sets it to null after dismissing,
		// so a later call builds a new one.
		if(m_progress == null)
			m_progress = new ProgressDialog(m_activity);
		m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
		m_progress.setCancelable(false);
		m_progress.show();
	}
	/**
	 * 不管第一次或之後都會load cache
	 */
	public void loadProduct()
	{
		callProcessBox();
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/android/apps_value.api.php?", handler, 2111, -2111);
		http.set_paraData("CID", CID);
		http.set_paraData("SID", SID);
		http.set_paraData("REF", REF);
		http.SetCache(2112, 60000,true);
		http.setPost().start();
	}
	//付款方式
	public void loadPurchaseType(String site, String mode)
	{
		callProcessBox();
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/android/apps_ptype.api.php?", handler, 3111, -3111);
		http.set_paraData("CID", CID);
		http.set_paraData("SID", SID);
		http.set_paraData("REF", REF);
		http.set_paraData("site", site);
		http.set_paraData("mode", mode);
		http.setPost().start();
	}
	
	//結束
	@Override
	public void finish()
	{
		super.finish();
		
		// Sent after super.finish(), so every way out of the page reports elapsed time since
		// onCreate with the last TAG.
		Analytics_Sender.getInstance(self).sendUserTiming("金流", System.currentTimeMillis()-BillTAG.startTime, BillTAG.PageName, TAG);
	}
	
	
	class Region
	{
		String val = null;
		String txt = null;
		public Region(String val, String txt)
		{
			this.txt = txt;
			this.val = val;
		}
	}
	class ProductType
	{
		String ct;
		String txt;
		String show;
		public ProductType(String ct, String txt, String show)
		{
			this.ct = ct;
			this.txt = txt;
			this.show = show;
		}
	}
	//呼叫退款按鈕
	public void loadCANCELInfo()
	{
		callProcessBox();
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/android/apps_apply_cancel.api.php?", handler, 4444, -4444);
		http.set_paraData("CID", CID);
		http.set_paraData("SID", SID);
		http.set_paraData("REF", REF);
		http.setPost().start();
	}
	//購買點數點選
	public void loadIcoinProduct()
	{
		callProcessBox();
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/android/apps_point_product.api.php?", handler, 1222, -1222);
		http.set_paraData("CID", CID);
		http.set_paraData("SID", SID);
		http.set_paraData("REF", REF);
		http.setPost().start();
	}
}
