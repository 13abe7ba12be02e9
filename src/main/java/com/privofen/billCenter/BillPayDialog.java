package com.privofen.billCenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.android.vending.billing.IInAppBillingService;
import com.privofen.android.R;
import com.privofen.bill.Bill_cancel;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.record.Error_log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drives one purchase flow for a BillCenter screen: lists payment types, then either runs Google
 * Play in-app billing or opens the local cash-flow confirm page in a browser. Outcomes are
 * reported back through the BillCenter callbacks.
 */
public class BillPayDialog {
	/** Google Play **/
	public static final int GOOGLE_REQUESTCODE_SUBSCRIBE = 1000;
	public static final int GOOGLE_REQUESTCODE_NOT_SUBSCRIBE = 1001;
	public static final int OTHER_PAY_REQUESTCODE = 1002;
	
	
	
	/**
	 * Only one instance exists per process; unbindService clears it so the next getInstance binds
	 * again for the new screen.
	 */
	private static BillPayDialog instance = null;
	private BillCenter self;
	private AlertDialog dialog;
	/**
	 * Set once a list item is picked, so dismissing the chooser afterwards is not reported as a
	 * cancel.
	 */
	private boolean isPay = false;
	private boolean isSea = false;
	/**
	 * Records that a Google purchase was asked for before the billing service bound;
	 * onServiceConnected then replays callGooglePay.
	 */
	private boolean isShowGooglePay = false;
	private IInAppBillingService service = null;
	private ProgressDialog m_progress = null;
	
	private String purchaseType = "", purchaseId = "", purchaseMode = "",
			purchaseTitle = "";
	ArrayList<BillPayType> payTypes = new ArrayList<BillPayType>();

	/**
	 * Filled by callOtherPayWay and reused by GoCashWeb, so the browser URL carries the same
	 * values as the confirm request.
	 */
	String CID, SID, REF;
	int ptypeId;
	
	private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialogInterface) {
			if (!isPay)
				self.cancelPay();
		}
	};
	
	/**
	 * Receives HttpLoader results on the main thread. Each request passes its own what code: 1
	 * Google deal, 2 cash-flow confirm, 4444 cancel request, 8111 Google checkout, and negatives
	 * for network failure.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				//Google Pay
				paserProductId(msg.getData().getString("result"));
				break;
			case 2:
				//台灣金流
				try {
					JSONObject jobj = new JSONObject(msg.getData().getString("result"));
					if (jobj.getInt("s") == 1){
						GoCashWeb();
					}else{
						RareFunction.ToastMsg(self, jobj.getString("sysDesc"));
					}
				} catch (Exception e) {
					// Parse errors and a server reply without "s" end up here; no toast or browser
					// opens.
					Error_log.ipart_ErrProcess(9994, e, msg, msg.getData().getString("result"));
				}
				break;
			case -1:
			case -2:
				hideProgressDialog();
				self.noNetWork();
				break;
			case 4444:
			{
				hideProgressDialog();
				try {
					JSONObject jobj = new JSONObject(msg.getData().getString("result"));
					if (jobj.getInt("s") == 1){
						
						
						Intent intent = new Intent();
						
						intent.setClass(self, Bill_cancel.class);
						self.startActivityForResult(intent, 117);
						self.overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);
					}else{
						new AlertDialog.Builder(self).setMessage(jobj.getString("sysDesc"))
						.setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,
									int which) {
								dialogInterface.dismiss();

							}
						}).show();
					}
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, msg);
				}

			}
			break;
			case -4444:
			{
				hideProgressDialog();
				self.noNetWork();
			}
			break;
			case 8111:
			{
				hideProgressDialog();
				try {
					JSONObject jobj = new JSONObject(msg.getData().getString("result"));
					RareFunction.debug("bill", "8111:"+ msg.getData().getString("result"));
					switch (jobj.getInt("s")){
					case 1:
					{
						try {
							CommonFunction.FbReport(self, msg.getData().getString("productId"), 1);
						} catch(Exception e){
							Error_log.ipart_ErrProcess(e);
						}
						
						// Only one-off purchases are consumed (isDel true from checkGooglePay);
						// subscriptions pass false and are kept.
						if (msg.getData().getBoolean("isDel"))
							new ConsumingPurchase(msg.getData().getString("purchaseToken")).start();
						
						self.completePay("Google", msg.getData().getString("productId"));
					}
					break;
					// -4 consumes the purchase but reports neither success nor failure to
					// BillCenter.
					case -4:
					{
						if (msg.getData().getBoolean("isDel"))
							new ConsumingPurchase(msg.getData().getString("purchaseToken")).start();
					}
					break;
					default:
					{
						// sysDesc may be missing from the reply; the fallback reports the same
						// code with empty text.
						try {
							self.failurePay("Google", msg.getData().getString("productId"), jobj.getInt("s"), jobj.getString("sysDesc"));
						} catch (Exception e) {
							self.failurePay("Google", msg.getData().getString("productId"), jobj.getInt("s"), "");
						}
					}
					break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			
			
			
			};
			
		}
	};
	
	/**
	 * Binding starts at construction so the service is ready by the time a payment type is chosen.
	 */
	private BillPayDialog(BillCenter self, boolean isSea) {
		this.self = self;
		this.isSea = isSea;
		startBindService();
	}

	/**
	 * A later call with another BillCenter or isSea gets the first instance unchanged until
	 * unbindService is called.
	 */
	public static BillPayDialog getInstance(BillCenter self, boolean isSea) {
		if (instance == null)
			instance = new BillPayDialog(self, isSea);

		return instance;
	}

	public void setpurchaseType(String purchaseType) {
		this.purchaseType = purchaseType;
	}

	public void setpurchaseId(String purchaseId) {
		this.purchaseId = purchaseId;
	}

	public void setpurchaseMode(String purchaseMode) {
		this.purchaseMode = purchaseMode;
	}

	public void setpurchaseTilte(String purchaseTitle) {
		this.purchaseTitle = purchaseTitle;
	}

	/**
	 * When isSea is true, data is ignored and Google Play starts at once. Otherwise only types
	 * with ptype_st true are listed; a single type with id 112 (Google Play) skips the chooser.
	 */
	public void showPayWay(JSONArray data) {
		payTypes.clear();
		if (isSea){
			callGooglePay();
		}else{
			try {
				for (int i = 0; i < data.length(); i++) {
					JSONObject jobj = data.getJSONObject(i);
					if (jobj.getBoolean("ptype_st")) {
						BillPayType payType = new BillPayType();
						payType.id = jobj.getInt("ptype_id");
						payType.nm = jobj.getString("ptype_nm");
						payTypes.add(payType);
					}
				}
	
				if (payTypes.size() == 1
						&& payTypes.get(0).id == 112) {
					/** call GooglePay **/
					callGooglePay();
				} else {
					/**Open Dialog**/				
					dialog = new AlertDialog.Builder(self).setItems(getPayItems(payTypes),
							new DialogInterface.OnClickListener() {
		
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									BillPayType subItem = payTypes.get(which);
									isPay = true;
									RareFunction.debug("bill", "which:" + which
											+ ", name" + subItem.nm);
									switch(subItem.id){
									case 112:
										callGooglePay();
										break;
									default:
										/** 其他付款 **/
										self.TAG = BillTAG.OtherPay;
		
										try {
											// Only the text before the first "[" is passed, e.g.
											// "ATM [fee]" gives "ATM ". An exception falls back to
											// an empty name.
											self.otherPay(
													subItem.nm.split("\\[")[0],
													purchaseType);
										} catch (Exception e) {
											e.printStackTrace();
		
											self.otherPay("", purchaseType);
										}
										callOtherPayWay(subItem.id);
										break;
									}
								}
		
							}).create();
					dialog.setTitle(self
							.getString(R.string.ipartapp_string00001024)
							+ " (" + purchaseTitle + ")");
					dialog.setOnDismissListener(onDismissListener);
					dialog.show();
				}
	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		

	}
	
	
	
	
	private CharSequence[] getPayItems(ArrayList<BillPayType> subItems) {
		CharSequence[] itmes = new CharSequence[subItems.size()];

		for (int i = 0, len = subItems.size(); i < len; i++) {
			itmes[i] = subItems.get(i).nm;
		}
		return itmes;
	}
	/**
	 * Skipped while the activity is finishing, so the dialog is never shown on a closing window.
	 * The one ProgressDialog is reused.
	 */
	private void showProgressDialog() {
		if (!self.isFinishing()) {
			if (m_progress == null) {
				m_progress = new ProgressDialog(self);
			}
			m_progress.setMessage(self.getString(R.string.ipartapp_string00000154));
			m_progress.show();

		}
	}
	
	private void hideProgressDialog() {
		if (!self.isFinishing()){
			if (m_progress != null && m_progress.isShowing()) {
				if (!self.isFinishing())
					m_progress.dismiss();
			}
		}
	}
	
	
	/** 台灣金流開始 **/
	private void callOtherPayWay(int ptypeid) {
		ptypeId = ptypeid;
		showProgressDialog();
		
		try {
			// An UnsupportedEncodingException here leaves REF, and any field not yet set, holding
			// its previous value, which is still sent.
			CID = RareFunction.getMD5("CID_SALT_PLACEHOLDER"+ UserConfig.UNO);
			SID = RareFunction.getCookie("SID");
			REF = URLDecoder.decode(RareFunction.getCookie("REF"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Error_log.ipart_ErrProcess(e);
		}
		
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol+ AppConfig.HOST_DOMAIN+ "/api/apps/pay/android/apps_confirm.api.php?", handler, 2,-2);
		http.set_paraData("CID", CID);
		http.set_paraData("SID", SID);
		http.set_paraData("REF", REF);
		http.set_paraData("mode",purchaseMode);
		http.set_paraData("ptype_id", ptypeid);
		http.set_paraData("cid", purchaseId);
		http.set_paraData("ticket_type", "null");
		http.set_paraData("confirm_type", "back_chk");
		http.setGet().start();
	}
	/**
	 * Builds the same query as callOtherPayWay plus version fields and opens it in a browser; the
	 * result returns to BillCenter with OTHER_PAY_REQUESTCODE.
	 */
	void GoCashWeb() {
		StringBuffer webUrl = new StringBuffer(255);
		webUrl.append("CID=" + CID + "&");
		webUrl.append("SID=" + SID + "&");
		webUrl.append("REF=" + REF + "&");
		webUrl.append("mode=" + purchaseMode + "&");
		webUrl.append("ptype_id=" + ptypeId + "&");
		webUrl.append("cid=" + purchaseId + "&");
		webUrl.append("ticket_type=" + "null" + "&");
		webUrl.append("version=" + AppConfig.VerName + "&");
		webUrl.append("vn=" + AppConfig.VerNum + "&");

		Uri uri = Uri.parse(AppConfig.HttpProtocol+ AppConfig.HOST_DOMAIN+ "/api/apps/pay/android/apps_confirm.api.php?"+ webUrl.toString());

		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		self.startActivityForResult(it,OTHER_PAY_REQUESTCODE);
		hideProgressDialog();
	}
	/** 台灣金流結束 **/
	
	
	/** Google play 開始 **/
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			RareFunction.debug("Bill Google", "onServiceDisconnected");
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			RareFunction.debug("Bill Google", "onServiceConnected");
			service = IInAppBillingService.Stub.asInterface(binder);
			if (isShowGooglePay) {
				callGooglePay();
			}
		}
	};
	
	
	
	private void startBindService(){
		self.bindService(RareFunction.getExplicitIapIntent(self), serviceConnection, Context.BIND_AUTO_CREATE);
	}


	/**
	 * If the service is not bound yet, only the flag is set and the progress dialog stays up;
	 * onServiceConnected calls this again.
	 */
	private synchronized void callGooglePay(){
		showProgressDialog();
		isShowGooglePay = true;
		if (service != null) {
			HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google.pay_deal.php?", handler, 1);
			http.set_paraData("NO", UserConfig.UNO);
			http.setPost().start();
		}
	}

	/**
	 * Handles the deal reply: builds the payload as pay_id;email and asks Play for a buy intent. A
	 * product type containing "auto" picks the subscribe request code, though the buy intent is
	 * always requested as "inapp".
	 */
	private void paserProductId(String result){
		hideProgressDialog();
		try {
			JSONObject jobj = new JSONObject(result);
			if (jobj.getInt("s") == 1) {
				// Only an account ending in @gmail.com counts; with none, a message is shown and
				// no purchase starts.
				String userEmail = getGoogleAccount();
				if (userEmail != null) {
					String developerPayload = jobj.getString("pay_id") + ";" + userEmail;
					boolean isSubscribe = purchaseType.toLowerCase().contains("auto");
					Bundle buyIntentBundle = service.getBuyIntent(3, self.getPackageName(), purchaseType, "inapp", developerPayload);
					int response = buyIntentBundle.getInt("RESPONSE_CODE");					
					RareFunction.debug("bill", "paserProductId response:" + response);
					if (response == 0) {
						PendingIntent pedingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
						self.startIntentSenderForResult(pedingIntent.getIntentSender(), (isSubscribe) ? GOOGLE_REQUESTCODE_SUBSCRIBE : GOOGLE_REQUESTCODE_NOT_SUBSCRIBE,
								new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
					}
				} else {
					RareFunction.showMessageDialog(self, self.getString(R.string.ipartapp_string00001960), self.getString(R.string.ipartapp_string00002083));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Result of a one-off purchase; the data and signature go to the server as they are.
	 */
	public void purchaseINAPPItem(Intent data){
		RareFunction.debug("bill", "purchaseINAPPItem:" + data.getExtras());
		try {
			
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			RareFunction.debug("bill", "purchaseData:"+ purchaseData);
			RareFunction.debug("bill", "dataSignature:"+ dataSignature);

			JSONObject jobj = new JSONObject(purchaseData);
			String productId = jobj.getString("productId");
			String purchaseToken = jobj.getString("purchaseToken");

			checkGooglePay(productId, purchaseToken, purchaseData, dataSignature);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Checks every owned subscription again, not only the one just bought; one bad entry is
	 * skipped without stopping the loop.
	 */
	public void purchaseSUBSItem(Intent data) {
		RareFunction.debug("bill","purchaseINAPPItem:" + data.getExtras());
		try {

			Bundle ownedItems = service.getPurchases(3,self.getPackageName(), "subs", null);
			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				for (int i = 0; i < ownedSkus.size(); ++i) {
					try {
						RareFunction.debug("ownedSkus:[" + ownedSkus.get(i)+ "]", 2);
						RareFunction.debug("purchaseDataList:["+ purchaseDataList.get(i) + "]", 2);
						RareFunction.debug("signatureList:["+ signatureList.get(i) + "]", 2);

						JSONObject jobj = new JSONObject(purchaseDataList.get(i).toString());
						String productId = jobj.getString("productId");
						String purchaseToken = jobj.getString("purchaseToken");
				
						checkAutoGooglePay(productId, purchaseToken, purchaseDataList.get(i), signatureList.get(i));

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void checkGooglePay(String productId, String purchaseToken, String purchaseData, String dataSignature) {
		RareFunction.debug("bill","checkGooglePay\nproductId:" + productId + "\npurchaseToken:"+ purchaseToken + "\npurchaseData:"+ purchaseData + "\ndataSignature:" + dataSignature);
		showProgressDialog();
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol+ AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google.checkout.php?",handler, 8111);
		http.set_paraData("gD", purchaseData);
		http.set_paraData("gS", dataSignature);
		http.set_appendData("productId", productId);
		http.set_appendData("purchaseToken", purchaseToken);
		http.set_appendData("isDel", true);
		http.setPost().start();
	}

	private void checkAutoGooglePay(String productId, String purchaseToken,String purchaseData, String dataSignature) {
		RareFunction.debug("bill",
				"checkAutoGooglePay\nproductId:" + productId
						+ "\npurchaseToken:" + purchaseToken
						+ "\npurchaseData:" + purchaseData
						+ "\ndataSignature:" + dataSignature);
		showProgressDialog();
		HttpLoader http = new HttpLoader( AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/pay/apps.google_serial.checkout.php?", handler, 8111);
		http.set_paraData("gD", purchaseData);
		http.set_paraData("gS", dataSignature);
		http.set_appendData("productId", productId);
		http.set_appendData("purchaseToken", purchaseToken);
		http.set_appendData("isDel", false);
		http.setPost().start();

	}
	
	/**
	 * Consumes a purchase off the main thread. A nonzero Play response code is posted to the
	 * handler as the message code.
	 */
	private class ConsumingPurchase extends Thread{
		String token = null;
		String item_id = null;
		boolean autoBuy = false;
		public ConsumingPurchase(String _token){
			token = _token;
		}
		
		public ConsumingPurchase(String _token, String item_id){
			token = _token;
			this.item_id = item_id;
			autoBuy = true;
		}
		
		@Override
		public void run() {
			// Subscription items are not consumed
			if(item_id != null && item_id.indexOf("auto") > -1 )
				return;
			try {
				int response = service.consumePurchase(3, self.getPackageName(), token);
				if( response == 0 ){
					if(autoBuy)
						;
				}else{
					Message msg = new Message();
					msg.what = response;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	/**
	 * Returns null on any failure, including when the service is not bound yet.
	 */
	public Bundle getDetail(String productId, ArrayList<String> skuList){
		RareFunction.debug("bill", "getDetail:"+productId);
		try{
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		Bundle skuDetails = service.getSkuDetails(
				3, self.getPackageName(), productId, querySkus);
		
		return skuDetails;
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Must be called when the screen goes away, or the next screen keeps the old instance and its
	 * dead activity.
	 */
	public void unbindService() {
		if (service != null)
			self.unbindService(serviceConnection);

		service = null;
		instance = null;
	}

	private String getGoogleAccount() {
		String userEmail = null;
		try {
			Account[] accounts = AccountManager.get(self).getAccountsByType("com.google");
			for (Account account : accounts) {
				if (account.name.contains("@gmail.com")) {
					userEmail = account.name;
					break;
				}
			}

			return userEmail;
		} catch (Exception e) {
			return null;
		}
	}


	/** 退訂開始 **/
	

	public void refundAuto(){
		showProgressDialog();
		try {
			
			CID = RareFunction.getMD5("CID_SALT_PLACEHOLDER"+ UserConfig.UNO);
			SID = RareFunction.getCookie("SID");
			REF = URLDecoder.decode(RareFunction.getCookie("REF"), "UTF-8"); 
		} catch (UnsupportedEncodingException e) {
			Error_log.ipart_ErrProcess(e);
		}
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol+ AppConfig.HOST_DOMAIN+ "/api/apps/pay/android/apps_apply_cancel.api.php?",handler, 4444, -4444);
		http.set_paraData("CID", CID); 
		http.set_paraData("SID", SID);
		http.set_paraData("REF", REF);
		http.setPost().start();
	}
}
