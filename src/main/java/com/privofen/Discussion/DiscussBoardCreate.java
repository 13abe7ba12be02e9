package com.privofen.Discussion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for creating a board; it returns result code 100 to the caller after the server accepts
 * the request.
 */
public class DiscussBoardCreate extends IpartActivity {
	EditText name, title;
	
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1554:
				RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001434));
				break;
			// Success code 1554 and failure code -1554 match the pair handed to HttpLoader in the
			// submit listener.
			case 1554:
				try {
					// only proceeds when the response parses as JSON
					new JSONObject(msg.getData().getString("result"));
					RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002047));
					// Result 100 is set before finish() so the calling screen can tell that a
					// board was created.
					setResult(100);
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.discuss_createboard);
		
		name = (EditText) findViewById(R.id.ed_createboard_name);
		title = (EditText) findViewById(R.id.ed_createboard_title);
		
		findViewById(R.id.btn_home).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Submit starts disabled and grey because both fields begin empty.
		findViewById(R.id.btn_submit).setBackgroundResource(R.drawable.btn_gray_1);
		findViewById(R.id.btn_submit).setEnabled(false);
		name.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				// Each watcher updates only its own count and reads the other, so the button turns
				// red and enabled only when both fields hold at least one character.
				name_count = s.toString().length();
				if (name_count > 0 && title_count > 0) {
					findViewById(R.id.btn_submit).setBackgroundResource(R.drawable.btn_red_1);
					findViewById(R.id.btn_submit).setEnabled(true);
				}
				else {
					findViewById(R.id.btn_submit).setBackgroundResource(R.drawable.btn_gray_1);
					findViewById(R.id.btn_submit).setEnabled(false);
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
		});
		title.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable s) {
				title_count = s.toString().length();
				if (name_count > 0 && title_count > 0) {
					findViewById(R.id.btn_submit).setBackgroundResource(R.drawable.btn_red_1);
					findViewById(R.id.btn_submit).setEnabled(true);
				}
				else {
					findViewById(R.id.btn_submit).setBackgroundResource(R.drawable.btn_gray_1);
					findViewById(R.id.btn_submit).setEnabled(false);
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
		});

		findViewById(R.id.btn_submit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
		        // Neither field is trimmed, so text made only of spaces still passes the check and
		        // is sent as is.
		        new HttpLoader(
		        		AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN +"/api/apps/forum/createBoard.php?"
		        		, handler
		        		, 1554, -1554)
		        	.set_paraData("name", name.getText().toString())
		        	.set_paraData("title", title.getText().toString())
		        	.setPost().start();
			}
			
		});
	}

	/**
	 * Both counts start at 0 to match the empty fields and the disabled button.
	 */
	int name_count = 0;
	int title_count = 0;

}
