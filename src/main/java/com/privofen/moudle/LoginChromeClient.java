/*
 * Adds nothing to IpartWebChromeClient; it is a separate type with the same alert and confirm
 * dialogs.
 */
package com.privofen.moudle;

import android.app.Activity;

/**
 * Chrome client of the sign-in web pages; it shows their JavaScript dialogs like the other app
 * pages (IpartWebChromeClient).
 */
public class LoginChromeClient extends IpartWebChromeClient {

	public LoginChromeClient(Activity activity) {
		super(activity);
	}
}
