package com.privofen.bill;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.privofen.function.RareFunction;
import com.privofen.record.Error_log;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Binds to the billing service as soon as it is built; the purchase queries run only after
 * onServiceConnected, and the object itself is never started as a thread.
 */
public class BillGetHelper extends Thread implements ServiceConnection{
	IInAppBillingService mService=null;
	Context m_activity;
	public BillGetHelper(Context activity) {
		super();
		m_activity=activity;
		m_activity.bindService(RareFunction.getExplicitIapIntent(m_activity), this,Context.BIND_AUTO_CREATE);
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The binder comes in on the main thread, so the blocking getPurchases calls are moved
		// onto a separate worker thread.
		mService=IInAppBillingService.Stub.asInterface(service);
		
		(new Get_ShopList()).start();
		RareFunction.debug("AiOut", "IAP GETCheck",4);
		
		
	}
	@Override
	public void onServiceDisconnected(ComponentName name) {
		
		mService=null;
		// Unbinds on disconnect, and close() unbinds again after the queries, so a disconnect
		// before the worker finishes means two unbind calls.
		m_activity.unbindService(this);
	}
	
	void close(){
		m_activity.unbindService(this);
	}
	
	class Get_ShopList extends Thread{
		@Override
		public void run() {
			Bundle ownedItems;
			
			try {
				// Billing API version 3 with a null continuation token asks only for the first
				// page of owned in-app items; later pages are not fetched.
				ownedItems = mService.getPurchases(3, m_activity.getPackageName(), "inapp", null);
	

				int response = ownedItems.getInt("RESPONSE_CODE");
				AccountManager manager = AccountManager.get(m_activity); 
				// The report label uses accounts[0], so a device with no Google account throws
				// here, and that is not a RemoteException, so it is not caught.
				Account[] accounts = manager.getAccountsByType("com.google");
			    
				if (response == 0) {
					
					ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					

					ArrayList<String>  purchaseDataList =
							ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

					
					ArrayList<String>  signatureList =
							ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
					
					String continuationTokens =
							ownedItems.getString("INAPP_CONTINUATION_TOKEN");
					RareFunction.debug("AiOut", "continuationTokens:["+continuationTokens+"]");
						HashMap<String, String> param = new HashMap<String, String>();
						// Purchase data and signature lists are matched by index, so the signature
						// list must be at least as long as the data list. Identical purchase JSON
						// strings collapse into one map entry.
						for (int i = 0; i < purchaseDataList.size(); ++i) {
							param.put(purchaseDataList.get(i), signatureList.get(i));
						}
						RareFunction.debug("AiOut", new JSONObject(param).toString(),4);
						Error_log.send_NoticeReport(3838, "GP Bill Data:["+accounts[0].name+"]", new JSONObject(param).toString());
				}else{	
					Error_log.send_NoticeReport(3838, "GP Bill Data:["+accounts[0].name+"]", "No List");
				}
				} catch (RemoteException e) {
					Error_log.ipart_ErrProcess(e);
				}
				
				
				
			try {
				// The same query again for subscriptions; this report is tagged "Data2" so it can
				// be told apart from the in-app one.
				ownedItems = mService.getPurchases(3, m_activity.getPackageName(), "subs", null);
				

				int response = ownedItems.getInt("RESPONSE_CODE");
				AccountManager manager = AccountManager.get(m_activity); 
				Account[] accounts = manager.getAccountsByType("com.google");
				
				if (response == 0) {
					
					ArrayList<String> ownedSkus =
							ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
					
					
					ArrayList<String>  purchaseDataList =
							ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
					
					
					ArrayList<String>  signatureList =
							ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
					
					String continuationTokens =
							ownedItems.getString("INAPP_CONTINUATION_TOKEN");
				
				for (int i = 0; i < ownedSkus.size(); ++i) 
					RareFunction.debug("AiOut", "ownedSkus:["+ownedSkus.get(i)+"]",2);
				for (int i = 0; i < purchaseDataList.size(); ++i)	
					RareFunction.debug("AiOut", "purchaseDataList:["+purchaseDataList.get(i)+"]",3);
				for (int i = 0; i < signatureList.size(); ++i)	
					RareFunction.debug("AiOut", "signatureList:["+signatureList.get(i)+"]",4);
				RareFunction.debug("AiOut", "continuationTokens:["+continuationTokens+"]",3);
				
				
				HashMap<String, String> param = new HashMap<String, String>();
				for (int i = 0; i < purchaseDataList.size(); ++i) {
					param.put(purchaseDataList.get(i), signatureList.get(i));
				}
				RareFunction.debug("AiOut", new JSONObject(param).toString(),4);
				Error_log.send_NoticeReport(3838, "GP Bill Data2:["+accounts[0].name+"]", new JSONObject(param).toString());
		} else{	
			Error_log.send_NoticeReport(3838, "GP Bill Data2:["+accounts[0].name+"]", "No List");
		}
		} catch (RemoteException e) {
			Error_log.ipart_ErrProcess(e);
		}
		// Runs after both queries, including when either one failed with a RemoteException, so the
		// binding is released once the work is over.
		close();
		}
	}
}
