package com.privofen.bill;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privofen.action.Action2013_inviteCode;
import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.billCenter.BillCenter;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.DialogBuilder;
import com.privofen.function.MarketSwitch;
import com.privofen.function.RareFunction;
import v4.main.GetFree.GetFreeActivity;
import com.privofen.moudle.HttpLoader;
import com.privofen.record.Error_log;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillDialogV3 extends IpartActivity {
	
	// Check open IPOINT
	public final static short ACTION_OPEN_IPOINT 			= 5550;
	public final static short ACTION_OPEN_CRYSTAL 			= 5551; 
	public final static short ACTION_OPEN_STAMP 			= 5552;
	public final static short ACTION_OPEN_OTHER 			= 5553;
	public final static short ACTION_GET_CRYSTAL			= 5554;
	public final static short ACTION_ALREADY_OPEN 			= 4000;
	public final static short ACTION_NOTHING				= -5550;
	
	public final static String TYPE_CHECK_ICOIN = "ipoint";
	public final static String TYPE_CHECK_CHAT = "chat";
	public final static String TYPE_CHECK_CRY = "crystal";
	public final static String TYPE_CHECK_INTEREST = "interest";
	public final static String TYPE_CHECK_MSGOTHER = "vipother";
	public final static String TYPE_CHECK_VIP = "vip";
	
	final String TYPE_OPEN_ICOIN = "ipoint";
	final String TYPE_OPEN_CRY = "crystal";
	final String TYPE_OPEN_OTHER = "other";
	final String TYPE_OPEN_STAMP = "stamp";
	
	String SERVER_JSON = "";
	
	/**
	 * Holds one button entry from the "d" array; a key that is missing or null leaves its field
	 * null.
	 */
	class Item {
		String ct 			= null;
		String txt 			= null;
		String open 		= null;
		String type 		= null;
		String nxtUri		= null;
	}
	
	
	Intent it;
	Bundle data;
	
	//開啓Progress
	private ProgressDialog m_progress = null;
	
	@Override
	public void onBackPressed() {
		// Track and analytics labels must keep their exact text so the reports stay consistent.
		Error_log.SaveTrack("金流Check框-Cancel");
		Analytics_Sender.getInstance(self).sendEvent("點擊事件", "金流", "金流Check框-Cancel", 0);
		super.onBackPressed();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Ends the timed event that onCreate starts.
		Analytics_Sender.getInstance(self).endLogEvent("金流框");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Analytics_Sender.getInstance(self).LogEventTime("金流框");
		
		String gmail = "";	
		try {
			try {
				AccountManager mAccountManager = AccountManager.get(self);
				// Takes the first Google account. If there is none, the index throws, the empty
				// catch swallows it and the payload is sent as an empty string.
				Account account = mAccountManager.getAccountsByType("com.google")[0];
				gmail = account.name;
			} catch (Exception e) {}
				
			// This request runs in the background and its reply (what 643) only sets
			// Bill_Page1_v3.IAP. It is not tied to the dialog content below.
			new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google.iap.php?", handler, 643, -643)
			.set_paraData("developerPayload", gmail)
			.setGet().start();
			
			
			Error_log.SaveTrack("金流Check框");
			
			//取得intent
			it = getIntent();
			data = it.getExtras();
			
			// A missing extras bundle or unparsable JSON throws into the outer catch, which closes
			// the dialog with the ACTION_NOTHING result if it was already set, or with no result
			// if not.
			SERVER_JSON = data.getString("SERVER_JSON");
			JSONObject jsObj = new JSONObject(SERVER_JSON);
			
			it.putExtras(data);
			// The result defaults to ACTION_NOTHING, so the caller gets it when the user closes or
			// backs out without choosing an action. The intent is the launching intent, with its
			// extras written back.
			setResult(ACTION_NOTHING, it);
			
			setContentView(R.layout.valueadd_dialogv3);
			
			// title
			String str = jsObj.getString("title");
			TextView tvTitle = (TextView) findViewById(ipart.ad.R.id.title);
			tvTitle.setText(str);
			
			findViewById(R.id.btn_exit).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Error_log.SaveTrack("金流Check框-Cancel");
							finish();
						}
					});
			
			// The "s" field picks the layout: -1 ends the dialog at once with ACTION_ALREADY_OPEN,
			// -9 only relabels the exit button, and any other value builds one button per entry of
			// "d".
			switch (jsObj.getInt("s")) {
			case -1:
				setResult(ACTION_ALREADY_OPEN, it);
				finish();
				break;
			case -9:
				Button btnExit = (Button) findViewById(R.id.btn_exit);
				btnExit.setText(R.string.ipartapp_string00000222);
				break;
				
			case 1:
				if (!jsObj.isNull("d")) {
					try {
						LinearLayout rl_mid = (LinearLayout) findViewById(R.id.rl_mid);
						JSONArray array = jsObj.getJSONArray("d");
						for (byte idx = 0 ; idx < array.length(); idx++) {
							try {
								Item i = new Item();
								JSONObject obj=array.getJSONObject(idx);
								
								if(!obj.isNull("ct")) {
									i.ct = obj.getString("ct");
								} 
								if(!obj.isNull("txt")) {
									i.txt = obj.getString("txt");
								}
								if(!obj.isNull("open")) {
									i.open = obj.getString("open");
								}
								if(!obj.isNull("nxtUri")) {
									i.nxtUri = obj.getString("nxtUri");
								}
								if(!obj.isNull("type")) {
									i.type = obj.getString("type");
								}
								// Under s == 1 the view goes to addView without a null check, so
								// an item that makeView rejects throws here; the inner catch logs
								// it and the loop moves on to the next entry.
								rl_mid.addView(makeView(i));
								
							} catch(Exception e){
								Error_log.ipart_ErrProcess(e, SERVER_JSON);
							}
						}

					} catch(Exception e){
						Error_log.ipart_ErrProcess(e, SERVER_JSON);
					}
				}
				break;
			default:
				if (!jsObj.isNull("d")) {
					try {
						LinearLayout rl_mid = (LinearLayout) findViewById(R.id.rl_mid);
						JSONArray array = jsObj.getJSONArray("d");
						for (byte idx = 0 ; idx < array.length(); idx++) {
							try {
								Item i = new Item();
								JSONObject obj=array.getJSONObject(idx);
								
								if(!obj.isNull("ct")) {
									i.ct = obj.getString("ct");
								} 
								if(!obj.isNull("txt")) {
									i.txt = obj.getString("txt");
								}
								if(!obj.isNull("open")) {
									i.open = obj.getString("open");
								}
								if(!obj.isNull("nxtUri")) {
									i.nxtUri = obj.getString("nxtUri");
								}
								if(!obj.isNull("type")) {
									i.type = obj.getString("type");
								}
								// makeView returns null for an item with no usable open, ct or
								// type, and such items are skipped.
								View v = makeView(i);
								if(v != null) {
									rl_mid.addView(v);
								}
								
							} catch(Exception e){
								Error_log.ipart_ErrProcess(e, SERVER_JSON);
							}
						}

					} catch(Exception e){
						Error_log.ipart_ErrProcess(e, SERVER_JSON);
					}
				}
			}
			
			
		} catch (Exception e) {
			finish();
		}
	}
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply from HttpLoader first closes the progress box, so a loader started after
			// callProcessBox must post back to this handler.
			if(!isFinishing() && m_progress != null) {
				m_progress.dismiss();
				m_progress = null;
			}
			
			switch(msg.what) {
			case 3111:
				parsePurchaseType(msg);
				break;
			case 4444:
				try {
					JSONObject jsObj = new JSONObject(msg.getData().getString("result"));
					int doAction = jsObj.getInt("s");  
					switch(doAction) {
					case 1:
						startActivityForResult(new Intent(self, Bill_cancel.class), 117);
						overridePendingTransition(R.anim.slid_left,R.anim.slid_out_left);
						break;
					default:
						new AlertDialog.Builder(self ).setMessage(jsObj.getString("sysDesc")).setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
						}).show();
					}
						
					} catch (Exception e) {
						Error_log.ipart_ErrProcess(e, msg);
				}
				break;
			case 643:
				try {
					JSONObject jsObj = new JSONObject(msg.getData().getString("result"));
					if(jsObj.getInt("s") == 1) {
						// On success this sets a static field on Bill_Page1_v3, so it must arrive
						// before that page reads it; a failed or late reply leaves the earlier
						// value in place.
						Bill_Page1_v3.IAP = jsObj.getString("iap");
					}
				} catch (JSONException e) {
					Error_log.ipart_ErrProcess(e, msg);
				} catch (NumberFormatException e) {
					Error_log.ipart_ErrProcess(e, msg);
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, msg);
				}
				break;
			}
		}
	};	
	
	View makeView(Item i) {
		View viewtop = self.getLayoutInflater().inflate(R.layout.valueadd_dialogv3_item, null);
		Button btn = (Button) viewtop.findViewById(R.id.btn);
		btn.setText(i.txt);
		
		if(i.open != null && !"".equals(i.open)) {
			// Each case matches a hash of the open value; a matching hash adds the button with
			// OpenEvent, which then compares the full string to choose the result code. Open
			// values whose hash matches no case fall through and the method returns null.
			switch(i.open.hashCode()) {
			case -1182060857:
				btn.setOnClickListener(OpenEvent);
				btn.setTag(i);
				return viewtop;
			case 106069776:
				btn.setOnClickListener(OpenEvent);
				btn.setTag(i);
				return viewtop;			
			case 109757379:
				btn.setOnClickListener(OpenEvent);
				btn.setTag(i);
				return viewtop;
			case 1047561014:
				btn.setOnClickListener(OpenEvent);
				btn.setTag(i);
				return viewtop;				
			}
		} else if(i.ct != null && !"".equals(i.ct)) {
			if("all".equals(i.ct)) {
				btn.setOnClickListener(GoPage1Event);
				btn.setTag(i);
				return viewtop;
			} else {
				btn.setOnClickListener(AddEvent);
				btn.setTag(i);
				return viewtop;
			}
		} else if(i.type != null && !"".equals(i.type)) {
			if("invite".equals(i.type)) {
				btn.setOnClickListener(TypeEvent);
				btn.setTag(i);
				return viewtop;
			} else if ("getCrystal".equals(i.type)) {
				btn.setOnClickListener(TypeEvent);
				btn.setTag(i);
				return viewtop;
			}
		}
		
		return null;
	}
	
	OnClickListener OpenEvent = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getTag() != null) {
				Item i = (Item)v.getTag();
				
				if(i.nxtUri != null) {
					// nxtUri is stored in the shared data bundle, which is written back into the
					// result intent, so the caller reads it together with the result code.
					data.putString("nxtUri", i.nxtUri);
					it.putExtras(data);
				}
				
				// If open equals none of the four known values, finish() still runs and the
				// earlier result code stays in place.
				if(TYPE_OPEN_ICOIN.equals(i.open)) {
					setResult(ACTION_OPEN_IPOINT, it);
				} else if(TYPE_OPEN_CRY.equals(i.open)) {
					setResult(ACTION_OPEN_CRYSTAL, it);
				} else if(TYPE_OPEN_OTHER.equals(i.open)) {
					setResult(ACTION_OPEN_OTHER, it);
				} else if(TYPE_OPEN_STAMP.equals(i.open)) {
					setResult(ACTION_OPEN_STAMP, it);
				}
				
				finish();
			}
		}
		
	};

	
	OnClickListener GoPage1Event = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				Error_log.SaveTrack("金流Check框-按加值");
				Analytics_Sender.getInstance(self).sendEvent("點擊事件", "金流", "去金流頁", 0);
				
				// paymentType 1 leads to BillCenter and any other value to Bill_Page1_v3, except
				// for female users in pay zones 2 or 3, who go to the invite-code page.
				if (AppConfig.paymentType == 1) {
					if (UserConfig.PayCountryZone == 1 || UserConfig.PayCountryZone == 4) {
						self.startActivity(new Intent(self, BillCenter.class));
					} else if ((UserConfig.PayCountryZone == 2 || UserConfig.PayCountryZone == 3) && UserConfig.isFemale()) {
						Intent it = new Intent(self, Action2013_inviteCode.class);
						self.startActivityForResult(it, 117);
					} else {
						self.startActivity(new Intent(self, BillCenter.class));
					}
				} else {
					if (UserConfig.PayCountryZone == 1 || UserConfig.PayCountryZone == 4) {
						Intent it = new Intent(self, Bill_Page1_v3.class);
						self.startActivityForResult(it, 117);
					} else if ((UserConfig.PayCountryZone == 2 || UserConfig.PayCountryZone == 3) && UserConfig.isFemale()) {
						Intent it = new Intent(self, Action2013_inviteCode.class);
						self.startActivityForResult(it, 117);
					} else {
						Intent it = new Intent(self, Bill_Page1_v3.class);
						self.startActivityForResult(it, 117);
					}
				}
				// Closes the dialog right after the next page starts, so request code 117 is never
				// delivered back here.
				finish();
			}
		}
	};
	
	OnClickListener AddEvent = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getTag() != null) {
				Item i = (Item)v.getTag();
				Error_log.SaveTrack("金流Check框-按加值");
				Analytics_Sender.getInstance(self).sendEvent("點擊事件", "金流", "金流Check框-按加值", 0);
				
				// On 360 market builds the purchase-type request is skipped and the click only
				// logs the event.
				if(!MarketSwitch.is360()) {
					loadPurchaseType(i);
				}
			}
		}
	};
	
	OnClickListener TypeEvent = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getTag() != null) {
				Item i = (Item)v.getTag();
				
				// Types other than invite and getCrystal only close the dialog, with the current
				// result code.
				if("invite".equals(i.type)) {
					Error_log.SaveTrack("金流Check框-去賺取免費獎勵");
					Analytics_Sender.getInstance(self).sendEvent("點擊事件", "金流", "金流Check框-去賺取免費獎勵", 0);
					
					startActivity(new Intent(self, GetFreeActivity.class));
					finish();
				} else if ("getCrystal".equals(i.type)) {
					Error_log.SaveTrack("金流Check框-要去拿水晶");
					Analytics_Sender.getInstance(self).sendEvent("點擊事件", "金流", "金流Check框-要去拿水晶", 0);
					
					// Returns ACTION_GET_CRYSTAL so the caller starts the crystal flow; this
					// dialog does not start it itself.
					setResult(ACTION_GET_CRYSTAL, it);
					finish();
				} else {
					finish();
				}
			}
		}
	};
	
	/**
	 * Shows the progress box, then posts the chosen ct as the mode. The reply comes back as what
	 * 3111 and is handled by parsePurchaseType.
	 */
	public void loadPurchaseType(BillDialogV3.Item i) {
		callProcessBox();
		
		try {
			HttpLoader http = new HttpLoader( AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/android/apps_ptype.api.php?", handler, 3111, -3111);
			http.set_paraData("CID", RareFunction.getMD5("CID_SALT_PLACEHOLDER" + UserConfig.UNO));
			http.set_paraData("SID", RareFunction.getCookie("SID"));
			// REF is kept URL-encoded in the cookie and is decoded before it is sent, because the
			// loader encodes it again.
			http.set_paraData("REF", java.net.URLDecoder.decode( RareFunction.getCookie("REF"), "UTF-8" ));
			http.set_paraData("site", "tw");			//國家地區參數
			
			http.set_paraData("mode",  i.ct);		//加值模式參數
			http.set_appendData("product_ct", i.ct);
			http.set_appendData("product_name", "");
			http.set_appendData("product_txt", "");
			
			http.setPost().start();
		} catch (UnsupportedEncodingException e) {
			Error_log.ipart_ErrProcess(e);
		}
	}
	
	void parsePurchaseType(Message msg) {
		try {
			JSONObject jsObj = new JSONObject(msg.getData().getString("result"));
			if(jsObj.getInt("s") == 1) {
				// With s == 1 and no RUrl, the response JSON and the product fields HttpLoader
				// returns are handed to Bill_Page2. If RUrl is present, the user goes to a payment
				// page chosen by paymentType.
				if(jsObj.isNull("RUrl")) {			//不跳線上付費
					Intent it = new Intent(self, Bill_Page2.class);
					
					it.putExtra("json", msg.getData().getString("result"));
					it.putExtra("select_region_txt", "tw");
					it.putExtra("select_region_val", "tw");
					// These keys match the set_appendData names in loadPurchaseType; HttpLoader
					// hands them back in the reply message.
					it.putExtra("product_ct", msg.getData().getString("product_ct"));
					it.putExtra("product_name", msg.getData().getString("product_name"));
					it.putExtra("product_txt", msg.getData().getString("product_txt"));
					
					startActivityForResult(it, 117);
					finish();
				} else {
					if(AppConfig.paymentType == 0) {
						startActivityForResult(new Intent(self, Bill_Page1_v3.class), 117);
					} else {
						startActivityForResult(new Intent(self, BillCenter.class), 117);
					}
					finish();
				}
			} else if(jsObj.getInt("s") == 2) {
				final DialogBuilder talk = new DialogBuilder(self, 0);
				talk.setMessage(jsObj.getString("RMsg"))
				.setYesClick(getString(R.string.ipartapp_string00000222), new OnClickListener() {
					@Override
					public void onClick(View paramView) {
						talk.dismiss();
						try {
							loadCANCELInfo();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				}).setNoClick(getString(R.string.ipartapp_string00000223), new OnClickListener(){
					@Override
					public void onClick(View paramView) {
						talk.dismiss();
					}
				}).show();
			} else {
				// Any other status also sends the user to the payment page and closes this dialog.
				if(AppConfig.paymentType == 0) {
					startActivityForResult(new Intent(self, Bill_Page1_v3.class), 117);
				} else {
					startActivityForResult(new Intent(self, BillCenter.class), 117);
				}
				finish();
			}
		} catch (JSONException je){
			Error_log.ipart_ErrProcess(je, msg);
			// A reply that is not JSON is also sent as a web report together with the raw body.
			Error_log.send_WebViewreport(995, "[SOS ValueAdd Can`t parse JSON]", msg.getData().getString("result"));
		} catch(Exception e) {
			Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
		}		
	}
	
	
	public void loadCANCELInfo() throws UnsupportedEncodingException {
		callProcessBox();
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/android/apps_apply_cancel.api.php?", handler, 4444, -4444);
		http.set_paraData("CID", RareFunction.getMD5("CID_SALT_PLACEHOLDER" + UserConfig.UNO));
		http.set_paraData("SID", RareFunction.getCookie("SID"));
		http.set_paraData("REF", java.net.URLDecoder.decode( RareFunction.getCookie("REF"), "UTF-8" ));
		http.setPost().start();
	}
	
	/**
	 * The dialog is reused if it already exists. It cannot be cancelled, so it stays up until a
	 * handler reply dismisses it.
	 */
	public void callProcessBox(){
		if (null == m_progress) {
			m_progress = new ProgressDialog(self);
		}
		m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
		m_progress.setCancelable(false);
		m_progress.show();
	}
}
