package com.privofen.account;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import v4.main.Account.YahooLoginActivity;

public class Normal_Login {
	LoginPage self;
	LoginListener listener;
	AlertDialog dialog;

	TextView forget_ac, forget_password, yahoo;
	EditText password, ac;
	Button btn_login;

	public Normal_Login(LoginPage context) {
		self = context;
		listener = context;
	}

	public void showLoginWindow() {
		dialog = new AlertDialog.Builder(self).create();
		dialog.setView(makeView());
		dialog.show();
	}

	private View makeView() {
		View view = LayoutInflater.from(self).inflate(R.layout.login_normal,
				null);

		forget_ac = (TextView) view.findViewById(R.id.tv_forgotac);
		forget_password = (TextView) view.findViewById(R.id.tv_forgotpw);
		yahoo = (TextView) view.findViewById(R.id.yahoo_login);
		btn_login = (Button) view.findViewById(R.id.btn_login);
		password = (EditText) view.findViewById(R.id.pw);
		ac = (EditText) view.findViewById(R.id.ac);

		// Only a value of 1 wires the Yahoo link; any other value hides it and turns on the
		// mask-on-typing behaviour for the password field.
		if (AppConfig.hideYahoo == 1) {
			yahoo.setOnClickListener(onClickListener);
		} else {
			yahoo.setVisibility(TextView.INVISIBLE);
			password.setInputType(InputType.TYPE_CLASS_TEXT);
			password.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Runs after every edit; the field shows plain text while empty and switches
					// to masked input once it holds at least one character.
					int index = password.getText().length();
					if (index > 0) {
						password.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						// Changing the input type moves the cursor to the start, so it is put back
						// at the end; with 3 characters typed it goes to index 3.
						password.setSelection(index);
					} else {
						// Back to plain text when emptied, so the hint shows unmasked.
						password.setInputType(InputType.TYPE_CLASS_TEXT);
					}
				}

			});
		}

		SharedPreferences settings = self.getSharedPreferences("ipart",
				Context.MODE_PRIVATE);
		// Prefills the account with the last saved "user" value, or an empty string when none is
		// stored, and puts the cursor after it.
		ac.setText(settings.getString("user", ""));
		ac.setSelection(ac.getText().length());

		btn_login.setOnClickListener(onClickListener);
		forget_ac.setOnClickListener(onClickListener);
		forget_password.setOnClickListener(onClickListener);

		return view;
	}

	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_forgotac:
			// Both "forgot" links share the query building and differ only in the target page.
			case R.id.tv_forgotpw:
				PackageInfo info = null;
				try {
					info = self.getPackageManager().getPackageInfo(
							self.getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}
				StringBuffer GET_str = new StringBuffer();
				try {
					GET_str.append("phoneType="
							+ URLEncoder.encode(Build.MODEL, "UTF-8") + "&os="
							+ URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
							+ "&appVer=");
					// The app version is appended only when the package info lookup succeeded;
					// otherwise "appVer=" stays empty.
					if (info != null)
						GET_str.append(URLEncoder.encode(AppConfig.VerName,
								"UTF-8"));
				} catch (UnsupportedEncodingException e) {
				}

				Uri uri;
				if (v.getId() == R.id.tv_forgotac) {
					uri = Uri
							.parse(AppConfig.HttpProtocol
									+ AppConfig.HOST_DOMAIN
									+ "/api/apps/htdocs/forget_id_1.php?"
									+ GET_str.toString() + "&version="
									+ AppConfig.VerName + "&lang="
									+ RareFunction.getLoginLang(self)
									+ "&client=" + "Android");
				} else {
					uri = Uri
							.parse(AppConfig.HttpProtocol
									+ AppConfig.HOST_DOMAIN
									+ "/api/apps/htdocs/forget_pw_1.php?"
									+ GET_str.toString() + "&version="
									+ AppConfig.VerName + "&lang="
									+ RareFunction.getLoginLang(self)
									+ "&client=" + "Android");
				}
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				self.startActivity(it);
				break;
			case R.id.yahoo_login:
				SharedPreferences settings = self.getSharedPreferences("ipart",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				// The stored FB user id is dropped so the Yahoo login does not mix with an earlier
				// FB login.
				editor.remove("fb_user_id"); // 使用 Yahoo 登入後需清空 FB 登入記錄
				editor.commit();

				Intent intent = new Intent(self, YahooLoginActivity.class);
				// Request code 9979 identifies the Yahoo result in the host page's
				// onActivityResult.
				self.startActivityForResult(intent, 9979);
				break;
			case R.id.btn_login:
				if (checkAccount()) {
					InputMethodManager imm = (InputMethodManager) self
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(ac.getWindowToken(), 0);

					// The dialog closes before the request starts, so a failed login needs
					// showLoginWindow again to retry.
					dialog.dismiss();
					normal_login(ac.getText().toString(), password.getText()
							.toString());
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Returns true only when both account and password are non-empty; otherwise shows a toast for
	 * the first empty field, account first.
	 */
	private boolean checkAccount() {
		boolean flag = false;

		if (ac.getText().length() == 0) {
			RareFunction.ToastMsg(self,
					self.getString(R.string.ipartapp_string00000128));
		} else if (password.getText().length() == 0) {
			RareFunction.ToastMsg(self,
					self.getString(R.string.ipartapp_string00000156));
		} else {
			flag = true;
		}
		return flag;
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				RareFunction.debug("Normal_Login", "Connect SUCCESS");
				new paserLoginData(listener, self, msg.getData()
						.getString("result"), null);
				break;
			case -1:
				RareFunction.debug("Normal_Login", "Connect FAILURE");
				// Only http_status 999 is reported as no network; every failure hides the
				// progress dialog.
				switch (msg.getData().getInt("http_status")) {
				case 999:
					listener.noNetWork();
					self.hideProgressDialog();
					return;
				default:
					self.hideProgressDialog();
					return;
				}
			}
		}
	};

	/**
	 * Shows the progress dialog first; the handler's case 1 passes the result on for parsing.
	 */
	public void normal_login(String account, String password) {
		try {
			self.showProgressDialog();
			UserConfig.CallLogin(self, handler, account, password, 1, -1, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void yahoo_login(String y_nonce, String y_uId) {
		try {
			UserConfig.CallYahooLogin(self, handler, y_nonce, y_uId, 1, -1,
					true);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
