package com.privofen.Discussion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;

/**
 * Screen for applying to a board or quitting it; the "isManager" extra picks the wording and the
 * "id" extra names the board sent to the server.
 */
public class DiscussBoardApplyQuit extends IpartActivity {
	EditText ed_reason;
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// HttpLoader posts -1054 on failure and 1054 on success, the two codes passed to it
			// below.
			case -1054:
				RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001434));
				break;
			case 1054:
				RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00001038));
				// The screen closes only after a successful request; on failure it stays open so
				// the text can be resubmitted.
				finish();
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.discuss_board_apply_quit);
		
		ed_reason = (EditText) findViewById(R.id.ed_reason);
		

		findViewById(R.id.btn_home).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});

		// Any value other than 0 or 1, including a missing extra (-1), leaves the layout's default
		// texts in place.
		switch(getIntent().getIntExtra("isManager", -1)) {
		case 0:
			((TextView) findViewById(R.id.tv_board_apply_windos_title_boardname)).setText(getString(R.string.ipartapp_string00002059));
			// Female users get the plain prompt; others get an extra string put in front of it.
			if (UserConfig.isFemale()) {
				((TextView) findViewById(R.id.tv_board_apply2)).setText(getString(R.string.ipartapp_string00002065));
			}
			else {
				((TextView) findViewById(R.id.tv_board_apply2)).setText(getString(R.string.ipartapp_string00002148)+getString(R.string.ipartapp_string00002065));
			}
			break;
		case 1:
			((TextView) findViewById(R.id.tv_board_apply_windos_title_boardname)).setText(getString(R.string.ipartapp_string00002061));
			((TextView) findViewById(R.id.tv_board_apply2)).setText(getString(R.string.ipartapp_string00002060));
			break;
		}
		findViewById(R.id.btn_apply).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The reason must be at least 50 characters; a shorter one only shows a toast and
				// sends nothing.
				if (ed_reason.getText().length() < 50) {
					RareFunction.ToastMsg(self, getString(R.string.ipartapp_string00002066));
				}
				else {
			        new HttpLoader(
			        		AppConfig.HttpProtocol+ AppConfig.HOST_DOMAIN +"/api/apps/forum/apply.php?"
			        		, handler
			        		, 1054,-1054)
			        		.set_paraData("boardId", getIntent().getStringExtra("id"))
			        		.set_paraData("reason", ed_reason.getText().toString())
			        		.setPost().start();
				}
			}

		});
		
	}

}
