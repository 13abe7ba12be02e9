package com.privofen.moudle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.privofen.android.MainActivity;
import com.privofen.android.R;
import com.privofen.function.RareFunction;

/**
 * Four-digit PIN screen. In check mode it unlocks the app; otherwise it sets a new PIN, with the
 * old PIN asked first in edit mode.
 */
public class PasswdLock extends Activity {

	public static String PWD_SAVEKEY = "pwdLock";

	public static String PWD = "pw";
	public static String PWD_ENABLE = "Enable";

	/**
	 * The result codes are chosen by the class. An enabled lock with no stored PIN returns
	 * RESULT_OK, and backing out in check mode returns 117.
	 */
	public static short RESULT_OK = 31184, RESULT_FAIL = -31184;

	TextView tv1, tv2;
	Activity m_activity;
	int[] IV_Arrp;

	/**
	 * One row of four digits for each mode index: oldPW is 0, newPW is 1 and confirmPW is 2.
	 */
	int[][] pw = new int[3][4];

	byte pos = 0;
	byte orimode = 1, mode = 1;
	byte oldPW = 0, newPW = 1, confirmPW = 2;

	boolean EditMode = false;
	boolean CheckMode = false;
	
	byte ErrorCount = 0;

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 778) {

				checkPW();

			}

		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setResult(RESULT_CANCELED);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pwd_lock);
		m_activity = this;

		setResult(PasswdLock.RESULT_FAIL);

		Intent it = getIntent();
		EditMode = it.getBooleanExtra("EditMode", false);
		CheckMode = it.getBooleanExtra("CheckMode", true);

		// The finish() calls here do not return from onCreate, so the rest of setup still runs.
		if (CheckMode) {

			if (!(getSharedPreferences(PasswdLock.PWD_SAVEKEY, MODE_PRIVATE).getBoolean(PasswdLock.PWD_ENABLE, false))) {

				setResult(PasswdLock.RESULT_OK);

				finish();

			}
			
			if("".equals(getSharedPreferences(PasswdLock.PWD_SAVEKEY, MODE_PRIVATE).getString(PasswdLock.PWD, ""))){
				
				setResult(PasswdLock.RESULT_OK);

				finish();
				
			}

		}

		if (CheckMode) {

			mode = oldPW;

		} else if (EditMode) {

			mode = oldPW;

		} else {

			mode = newPW;

		}

		orimode = mode;

		findViewById(R.id.b1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Input(1);

			}
		});
		findViewById(R.id.b2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Input(2);

			}
		});
		findViewById(R.id.b3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Input(3);

			}
		});
		findViewById(R.id.b4).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Input(4);

			}
		});
		findViewById(R.id.b5).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Input(5);

			}
		});
		findViewById(R.id.b6).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Input(6);

			}
		});
		findViewById(R.id.b7).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Input(7);

			}
		});
		findViewById(R.id.b8).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Input(8);

			}
		});
		findViewById(R.id.b9).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Input(9);

			}
		});
		findViewById(R.id.b0).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Input(0);

			}
		});

		tv1 = (TextView) findViewById(R.id.tv1);

		tv2 = (TextView) findViewById(R.id.tv2);

		findViewById(R.id.b_reset).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (CheckMode) {

					setResult(117);

				}

				finish();

			}
		});

		findViewById(R.id.b_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				back();

			}
		});

		IV_Arrp = new int[] {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4};

		updateTextView();

	}

	@Override
	public void onBackPressed() {

		if (CheckMode) {

			setResult(117);

		}

		finish();

	}

	void updateTextView() {

		if (CheckMode) {

			tv1.setText(R.string.ipartapp_string00001950);
			tv2.setText(R.string.ipartapp_string00001951);

		} else {

			switch (mode) {

				case 0:
					tv1.setText(R.string.ipartapp_string00001950);
					tv2.setText(R.string.ipartapp_string00001647);
					break;

				case 1:
					tv1.setText(R.string.ipartapp_string00001925);
					tv2.setText(R.string.ipartapp_string00001949);
					break;

				case 2:
					tv1.setText(R.string.ipartapp_string00000246);
					tv2.setText(R.string.ipartapp_string00001616);
					break;

			}

		}

	}

	void back() {

		if (pos > 0) {

			// pos is decremented after the write, so the slot cleared is the empty one after the
			// last digit: with pos at 2 it writes pw[mode][2] and turns off indicator 1. The digit
			// already entered stays in the array.
			pw[mode][pos--] = -1;
			findViewById(IV_Arrp[pos]).setBackgroundResource(R.drawable.settinglock_off);

		}

	}

	synchronized void Input(int num) {

		RareFunction.debug("pos:" + pos + "/" + IV_Arrp.length, 4);

		if (pos < 4) {

			findViewById(IV_Arrp[Math.min(pos, IV_Arrp.length)]).setBackgroundResource(R.drawable.settinglock_on);
			pw[mode][pos] = num;

			pos++;

			if (pos == 4) {

				try {
					// This sleep runs on the UI thread, probably so the fourth indicator can be
					// drawn before the check; it blocks input for 100 ms.
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}

				checkPW();

			}

		} else {

			checkPW();

		}

	}

	void reset() {

		pos = 0;

		for (byte i = 0; i < IV_Arrp.length; i++) {

			pw[mode][i] = -1;
			findViewById(IV_Arrp[i]).setBackgroundResource(R.drawable.settinglock_off);

		}
		updateTextView();

	}

	void checkPW() {

		if (CheckMode) {

			if (m_activity.getSharedPreferences(PasswdLock.PWD_SAVEKEY, MODE_PRIVATE).contains(PasswdLock.PWD)) {

				StringBuffer temp = new StringBuffer();

				// The PIN is compared as four decimal digits joined together, e.g. 1,2,3,4 becomes
				// "1234", which is the same format used when saving.
				temp.append(pw[oldPW][0]).append(pw[oldPW][1]).append(pw[oldPW][2]).append(pw[oldPW][3]);

				if (m_activity.getSharedPreferences(PasswdLock.PWD_SAVEKEY, MODE_PRIVATE).getString(PasswdLock.PWD, "").equals(temp.toString())) {

					MainActivity.ShowPassLock = false;

					setResult(PasswdLock.RESULT_OK);

					finish();

				} else {

					mode = oldPW;
					RareFunction.ToastMsg(m_activity, getString(R.string.ipartapp_string00000186));

					reset();

				}

			}

		} else {

			switch (mode) {

				case 0:

					if (m_activity.getSharedPreferences(PasswdLock.PWD_SAVEKEY, MODE_PRIVATE).contains(PasswdLock.PWD)) {

						StringBuffer temp = new StringBuffer();

						temp.append(pw[oldPW][0]).append(pw[oldPW][1]).append(pw[oldPW][2]).append(pw[oldPW][3]);

						if (m_activity.getSharedPreferences(PasswdLock.PWD_SAVEKEY, MODE_PRIVATE).getString(PasswdLock.PWD, "").equals(
						    temp.toString())) {

							// Once the old PIN matches, the flow moves on to entering the new one;
							// reset() redraws the prompts for the new mode.
							mode++;

						} else {

							RareFunction.ToastMsg(m_activity, getString(R.string.ipartapp_string00000186));

						}

						reset();

					} else {

						RareFunction.ToastMsg(m_activity, getString(R.string.ipartapp_string00000186));
						reset();

					}

					break;

				case 1:

					mode++;
					reset();

					break;

				case 2:

					boolean PWD_OK = true;

					for (byte i = 0; i < 4; i++) {

						if (pw[newPW][i] != pw[confirmPW][i]) {

							PWD_OK = false;

							break;

						}

					}

					if (PWD_OK) {

						m_activity
						    .getSharedPreferences(PasswdLock.PWD_SAVEKEY, MODE_PRIVATE)
						    .edit()
						    .putString(
						        PasswdLock.PWD,
						        String.valueOf(pw[newPW][0]) + String.valueOf(pw[newPW][1]) + String.valueOf(pw[newPW][2])
						            + String.valueOf(pw[newPW][3])).commit();

						MainActivity.ShowPassLock = false;
						
						this.finish();
						
					} else {

						RareFunction.ToastMsg(m_activity, getString(R.string.ipartapp_string00000186));

						if (EditMode) {

							mode = newPW;

						} else {

							// In edit mode a mismatch only repeats the new-PIN entry; otherwise
							// the flow returns to its starting mode.
							mode = orimode;

						}

						reset();

					}

					break;

			}

		}

	}

}
