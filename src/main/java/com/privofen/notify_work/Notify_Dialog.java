package com.privofen.notify_work;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.MainActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.db.iPartDB;
import com.privofen.function.MediaFunction;
import com.privofen.function.RareFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.obj_class.GCM_BOX;
import com.privofen.obj_class.Profile;

/**
 * Popup showing the sender of a notification, with a quick-reply box. The intent action ("MSG" or
 * "CHAT") decides which API the reply goes to.
 */
public class Notify_Dialog extends IpartActivity {
	GCM_BOX notifyBox;
	
	ImageView iv_photo;
	ImageView mask;
	TextView tv_title;
	TextView tv_info;
	TextView tv_msg;
	TextView tv_age;
	TextView tv_name;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		notifyBox = (GCM_BOX) this.getIntent().getSerializableExtra("box") ;

		makeMsgView();
		return ;
	
	}
	
	void makeMsgView(){
		
		setContentView( R.layout.notify_popwin  );
		
		
		findViewById(R.id.close).setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();								
			}
		});
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_name = (TextView)findViewById(R.id.tv_nickname);
		tv_info = (TextView)findViewById(R.id.tv_moreinfo);
		tv_msg = (TextView)findViewById(R.id.tv_msg);
		tv_age = (TextView)findViewById(R.id.tv_age);
		iv_photo = (ImageView)findViewById(R.id.iv_photo);
		mask = (ImageView) findViewById(R.id.mask);
		
		// notifyBox.tno must parse as an int. The profile comes only from the local database, with
		// no network call.
		final Profile profile = new Profile( Integer.parseInt(notifyBox.tno) );
		iPartDB db = new iPartDB( self );
		profile.Load(db);
		profile.LoadPhoto(db);
		db.close();

	    	
		tv_name.setText( profile.nickname ) ;
		tv_info.setText( String.format(" | %1$s | %2$s | ", profile.address , profile.job) );
		tv_msg.setText( notifyBox.umsg  );					

		if( profile.vip == 1 ){
			mask.setImageResource(R.drawable.photo_vip);
		}else {
			// A non-VIP profile gets the Empty color, which clears the VIP overlay.
			mask.setImageResource(R.color.Empty);
		}
				
		
		tv_age.setText     ( String.valueOf(profile.age) );
		// Any gender other than "F", including null, gets the male styling.
		if( "F".equals( profile.gender ) ){
			tv_age.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable( R.drawable.list_icon_girl ),null, null, null );
			tv_age.setBackgroundResource( R.drawable.sex_female_bg );
		}else{
			tv_age.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable( R.drawable.list_icon_boy  ),null, null, null );
			tv_age.setBackgroundResource( R.drawable.sex_male_bg );
		}
		
		findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent Main = new Intent(self, MainActivity.class);
				Main.setAction("PROFILE");
				// Passes the original extras, including "box", so MainActivity can open the
				// profile.
				Main.putExtras(getIntent().getExtras() );
				startActivity(Main);
				finish();				
			}
		});
		
		((EditText)findViewById(R.id.edt_msg)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
				// Returning false lets the IME carry on with its own handling after the send.
				if( actionId==EditorInfo.IME_ACTION_DONE )
					findViewById(R.id.btn_ok).performClick();
				return false;
			}
		});
		
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				
				// Blank or whitespace-only input does nothing.
				if( ((EditText)findViewById(R.id.edt_msg)).getText().toString().trim().length()>0 ){
					//Guest Check
					if( UserConfig.m_cookieStore==null ){
						AppConfig.CACHE_DIR = getFilesDir();
						if( !UserConfig.Load(AppConfig.CACHE_DIR) )
							UserConfig.Load(getCacheDir());
					}
					
					if( UserConfig.m_cookieStore!=null ){
						if( "MSG".equals( getIntent().getAction() ) ){
							// A null handler means the result is not handled. The toast and finish
							// below happen right after the request starts, not after the server
							// replies.
							new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/msg/index.php?", null, 31 ,-31)
							.set_paraData("msg", ((EditText)findViewById(R.id.edt_msg)).getText().toString().trim())
							.set_paraData("type", 0)
							.set_paraData("fno", profile.uno)
							.setPost().start();
						}else if( "CHAT".equals( getIntent().getAction() ) ){
							new HttpLoader(AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN+"/api/apps/gt/chat/index.php?", null, 4499)
							.set_paraData("fno", profile.uno)
							.set_paraData("msg", ((EditText)findViewById(R.id.edt_msg)).getText().toString().trim())
							.setPost().start();
						}
						
						
						RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001136) );
						finish();
					}else{
						// Without login state, the user is sent to the profile in MainActivity
						// instead of sending the reply.
						Intent Main = new Intent(self, MainActivity.class);
						Main.setAction("PROFILE");
						Main.putExtras(getIntent().getExtras() );
						startActivity(Main);
						finish();						
					}
				}
					
			}
		});		
		

		// The photo is set through handler, after setContentView and in a later message rather
		// than during onCreate.
		Message m = new Message();
		m.obj = profile.img ;
		handler.sendMessage(m);
	}
	
	
	 Handler handler = new Handler(){
		 public void handleMessage(final Message msg) {
			// With no image path, the photo view is left as the layout defines it.
			if( msg != null && msg.obj != null ){		
				iv_photo.setImageBitmap(RareFunction.getRectBitmap( MediaFunction.getBmp( (String)msg.obj )  ));
			}
		}
	};
}
