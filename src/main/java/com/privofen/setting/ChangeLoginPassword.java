/*
 * Lets the user change the login password. The entered old password is checked against the copy
 * stored in the "ipart" preferences, and the new one against its confirmation and a 4 to 16
 * character range; only then is it posted to the server. The progress dialog is shown before the
 * request and dismissed by the handler on both the success (1992) and failure (-1992) message. The
 * calling activity learns the outcome from the result code: 819 after the server accepts the
 * change, -819 on back or home.
 */
package com.privofen.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginPassword extends IpartActivity {
	ProgressDialog m_progress = null;
	/**
	 * pwd is the stored password. The other three are read from the fields on each enter click and
	 * then used by ChangeLoginPwdClick.
	 */
	String pwd, o_pwd, n_pwd, ckn_pwd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.changeloginpwd);

		SharedPreferences seting = getSharedPreferences("ipart", MODE_PRIVATE);
		// With nothing stored this is the empty string, so an empty old-password field then
		// matches it.
		pwd = seting.getString("password", "").toString();

		
		findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// onBackPressed below sets -819 afterwards, so the caller receives -819 rather
				// than 117.
				setResult(117);
				onBackPressed();
			}
		});
		
		findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				o_pwd = ((EditText) findViewById(R.id.ev_oldpw)).getText().toString();
				n_pwd = ((EditText) findViewById(R.id.ev_newpw)).getText().toString();
				ckn_pwd = ((EditText) findViewById(R.id.ev_newpw2)).getText().toString();
				
				// All checks must pass together to submit; otherwise the branches below pick one
				// message in order of priority. For example, old "abcd" matching the store with
				// new "ab" typed twice falls through to the last branch and shows the length
				// message.
				if(o_pwd.equals(pwd) && n_pwd.equals(ckn_pwd) && n_pwd.length() >= 4 && n_pwd.length() <= 16) {
					ChangeLoginPwdClick();
				} else if(o_pwd.matches("")){
					RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00002090));
				} else if(ckn_pwd.matches("")){
					RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00000130));
				} else if(n_pwd.matches("")){
					RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00000130));
				}else if(!o_pwd.equals(pwd)){
					RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00002091));
				} else if(!n_pwd.equals(ckn_pwd)){
					RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00000131));
				}else if(! (n_pwd.length() >= 4 && n_pwd.length() <= 16) ) {
					RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00000245));	
				}
			}
		});
	}
	
	@Override
    public void onBackPressed() {
          new Intent();
          setResult(-819);
          finish( );
    }
	
	public void ChangeLoginPwdClick(){       
		if(m_progress == null){
			m_progress = new ProgressDialog(self);
		}
		
		m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
		m_progress.show();
		
		// Sends the old password as o_pwd and the new one as pwd. The token is the MD5 of the old
		// password, the new password and a fixed suffix, concatenated in that order.
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/user/app_user_mod_pwd.php?", handler, 1992, -1992).set_paraData("o_pwd", o_pwd).set_paraData("pwd", n_pwd).set_paraData("token", RareFunction.getMD5(o_pwd + n_pwd +"TOKEN_SALT_PLACEHOLDER")).setPost().start();
	}
	
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 1992:
				if(m_progress != null){
					m_progress.dismiss();
				}
				JSONObject json;
				try {
					json = new JSONObject(msg.getData().getString("result"));

					// Status 1 ends the screen with result 819, and -1 to -3 show a toast. Any
					// other status only dismisses the progress dialog and leaves the screen open.
					if(json.getInt("s")==1){				
						Logout();
					}else if(json.getInt("s")== -1){
						ShowToast("error");
					} else if(json.getInt("s")== -2){
						ShowToast("error");
					} else if(json.getInt("s")== -3){
						ShowToast("error");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
				break;
			case -1992:
				if(m_progress != null){
					m_progress.dismiss();
				}
				ShowToast("error");
				break;
			}
		}
	};
	
	void Logout() {
        new Intent();
        setResult(819);
        finish( );
	}
	
	void ShowToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
}
