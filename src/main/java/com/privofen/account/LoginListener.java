package com.privofen.account;

/**
 * Login Page 專用
 */
public interface LoginListener {
	/**
	 * Reports a failed login with the string resource id of the message to show.
	 */
	public void loginFailure(int resID);

	public void loginSuccess();

	public void loginERROR(int code, String EMsg);
	
	public void banAccount();
	
	public void registerFB(FB_User u);
	
	public void noNetWork();
}
