package app.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.privofen.android.manager.AppManager;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.WebServiceTaskManager;
import com.privofen.android.webservice.task.login.ThirdPartyLoginTask;
import com.privofen.android.webservice.task.login.entity.LoginEntity;
import com.privofen.config.UserConfig;

import app.base3.BaseData;
import app.navigation.ErrorHandler;
import ishow.Listener.IshowRoomManager;
import login.LoginResultStore;

/**
 * Process-wide holder that replays the stored login credentials, using a password login or a
 * third-party token depending on what is saved.
 */
public class AutoLoginManager extends BaseData {

    /**
     * Shared across instances so the initial notification poll runs at most once per process after
     * the first successful login.
     */
    public static boolean reportedLogin = false;
	
	private final Context context;
	
	/**
	 * Receives the result codes passed to the UserConfig requests below: 65535 for success, -65535
	 * for failure.
	 */
	private final Handler handler = new Handler()
	{
        @Override
        public void handleMessage(Message message)
        {
			switch (message.what) {
				// Stores the login result, then triggers the first immediate poll only if no
				// earlier login has done so.
				case 65535 -> {
					new LoginResultStore(AutoLoginManager.this.context, message.getData().getString("result"));
					if(!reportedLogin) {
						reportedLogin = true;
						IshowRoomManager ishowRoomManager = IshowRoomManager.getInstance(AutoLoginManager.this.context);
						//登录成功立刻过一次初始信令
						ishowRoomManager.pollNotify(true, 0L);
					}
				}
				// On failure, retries the whole auto login after five seconds; this repeats with
				// no limit while failures continue.
				case -65535 -> postDelayed(new Runnable() {
					public void run() {
						autoLogin();
					}
				}, 5000L);
			}
		}
	};
	
	private static AutoLoginManager instance;
	
	private AutoLoginManager(Context paramContext) {
		this.context = paramContext;
	}
	
	/**
	 * Not synchronized, so concurrent first calls can create two instances; the first context
	 * passed is kept for the life of the process.
	 */
	public static AutoLoginManager getInstance(Context paramContext){
		if (instance == null) {
			instance = new AutoLoginManager(paramContext);
		}
		return instance;
	}
	
	/**
	 * Does nothing unless already logged in. Empty third-party UID or token selects password
	 * login, phone first, then the paired email.
	 */
	public synchronized void autoLogin(){
		
		if (AppManager.getInstance().isLoggedIn()) {
			if ("".equals(AppManager.getInstance().getThirdPartyUid()) || "".equals(AppManager.getInstance().getThirdPartyToken())) {
				
				if (!StringUtils.isEmpty(AppManager.getInstance().getPassword())) {
					try {
						UserConfig.requestGetBackByMobile(handler, AppManager.getInstance().getCountryCode(), AppManager.getInstance().getPhone(), AppManager.getInstance().getPassword(),  65535, -65535);
					}catch (Exception content){
						content.printStackTrace();
					}
				}else if (!StringUtils.isEmpty(AppManager.getInstance().getPairLoginPassword())) {
					try {
						UserConfig.requestGetBack(handler, AppManager.getInstance().getPairLoginEmail(), AppManager.getInstance().getPairLoginPassword(),  65535, -65535);
					}catch (Exception content){
						content.printStackTrace();
					}
				}
				
				
			}else {
				
				// Stays null for any third-party type other than "google" or "apple", and that
				// null is passed to the task unchanged.
				ThirdPartyLoginTask.ThirdPartyLoginType thirdPartyLoginType = null;
				
				switch (AppManager.getInstance().getThirdPartyType()) {
					case "google" -> thirdPartyLoginType = ThirdPartyLoginTask.ThirdPartyLoginType.GOOGLE;
					case "apple" -> thirdPartyLoginType = ThirdPartyLoginTask.ThirdPartyLoginType.APPLE;
				}
				
								ThirdPartyLoginTask thirdPartyLoginTask = new ThirdPartyLoginTask(new ThirdPartyLoginTask.ThirdPartyLoginTaskListener() {
					@Override
					public void onThirdPartyLoginTaskSuccess(ThirdPartyLoginTask.ThirdPartyLoginType loginType, LoginEntity loginEntity) {
						new LoginResultStore(AutoLoginManager.this.context, new Gson().toJson(loginEntity));
						if(!reportedLogin) {
							reportedLogin = true;
							IshowRoomManager ishowRoomManager = IshowRoomManager.getInstance(AutoLoginManager.this.context);
							//登录成功立刻过一次初始信令
							ishowRoomManager.pollNotify(true, 0L);
						}
					}
					
					@Override
					public void onThirdPartyLoginTaskNetworkError(ErrorType errorType) {
						
						// Network errors only show a toast; unlike the password path, no retry is
						// scheduled.
						Toast.makeText(AutoLoginManager.this.context, ErrorHandler.getErrorMessage(AutoLoginManager.this.context, errorType), Toast.LENGTH_LONG).show();
					}
				}, thirdPartyLoginType, AppManager.getInstance().getThirdPartyUid(), AppManager.getInstance().getThirdPartyToken());
				WebServiceTaskManager.getInstance().startTask(thirdPartyLoginTask, "ThirdPartyLogin");
			}
		}
		
		
	}
	
	
}
