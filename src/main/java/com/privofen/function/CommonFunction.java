package com.privofen.function;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import androidx.core.app.NotificationCompat;
import android.view.View;
import android.widget.TextView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privofen.android.MainActivity;
import com.privofen.android.R;
import com.privofen.bill.BillDialogV3;
import com.privofen.bill.Bill_Page1;
import com.privofen.bill.Bill_Page1_v3;
import com.privofen.bill.Bill_SEAV2;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.db.LocationDb;
import com.privofen.db.iPartDB;
import v4.main.GetFree.GetFreeActivity;
import com.privofen.gift.GiftBox;
import com.privofen.gift.Gift_Activity;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.ScreenAdmin;
import com.privofen.moudle.ScreenEvent;
import com.privofen.obj_class.Profile;
import com.privofen.obj_gson.IPartUserInfo;
import com.privofen.obj_gson.ProfileInfoV2;
import com.privofen.record.Error_log;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class CommonFunction {

	public static void setCopyEvent(final TextView tv) {
		tv.setOnLongClickListener(new View.OnLongClickListener() {			
			@Override
			public boolean onLongClick(View v) {
				if (RareFunction.CopyToClipBoard((TextView)v)) {
					RareFunction.ToastMsg(tv.getContext(), tv.getContext().getString(R.string.ipartapp_string00001857));
				}
				// Returns false so the long click is not consumed and other long-click handling
				// still runs after the copy.
				return false;
			}
		});
	}
	
	public static void CleanCache(Activity self) {
		//將資料庫資料清空
		iPartDB db = new iPartDB(self);
		db.DropInterestData();
		db.close();
		
		LocationDb locationDb = new LocationDb(self);
		locationDb.execSQL("DELETE FROM NearBy;");
		locationDb.close();
	}
	
	public static void OpenRelationCheck(final Activity self,String json) {
		Intent it = new Intent(self,BillDialogV3.class);
		it.putExtra("SERVER_JSON", json);
		// Request code 117 is the same one used by every screen this class starts, so callers
		// can't tell from it which screen returned.
		self.startActivityForResult(it, 117);
	}
	
	public static void OpenRelationCheck(final Activity self,String json, Bundle bundle) {
		Intent it = new Intent(self,BillDialogV3.class);
		// Writes into the caller's bundle, so the caller's bundle also ends up holding
		// SERVER_JSON.
		bundle.putString("SERVER_JSON", json);
		it.putExtras(bundle);
		self.startActivityForResult(it, 117);
	}
	
	public static void ValueAdd(final Activity self){
		ValueAdd(self,0);
	}

	public static void ValueAdd(final Activity self,int errCode){
		//檢查用戶性別
		if(UserConfig.isFemale() &&
				(UserConfig.PayCountryZone == 2 ||
				UserConfig.PayCountryZone == 3) ){
			Intent getit = new Intent(self, GetFreeActivity.class);
			self.startActivityForResult(getit,117);
			return;
		}
		final DialogBuilder talk = new DialogBuilder(self, 0);
		// errCode -9 picks a different message; all other codes, including the default 0, share
		// the one below.
		if(errCode==-9){
			switch(UserConfig.PayCountryZone){
			case 2:
				talk.setMessage(self.getString(R.string.ipartapp_string00001821));
				break;
			case 3:
				talk.setMessage(self.getString(R.string.ipartapp_string00001821));
				break;
			default:
				talk.setMessage(self.getString(R.string.ipartapp_string00001820));
				break;
			}
		}else{
			switch(UserConfig.PayCountryZone){
			case 2:
				talk.setMessage(self.getString(R.string.ipartapp_string00000148));
				break;
			case 3:
				talk.setMessage(self.getString(R.string.ipartapp_string00000148));
				break;
			default:
				talk.setMessage(self.getString(R.string.ipartapp_string00001822));
				break;
			}
		}
		talk.setYesClick(self.getString(R.string.ipartapp_string00000537),new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				talk.dismiss();
				switch(UserConfig.PayCountryZone){
				case 2:
					//檢查用戶性別
					if(UserConfig.isFemale()){
						Intent getit = new Intent(self, GetFreeActivity.class);
						self.startActivityForResult(getit,117);
						return;
					}
					//結帳控制器
					Intent it = new Intent(self, Bill_Page1_v3.class);
					self.startActivityForResult(it,117);
					break;
				case 3:
					//檢查用戶性別
					if(UserConfig.isFemale()){
						Intent getit = new Intent(self, GetFreeActivity.class);
						self.startActivityForResult(getit,117);
						return;
					}
					//結帳控制器
					Intent _it = new Intent(self, Bill_Page1_v3.class);
					self.startActivityForResult(_it,117);
					break;
				default:
					//結帳控制器
					Intent __it = new Intent(self, Bill_Page1_v3.class);
					self.startActivityForResult(__it,117);
					break;
				}
			}
		}).setNoClick(self.getString(R.string.ipartapp_string00000544),new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				talk.dismiss();
			}
		}).show();
	}

	/*************************************************
	 * 顯示餘額不足的提示視窗
	 * 
	 * @param activity
	 */
	public static void ValueAddDialog(Activity activity) {
		ValueAddDialog(activity, null, false);
	}

	/*************************************************
	 * 顯示餘額不足的提示視窗
	 * 
	 * @param activity
	 */
	public static void ValueAddDialog(Activity activity, String message) {
		ValueAddDialog(activity, message, false);
	}

	/*************************************************
	 * 顯示餘額不足的提示視窗
	 * 
	 * @param activity
	 */
	public static void ValueAddDialog(Activity activity, boolean alreayCheck) {
		ValueAddDialog(activity, null, alreayCheck);
	}

	/*************************************************
	 * 顯示餘額不足的提示視窗
	 * 
	 * @param activity
	 */
	public static void ValueAddDialog(final Activity activity, String message, boolean alreayCheck) {

		// Outside CN with isSea set, this always opens Bill_SEAV2, ignoring message and
		// alreayCheck.
		if (!AppConfig.isCN && AppConfig.isSea) {
			Intent it = new Intent(activity, Bill_SEAV2.class);
			activity.startActivityForResult(it, 117);
			return;
		}

		// When alreayCheck is true no dialog is shown and the billing screen opens straight away.
		if (alreayCheck) {
			//結帳控制器
			if (UserConfig.PayCountryZone != 2
					&& UserConfig.PayCountryZone != 3) {
				Intent it = new Intent(activity, Bill_Page1.class);
				activity.startActivityForResult(it, 117);
				activity.overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);
			} else {
				Intent it = new Intent(activity, Bill_SEAV2.class);
				activity.startActivityForResult(it, 117);
			}
		} else {
			String strMessage = "";
			// A null or empty message falls back to the default balance text.
			if (message == null || "".equals(message)) {
				strMessage = activity.getString(R.string.ipartapp_string00000148);
			} else {
				strMessage = message;
			}

			new AlertDialog.Builder(activity).setMessage(strMessage)
					.setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							if (UserConfig.PayCountryZone != 2
									&& UserConfig.PayCountryZone != 3) {
								Intent it = new Intent(activity, Bill_Page1.class);
								activity.startActivityForResult(it, 117);
								activity.overridePendingTransition(R.anim.slid_left, R.anim.slid_out_left);
							} else {
								Intent it = new Intent(activity, Bill_SEAV2.class);
								activity.startActivityForResult(it, 117);
							}
						}
					}).setNegativeButton(R.string.ipartapp_string00000223, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
		}
	}
	
	public static boolean Like(Activity self,iPartDB db,int uno, boolean NowSend){
		return Like(self, db, String.valueOf(uno), NowSend,null);
	}
	
	public static boolean Like(Activity self,iPartDB db,int uno, boolean NowSend,Handler updHandler){
		return Like(self, db, String.valueOf(uno), NowSend, updHandler);
	}
	
	
	public static boolean Like(Activity self,iPartDB db,String uno, boolean NowSend,Handler updHandler){
		try{
			// When isDipDucket is set, only a toast is shown and neither the server nor the
			// database changes, yet the method still returns true; false comes only from an
			// exception.
			if(UserConfig.isDipDucket){
				RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001281));
			}else{
				if(NowSend){
					new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?",updHandler,9744)
					.set_paraData("type", "interestYes")
					.set_paraData("target_no", uno)
					.setPost()
					.start();
				}
				
				// OR-ing 2 into state sets the like flag and keeps every other bit.
				// sqlEscapeString quotes uno, so a string id cannot break the statement. The row
				// is only updated, so a user not yet in interestList is left unchanged.
				db.execSQL("UPDATE `interestList` SET `state` = `state`|2 , `local_update_ts`="+System.currentTimeMillis()+" WHERE `uno` = "+DatabaseUtils.sqlEscapeString(uno)+";");
			}
			return true;
		}catch(Exception e){e.printStackTrace();}
		return false;
	}

	public static boolean NoLike(Activity self,iPartDB db,int uno, boolean NowSend){
		return NoLike(self, db, String.valueOf(uno), NowSend);
	}
	
	
	public static boolean NoLike(Activity self,iPartDB db,String uno, boolean NowSend){
		try{
			if(UserConfig.isDipDucket){
				RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001281));
			}else{
				if(NowSend){
					new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/gt/interest/index.php?",null,1)
					.set_paraData("type", "interestNo")
					.set_paraData("target_no", uno)
					.setPost()
					.start();
				}
				// Sets bit 4 (not liked) and keeps the other bits, including bit 2, so a user can
				// carry both flags.
				db.execSQL("UPDATE `interestList` SET `state` = `state`|4 , `local_update_ts`="+System.currentTimeMillis()+" WHERE `uno` = "+DatabaseUtils.sqlEscapeString(uno)+";");
			}
			return true;
		}catch(Exception e){e.printStackTrace();}
		return false;
	}
	
	public static void takeReport(final Context context,final String user_no, final String From, final String d, final String mid){
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(R.string.ipartapp_string00000327);
		dialog.setItems(context.getResources().getStringArray(R.array.interest_report),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Report types sent to the server start at 1, so the first list entry (which = 0)
				// sends t = 1.
				HttpLoader httpLoader = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
						+"/api/apps/user/app_report_user.php?",null,1)
				.set_paraData("u", user_no)
				.set_paraData("t", String.valueOf(which+1));
				if(From!=null)
					httpLoader.set_paraData("p", From);
				if(d!=null)
					httpLoader.set_paraData("d", d);
				if(mid!=null)
					httpLoader.set_paraData("mid", mid);
				httpLoader.setGet().start();
				RareFunction.ToastMsg(context, context.getString(R.string.ipartapp_string00001959));
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	public static void takeReport(final Context context,final String user_no, final String boardId,
			final String topicId, final String replyId, final String replyListId){
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(R.string.ipartapp_string00000327);
		dialog.setItems(context.getResources().getStringArray(R.array.interest_report),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Forum reports always send p = "forum"; the ids that are null are left out of the
				// request.
				HttpLoader httpLoader = new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN
						+"/api/apps/user/app_report_user.php?",null,1)
				.set_paraData("u", user_no)
				.set_paraData("t", String.valueOf(which+1))
				.set_paraData("p","forum");
				if(boardId!=null)
					httpLoader.set_paraData("boardId", boardId);
				if(topicId!=null)
					httpLoader.set_paraData("topicId", topicId);
				if(replyId!=null)
					httpLoader.set_paraData("replyId", replyId);
				if(replyListId!=null)
					httpLoader.set_paraData("replyListId", replyListId);
					
				httpLoader.setGet().start();
				RareFunction.ToastMsg(context, context.getString(R.string.ipartapp_string00001959));
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
	            case 1 :
	            	//重新登入的結果：更新並儲存用戶資料
	            	try {
	            		IPartUserInfo userInfo = new Gson().fromJson(msg.getData().getString("result"),
	            				new TypeToken<IPartUserInfo>(){}.getType());
	            		// Only a reply with s == 1 replaces the in-memory user data and the cached
	            		// copy; any other reply leaves both as they were.
	            		if(userInfo.s == 1){
	            			UserConfig.ParseUserinfo(userInfo);
	            			UserConfig.Save(AppConfig.CACHE_DIR, userInfo);
	            		}
	            	} catch (Exception e) {
	            		Error_log.ipart_ErrProcess(e, msg);
	            	}
	            	break;
	            case 2 :
	            	//加入好友的結果
	            	try {
						JSONObject jsobj = new JSONObject(msg.getData().getString("result"));
						if(jsobj.getInt("s") == -1){
							RareFunction.ToastMsg(MainActivity.getMain(), jsobj.getString("sysDesc"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
	            	break;
	            case 58 :
	            	//同步伺服器上的ic值
	            	try {
						JSONObject jsobj = new JSONObject(msg.getData().getString("result"));
						if(UserConfig.ic != jsobj.getInt("ic")){
							Error_log.send_NoticeReport(3839, "IC\u503c\u4e0d\u4e00\u6a23", "");
						}
						UserConfig.ic = jsobj.getInt("ic");
					} catch (Exception e) {
						e.printStackTrace();
					}
	            	break;
	            case 100 :
	            	//生日已更新，清除ic的第一個位元
	            	UserConfig.ic &= ~1;
	            	break;
	            case 322 :
	            	//清除快取的結果
	            	try {
	            		JSONObject jsobj = new JSONObject(msg.getData().getString("result"));
	            		// getMain can be null when no main screen exists, and the toast is skipped
	            		// then; the friend reply in case 2 calls it without this check.
	            		if(jsobj.getInt("s") != 1 && MainActivity.getMain()!=null){
							RareFunction.ToastMsg(MainActivity.getMain(), jsobj.getString("sysDesc"));
	            		}
	            	} catch (Exception e) {
	            		e.printStackTrace();
	            	}
	            	break;
            }
        }
	};

	public static void addFriend(String user_no){
		// Only the add-friend request reports back through handler (what 2), which toasts the
		// server's sysDesc when s is -1; the other friend calls pass a null handler and ignore the
		// reply.
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/friends/index.php?type=white",handler,2);
		http.set_paraData("type", "white");
		http.set_paraData("fno", user_no);	
		http.setPost().start();
		
		// Each friend change also sends a ClearCache request for that user; for adding, a failed
		// reply (s != 1) is shown as a toast.
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN_IMAPI,handler,322)
				   .set_paraData("CCUID", UserConfig.CCUID)
				   .set_paraData("lang", UserConfig.mobile_charset)
				   .set_paraData("type", "ClearCache")
				   .set_paraData("fid", user_no)
				   .setPost()
				   .start();
	}
	
	public static void addBadFriend(String user_no){
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/friends/index.php?type=black",null,3);
		http.set_paraData("type", "black");
		http.set_paraData("fno", user_no);	
		http.setPost().start();
		
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN_IMAPI,null,2)
		.set_paraData("CCUID", UserConfig.CCUID)
		.set_paraData("lang", UserConfig.mobile_charset)
		.set_paraData("type", "ClearCache")
		.set_paraData("fid", user_no)
		.setPost()
		.start();
	}
	
	public static void delFriend(String user_no){
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/friends/index.php?",null,4);
		http.set_paraData("type", "white");
		http.set_paraData("fno", user_no);	
		http.setDelete().start();
		new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN_IMAPI,null,2)
		.set_paraData("CCUID", UserConfig.CCUID)
		.set_paraData("lang", UserConfig.mobile_charset)
		.set_paraData("type", "ClearCache")
		.set_paraData("fid", user_no)
		.setPost()
		.start();
	}
	
	public static void addFav(String user_no){
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/msg/index.php?",null,5);
		http.set_paraData("stared", "1");
		http.set_paraData("fno", user_no);	
		http.setGet().start();
	}
	
	public static void delFav(String user_no){
		HttpLoader http = new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/msg/index.php?",null,6);
		http.set_paraData("stared", "0");
		http.set_paraData("fno", user_no);	
		http.setGet().start();
	}
	
	public static void SendGift(final Activity self,final String Tno, final String nickname, final boolean isFemale){
		// In zone 1 the user picks between the two gift screens or cancel; every other zone opens
		// GiftBox directly.
		if(UserConfig.PayCountryZone == 1){
			final CharSequence[] items = {self.getString(R.string.ipartapp_string00000011), self.getString(R.string.ipartapp_string00000010), self.getString(R.string.ipartapp_string00000223)};
	
			AlertDialog.Builder builder = new AlertDialog.Builder(self);
			builder.setTitle(R.string.ipartapp_string00000028);
			builder.setItems(items, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			        switch (item) {
			        case 0 : 
			        	try{
				        	Intent it = new Intent(self,Gift_Activity.class);
			        		it.putExtra("tno", Tno);
			        		it.putExtra("nickname", nickname);
			        		it.putExtra("isFemale", isFemale);
			        		self.startActivityForResult(it, 117);
			        	}catch(Exception e){e.printStackTrace();}
			          break;
			        case 1 : 
			        	try{
			        		Intent it = new Intent(self,GiftBox.class);
			        		it.putExtra("uno", Tno);
			        		it.putExtra("isFemale", isFemale);
			        		self.startActivityForResult(it, 117);
			        	}catch(Exception e){e.printStackTrace();}
			          break;
			        case 2 : 
			        	dialog.dismiss();
			          break;
			        }
			    }
			});
			builder.show();
		}else{
			Intent it = new Intent(self,GiftBox.class);
    		it.putExtra("uno", Tno);
    		it.putExtra("isFemale", isFemale);
    		self.startActivityForResult(it, 117);
		}
	}
	
	public static boolean CheckSelfData(Activity act, int GoTo){
		final SharedPreferences settings = act.getSharedPreferences("ipart",Context.MODE_PRIVATE);
		// When ic is 0 or negative no check applies and the method always returns true.
		if (UserConfig.ic>0) {
			// Only one check runs per call: when bit 1 of GoTo is set, bit 2 is never looked at,
			// even if both are set.
			if ((GoTo&1)==1) {
				AlertDialog.Builder dialog; 
				if ((UserConfig.ic&1)==1) {
					// Shows the birthday prompt at most once per 86400000 ms (24 hours); both
					// buttons store the current time under "ic1" to restart that wait. With no
					// stored value the default 0 makes the prompt show at once.
					if (System.currentTimeMillis()-settings.getLong("ic1", 0) > 86400000) { //一天
						dialog = new AlertDialog.Builder(act)
			    			.setMessage(act.getString(R.string.ipartapp_string00001579))
			    			.setPositiveButton(R.string.ipartapp_string00001566, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									settings.edit().putLong("ic1", System.currentTimeMillis()).commit();
									dialog.dismiss();
								}
							})
							.setNegativeButton(R.string.ipartapp_string00001578, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									settings.edit().putLong("ic1", System.currentTimeMillis()).commit();
									// Sends a birthday exactly 18 years before today, formatted
									// yyyyMMdd; e.g. today 20240315 sends 20060315. The reply with
									// what = 100 clears bit 1 of ic.
									Calendar last18 =  Calendar.getInstance();
									last18.add(Calendar.YEAR, -18);
									HttpLoader http = new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/me/index.php?"
											,handler,100,-100);
									SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
									http.set_paraData("birth",df.format(last18.getTime()));
									http.setPost().start();
									dialog.dismiss();
								}
							})
							.setCancelable(false);
						
						// This dialog is queued through ScreenAdmin instead of shown right away;
						// the bit 2 branch below shows its dialog directly.
						ScreenAdmin.addEvent(new ScreenEvent(act, dialog));
						return false;
					}
				}
			} else if ((GoTo&2)==2) {
				if ((UserConfig.ic&2)==2) {
					if (AppConfig.DEBUG_MODE && UserConfig.UNO==2874542) return true; 
					
					// The server reply with what = 58 compares its ic with the local one, sends a
					// notice when they differ, and then overwrites the local value.
					new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/user/app_ic_status.php?"
							,handler,58)
							.set_paraData("ic", UserConfig.ic).setPost().start();
					
					AlertDialog dialog; 
					dialog = new AlertDialog.Builder(act)
		    			.setMessage(act.getString(R.string.ipartapp_string00001580))
						.setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
					return false;
				}
			}
		}
		return true;
	}
	
	public static void relogin(final Context context) {
		try{
	    	SharedPreferences sharedPreferences =  context.getSharedPreferences("ipart", Context.MODE_PRIVATE);
	    	String ac = sharedPreferences.getString("user", null);
	    	String pw = sharedPreferences.getString("password", null);
	    	
	    	// A stored account with no password, or no saved login, returns quietly and sends no
	    	// login request.
	    	if(ac == null || pw == null || "".equals(pw))return;
	    	if (AppConfig.DEBUG_MODE) {
	    		RareFunction.debug("LoginPoint:relogin", 2);
	    	}
	    	
	    	UserConfig.CallLogin(context, handler, ac, pw, 1, -1, true);
		}catch(UnsupportedEncodingException e){
			Error_log.ipart_ErrProcess(e);
		}
	}
	
    /**
     * 增加一個系統通知欄
     * @param TX
     * @param MSG
     */
    public static void addSystemNotice(Context context, String TX , String MSG){
    	NotificationCompat.Builder builder =  new NotificationCompat.Builder(context.getApplicationContext());
    	Bitmap largeIcon=((BitmapDrawable)context.getResources().getDrawable(R.drawable.desktop_icon)).getBitmap();
    	//setContentIntent： 當你點選通知後所要開啟的Activity.
    	PendingIntent contentIntent = PendingIntent.getActivity(context, (int)(System.currentTimeMillis()/1000), new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    	builder.setContentIntent(contentIntent);
    	//setTicker： 通知訊息會顯示在狀態欄上的提示.
    	builder.setTicker(MSG); 
    	//setContentTitle： 通知訊息的標題.
    	builder.setContentTitle(TX);
    	//setContentText： 通知訊息的內容.
    	builder.setContentText(MSG);
    	//setLargeIcon： Icon 圖片.
    	builder.setLargeIcon(largeIcon);
    	//setWhen： 通知的時間.
    	builder.setWhen(System.currentTimeMillis()+100);
    	//自動取消
    	builder.setAutoCancel(true);
    	//僅提示一次
    	builder.setOnlyAlertOnce(true);
    	//setSmallIcon： 通知的小圖示.
    	builder.setSmallIcon(R.drawable.ipart_40x40);
    	//產生通知的NOTIFICATION_SERVICE
    	NotificationManager notificationManger = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE); 
    	//用getNotification()方法將Notification.Builder 的內容元件取出
    	Notification notification = builder.getNotification(); 
    	// The notice is posted only when bit 1 is passed; with 1 here no sound or vibration is
    	// added. Using a fixed id makes each new notice replace the previous one.
    	if(setNotificationState(context, notification, 1)){ //開啟系統通知欄
    		notificationManger.notify(R.drawable.desktop_icon, notification); //開始通知
    	}
    }
    
    /**
     * 設定Notification狀態
     * @param context
     * @param notification
     * @param One 狀態位元：1 燈號，2 鈴聲，4 震動
     * @return 第一個位元有設定時為true
     */
    public static boolean setNotificationState(Context context,Notification notification,int One){
    	boolean result = false;
    	// Sound (2) and vibration (4) apply only when bit 1 is also set; e.g. 6 alone does nothing
    	// and returns false.
    	if ((One & 1) > 0) {
	       	/*設定Notification*/
	       	//設定Led亮的顏色、關閉時間、開啟時間
	       	notification.ledARGB = Color.RED;
	       	notification.ledOnMS = 1000;
	       	notification.ledOffMS = 300;
	       	
	       	// flags is assigned, not OR-ed, so any flag the builder set, including the auto-cancel
	       	// set above, is replaced by this pair.
	       	notification.flags = 0;
	       	//參照文件：Flag that requests that the LED should be on until the notification is canceled or the activity display the notification. 
	       	notification.flags = Notification.FLAG_SHOW_LIGHTS|Notification.FLAG_AUTO_CANCEL;
    	
	    	if((One&2)>0){
	    		/*使用系統預設的鈴聲*/
	    		notification.defaults |= Notification.DEFAULT_SOUND;
			}
	    	if((One&4)>0){
	    		/*震動*/
	    		Vibrator  myVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE); 
	    		// Off/on times in ms: 100 off, 500 on, 100 off, 500 on. Repeat -1 plays it once.
	    		long pattern[] = {100 , 500 ,100 , 500}; 
	    		myVibrator.vibrate(pattern, -1);
	    	}
	    	result = true;
    	}

    	return result;
    }
    
	/**
	 * 將用戶資料解析儲存至資料庫並回傳新的物件,如果用戶編號無法解析則回傳null
	 * @param m_context
	 * @param m_info
	 */
    public static Profile parseProfile(Context m_context, ProfileInfoV2 m_info){
    	Profile profile = null;
    	
		/*設定UserID*/
    	try{
    		// Integer.parseInt throws when user_no is null or not a number; the catch then returns
    		// the still-null profile, so callers get null and nothing is written to the database.
    		// The null check after the constructor can never be true.
    		profile = new Profile(Integer.parseInt(m_info.user_no));
    		if(profile == null){
    			return null;
    		}
    	}catch(Exception e){
    		return profile;
    	}
    	iPartDB db = new iPartDB(m_context);
    	profile.nickname = m_info.nick;
    	profile.age = m_info.age;
    	profile.vip = m_info.vip;
    	profile.job = m_info.job_c;
    	profile.address = m_info.city_c + m_info.zone_c;
    	profile.gender = m_info.gender;
    	if(!"".equals(m_info.want_to_date_type))
    		profile.date_type = Integer.parseInt(m_info.want_to_date_type);
    	if(!"".equals(m_info.want_to_date_time))
    		profile.date_time = Integer.parseInt(m_info.want_to_date_time);
    	if(!"".equals(m_info.want_to_date_pay))
    		profile.date_pay = Integer.parseInt(m_info.want_to_date_pay);
    	profile.dateid = m_info.want_to_date_id;
    	profile.dateText = m_info.want_to_date_msg;
    	profile.mutterMsg = m_info.moodpost_msg;
    	profile.mutterPhoto = m_info.moodpost_photo;
    	profile.distance = m_info.distance;
    	profile.is_friend = m_info.is_friend;
    	profile.brief = m_info.brief;
    	profile.relationshipdetail = m_info.relationshipdetail;
    	profile.birth = m_info.birth;
    	// Unlike the date fields above, country is parsed without a guard, so an empty or
    	// non-numeric value throws here and escapes the method, after the database helper has been
    	// opened and before it is closed.
    	profile.country = Integer.parseInt(m_info.country);
    	profile.isOnline = m_info.is_online==1;
    	profile.height = m_info.height;
    	profile.weight = m_info.weight;
    	profile.iheight = m_info.iheight;
    	profile.iweight = m_info.iweight;
    	profile.blood = m_info.blood;
    	profile.race = m_info.race_c;
    	profile.astro = m_info.astro;
    	// Reads the first photo only when the photo array is present and not empty.
    	if(m_info.photo!=null && m_info.photo.length>0)
    		profile.img = m_info.photo[0];
    	profile.stared = m_info.msg_stared;
    	
    	//設定興趣
    	if(profile.interested==null||"0".equals(profile.interested))
    		profile.interested = m_info.interested;
    	//設定搜尋對象
    	StringBuffer relationships = new StringBuffer();
    	if(m_info.relationship_c!=null){
    		// The index is a byte, so it only stays correct while the array has at most 127
    		// entries; past that it wraps negative and the loop never ends.
    		for(byte i=0;i<m_info.relationship_c.length;i++){
    			relationships.append(m_info.relationship_c[i]).append(",");
    		}
    		// Removes the trailing comma left by the loop, e.g. ["a","b"] becomes "a,b,"; then
    		// "a,b". An empty array leaves an empty string.
    		if(relationships.length()>0)
    			relationships.delete(relationships.length()-1, relationships.length());
    	}
    	profile.find = relationships.toString();
    	profile.user_last_login_date = m_info.user_last_login_date;
    	if(m_info.album != null){
    		profile.albumCover = m_info.album.cover;
    		profile.albumPhotos = m_info.album.photos;
    	}
    	profile.Save(db);
    	
    	//存入照片相關資料
    	boolean isCover=true;
    	ContentValues cv = new ContentValues();
    	if(m_info.photo!=null)
	    	for(byte i=0;i<m_info.photo.length;i++){
	    		cv.put("uno", m_info.user_no);
	    		cv.put("img_id", "photo"+(i+1));
    		    cv.put("img", m_info.photo[i]);
    		    /*每次新增1組photo需設定isCover 為false*/	
    		    cv.put("isCover",isCover?1:0);
    		    isCover=false;
    		    cv.put("local_update_ts", System.currentTimeMillis());
    		    // replace inserts or overwrites by the table's key, so saving the same profile
    		    // again refreshes rows instead of adding duplicates.
    		    RareFunction.debug("res:"+db.replace("userPhoto", cv), 4);    		    	
    		}
		db.close();
    	return profile;
    }
    
	public static void FbReport(Context self, String FBLog_ItemID, int Price){
		try{
			//向Facebook 發出採購報告
			AppEventsLogger logger = AppEventsLogger.newLogger(self);
			Bundle parameters = new Bundle();
			parameters.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, "1");
			parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Android");
			parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID , FBLog_ItemID);
			// The price is stored as an int under the currency key, and the logged amount is
			// always 1.00 whatever the price.
			parameters.putInt(AppEventsConstants.EVENT_PARAM_CURRENCY,Price);
			logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, 1.00,parameters);
		}catch(Exception e){Error_log.ipart_ErrProcess(e);}
	}
}
