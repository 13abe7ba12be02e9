package com.privofen.bill;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks the member to pick the Google account of the device for the legacy in-app billing pages
 * (Bill_Page2, Bill_SEAV2, request 888). Result 200 carries the account name in "acc"; 404 means no
 * account was picked.
 */
public class getGoogleAccount extends Activity {
	private static final int REQUEST_CHOOSE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Intent chooser = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
					null, null, null, null);
			try {
				startActivityForResult(chooser, REQUEST_CHOOSE);
			} catch (Exception e) {
				setResult(404);
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CHOOSE) {
			return;
		}
		String account = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
		if (resultCode == RESULT_OK && account != null && account.length() > 0) {
			setResult(200, new Intent().putExtra("acc", account));
		} else {
			setResult(404);
		}
		finish();
	}
}
