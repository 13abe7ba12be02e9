package com.privofen.notify_work;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import androidx.core.app.NotificationCompat;
import android.widget.Toast;

import com.privofen.android.IpartActivity;
import com.privofen.android.MainActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.db.iPartDB;
import com.privofen.function.CommonFunction;
import com.privofen.function.MediaFunction;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.obj_class.GCM_BOX;
import com.privofen.obj_class.Profile;
import com.privofen.record.Error_log;

import org.json.JSONObject;

/**
 * Routes a notification action to the right screen. The CHECK actions first ask the server whether
 * the target can be opened and may charge for it. The plain actions open Notify_Dialog directly.
 */
public class Notify_Checker  extends IpartActivity {
	GCM_BOX notifyBox ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		notifyBox = (GCM_BOX) this.getIntent().getSerializableExtra("box") ;
		
		// Set before any UserConfig.Load call below, because the MSG_CHECK branch reads CACHE_DIR.
		AppConfig.CACHE_DIR = this.getFilesDir();

		// Switches on the action's String.hashCode(), so each case constant must equal the hash of
		// the action string it stands for. The action must not be null.
		switch (this.getIntent().getAction().hashCode()) {
		case CHAT_CHECK:
			Error_log.SaveTrack("推播點擊-聊天");
			
			// With no cookie store, or two or fewer cookies, the user is treated as a guest and
			// sent to MainActivity with the same box. The CHAT_CHECK branch does not reload
			// UserConfig first, unlike MSG_CHECK.
			if( UserConfig.m_cookieStore==null || UserConfig.m_cookieStore.getCookies().size() <= 2 ){
				Intent Main = new Intent(this, MainActivity.class);
				Main.setAction("CHAT");
				Main.putExtra("box", notifyBox);
				startActivity(Main);

				this.finish();
				return ;
			}
			
			
			// The reply arrives in handler as what=22, or what=-9 on error. The "type" append
			// value travels with the result so later steps know which flow started.
			new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/user/app_pay_ipoint_checkV2.php?", handler, 22 ,-9)
			.set_paraData("sid", notifyBox.tno)
			.set_paraData("t", "chat")
			.set_appendData("type", "CHAT")
			.setPost().start();
			
			
			break;
		// Same check as CHAT_CHECK, but with t=vip. This branch reloads UserConfig from files and
		// then the cache dir before deciding.
		case MSG_CHECK:
			Error_log.SaveTrack("推播點擊-留言");
			
			//Guest Check
			if( !UserConfig.Load(AppConfig.CACHE_DIR) )
				UserConfig.Load(getCacheDir());
		
			if( UserConfig.m_cookieStore==null || UserConfig.m_cookieStore.getCookies().size() <= 2 ){
				Intent Main = new Intent(this, MainActivity.class);
				Main.setAction("MSG");
				Main.putExtra("box", notifyBox);
				startActivity(Main);
				
				finish();
				return;
			}
			
			
			
			new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/user/app_pay_ipoint_checkV2.php?", handler, 22 ,-9)
			.set_paraData("sid", notifyBox.tno)
			.set_paraData("t", "vip")
			.set_appendData("type", "MSG")
			.setPost().start();
			
			break;
		// Opens the quick-reply dialog directly, with no server check. The posted notification is
		// cleared first.
		case CHAT:
			Error_log.SaveTrack("推播點擊-聊天");
			
			((NotificationManager) self.getSystemService(Context.NOTIFICATION_SERVICE)).cancel( "iPart",notifyBox.notify_id);

			Intent go = new Intent(self, Notify_Dialog.class);
			go.putExtra("box", notifyBox);
			go.setAction("CHAT");
			startActivity(go);
			
			finish();
			break;
		case MOOD:
			Error_log.SaveTrack("推播點擊-心情貼");
			// MOOD always goes to MainActivity, with no dialog or check.
			Intent Main = new Intent(this, MainActivity.class);
			Main.setAction("MOOD");
			Main.putExtra("box", notifyBox);
			startActivity(Main);
			this.finish();
			break;
		case MSG:
			Error_log.SaveTrack("推播點擊-留言");
			
			((NotificationManager) self.getSystemService(Context.NOTIFICATION_SERVICE)).cancel( "iPart",notifyBox.notify_id);

			Intent it = new Intent(self, Notify_Dialog.class);
			it.putExtra("box", notifyBox);
			it.setAction("MSG");
			startActivity(it);
			
			finish();
			break;
		default:
			RareFunction.debug("finish1",3);
			finish();
			break;
		}

	}
	
	/**
	 * Request code 117 is the result of the open-relation flow started from handler case 22.
	 * resultCode picks how the open was paid for. This activity finishes after any 117 result,
	 * whatever the resultCode.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if( requestCode == 117 ){
			
			switch(resultCode){
			case 5550:
			case 5552:
				if( AppConfig.DEBUG_MODE ) RareFunction.ToastMsg(self, "Use iPoint");
				// data must be non-null with extras here. The "type" extra is the value appended
				// to the request in onCreate.
				if( "MSG".equals(data.getExtras().getString("type")) ){
					new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/guestbook/api_relationship_open.php?", handler, 551)
			 		.set_paraData("tu", notifyBox.tno )
			 		.set_paraData("t", 1)
			 		.set_paraData("m", "1")
			 		.set_appendData("type", "MSG")
			 		.setGet().start();
				}else if( "CHAT".equals(data.getExtras().getString("type")) ){
					//視同開啟對話看
					new Thread(){
						public void run() {
							Refrsh_NotifyBar(notifyBox.tno  );
							((NotificationManager) self.getSystemService(Context.NOTIFICATION_SERVICE)).cancel( "iPart",notifyBox.notify_id);
							Intent go = new Intent(self ,Notify_Dialog.class);				
							go.setAction("CHAT");			
							go.putExtra("box", notifyBox);
							startActivity(go);
							finish();
						}
					}.start();					

				}
				
				break;
			case 5551:
				if( AppConfig.DEBUG_MODE ) RareFunction.ToastMsg(self, "Use CRYSTAL");
				if( "MSG".equals(data.getExtras().getString("type")) ){
					new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/guestbook/api_relationship_open.php?", handler, 551)
			 		.set_paraData("tu", notifyBox.tno  )
			 		.set_paraData("t", 2)
			 		.set_paraData("m", "1")
			 		.set_appendData("type", "MSG")
			 		.setGet().start();
				}else if( "CHAT".equals(data.getExtras().getString("type")) ){
				}
				break;
				
			case 5553:
				if( AppConfig.DEBUG_MODE ) RareFunction.ToastMsg(self, "No Open");
				break;
				
			default:
				break;
			}
			
			
			finish();
		}

	}
	
	/**
	 * Runs on the thread that created the activity. 551 and -551 answer the guestbook open
	 * request; 22 and -9 answer the pay-check request.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch( msg.what ){
			case 551:  //msg open
				try{
					// An "s" of 1 means the message was opened. Any other value keeps the activity
					// open and shows a toast.
					if(  new JSONObject( msg.getData().getString("result") ).getInt("s") == 1 ){		
						Error_log.SaveToEventDB("NOTIFY_OPEN", "SUCCESS", "ok", msg.getData().getString("result") );	
						Refrsh_NotifyBar(notifyBox.tno );
						
						((NotificationManager) self.getSystemService(Context.NOTIFICATION_SERVICE)).cancel( "iPart",notifyBox.notify_id);

						Intent go = new Intent(self ,Notify_Dialog.class);				
						go.setAction("MSG");			
						go.putExtra("box", notifyBox);
						startActivity(go);

						finish();
					}else {
						Error_log.SaveToEventDB("NOTIFY_OPEN", "SUCCESS", "not ok", msg.getData().getString("result") );
						Toast.makeText(self,  getString(R.string.ipartapp_string00001139) ,Toast.LENGTH_LONG).show();
					}
				}catch(Exception e){
					Error_log.ipart_ErrProcess(e, msg );
					finish();
				}
				break;
				
			// Failure of the request with what=551.
			case -551:  //msg fail
				Error_log.SaveToEventDB("NOTIFY_OPEN", "FAIL", "may be timeout"  , "" );
				Toast.makeText(self,  getString(R.string.ipartapp_string00001139) ,Toast.LENGTH_LONG).show();
				finish();
				break;
				
			case  22: //IPoint open check
				try{
					JSONObject result = new JSONObject( msg.getData().getString("result") );
					// An "s" of -1 means no payment is needed, because the target is already open,
					// so the dialog opens at once.
					if( result.getInt("s") == -1 ){ //ipoint off
						
						Error_log.SaveToEventDB("NOTIFY_OPEN", "SUCCESS", "already open", msg.getData().getString("result") );	
						
						Refrsh_NotifyBar(notifyBox.tno );
						
						((NotificationManager) self.getSystemService(Context.NOTIFICATION_SERVICE)).cancel( "iPart",notifyBox.notify_id);

						Intent go = new Intent(self ,Notify_Dialog.class);				
						go.setAction( "CHAT".equals(msg.getData().getString("type")) ? "CHAT" : "MSG" );
						go.putExtra("box", notifyBox);
						startActivity(go);

						finish();
					}else{ // Cannot open ,Go to open
						// Otherwise the open flow is started. Its result comes back through
						// onActivityResult with request code 117.
						CommonFunction.OpenRelationCheck(self,  msg.getData().getString("result") ,msg.getData() );									
					}
				}catch(Exception e){
					Error_log.ipart_ErrProcess(e, msg.getData().getString("result") );
					finish();
				}
				break;	
			case -9: //Error case 
				finish();
				break;
			default:
				break;
			}
		}
	};
	


	
	/**
	 * Re-posts the notification for this box using the cached profile of uno. uno must parse as an
	 * int. The content intent goes back to GcmActionRecevier with action "MSG".
	 */
	void Refrsh_NotifyBar(String uno ){
		
		iPartDB db = new iPartDB( self );
		Profile profile = new Profile( Integer.parseInt(uno) );
		profile.Load(db);
		db.close();
		
		
		
	    NotificationCompat.Builder builder = new NotificationCompat.Builder(self.getApplicationContext() );
	      
	    
	    Bitmap bmp=null;
	    
	    try{
	    	// Falls back to the app icon when the profile image cannot be loaded.
	    	bmp = RareFunction.getRectBitmap( MediaFunction.getBmp( profile.img )  );
		}catch(Exception e){
			bmp = ((BitmapDrawable) self.getResources().getDrawable(R.drawable.desktop_icon)).getBitmap() ;
		}
	    
	    
	      Intent Receive = new Intent(this, GcmActionRecevier.class);
	      Receive.putExtra("box", notifyBox);
	      Receive.setAction("MSG");
	      // The fixed request code 12345 with FLAG_UPDATE_CURRENT means every notification from
	      // here shares one PendingIntent. The latest box replaces the extras of earlier ones.
	      PendingIntent contentIntent = PendingIntent.getBroadcast(this, 12345, Receive, PendingIntent.FLAG_UPDATE_CURRENT);
	      builder.addAction(R.drawable.ipart_24x24_black, self.getString(R.string.ipartapp_string00001788), contentIntent);
	      builder.setContentIntent(contentIntent);
	      
	      
	      builder.setTicker(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00000300), String.valueOf(profile.age), profile.address, profile.job )   );	      
	      builder.setContentTitle(profile.nickname);
	      builder.setContentText(profile.age+" ages");
	      
	      builder.setLargeIcon(bmp);
	      builder.setWhen(System.currentTimeMillis() + 100);
	      builder.setAutoCancel(true);
	      builder.setSmallIcon(R.drawable.ipart_24x24_black);
	      
	      builder.setDefaults(Notification.DEFAULT_SOUND);
	      
	      NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	      Notification notification = builder.build();
	      // Bit 1 enables the notification, bit 2 sound and bit 4 vibration. Passing 1 posts it
	      // with lights only, on top of the default sound set above.
	      if ( setNotificationState( notification, 1 ) ){

	    	  // Cancel, then notify, under the same tag and id so the old entry is replaced.
	    	  manager.cancel( "iPart",notifyBox.notify_id);
		      manager.notify( "iPart",notifyBox.notify_id, notification);
	      }
	      
	}
	
	/**
	 * binaryNum is a bit set. When bit 1 is clear, nothing is changed and the method returns
	 * false, so the caller does not post.
	 */
	public boolean setNotificationState( Notification notification , int binaryNum ){
		if  ( (binaryNum & 1 ) > 0 ){
			notification.ledARGB = Color.RED;
			notification.ledOnMS = 1000;
			notification.ledOffMS = 300;
			// Replaces all existing flags rather than adding to them.
			notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL ;
			if ( ( binaryNum & 2 )> 0 ){
				//voice
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
			if ( ( binaryNum & 4 )> 0 ){
				//vibrate
				Vibrator myVibrator = (Vibrator) self.getSystemService(Service.VIBRATOR_SERVICE);
				// The pattern is wait 100, buzz 500, wait 100, buzz 500 ms. The -1 means no
				// repeat.
				myVibrator.vibrate(new long[] { 100, 500, 100, 500 }, -1);
			}			
			return true;
		}else{
			if( AppConfig.DEBUG_MODE )RareFunction.ToastMsg(self, "Your Notification is close." );
		}
		return false;
	}
	
/**
 * Equals "MSG".hashCode(). CHAT and MOOD likewise equal the hashes of their strings.
 */
final static int MSG = 76641;//"MSG";
final static int CHAT = 2067288;//"CHAT";
final static int MOOD = 2372343;//"MOOD";
final static int MSG_CHECK = -1738559862;
final static int CHAT_CHECK = 69073217;
	
}
