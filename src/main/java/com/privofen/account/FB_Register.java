/*
 * Collects and validates the extra profile details a new user must add on top of the data carried
 * in by the FB_User intent extra, then posts them to the registration endpoint and returns the ids
 * to the caller. One click listener routes taps to the photo picker, the birthday picker, the
 * location loader and the submit button. Every network reply arrives on a single Handler that
 * switches on the request codes given to HttpLoader. Location and photo choices come back through
 * onActivityResult and are written into FbUser. checkData then reads FbUser, and send_RegInfo
 * copies it field by field into the request.
 */
package com.privofen.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.ProfileV2.openGallery;
import com.privofen.android.Analytics_Sender;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import app.text.NoUnderlineSpan;
import com.privofen.record.Error_log;
import com.privofen.record.ZoneDialogV2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONObject;

import support.DeviceInfo;

public class FB_Register extends AppCompatActivity {
	//Config Type:final
	private final int RESULT_LOAD_IMAGE_CODE = 10;//選擇圖片
	/**
	 * Request codes that onActivityResult matches: the first marks a return from openGallery, this
	 * one a return from ZoneDialogV2.
	 */
	private final int REQUEST_ZONE = 990;//地區的requestCode
	/**
	 * Shared by showProgressDialog, hideProgressDialog and the -7790 branch, so the dialog opened
	 * for a submit is closed whichever way the reply ends.
	 */
	private ProgressDialog m_progress = null;
	//Config Type:boolean
	boolean isClick = false;//ZONE防連點
	//Config Type:Calendar
	Calendar mCalendat;//日历类
	//Config Type:*
	int minYear;//最小年齡
	//---------- Layout -------
	//----Layout:EditText
	EditText ev_name;//暱稱輸入
	//----Layout:ImageView
	ImageView boy,girl,iv_photo;//選擇GIRL,BOY,照片選擇
	//----Layout:TextView
	TextView tv_address,tv_birthday;//地區選擇,生日選擇
	//---------- Obj -------
	//----Obj:FB_User
	FB_User FbUser;
	//---------- Other ------
	//----init:onClick
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		// One listener serves the photo, birthday, address and next views. The case is chosen by
		// the id of the tapped view.
		public void onClick(View v) {
			// Takes focus away from both text fields before handling the tap, so a pending
			// keyboard edit is not left active while a dialog or activity opens.
			findViewById(R.id.ev_name).clearFocus();
			findViewById(R.id.ed_invite).clearFocus();
			v.requestFocus();
			switch (v.getId()) {
				//region 地址選擇
				case R.id.tv_address:
					// isClick blocks repeat location requests. It is set here and cleared only by
					// the 4453 and -4453 branches of handler, so a second tap does nothing until
					// the first reply has arrived.
					if (!isClick) {
						isClick = true;
						//先檢查mobile_charset，如果沒有就幫他放一個
						if("".equals(RareFunction.getCookie("mobile_charset"))){
							// Makes sure a mobile_charset cookie with the login language sits in
							// the shared cookie store before the location list is requested,
							// creating the store first if it is still null.
							if(UserConfig.m_cookieStore == null){
								UserConfig.m_cookieStore = new BasicCookieStore();
							}
							BasicClientCookie b = new BasicClientCookie("mobile_charset", RareFunction.getLoginLang(FB_Register.this));
							b.setDomain(AppConfig.COOKIE_DOMAIN);
							UserConfig.m_cookieStore.addCookie(b);
						}

						//load list
						HttpLoader getList = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/location/index.php?", handler, 4453, -4453);
						// Asks for the location list with type big3. The reply comes back as
						// message 4453 on success or -4453 on failure.
						getList.set_paraData("type", "big3");
						getList.setGet()
								.SetCache(4453, 86400000L, true)
								.start();
					}
					break;
				//endregion
				//region BirthPicker
				case R.id.tv_birthday:
					// If the date picker cannot be built or shown, the catch offers a plain text
					// field with a yyyy/MM/dd hint instead.
					try {
						pickBrithday();
					} catch (Exception e) {
						e.printStackTrace();

						final EditText editText = new EditText(FB_Register.this);
						editText.setHint("1980/01/01");
						editText.setHintTextColor(getResources().getColor(R.color.font_gray_1));
						new AlertDialog.Builder(FB_Register.this)
								.setView(editText)
								.setPositiveButton(getString(R.string.ipartapp_string00000222), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										// Only input of exactly ten characters is parsed. Anything
										// shorter or longer closes the dialog without changing the
										// birthday.
										if (editText.getText().length() == 10) {
											try {
											SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
											Calendar cal = Calendar.getInstance();
											// Example: "1980/01/01" splits into 1980, 01 and 01.
											// MONTH becomes 0 because Calendar months count from
											// zero, and formatting gives back "1980/01/01". A part
											// that is not a number throws, and the catch leaves
											// the birthday unchanged.
											String[] date = editText.getText().toString().split("/");
											cal.set(Calendar.YEAR, Integer.parseInt(date[0]));
											cal.set(Calendar.MONTH, Integer.parseInt(date[1]) - 1);
											cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date[2]));

											TextView tv_birthday = (TextView) findViewById(R.id.tv_birthday);
											tv_birthday.setText(df.format(cal.getTime()));
											FbUser.birthday_date = df.format(cal.getTime());
											} catch (Exception ex) {
												ex.printStackTrace();
											}
										}
									}
								})
								.setNegativeButton(getString(R.string.ipartapp_string00000223), null)
								.show();
					}
					break;
				//endregion
				//region Photo
				case R.id.iv_photo:
					openAlbumIntent();
					break;
				//endregion
				//region Btn:Next
				case R.id.btn_next:
					// Submits only when checkData returns true. checkData has already shown a
					// dialog for the first field that failed.
					if(checkData()){
						Analytics_Sender.getInstance(FB_Register.this).sendEvent("註冊", "FB註冊", "送出", 0);
						// The invite code is read just before sending, so it always holds the text
						// in the field at the moment of the tap.
						FbUser.inviteCode = ((EditText)findViewById(R.id.ed_invite)).getText().toString();
						send_RegInfo();
					}
					break;
				//endregion
			}
		}
	};
	//----init:onDateSetListener(修正日期)
	private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

		// The month passed in is zero-based and goes straight into Calendar.MONTH, so it needs no
		// adjustment.
		public void onDateSet(DatePicker p1, int year, int month, int day) {
			// minYear is set by pickBrithday, which always runs before this dialog can call back.
			// If now_year is N, minYear is N-19, so any year up to N-18 is accepted and later
			// years are refused.
			if (year > (minYear+1)) {
				RareFunction.ToastMsg(FB_Register.this, getString(R.string.ipartapp_string00001010));
			} else if (year< 1922) {
				RareFunction.ToastMsg(FB_Register.this, getString(R.string.ipartapp_string00001576));
			} else {
				// Years from 1922 up to minYear+1 reach this branch. The date is stored as
				// yyyy/MM/dd both on screen and in FbUser.birthday_date, the field checkData
				// tests.
				SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.MONTH, month);
				cal.set(Calendar.DAY_OF_MONTH, day);

				TextView tv_birthday = (TextView) findViewById(R.id.tv_birthday);
				tv_birthday.setText(df.format(cal.getTime()));
				FbUser.birthday_date = df.format(cal.getTime());
			}
		}
	};
	//----init:Handler(做全部的通訊)
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what carries the success or failure code given to each HttpLoader. Results come
			// in the bundle under "result".
			switch (msg.what) {
				//region 4453:ZONE通訊-成功
				case 4453:
					// The flag is cleared before parsing, so a bad reply still lets the user tap
					// the address again.
					isClick = false;
					try {
						JSONObject json2 = new JSONObject(msg.getData().getString("result"));
						Intent it = new Intent(FB_Register.this, ZoneDialogV2.class);
						it.putExtra("json", msg.getData().getString("result"));
						if (!json2.isNull("country")) {
							it.putExtra("country", json2.getString("country"));
						}
						// Passes the raw JSON, plus the country when the reply has one, to
						// ZoneDialogV2. Its answer returns under REQUEST_ZONE.
						startActivityForResult(it, REQUEST_ZONE);
					} catch (Exception e) {
						Error_log.ipart_ErrProcess(9994, e, msg, msg.getData().getString("result"));
					}
					break;
				//endregion
				//region -4453:ZONE通訊-例外
				case -4453:
					isClick = false;
					Error_log.ipart_ErrProcess(9994, null, msg, "REG API -4453 地區資料 DIE");
					break;
				//endregion
				//region -7790:FB註冊-例外
				case -7790:
					//無法與伺服器建立連線，登入失敗
					RareFunction.showMessageDialog(FB_Register.this, null, getResources().getString(R.string.ipartapp_string00000123));

					Error_log.ipart_ErrProcess(9994, null, msg, "REG API -7790 FB NEW 註冊 DIE");
					// The progress dialog is dismissed and also dropped here, so the next
					// showProgressDialog builds a new one.
					if (m_progress != null) {
						m_progress.dismiss();
						m_progress = null;
					}
					break;
				//endregion
				//region 7790:FB註冊通訊
				case 7790:
					Bundle data = msg.getData();
					// The spinner is hidden before parsing, so it also disappears when the JSON is
					// bad and the catch only logs.
					hideProgressDialog();
					String jsonstr = data.getString("result");
					try {
						//Status狀態
						JSONObject json = new JSONObject(jsonstr);
						// The status "s" arrives as a string and is parsed to an int. A missing or
						// non-numeric value goes to the catch.
						int status = Integer.parseInt(json.getString("s"));
						SharedPreferences settings = getSharedPreferences("ipart", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();

						Intent i = new Intent();
						// Status 1 and every status not listed finish the activity with result
						// code 1. Statuses -1, -2 and -11 show a message and keep the form open
						// for another try.
						switch (status) {
							case 1:
								Analytics_Sender.getInstance(FB_Register.this).sendEvent("註冊", "FB註冊", "成功", 100);
								// Saves the business id under fb_user_id in the "ipart"
								// preferences before returning, using a synchronous commit.
								editor.putString("fb_user_id", FbUser.business_group);
								editor.commit();

								i.putExtra("FBuuid", FbUser.uid);
								i.putExtra("FBBusinessId", FbUser.business_group);
								// The caller receives result code 1 with the FB uid and business
								// id as extras.
								setResult(1, i);
								finish();
								break;
							case -1:
								Analytics_Sender.getInstance(FB_Register.this).sendEvent("註冊", "FB註冊", "註冊失敗 s:" + status, -10);
								RareFunction.showMessageDialog(FB_Register.this, null, getResources().getString(R.string.ipartapp_string00001956));
								break;
							case -2:
								Analytics_Sender.getInstance(FB_Register.this).sendEvent("註冊", "FB註冊", "註冊失敗 s:" + status, -10);
								RareFunction.showMessageDialog(FB_Register.this, null, getResources().getString(R.string.ipartapp_string00001956));
								break;
							//申請帳號已存在,無法註冊
							case -11:
								// Status -11 gets its own message text. -1 and -2 share another.
								Analytics_Sender.getInstance(FB_Register.this).sendEvent("註冊", "FB註冊", "註冊失敗 s:" + status, -10);
								RareFunction.showMessageDialog(FB_Register.this, null, getResources().getString(R.string.ipartapp_string00000124));
								break;
							// Any other status is treated like success, except that the analytics
							// label is "default".
							default:
								Analytics_Sender.getInstance(FB_Register.this).sendEvent("註冊", "FB註冊", "default", 1);
								editor.putString("fb_user_id", FbUser.business_group);
								editor.commit();

								i.putExtra("FBuuid", FbUser.uid);
								i.putExtra("FBBusinessId", FbUser.business_group);
								setResult(1, i);
								finish();
								break;
						}
					} catch (Exception e) {
						Error_log.ipart_ErrProcess(9994, e, msg, data.getString("result"));
					}
					break;
				//endregion
			}
		}
	};

	//---------- Init -------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Before the form is filled, marks isFB_Register as true in the "ipart" preferences.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_v2p2_v2);
		Error_log.SaveTrack("FB註冊");
		//region GA-畫面開啟
		Analytics_Sender.getInstance(this).setNowScreenName("FB註冊頁");
		Analytics_Sender.getInstance(this).sendEvent("註冊", "FB註冊", "登入", 1);
		//endregion
		getSharedPreferences("ipart", Context.MODE_PRIVATE).edit().putBoolean("isFB_Register", true).commit();

		// FbUser is read right after this without a null check, so callers must always supply the
		// FB_user extra.
		if (getIntent().hasExtra("FB_user"))
			FbUser = (FB_User) getIntent().getSerializableExtra("FB_user");
		//region findViewByID
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		ev_name = (EditText) findViewById(R.id.ev_name);
		girl = (ImageView) findViewById(R.id.iv_girl);
		boy = (ImageView) findViewById(R.id.iv_boy);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		//endregion
		//region 大頭貼
		if(!"".equals(FbUser.pic_big))
			IpartImageCenterV2.LoaderByCache_Rect(FbUser.pic_big,iv_photo);
		//endregion
		//region 暱稱
		if (!"".equals(FbUser.name))
			ev_name.setText(FbUser.name);
		//endregion
		//region 性別
		if ("male".equalsIgnoreCase(FbUser.sex)) {
			// The gender icons only display the sex taken from FbUser: "male" in any case
			// highlights boy, and any other value, null included, highlights girl. The same test
			// picks M or F in send_RegInfo.
			boy.setBackgroundResource(R.drawable.sex_male_on);
			boy.setImageResource(R.drawable.search_male_icon_on);
			girl.setBackgroundResource(R.drawable.sex_female_off);
			girl.setImageResource(R.drawable.search_female_icon_off);
		} else {
			girl.setBackgroundResource(R.drawable.sex_female_on);
			girl.setImageResource(R.drawable.search_female_icon_on);
			boy.setBackgroundResource(R.drawable.sex_male_off);
			boy.setImageResource(R.drawable.search_male_icon_off);
		}
		//endregion
		//region LinkColor會員條款&會員隱私
		try {
			//我已閱讀並同意iPart GO Social的會員條款與會員隱私
			String s = StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002158),
					getString(R.string.ipartapp_string00000266), getString(R.string.ipartapp_string00000585));
			// The two link labels are found by indexOf in the formatted sentence. Each gets a
			// click handler that opens the matching page in a WebView dialog, with no underline
			// and the username color. If a label is missing, indexOf returns -1, setSpan throws,
			// and the catch leaves tv_rule without this text.
			SpannableStringBuilder sb = new SpannableStringBuilder();
			sb.append(s);

			//region 會員條款Click
			sb.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					WebView web = new WebView(FB_Register.this);
					web.loadUrl(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN_MOBILEV2
							+ "/rules_clause.php?LANG="
							+ RareFunction.getLoginLang(FB_Register.this));
					new AlertDialog.Builder(FB_Register.this).setIcon(R.drawable.ipart_24x24)
							.setTitle(FB_Register.this.getString(R.string.ipartapp_string00000266))
							.setNeutralButton(FB_Register.this.getString(R.string.ipartapp_string00000588), null)
							.setView(web).show();
				}
			}, s.indexOf(getString(R.string.ipartapp_string00000266)),
					s.indexOf(getString(R.string.ipartapp_string00000266)) + getString(R.string.ipartapp_string00000266).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//會員條款-取消預設連結效果
			sb.setSpan(new NoUnderlineSpan(),
					s.indexOf(getString(R.string.ipartapp_string00000266)),
					s.indexOf(getString(R.string.ipartapp_string00000266)) + getString(R.string.ipartapp_string00000266).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//Link-顏色
			sb.setSpan(new ForegroundColorSpan(
							getResources().getColor(R.color.font_username)),
					s.indexOf(getString(R.string.ipartapp_string00000266)),
					s.indexOf(getString(R.string.ipartapp_string00000266)) + getString(R.string.ipartapp_string00000266).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//endregion
			//region 會員隱私Click
			sb.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					WebView web = new WebView(FB_Register.this);
					web
							.loadUrl(AppConfig.HttpProtocol
									+ AppConfig.HOST_DOMAIN_MOBILEV2
									+ "/rules_protect.php?LANG="
									+ RareFunction.getLoginLang(FB_Register.this));
					new AlertDialog.Builder(FB_Register.this).setIcon(R.drawable.ipart_24x24)
							.setTitle(
									FB_Register.this.getString(R.string.ipartapp_string00000585))
							.setNeutralButton(
									FB_Register.this.getString(R.string.ipartapp_string00000588),
									null).setView(web).show();
				}
			}, s.indexOf(getString(R.string.ipartapp_string00000585)),
					s.indexOf(getString(R.string.ipartapp_string00000585)) + getString(R.string.ipartapp_string00000585).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//會員隱私-取消預設連結效果
			sb.setSpan(new NoUnderlineSpan(),
					s.indexOf(getString(R.string.ipartapp_string00000585)),
					s.indexOf(getString(R.string.ipartapp_string00000585)) + getString(R.string.ipartapp_string00000585).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//Link-顏色
			sb.setSpan(new ForegroundColorSpan(
							getResources().getColor(R.color.font_username)),
					s.indexOf(getString(R.string.ipartapp_string00000585)),
					s.indexOf(getString(R.string.ipartapp_string00000585)) + getString(R.string.ipartapp_string00000585).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//endregion
			//LinkColor
			TextView tv_rule = (TextView) findViewById(R.id.tv_rule);
			tv_rule.setText(sb);
			// LinkMovementMethod is what lets the ClickableSpans react to taps. Without it the
			// text would show but do nothing.
			tv_rule.setMovementMethod(LinkMovementMethod.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		//endregion
		//region OnClick -set
		iv_photo.setOnClickListener(onClickListener);
		tv_birthday.setOnClickListener(onClickListener);
		tv_address.setOnClickListener(onClickListener);
		findViewById(R.id.btn_next).setOnClickListener(onClickListener);
		//endregion
		//region invite_token設定
		//inviteToken - 先抓imei 再抓macaddress 再抓gmail
		if (!"".equals(RareFunction.getImei(this))) {
			// Invite token source order: the IMEI if it is not empty, then the MAC address if it
			// is neither null nor empty, then the name of the first account of type com.google,
			// else an empty string.
			FbUser.inviteToken = RareFunction.getImei(this);
		} else if (RareFunction.getMacAddress(this) != null
				&& !"".equals(RareFunction.getMacAddress(this))) {
			FbUser.inviteToken = RareFunction.getMacAddress(this);
		} else {
			AccountManager am = AccountManager.get(this);
			Account[] accounts = am.getAccountsByType("com.google");

			FbUser.inviteToken = accounts.length > 0 ? accounts[0].name : "";
		}
		//endregion
	}

	//---------- Event -------
	//----Event:onActivityResult
	// 動作：A呼叫B，B回傳彈跳出來的動作
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on requestCode to the two flows started by openAlbumIntent and by the
		// location handler.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			//region 10:選擇大頭貼
			case RESULT_LOAD_IMAGE_CODE:
				// Only RESULT_OK is handled, so a cancelled pick leaves the earlier photo and
				// image_path untouched.
				switch (resultCode) {
					// 完成動作
					case RESULT_OK:
						try {
							if (data != null) {
								// openGallery returns a file path under "path". Setting image_path
								// switches send_RegInfo to a file upload.
								String path = data.getExtras().getString("path");
								FbUser.image_path = path;

								IpartImageCenterV2.LoaderByCache_Rect("file://" + path, iv_photo);
							}
						} catch (Exception e) {
							e.printStackTrace();
							RareFunction.ToastMsg(this, getString(R.string.ipartapp_string00002214));
						}
						break;
				}
				break;
			//endregion
			//region 990地區取得
			case REQUEST_ZONE:
				// No data means the zone dialog was closed without a choice, and the previous
				// location stays.
				if (data != null) {
					// The label shows only city and zone, while addr also puts the country name in
					// front. The plain country, city and zone codes go into their own fields for
					// the request.
					tv_address.setText(data.getStringExtra("city_c")+
							data.getStringExtra("zone_c"));
					FbUser.addr=data.getStringExtra("country_c")+
							data.getStringExtra("city_c")+
							data.getStringExtra("zone_c");
					FbUser.country=data.getStringExtra("country");
					FbUser.city=data.getStringExtra("city");
					FbUser.zone=data.getStringExtra("zone");
				}
				break;
			//endregion
		}
	}

	//---------- Method -------
	//region --圖庫選擇--
	private void openAlbumIntent() { //選取照片的viewer
		// The chosen path comes back under RESULT_LOAD_IMAGE_CODE in onActivityResult.
		Intent intent = new Intent(this, openGallery.class);
		startActivityForResult(intent, RESULT_LOAD_IMAGE_CODE);
	}
	//endregion
	//region --選擇生日--
	//選擇生日
	private void pickBrithday() {
		// Builds a calendar set 19 years back from today to start the picker. It also sets
		// minYear, the upper year bound used by onDateSetListener.
		mCalendat = Calendar.getInstance();//实例化一个日历类

		String g_year = "yyyy";
		SimpleDateFormat ndf = new SimpleDateFormat(g_year);
		String now_year = ndf.format(mCalendat.getTime());

		// 未滿xx歲的人要設定成xx年後，才會slot最底層不是XX年而是XX年+1
		minYear = Integer.parseInt(now_year) - 19;

		mCalendat.set(Calendar.YEAR, minYear);//设置日历的初始年份
		// 把月份也設定成當月，才不會每次進來會跑到XX年1月。
		g_year = "MM";
		ndf = new SimpleDateFormat(g_year);
		now_year = ndf.format(mCalendat.getTime());
		// The month and day are read back from the shifted calendar with SimpleDateFormat and set
		// again, so the picker opens near the current month and day instead of January.
		mCalendat.set(Calendar.MONTH, Integer.parseInt(now_year));
		// 把日期也設定成當日。
		g_year = "dd";
		ndf = new SimpleDateFormat(g_year);
		now_year = ndf.format(mCalendat.getTime());
		mCalendat.set(Calendar.DATE, Integer.parseInt(now_year));

		DatePickerDialog datePickerDialog;
		// Devices flagged by DeviceInfo.isBrokenSamsungDevice get the Holo light dialog theme. All
		// others use the default picker style.
		if (DeviceInfo.isBrokenSamsungDevice()) {
			datePickerDialog = new DatePickerDialog(this,
					android.R.style.Theme_Holo_Light_Dialog, onDateSetListener, mCalendat
					.get(Calendar.YEAR), mCalendat.get(Calendar.MONTH), mCalendat
					.get(Calendar.DAY_OF_MONTH));
		} else {
			datePickerDialog = new DatePickerDialog(this, onDateSetListener,
					mCalendat.get(Calendar.YEAR), mCalendat.get(Calendar.MONTH), mCalendat
					.get(Calendar.DAY_OF_MONTH));
		}
		datePickerDialog.show();
	}

	//endregion
	//region --ProgressDialog--

	public void showProgressDialog() {
		// Reuses an existing dialog if there is one and creates one only after -7790 or on first
		// use. It cannot be cancelled, so the user waits for handler to close it.
		if (m_progress == null) {
			m_progress = new ProgressDialog(this);
		}
		m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
		m_progress.setCancelable(false);
		m_progress.show();
	}

	/**
	 * Dismisses but keeps the instance, so a later showProgressDialog shows the same dialog again.
	 */
	public void hideProgressDialog() {
		if (m_progress != null) {
			m_progress.dismiss();
		}
	}
	//endregion
	//region --FB註冊--
	private boolean checkData(){
		// Checks run in a fixed order and stop at the first failure, with one titled dialog each:
		// birthday set, name not blank, name at most 20 characters, then country and city not
		// empty.
		boolean isPass = false;
		//姓名內容為空
		FbUser.name = ev_name.getText().toString();
		// The name is copied from the field first, so it is refreshed on every check whether it
		// passes or not.
		if (FbUser.birthday_date != null
				&& !"".equals(FbUser.birthday_date)) {
			if (FbUser.name == null) {
				RareFunction.showMessageDialog(FB_Register.this,
						getResources().getString(R.string.ipartapp_string00000195), getResources()
								.getString(R.string.ipartapp_string00000132));
			} else if (("").equals(FbUser.name.trim())) {
				RareFunction.showMessageDialog(FB_Register.this,
						getResources().getString(R.string.ipartapp_string00000195), getResources()
								.getString(R.string.ipartapp_string00000132));
			} else {
				// Both language branches apply the same limit of 20 characters.
				if ("zh_tw".equals(AppConfig.Lang)
						|| "zh_cn".equals(AppConfig.Lang)) {
					if (FbUser.name.length() > 20) {// 漢字長度20
						RareFunction.showMessageDialog(FB_Register.this,
								getResources().getString(R.string.ipartapp_string00000195)
								, getResources().getString(R.string.ipartapp_string00000249));
					} else {
						isPass = true;
					}
				} else {
					if (FbUser.name.length() > 20) {// 英文長度20
						RareFunction.showMessageDialog(FB_Register.this,
								getResources().getString(R.string.ipartapp_string00000195)
								, getResources().getString(R.string.ipartapp_string00000249));
					} else {
						isPass = true;
					}
				}
				// isPass is reset so that passing the name check alone cannot return true. The
				// location must pass too.
				if(isPass){
					isPass=false;
					if (FbUser.country.equals("")) {
						RareFunction.showMessageDialog(FB_Register.this,
								getResources().getString(R.string.ipartapp_string00000195), getResources()
										.getString(R.string.ipartapp_string00000139));
					} else if (FbUser.city.equals("")) {
						RareFunction.showMessageDialog(FB_Register.this,
								getResources().getString(R.string.ipartapp_string00000195), getResources()
										.getString(R.string.ipartapp_string00000139));
					} else {
						isPass = true;
					}
				}
			}
		} else {
			RareFunction.showMessageDialog(FB_Register.this,
					getResources().getString(R.string.ipartapp_string00000195), getResources()
							.getString(R.string.ipartapp_string00000133));
		}
		// True only when every check passed. Callers send nothing otherwise.
		return isPass;
	}
	//region --送出註冊--
	private void send_RegInfo(){
		// The reply comes back to handler as 7790 or -7790. An exception while building the
		// request is only printed, and the progress dialog shown first stays open.
		try {
			showProgressDialog();
			HttpLoader http = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/user/app_user_reg_FBv2.php?", handler, 7790, -7790);
			// A chosen local photo is sent as a multipart file under "buddy". Otherwise a plain
			// POST carries the FbUser picture URL as fb_buddy, and only when it is not empty.
			if (FbUser.image_path != null) {
				http.setFilePost();
				http.set_paraData("buddy", new File(FbUser.image_path));
			} else {
				http.setPost();
				if(!"".equals(FbUser.pic_big))
					http.set_paraData("fb_buddy", FbUser.pic_big);
			}
			http.set_paraData("fid", FbUser.uid);
			http.set_paraData("fb_business_id", FbUser.business_group);
			// secret is the MD5 of the uid followed by a fixed suffix, so it changes with each
			// uid.
			http.set_paraData("secret", RareFunction.getMD5(FbUser.uid+ "SECRET_SALT_PLACEHOLDER"));
			http.set_paraData("fb_reg_email", FbUser.email);
			http.set_paraData("fb_reg_accesstoken", FbUser.accessToken);
			http.set_paraData("AGW", "G");
			http.set_paraData("nick", FbUser.name);
			if ("male".equalsIgnoreCase(FbUser.sex)) {
				http.set_paraData("gender", "M");
			} else {
				http.set_paraData("gender", "F");
			}
			// regIMEI falls back to the MAC address when the IMEI is empty, the same order used
			// for the invite token.
			if ("".equals(RareFunction.getImei(this))) {
				http.set_paraData("regIMEI",RareFunction.getMacAddress(this));
			} else {
				http.set_paraData("regIMEI",RareFunction.getImei(this));
			}
			http.set_paraData("country", FbUser.country);
			http.set_paraData("city", FbUser.city);
			// zone may be null when the chosen location has none, so an empty string is sent in
			// its place.
			if(FbUser.zone!=null)
				http.set_paraData("zone", FbUser.zone);
			else
				http.set_paraData("zone", "");
			// The birthday is sent without slashes. For example "1980/01/01" becomes "19800101".
			http.set_paraData("birth", FbUser.birthday_date.replaceAll("/", ""));
			http.set_paraData("height", FbUser.height);
			http.set_paraData("weight", FbUser.weight);
			http.set_paraData("passcode", AppConfig.PSTOKEN);
			http.set_paraData("lang", RareFunction.getLoginLang(this));
			http.set_paraData("fcnt",FbUser.friend_count);
			http.set_paraData("invitecode",FbUser.inviteCode);
			http.set_paraData("invitetoken",FbUser.inviteToken);
			// Starts the request only after every parameter is set.
			http.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//endregion
	@Override
	public void onBackPressed(){
		// Back behaves as usual. No result is set, so the caller does not receive result code 1.
		super.onBackPressed();
	}
}
//endregion
