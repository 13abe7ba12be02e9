package com.privofen.bill;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.privofen.android.Advertising;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import app.text.NoUnderlineSpan;
import com.privofen.record.Error_log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bill_Page2 extends IpartActivity implements ServiceConnection {

	IInAppBillingService mService = null;
	private ProgressDialog m_progress = null;
	
	String select_region_val = null;
	String select_region_txt = null;
	String product_name = null;
	String product_ct = null;
	String product_txt = null;

	Product choice = null;
	
	int iCoin = 0;
	boolean isAccountOk = false;
	boolean isSubs = false;

	int LocalMode=0;	
	//==== Google Play  =============================
	String IAP_ID = "112";
	Bundle querySkus;
	
	StringBuffer acinfo =new StringBuffer();
	String phone;	
	String email;
	String name;
	String invoice_val;
	String product_id;
	Activity m_activity;

	Product[] productArr;
	Ptype[] Parr;
	String  CID;
	String  SID;
	String  REF;	
	
	String FBLog_ItemID ="";
	
	/**
	 * One owned purchase from the billing service. purchaseData holds the purchaseToken later used
	 * for consuming.
	 */
	class GooglePlayItem{
		String sku;
		JSONObject purchaseData;
		String signature;
		
		public GooglePlayItem(String sku,JSONObject purchaseData,String signature){
			this.sku=sku;
			this.purchaseData=purchaseData;
			this.signature=signature;
		}
	}
	
	StringBuffer CheckErr  = new StringBuffer();
	
	@Override
	protected void onDestroy() {
		try{
			// The unbind is wrapped because it throws when the service was never bound or is
			// already unbound, for example after onServiceDisconnected.
			unbindService(this);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A null cookie store means the user config was lost, for example after the process
		// restarted. It is reloaded from files storage, with the cache directory as a fallback.
		if ( UserConfig.m_cookieStore == null)
		{
			AppConfig.CACHE_DIR      = getFilesDir();
			boolean LoadOK = UserConfig.Load(AppConfig.CACHE_DIR);
			if ( !LoadOK)
				UserConfig.Load(this.getCacheDir());
		}		
	}
	
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The billing interface is only usable after this point. load_List and buy_item use
		// mService, and load_List shows the no-product message while it is null.
		mService = IInAppBillingService.Stub.asInterface(service);
		RareFunction.debug("AiOut","BILL2 IAP CREATE",3);
		Get_ShopList get = new Get_ShopList();
		get.start();
	}


	public void onServiceDisconnected(ComponentName name) {
		// mService is cleared so that load_List stops calling the dead service.
		unbindService(this);
		mService = null;
	}

	private Intent getExplicitIapIntent() {
		Intent intent = null;
		Intent implicitIntent = null;
		try {
			PackageManager pm = self.getPackageManager();
			implicitIntent = RareFunction.getExplicitIapIntent(self);
			if (pm == null) {
				RareFunction.debug("bill","null");
				return implicitIntent;
			}
			List<ResolveInfo> resolveInfos = pm.queryIntentServices(implicitIntent, 0);
			// An explicit component is built only when exactly one service matches. Zero or
			// several matches return null, and an exception returns the implicit intent.
			if (resolveInfos == null || resolveInfos.size() != 1) {
				return intent;
			}
			ResolveInfo serviceInfo = resolveInfos.get(0);
			String packageName = serviceInfo.serviceInfo.packageName;
			String className = serviceInfo.serviceInfo.name;
			ComponentName component = new ComponentName(packageName, className);
			intent = new Intent();
			intent.setComponent(component);
		} catch (Exception e) {
			e.printStackTrace();
			return implicitIntent;
		}
		return intent;
	}

	@Override
	public void onBackPressed() {
		// 1231 tells the caller the user left without paying. The home button uses the same code.
		setResult(1231);
		this.finish();
		overridePendingTransition(R.anim.slid_right,R.anim.slid_out_right);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.valueadd_page2v2);
		m_activity = this;
		Error_log.SaveTrack("金流PAGE2");
		// Binding starts the billing service. The rest of Google Pay setup, such as replaying
		// owned purchases, waits for onServiceConnected.
		bindService(RareFunction.getExplicitIapIntent(self), this, Context.BIND_AUTO_CREATE);
		
		findViewById(R.id.btn_home).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setResult(1231);
				finish();
				overridePendingTransition(R.anim.slid_right,R.anim.slid_out_right);
			}
		});
		
		findViewById(R.id.btn_send).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if ( choice != null )
				{
					// Google products first get a server order number through case 7111 and then
					// go to the billing flow. Other products are confirmed by the server through
					// case 5111 and then open the browser.
					if ( choice.isGoogle)
					{
						if ( checkData())
							GetGoogleOrderNumber(choice.cid);
						else
						    RareFunction.ToastMsg(m_activity,CheckErr.toString());
					}
					else
					{
						preCehck();
					}
				}
				else
				{
					finish();
				}
			}
		});
		
			try {
				// These three values identify the session on every request. A missing REF cookie
				// makes the decode fail, and the caught exception is only logged.
				CID = RareFunction.getMD5("YOUR_CID_SALT" + UserConfig.UNO);
				SID = RareFunction.getCookie("SID");
				REF = URLDecoder.decode(RareFunction.getCookie("REF"),"UTF-8");
			} catch (UnsupportedEncodingException e) {
				Error_log.ipart_ErrProcess(e);
			} 
		
		
		// getExtras() must be non-null, because every key is read from it. A missing key calls
		// finish(), but onCreate keeps running, so the later views and parsePage1Json still
		// execute.
		if ( getIntent().getExtras().containsKey("select_region_val"))
			select_region_val = getIntent().getExtras().getString("select_region_val");
		else finish();
		if ( getIntent().getExtras().containsKey("select_region_txt"))
			select_region_txt = getIntent().getExtras().getString("select_region_txt");
		else finish();
		
		if ( getIntent().getExtras().containsKey("product_name"))
			product_name = getIntent().getExtras().getString("product_name");
		else finish();
		
		if ( getIntent().getExtras().containsKey("product_ct"))
		{
			product_ct = getIntent().getExtras().getString("product_ct");
			RareFunction.debug("AiOut","product_ct: "+product_ct,2);
		}
		else finish();	
		if ( getIntent().getExtras().containsKey("product_txt"))
			product_txt = getIntent().getExtras().getString("product_txt");
		else finish();
		
		((TextView)findViewById(R.id.tv_product_name)).setText(product_txt);
		((TextView)findViewById(R.id.tv_paytxt)).setText(product_name);
		
		parsePage1Json(getIntent().getExtras().getString("json"));		
	}
	
	boolean checkData()
	{
		// The error buffer is cleared first, so it holds at most the one message from the failing
		// check.
		CheckErr.delete(0, CheckErr.length());

		boolean  isOK= false;
		
		// Missing session or order data closes the page instead of reporting a message. isOK stays
		// false and CheckErr stays empty, so callers show nothing. choice must not be null here.
		// The send button only calls this with a selection.
		if ( CID == null || SID == null || REF == null || select_region_val == null 
			|| product_ct == null  || product_id == null || choice.cid== null)
		{
			    finish();
		}
		else
		{
			if ( !((CheckBox)findViewById(R.id.ckb_read)).isChecked())
			{
				CheckErr.append(getString(R.string.ipartapp_string00001316));
			}
			else
			{
				if ( findViewById(R.id.edt_phone).getVisibility()==View.VISIBLE)
				{
					if ( ((EditText)findViewById(R.id.edt_phone)).getText()==null)
					{
						CheckErr.append(getString(R.string.ipartapp_string00001318));
						return isOK;
					}
					if( ((EditText)findViewById(R.id.edt_phone)).getText().toString().trim().equals(""))
					{
						CheckErr.append(getString(R.string.ipartapp_string00001318));
						return isOK;
					}
				}
				if ( findViewById(R.id.edt_email).getVisibility()==View.VISIBLE)
				{
					if ( ((EditText)findViewById(R.id.edt_email)).getText()==null)
					{
						CheckErr.append(getString(R.string.ipartapp_string00001313));
						return isOK;
					}
					if( ((EditText)findViewById(R.id.edt_email)).getText().toString().trim().equals(""))
					{
						CheckErr.append(getString(R.string.ipartapp_string00001313));
						return isOK;
					}	
					// Accepts the e-mail only if it has an '@' that is neither first nor last, and
					// every character encodes to a single byte in the default charset. Example:
					// "a@b" passes, "@b" fails, and a name with CJK characters fails.
					if ( ((EditText)findViewById(R.id.edt_email)).getText().toString().indexOf("@") ==-1 
						|| ((EditText)findViewById(R.id.edt_email)).getText().toString().startsWith("@")
						|| ((EditText)findViewById(R.id.edt_email)).getText().toString().endsWith("@")
						|| (((EditText)findViewById(R.id.edt_email)).getText().toString().getBytes().length != ((EditText)findViewById(R.id.edt_email)).getText().toString().length()))						
					{
						CheckErr.append(getString(R.string.ipartapp_string00001313));
						return isOK;
					}
				}
				
				
				// Invoice fields are checked only when LocalMode is 1 and invoice type "3" is
				// picked. Other modes or types skip straight to success.
				if ( LocalMode == 1 && "3".equals(invoice_val))
				{
					
					if ( findViewById(R.id.edt_info).getVisibility()==View.VISIBLE)
					{
						if ( ((EditText)findViewById(R.id.edt_info)).getText()==null)
						{
							CheckErr.append(getString(R.string.ipartapp_string00001312));
							return isOK;
						}
						if( ((EditText)findViewById(R.id.edt_info)).getText().toString().trim().equals(""))
						{
							CheckErr.append(getString(R.string.ipartapp_string00001312));
							return isOK;
						}					
					}

					if ( ((EditText)findViewById(R.id.edt_serialnum)).getText()==null
							||( (TextView)findViewById(R.id.edt_zipcode) ).getText()==null
							||( (TextView)findViewById(R.id.edt_city)).getText()==null
							|| ((EditText)findViewById(R.id.edt_address)).getText()==null)
					{
						CheckErr.append(getString(R.string.ipartapp_string00001317));
						return isOK;
					}
					if( ((EditText)findViewById(R.id.edt_serialnum)).getText().toString().trim().equals("")
							|| ((TextView)findViewById(R.id.edt_zipcode)).getText().toString().trim().equals("")
							|| ((TextView)findViewById(R.id.edt_city)).getText().toString().trim().equals("")
							|| ((EditText)findViewById(R.id.edt_address)).getText().toString().trim().equals(""))
					{
						CheckErr.append(getString(R.string.ipartapp_string00001317));
						return isOK;
					}
					if ( ! RareFunction.checkBussinessID(((EditText)findViewById(R.id.edt_serialnum)).getText().toString()))
					{
						CheckErr.append(getString(R.string.ipartapp_string00001314));
						return isOK;
					}
				}	
				isOK=true;
			}
		}
		
		return isOK;
	}
	
	void preCehck()
	{
		if (  checkData())
		{
			callProcessBox();
			
			try {
				CID = RareFunction.getMD5("YOUR_CID_SALT" + UserConfig.UNO);
				SID = RareFunction.getCookie("SID");
				REF = URLDecoder.decode(RareFunction.getCookie("REF"),"UTF-8");
			} catch (UnsupportedEncodingException e) {
				Error_log.ipart_ErrProcess(e);
			} 
			
		
			
			HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/android/apps_confirm.api.php?"
							, handler, 5111, -5111);
	
			http.set_paraData("CID", CID);
			http.set_paraData("SID", SID);
			http.set_paraData("REF", REF);
			
			http.set_paraData("site", select_region_val);
			http.set_paraData("mode", product_ct);
			http.set_paraData("ptype_id", product_id);
			http.set_paraData("cid", choice.cid);
			http.set_paraData("phone", ((EditText)findViewById(R.id.edt_phone)).getText().toString());
			http.set_paraData("email", ((EditText)findViewById(R.id.edt_email)).getText().toString());
			try {
				// Only the name is URL-encoded here. The other values are passed as typed.
				http.set_paraData("name", URLEncoder.encode(((EditText)findViewById(R.id.edt_info)).getText().toString(),"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			http.set_paraData("ticket_type", invoice_val);
			// Invoice fields are sent only for type "3", the same rule checkData enforces.
			if ( "3".equals(invoice_val))
			{
				http.set_paraData("invoice_no", ((EditText)findViewById(R.id.edt_serialnum)).getText().toString());
				http.set_paraData("title", ((EditText)findViewById(R.id.edt_invoketitle)).getText().toString());
				http.set_paraData("ticket_zipcode", ((TextView)findViewById(R.id.edt_zipcode)).getText().toString());
				http.set_paraData("ticket_city", ((TextView)findViewById(R.id.edt_city)).getText().toString());
				http.set_paraData("ticket_address", ((EditText)findViewById(R.id.edt_address)).getText().toString());
			}
			
			http.set_paraData("confirm_type","back_chk");
			
			http.setGet().start();
		}
		else
		{
			if ( CheckErr.length()>0)
				RareFunction.ToastMsg(m_activity, CheckErr.toString());

		}
	}
	
	
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// Any open progress box is dismissed before every message is handled, so each reply or
			// error also clears the spinner.
			if ( !m_activity.isFinishing() && m_progress != null )
			{
				m_progress.dismiss();
				m_progress = null;				
			}
			RareFunction.debug("msg:"+msg.what,2);
			switch (msg.what) {
			// -9991 opens the progress box and -9992 closes it. They are sent by callProcessBox
			// and close_progress, so background threads can change the UI safely.
			case -9991:
				if ( !m_activity.isFinishing()    )
				{
					m_progress = new ProgressDialog(m_activity);
					m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
					m_progress.show();
				}				
				break;
			case -9992:
				if ( m_progress != null )
				{
				    m_progress.dismiss();
				    m_progress = null;
				}
				break;
				
			// Codes 3 to 7 are billing service response codes, posted from the billing threads and
			// purchase results. Each one shows its own message.
			case 3:
				   RareFunction.ToastMsg(m_activity, self.getString(R.string.ipartapp_string00001329));
				break;
			case 4:
				   RareFunction.ToastMsg(m_activity, self.getString(R.string.ipartapp_string00001325));
				break;
			case 5:
				   RareFunction.ToastMsg(m_activity, self.getString(R.string.ipartapp_string00001328));
				break;
			case 6:
				   RareFunction.ToastMsg(m_activity, self.getString(R.string.ipartapp_string00001327));
				break;
			case 7:
				   RareFunction.ToastMsg(m_activity, self.getString(R.string.ipartapp_string00001326));
				break;	
            case 4111:  //PRODUCT
            	parsePayload(msg);
            	break;  
            case 5111:  // ACTION AFTER confirm
            	try {
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if ( json.getInt("s")==1)
					{
						GoCashWeb();
					}
					else
					{
						RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));
					}
					
				} catch (JSONException e) {
					Error_log.ipart_ErrProcess(9994, e, msg, msg.getData().getString("result"));
				}
				catch (Exception e)
				{
					Error_log.ipart_ErrProcess(9994, e, msg, msg.getData().getString("result"));
				}
            	break;
            case 7111:  // GOOGLE PAY START
            	     try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						if ( json.getInt("s")==1)
						{
							AccountManager manager = AccountManager.get(m_activity);
							// accounts[0] assumes at least one Google account. With none, indexing
							// throws and the generic Exception branch below logs the failure.
							Account[] accounts = manager.getAccountsByType("com.google");
							String ITEM_ID=msg.getData().getString("ITEM_ID");
							FBLog_ItemID = ITEM_ID;
							// "auto" anywhere in the SKU, in any case, marks a subscription
							// purchase. Example: "vip_auto_renewable" gives true and "vip_3" gives
							// false. The payload joins the server pay_id and the first
							// "com.google" account with ';'.
							buy_item(ITEM_ID,json.getString("pay_id")+";"+accounts[0].name,(ITEM_ID.toLowerCase().indexOf("auto") >-1) );
						}
						else
						{
							RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));
						}
					} catch (JSONException e) {
						Error_log.ipart_ErrProcess(9994, e, msg, msg.getData().getString("result"));
						Error_log.send_WebViewreport(995, "[SOS ValueAdd Can`t parse JSON]", msg.getData().getString("result"));
					}
					catch (Exception e)
					{
						Error_log.ipart_ErrProcess(9994, e, msg, msg.getData().getString("result"));
					}
            	
            	     break;
           case 8111:
            	     try {
						JSONObject json = new JSONObject(msg.getData().getString("result"));
						if (json.getInt("s") == 1) {
								try{
									CommonFunction.FbReport(self,FBLog_ItemID, json.getInt("price")); // Report FB AppEvent 		   
								}
								catch(Exception e)
								{
									Error_log.ipart_ErrProcess(e);
								}
							    // isDel is true only for the one-time checkout in checkGooglePay,
							    // so only those purchases get consumed after server acceptance.
							    // Subscription checks pass false and keep their purchase.
							    if ( msg.getData().getBoolean("isDel"))
							    new ConsumingPurchase(msg.getData().getString("purchaseToken")).start();
							    // "show" is true only for checks started from a fresh purchase
							    // result. Purchases replayed at service connect are verified
							    // silently, without opening Google_Over.
							    if (msg.getData().getBoolean("show")) {
											m_activity.startActivityForResult(new Intent(m_activity,Google_Over.class),14433);
								}
						}
						else  // Error Case  
						{
							// Server status -4 still consumes a one-time purchase but shows no
							// message. This frees the item for another purchase.
							if (json.getInt("s") == -4)
							{
								  if ( msg.getData().getBoolean("isDel"))  
								    new ConsumingPurchase(msg.getData().getString("purchaseToken")).start();
								}
							else
							{
								if (json.isNull("sysDesc"))
								    RareFunction.showMessageDialog(m_activity, self.getString(R.string.ipartapp_string00000195),self.getString(R.string.ipartapp_string00001181));
								else
								    RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));
							}

						}
					} catch (JSONException e) {
						Error_log.ipart_ErrProcess(9994, e, msg, msg.getData().getString("result"));
						Error_log.send_WebViewreport(995, "[SOS ValueAdd Can`t parse JSON]", msg.getData().getString("result"));
						
					} catch (Exception e) {
						Error_log.ipart_ErrProcess(9994, e, msg, msg.getData().getString("result"));
					}
            	break;
           case 999788:
           	   // Arrives from Get_ItemLoader only when the combined "inapp" and "subs" detail list
           	   // is non-empty. Each entry is a JSON string with productId, title, price and
           	   // description.
           	   ArrayList<String> responseList = (ArrayList<String>) msg.obj;
           	   StringBuffer id_temp = new StringBuffer();
           	   productArr=new Product[responseList.size()];
			   final String[] Sortitems = new String[responseList.size()];
               int save_count=0;			   
               ArrayList<String> skuList = querySkus.getStringArrayList("ITEM_ID_LIST");
               // Keeps the SKU order from "ITEM_ID_LIST" instead of the order the billing service
               // returns. For each configured SKU it takes the first matching detail entry and
               // stops. Products not in the list are dropped, so save_count can end below
               // responseList.size(). The unused tail of productArr and Sortitems then stays null.
               // The loop counter is a byte, so it only covers lists of up to 127 SKUs.
               for (byte qq=0;qq<skuList.size();qq++)
               {
	           		for (short i=0;i < responseList.size();i++)
	           		{
							try {
								JSONObject object = new JSONObject(responseList.get(i));
								String sku = object.getString("productId");
								if ( sku.equals(skuList.get(qq)))
								{
									String title = object.getString("title");
									String price = object.getString("price");
									String index = object.getString("productId");
									id_temp.append(sku).append(",");
									RareFunction.debug("AiOut","New Sort:"+title,2);
									Sortitems[save_count]=title;	
									productArr[save_count] = new Product(index,"US", title, price, object.getString("description"),true);
									save_count++;
									break;
								}
							} catch (JSONException e) {
								Error_log.ipart_ErrProcess(e, msg);
							}							
	           	    }
                }
               findViewById(R.id.tv_payload).setOnClickListener(new OnClickListener() {
      		        @Override
      		        public void onClick(View v)
      		        {
      		        	AlertDialog.Builder dialog = new AlertDialog.Builder(m_activity);
      		        	dialog.setItems(Sortitems, new DialogInterface.OnClickListener() {
      		        	    @Override
      		        	    public void onClick(DialogInterface dialog, int which) 
      		            	{
      		        	    	((TextView)findViewById(R.id.tv_payload)).setText(productArr[which].cid_name);
      		    				((TextView)findViewById(R.id.tv_money)).setText(productArr[which].cid_amount);
      		    				choice=productArr[which];      		
      		    				dialog.dismiss();
      		        	    }
      		        	});
      		        	dialog.show();
      		        }
      		    });
               
      		    findViewById(R.id.iv_payload).setOnClickListener(new OnClickListener() {
      		        @Override
      		        public void onClick(View v) 
      		        {
      		        	AlertDialog.Builder dialog = new AlertDialog.Builder(m_activity);
      		        	dialog.setItems(Sortitems, new DialogInterface.OnClickListener() {
      		        	    @Override
      		        	    public void onClick(DialogInterface dialog, int which) 
      		            	{
      		        	    	((TextView)findViewById(R.id.tv_payload)).setText(productArr[which].cid_name);
      		    				((TextView)findViewById(R.id.tv_money)).setText(productArr[which].cid_amount);
      		    				choice=productArr[which];
      		    				dialog.dismiss();
      		        	    }
      		        	});
      		        	dialog.show();
      		        }
      		    });
      		    
      		    ((TextView)findViewById(R.id.tv_payload)).setText(productArr[0].cid_name);
				choice=productArr[0];
				((TextView)findViewById(R.id.tv_money)).setText(productArr[0].cid_amount);
           	
           	   break;
			}

		}
	};
	
	
	void parsePayload(Message msg){
			
			try {
				RareFunction.debug("AiOut",msg.getData().getString("result"),2);
				JSONObject json = new JSONObject(msg.getData().getString("result"));
				if ( json.getInt("s")==1)
				{
					JSONArray arr = json.getJSONArray("Product");
					if ( arr.length()>0)
					{
						productArr = new Product[arr.length()];
						final String[] items = new String[arr.length()];
						
						// For the IAP payment type the server list is not shown. Products come
						// from the billing service through load_List after a Google account has
						// been confirmed. productArr and items stay sized to the server array but
						// unfilled until case 999788 replaces productArr.
						if ( IAP_ID.equals(msg.getData().getString("ptype_id")))
						{
							findViewById(R.id.tv6).setVisibility(View.GONE);
							findViewById(R.id.tv6).setOnClickListener(null);
							
							if ( !checkGoogleAccountExist())
							{
								startActivityForResult(new Intent(self, getGoogleAccount.class), 888);
							}
							else
								load_List();	
						}	
						else
						{
							if ( UserConfig.PayCountryZone==1 || UserConfig.PayCountryZone==4)
							((TextView)findViewById(R.id.tv6)).setText("【"+self.getString(R.string.ipartapp_string00000439)+"】");
							else
							{
								findViewById(R.id.tv6).setVisibility(View.GONE);
								findViewById(R.id.tv6).setOnClickListener(null);
							}
							
							findViewById(R.id.tv6).setOnClickListener(new OnClickListener() {
		       	      			@Override
		       	      			public void onClick(View v) {
		       	      					try{
		       	      						StringBuffer para = new StringBuffer(255);
		       	      						para.append("CID="+CID+"&");
		       	      						para.append("SID="+SID+"&");
		       	      						para.append("REF="+REF+"&");
		       	      						para.append("site="+select_region_val+"&");
		       	      						para.append("mode="+product_ct+"&");
		       	      						para.append("ptype_id="+product_id);
		       	      				
			       	      					Intent pri =new Intent(m_activity,Advertising.class);
			 					    		pri.putExtra("iparttitle", self.getString(R.string.ipartapp_string00000195));
			 					    		pri.putExtra("action","2");
			 					    		pri.putExtra("url", AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
			 					    				 + "/api/apps/pay/android/apps_method.php?"+para.toString());
			 					    		m_activity.startActivityForResult(pri ,117);
		       	      				
		       	      					}
		       	      					catch(Exception e){
		       	      						Error_log.ipart_ErrProcess(e, msg);
		       	      					}
		       	      			}
		       	      		});
							
							
							// The counter is a short, which covers server lists of up to 32767
							// products.
							for (short i=0;i < arr.length();i++)
							{
								JSONObject item = arr.getJSONObject(i);
								items[i] =  item.getString("cid_name");
								try{
									// "remark" is optional. When getString throws, the product is
									// rebuilt with an empty remark, which the display code tests
									// with "".equals.
									productArr[i] = new Product(item.getString("cid"),item.getString("currency"), item.getString("cid_name"), item.getString("cid_amount"),item.getString("remark"));
								}
								catch(Exception e){
									productArr[i] = new Product(item.getString("cid"),item.getString("currency"), item.getString("cid_name"), item.getString("cid_amount"),"");
								}
							}						
							
						    findViewById(R.id.tv_payload).setOnClickListener(new OnClickListener() {
				    		        @Override
				    		        public void onClick(View v)
				    		        {
				    		        	AlertDialog.Builder dialog = new AlertDialog.Builder(m_activity);
				    		        	dialog.setItems(items, new DialogInterface.OnClickListener() {
				    		        	    @Override
				    		        	    public void onClick(DialogInterface dialog, int which)
				    		            	{
				    		        	    	((TextView)findViewById(R.id.tv_payload)).setText(productArr[which].cid_name);				    		        	    	
				    		        	    	// An empty remark shows only "<currency><amount>".
				    		        	    	// Otherwise the remark goes on a second line.
				    		        	    	// Example: "NT$" and "150" give "NT$150".
				    		        	    	if ( "".equals(productArr[which].remark) )
				    		        	    		((TextView)findViewById(R.id.tv_money)).setText(productArr[which].currency+productArr[which].cid_amount);
				    		        	    	else
				    		        	    		((TextView)findViewById(R.id.tv_money)).setText(productArr[which].currency+productArr[which].cid_amount+"\n"+productArr[which].remark);
				    		    			
				    		    				choice=productArr[which];
				    		    				dialog.dismiss();
				    		        	    }
				    		        	});
				    		        	dialog.show();
				    		        }
				    		    });
							
							findViewById(R.id.iv_payload).setOnClickListener(new OnClickListener() {
				    		        @Override
				    		        public void onClick(View v) {
				    		        	AlertDialog.Builder dialog = new AlertDialog.Builder(m_activity);
				    		        	dialog.setItems(items, new DialogInterface.OnClickListener() {
				    		        	    @Override
				    		        	    public void onClick(DialogInterface dialog, int which) 
				    		            	{
				    		        	    	try{
				    		        	    		((TextView)findViewById(R.id.tv_payload)).setText(productArr[which].cid_name);
				    		        	    		if ( "".equals(productArr[which].remark) )
				    		        	    			((TextView)findViewById(R.id.tv_money)).setText(productArr[which].currency+productArr[which].cid_amount);
				    		        	    		else
				    		        	    			((TextView)findViewById(R.id.tv_money)).setText(productArr[which].currency+productArr[which].cid_amount+"\n"+productArr[which].remark);
				    		        	    		choice=productArr[which];
				    		        	    		dialog.dismiss();
				    		        	    	}
				    		        	    	catch(Exception e){
				    		        	    		e.printStackTrace();
				    		        	    	}
				    		        	    }
				    		        	});
				    		        	dialog.show();
				    		        }
				    		    });
							
							// For mode "i" the second product is selected by default when there
							// are two or more. Example: three coin packs preselect index 1, and a
							// single pack selects index 0.
							if ( "i".equals(product_ct))
							{
								byte defaultVal = 0;
								// product_ct is already known to be "i" here, so only the length
								// test decides between 0 and 1.
								if(product_ct != null && productArr.length > 1){
									defaultVal=1;
								}
								((TextView)findViewById(R.id.tv_payload)).setText(productArr[defaultVal].cid_name);
								choice=productArr[defaultVal];
								if ( "".equals(productArr[defaultVal].remark) )	
									((TextView)findViewById(R.id.tv_money)).setText(productArr[defaultVal].currency+productArr[defaultVal].cid_amount);
								else
									((TextView)findViewById(R.id.tv_money)).setText(productArr[defaultVal].currency+productArr[defaultVal].cid_amount+"\n"+productArr[defaultVal].remark);
								
							}
							else
							{
								((TextView)findViewById(R.id.tv_payload)).setText(productArr[0].cid_name);
								choice=productArr[0];		
								if ( "".equals(productArr[0].remark) )	
								   ((TextView)findViewById(R.id.tv_money)).setText(productArr[0].currency+productArr[0].cid_amount);
								else
								   ((TextView)findViewById(R.id.tv_money)).setText(productArr[0].currency+productArr[0].cid_amount+"\n"+productArr[0].remark);
							}
							
						}
						StringBuffer tt = new StringBuffer();
						
						findViewById(R.id.ll_acinfo).setVisibility(View.GONE);
						
						((TextView)findViewById(R.id.tv_acinfo)).setText(acinfo.toString());

						if ( !json.isNull("ProductShow"))
						{
							JSONArray User_AcInfo = json.getJSONArray("ProductShow");
							for (byte q=0;q<User_AcInfo.length();q++)
							{
								if ( q>0) tt.append("\n");
								tt.append(User_AcInfo.getString(q));
							}
						}
						((TextView)findViewById(R.id.tv_paytxt)).setText(tt.toString());
						
						findViewById(R.id.iv_help).setOnClickListener(new OnClickListener() {
		       	      			@Override
		       	      			public void onClick(View v) {
		       	      				RareFunction.showMessageDialog(m_activity, self.getString(R.string.ipartapp_string00000195),tt.toString());

		       	      			}
		       	      		});
						
						if ( "i".equals(product_ct))
						{
							findViewById(R.id.tv_youcanget).setVisibility(View.GONE);
						}
						else
						{
							findViewById(R.id.tv_youcanget).setVisibility(View.VISIBLE);
						}
						
						
						try {
							JSONObject userinfo = json.getJSONObject("UserInfo");
							if ( !userinfo.isNull("user_name"))
							{
								name = userinfo.getString("user_name");
								((EditText)findViewById(R.id.edt_info)).setText(userinfo.getString("user_name"));
							}
							if ( !userinfo.isNull("user_phone"))
							{
								phone = userinfo.getString("user_phone");
								((EditText)findViewById(R.id.edt_phone)).setText(userinfo.getString("user_phone"));
							}
							if ( !userinfo.isNull("user_email"))
							{
								email = userinfo.getString("user_email");
								((EditText)findViewById(R.id.edt_email)).setText(userinfo.getString("user_email"));
							}
							else
							{
								// Without a stored e-mail, the first Google account name is filled
								// in. With no account, the index throws and the empty catch leaves
								// the field as it was.
								AccountManager manager = AccountManager.get(m_activity);
								Account[] accounts = manager.getAccountsByType("com.google");
								email =  accounts[0].name;
								((TextView)findViewById(R.id.edt_email)).setText(accounts[0].name);
							}
						} catch (Exception e) {
							
						}
						final StringBuffer temp = new StringBuffer();
						findViewById(R.id.edt_email).setVisibility(View.GONE);
						findViewById(R.id.ll_email).setVisibility(View.GONE);
						findViewById(R.id.edt_phone).setVisibility(View.GONE);
						findViewById(R.id.ll_phone).setVisibility(View.GONE);
						findViewById(R.id.edt_info).setVisibility(View.GONE);
						try{
							// A missing "Info" array throws, and the whole personal-data block is
							// hidden. Otherwise only the fields the server names ("email",
							// "phone") are shown again after all being hidden above.
							if ( json.getJSONArray("Info").length()>0 )
							{
								for (byte i=0;i<json.getJSONArray("Info").length();i++)
								{
									if ( "email".equals(json.getJSONArray("Info").getString(i)) )
									{
										findViewById(R.id.edt_email).setVisibility(View.VISIBLE);
										findViewById(R.id.ll_email).setVisibility(View.VISIBLE);
									}
									else if ( "phone".equals(json.getJSONArray("Info").getString(i)) )
									{
										findViewById(R.id.edt_phone).setVisibility(View.VISIBLE);
										findViewById(R.id.ll_phone).setVisibility(View.VISIBLE);
									}
								}
							}
						}
						catch(JSONException je)
						{
							findViewById(R.id.rl_personaldata).setVisibility(View.GONE);
						}
						
						if ( json.getJSONArray("Show").length()>0 )
						{
							temp.delete(0, temp.length());
							for (byte i=0;i<json.getJSONArray("Show").length();i++)
							{
								// The first "Show" entry goes to tv_help on its own. The full list
								// is numbered and separated by blank lines for the help dialog.
								// Example: entries "a","b" give "1.a\n\n2.b". A literal "\n"
								// sequence in the text becomes a real newline.
								if ( i>0) temp.append("\n\n");									
								else   ((TextView)findViewById(R.id.tv_help)).setText(json.getJSONArray("Show").getString(i).replace("\\n", "\n"));
								temp.append((i+1)+"."+json.getJSONArray("Show").getString(i).replace("\\n", "\n"));
							}
							
							findViewById(R.id.iv_paytxt).setOnClickListener(new OnClickListener() {
			       	      			@Override
			       	      			public void onClick(View v) {
			       	      				RareFunction.showMessageDialog(m_activity, self.getString(R.string.ipartapp_string00000195),temp.toString());
			       	      			}
			       	      	});
							
						}
						else
						{
							((TextView)findViewById(R.id.tv_help)).setText("");
						}
						
						// "Invoice" may be absent, an empty string, or an object. Only an object
						// with LocalMode not 0 shows the invoice-type menu.
						if ( json.isNull("Invoice") || "".equals(json.getString("Invoice") ))
						{
							findViewById(R.id.tv_invoke).setVisibility(View.GONE);
							findViewById(R.id.ll_line10).setVisibility(View.GONE);	
						}
						else
						{
							
							
							if ( LocalMode==0)
							{
								findViewById(R.id.tv_invoke).setVisibility(View.GONE);
							}
							else
							{
								if( "".equals(json.getString("Invoice")))
								{
									findViewById(R.id.tv_invoke).setVisibility(View.GONE);
								}
								else
								{
									findViewById(R.id.tv_invoke).setVisibility(View.VISIBLE);
									
									JSONArray other = json.getJSONObject("Invoice").getJSONArray("other");
									findViewById(R.id.edt_info).setVisibility(View.GONE);
									for (byte qq=0;qq<other.length();qq++)
									{
										// The name field is shown only when the "other" list has
										// "name" among its entries.
										if ( other.get(qq).equals("name"))
										{
											findViewById(R.id.edt_info).setVisibility(View.VISIBLE);
											break;
										}
									}
								
									
									JSONObject invoice = json.getJSONObject("Invoice").getJSONObject("type");
									final String[] invoice_menu = new String[invoice.length()];
									final String[] invoice_menuval = new String[invoice.length()];
									invoice_val = "1";
									// Invoice type keys are expected to be the strings "1" to n,
									// in order. Their labels fill the menu, and invoice_val starts
									// at "1", the first entry. A missing key throws and ends
									// parsePayload in the outer catch.
									for (byte count=1;count<=invoice.length();count++)
									{
										invoice_menuval[count-1]=String.valueOf(count);
										invoice_menu[count-1]=invoice.getString(invoice_menuval[count-1]);
									}
									((TextView)findViewById(R.id.tv_invoke)).setText(invoice_menu[0]);
									findViewById(R.id.ll_line10).setTag(json.getJSONObject("Invoice"));
									findViewById(R.id.ll_line10).setOnClickListener(new OnClickListener() {
		      					        @Override
		      					        public void onClick(View v) {
		      					        	AlertDialog.Builder dialog = new AlertDialog.Builder(m_activity);
		      					        	dialog.setItems(invoice_menu, new DialogInterface.OnClickListener() {
		      					        	    @Override
		      					        	    public void onClick(DialogInterface dialog, int which) 
		      					            	{      						        	    	
		      						        	    	invoice_val = invoice_menuval[which];
		      						        	    	((TextView)findViewById(R.id.tv_invoke)).setText(invoice_menu[which]);
		      						        	    	// Type "3" opens the extra invoice fields: business
		      						        	    	// ID, title, city, zipcode and address. checkData,
		      						        	    	// preCehck, GoCashWeb and GetGoogleOrderNumber all
		      						        	    	// require or send these only for "3".
		      						        	    	if ( "3".equals(invoice_val) )
		      						        	    	{
		      						        	    		findViewById(R.id.ll_invoke).setVisibility(View.VISIBLE);
		      						        	    		try {
		      						        	    			// loadZipCodeJSON returns "" when the asset can't be
		      						        	    			// read. Parsing it then throws, and the
		      						        	    			// JSONException below logs it, so the city picker is
		      						        	    			// not wired.
		      						        	    			final JSONObject zip = new JSONObject(loadZipCodeJSON());
		      						        	    		    
		      						        	    			final JSONArray zip_arr = zip.getJSONArray("city");
		      						        	    		    
		      						        	    			final String[] zip_name =  new String[zip_arr.length()];
		      						        	    			zip_items= new Zip[zip_arr.length()];

		      						        	    			for (short q=0;q<zip_arr.length();q++)
		      						        	    			{
		      						        	    				zip_items[q] = new Zip();		  						        	    		        
			      						        	    			// Each "city" entry is an array of [name, code,
			      						        	    			// group_code]. group_code names another array in the
			      						        	    			// same JSON that lists that city's zipcodes.
			      						        	    			zip_name[q]= zip_items[q].name = zip_arr.getJSONArray(q).getString(0);
			      						        	    			zip_items[q].code = zip_arr.getJSONArray(q).getString(1);
			      						        	    			zip_items[q].group_code = zip_arr.getJSONArray(q).getString(2);
		      						        	    			}
		      						        	            
		      							        	    		findViewById(R.id.edt_city).setOnClickListener(new OnClickListener() {
			      							      					        @Override
			      							      					        public void onClick(View v) {
			      							      					        	new AlertDialog.Builder(m_activity)
			      							      					        	.setItems(zip_name, new DialogInterface.OnClickListener() {
			      									      					        	    @Override
			      									      					        	    public void onClick(DialogInterface dialog, int which) 
			      									      					            	{
			      									      					        	    	
			      									      					        	    	
			      									      					        	    	((TextView)findViewById(R.id.edt_city)).setText(zip_items[which].name);
			      									      					        	    	
			      									      					        	    	try {
			      									      					        	    		JSONArray zipcodes = zip.getJSONArray(zip_items[which].group_code);
			      									      					        	    		if ( zipcodes.length()>0)
			      									      					        	    		{
			      									      					        	    			String[] zipcode_name =  new String[zipcodes.length()];
			      									      					        	    			for (short w=0;w<zipcodes.length();w++)
			      									      					        	    			{
			      									      					        	    				// Each zipcode entry is [code, area]. The picker
			      									      					        	    				// shows "code area", and only the code goes into
			      									      					        	    				// edt_zipcode.
			      									      					        	    				zipcode_name[w] =  zipcodes.getJSONArray(w).getString(0)+" "+zipcodes.getJSONArray(w).getString(1);
			      									      					        	    			}
			      									      					        	    			
			      									          							        	    // The zipcode picker is rebound every time a city is
			      									          							        	    // chosen, so it always lists the zipcodes of the
			      									          							        	    // last city picked.
			      									          							        	    findViewById(R.id.edt_zipcode).setOnClickListener(new OnClickListener() {
			      									          							        	    		
			      									          							      					        @Override
			      									          							      					        public void onClick(View v) {
			      									          							      					        	new AlertDialog.Builder(m_activity)
			      									          							      					        	 .setItems(zipcode_name, new DialogInterface.OnClickListener() {
			      								          									      					        	    @Override
			      								          									      					        	    public void onClick(DialogInterface dialog, int which) 
			      								          									      					            	{
			      								          									      					            		try {
			      								          									      					        	    			((TextView)findViewById(R.id.edt_zipcode)).setText(zipcodes.getJSONArray(which).getString(1));
			      								          									      					        	    		} catch (JSONException e) {
			      								          									      					        	    			Error_log.ipart_ErrProcess(e, msg);
			      								          									      					        	    		}
			      								          									      					        	    		
			      								          									      					            	}
			      								          									      					        	    }).show();
			      									          							      					        }
			      									          							      					    });
			      									          							      					    }
			      									          							      					} catch (JSONException e) {
			      									          							      						Error_log.ipart_ErrProcess(e, msg);
			      									          							      					}
			      									                        	    				dialog.dismiss();
			            								        	    	
			      									      					        	    }
			      									      					        	}).show();
			      							      					        }
			      							      					    });
		      						        	    		} catch (JSONException je) {
		      						        	    			Error_log.ipart_ErrProcess(je, msg);
		      						        	    		}
		      						        	    		
		      						        	    	}
		      						        	    	else
		      						        	    	{
		      						        	    		findViewById(R.id.ll_invoke).setVisibility(View.GONE);													        	    		
		      						        	    	}

		      					        	    	
		      					        	    	dialog.dismiss();	        	    	
		      					        	    }
		      					        	}).show();
		      					        }
		      					    });
								}	
							}
						}
						
						if ( json.getJSONArray("Clause").length()>0 )
						{
							((TextView)findViewById(R.id.tv_rule)).setText("");
							SpannableStringBuilder sb = new SpannableStringBuilder();
							for (byte i=0;i<json.getJSONArray("Clause").length();i++)
							{
								if ( i>0) 
								    sb.append(" \\ ");
								JSONObject box = json.getJSONArray("Clause").getJSONObject(i);
								String temp_str = box.getString("txt");
								sb.append(temp_str);
								// Each clause becomes a clickable span over exactly its own text.
								// The start offset is worked back from the builder's length after
								// the append. The " \ " separators stay plain text.
								sb.setSpan(new RuleClickSpan(temp_str,box.getString("id"),RareFunction.getLoginLang(m_activity)), sb.length()-temp_str.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								sb.setSpan(new NoUnderlineSpan(), sb.length()-temp_str.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);							
							}
							
							((TextView)findViewById(R.id.tv_rule)).setText(sb);
							((TextView)findViewById(R.id.tv_rule)).setMovementMethod(LinkMovementMethod.getInstance());
							findViewById(R.id.tv_rule).setClickable(true);
						}
					
					}
					else{
						finish();
					}
					
					// isInit turns false once the user taps a payment icon. From then on each
					// product reload scrolls to the bottom. The initial load keeps the page at the
					// top.
					if(!isInit){
						ScrollView sv=(ScrollView)findViewById(ipart.ad.R.id.scrollView);
						sv.setSmoothScrollingEnabled(true);
						sv.scrollTo(99999, 99999);
					}
				}
				else
				{
					Error_log.send_WebViewreport(995, "[SOS ValueAdd PRODUCT ERROR]", msg.getData().getString("result"));
					RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));
				}
				
				// The tv6 link and help row are shown only for PayCountryZone 1 or 4. This runs
				// after the product branch, so it overrides any visibility set above.
				if ( UserConfig.PayCountryZone!=1 && UserConfig.PayCountryZone!=4 )
				{
					findViewById(R.id.tv6).setVisibility(View.GONE);
					findViewById(R.id.rl_help).setVisibility(View.GONE);
				}
				
			} catch (JSONException e) {
				Error_log.ipart_ErrProcess(9994, e, msg, msg.getData().getString("result"));
            	
			}
			catch (Exception e) {
				Error_log.ipart_ErrProcess(9994, e, msg, msg.getData().getString("result"));
        	
		    }
	}
	
	boolean isInit=true;
	
	View now_select = null;
	/**
	 * Swaps the highlight from the previously selected icon to newView. A non-null view also
	 * becomes the selected payment type and reloads its products. Passing null only clears the old
	 * highlight.
	 */
	void changeSelectIcon(View newView)
	{
		if ( now_select != null )
		{
			now_select.findViewById(R.id.rl_mask).setVisibility(View.VISIBLE);
			now_select.findViewById(R.id.iv_chioce).setVisibility(View.INVISIBLE);
		}
		if ( newView != null )
		{
			newView.findViewById(R.id.rl_mask).setVisibility(View.INVISIBLE);
			newView.findViewById(R.id.iv_chioce).setVisibility(View.VISIBLE);
			now_select = newView;
			Ptype p = (Ptype) newView.getTag();
			product_id = p.id;
			loadProduct();
		}
	}
   void parsePage1Json(String Jsonstr){
	   try {
			JSONObject json = new JSONObject(Jsonstr);
			if ( json.getInt("s")==1)
			{
				try{
					  // "LocalMode" may arrive as a number or as a numeric string. Both forms are
					  // accepted.
					  LocalMode = json.getInt("LocalMode");
				}catch(JSONException e){
					  LocalMode = Integer.parseInt(json.getString("LocalMode"));
				}
				iCoin = json.getInt("iCoins");
				JSONArray arr = json.getJSONArray("Ptype");
				final String[] items = new String[arr.length()];
				Parr = new Ptype[arr.length()];
				
				byte IconLayout_line_count=0;
				LinearLayout line=null;
				LinearLayout ll_paytype = (LinearLayout)findViewById(R.id.ll_paytype);
				LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				lp.weight=1;
				
				for (short i=0;i < arr.length();i++){
					
				
					JSONObject per_item = arr.getJSONObject(i);
					
					items[i] =  per_item.getString("ptype_name");
					Parr[i] = new Ptype(per_item.getString("ptype_id"),per_item.getString("ptype_name"),per_item.getString("ptype_img"));
					
					// three pay-type icons per row
					if( line==null || IconLayout_line_count>2){
						IconLayout_line_count=0;
					    line =new LinearLayout(m_activity);
					    line.setOrientation(LinearLayout.HORIZONTAL);
					    ll_paytype.addView(line);
					}				
					
					
					View v=getLayoutInflater().inflate(R.layout.valueadd_page2_iconitem, null);
				
					IpartImageCenterV2.LoaderByCache_Rect(Parr[i].pic, (ImageView)v.findViewById(R.id.iv_payicon));
					((TextView)v.findViewById(R.id.tv_body)).setText(Parr[i].name);
					
					v.setTag(Parr[i]);
					v.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
						    isInit=false;
							changeSelectIcon(v);
						}
					});
					line.addView(v,lp);
					// The first icon is selected automatically, which also sets product_id and
					// calls loadProduct. With the calls at the end of this method, the product
					// list is requested at least twice during onCreate.
					if ( now_select == null ) changeSelectIcon(v);	
					IconLayout_line_count++;
				}
				
				// pad the last row with invisible placeholders
				for(byte fix=IconLayout_line_count;fix<3;fix++){

					View v=getLayoutInflater().inflate(R.layout.valueadd_page2_iconitem, null);	
					v.setVisibility(View.INVISIBLE);
					line.addView(v,lp);
				}
				

				
				if ( !json.isNull("AccountInfo"))
				{
					acinfo.delete(0, acinfo.length());
					JSONArray ac_info = json.getJSONArray("AccountInfo");
					for (byte l=0;l<ac_info.length();l++)
					{
						if ( l>0) acinfo.append("\n");
						acinfo.append(ac_info.getString(l));
					}
				}
				
				((TextView)findViewById(R.id.tv_paytype)).setText(Parr[0].name);
				product_id = Parr[0].id; 
				
				findViewById(R.id.tv_paytype).setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	AlertDialog.Builder dialog = new AlertDialog.Builder(m_activity);
		        	dialog.setItems(items, new DialogInterface.OnClickListener() {
		        	    @Override
		        	    public void onClick(DialogInterface dialog, int which) 
		            	{
		        	    	// IAP PAY There is Some item Need Special Config 
		        	    	
		        	    	  if ( IAP_ID.equals( Parr[which].id ) )
		        	    	  {
		        	    		  product_id = IAP_ID;
		        	    		  ((TextView)findViewById(R.id.tv_paytype)).setText(Parr[which].name);
		        	    		  findViewById(R.id.tv6).setVisibility(View.GONE);
	             				  findViewById(R.id.tv6).setOnClickListener(null);
		        	    		  loadProduct();
		        	    	  }
		        	    	  else
		        	    	  {
		        	    		    ((TextView)findViewById(R.id.tv_paytype)).setText(Parr[which].name);
		        	    		  	product_id = Parr[which].id; 
		        	    	
		        	    	      loadProduct();
		        	     	  }
		        	    	
		        	        	dialog.dismiss();
		        	    }
		        	});
		        	dialog.show();
		        }
		    });
				
				// Both branches reload products. The IAP branch also hides the tv6 link, because
				// that link serves only non-Google payment types.
				if ( IAP_ID.equals( Parr[0].id ) )
				{
					product_id = IAP_ID; 
					((TextView)findViewById(R.id.tv_paytype)).setText(Parr[0].name);
					findViewById(R.id.tv6).setVisibility(View.GONE);
					findViewById(R.id.tv6).setOnClickListener(null);
					loadProduct();
				}
				else
				{
					loadProduct();
				}
					
				
				
			}
			else
			{
				RareFunction.ToastMsg(m_activity, json.getString("sysDesc"));
			}
			
			if ( UserConfig.PayCountryZone!=1 && UserConfig.PayCountryZone!=4 )
			{
				findViewById(R.id.tv6).setVisibility(View.GONE);
				findViewById(R.id.rl_help).setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
			Error_log.ipart_ErrProcess(e, Jsonstr);
		}
   }
	
	
	
	/**
	 * Opens the confirm page in the browser with the same fields the server just accepted, plus
	 * the app version. The values are not URL-encoded. This page then closes, so the later result
	 * 117 never reaches it.
	 */
	void GoCashWeb()
	{
		StringBuffer para = new StringBuffer(255);
		para.append("CID="+CID+"&");
		para.append("SID="+SID+"&");
		para.append("REF="+REF+"&");
		
		para.append("site="+select_region_val+"&");
		para.append("mode="+product_ct+"&");
		para.append("ptype_id="+product_id+"&");
		
		para.append("cid="+choice.cid+"&");
		para.append("phone="+((EditText)findViewById(R.id.edt_phone)).getText().toString()+"&");
		para.append("email="+((EditText)findViewById(R.id.edt_email)).getText().toString()+"&");
		para.append("name="+((EditText)findViewById(R.id.edt_info)).getText().toString()+"&");
		
		para.append("ticket_type="+invoice_val+"&");
		if ( "3".equals(invoice_val))
		{
			para.append("invoice_no="+((EditText)findViewById(R.id.edt_serialnum)).getText().toString()+"&");
			para.append("title="+((EditText)findViewById(R.id.edt_invoketitle)).getText().toString()+"&");
			para.append("ticket_zipcode="+((TextView)findViewById(R.id.edt_zipcode)).getText().toString()+"&");
			para.append("ticket_city="+((TextView)findViewById(R.id.edt_city)).getText().toString()+"&");
			para.append("ticket_address="+((EditText)findViewById(R.id.edt_address)).getText().toString()+"&");
		}		
		para.append("version="+AppConfig.VerName+"&");
		para.append("vn="+AppConfig.VerNum+"&");
				
		Uri uri = Uri.parse(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
				 				+ "/api/apps/pay/android/apps_confirm.api.php?"+para.toString());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivityForResult(it,117);
		finish();
	}

	public void callProcessBox() {
		
		Message send_msg = new Message();
		send_msg.what = -9991;
		handler.sendMessage(send_msg);
	}

	/**
	 * One-time purchase check. The server reply comes back as 8111, with isDel true so that an
	 * accepted purchase is consumed.
	 */
	void checkGooglePay(String purchaseToken,String d,String s,boolean isShow) {
		callProcessBox();
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
				+ "/api/apps/pay/apps.google.checkout.php?", handler, 8111);
		http.set_paraData("gD",d);
		http.set_paraData("gS",s);
		http.set_appendData("purchaseToken",purchaseToken);
		http.set_appendData("show",isShow);
		http.set_appendData("isDel",true);
		http.setPost().start();
	}
	
	/**
	 * Subscription check against the serial endpoint. isDel is false, so the subscription is never
	 * consumed.
	 */
	void checkAutoGooglePay(String purchaseToken,String d,String s,boolean isShow) {
		callProcessBox();
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
				+ "/api/apps/pay/apps.google_serial.checkout.php?", handler, 8111);
		http.set_paraData("gD",d);
		http.set_paraData("gS",s);
		http.set_appendData("purchaseToken",purchaseToken);
		http.set_appendData("show",isShow);
		http.set_appendData("isDel",false);
		http.setPost().start();
	}
	/**
	 * Asks the server for a pay_id for this SKU. The reply, case 7111, starts the billing purchase
	 * with ITEM_ID passed back unchanged. Contact fields are sent only when visible.
	 */
	public void GetGoogleOrderNumber(String item_id) {
		callProcessBox();
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
				+ "/api/apps/pay/apps.google.pay_deal.php?", handler, 7111);
		http.set_paraData("NO",UserConfig.UNO);
		http.set_appendData("ITEM_ID", item_id);
		if (  findViewById(R.id.edt_phone).getVisibility()== View.VISIBLE)
			http.set_paraData("phone", ((EditText)findViewById(R.id.edt_phone)).getText().toString());
		
		if (  findViewById(R.id.edt_email).getVisibility()== View.VISIBLE)
		     http.set_paraData("email", ((EditText)findViewById(R.id.edt_email)).getText().toString());
		
		if (  findViewById(R.id.edt_info).getVisibility()== View.VISIBLE)
		     http.set_paraData("name", ((EditText)findViewById(R.id.edt_info)).getText().toString());
		http.set_paraData("ticket_type", invoice_val);
		if ( "3".equals(invoice_val))
		{
			http.set_paraData("invoice_no", ((EditText)findViewById(R.id.edt_serialnum)).getText().toString());
		    http.set_paraData("title", ((EditText)findViewById(R.id.edt_invoketitle)).getText().toString());
		    http.set_paraData("ticket_zipcode", ((TextView)findViewById(R.id.edt_zipcode)).getText().toString());
		    http.set_paraData("ticket_city", ((TextView)findViewById(R.id.edt_city)).getText().toString());
		    http.set_paraData("ticket_address", ((EditText)findViewById(R.id.edt_address)).getText().toString());
		}
		http.setPost().start();
	}
	
	
	public void loadProduct() {
		callProcessBox();
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
				+ "/api/apps/pay/android/apps_product.api.php?", handler, 4111,-4111);
		
		http.set_paraData("CID", CID);
		http.set_paraData("SID", SID);
		http.set_paraData("REF", REF);
		http.set_paraData("site", select_region_val);
		http.set_paraData("mode", product_ct);
		http.set_paraData("ptype_id", product_id);
		// ptype_id is also appended to the reply, so parsePayload can tell whether the product
		// list belongs to the IAP payment type.
		http.set_appendData("ptype_id", product_id);
		
		http.setPost().start();
	}
	
	public void load_List() {		
		if (  mService != null )
		{
			callProcessBox();

	    querySkus = new Bundle();
	    boolean isIDATA_OK=true;
	    isSubs=false;
	    RareFunction.debug("product_ct:"+product_ct,3);
	    // product_ct picks the SKU group used to query the billing service. An unknown mode leaves
	    // "ITEM_ID_LIST" unset while isIDATA_OK stays true.
	    if ( product_ct.equals("i"))
	    {
	    	if ( GoogleBill.getItemsId( Bill_Page1_v3.IAP, "icoin").size() > 0)
	    	     querySkus.putStringArrayList("ITEM_ID_LIST", GoogleBill.getItemsId( Bill_Page1_v3.IAP, "icoin")); 
	    	else
	    		 isIDATA_OK = false;      
	    }
	    else if ( product_ct.equals("p"))
	    {
	    	  if ( GoogleBill.getItemsId( Bill_Page1_v3.IAP, "vip").size() > 0)     	      
	    		 querySkus.putStringArrayList("ITEM_ID_LIST", GoogleBill.getItemsId( Bill_Page1_v3.IAP, "vip")); 
	    	  else
	    	     isIDATA_OK = false;
	    }
	    else if ( product_ct.equals("pgc"))
	    {
	    	  if ( GoogleBill.getItemsId( Bill_Page1_v3.IAP, "diamond").size() > 0)
	    	     querySkus.putStringArrayList("ITEM_ID_LIST", GoogleBill.getItemsId( Bill_Page1_v3.IAP, "diamond"));
	    	  else
	    	     isIDATA_OK = false;
	    	 
	    }
	    else if ( product_ct.equals("adv_v"))
	    {
	    	  if ( GoogleBill.getItemsId( Bill_Page1_v3.IAP, "advancedvip").size() > 0)
	    	      querySkus.putStringArrayList("ITEM_ID_LIST", GoogleBill.getItemsId( Bill_Page1_v3.IAP, "advancedvip"));
	    	  else
	    		  isIDATA_OK = false;
	    	 
	    }
	    else if ( product_ct.equals("g"))
	    {
	    	  if ( GoogleBill.getItemsId( Bill_Page1_v3.IAP, "interest").size() > 0)
	    	      querySkus.putStringArrayList("ITEM_ID_LIST", GoogleBill.getItemsId( Bill_Page1_v3.IAP, "interest"));
	    	  else
	    	      isIDATA_OK = false;
	    	 
	    }   
	    else if ( product_ct.equals("c"))
	    {
	    	  if ( GoogleBill.getItemsId( Bill_Page1_v3.IAP, "chat").size() > 0)
	    	      querySkus.putStringArrayList("ITEM_ID_LIST", GoogleBill.getItemsId( Bill_Page1_v3.IAP, "chat")); 
	    	  else
	    	      isIDATA_OK = false;
	    	 
	    }   
	    else if( product_ct.equals("loveplan")){	    	
	    	ArrayList<String> arr=new ArrayList<String>();
	    	if ( GoogleBill.getItemsId( Bill_Page1_v3.IAP, "loveplan").size() > 0)
	    	     arr.addAll(GoogleBill.getItemsId( Bill_Page1_v3.IAP, "loveplan")); 
    	    querySkus.putStringArrayList("ITEM_ID_LIST", arr);

	    	if ( arr.size() > 0)
		     isIDATA_OK = true;
	    	else
	    	 isIDATA_OK = false;
    	}
	    if ( isIDATA_OK )
	    {    
		
		try {
			RareFunction.debug("mService.isBillingSupported:"+mService.isBillingSupported(3, getPackageName(), "inapp"),3);
			// 0 means in-app billing is supported. 3 shows the account message also used for
			// result 404. Any other code marks the account as unusable.
			if ( mService.isBillingSupported(3, getPackageName(), "inapp") ==0) {
				isAccountOk = true;
				Get_ItemLoader get= new Get_ItemLoader();
				get.start();
			}
			else if ( mService.isBillingSupported(3, getPackageName(), "inapp") == 3)
			{
				RareFunction.ToastMsg(m_activity, self.getString(R.string.ipartapp_string00002083));
			}
			else
			{
				isAccountOk = false;
                RareFunction.ToastMsg(m_activity, self.getString(R.string.ipartapp_string00001329));			
			}
		} catch (RemoteException e) {
			Error_log.ipart_ErrProcess(e, "BillActivityError");
		}
				
	    }
		else
		{
		   	RareFunction.ToastMsg(m_activity, Bill_Page1_v3.nonPMsg);
		}
		}
		else
		{
			RareFunction.ToastMsg(m_activity, Bill_Page1_v3.nonPMsg);	
			
		}
		}
		
	class Get_ItemLoader extends Thread{
		
		public void run() {
		    try {
	    	    int response=-1;

				Bundle skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
		         response = skuDetails.getInt("RESPONSE_CODE");
		         // Dismisses the progress box started by load_List as soon as the first service
		         // reply is in. The handler then gets -9992 before any list or error message.
		         close_progress();
		        ArrayList<String> TotalresponseList;
			    if (response == 0) {
			        TotalresponseList = skuDetails.getStringArrayList("DETAILS_LIST");
                } else {
                	// On a failed in-app query the subscription query still runs. Its results are
                	// collected into this empty list, and the failure code is shown through the
                	// handler toast cases 3 to 7.
                	TotalresponseList= new ArrayList<String>();
                	Message msg = new Message();
			   		msg.what = response;
			   		handler.sendMessage(msg);
                }
		        
		        // Subscriptions are queried with the same SKU bundle as in-app items. Their
		        // details are appended after the in-app ones, so one list covers both kinds.
		        Bundle skuDetails2 = mService.getSkuDetails(3, getPackageName(), "subs", querySkus);
		        int response2 = skuDetails2.getInt("RESPONSE_CODE");
			    if (response2 == 0) {
			        ArrayList<String> responseList
				        = skuDetails2.getStringArrayList("DETAILS_LIST");
			        for (int i=0;i<responseList.size();i++)
			        {
			        	TotalresponseList.add(responseList.get(i));
			        }
                } else {
                	Message msg = new Message();
   			   		msg.what = response2;
   			   		handler.sendMessage(msg);
                }

			    // Only a non-empty list is posted as 999788. An empty result posts nothing here,
			    // so the product picker keeps its earlier listeners and contents.
			    if ( TotalresponseList.size() > 0)
			    {
			    	Message msg = new Message();
			    	msg.what = 999788;
 			   		msg.obj = TotalresponseList;
 			   		handler.sendMessage(msg);
			    }
			    
            } catch (RemoteException e) {
            	Error_log.ipart_ErrProcess(e);
            }
		}
	}
	
	void close_progress()
	{
		Message send_msg = new Message();
		send_msg.what = -9992;
		handler.sendMessage(send_msg);
	}
	
	class Zip{
		String code;
		String name;
		String group_code;
	}
	Zip[] zip_items;
	
	/**
	 * Reads the bundled "zipcode_tw" asset with its line breaks removed. Any read error returns
	 * "".
	 */
	String loadZipCodeJSON(){
     
		 try {
		 
		        StringBuilder sb = new StringBuilder();
		        String line = null;
		        RareFunction.getLoginLang(m_activity);
		
		        InputStream is = getAssets().open("zipcode_tw");
		        BufferedReader inn = new BufferedReader(new InputStreamReader(is));

		        while ((line = inn.readLine()) != null) {
		            sb.append(line);
		        }

		        is.close();
		    
		        return sb.toString();
		 
		 } catch (Exception e) {
		 
		        e.printStackTrace();
		 
		 }
		 
		 return "";
    }
	
	
	public void buy_item(String item_id,String base64EncodedPublicKey,boolean isSubs){
		
		// The second argument is the developer payload built in case 7111 as "<pay_id>;<first
		// Google account name>". With a null or empty payload no purchase is started at all.
		if (base64EncodedPublicKey != null && !"".equals(base64EncodedPublicKey) ){

			try{
					callProcessBox();					
					RareFunction.debug("AiOut","item_id:"+item_id,2);
					
					
				   // The purchase request is always made as "inapp", even when isSubs is true.
				   // isSubs only picks the request code, so the result comes back to
				   // onActivityResult as 1002 instead of 1001.
				   Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),item_id, "inapp", base64EncodedPublicKey);
				   int response = buyIntentBundle.getInt("RESPONSE_CODE");
				   RareFunction.debug("AiOut","response2:"+response,2);
			       if (response == 0) {
			    	   close_progress();
			           PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			           
			           // Request code 1002 sends the result to the subscription branch of
			           // onActivityResult, and 1001 to the one-time purchase branch.
			           startIntentSenderForResult(pendingIntent.getIntentSender(),
				    			 isSubs?1002:1001, new Intent(), Integer.valueOf(0),
				                 Integer.valueOf(0), Integer.valueOf(0));
			       }
			       else if ( response == 7) {
			    	   // Response 7 means the item is already owned. A non-"auto" SKU with a known
			    	   // purchase gets consumed, so it can be bought again. Auto-renewing SKUs and
			    	   // SKUs missing from owned_list are left as they are.
			    	   if (owned_list.containsKey(item_id) && item_id.indexOf("auto")==-1)
			    	   new ConsumingPurchase(
			    			   owned_list.get(item_id).purchaseData.getString("purchaseToken")
 			    			   ,item_id).start();
			       
			    	   close_progress();
			       }	     
			       else
			       {
			    	   Message msg = new Message();
			    	   msg.what = response;
			    	   handler.sendMessage(msg);
			       }  
			}catch (RemoteException e) {
				Error_log.ipart_ErrProcess(e);
			}catch (IntentSender.SendIntentException e) {
				Error_log.ipart_ErrProcess(e);
			}catch (JSONException e) {
				Error_log.ipart_ErrProcess(e);
			}
			
		}

	}
	
	HashMap<String,GooglePlayItem> owned_list = new HashMap<String,GooglePlayItem>();
	
	class ConsumingPurchase extends Thread{
   		String token=null;
   		String item_id=null;
   		boolean autoBuy=false;
   		
  		public ConsumingPurchase(String _token){
  			token=_token;
  		}
  		
  		/**
  		 * This constructor is used when an already-owned item must be freed before buying again.
  		 * It carries the SKU, so the "auto" check in run applies.
  		 */
  		public ConsumingPurchase(String _token,String item_id){
  			token=_token;
  			this.item_id=item_id;
  			autoBuy=true;
  		}
  		
  		@Override
  		public void run() {
		   // SKUs containing "auto" are subscriptions and are never consumed. For every other
		   // token, consumePurchase is called on this background thread.
		   try {
		   	// auto-renewing subscriptions are never consumed
		   	if ( item_id !=null && item_id.indexOf("auto")>-1) 
		   	 ;
		   	else
		   	{
			    RareFunction.debug("Token:"+token);
			    int response=mService.consumePurchase(3, getPackageName() ,token);
			    close_progress();	   
			    RareFunction.debug("AiOut", "DEL response:"+response, 1);	
			   if( response == 0 ){	  
				  // A successful consume does nothing more here. Only failure codes reach the
				  // handler as a toast.
				  if(autoBuy){
					  
				  }
			   }
			   else
			   {
				   Message msg = new Message();
		    	   msg.what = response;
		    	   handler.sendMessage(msg);
			   }
		   	}   
		   } catch (RemoteException e) {
				e.printStackTrace();
		   }
  		}
   	}
	
	class Get_ShopList extends Thread
	{      
		
		public void run() {
	        try{
	        	Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
	        	int response = ownedItems.getInt("RESPONSE_CODE");
	        	
	        	if ( response == 0) {
	        		ArrayList<String> ownedSkus =
	        	   ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
	        		ArrayList<String> purchaseDataList =
	        	   ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
	        		ArrayList<String> signatureList =
	        	  ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
	        		String continuationToken =
	        	  ownedItems.getString("INAPP_CONTINUATION_TOKEN");
	        		
	        		// Only the first page of owned purchases is read. continuationToken is fetched
	        		// but never used to ask for more.
	        		for (int i = 0; i < purchaseDataList.size(); ++i) {
	        			final String purchaseData = purchaseDataList.get(i);
	        			// Without a signature list the literal text "null" is sent as the
	        			// signature, not a null value.
	        			final String signature =(signatureList!=null)? signatureList.get(i):"null";
	        			final String sku = ownedSkus.get(i);
	        			GoogleBill.items.put(sku, purchaseData);
	        			owned_list.put(sku, new GooglePlayItem(sku,new JSONObject(purchaseData),signature));
	        			// Every purchase still held by the service is re-sent to the server when
	        			// the service connects. Each one is consumed if the server accepts it or
	        			// returns -4. This runs on a background thread, so checkGooglePay's
	        			// progress message reaches the UI only through the handler.
	        			checkGooglePay(owned_list.get(sku).purchaseData.getString("purchaseToken"), purchaseData, signature, false);
	        			RareFunction.debug("AiOut", sku + ":[" + purchaseData + "](signature:"+signature+")",2);
	        		}
	        	}
			} catch (RemoteException e) {
				Error_log.ipart_ErrProcess(e);
			} catch (JSONException e) {
				Error_log.ipart_ErrProcess(e);
			}         
		}
	}
	
	/**
	 * Groups purchased SKUs by product line. Every case currently just breaks.
	 */
	void partyReport(String product_id){
		
		switch(product_id){
		
		case "icoin_100":
		case "icoin_300":
		case "icoin_500":
		case "icoin_1000":
			break;
			
		case "diamond_auto_renewable":
		case "diamond_1":
		case "diamond_3":
		case "diamond_6":
			break;
		case "advancedvip_auto_renewable":
		case "advancedvip_auto_renewable_sa":
		case "advancedvip_1":
		case "advancedvip_1_sa":
		case "advancedvip_6":
		case "advancedvip_6_sa":
		case "advancedvip_12":
		case "advancedvip_12_sa":
			break;
			
		case "chat_auto_renewable":
		case "chat_1":
		case "chat_6":
		case "chat_12":
			break;
			
		case "mym_auto_renewable":
		case "mym_1":
		case "mym_3":
		case "mym_6":
		case "mym_12":
			break;
			
		case "vip_auto_renewable":
		case "vip_1":
		case "vip_3":
		case "vip_6":
		case "vip_12":
			break;
			
		case "diamond_6_guarantee":
			break;
		case "advancedvip_6_guarantee":
		case "advancedvip_6_sa_guarantee":
		break;
		}	

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// 888 is the getGoogleAccount screen. 200 passes its result up and closes this page, and
		// 404 only shows a message and stays.
		if(requestCode == 888){
			if(resultCode == 200){
				setResult(resultCode,data);
				finish();
				overridePendingTransition(R.anim.slid_right,R.anim.slid_out_right);
			}
			else if(resultCode == 404){
				RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002083));
			}
		}
		// Google_Over closing, whatever its result, ends this page with 1232 to tell the caller a
		// purchase finished.
		if(requestCode == 14433 ){

			setResult(1232);
			finish();
			overridePendingTransition(R.anim.slid_right,R.anim.slid_out_right);
		
		
		}
		
		// This checks resultCode, not requestCode, so any child activity that returns 117 closes
		// this page with 117.
		if (resultCode == 117) {
			setResult(117);
			finish();
		}

		
		if (requestCode == 1001 && data != null) {

			RareFunction.debug("AiOut","RESPONSE_CODE: " +data.getIntExtra("RESPONSE_CODE", 0),2);
			RareFunction.debug("AiOut","resultCode: " +resultCode,2);
			if (resultCode == RESULT_OK) {
				
				final String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
				final String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
				
				RareFunction.debug("AiOut","INAPP_PURCHASE_DATA: " + purchaseData,2);
				RareFunction.debug("AiOut","dataSignature:" + dataSignature,2);		
				
				try{
					
				    JSONObject jo = new JSONObject(purchaseData);
				    String sku = jo.getString("productId");
				    RareFunction.debug("AiOut","productId: " + jo.getString("productId"),2);
				    checkGooglePay(jo.getString("purchaseToken"), purchaseData,dataSignature,true);
				    partyReport(sku);	
				}catch(JSONException e){
					Error_log.ipart_ErrProcess(e);
				}
				
			} else {
				Message msg1 = new Message();
				// A cancelled or failed purchase shows its billing response code through the
				// handler's toast cases. A missing code becomes 0, which has no case.
				msg1.what = data.getIntExtra("RESPONSE_CODE", 0);
				handler.sendMessage(msg1);
             }
		}
		
		if (requestCode == 1002 && data != null) {

			RareFunction.debug("AiOut","RESPONSE_CODE2: " +data.getIntExtra("RESPONSE_CODE", 0),2);
			RareFunction.debug("AiOut","resultCode2: " +resultCode,2);
			if (resultCode == RESULT_OK) {
				try{
					try{
					   // After a subscription purchase, all owned subscriptions are fetched again
					   // and each is checked against the serial checkout endpoint. The returned
					   // intent data is not read here.
					   Bundle ownedItems = mService.getPurchases(3, m_activity.getPackageName(), "subs", null);
					   int response = ownedItems.getInt("RESPONSE_CODE");
					    final AccountManager manager = AccountManager.get(m_activity);
					    final Account[] accounts = manager.getAccountsByType("com.google");
				       if (response == 0) {
				           ArrayList<String> ownedSkus =
				              ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				           ArrayList<String> purchaseDataList =
				              ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				           ArrayList<String> signatureList =
				              ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

				           for (int i = 0; i < ownedSkus.size(); ++i) {
				               try{
				        	   RareFunction.debug("ownedSkus:[" + ownedSkus.get(i) + "]",2);
				        	   RareFunction.debug("purchaseDataList:[" + purchaseDataList.get(i) + "]",2);
				        	   RareFunction.debug("signatureList:[" + signatureList.get(i) + "]",2);
				        	   final String purchaseData = purchaseDataList.get(i);
				               final String signature = signatureList.get(i);
				               final String sku = ownedSkus.get(i);
				               
				               GoogleBill.items.put(sku, purchaseData);
				               
				               // A failure for one subscription is caught inside the loop, so the
				               // remaining ones are still checked.
				               checkAutoGooglePay(new JSONObject(purchaseData).getString("purchaseToken"),purchaseData, signature, true);
				           }
				           catch(Exception e){
				        	   e.printStackTrace();
				           }		
				       }
				       }
					}catch(RemoteException e){
						Error_log.ipart_ErrProcess(e);
					}
				}catch(Exception e){
					Error_log.ipart_ErrProcess(e);
				}
				
			} else {
				Message msg1 = new Message();
				msg1.what = data.getIntExtra("RESPONSE_CODE", 0);
				handler.sendMessage(msg1);
          }
		}
	
	}
	
	private boolean checkGoogleAccountExist() {

		try {
			AccountManager manager = AccountManager.get(m_activity);
			Account[] accounts = manager.getAccountsByType("com.google");
			for (Account a : accounts) {
				// Only accounts whose name contains "@gmail.com" count. Any lookup failure is
				// treated as "no account".
				if ( a.name.contains("@gmail.com"))
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}
	 
	 /**
	  * One selectable product. For Google products cid is the SKU, currency is "US" and cid_amount
	  * is the store's formatted price. For server products remark may be "".
	  */
	 class Product{
		 String cid;
		 String currency;
		 String cid_name;
		 String cid_amount;
		 String remark;
		 boolean isGoogle=false;
		 
		 public Product(String _cid,String _currency,String _cid_name,String _cid_amount,String _remark,boolean isGoogle){
			 this.cid=_cid;
			 this.currency=_currency;
			 this.cid_name=_cid_name;
			 this.cid_amount=_cid_amount;
			 this.remark=_remark;
			 this.isGoogle=isGoogle;
	     }
		 
		 public Product(String _cid,String _currency,String _cid_name,String _cid_amount,String _remark){
			 this.cid=_cid;
			 this.currency=_currency;
			 this.cid_name=_cid_name;
			 this.cid_amount=_cid_amount;
			 this.remark=_remark;
	     }
	 }
	 
	 class Ptype{
		    String id;
		    String name;
		    String pic;
		 
		    public Ptype(String id,String name,String pic){
			  this.id=id;
			  this.name=name;
			  this.pic=pic;
		    }
	 } 
	 
	 /**
	  * Clause link. It opens the clause page in the in-app browser, using the login language as
	  * the path segment and the clause id as "ct".
	  */
	 class RuleClickSpan extends ClickableSpan{
 		String type=null;
 		String lang=null;
 		String txt="";
       	public RuleClickSpan(String txt,String type,String lang){
       		          this.type=type;
       		          this.lang=lang;
       		          this.txt=txt;
           }
 		    @Override
 		    public void onClick(View widget) {
 		      try{
 		      
				Intent pri =new Intent(m_activity,Advertising.class);
	     		pri.putExtra("iparttitle", txt);
	     		pri.putExtra("action","2");
	     		pri.putExtra("url", String.format(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
	     				 + "/api/apps/pay/android/%s/payment_clause.php?ct="+type,lang));
	     		startActivityForResult(pri ,117);
             
			    
		      }
		      catch(Exception e){
		    	  Error_log.ipart_ErrProcess(e);
		      }
 		    }
 	  }

}
