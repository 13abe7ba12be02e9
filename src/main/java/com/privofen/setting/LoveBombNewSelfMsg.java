/*
 * Edits one custom statement of up to 100 characters and posts it to the server. On success it
 * returns the stored statement to the caller with result code 500 and the extras sid, status and
 * word. A counter under the field follows the text length, and the isClick flag blocks a second
 * submit while a request is running. The keyboard is requested visible when the screen opens.
 */
package com.privofen.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.moudle.HttpLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class LoveBombNewSelfMsg extends IpartActivity {

	EditText edittext;
	ProgressDialog m_progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lovebomb_selfmsg_edit);

		findViewById(R.id.btn_home).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
		
		findViewById(R.id.btn_finish).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// Lets only one request run at a time: isClick is set before the request
						// starts and cleared by the handler on both outcomes.
						if(!isClick)
						if (edittext.getText().toString().length() <= 100) {

							if (m_progress == null) {
								m_progress = new ProgressDialog(self);
							}

							m_progress.setMessage(getResources().getString(
									R.string.ipartapp_string00000154));
							m_progress.show();
							isClick = true;
							new HttpLoader(
									AppConfig.HttpProtocol
											+ AppConfig.HOST_DOMAIN
											+ "/api/apps/user/app_user_mod_stmt_custom.php?t=set",
									handler, 100, -100).set_paraData("word", edittext.getText().toString()).setPost()
									.start();
						}
					}
				});

		edittext = (EditText) findViewById(R.id.edittext);
		self.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		InputFilter[] FilterArray = new InputFilter[1];
		// Caps typed input at 100 characters, the same limit the counter shows.
		FilterArray[0] = new InputFilter.LengthFilter(100);
		edittext.setFilters(FilterArray);

		edittext.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			};

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			};

			// Rewrites the counter after every edit with the current length, e.g. "42/ 100" for 42
			// characters.
			public void afterTextChanged(Editable s) {
				((TextView) findViewById(R.id.characters)).setText(s.toString().length()
						+ "/ 100");
			};
		});

	}

	/**
	 * True from the submit click until the handler receives 100 or -100.
	 */
	boolean isClick = false;
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 100:
				if(m_progress != null){
					m_progress.dismiss();
				}
				
				JSONObject json;
				try {
					json = new JSONObject(msg.getData().getString("result"));
					// The result extras come straight from the server's sid, status and word
					// fields; LoveBombSelfMsg builds a new row from word.
					Intent i = new Intent();
					i.putExtra("sid", json.getString("sid"));
					i.putExtra("status", json.getString("status"));
					i.putExtra("word", json.getString("word"));
					setResult(500, i);
					isClick = false;
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}	
				break;
			case -100:
				if(m_progress != null){
					m_progress.dismiss();
				}
				isClick = false;
				break;
			}
		}
	};
}
