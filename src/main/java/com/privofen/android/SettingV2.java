package com.privofen.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.account.Delete_account;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.db.LocationDb;
import com.privofen.db.iPartDB;
import com.privofen.function.MarketSwitch;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartDictionary;
import com.privofen.moudle.PasswdLock;
import com.privofen.obj_class.IF_FragmentWebView;
import com.privofen.obj_gson.IPartUserInfo;
import com.privofen.record.Error_log;
import com.privofen.setting.AboutIpart;
import com.privofen.setting.ChangeLoginPassword;
import com.privofen.setting.LoveBombSelfMsg;
import com.privofen.setting.MsgSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingV2 extends Activity implements IF_FragmentWebView {
	public static String SETTING_KEY = "setting_key";
	public Uri Uri = null;

	@Override
	public void setUri(Uri Uri) {
		this.Uri = Uri;
	}

	CheckBox notifyOnOff;
	CheckBox cbox_nocall;
	CheckBox cbox_pwlock;
	CharSequence[] items;

	@Override
	public void onStart() {
		super.onStart();
		Analytics_Sender.getInstance(this).LogEventTime("設定頁");
	}

	@Override
	public void onStop() {
		super.onStop();
		Analytics_Sender.getInstance(this).endLogEvent("設定頁");
	}

	String timeformat = "%1$02d:%2$02d";
	String time2format = "%1$02d%2$02d";

	Activity m_activity;
	boolean needRestart = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_activity = this;

		// Both branches build the same list. Its order must match the cases in the language
		// dialog.
		if (AppConfig.DEBUG_MODE)
			items = new CharSequence[] { "繁體中文", "简体中文", "English", "日本語",
					"Bahasa Melayu", "Bahasa Indonesia", "Tiếng Việt", "العربية",
					"ภาษาไทย", "한국어", "ру́сский язы́к", "Deutsch", "Français" };
		else
			items = new CharSequence[] { "繁體中文", "简体中文", "English", "日本語",
					"Bahasa Melayu", "Bahasa Indonesia", "Tiếng Việt", "العربية",
					"ภาษาไทย", "한국어", "ру́сский язы́к", "Deutsch", "Français" };
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_v2);
		notifyOnOff = (CheckBox) findViewById(R.id.notify_enable);
		cbox_nocall = (CheckBox) findViewById(R.id.cbox_nocall);
		cbox_pwlock = (CheckBox) findViewById(R.id.cbox_pwlock);

		SharedPreferences settings = this.getSharedPreferences("ipart",
				Activity.MODE_PRIVATE);
		if (settings.getString(SETTING_KEY, null) != null) {
			parse(settings.getString(SETTING_KEY, null));
		} else {
			new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
					+ "/api/apps/gt/me/index.php?", this.handler,
					Handler_Get_Setting, -Handler_Get_Setting)
					.set_paraData("type", "setting").setGet().setKeepAlive()
					.start();
		}

		// These are default HHMM tags read by the time pickers and by save(). They are replaced
		// when the server reply is parsed or a new time is picked.
		findViewById(R.id.nocall_stime).setTag("0000");
		findViewById(R.id.nocall_etime).setTag("0900");

		findViewById(R.id.btn_home).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						exit();
					}
				});
		findViewById(R.id.btn_kill).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(m_activity,
								Delete_account.class));
						finish();
					}
				});

		notifyOnOff
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Turning the master switch on checks every type box, so the user never
						// ends up with notifications enabled but no types selected. Turning it off
						// leaves the boxes as they are and only hides those rows.
						if (isChecked) {
							((CheckBox) findViewById(R.id.cbox_interest))
									.setChecked(true);
							((CheckBox) findViewById(R.id.cbox_msg))
									.setChecked(true);
							((CheckBox) findViewById(R.id.cbox_chat))
									.setChecked(true);
							((CheckBox) findViewById(R.id.cbox_mur))
									.setChecked(true);
							((CheckBox) findViewById(R.id.cbox_date))
									.setChecked(true);
							((CheckBox) findViewById(R.id.cbox_voice))
									.setChecked(true);
							((CheckBox) findViewById(R.id.cbox_va))
									.setChecked(true);
						}
						RefreshView();
					}

				});

		cbox_nocall
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						RefreshView();
					}
				});

		if (this.getSharedPreferences(PasswdLock.PWD_SAVEKEY, MODE_PRIVATE)
				.getBoolean(PasswdLock.PWD_ENABLE, false)
				&& this.getSharedPreferences(PasswdLock.PWD_SAVEKEY,
						MODE_PRIVATE).getString(PasswdLock.PWD, null) != null)
			cbox_pwlock.setChecked(true);
		else
			cbox_pwlock.setChecked(false);

		cbox_pwlock
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// PWD_ENABLE is stored before PasswdLock opens, so the lock counts as
						// enabled even if the user leaves the password screen without setting one.
						// The state shown at the start of onCreate needs both PWD_ENABLE and a
						// stored PWD to show the box as checked.
						if (isChecked) {
							m_activity
									.getSharedPreferences(PasswdLock.PWD_SAVEKEY,
											MODE_PRIVATE).edit()
									.putBoolean(PasswdLock.PWD_ENABLE, true)
									.commit();
							RefreshView();
							// 啟動密碼設定
							Intent it = new Intent(m_activity, PasswdLock.class);
							it.putExtra("CheckMode", false);
							startActivityForResult(it, 3301);
						} else {
							m_activity
									.getSharedPreferences(PasswdLock.PWD_SAVEKEY,
											MODE_PRIVATE)
									.edit()
									.putBoolean(PasswdLock.PWD_ENABLE, false)
									.putBoolean(PasswdLock.PWD_ENABLE, false)
									.remove(PasswdLock.PWD).commit();
							RefreshView();
						}

					}
				});

		findViewById(R.id.change_pw).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(m_activity, PasswdLock.class);
						// Edit mode is requested only when a password already exists; otherwise
						// PasswdLock is opened to create one.
						if (m_activity
								.getSharedPreferences(PasswdLock.PWD_SAVEKEY,
										MODE_PRIVATE)
								.contains(PasswdLock.PWD))
							it.putExtra("EditMode", true);
						it.putExtra("CheckMode", false);
						startActivityForResult(it, 3301);
					}
				});

		findViewById(R.id.nocall_stime).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the hour is taken from the tag, the first two characters, and the
						// picker always opens at minute 0.
						TimePickerDialog dialog = new TimePickerDialog(
								m_activity,
								timeSListener,
								Integer.parseInt(findViewById(R.id.nocall_stime)
										.getTag().toString().substring(0, 2)),
								0, true);
						dialog.show();
					}
				});
		findViewById(R.id.nocall_etime).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TimePickerDialog dialog = new TimePickerDialog(
								m_activity,
								timeEListener,
								Integer.parseInt(findViewById(R.id.nocall_etime)
										.getTag().toString().substring(0, 2)),
								0, true);
						dialog.show();
					}
				});
		// 帳號已被非facebook登入時
		if (settings.getString("fb_user_id", "").matches("")) {
			findViewById(R.id.change_loginpw).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent loginpw = new Intent(m_activity,
									ChangeLoginPassword.class);
							startActivityForResult(loginpw, 117);
						}
					});
		} else {
			findViewById(R.id.change_loginpw).setVisibility(View.GONE);
		}

		findViewById(R.id.about_ipart).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent aboutus = new Intent(m_activity,
								AboutIpart.class);
						startActivity(aboutus);
					}
				});

		findViewById(R.id.rl_selfmsg).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent aboutus = new Intent(m_activity,
								LoveBombSelfMsg.class);
						startActivity(aboutus);
					}
				});
		// The custom message row starts hidden. Case 100 in the handler shows it only if
		// stmt_custom_status is 1.
		new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
				+ "/api/apps/user/app_user_mod_stmt_custom.php?", this.handler,
				100, -100).set_paraData("t", "get").setGet().start();

		findViewById(R.id.msg_setting).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent msg_setting = new Intent(m_activity,
								MsgSetting.class);
						startActivityForResult(msg_setting, 117);
					}
				});

		// 360版本不顯示語言設定
		if (MarketSwitch.is360()) {
			findViewById(R.id.rl_lang).setVisibility(View.GONE);
		}

		findViewById(R.id.rl_lang).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					AlertDialog.Builder builder2 = new AlertDialog.Builder(
							m_activity)
							.setTitle(getString(R.string.ipartapp_string00000258))
							.setItems(items,
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {
											// Each position matches an entry in items, so the two
											// lists must stay in the same order. SetLang only
											// stores the choice; needRestart makes exit() clear
											// cached data afterwards.
											switch (which) {
											case 0: {// 中文(繁)
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "zh_tw");
											}
												break;
											case 1: {// 中文(简)
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "zh_cn");
											}
												break;
											case 2: {// 英文
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "en");
											}
												break;
											case 3: {// 日本語
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "ja_jp");
											}
												break;
											case 4: {// 馬來文
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "ms_my");
											}
												break;
											case 5: {// 印尼文
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "id_id");
											}
												break;
											case 6: {// 越南文
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "vi_vn");
											}
												break;
											case 7: {// 阿拉伯文
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "ar");
											}
												break;
											case 8: {// 泰文
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "th_th");
											}
												break;
											case 9: {// 韩文
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "ko_kr");
											}
												break;
											case 10: {// 俄文
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "ru_ru");
											}
												break;
											case 11: { // 德文
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "de_de");
											}
												break;
											case 12: { // 法文
												dialog.dismiss();
												needRestart = true;
												((TextView) findViewById(R.id.tv_lang))
														.setText(items[which]);
												RareFunction.SetLang(
														m_activity, "fr_fr");
											}
												break;

											}
										}
									});
					builder2.show();
				} catch (Exception e) {
				}
			}
		});
		if (findViewById(R.id.cbox_interest) != null)
			((CheckBox) findViewById(R.id.cbox_interest))
					.setOnCheckedChangeListener(listen);
		if (findViewById(R.id.cbox_msg) != null)
			((CheckBox) findViewById(R.id.cbox_msg))
					.setOnCheckedChangeListener(listen);
		if (findViewById(R.id.cbox_chat) != null)
			((CheckBox) findViewById(R.id.cbox_chat))
					.setOnCheckedChangeListener(listen);
		if (findViewById(R.id.cbox_mur) != null)
			((CheckBox) findViewById(R.id.cbox_mur))
					.setOnCheckedChangeListener(listen);

		if (findViewById(R.id.cbox_date) != null)
			((CheckBox) findViewById(R.id.cbox_date))
					.setOnCheckedChangeListener(listen);
		RefreshView();
	}

	CompoundButton.OnCheckedChangeListener listen = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// If the user unchecks all five type boxes, the master switch turns off too.
			// cbox_voice and cbox_va are not counted here. Re-checking a box does not turn the
			// master switch back on.
			if (((CheckBox) findViewById(R.id.cbox_mur)).isChecked() == false
					&& ((CheckBox) findViewById(R.id.cbox_msg)).isChecked() == false
					&& ((CheckBox) findViewById(R.id.cbox_interest))
							.isChecked() == false
					&& ((CheckBox) findViewById(R.id.cbox_date)).isChecked() == false
					&& ((CheckBox) findViewById(R.id.cbox_chat)).isChecked() == false) {
				notifyOnOff.setChecked(false);
			}
		}
	};

	TimePickerDialog.OnTimeSetListener timeSListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker timerPicker, int hourOfDay, int minute) {
			((TextView) findViewById(R.id.nocall_stime)).setText(String.format(
					timeformat, hourOfDay, minute));
			findViewById(R.id.nocall_stime).setTag(
					String.format(time2format, hourOfDay, minute));
		}
	};

	TimePickerDialog.OnTimeSetListener timeEListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker timerPicker, int hourOfDay, int minute) {
			((TextView) findViewById(R.id.nocall_etime)).setText(String.format(
					timeformat, hourOfDay, minute));
			findViewById(R.id.nocall_etime).setTag(
					String.format(time2format, hourOfDay, minute));
		}
	};

	/**
	 * The no-call, vibration and type sections show only while the master switch is on. The time
	 * rows need both the master switch and cbox_nocall to be on.
	 */
	void RefreshView() {
		if (notifyOnOff.isChecked()) {
			findViewById(R.id.rl_vv).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_noti_type).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_vv).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_notitype).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_nocall).setVisibility(View.VISIBLE);

			if (cbox_nocall.isChecked()) {
				findViewById(R.id.rl_nocalltime).setVisibility(View.VISIBLE);
				findViewById(R.id.textView10).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.rl_nocalltime).setVisibility(View.GONE);
				findViewById(R.id.textView10).setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.rl_nocall).setVisibility(View.GONE);
			findViewById(R.id.rl_vv).setVisibility(View.GONE);
			findViewById(R.id.rl_noti_type).setVisibility(View.GONE);
			findViewById(R.id.tv_vv).setVisibility(View.GONE);
			findViewById(R.id.tv_notitype).setVisibility(View.GONE);
			findViewById(R.id.rl_nocalltime).setVisibility(View.GONE);
			findViewById(R.id.textView10).setVisibility(View.GONE);

		}

		// 密碼設定
		if (cbox_pwlock.isChecked()) {
			findViewById(R.id.change_pw).setVisibility(View.VISIBLE);
			findViewById(R.id.line13).setVisibility(View.VISIBLE);
			findViewById(R.id.textView12).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.change_pw).setVisibility(View.GONE);
			findViewById(R.id.line13).setVisibility(View.GONE);
			findViewById(R.id.textView12).setVisibility(View.GONE);
		}
	}

	private ProgressDialog m_progress = null;
	private static final int Handler_Get_Setting = 771;
	private static final int Handler_Show_Progress = 1001;
	private static final int Handler_Dismiss_Progress = 1002;

	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// No break ends this case, so a save reply stores the result here and then falls into
			// the Handler_Get_Setting case, which stores it again, dismisses any progress dialog
			// and re-parses it into the checkboxes.
			case 772: {
				getSharedPreferences("ipart", Activity.MODE_PRIVATE).edit()
						.putString(SETTING_KEY, msg.getData().getString("result"))
						.commit();
			}
			// The first fetch is sent with this code for success and its negative for failure, so
			// only a successful reply reaches this case; the result string is cached under
			// SETTING_KEY before parsing, and the next onCreate reads that cache instead of
			// fetching again.
			case Handler_Get_Setting: {
				try {
					if (m_progress != null) {
						m_progress.dismiss();
						m_progress = null;
					}
					getSharedPreferences("ipart", Activity.MODE_PRIVATE).edit()
							.putString(SETTING_KEY, msg.getData().getString("result"))
							.commit();
					parse(msg.getData().getString("result"));
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, msg);
				}
			}
				break;
			case 1: {
				Gson gson = new Gson();
				IPartUserInfo Iar = gson.fromJson(msg.getData()
						.getString("result"),
						new TypeToken<IPartUserInfo>() {
						}.getType());
				// Profile data is applied and cached only when s is 1.
				if (Iar.s == 1) {
					UserConfig.ParseUserinfo(Iar);
					UserConfig.Save(AppConfig.CACHE_DIR, Iar);
				}
			}
				break;
			case 100: {
				try {
					JSONObject jobj = new JSONObject(msg.getData().getString(
							"result"));
					if (jobj.getInt("stmt_custom_status") == 1) {
						findViewById(R.id.rl_selfmsg).setVisibility(
								View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
				break;
			// One dialog is created lazily and reused. Dismissing it sets the field back to null,
			// so the next show builds a new one.
			case Handler_Show_Progress:
				if (m_progress == null) {
					m_progress = new ProgressDialog(m_activity);

					m_progress
							.setMessage(getResources().getString(
									R.string.ipartapp_string00000154));
				}
				m_progress.show();
				break;
			case Handler_Dismiss_Progress:
				if (m_progress != null) {
					m_progress.dismiss();
					m_progress = null;
				}
				break;
			}
		}
	};

	class SettingResult {
		int s;
		int no_bother;
		String no_bother_from;
		String no_bother_to;
		int notification_type;
		int notifications;
		String charset;

	}

	/**
	 * Applies a settings reply using the same bit layout as save(), so a checked notifications bit
	 * clears its box. A reply whose s is not 1 changes nothing. A null or unparsable string makes
	 * Gson return null or throw, which the handler path catches and logs, but the cached-string
	 * path in onCreate does not catch.
	 */
	void parse(String jsonstr) {
		Gson gson = new Gson();
		SettingResult Iar = gson.fromJson(jsonstr,
				new TypeToken<SettingResult>() {
				}.getType());
		if (Iar.s == 1) {
			UserConfig.act = Iar.notification_type;

			// The master switch is only ever turned on here, never off. Its listener then
			// re-checks all seven type boxes before the notifications bits below set the final
			// states, so this step must come first.
			if ((Iar.notification_type & 1) > 0) {
				if (notifyOnOff != null)
					notifyOnOff.setChecked(true);
			}

			if ((Iar.notification_type & 2) > 0) {
				if (findViewById(R.id.cbox_voice) != null)
					((CheckBox) findViewById(R.id.cbox_voice)).setChecked(true);
			} else
				((CheckBox) findViewById(R.id.cbox_voice)).setChecked(false);

			if ((Iar.notification_type & 4) > 0) {
				if (findViewById(R.id.cbox_va) != null)
					((CheckBox) findViewById(R.id.cbox_va)).setChecked(true);
			} else
				((CheckBox) findViewById(R.id.cbox_va)).setChecked(false);

			if (findViewById(R.id.cbox_interest) != null) {
				if ((Iar.notifications & 1) > 0) {
					((CheckBox) findViewById(R.id.cbox_interest))
							.setChecked(false);
				} else {
					((CheckBox) findViewById(R.id.cbox_interest))
							.setChecked(true);
				}
			}
			if (findViewById(R.id.cbox_msg) != null) {
				if ((Iar.notifications & 2) > 0) {
					((CheckBox) findViewById(R.id.cbox_msg)).setChecked(false);
				} else {
					((CheckBox) findViewById(R.id.cbox_msg)).setChecked(true);
				}
			}
			if (findViewById(R.id.cbox_chat) != null) {
				if ((Iar.notifications & 4) > 0) {
					((CheckBox) findViewById(R.id.cbox_chat)).setChecked(false);
				} else {
					((CheckBox) findViewById(R.id.cbox_chat)).setChecked(true);
				}
			}

			if (findViewById(R.id.cbox_mur) != null) {
				if ((Iar.notifications & 8) > 0) {
					((CheckBox) findViewById(R.id.cbox_mur)).setChecked(false);
				} else {
					((CheckBox) findViewById(R.id.cbox_mur)).setChecked(true);
				}
			}
			if (findViewById(R.id.cbox_date) != null) {
				if ((Iar.notifications & 16) > 0) {
					((CheckBox) findViewById(R.id.cbox_date)).setChecked(false);
				} else {
					((CheckBox) findViewById(R.id.cbox_date)).setChecked(true);
				}
			}

			// no_bother is only ever turned on here, so a value other than 1 leaves the box as it
			// was.
			if (Iar.no_bother == 1) {
				((CheckBox) findViewById(R.id.cbox_nocall)).setChecked(true);
			}

			if (findViewById(R.id.tv_lang) != null) {
				RareFunction.debug("Iar.charset",
						":" + Iar.charset);
				// Russian, German and French are matched in the forms "ru_RU", "de_DE" and
				// "fr_FR", while SetLang is called with "ru_ru", "de_de" and "fr_fr". A charset
				// that matches no branch leaves the label unchanged.
				if ("zh_tw".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("繁體中文");
				} else if ("zh_cn".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("简体中文");
				} else if ("en".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("English");
				} else if ("ja_jp".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("日本語");
				} else if ("ms_my".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("Bahasa Melayu");
				} else if ("ar".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("العربية");
				} else if ("id_id".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("Bahasa Indonesia");
				} else if ("vi_vn".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("Tiếng Việt");
				} else if ("th_th".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("ภาษาไทย");
				} else if ("ko_kr".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("한국어");
				} else if ("ru_RU".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("ру́сский язы́к");
				} else if ("de_DE".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("Deutsch");
				} else if ("fr_FR".equals(Iar.charset)) {
					((TextView) findViewById(R.id.tv_lang)).setText("Français");
				}
			}

			// The server value is split as HHMM and shown with a colon, so "0930" displays as
			// "09:30". This assumes at least two characters; a shorter string throws an exception.
			if (findViewById(R.id.nocall_stime) != null
					&& Iar.no_bother_from != null) {
				((TextView) findViewById(R.id.nocall_stime)).setText(Iar.no_bother_from
						.substring(0, 2)
						+ ":"
						+ Iar.no_bother_from.substring(2,
								Iar.no_bother_from.length()));
				findViewById(R.id.nocall_stime).setTag(Iar.no_bother_from);
			}

			if (findViewById(R.id.nocall_etime) != null
					&& Iar.no_bother_to != null) {
				((TextView) findViewById(R.id.nocall_etime)).setText(Iar.no_bother_to
						.substring(0, 2)
						+ ":"
						+ Iar.no_bother_to.substring(2,
								Iar.no_bother_to.length()));
				findViewById(R.id.nocall_etime).setTag(Iar.no_bother_to);
			}

			RefreshView();
		}
	}

	@Override
	public void onBackPressed() {
		exit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Saving here also posts the settings whenever the system saves state, not only when the user
	 * leaves through exit().
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		save();
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This reacts only to result code 819 from any child screen, whatever the request code
		// was. It passes 819 on to this screen's caller and closes this screen.
		switch (resultCode) {
		case 819:
			setResult(819);
			finish();
			break;
		}
	}

	/**
	 * Packs the screen into two bit masks and posts them. notification_type sets a bit for an
	 * enabled state: 1 for the master switch, 2 for cbox_voice, 4 for cbox_va. For example, master
	 * on, voice off and va on gives 1|4 = 5.
	 */
	void save() {
		int notification_type = 0;
		notification_type |= (notifyOnOff.isChecked()) ? 1 : 0;
		notification_type |= (((CheckBox) findViewById(R.id.cbox_voice))
				.isChecked()) ? 2 : 0;
		notification_type |= (((CheckBox) findViewById(R.id.cbox_va))
				.isChecked()) ? 4 : 0;
		UserConfig.act = notification_type;
		// notifications is inverted: a bit is set when its box is unchecked. The bits are 1
		// interest, 2 msg, 4 chat, 8 mur and 16 date. With only chat and date unchecked the value
		// is 4|16 = 20, and with all boxes checked it is 0.
		int notifications = 0;
		notifications |= (((CheckBox) findViewById(R.id.cbox_interest))
				.isChecked()) ? 0 : 1;
		notifications |= (((CheckBox) findViewById(R.id.cbox_msg)).isChecked()) ? 0
				: 2;
		notifications |= (((CheckBox) findViewById(R.id.cbox_chat)).isChecked()) ? 0
				: 4;
		notifications |= (((CheckBox) findViewById(R.id.cbox_mur)).isChecked()) ? 0
				: 8;
		notifications |= (((CheckBox) findViewById(R.id.cbox_date)).isChecked()) ? 0
				: 16;
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
				+ "/api/apps/gt/me/index.php?", handler, 772);
		http.set_paraData("type", "setting");
		http.set_paraData("notification_type", notification_type);
		http.set_paraData("notifications", notifications);
		http.set_paraData("no_bother", ((CheckBox) findViewById(R.id.cbox_nocall))
				.isChecked() ? 1 : 0);
		// The tags, not the visible text, hold the HHMM form sent to the server, for example
		// "2230". If a time was never picked or loaded, the defaults set in onCreate are sent
		// instead.
		http.set_paraData("no_bother_from", findViewById(R.id.nocall_stime)
				.getTag().toString());
		http.set_paraData("no_bother_to", findViewById(R.id.nocall_etime)
				.getTag().toString());
		http.set_paraData("charset", RareFunction.getLoginLang(m_activity));
		http.setPost().start();
	}

	/**
	 * Every way out, both the home button and the back key, saves first. After a language change,
	 * local databases and the dictionary cache are cleared and the result -99 is returned, so the
	 * caller can react to the new language.
	 */
	void exit() {
		save();

		if (needRestart) {
			getSharedPreferences("ipart", Activity.MODE_PRIVATE).edit()
					.putLong("LoveBombTimeMark", System.currentTimeMillis())
					.commit();
			// The progress message is only queued here and runs on a later pass of the loop, which
			// may come after finish() has already been called below.
			Message msg = new Message();
			msg.what = Handler_Show_Progress;
			this.handler.sendMessage(msg);
			iPartDB db = new iPartDB(m_activity);
			db.clearAllData();
			db.DropInterestData();
			db.close();
			IpartDictionary.DropCache();
			LocationDb locationDb = new LocationDb(m_activity);
			locationDb.clearAllData();
			locationDb.close();
			this.setResult(-99);
			finish();
		} else {
			finish();
		}
	}
}
