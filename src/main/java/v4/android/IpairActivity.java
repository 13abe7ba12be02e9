package v4.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.base3.NetworkCallback;
import app.helper.CommonUtils;
import app.login.AutoLoginManager;
import app.navigation.GiftDownloadHelper;
import app.unread.BadgeManager;

import com.privofen.android.R;
import com.privofen.android.manager.UserSession;
import com.privofen.android.util.DeviceInfo2;
import com.privofen.android.util.StringUtils;

import ishow.Listener.IshowRoomManager;

/**
 * Base activity that refreshes session state on start and raises the PIN lock after the app
 * returns from the background.
 */
public abstract class IpairActivity  extends AppCompatActivity implements NetworkCallback{
	public Context context;

	@Override
	public void onNetworkError(int errorCode)
	{
		// 503 gets its own message; every other code gets the general one.
		if (errorCode != 503) {
			CommonUtils.showToast(this, getString(R.string.ipartapp_string00001139));
		} else {
			CommonUtils.showToast(this, getString(R.string.ipartapp_string00000123));
		}
	}

	@Override
	public void onError(String message, Exception e)
	{
		CommonUtils.logWithTag("catchException api result", message);
		e.printStackTrace();
	}

	@Override
	public void initViews()
	{

	}

	@Override
	public void initData()
	{

	}

	

	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
		context = this;
    }

    @Override
    protected void onPause(){
        super.onPause();
    }
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// skipLockCheck is shared by all activities, so refresh and lock run only after an onStop
		// that left the app in the background or the screen off.
		if(!skipLockCheck){
			BadgeManager.getInstance(getApplicationContext()).forceHeartbeat();
			AutoLoginManager.getInstance(getApplicationContext()).autoLogin();
			IshowRoomManager.getInstance(getApplicationContext()).initSettings();
			// Gift assets are loaded only for live type 1.
			if(UserSession.getInstance().getInitEntity().getShowLiveType()==1){
				GiftDownloadHelper.getInstance().load(null);
			}
			SharedPreferences prefs = getSharedPreferences("pwdLock", MODE_PRIVATE);
			if(prefs.contains("pw")){
				String pwd = prefs.getString("pw", "");
				if(!StringUtils.isEmpty(pwd)){
					// Not shown while a result from request codes 151 to 153 is pending, so
					// returning from that screen does not lock.
					if(!resultPending)
						AppLock.start(this);
				}
			}
		}
		// Reset on every start, so the lock check runs at most once per return from background.
		skipLockCheck=true;
		resultPending=false;
	}
	
	

     @Override
	protected void onStop()
	{
		super.onStop();
		// Stays true when moving between this app's activities with the screen on, preventing a
		// lock on each switch.
		skipLockCheck = DeviceInfo2.isAppInForeground(this)&&isScreenInteractive(this);
	}
	public static boolean skipLockCheck = true;
	private boolean resultPending;
	@Override
	public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options)
	{
		super.startActivityForResult(intent, requestCode, options);
		switch(requestCode){
			case 151:
			case 152:
			case 153:
				// Marks only these request codes; the flag lasts until the next onStart.
				resultPending=true;return;
				
		}
	}
	
	
	public boolean isScreenInteractive(Context context){
		 return ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).isInteractive();
	 }
}
