package com.privofen.bill;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.privofen.function.RareFunction;
import com.privofen.record.Error_log;

/**
 * Consumes one purchase token, reports the outcome with the first Google account name, then
 * unbinds.
 */
public class BillDeleteHelper extends Thread implements ServiceConnection {
	IInAppBillingService mService = null;
	Context m_activity;
	String Token;
	public BillDeleteHelper(Context activity, String _Token) {
		
		this.m_activity = activity;
		Token=_Token;
		// Binding starts in the constructor; a null context throws here.
		m_activity.bindService(
					RareFunction.getExplicitIapIntent(activity), this,
					Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		mService = IInAppBillingService.Stub.asInterface(service);
		// Consume runs off the main thread since the billing call blocks.
		new ConsumingPurchase(Token).start();
		RareFunction.debug("AiOut", "IAP DELCheck",4);
	}
	@Override
	public void onServiceDisconnected(ComponentName name) {
			mService = null;
	}
	void close(){
		m_activity.unbindService(this);
	}
	
class ConsumingPurchase extends Thread{
	String token=null;
	public ConsumingPurchase(String _token){
		token=_token;
	}
	public void run(){
		
			try {
					int response=0;
							response = mService.consumePurchase(3, m_activity.getPackageName() ,token);
							
					RareFunction.debug("AiOut", "DEL response:"+response);
					AccountManager accountManager = AccountManager.get(m_activity);
					Account availableAccounts[] = accountManager.getAccountsByType("com.google");
					// Any non-zero code, including 8, is reported as a failure here, unlike
					// BillChecker.
					if(response==0)
					Error_log.send_NoticeReport(3838, "IAP ConsumingPurchase Ok:["+availableAccounts[0].name+";response:"+response+"]", token);
					else
						Error_log.send_NoticeReport(3838, "IAP ConsumingPurchase fail:["+availableAccounts[0].name+";response:"+response+"]", token);
				} catch (RemoteException e) {
					Error_log.ipart_ErrProcess(e, "ConsumingPurchase ERROR");
				}
			// Reached only when the reporting code throws nothing but RemoteException; other
			// exceptions escape and skip the unbind.
			close();
	}
}

}
