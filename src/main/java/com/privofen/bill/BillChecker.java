package com.privofen.bill;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.privofen.config.AppConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.record.Error_log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds to the billing service, replays owned in-app and subscription purchases to the server for
 * verification, consumes in-app purchases the server accepts, then unbinds.
 */
public class BillChecker extends Thread implements ServiceConnection {
	IInAppBillingService mService = null;
	Context m_activity;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// In-app results: s=1 refreshes the login then consumes; s=-4 consumes without
			// refreshing; anything else is reported and left unconsumed.
			case 8111:
				try {
					RareFunction.debug("AiOut", "8111:"+msg.getData().getString("result"));
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if (json.getInt("s") == 1) {
						CommonFunction.relogin(m_activity);
						new ConsumingPurchase(msg.getData().getString("purchaseToken")).start();
					}else if(json.getInt("s") == -4){
						new ConsumingPurchase(msg.getData().getString("purchaseToken")).start();
					}else{
						Error_log.send_NoticeReport(3838, "IAP check err:"+msg.getData().getString("result")+"["+msg.getData().getString("purchaseSign")+"]" , msg.getData().getString("purchaseData"));
			
					}
				} catch (JSONException je) {
					Error_log.ipart_ErrProcess(je, msg.getData().getString("result"));
					Error_log.send_WebViewreport(995, "[SOS ValueAdd Can`t parse JSON]", msg.getData().getString("result"));
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
				}
				break;
			// Subscription results are never consumed; only codes other than 1 and -4 are
			// reported.
			case 8112:
				try {
					RareFunction.debug("AiOut", "8112:"+msg.getData().getString("result"));
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					if (json.getInt("s") != 1 && json.getInt("s") != -4) {
						Error_log.send_NoticeReport(3838, "IAP check err:"+msg.getData().getString("result")+"["+msg.getData().getString("purchaseSign")+"]" , msg.getData().getString("purchaseData"));
					}
				} catch (JSONException je) {
					Error_log.ipart_ErrProcess(je, msg.getData().getString("result"));
					Error_log.send_WebViewreport(995, "[SOS ValueAdd Can`t parse JSON]", msg.getData().getString("result"));
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, msg.getData().getString("result"));
				}
				break;
			}
		}
	};

	/**
	 * A null context skips binding, so no check ever runs.
	 */
	public BillChecker(Context activity) {
		this.m_activity = activity;
		if (m_activity != null)
			m_activity.bindService(
					RareFunction.getExplicitIapIntent(activity), this,
					Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		mService = IInAppBillingService.Stub.asInterface(service);
		// Billing calls block, so the query runs on a new thread instead of the binder callback.
		new Get_ShopList().start();
		RareFunction.debug("AiOut", "IAPCheck",3);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		try {
			mService = null;
			m_activity.unbindService(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void checkGooglePay(String purchaseToken, String d, String s) {
		HttpLoader http=new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/pay/apps.google.checkout.php?", handler, 8111);
		http.set_paraData("gD", d).set_paraData("gS", s);
		http.set_appendData("purchaseToken", purchaseToken);
		http.set_appendData("purchaseData", d);
		http.set_appendData("purchaseSign", s);
		http.setPost().start();
	}
	void checkAutoGooglePay(String purchaseToken, String d, String s) {
		HttpLoader http=new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/pay/apps.google_serial.checkout.php?", handler, 8112);
		http.set_paraData("gD", d).set_paraData("gS", s);
		http.set_appendData("purchaseToken", purchaseToken);
		http.set_appendData("purchaseData", d);
		http.set_appendData("purchaseSign", s);
		http.setPost().start();
	}

	void close() {
		try {
			m_activity.unbindService(this);
		} catch (Exception e) {
		}
	}

	class ConsumingPurchase extends Thread {
		String token = null;

		public ConsumingPurchase(String _token) {
			token = _token;
		}

		public void run() {
			try {
				int response = 0;
				response = mService.consumePurchase(3,
						m_activity.getPackageName(), token);
				// Codes 0 and 8 count as done; 8 is the billing API's item-not-owned code. Other
				// codes are reported with the first Google account name, which throws if the
				// device has none.
				RareFunction.debug("AiOut", "DEL response:" + response);if(response!=0&&response!=8){
				AccountManager accountManager = AccountManager
						.get(m_activity);
				Account availableAccounts[] = accountManager
						.getAccountsByType("com.google");
				String emails = availableAccounts[0].name;
				Error_log.send_NoticeReport(3838, "IAP ConsumingPurchase fail:["+emails+";"+response, token+"]");}

			} catch (RemoteException e) {
				Error_log.ipart_ErrProcess(3838, e,null,"ConsumingPurchase ERROR"+token);
			}
		}
	}

	class Get_ShopList extends Thread {
		public void run() {
			Bundle ownedItems;
			try {
				// The in-app and subscription passes have separate catches so a remote failure in
				// the first still lets the second run.
				try {
				ownedItems = mService.getPurchases(3,
						m_activity.getPackageName(), "inapp", null);
				int response = ownedItems.getInt("RESPONSE_CODE");
				if (response == 0) { // BILLING_RESPONSE_RESULT_OK:0
					ArrayList<String> ownedSkus = ownedItems
							.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					ArrayList<String> purchaseDataList = ownedItems
							.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
					ArrayList<String> signatureList = ownedItems
							.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

					String continuationTokens = ownedItems
							.getString("INAPP_CONTINUATION_TOKEN");
					RareFunction.debug("AiOut", "continuationTokens:["+continuationTokens+"]");
					// The continuation token is logged but not followed, so only the first page of
					// purchases is checked.
					for (int i = 0; i < purchaseDataList.size(); ++i) {

						String currentData = purchaseDataList.get(i);
						String signature = "";
						RareFunction.debug("AiOut", ":[" + currentData+"](signature:" + signature+ ")",3);
						String f="";
						// Without a signature list the literal string "null" is sent as the
						// signature.
						if(signatureList!=null)
							f=signatureList.get(i);
						else
							f="null";
							String sku = ownedSkus.get(i);
							// Caches each owned purchase by SKU before server checking.
							GoogleBill.items.put(sku, currentData);
							
							// A bad purchase JSON throws to the outer catch and ends both passes,
							// skipping subscriptions.
							JSONObject json = new JSONObject(currentData);
							
							checkGooglePay(json.getString("purchaseToken"),currentData, f);
							RareFunction.debug("AiOut",sku + ":[" + currentData + "](signature:" + f + ")",2);
						
					}
				}
				}catch (RemoteException e){
					Error_log.ipart_ErrProcess(e);
				}
				
				try {
					ownedItems = mService.getPurchases(3, m_activity.getPackageName(),
							"subs", null);
					int response = ownedItems.getInt("RESPONSE_CODE");
					AccountManager accountManager = AccountManager
							.get(m_activity);
					Account availableAccounts[] = accountManager
							.getAccountsByType("com.google");
					if (response == 0) {
						ArrayList<String> ownedSkus = ownedItems
								.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
						ArrayList<String> purchaseDataList = ownedItems
								.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
						ArrayList<String> signatureList = ownedItems
								.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

						String continuationTokens = ownedItems
								.getString("INAPP_CONTINUATION_TOKEN");

						for (int i = 0; i < ownedSkus.size(); ++i) {
							
							// Per-item catch so one bad subscription entry does not stop the rest.
							try {
								RareFunction.debug(
										"ownedSkus:["+ownedSkus.get(i)+"]"
										,2);
								RareFunction.debug(
										"purchaseDataList:["+purchaseDataList.get(i)+"]"
										,3);
								RareFunction.debug(
										"signatureList:["+signatureList.get(i)+"]"
										,4);
							
								GoogleBill.items.put(ownedSkus.get(i),purchaseDataList.get(i));
								
								checkAutoGooglePay(new JSONObject(purchaseDataList.get(i)).getString("purchaseToken"), purchaseDataList.get(i), signatureList.get(i));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} catch (Exception e) {
					
					e.printStackTrace();
				}

			} catch (JSONException e) {
				Error_log.ipart_ErrProcess(e);
			} 
			
			// Unbinds right after queuing checks; the result handlers later start consume threads
			// that still use mService.
			close();
		}
	}

}
