package com.privofen.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privofen.config.AppConfig;
import com.privofen.function.CommonFunction;
import com.privofen.moudle.HttpLoader;
import com.privofen.moudle.IpartImageCenterV2;
import com.privofen.moudle.VoiceProcess;
import com.privofen.obj_class.RecTimeTask;
import com.privofen.record.Error_log;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class IpartInput extends IpartActivity{
	public final static int COMMON_INPUT_CALL=455359;
	public final static int INPUT_CANCEL=455360;
	public final static int INPUT_TEXT=455361;
	public final static int INPUT_VOICE_OK=455362;
	public final static int INPUT_VOICE_FAIL=455363;
	public final static String INPUT_RESULT_KEY="message_result";
	public final static String INPUT_RESULT_TYPEKEY="message_Type_result";
	Button btn_chat_send,btn_rec;
	Activity self;
	byte recAction = -1;
	
	int Notify_index=0;
	String user_no=null;
	short world_limit=300;
	
	VoiceProcess rec = null;
	Timer rec_timer = null;
	boolean isAskOpen=false,isCanVoice=true;
	
	private ProgressDialog m_progress = null;
	String Tag=null;
	String Tag2=null;
	String Tag3=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self=this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_input_layout);
		
		ImageButton btn_home = (ImageButton)findViewById(R.id.btn_home);
	    btn_home.setOnClickListener(homeClickListener);
		
		btn_chat_send = (Button)findViewById(R.id.btn_chat_send);
		btn_chat_send.setOnClickListener(btn_sendListener);
		
		btn_rec = (Button)findViewById(R.id.btn_rec);
		
		Bundle data = this.getIntent().getExtras();
		if(data!=null){
		if(data.containsKey("isCanVoice"))
			isCanVoice =data.getBoolean("isCanVoice");
		if(data.containsKey("isAskOpen"))
			isAskOpen =data.getBoolean("isAskOpen");
		
		if(data.containsKey("user_no"))
			user_no =data.getString("user_no");
		if(data.containsKey("world_limit"))
			world_limit =data.getShort("world_limit");
		
		if(data.containsKey("TAG"))
			Tag=data.getString("TAG");
		if(data.containsKey("TAG2"))
			Tag2=data.getString("TAG2");
		if(data.containsKey("TAG3"))
			Tag3=data.getString("TAG3");
		}
		// Without user_no there is no recipient, so the screen closes at once and onCreate stops
		// here.
		if(user_no==null){
			this.finish();
			this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
			return;
		}
		
		// When voice is off the record area is hidden, but btn_rec still gets a listener that only
		// shows a toast.
		if(isCanVoice)
			btn_rec.setOnTouchListener(voice_rec);
		else
		{
			findViewById(R.id.rec_layout).setVisibility(View.GONE);
			btn_rec.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Toast.makeText(self, self.getResources().getString(R.string.ipartapp_string00000108), Toast.LENGTH_SHORT).show();
					return false;
				}
			});
		}
		
		
		TextView tv_title=(TextView)findViewById(R.id.tv_title);
		// data is not null here, since user_no was read from it.
		tv_title.setText(data.getString("name"));
		
		ImageView iv_photo = (ImageView)findViewById(R.id.iv_photo);
		if(data.containsKey("photo"))
			IpartImageCenterV2.LoaderByCache_Rect(data.getString("photo"), iv_photo);
	}
	/**
	 * When isAskOpen is true the text goes out only after the server replies in handler case 77;
	 * otherwise it is returned right away with result type 0. Returns false only if starting the
	 * request or building the result throws.
	 */
	public boolean MsgSend_openBox(String Speak,boolean isAskOpen){
		try {
			if(isAskOpen){
			new HttpLoader(
					AppConfig.HttpProtocol+AppConfig.HOST_DOMAIN +"/api/apps/guestbook/api_relationship_check.php?"
					,handler,77)
					.set_paraData("tu",String.valueOf(user_no))
					.set_paraData("t",2)
					
					.set_appendData("word_limit",world_limit)
					.set_appendData("open_type",2)
					.set_appendData("text",Speak)
					.set_appendData("tno",user_no)
					
					.setGet()
					.start();
			}
			else
			{
				Intent it=new Intent();
				// Every text result carries INPUT_RESULT_KEY and INPUT_RESULT_TYPEKEY, and the TAG
				// values only if the caller passed them, so the caller can match the reply to its
				// request.
				it.putExtra(INPUT_RESULT_KEY,Speak);
				it.putExtra(INPUT_RESULT_TYPEKEY,0);
				if(Tag!=null)
				it.putExtra("TAG",Tag);
				if(Tag2!=null)
				it.putExtra("TAG2",Tag2);
				if(Tag3!=null)
				it.putExtra("TAG3",Tag3);
				setResult(INPUT_TEXT,it);
				IpartInput.this.finish();
				IpartInput.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
			}
			return true;
	    } catch(Exception e2){ 
	    	return false; 
	        
	    }
	}
	@Override
	public void onBackPressed() 
	{	
		// Back and home both return INPUT_CANCEL with no data, so the caller can treat them the
		// same way.
		setResult(INPUT_CANCEL);
		this.finish();
		this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
	}
	/**錄音事件*/
		private View.OnTouchListener voice_rec = new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) { 
				switch(event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						// recAction is -1 when idle, 0 while recording and 127 once stopping; a
						// second press while recording or stopping is ignored, so only one
						// VoiceProcess and one timer exist at a time.
						if(recAction!=0&&recAction!=127){
							recAction = 0;
							Button btn_rec = (Button)IpartInput.this.findViewById(R.id.btn_rec);
							btn_rec.setText(R.string.ipartapp_string00000103);
							
							RelativeLayout ll_shadow = (RelativeLayout)IpartInput.this.findViewById(R.id.ll_shadow);
							ll_shadow.setVisibility(View.VISIBLE);
							rec = new VoiceProcess(MainActivity.getMain(),handler);
							rec.start_rec();
				
							// Cancels any leftover timer so ticks from an earlier recording cannot
							// drive the elapsed-time display.
							if(rec_timer != null)
								rec_timer.cancel();
							rec_timer = new Timer();
							rec_timer.schedule(new RecTimeTask(handler), 0, 1000);
						}
					break;
					case MotionEvent.ACTION_UP:
						
						// Guards against stopping twice: the timer path at 31 seconds also sets
						// recAction to 127, so a later finger lift does nothing.
						if(recAction!=127){
						if(rec_timer != null){
							rec_timer.cancel();
							rec_timer = null;
						}
							if(m_progress==null)
								m_progress= new ProgressDialog(self);
							m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
							m_progress.setCancelable(false);
							m_progress.show();
							// Set before stop_rec so that a timer tick arriving meanwhile cannot
							// start a second stop.
							recAction=127;
							
							Button btn_rec = (Button)IpartInput.this.findViewById(R.id.btn_rec);
							btn_rec.setText(R.string.ipartapp_string00000102);
							
							RelativeLayout ll_shadow = (RelativeLayout)IpartInput.this.findViewById(R.id.ll_shadow);
							ll_shadow.setVisibility(View.INVISIBLE);
							// Assumes rec was created by a prior ACTION_DOWN; an ACTION_UP with
							// recAction still at -1 would reach here with rec null.
							rec.stop_rec(Notify_index);
							}
					break;
				}
			return false;
			}
        };
	Handler handler = new Handler(){
		public void handleMessage(Message msg){
			Bundle data = msg.getData();
			String jsonstr = null;
			switch (msg.what){
			// Successful recording: the activity ends with INPUT_VOICE_OK, carrying the text from
			// msg.obj and any tags.
			case 6654: {
				data.putString(INPUT_RESULT_KEY,msg.obj.toString());
				if(Tag!=null)
				data.putString("TAG",Tag);
				if(Tag2!=null)
				data.putString("TAG2",Tag2);
				if(Tag3!=null)
				data.putString("TAG3",Tag3);
				Intent it=new Intent();
				it.putExtras(data);
				setResult(INPUT_VOICE_OK,it);
				if( m_progress != null)
				m_progress.dismiss();
				IpartInput.this.finish();
				IpartInput.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
			}
			break;
			// arg1 is shown as "00:SS"; for example 7 gives "00:07" and 31 gives "00:31", so the
			// text never needs a minutes field.
			case 778878: // recording seconds elapsed, stops automatically after 31
				TextView recTimeView = (TextView)IpartInput.this.findViewById(R.id.rec_time);
				if(msg.arg1<10)
					recTimeView.setText("00:0"+msg.arg1);
				else
					recTimeView.setText("00:"+msg.arg1);
				
				// Runs the same stop sequence as the finger lift, so a held button still ends the
				// recording after 31 seconds.
				if(msg.arg1>=31)
				{
					if(rec_timer != null){
						rec_timer.cancel();
						rec_timer = null;
					}
					recAction=127;
					
					Button btn_rec = (Button)IpartInput.this.findViewById(R.id.btn_rec);
					btn_rec.setText(R.string.ipartapp_string00000102);
					
					RelativeLayout ll_shadow = (RelativeLayout)IpartInput.this.findViewById(R.id.ll_shadow);
					ll_shadow.setVisibility(View.INVISIBLE);
					if(m_progress==null)
						m_progress= new ProgressDialog(self);
					m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
					m_progress.setCancelable(false);
					m_progress.show();
					rec.stop_rec(Notify_index);
				}
				break;
			// Resets recAction to -1 so a new press can start recording again, and drops the
			// dialog so the next stop builds a fresh one.
			case 444:
				if( m_progress != null)
				{
					m_progress.dismiss();
					m_progress = null;
					
				}
				recAction=-1;
				break;
			// Reply to the relationship check sent by MsgSend_openBox; text, tno, word_limit and
			// open_type come back in the bundle because they were added with set_appendData.
			case 77:	
				try {
					jsonstr=data.getString("result");
					JSONObject json = new JSONObject(jsonstr);
					int status = json.getInt("s");
					// Status 1 offers a choice of sending modes; every other status, -95 included,
					// returns the text as a plain message with type 0.
					if(status==1){
						final String text=data.getString("text");
						final String tno=data.getString("tno");
						int word_limit =data.getInt("word_limit");
						int open_type =data.getInt("open_type");
						
						AlertDialog.Builder dialog2 = new AlertDialog.Builder(self);
						// Item order matters: index 0 and index 1 lead to the paid dialogs with
						// result types 2 and 1, and any other index sends type 0.
						final CharSequence[] items = {
								(json.isNull("Cbutton")?"":json.getString("Cbutton")),
								
								json.getString("Ibutton"),
								getResources().getString(R.string.ipartapp_string00000499)};
						
						TextView tv = new TextView(self);
						tv.setText(json.getString("title"));
						tv.setPadding(8, 8, 8, 8);
						tv.setTextColor(getResources().getColor(R.color.font_white));
						
						AlertDialog.Builder builder = new AlertDialog.Builder(self);
						builder.setTitle(R.string.ipartapp_string00000195);

						builder.setView(tv);
						builder.setItems(items, new DialogInterface.OnClickListener(){
								public void onClick(DialogInterface dialog, int item) {
									switch(item){
										case 0://寵幸他
										try{
											// A Cpay of zero or less shows a toast and leaves the
											// input screen open, so nothing is sent.
											if(json.getInt("Cpay")>0){//有值給寵
												dialog2.setTitle(null);
												dialog2.setMessage(json.getString("Cmsg"));
												dialog2.setPositiveButton(
														R.string.ipartapp_string00000222, 
														new DialogInterface.OnClickListener(){
													public void onClick(DialogInterface dialog, int which) {
														Intent it=new Intent();
														it.putExtra(INPUT_RESULT_KEY,text);
														it.putExtra(INPUT_RESULT_TYPEKEY,2);
														if(Tag!=null)
														it.putExtra("TAG",Tag);
														if(Tag2!=null)
														it.putExtra("TAG2",Tag2);
														if(Tag3!=null)
														it.putExtra("TAG3",Tag3);
														setResult(INPUT_TEXT,it);
														IpartInput.this.finish();
														IpartInput.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
														dialog.dismiss();
													}
												});
												dialog2.setNegativeButton(
														R.string.ipartapp_string00000223, 
														new DialogInterface.OnClickListener(){
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
													}
												});
												
												// Checks isFinishing because a dialog shown on an
												// activity that is finishing cannot attach to its
												// window.
												if(!isFinishing())
													dialog2.show();
											}
											else//沒值
												Toast.makeText(self, getResources().getString(R.string.ipartapp_string00000181), Toast.LENGTH_LONG).show();
										}catch(Exception ae){Error_log.ipart_ErrProcess(ae, json.toString());}
										break;
										case 1://巴他
											try{
											if(json.getInt("Ipay")>0){//有值給巴
												dialog2.setTitle(null);
												dialog2.setMessage(json.getString("Imsg"));
												dialog2.setPositiveButton(
														json.getString("Ibutton"), 
														new DialogInterface.OnClickListener(){
													public void onClick(DialogInterface dialog, int which) {
														
														Intent it=new Intent();
														it.putExtra(INPUT_RESULT_KEY,text);
														it.putExtra(INPUT_RESULT_TYPEKEY,1);
														if(Tag!=null)
														it.putExtra("TAG",Tag);
														if(Tag2!=null)
														it.putExtra("TAG2",Tag2);
														if(Tag3!=null)
														it.putExtra("TAG3",Tag3);
														setResult(INPUT_TEXT,it);
														IpartInput.this.finish();
														IpartInput.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
														dialog.dismiss();
													}
												});
												dialog2.setNegativeButton(
														R.string.ipartapp_string00000223, 
														new DialogInterface.OnClickListener(){
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
													}
												});
												if(!isFinishing())
													dialog2.show();
											}
											else
												CommonFunction.ValueAdd(self);
											}catch(Exception ae){Error_log.ipart_ErrProcess(ae, json.toString());}
										break;
										default:
											Intent it=new Intent();
											it.putExtra(INPUT_RESULT_KEY,text);
											it.putExtra(INPUT_RESULT_TYPEKEY,0);
											if(Tag!=null)
											it.putExtra("TAG",Tag);
											if(Tag2!=null)
											it.putExtra("TAG2",Tag2);
											if(Tag3!=null)
											it.putExtra("TAG3",Tag3);
											setResult(INPUT_TEXT,it);
											IpartInput.this.finish();
											IpartInput.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
										
								}
							}
						});
						if(!self.isFinishing())
							builder.show();
					}
					else if(status==-95){
						final String text=data.getString("text");
						Intent it=new Intent();
						it.putExtra(INPUT_RESULT_KEY,text);
						it.putExtra(INPUT_RESULT_TYPEKEY,0);
						if(Tag!=null)
						it.putExtra("TAG",Tag);
						if(Tag2!=null)
						it.putExtra("TAG2",Tag2);
						if(Tag3!=null)
						it.putExtra("TAG3",Tag3);
						setResult(INPUT_TEXT,it);
						IpartInput.this.finish();
						IpartInput.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
					}
					else{
						final String text=data.getString("text");
						Intent it=new Intent();
						it.putExtra(INPUT_RESULT_KEY,text);
						it.putExtra(INPUT_RESULT_TYPEKEY,0);
						if(Tag!=null)
						it.putExtra("TAG",Tag);
						if(Tag2!=null)
						it.putExtra("TAG2",Tag2);
						if(Tag3!=null)
						it.putExtra("TAG3",Tag3);
						setResult(INPUT_TEXT,it);
						IpartInput.this.finish();
						IpartInput.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
					}
				} catch (JSONException e) {
					Error_log.ipart_ErrProcess(e, jsonstr);
				} catch (ParseException e) {
					Error_log.ipart_ErrProcess(e, jsonstr);
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e, jsonstr);
				}
			break;
			// Failed recording: same reply shape as the success case, but the result code is
			// INPUT_VOICE_FAIL.
			case -6654:
				data.putString(INPUT_RESULT_KEY,msg.obj.toString());
				if(Tag!=null)
				data.putString("TAG",Tag);
				if(Tag2!=null)
				data.putString("TAG2",Tag2);
				if(Tag3!=null)
				data.putString("TAG3",Tag3);
				Intent it2=new Intent();
				it2.putExtras(data);
				setResult(INPUT_VOICE_FAIL,it2);
				if( m_progress != null)
				m_progress.dismiss();
				IpartInput.this.finish();
				IpartInput.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
			break;	
			// The dialog cannot be cancelled, so the only way out is the button, which closes this
			// screen.
			case 44444:
				AlertDialog.Builder diedialog = new AlertDialog.Builder(self);
				diedialog.setTitle(null);
				diedialog.setMessage(getResources().getText(R.string.ipartapp_string00000188));
				diedialog.setCancelable(false);
				diedialog.setPositiveButton(
						R.string.ipartapp_string00000222,
				new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						IpartInput.this.finish();
						
					}
				});
				diedialog.show();
				break;

			}
		}
	};
	private View.OnClickListener btn_sendListener = new View.OnClickListener(){
		public void onClick(View v) {
			final EditText edt_message = (EditText)findViewById(R.id.edt_message);
			// An empty message is ignored, and nothing is sent.
			if(edt_message.getText() != null &&!"".equals(edt_message.getText().toString())){
				MsgSend_openBox(edt_message.getText().toString(),isAskOpen);
			}
		}
	};
	private View.OnClickListener homeClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			setResult(INPUT_CANCEL);
			IpartInput.this.finish();
			IpartInput.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
		}
	};
}
