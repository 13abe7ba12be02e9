package com.privofen.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.UserConfig;
import com.privofen.function.CommonFunction;
import com.privofen.function.RareFunction;
import com.privofen.function.StringParser;
import com.privofen.moudle.HttpLoader;
import com.privofen.record.Error_log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for sending a batch message to several users at once, to the public board or as private
 * messages, using a stored custom statement. The caller supplies the remaining free count and the
 * custom statement list as intent extras.
 */
public class LoveBomb_v3 extends IpartActivity{
	String select_optionVal = null;
	int    select_numsVal = 5;
	boolean isSendMessageBorad = true;	//send message receiver border or self ,default to send border
	String pay_type="free";
	int freeCount=0 ;
	private ProgressDialog m_progress = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lovebomb_dialog_v3);
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
        });
        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(self, LoveBombSelfMsg.class));
			}
        });

        // Female users send to 50 recipients per use and everyone else to 5; this count goes out
        // as "number" in the request.
        if(UserConfig.isFemale()) select_numsVal = 50;
        else					  select_numsVal = 5;
        try {
        	
        	freeCount = getIntent().getIntExtra("left", 0);
        	
        	if(freeCount>0)
        	{
        		if(UserConfig.isFemale())				
        			((TextView)findViewById(R.id.tv_usenum_text)).setText(StringParser.iPairStrFormat(getString(R.string.ipartapp_string00001806), String.valueOf(freeCount)));
			else ((TextView)findViewById(R.id.tv_usenum_text)).setText(getString(R.string.ipartapp_string00002132) + StringParser.iPairStrFormat(getString(R.string.ipartapp_string00002145), String.valueOf(freeCount),"5"));

        		
        	}else{
				((TextView)findViewById(R.id.tv_usenum_text)).setText(getString(R.string.ipartapp_string00001810));
			}
			
        	// A missing "stmt_custom" extra makes this constructor throw, which lands in the catch
        	// below and closes the screen.
        	JSONArray stmt_custom = new JSONArray(getIntent().getStringExtra("stmt_custom"));
        	int stmt_custom_status = getIntent().getIntExtra("stmt_custom_status", -1);

			final String[] stmt_custom_list_id = new String[stmt_custom.length()];
			final String[] stmt_custom_list_word = new String[stmt_custom.length()];
			
			final String[] sub_word = new String[stmt_custom.length()];
			// With no stored statements there is nothing to manage from here, so the settings
			// shortcut is hidden.
			if(stmt_custom.length()==0)findViewById(R.id.iv_setting).setVisibility(View.GONE);
			// Only status 1 fills the arrays and wires the statement picker. For any other status
			// select_optionVal stays null, so the send button never sends.
			if (stmt_custom_status == 1) {
				for (int i = 0; i < stmt_custom.length(); i++) {
					stmt_custom_list_id[i] = stmt_custom.getJSONObject(i).getString("seq_id");
					stmt_custom_list_word[i] = stmt_custom.getJSONObject(i).getString("word");
					// Picker labels are cut to 10 characters plus "..." (a 14-character statement
					// shows as its first 10 characters followed by "..."). The full text is still
					// used for the label on screen.
					if (stmt_custom_list_word[i].length() > 10) {
						sub_word[i] = stmt_custom_list_word[i].subSequence(0, 10) + "...";
					} else
						sub_word[i] = stmt_custom_list_word[i];					
				}
				
				// The first statement is preselected so that one tap can send. With an empty list
				// the send button is greyed out and disabled instead.
				if(stmt_custom.length()>0)
				{
					((TextView)findViewById(R.id.tv_lovebombtext_self)).setText(stmt_custom_list_word[0]);
					((TextView)findViewById(R.id.tv_lovebombtext_self)).setGravity(Gravity.LEFT);
					findViewById(R.id.tv_lovebombtext_self).setSelected(true);
					((TextView)findViewById(R.id.tv_lovebombtext_self)).setTextColor(getResources().getColor(R.color.font_333));
					((TextView)findViewById(R.id.tv_lovebombtext_self)).setGravity(Gravity.FILL_VERTICAL);
					findViewById(R.id.click_selftext).setBackgroundResource(R.drawable.table_style_1);
					select_optionVal = stmt_custom_list_id[0];
				}else{
					findViewById(R.id.button).setBackgroundResource(R.drawable.btn_gray_1);
					findViewById(R.id.button).setEnabled(false);
				}
				findViewById(R.id.click_selftext).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						// This branch is always true here, because the listener is only set when
						// the list is non-empty.
						if (stmt_custom_list_word.length>0) 
						{
							AlertDialog.Builder dialog = new AlertDialog.Builder(self);
							dialog.setItems(sub_word,new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									((TextView)findViewById(R.id.tv_lovebombtext_self)).setText(stmt_custom_list_word[which]);
									findViewById(R.id.tv_lovebombtext_self).setSelected(true);
									select_optionVal = stmt_custom_list_id[which];
									dialog.dismiss();
								}
							});
							dialog.show();
						}else{							
							startActivity(new Intent(self, LoveBombSelfMsg.class));
						}						
					}
				});
			}
			
			final String[] target_arr = new String[2];
			target_arr[0] = getString(R.string.ipartapp_string00000098);
			target_arr[1] = self.getString(R.string.ipartapp_string00001805);
			
			findViewById(R.id.click_target).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(self);
					dialog.setItems(target_arr,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Index 0 posts to the public board and index 1 sends private
							// messages; send() turns this into msgTarget "1" or "0".
							isSendMessageBorad = (which==0);//which==0 border_msg which==1 private_msg
							((TextView)findViewById(R.id.tv_target)).setText(target_arr[which]);							
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			});
			
			
			findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A send needs both a free use left and a chosen statement; otherwise the tap
					// does nothing.
					if(freeCount>0&&select_optionVal!=null)
					{
						send();	
					}
					
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
    }
   
    
    /**
     * Posts the batch message request. The reply arrives on handler as 302 on success or -302 on
     * failure, and the progress dialog stays up until one of them arrives.
     */
    void send()
    {
    	new HttpLoader(AppConfig.HttpProtocol + AppConfig.HOST_DOMAIN + "/api/apps/chat/app_send_love_add.php?",handler,302,-302)    	
    	.set_paraData("act", "do")
		.set_paraData("msgTarget", isSendMessageBorad?"1":"0")//1-市集,0-私訊
		.set_paraData("from", 18)		
		.set_paraData("to", 99)
		.set_paraData("statement", "")
		.set_paraData("number", select_numsVal)
		.set_paraData("pay_type", "free")
		.set_paraData("stmt_custom", 1)
		.set_paraData("statement_custom", select_optionVal)
		.setPost().start(); 
		
		if (m_progress == null) {
			m_progress = new ProgressDialog(self);			
			m_progress.setMessage(getResources().getString(R.string.ipartapp_string00000154));
		}
		m_progress.show();
    }
    
    Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 302:
				try {
					if(m_progress!=null)
					{
						m_progress.dismiss();
						m_progress = null;
					}
					JSONObject json = new JSONObject(msg.getData().getString("result"));
					switch (json.getInt("s")) {
					case 1:
						RareFunction.ToastMsg(self,  self.getString(R.string.ipartapp_string00001136));
						SharedPreferences sp = getSharedPreferences("ipart", MODE_PRIVATE);
						// Records when the last send succeeded, under the "LoveBombTimeMark" key
						// in the "ipart" preferences.
						sp.edit().putLong("LoveBombTimeMark", System.currentTimeMillis()).commit();
						
						// Uses up one free send. When it reaches zero the feature is switched off
						// globally, and result 777 tells the caller.
						if(--freeCount == 0)
						{
							AppConfig.LoveBombEnable = false;
							setResult(777);
						}
						finish();
						break;
					// Status codes 10 and 11 share one fixed message. Any other non-1 status shows
					// the server's own sysDesc text.
					case 10:
					case 11:
						RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001899));	
						break;
					default:
						RareFunction.ToastMsg(self, json.getString("sysDesc"));	
						break;
					}
					
					// This break sits inside the try, so on a parse error execution falls to the
					// break after the catches instead.
					break;
				} catch (JSONException e) {
					Error_log.ipart_ErrProcess(e,msg);
				} catch (NumberFormatException e) {
					Error_log.ipart_ErrProcess(e,msg);						
				} catch (Exception e) {
					Error_log.ipart_ErrProcess(e,msg);
				}
				break;
			case -302:
				if(m_progress!=null)
				{
					m_progress.dismiss();
					m_progress = null;
				}
				RareFunction.ToastMsg(self, self.getString(R.string.ipartapp_string00001139));
				
				break;
			case 31:
				try {
					if(m_progress!=null)
					{
						// Unlike 302 and -302, this case leaves m_progress set, so a later send()
						// shows the same dialog again.
						m_progress.dismiss();
					}
					
					CommonFunction.OpenRelationCheck(self, msg.getData().getString("result"), msg.getData());
				} catch (ParseException e) {
					Error_log.ipart_ErrProcess(e,msg.getData().getString("result"));
				} catch (Exception e) {					
					Error_log.ipart_ErrProcess(e,msg.getData().getString("result"));
				}
				break;
			case -31:				
				if(m_progress!=null)
				{
					m_progress.dismiss();
				}
				break;
			}
        }
    };
    
	
}
